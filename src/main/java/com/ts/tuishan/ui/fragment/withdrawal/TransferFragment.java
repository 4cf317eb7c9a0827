/*
 * Shows a paged, pull-to-refresh list of withdrawal records from the TransferP presenter,
 * optionally narrowed to a date range. Each refresh sets page to 1 and calls getP().sendBankCards
 * with start_time and end_time. Load-more asks for the next page while mtotalCount allows it, and
 * sendSuccess merges each response into listBeanList1 and redraws. A range code posted on the
 * "withdrawalType" bus key rewrites start_time and end_time and triggers a refresh. Tapping a row
 * posts that record on "withdrawalDetailed" and then opens WithdrawalDetailedActivity.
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
import com.ts.tuishan.model.WithdrawalModel;
import com.ts.tuishan.present.withdrawal.TransferP;
import com.ts.tuishan.ui.withdrawal.WithdrawalDetailedActivity;
import com.ts.tuishan.util.LiveDataBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TransferFragment extends BaseFragment<TransferP> {
    private FragmentWholeLayoutBinding mBinding;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private WholeAdapter mWholeAdapter;

    /**
     * Every record loaded so far, in page order. The adapter is refilled from this list, and a
     * tapped row index is looked up in it.
     */
    private List<WithdrawalModel.DataDTO> listBeanList1 = new ArrayList<>();
    /**
     * Page of the last request, starting at 1. sendSuccess treats page 1 as a fresh list and any
     * later page as an append.
     */
    private int page = 1;
    /**
     * Total record count from the last response; only the load-more check reads it.
     */
    private int mtotalCount = 0;

    private int position = -1;

    /**
     * Date range sent with every request. Both empty means no date filter, as set for codes "0"
     * and "1".
     */
    private String start_time = "";
    private String end_time = "";
    /**
     * Kept so that a later init can unregister it; null until the first init.
     */
    private Observer<String> mTypeObserver;

    @Override
    public TransferP newP() {
        return new TransferP();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentWholeLayoutBinding.inflate(inflater);
        // init runs here rather than in initData because every step of it uses mBinding, which
        // exists only after this inflate.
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
                // Tapping the empty view retries with a full refresh from page 1.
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

                // The record is posted before the activity starts, so WithdrawalDetailedActivity
                // can read it from the same bus key once it observes.
                LiveDataBus.getInstance().with("withdrawalDetailed", WithdrawalModel.DataDTO.class)
                        .postValue(listBeanList1.get(position));

                WithdrawalDetailedActivity.launch(context);
            }
        });


        mBinding.rcyRecharge.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1, so sendSuccess drops the old rows instead
                // of appending to them.
                page = 1;
                getP().sendBankCards(page, 20, start_time, end_time);
            }
        });

        mBinding.rcyRecharge.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: if mtotalCount is 25 after page 2, then 25 >= 20, so page 3 is
                // requested. At page 3, 25 < 30, so the footer switches to its no-more state.
                if (mtotalCount >= page * 10) {
                    page++;
                    getP().sendBankCards(page, 20, start_time, end_time);
                } else {
                    mBinding.rcyRecharge.setNoMore(true);
                }
            }
        });
        mBinding.rcyRecharge.setHeaderViewColor(R.color.colorAccent, R.color.color_6D737E, R.color.white);
        mBinding.rcyRecharge.setFooterViewColor(R.color.colorAccent, R.color.color_6D737E, R.color.white);
        // Footer texts for loading, end of list and network failure, in that order.
        mBinding.rcyRecharge.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");

        // Observing with the activity as owner ties this observer to the activity's lifecycle, not
        // the fragment's view; it replaces the one an earlier view of this page registered.
        if (mTypeObserver != null) {
            LiveDataBus.getInstance().with("withdrawalType", String.class).removeObserver(mTypeObserver);
        }
        mTypeObserver = new Observer<String>() {
            @Override
            public void onChanged(String s) {

                // This observer posts null itself after handling a code, so null is ignored here;
                // otherwise the reset would be handled again.
                if (s != null) {

                    if (s.equals("1") || s.equals("0")) {
                        start_time = "";
                        end_time = "";
                    } else if (s.equals("2")) {

                        // Code "2": start and end are the same string joined from mYear, mMonth
                        // and mDay, so the range is that single day.
                        start_time = mYear + "-" + mMonth + "-" + mDay;
                        end_time = mYear + "-" + mMonth + "-" + mDay;

                    } else if (s.equals("3")) {

                        start_time = mYear + "-" + mMonth + "-" + mDay;
                        // Code "3": convertWeekByDate overwrites start_time and end_time with the
                        // Monday and Sunday of that date's week. If parsing fails, end_time keeps
                        // its previous value.
                        convertWeekByDate(start_time);

                    } else if (s.equals("4")) {

                        // Code "4": both ends come from the month helpers for mYear and mMonth.
                        start_time = getSupportBeginDayofMonth(mYear, mMonth);
                        end_time = getSupportEndDayofMonth(mYear, mMonth);

                    } else if (s.equals("5")) {
                        // Code "5": start is the joined date and end is whatever getThree derives
                        // from it.
                        start_time = mYear + "-" + mMonth + "-" + mDay;
                        end_time = getThree(start_time);
                    }


                    // The new range takes effect through this refresh, because onRefresh reads
                    // start_time and end_time when it runs and restarts at page 1. An unknown code
                    // also reaches here and refreshes with the range unchanged.
                    mBinding.rcyRecharge.refresh();
                    // Clearing the value means the same code is not applied again when an observer
                    // is registered later.
                    LiveDataBus.getInstance().with("withdrawalType", String.class).postValue(null);
                }

            }
        };
        LiveDataBus.getInstance().with("withdrawalType", String.class).observe(getActivity(), mTypeObserver);
        // This refresh comes after setOnRefreshListener, so it loads page 1 through onRefresh with
        // the current range.
        mBinding.rcyRecharge.refresh();
    }

    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();

    }

    public void sendSuccess(WithdrawalModel model) {

        // On page 1 the old rows are dropped before the response is added.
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

        // The adapter is emptied and refilled with all of listBeanList1 each time. It therefore
        // mirrors that list rather than receiving only the new page.
        mWholeAdapter.clear();
        mWholeAdapter.addAll(listBeanList1);
        // refreshComplete is given the total number of rows shown, not this page's count.
        mBinding.rcyRecharge.refreshComplete(listBeanList1.size());//结束整个刷新
        notifyDataSetChanged();

        // With no rows, the empty view replaces the list, and tapping it retries.
        if (listBeanList1.size() > 0) {
            mBinding.emptyView.getRoot().setVisibility(View.GONE);
            mBinding.rcyRecharge.setVisibility(View.VISIBLE);
        } else {
            mBinding.emptyView.getRoot().setVisibility(View.VISIBLE);
            mBinding.rcyRecharge.setVisibility(View.GONE);
        }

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
            // DAY_OF_WEEK numbers Sunday 1 through Saturday 7. Sunday is moved back to Saturday
            // because the shift below would give 2 - 1 = +1, the next week's Monday. From
            // Saturday, 2 - 7 = -5 lands on the Monday before.
            if (Calendar.SUNDAY == cal.get(Calendar.DAY_OF_WEEK)) {
                cal.add(Calendar.DATE, -1);
            }
            //设置一个星期的第一天，按中国的习惯一个星期的第一天是星期一
            cal.setFirstDayOfWeek(Calendar.MONDAY);
            //获得当前日期是一个星期的第几天
            int day = cal.get(Calendar.DAY_OF_WEEK);
            //根据日历的规则，给出一个星期的第一天
            cal.add(Calendar.DATE, cal.getFirstDayOfWeek() - day);

            // Example: a Wednesday has DAY_OF_WEEK 4, so the shift is 2 - 4 = -2, giving Monday.
            // Adding 6 then gives the Sunday that ends the week.
            String imptimeBegin = format.format(cal.getTime());
            cal.add(Calendar.DATE, 6);
            String imptimeEnd = format.format(cal.getTime());
            start_time = imptimeBegin;
            end_time = imptimeEnd;
        } catch (ParseException e) {
            // On a parse failure neither field is set here, so the values the caller left stay in
            // place.
            e.printStackTrace();

        }
    }
}
