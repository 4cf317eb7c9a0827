/*
 * Shows a paged list of fund bill entries that can be filtered by a date range and opened into a
 * detail screen. The list view is set up in init: pull-to-refresh asks the presenter for page one
 * of bills between start_time and end_time, and load-more asks for the next page. The presenter's
 * results come back through sendSuccess, which merges them into listBeanList1 and rebuilds the
 * adapter from it. A "fundType" bus value picks the date range and triggers a reload;
 * convertWeekByDate works out the Monday-to-Sunday bounds for the weekly filter.
 */
package com.ts.tuishan.ui.fragment.fundDetails;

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
import com.ts.tuishan.adapter.FundListAdapter;
import com.ts.tuishan.base.BaseFragment;
import com.ts.tuishan.databinding.FragmentFundLayoutBinding;
import com.ts.tuishan.model.FundListModel;
import com.ts.tuishan.present.fundDetails.WholeP;
import com.ts.tuishan.ui.fundDetails.FundDetailedActivity;
import com.ts.tuishan.util.LiveDataBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WholeFragment extends BaseFragment<WholeP> {

    private FragmentFundLayoutBinding mBinding;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private FundListAdapter mFundListAdapter;
    /**
     * Every row loaded so far, across all pages; the adapter is rebuilt from it, and click
     * positions index into it.
     */
    private List<FundListModel.DataDTO> listBeanList1 = new ArrayList<>();
    /**
     * One-based page number; refresh resets it to 1 and load-more increments it.
     */
    private int page = 1;
    /**
     * Total row count from the last response, used to decide whether another page exists.
     */
    private int mtotalCount = 0;
    private int position = -1;
    /**
     * Sent with every bills request; an empty pair (filter "1") requests no date range.
     */
    private String start_time = "";
    private String end_time = "";


    @Override
    public WholeP newP() {
        return new WholeP();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fund_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentFundLayoutBinding.inflate(inflater);
        getCalendarTime();
        init();
        return mBinding.getRoot();
    }

    public void init() {
        mBinding.rcyRecharge.refresh();

        // On first creation the list is empty, so page one is requested directly; if the view is
        // recreated while the fragment keeps its rows, the request is skipped and the adapter is
        // refilled from the kept list just below.
        if (listBeanList1.size() == 0) {

            getP().bills(page, start_time, end_time);

        }

        mBinding.rcyRecharge.setLayoutManager(new LinearLayoutManager(context));
        mBinding.rcyRecharge.setEmptyView(mBinding.emptyView.getRoot());
        mBinding.emptyView.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBinding.rcyRecharge.refresh();
            }
        });
        mFundListAdapter = new FundListAdapter(context);
        mFundListAdapter.addAll(listBeanList1);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mFundListAdapter);
        mBinding.rcyRecharge.setAdapter(mLRecyclerViewAdapter);
        mBinding.rcyRecharge.setRefreshProgressStyle(23);
        mBinding.rcyRecharge.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mBinding.rcyRecharge.setLoadingMoreProgressStyle(22);
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // The tapped entry is posted on "fundDetailed" before the detail screen is
                // launched, so it is available to that screen from the bus.
                LiveDataBus.getInstance().with("fundDetailed", FundListModel.DataDTO.class)
                        .postValue(listBeanList1.get(position));
                FundDetailedActivity.launch(context);
            }
        });
        mBinding.rcyRecharge.refresh();
        mBinding.rcyRecharge.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page one, which makes sendSuccess drop the old
                // rows.
                page = 1;
                getP().bills(page, start_time, end_time);
            }
        });
        mBinding.rcyRecharge.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Assumes ten rows per page. With mtotalCount 25, after page 2 the check is 25 >=
                // 20, so page 3 is requested; after page 3 it is 25 >= 30, so the footer shows no
                // more.
                if (mtotalCount >= (page * 10)) {
                    page = page + 1;
                    getP().bills(page, start_time, end_time);

                } else {
                    mBinding.rcyRecharge.setNoMore(true);

                }


            }
        });
        mBinding.rcyRecharge.setHeaderViewColor(R.color.colorAccent, R.color.color_6D737E, R.color.white);//设置下拉刷新文字和箭头颜色
        mBinding.rcyRecharge.setFooterViewColor(R.color.colorAccent, R.color.color_6D737E, R.color.white);//设置加载更多箭头和星星颜色
        mBinding.rcyRecharge.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");


        // Bound to the fragment view's lifecycle, so the observer is removed when this view is
        // destroyed.
        LiveDataBus.getInstance().with("fundType", String.class).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String type) {
                // Filter codes: "1" means no range, "2" one day, "3" the week containing that day,
                // "4" the month, and "5" the range built by getThree and getThree1; any other
                // non-null value only reloads.
                if (type != null) {
                    if (type.equals("1")) {
                        start_time = "";
                        end_time = "";
                    } else if (type.equals("2")) {
                        // The parts are joined without zero padding, so a single-digit month or
                        // day stays one digit; start and end are equal for the one-day filter.
                        start_time = mYear + "-" + mMonth + "-" + mDay;
                        end_time = mYear + "-" + mMonth + "-" + mDay;
                    } else if (type.equals("3")) {
                        start_time = mYear + "-" + mMonth + "-" + mDay;
                        // convertWeekByDate overwrites both start_time and end_time with that
                        // week's Monday and Sunday.
                        convertWeekByDate(start_time);
                    } else if (type.equals("4")) {
                        start_time = getSupportBeginDayofMonth(mYear, mMonth);
                        end_time = getSupportEndDayofMonth(mYear, mMonth);
                    } else if (type.equals("5")) {

                        start_time = mYear + "-" + mMonth + "-" + mDay;
                        start_time = getThree(start_time);
                        // getThree1 takes the already rewritten start_time, so the end bound
                        // depends on getThree's result.
                        end_time = getThree1(start_time);
                    }
                    // Reloads from page one with the new range.
                    mBinding.rcyRecharge.refresh();
                }
            }
        });

    }

    /**
     * 刷新
     */
    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * 流水账单
     *
     * @param mine
     */
    public void sendSuccess(FundListModel mine) {
        // Page one is a fresh result, so the old rows go before the new ones are appended; later
        // pages append to what is kept.
        if (page == 1) {
            listBeanList1.clear();
            mFundListAdapter.clear();
            mLRecyclerViewAdapter.notifyDataSetChanged();//刷新
        }
        mtotalCount = mine.getTotal_count();
        for (int i = 0; i < mine.getData().size(); i++) {
            FundListModel.DataDTO mData = new FundListModel.DataDTO();
            mData = mine.getData().get(i);
            listBeanList1.add(mData);
        }
        // The adapter is emptied and refilled from the whole list, so its rows match listBeanList1
        // one for one.
        mFundListAdapter.clear();
        mFundListAdapter.addAll(listBeanList1);
        // Passes the total number of loaded rows to end the refresh or load-more indicator.
        mBinding.rcyRecharge.refreshComplete(listBeanList1.size());
        notifyDataSetChanged();

        // An empty first page hides the list and shows the empty view, whose click starts another
        // refresh.
        if (listBeanList1.size() > 0) {
            mBinding.emptyView.getRoot().setVisibility(View.GONE);
            mBinding.rcyRecharge.setVisibility(View.VISIBLE);
        } else {
            mBinding.emptyView.getRoot().setVisibility(View.VISIBLE);
            mBinding.rcyRecharge.setVisibility(View.GONE);

        }

    }


    /**
     * Parses a yyyy-MM-dd day, moves it back to the Monday of its week, and sets start_time and
     * end_time to that Monday and the Sunday six days later, both zero-padded.
     */
    public void convertWeekByDate(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse(time);

            Calendar cal = Calendar.getInstance();
            cal.setTime(date);

            // Calendar numbers Sunday 1 and Monday 2, so for a Sunday the offset below would be +1
            // and land on the next Monday; stepping back to Saturday keeps it in the week that
            // began the previous Monday.
            if (Calendar.SUNDAY == cal.get(Calendar.DAY_OF_WEEK)) {
                cal.add(Calendar.DAY_OF_MONTH, -1);
            }
            cal.setFirstDayOfWeek(Calendar.MONDAY);
            int day = cal.get(Calendar.DAY_OF_WEEK);
            // The offset is 2 minus the weekday number: a Wednesday (4) moves back 2 days, and a
            // Saturday (7) moves back 5 days, to Monday.
            cal.add(Calendar.DATE, cal.getFirstDayOfWeek() - day);
            String imptimeBegin = sdf.format(cal.getTime());
            cal.add(Calendar.DATE, 6);
            String imptimeEnd = sdf.format(cal.getTime());
            start_time = imptimeBegin;
            end_time = imptimeEnd;

        } catch (ParseException e) {
            // If parsing fails, start_time keeps the value the caller set and end_time keeps its
            // previous value.
            e.printStackTrace();
        }

    }


}
