/*
 * Shows a paged, pull-to-refresh list of withdrawal records from the ToBeTransferredP presenter,
 * filtered by a start_time/end_time range. Pull-to-refresh restarts at page 1, and load-more asks
 * for the next page of 10. Results arrive in sendSuccess, which grows listBeanList1 and refills
 * the adapter from it. A "withdrawalType" message on LiveDataBus picks a new range and triggers a
 * reload. Tapping a row posts that record on "withdrawalDetailed" before the detail screen opens.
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
import com.ts.tuishan.adapter.WholeAdapter;
import com.ts.tuishan.base.BaseFragment;
import com.ts.tuishan.databinding.FragmentWholeLayoutBinding;
import com.ts.tuishan.model.WithdrawalModel;
import com.ts.tuishan.present.withdrawal.ToBeTransferredP;
import com.ts.tuishan.ui.withdrawal.WithdrawalDetailedActivity;
import com.ts.tuishan.util.LiveDataBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ToBeTransferredFragment extends BaseFragment<ToBeTransferredP> {
    private FragmentWholeLayoutBinding mBinding;
    private WholeAdapter mWholeAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Loaded rows across pages. The list outlives the view, so init refills the new adapter from
     * it, and row clicks index into it.
     */
    private List<WithdrawalModel.DataDTO> listBeanList1 = new ArrayList<>();
    private int page = 1;
    /**
     * Total from the last response, compared against page * 10 in onLoadMore.
     */
    private int mtotalCount = 0;
    private int position = -1;
    private String start_time = "";
    private String end_time = "";
    /**
     * Kept so that a later init can unregister the observer added by the previous view.
     */
    private androidx.lifecycle.Observer<String> mTypeObserver;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_whole_layout;
    }

    @Override
    public ToBeTransferredP newP() {
        return new ToBeTransferredP();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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


        mWholeAdapter = new WholeAdapter(context);
        mWholeAdapter.addAll(listBeanList1);

        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mWholeAdapter);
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
                // Page 1 tells sendSuccess to replace the rows rather than append to them.
                page = 1;
                getP().sendBankCards(page, 10, start_time, end_time);
            }
        });
        mBinding.rcyRecharge.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With 10 per page, a total of 15 lets page 2 load (15 >= 10); on page 2 the check
                // 15 >= 20 fails, and the footer shows no more.
                if (mtotalCount >= page * 10) {
                    page++;
                    getP().sendBankCards(page, 10, start_time, end_time);
                } else {
                    mBinding.rcyRecharge.setNoMore(true);
                }
            }
        });

        mBinding.rcyRecharge.setHeaderViewColor(R.color.colorAccent, R.color.color_6D737E, R.color.white);
        mBinding.rcyRecharge.setFooterViewColor(R.color.colorAccent, R.color.color_6D737E, R.color.white);
        mBinding.rcyRecharge.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");

        // This observer is bound to the activity's lifecycle and replaces the one an earlier view
        // of this page registered. It is registered before the first refresh, so a pending filter
        // value applies at once.
        if (mTypeObserver != null) {
            LiveDataBus.getInstance().with("withdrawalType", String.class).removeObserver(mTypeObserver);
        }
        mTypeObserver = new androidx.lifecycle.Observer<String>() {
            @Override
            public void onChanged(@Nullable String type) {
                // Null is skipped because the observer resets the key to null after each use, so a
                // new subscriber does not replay an old choice.
                if (type != null) {
                    // "0" and "1" clear the range. Any unmatched value keeps the previous range
                    // but still reloads.
                    if (type.equals("0") || type.equals("1")) {
                        start_time = "";
                        end_time = "";

                    }else if(type.equals("2")){
                        start_time=mYear+"-"+mMonth+"-"+mDay;
                        end_time=mYear+"-"+mMonth+"-"+mDay;
                    }else if(type.equals("3")){
                        start_time=mYear+"-"+mMonth+"-"+mDay;
                        // Replaces both ends with the Monday and the Sunday of that day's week.
                        convertWeekByDate(start_time);
                    }else if(type.equals("4")){
                        start_time=getSupportBeginDayofMonth(mYear,mMonth);
                        end_time=getSupportEndDayofMonth(mYear,mMonth);
                    }else if(type.equals("5")){
                        start_time=mYear+"-"+mMonth+"-"+mDay;
                        // The start is the day built from mYear, mMonth and mDay; the end comes
                        // from getThree applied to that start.
                        end_time = getThree(start_time);
                    }
                    mBinding.rcyRecharge.refresh();
                    LiveDataBus.getInstance().with("withdrawalType", String.class).postValue(null);
                }
            }
        };
        LiveDataBus.getInstance().with("withdrawalType", String.class).observe(getActivity(), mTypeObserver);
        // This refresh runs once the observer is registered and starts the first load through
        // onRefresh.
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
        // A new load from page 1 drops the old rows before the response is added.
        if (page == 1) {
            listBeanList1.clear();
            mWholeAdapter.clear();
            mLRecyclerViewAdapter.notifyDataSetChanged();
        }
        mtotalCount = model.getTotal_count();
        for (int i = 0; i < model.getData().size(); i++) {
            WithdrawalModel.DataDTO bankCardModel1 = new WithdrawalModel.DataDTO();
            bankCardModel1 = model.getData().get(i);
            listBeanList1.add(bankCardModel1);
        }
        // Refilled from the whole list, so after page 2, with 10 old and 10 new rows, the adapter
        // holds 20 entries.
        mWholeAdapter.clear();
        mWholeAdapter.addAll(listBeanList1);
        // The row count ends the header or footer loading state.
        mBinding.rcyRecharge.refreshComplete(listBeanList1.size());
        notifyDataSetChanged();
        // Swaps in the empty view when there are no rows, so the user can tap it to reload.
        if (listBeanList1.size() > 0) {
            mBinding.emptyView.getRoot().setVisibility(View.GONE);
            mBinding.rcyRecharge.setVisibility(View.VISIBLE);
        } else {
            mBinding.emptyView.getRoot().setVisibility(View.VISIBLE);
            mBinding.rcyRecharge.setVisibility(View.GONE);
        }
    }
    //周
    public void convertWeekByDate(String time) {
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
            // A Friday has DAY_OF_WEEK 6, so adding 2 - 6 = -4 gives that week's Monday.
            String imptimeBegin = sdf.format(cal.getTime());

            // Adding six days reaches Sunday, the last day of the Monday-first week.
            cal.add(Calendar.DATE, 6);
            String imptimeEnd = sdf.format(cal.getTime());
            start_time=imptimeBegin;
            end_time=imptimeEnd;
        } catch (ParseException e) {
            // When parsing fails, start_time keeps the raw day string and end_time keeps its
            // earlier value.
            e.printStackTrace();
        }
    }
}
