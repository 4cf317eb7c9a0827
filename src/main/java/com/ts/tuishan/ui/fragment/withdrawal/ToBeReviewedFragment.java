/*
 * Shows a paged, pull-to-refresh list of withdrawal records and lets the user close one of them.
 * The refresh and load-more listeners ask the ToBeReviewedP presenter for a page, using the
 * current start_time/end_time range. The results come back through the two sendSuccess overloads.
 * Three LiveDataBus keys drive the rest: "withdrawalType" resets the date range and reloads,
 * "withdrawal1" carries a row index that opens the close dialog, and "withdrawalClose" reloads
 * after a close succeeds. listBeanList1 is the single store of loaded rows; the adapter is
 * refilled from it, and clicks and the dialog index into it.
 */
package com.ts.tuishan.ui.fragment.withdrawal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.ts.tuishan.R;
import com.ts.tuishan.adapter.ToBeReviewedAdapter;
import com.ts.tuishan.base.BaseFragment;
import com.ts.tuishan.databinding.FragmentWholeLayoutBinding;
import com.ts.tuishan.model.NetstarsModel;
import com.ts.tuishan.model.WithdrawalModel;
import com.ts.tuishan.present.withdrawal.ToBeReviewedP;
import com.ts.tuishan.ui.withdrawal.WithdrawalDetailedActivity;
import com.ts.tuishan.util.DialogUtil;
import com.ts.tuishan.util.LiveDataBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ToBeReviewedFragment extends BaseFragment<ToBeReviewedP> {
    private FragmentWholeLayoutBinding mBinding;
    private ToBeReviewedAdapter mToBeReviewedAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Rows loaded so far across pages. The list lives on the fragment, so a recreated view's
     * adapter is refilled from it in init.
     */
    private List<WithdrawalModel.DataDTO> listBeanList1 = new ArrayList<>();
    private int page = 1;
    /**
     * Total count reported by the server, read by onLoadMore to decide whether another page
     * exists.
     */
    private int mtotalCount = 0;
    /**
     * Index into listBeanList1 of the row the user asked to close; it stays -1 until a
     * "withdrawal1" message arrives.
     */
    private int position = -1;

    /**
     * Empty strings mean no date filter; the "withdrawalType" observer sets both ends before each
     * reload.
     */
    private String start_time = "";
    private String end_time = "";
    private androidx.lifecycle.Observer<String> mTypeObserver;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_whole_layout;
    }

    @Override
    public ToBeReviewedP newP() {
        return new ToBeReviewedP();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; init runs at once, so every listener and bus observer exists
        // before the view is returned.
        mBinding = FragmentWholeLayoutBinding.inflate(inflater);
        init();
        return mBinding.getRoot();
    }

    public void init() {
        mBinding.rcyRecharge.refresh();
        mBinding.rcyRecharge.setLayoutManager(new LinearLayoutManager(context));
        mBinding.rcyRecharge.setEmptyView(mBinding.emptyView.getRoot());
        mBinding.emptyView.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.rcyRecharge.refresh();
            }
        });


        mToBeReviewedAdapter = new ToBeReviewedAdapter(context);
        // Filled from listBeanList1 so a recreated view shows the rows already loaded instead of
        // starting empty.
        mToBeReviewedAdapter.addAll(listBeanList1);

        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mToBeReviewedAdapter);
        mBinding.rcyRecharge.setAdapter(mLRecyclerViewAdapter);
        mBinding.rcyRecharge.setRefreshProgressStyle(23);
        mBinding.rcyRecharge.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mBinding.rcyRecharge.setLoadingMoreProgressStyle(22);
        //item点击事件
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
//跳转详情
                LiveDataBus.getInstance().with("withdrawalDetailed", WithdrawalModel.DataDTO.class).postValue(listBeanList1.get(position));
                WithdrawalDetailedActivity.launch(context);
            }
        });
        //下拉刷新、上拉加载
        mBinding.rcyRecharge.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1, which tells sendSuccess to drop the old
                // rows.
                page = 1;
                getP().sendBankCards(page, 1, start_time, end_time);

            }
        });
        mBinding.rcyRecharge.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Another page is requested only while the total reaches page * 10. With a total
                // of 25, page 2 passes (25 >= 20) and page 3 is requested; on page 3 the check 25
                // >= 30 fails, and the footer switches to no more.
                if (mtotalCount >= page * 10) {
                    page++;
                    getP().sendBankCards(page, 1, start_time, end_time);
                } else {
                    mBinding.rcyRecharge.setNoMore(true);
                }
            }
        });
        mBinding.rcyRecharge.setHeaderViewColor(R.color.colorAccent, R.color.color_6D737E, R.color.white);
        mBinding.rcyRecharge.setFooterViewColor(R.color.colorAccent, R.color.color_6D737E, R.color.white);
        mBinding.rcyRecharge.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        liveDataBus();
        // This refresh runs after the listeners and bus observers are attached, and it starts the
        // first load through onRefresh.
        mBinding.rcyRecharge.refresh();

    }

    /**
     * 通知刷新
     */
    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * 请求成功
     */
    public void sendSuccess(WithdrawalModel model) {
        // Page 1 means a fresh refresh or a new filter, so earlier rows are dropped before the new
        // ones are added.
        if (page == 1) {
            listBeanList1.clear();
            mToBeReviewedAdapter.clear();
            mLRecyclerViewAdapter.notifyDataSetChanged();
        }
        mtotalCount = model.getTotal_count();
        // Rows are appended in server order; model.getData() must not be null, or the loop throws.
        for (int i = 0; i < model.getData().size(); i++) {
            WithdrawalModel.DataDTO bankCardModel1 = new WithdrawalModel.DataDTO();
            bankCardModel1 = model.getData().get(i);
            listBeanList1.add(bankCardModel1);
        }
        // The adapter is cleared and refilled from the whole list, not handed only the new rows.
        // After page 2, with 10 old and 10 new rows, it holds 20 entries in list order.
        mToBeReviewedAdapter.clear();
         mToBeReviewedAdapter.addAll(listBeanList1);
        // Passing the total row count ends the header or footer loading state.
        mBinding.rcyRecharge.refreshComplete(listBeanList1.size());
        notifyDataSetChanged();
        // The empty view and the list are swapped by hand, so an empty result shows the
        // tap-to-reload view.
        if (listBeanList1.size() > 0) {
            mBinding.emptyView.getRoot().setVisibility(View.GONE);
            mBinding.rcyRecharge.setVisibility(View.VISIBLE);
        } else {
            mBinding.emptyView.getRoot().setVisibility(View.VISIBLE);
            mBinding.rcyRecharge.setVisibility(View.GONE);
        }
    }

    /**
     * 关闭成功
     */
    public void sendSuccess(NetstarsModel model) {
        // Posting "1" on "withdrawalClose" makes this fragment's observer reload the list from
        // page 1.
        LiveDataBus.getInstance().with("withdrawalClose", String.class).postValue("1");
    }

    public void liveDataBus() {
        // "withdrawal1" and "withdrawalClose" are tied to the fragment view's lifecycle, so they
        // are removed when the view is destroyed. "withdrawalType" is owned by the activity, so a
        // page whose view is gone still takes a new range; it replaces the one an earlier view of
        // this page registered.
        LiveDataBus.getInstance().with("withdrawal1", String.class).observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<String>() {
            @Override
            public void onChanged(@Nullable String type) {
                // Null is what this observer posts back after handling a value. Clearing the key
                // this way keeps a later view from replaying the same index and reopening the
                // dialog.
                if (type != null) {
                    defaultDialog();
                    // The value must be numeric, or parseInt throws. It is stored before any tap
                    // can happen, and the dialog reads position only when confirm is pressed.
                    position = Integer.parseInt(type);
                    LiveDataBus.getInstance().with("withdrawal1", String.class).postValue(null);
                }
            }
        });
        LiveDataBus.getInstance().with("withdrawalClose", String.class).observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<String>() {
            @Override
            public void onChanged(@Nullable String type) {
                if (type != null) {
                    // Reloads from page 1 so the closed record's new state is shown.
                    mBinding.rcyRecharge.refresh();
                    LiveDataBus.getInstance().with("withdrawalClose", String.class).postValue(null);
                }
            }
        });

        if (mTypeObserver != null) {
            LiveDataBus.getInstance().with("withdrawalType", String.class).removeObserver(mTypeObserver);
        }
        mTypeObserver = new androidx.lifecycle.Observer<String>() {
            @Override
            public void onChanged(@Nullable String type) {
                if (type != null) {
                    // "0" and "1" both clear the range. A value that matches none of the cases
                    // keeps the previous range but still reloads.
                    if (type.equals("0") || type.equals("1")) {
                        start_time = "";
                        end_time = "";

                    }else if(type.equals("2")){
                        // A single-day range, with both ends built from the base-class fields
                        // mYear, mMonth and mDay.
                        start_time=mYear+"-"+mMonth+"-"+mDay;
                        end_time=mYear+"-"+mMonth+"-"+mDay;
                    }else if(type.equals("3")){
                        start_time=mYear+"-"+mMonth+"-"+mDay;
                        // convertWeekByDate overwrites start_time as well, setting it to the
                        // Monday of that day's week and end_time to the Sunday.
                        convertWeekByDate(start_time);
                    }else if(type.equals("4")){
                        start_time=getSupportBeginDayofMonth(mYear,mMonth);
                        end_time=getSupportEndDayofMonth(mYear,mMonth);
                    }else if(type.equals("5")){
                        start_time=mYear+"-"+mMonth+"-"+mDay;
                        end_time = getThree(start_time);
                    }
                    // The refresh resets page to 1 and sends the request with the new range.
                    mBinding.rcyRecharge.refresh();
                    LiveDataBus.getInstance().with("withdrawalType", String.class).postValue(null);
                }
            }
        };
        LiveDataBus.getInstance().with("withdrawalType", String.class).observe(getActivity(), mTypeObserver);
    }

    public void defaultDialog() {
        DialogUtil.showTipsDialog(getContext(), "提示", "请确认是否要关闭提现申请？",
                "取消", "确认关闭", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the confirm button sends the close request, with that row's id; a
                        // tap on cancel matches no case here.
                        switch (v.getId()) {
                            case R.id.tv_confirm:
                                getP().withdrawClose(listBeanList1.get(position).getId());
                                break;
                        }
                    }
                });
    }


    //周
    public void convertWeekByDate( String time) {

        // "yyyy-MM-dd" is both the parse and the output pattern, so the week ends come out in the
        // same form as the other filter cases.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse(time);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            //判断要计算的日期是否是周日，如果是则减一天计算周六的，否则会出问题，计算到下一周去了
            int dayWeek = cal.get(Calendar.DAY_OF_WEEK);//获得当前日期是一个星期的第几天
            if (1 == dayWeek) {
                cal.add(Calendar.DAY_OF_MONTH, -1);
            }
            //设置一个星期的第一天，按中国的习惯一个星期的第一天是星期一
            cal.setFirstDayOfWeek(Calendar.MONDAY);
            //获得当前日期是一个星期的第几天
            int day = cal.get(Calendar.DAY_OF_WEEK);
            //根据日历的规则，给当前日期减去星期几与一个星期第一天的差值
            cal.add(Calendar.DATE, cal.getFirstDayOfWeek() - day);
            // A Wednesday has DAY_OF_WEEK 4, so adding 2 - 4 = -2 lands on Monday. A Sunday first
            // steps back to Saturday (7), then 2 - 7 = -5 also gives that week's Monday.
            String imptimeBegin = sdf.format(cal.getTime());

            // Six days after Monday is Sunday, which closes a Monday-to-Sunday week.
            cal.add(Calendar.DATE, 6);
            String imptimeEnd = sdf.format(cal.getTime());
            start_time=imptimeBegin;
            end_time=imptimeEnd;
        } catch (ParseException e) {
            // On a parse failure neither field is changed here, so start_time keeps the unparsed
            // day string the caller set and end_time keeps its earlier value.
            e.printStackTrace();
        }
    }
}
