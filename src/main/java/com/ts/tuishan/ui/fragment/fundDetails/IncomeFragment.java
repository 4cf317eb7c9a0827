/*
 * Shows a paged, pull-to-refresh list of fund records, fetched through the IncomeP presenter and
 * filtered by a start and end date. onCreateView fills the calendar fields and then calls init,
 * which wires the list, its two adapters and its listeners. Refresh resets page to 1 and load-more
 * advances it, and both call bills with the current range. sendSuccess merges each response into
 * listBeanList1, and the adapter is rebuilt from that list so rows and click positions line up. A
 * "fundType" value on LiveDataBus picks the date range, and convertWeekByDate turns one date into
 * its Monday-to-Sunday week.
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
import com.ts.tuishan.present.fundDetails.IncomeP;
import com.ts.tuishan.ui.fundDetails.FundDetailedActivity;
import com.ts.tuishan.util.LiveDataBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 收入明细列表
 */

public class IncomeFragment extends BaseFragment<IncomeP> {

    private FragmentFundLayoutBinding mBinding;

    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private FundListAdapter mFundListAdapter;
    /**
     * Master copy of every loaded row across pages; the adapter is refilled from it after each
     * response and item clicks index into it, so both must keep the same order.
     */
    private List<FundListModel.DataDTO> listBeanList1= new ArrayList<>();
    /**
     * 1-based page number sent to bills; reset to 1 on refresh and raised by one per load-more.
     */
    private int page = 1;
    /**
     * Total row count from the last response, read only by the load-more check.
     */
    private int mtotalCount=0;
    private int position = -1;
    /**
     * Date range sent with every request; both start empty and type "1" resets them to empty.
     */
    private String start_time = "";
    private String end_time = "";

    @Override
    public IncomeP newP() {
        return new IncomeP();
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

    public void init(){
        mBinding.rcyRecharge.refresh();
        // A direct page-1 request is made only when no rows are held; if the view is rebuilt while
        // rows remain in listBeanList1, the new adapter is filled from them below instead.
        if (listBeanList1.size()==0){
            getP().bills(page,1,start_time,end_time);
        }
        mBinding.rcyRecharge.setLayoutManager(new LinearLayoutManager(context));

        mBinding.rcyRecharge.setEmptyView(mBinding.emptyView.getRoot());
        mBinding.emptyView.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.rcyRecharge.refresh();
            }
        });

        mFundListAdapter = new FundListAdapter(context);
        // Seeds the new adapter with any rows kept from an earlier view.
        mFundListAdapter.addAll(listBeanList1);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mFundListAdapter);
        mBinding.rcyRecharge.setAdapter(mLRecyclerViewAdapter);

        //设置头部加载样式
        mBinding.rcyRecharge.setRefreshProgressStyle(23);
        //设置头部加载图片
        mBinding.rcyRecharge.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        //设置底部加载样式
        mBinding.rcyRecharge.setLoadingMoreProgressStyle(22);


        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes listBeanList1 directly, which holds because sendSuccess
                // keeps the adapter a same-order copy of that list; the row is posted on
                // "fundDetailed" before the detail screen is launched.
                LiveDataBus.getInstance().with("fundDetailed", FundListModel.DataDTO.class).postValue(listBeanList1.get(position));
                FundDetailedActivity.launch(context);
            }
        });

        mBinding.rcyRecharge.refresh();

        mBinding.rcyRecharge.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes sendSuccess clear the old rows before adding the new
                // ones.
                page = 1;
                getP().bills(page,1,start_time,end_time);
            }
        });

        mBinding.rcyRecharge.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // Fetch more only while the total can fill all pages loaded so far at 10 rows
                // each. With a total of 25, page 2 passes (25 >= 20) and page 3 is requested. On
                // page 3 the check fails (25 < 30), so the footer shows no more.
                if(mtotalCount>=page*10){
                    page++;
                    getP().bills(page,1,start_time,end_time);
                }  else {
                    mBinding.rcyRecharge.setNoMore(true);
                }
            }
        });



        //设置头部的颜色
        mBinding.rcyRecharge.setHeaderViewColor(R.color.colorAccent, R.color.color_6D737E, R.color.white);
        //设置底部加载颜色
        mBinding.rcyRecharge.setFooterViewColor(R.color.colorAccent, R.color.color_6D737E, R.color.white);
        //设置底部加载文字提示
        mBinding.rcyRecharge.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");

        // The observer is bound to the fragment view's lifecycle. Any type other
        // than "1" to "5" keeps the previous range but still refreshes.
        LiveDataBus.getInstance().with("fundType", String.class).observe(getViewLifecycleOwner(),new Observer<String>() {
            @Override
            public void onChanged(String type) {
                if (type!=null){
                    if (type.equals("1")){ //全部
                        start_time="";
                        end_time="";
                    }else if (type.equals("2")){ //日期
                        start_time=mYear+"-"+mMonth+"-"+mDay;
                        end_time=mYear+"-"+mMonth+"-"+mDay;
                    } else if (type.equals("3")){ //周
                        // Only the reference date is set here; convertWeekByDate then overwrites
                        // both start_time and end_time with that date's week.
                        start_time=mYear+"-"+mMonth+"-"+mDay;
                        convertWeekByDate(start_time);
                    }else if (type.equals("4")){ //月
                        start_time=getSupportBeginDayofMonth(mYear,mMonth);
                        end_time=getSupportEndDayofMonth(mYear,mMonth);
                    }else if (type.equals("5")){ //3月
                        // start_time is built from the calendar fields, then replaced by
                        // getThree's result, and end_time is derived from that new start_time, so
                        // these three steps must stay in this order.
                        start_time=mYear+"-"+mMonth+"-"+mDay;
                        start_time=getThree(start_time);
                        end_time=getThree1(start_time);
                    }
                    mBinding.rcyRecharge.refresh();
                }
            }
        });


    }
    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }
    /**
     * Page 1 replaces the held rows and later pages append to them; the adapter is then cleared
     * and refilled with the whole list rather than only the new rows, so it never ends up holding
     * a row twice.
     */
    public void sendSuccess(FundListModel mFundListModel) {
        if (page == 1) {
            listBeanList1.clear();
            mFundListAdapter.clear();
            mLRecyclerViewAdapter.notifyDataSetChanged();
        }
        // Stored before the rows are added so the next load-more check uses this response's total.
        mtotalCount=mFundListModel.getTotal_count();
        for (int i = 0 ; i < mFundListModel.getData().size() ; i ++){
            FundListModel.DataDTO g=new FundListModel.DataDTO();
            g=mFundListModel.getData().get(i);
            listBeanList1.add(g);
        }
        mFundListAdapter.clear();
        mFundListAdapter.addAll(listBeanList1);
        // Receives the count of rows held across all pages, e.g. 20 after two full pages of 10.
        this.mBinding.rcyRecharge.refreshComplete(listBeanList1.size());
        notifyDataSetChanged();
        // The empty view shows only when no rows are held at all, so an empty later page leaves
        // the earlier rows visible.
        if (listBeanList1.size()>0){
            mBinding.emptyView.getRoot().setVisibility(View.GONE);
            mBinding.rcyRecharge.setVisibility(View.VISIBLE);
        }else {
            mBinding.emptyView.getRoot().setVisibility(View.VISIBLE);
            mBinding.rcyRecharge.setVisibility(View.GONE);
        }
    }

    /**
     * Sets start_time to the Monday and end_time to the Sunday of the week that holds the given
     * yyyy-MM-dd date.
     */
    public void convertWeekByDate(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = format.parse(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int dayWeek = calendar.get(Calendar.DAY_OF_WEEK);

            // Calendar numbers Sunday as 1, so a Sunday is first moved back to Saturday; otherwise
            // the shift below, 2 - 1 = +1, would land on the following Monday instead of the
            // Monday before.
            if (1 == dayWeek) {
                calendar.add(Calendar.DAY_OF_MONTH, -1);
            }
            //设置一个星期的第一天是星期一
            calendar.setFirstDayOfWeek(Calendar.MONDAY);

            int day = calendar.get(Calendar.DAY_OF_WEEK);
            // Moves back to Monday: for a Wednesday, DAY_OF_WEEK is 4 and MONDAY is 2, so the
            // shift is 2 - 4 = -2 days; for the Saturday reached from a Sunday it is 2 - 7 = -5.
            calendar.add(Calendar.DAY_OF_MONTH, calendar.getFirstDayOfWeek() - day);

            //组装返回结果
            String week1 = format.format(calendar.getTime());
            // Six days after that Monday is the Sunday that closes the same week.
            calendar.add(Calendar.DAY_OF_MONTH, 6);

            String week2= format.format(calendar.getTime());
            start_time=week1;
            end_time=week2;

        } catch (ParseException e) {
            // On a parse failure the fields are left as they were, so for type "3" start_time
            // keeps the unconverted date and end_time its previous value.
            e.printStackTrace();
        }

    }
}
