/*
 * Shows the same paged, date-filtered withdrawal list through the WithdrawalP presenter, and adds
 * closing a withdrawal request. A refresh sets page to 1 and calls getP().sendBankCards with the
 * current range. Load-more steps page forward while mtotalCount allows it, and
 * sendSuccess(WithdrawalModel) merges results into listBeanList1. A row index posted on
 * "withdrawal" opens a confirm dialog whose confirm button asks the presenter to close that row's
 * record. sendSuccess(NetstarsModel) posts on "withdrawalClose", which reloads the list;
 * liveDataBus must run after the view exists, since two observers use getViewLifecycleOwner().
 */
package com.ts.tuishan.ui.fragment.withdrawal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.ts.tuishan.R;
import com.ts.tuishan.adapter.WholeAdapter;
import com.ts.tuishan.base.BaseFragment;
import com.ts.tuishan.databinding.FragmentWholeLayoutBinding;
import com.ts.tuishan.model.NetstarsModel;
import com.ts.tuishan.model.WithdrawalModel;
import com.ts.tuishan.present.withdrawal.WithdrawalP;
import com.ts.tuishan.ui.withdrawal.WithdrawalDetailedActivity;
import com.ts.tuishan.util.DialogUtil;
import com.ts.tuishan.util.LiveDataBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WholeFragment extends BaseFragment<WithdrawalP> {
    private FragmentWholeLayoutBinding mBinding;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private WholeAdapter mWholeAdapter;

    /**
     * All rows loaded so far, in page order. The adapter, row taps and the close dialog all index
     * into this list.
     */
    private List<WithdrawalModel.DataDTO> listBeanList1 = new ArrayList<>();
    /**
     * Page of the last request, starting at 1. Page 1 replaces the list in sendSuccess, and later
     * pages append.
     */
    private int page = 1;
    /**
     * Total count reported by the last response, read only by the load-more check.
     */
    private int mtotalCount = 0;

    /**
     * Index into listBeanList1 of the row to close, parsed from the "withdrawal" bus value; -1
     * until one arrives.
     */
    private int position = -1;

    /**
     * Date range passed with every request; both empty means unfiltered.
     */
    private String start_time = "";
    private String end_time = "";
    /**
     * Held so that the next liveDataBus call can remove it before registering a new one.
     */
    private Observer<String> mTypeObserver;

    @Override
    public WithdrawalP newP() {
        return new WithdrawalP();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentWholeLayoutBinding.inflate(inflater);

        getCalendarTime();
        init();
        return mBinding.getRoot();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_whole_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    public void init() {
        mBinding.rcyRecharge.refresh();
        mBinding.rcyRecharge.setLayoutManager(new LinearLayoutManager(context));
        mBinding.rcyRecharge.setEmptyView(mBinding.emptyView.getRoot());
        mBinding.emptyView.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view retries with a full refresh.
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
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Posted before the launch so the detail activity can read the record from this
                // key.
                LiveDataBus.getInstance().with("withdrawalDetailed", WithdrawalModel.DataDTO.class)
                        .postValue(listBeanList1.get(position));

                WithdrawalDetailedActivity.launch(context);
            }
        });


        mBinding.rcyRecharge.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes sendSuccess replace the rows instead of appending.
                page = 1;
                getP().sendBankCards(page, start_time, end_time);
            }
        });

        mBinding.rcyRecharge.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: if mtotalCount is 15 after page 1, then 15 >= 10, so page 2 is
                // requested. At page 2, 15 < 20, so no-more is shown.
                if (mtotalCount >= page * 10) {
                    page++;
                    getP().sendBankCards(page, start_time, end_time);
                } else {
                    mBinding.rcyRecharge.setNoMore(true);
                }
            }
        });
        mBinding.rcyRecharge.setHeaderViewColor(R.color.colorAccent, R.color.color_6D737E, R.color.white);
        mBinding.rcyRecharge.setFooterViewColor(R.color.colorAccent, R.color.color_6D737E, R.color.white);
        mBinding.rcyRecharge.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");

        // Registered after the adapter is set, because the handlers refresh rcyRecharge and index
        // listBeanList1.
        liveDataBus();

        // Placed after setOnRefreshListener, so this refresh loads page 1 through onRefresh.
        mBinding.rcyRecharge.refresh();

    }

    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();

    }

    public void sendSuccess(WithdrawalModel model) {

        // On page 1, the previous rows are discarded before the response is appended.
        if (page == 1) {
            listBeanList1.clear();
            mWholeAdapter.clear();
            mLRecyclerViewAdapter.notifyDataSetChanged();
        }
        mtotalCount = model.getTotal_count();

        for (int i = 0; i < model.getData().size(); i++) {
            WithdrawalModel.DataDTO dto = new WithdrawalModel.DataDTO();
            dto = model.getData().get(i);
            listBeanList1.add(dto);
        }

        // The adapter is rebuilt from the whole list each time, so it always matches
        // listBeanList1.
        mWholeAdapter.clear();
        mWholeAdapter.addAll(listBeanList1);
        // Given the total row count shown, not the size of this page.
        mBinding.rcyRecharge.refreshComplete(listBeanList1.size());//结束整个刷新
        notifyDataSetChanged();

        // An empty result shows the empty view, which retries when tapped.
        if (listBeanList1.size() > 0) {
            mBinding.emptyView.getRoot().setVisibility(View.GONE);
            mBinding.rcyRecharge.setVisibility(View.VISIBLE);
        } else {
            mBinding.emptyView.getRoot().setVisibility(View.VISIBLE);
            mBinding.rcyRecharge.setVisibility(View.GONE);
        }

    }

    public void sendSuccess(NetstarsModel model) {
        // The "1" posted here is picked up by the withdrawalClose observer in liveDataBus, which
        // refreshes the list from page 1.
        LiveDataBus.getInstance().with("withdrawalClose", String.class).postValue("1");
    }

    /**
     * Registers three observers: "withdrawal" and "withdrawalClose" owned by the fragment's view,
     * "withdrawalType" owned by the activity, so a page whose view is gone still takes a new range
     * (it replaces the one an earlier view of this page registered). Each one resets its key to null after
     * handling, so a sticky value is not handled again. The null check skips that reset.
     */
    public void liveDataBus() {
        LiveDataBus.getInstance().with("withdrawal", String.class).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {

                if (s != null) {

                    // The dialog reads position only when confirm is tapped, so setting position
                    // after showing the dialog still works. A non-numeric value makes parseInt
                    // throw NumberFormatException.
                    defaultDialog();
                    position = Integer.parseInt(s);
                    LiveDataBus.getInstance().with("withdrawal", String.class).postValue(null);
                }

            }
        });

        LiveDataBus.getInstance().with("withdrawalClose", String.class).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {

                if (s != null) {
                    // Refetches from page 1 with the current range.
                    mBinding.rcyRecharge.refresh();
                    LiveDataBus.getInstance().with("withdrawalClose", String.class).postValue(null);
                }

            }
        });

        if (mTypeObserver != null) {
            LiveDataBus.getInstance().with("withdrawalType", String.class).removeObserver(mTypeObserver);
        }
        mTypeObserver = new Observer<String>() {
            @Override
            public void onChanged(String s) {

                if (s != null) {

                    // Codes "0" and "1" clear the range, so requests carry no date filter.
                    if (s.equals("1") || s.equals("0")) {
                        start_time = "";
                        end_time = "";
                    } else if (s.equals("2")) {

                        // Code "2": start and end are the same day, joined from mYear, mMonth and
                        // mDay.
                        start_time = mYear + "-" + mMonth + "-" + mDay;
                        end_time = mYear + "-" + mMonth + "-" + mDay;

                    } else if (s.equals("3")) {

                        start_time = mYear + "-" + mMonth + "-" + mDay;
                        // Code "3": the week helper replaces both ends with Monday and Sunday of
                        // that date's week. If parsing fails, end_time stays as it was.
                        convertWeekByDate(start_time);

                    } else if (s.equals("4")) {

                        // Code "4": month start and end come from the helpers for mYear and
                        // mMonth.
                        start_time = getSupportBeginDayofMonth(mYear, mMonth);
                        end_time = getSupportEndDayofMonth(mYear, mMonth);

                    } else if (s.equals("5")) {
                        start_time = mYear + "-" + mMonth + "-" + mDay;
                        // Code "5": end is whatever getThree derives from the joined start date.
                        end_time = getThree(start_time);
                    }


                    // onRefresh reads the fields at call time, so this refresh requests page 1
                    // with the new range. An unknown code also refreshes, with the range
                    // unchanged.
                    mBinding.rcyRecharge.refresh();
                    LiveDataBus.getInstance().with("withdrawalType", String.class).postValue(null);
                }

            }
        };
        LiveDataBus.getInstance().with("withdrawalType", String.class).observe(getActivity(), mTypeObserver);
    }

    public void defaultDialog() {

        // Only the view with id tv_confirm sends a request; any other id falls through the switch.
        DialogUtil.showTipsDialog(getContext(), "提示", "请确认是否要关闭提现申请？", "取消", "确认关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (v.getId()) {
                    case R.id.tv_confirm:

                        // The index set by the "withdrawal" observer is looked up in listBeanList1
                        // as it stands when confirm is tapped. That record's id goes to the
                        // presenter.
                        getP().withdrawClose(listBeanList1.get(position).getId());
                        break;
                }

            }
        });
    }

    /**
     * 将 start_time / end_time 设为指定日期所在周（周一至周日）的起止日期
     *
     * @param datetime yyyy-MM-dd 格式的日期
     */
    public void convertWeekByDate(String datetime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = format.parse(datetime);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // DAY_OF_WEEK runs from Sunday 1 to Saturday 7. Without this step a Sunday would shift
            // by 2 - 1 = +1 into the next week. As a Saturday it shifts by 2 - 7 = -5, back to the
            // Monday of its own week.
            if (Calendar.SUNDAY == cal.get(Calendar.DAY_OF_WEEK)) {
                cal.add(Calendar.DATE, -1);
            }
            //设置一个星期的第一天，按中国的习惯一个星期的第一天是星期一
            cal.setFirstDayOfWeek(Calendar.MONDAY);
            //获得当前日期是一个星期的第几天
            int day = cal.get(Calendar.DAY_OF_WEEK);
            //根据日历的规则，给出一个星期的第一天
            cal.add(Calendar.DATE, cal.getFirstDayOfWeek() - day);

            // Example: a Friday has DAY_OF_WEEK 6, so the shift is 2 - 6 = -4, giving Monday. The
            // next step adds 6 to give Sunday.
            String imptimeBegin = format.format(cal.getTime());
            cal.add(Calendar.DATE, 6);
            String imptimeEnd = format.format(cal.getTime());
            start_time = imptimeBegin;
            end_time = imptimeEnd;

        } catch (ParseException e) {
            // Neither field is assigned on failure, so the caller's start_time and the old
            // end_time stay.
            e.printStackTrace();

        }
    }
}
