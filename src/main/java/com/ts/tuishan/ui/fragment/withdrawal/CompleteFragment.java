/*
 * Shows a paged list of withdrawal records that CompleteP requests with type 30 for the date range
 * in start_time and end_time, and reloads it when the date filter changes. init sets up the
 * LRecyclerView. Pull-to-refresh resets page to 1, load-more requests the next page while the
 * total count allows it, and sendSuccess appends each reply's rows and rebuilds the adapter from
 * the full list. The page number, total count, loaded rows and date range are fields shared by
 * these callbacks. Tapping a row posts it on LiveDataBus and then opens the detail screen.
 */
package com.ts.tuishan.ui.fragment.withdrawal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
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
import com.ts.tuishan.present.withdrawal.CompleteP;
import com.ts.tuishan.ui.withdrawal.WithdrawalDetailedActivity;
import com.ts.tuishan.util.LiveDataBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CompleteFragment extends BaseFragment<CompleteP> {

    private FragmentWholeLayoutBinding mBinding;

    private WholeAdapter mWholeAdapter;

    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Every row loaded so far, in page order; the adapter is rebuilt from it and item clicks index
     * into it.
     */
    private List<WithdrawalModel.DataDTO> listBeanList1 = new ArrayList<>();

    /**
     * One-based page of the last request; sendSuccess drops old rows only when it is 1.
     */
    private int page = 1;
    /**
     * Total count reported by the latest reply, checked by load-more.
     */
    private int mtotalCount = 0;
    private int position = -1;

    /**
     * Date range sent with each request; both are empty for filter codes 0 and 1.
     */
    private String start_time="";
    private String end_time="";
    /**
     * Holds the current filter observer so a later init can unregister it first.
     */
    private Observer<String> mTypeObserver;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_whole_layout;
    }

    @Override
    public CompleteP newP() {
        return new CompleteP();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentWholeLayoutBinding.inflate(inflater);
        init();
        return mBinding.getRoot();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    public   void init(){
        // No request is sent directly in this init; loading is left to the refresh listener
        // registered below.
        mBinding.rcyRecharge.refresh();
        mBinding.rcyRecharge.setLayoutManager(new LinearLayoutManager(context));
        mBinding.rcyRecharge.setEmptyView(mBinding.emptyView.getRoot());
        mBinding.emptyView.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.rcyRecharge.refresh();
            }
        });

        mWholeAdapter=new WholeAdapter(context);
        mWholeAdapter.addAll(listBeanList1);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mWholeAdapter);
        mBinding.rcyRecharge.setAdapter(mLRecyclerViewAdapter);
        mBinding.rcyRecharge.setRefreshProgressStyle(23);
        mBinding.rcyRecharge.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mBinding.rcyRecharge.setLoadingMoreProgressStyle(22);

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The row goes out on the withdrawalDetailed channel before the launch so the
                // detail screen can read it.
                LiveDataBus.getInstance().with("withdrawalDetailed", WithdrawalModel.DataDTO.class).postValue(listBeanList1.get(position));
                WithdrawalDetailedActivity.launch(context);
            }

        });

        mBinding.rcyRecharge.setOnRefreshListener(new com.github.jdsjlzx.interfaces.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes sendSuccess replace the list rather than extend it.
                page = 1;
                getP().sendBankCards(page,30,start_time,end_time);
            }
        });

        mBinding.rcyRecharge.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With a total of 25, pages 2 and 3 load; on page 3, 25 < 30 ends paging with the
                // no-more footer.
                if (mtotalCount >= page*10) {
                    page++;
                    getP().sendBankCards(page,30,start_time,end_time);
                } else {
                    mBinding.rcyRecharge.setNoMore(true);
                }
            }
        });
        mBinding.rcyRecharge.setHeaderViewColor(R.color.colorAccent, R.color.color_6D737E, R.color.white);
        mBinding.rcyRecharge.setFooterViewColor(R.color.colorAccent, R.color.color_6D737E, R.color.white);
        mBinding.rcyRecharge.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");

        // Only date-filter changes are observed here; this tab does not listen for
        // withdrawalClose. The observer is owned by the activity, so a page whose view is gone
        // still takes a new range; it replaces the one an earlier view of this page registered.
        if (mTypeObserver != null) {
            LiveDataBus.getInstance().with("withdrawalType", String.class).removeObserver(mTypeObserver);
        }
        mTypeObserver = new Observer<String>() {
            @Override
            public void onChanged(@Nullable final String type) {
                if (type!=null) {
                    // Filter codes outside 0 to 5 leave the range as it was but still reload.
                    if (type.equals("1")||type.equals("0")){//全部
                        start_time="";
                        end_time="";
                    }else if (type.equals("2")){//日
                        start_time=mYear+"-"+mMonth+"-"+mDay;
                        end_time=mYear+"-"+mMonth+"-"+mDay;
                    }else if (type.equals("3")){//周
                        start_time=mYear+"-"+mMonth+"-"+mDay;
                        // Today's date is only the input here; convertWeekByDate replaces both
                        // ends with that week's Monday and Sunday.
                        convertWeekByDate(start_time);
                    }else if (type.equals("4")){//月
                        start_time=getSupportBeginDayofMonth(mYear,mMonth);
                        end_time=getSupportEndDayofMonth(mYear,mMonth);
                    }else if (type.equals("5")){//三个月
                        start_time=mYear+"-"+mMonth+"-"+mDay;
                        end_time=getThree(start_time);
                    }
                    mBinding.rcyRecharge.refresh();
                    // Clearing the channel keeps a later delivery from reapplying the same filter;
                    // the null check skips it.
                    LiveDataBus.getInstance().with("withdrawalType", String.class).postValue(null);
                }
            }
        };
        LiveDataBus.getInstance().with("withdrawalType", String.class).observe(getActivity(), mTypeObserver);
        // Issued after all listeners exist, so this refresh starts from the wired-up list.
        mBinding.rcyRecharge.refresh();
    }

    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * On page 1 the rows are cleared before the reply's rows are appended, and the adapter is then
     * refilled from the whole list. For example, 10 loaded rows plus a 5-row page-2 reply gives 15
     * rows passed to refreshComplete. The empty view is shown when the list ends up with no rows.
     */
    public void sendSuccess(WithdrawalModel data) {
        if (page==1) {
            listBeanList1.clear();
            mWholeAdapter.clear();
            mLRecyclerViewAdapter.notifyDataSetChanged();
        }
        mtotalCount = data.getTotal_count();
        for (int i=0;i<data.getData().size();i++){
            WithdrawalModel.DataDTO tempData=new WithdrawalModel.DataDTO();
            tempData=data.getData().get(i);
            listBeanList1.add(tempData);
        }

        mWholeAdapter.clear();
        mWholeAdapter.addAll(listBeanList1);
        mBinding.rcyRecharge.refreshComplete(listBeanList1.size());
        notifyDataSetChanged();
        // Shows the list when it has rows and the empty view otherwise, so a filter that matches
        // nothing shows the empty view.
        if (listBeanList1.size()>0){
            mBinding.emptyView.getRoot().setVisibility(View.GONE);
            mBinding.rcyRecharge.setVisibility(View.VISIBLE);
        }else {
            mBinding.emptyView.getRoot().setVisibility(View.VISIBLE);
            mBinding.rcyRecharge.setVisibility(View.GONE);
        }
    }

    //由时间获取本周的日期 如：2021-06-01
    public void convertWeekByDate(String start) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date;
        String starts="";
        String ends="";
        try {
            // A string that is not yyyy-MM-dd throws here, and the catch leaves both range fields
            // untouched.
            date = sdf.parse(start);
            Calendar c = Calendar.getInstance();
            c.setTime(date);

            // if sunday, go to last week
            if (Calendar.SUNDAY == c.get(Calendar.DAY_OF_WEEK)) {
                // Sunday is day 1 with Monday as 2, so an unshifted Sunday would move forward to
                // the next Monday; moving to Saturday first keeps it in the week it ends.
                c.add(Calendar.DAY_OF_MONTH, -1);
            }
            c.setFirstDayOfWeek(Calendar.MONDAY);
            int day_of_week = c.get(Calendar.DAY_OF_WEEK);
            // Moves back to Monday; a Friday (6) gives 2 - 6 = -4 days.
            c.add(Calendar.DATE, c.getFirstDayOfWeek() - day_of_week);
            starts=sdf.format(c.getTime());

            // Monday plus 6 days is the closing Sunday.
            c.add(Calendar.DATE, 6);
            ends=sdf.format(c.getTime());

            start_time=starts;
            end_time=ends;
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
