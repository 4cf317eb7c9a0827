/*
 * Shows the same kind of paged, pull-to-refresh fund list as the income screen, but loads it
 * through the PayP presenter and passes 2 as the second argument of bills. fundType sets the date
 * range, both from the value saved in SharedPref when the view is first built and from later
 * "fundType" values on LiveDataBus. The number flag decides how a range change loads: while it is
 * 1, fundType calls the presenter directly; once it is 2, changes go through the list's refresh.
 * sendSuccess merges responses into listBeanList1, which the adapter mirrors.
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
import com.ts.cache.SharedPref;
import com.ts.tuishan.R;
import com.ts.tuishan.adapter.FundListAdapter;
import com.ts.tuishan.base.BaseFragment;
import com.ts.tuishan.databinding.FragmentFundLayoutBinding;
import com.ts.tuishan.model.FundListModel;
import com.ts.tuishan.present.fundDetails.PayP;
import com.ts.tuishan.ui.fundDetails.FundDetailedActivity;
import com.ts.tuishan.util.LiveDataBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 支出明细列表
 */

public class PayFragment extends BaseFragment<PayP> {

    private FragmentFundLayoutBinding mBinding;

    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private FundListAdapter mFundListAdapter;
    private List<FundListModel.DataDTO> listBeanList1= new ArrayList<>();
    private int page = 1;
    private int mtotalCount=0;
    private int position = -1;
    private String start_time = "";
    private String end_time = "";
    /**
     * Starts at 1; fundType makes one direct request while it is 1 and then sets it to 2. The
     * refresh and load-more listeners, the LiveDataBus observer and sendSuccess also set it to 2,
     * so later range changes go through refresh.
     */
    private int number = 1;


    @Override
    public PayP newP() {
        return new PayP();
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
        // Only when no rows are held does the saved "fundType" choose the range and start the
        // first load; a saved value matching no type keeps the empty range and still loads.
        if (listBeanList1.size()==0){
            fundType(SharedPref.getInstance(context).getString("fundType",""));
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
                // Indexing listBeanList1 by adapter position relies on sendSuccess refilling the
                // adapter from that list in the same order.
                LiveDataBus.getInstance().with("fundDetailed", FundListModel.DataDTO.class).postValue(listBeanList1.get(position));
                FundDetailedActivity.launch(context);
            }
        });

        mBinding.rcyRecharge.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks the first load as done, so later fundType calls refresh the list instead
                // of calling the presenter.
                number=2;
                page = 1;
                getP().bills(page,2,start_time,end_time);
            }
        });

        mBinding.rcyRecharge.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                number=2;
                // Assumes ten rows per page: with a total of 10 on page 1, 10 >= 10 and page 2 is
                // requested; on page 2, 10 < 20 shows no more.
                if(mtotalCount>=page*10){
                    page++;
                    getP().bills(page,2,start_time,end_time);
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

        // The observer is tied to the fragment view's lifecycle. number is set to 2 first, so every
        // type change after the first one refreshes the list.
        LiveDataBus.getInstance().with("fundType", String.class).observe(getViewLifecycleOwner(),new Observer<String>() {
            @Override
            public void onChanged(String type) {
                if (type!=null){
                    number=2;
                    fundType( type);
                }
            }
        });
        mBinding.rcyRecharge.refresh();

    }
    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }
    /**
     * Page 1 clears the held rows and later pages append; the adapter is rebuilt from the whole
     * list each time and, unlike the income list, the empty view is not toggled here.
     */
    public void sendSuccess(FundListModel mFundListModel) {
        if (page == 1) {
            listBeanList1.clear();
            mFundListAdapter.clear();
            mLRecyclerViewAdapter.notifyDataSetChanged();
        }
        number=2;
        // Saved so the next load-more check compares against this response's total.
        mtotalCount=mFundListModel.getTotal_count();
        for (int i = 0 ; i < mFundListModel.getData().size() ; i ++){
            FundListModel.DataDTO g=new FundListModel.DataDTO();
            g=mFundListModel.getData().get(i);
            listBeanList1.add(g);
        }
        mFundListAdapter.clear();
        mFundListAdapter.addAll(listBeanList1);

        // Receives the running count of rows held across all pages.
        this.mBinding.rcyRecharge.refreshComplete(listBeanList1.size());
        notifyDataSetChanged();
    }
    /**
     * Overwrites start_time with the Monday and end_time with the Sunday of the week holding the
     * given yyyy-MM-dd date.
     */
    public void convertWeekByDate(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = format.parse(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int dayWeek = calendar.get(Calendar.DAY_OF_WEEK);

            // A Sunday (1) steps back to Saturday so it stays in the week that began on the Monday
            // before it.
            if (1 == dayWeek) {
                calendar.add(Calendar.DAY_OF_MONTH, -1);
            }
            //设置一个星期的第一天是星期一
            calendar.setFirstDayOfWeek(Calendar.MONDAY);

            int day = calendar.get(Calendar.DAY_OF_WEEK);
            // Shift to Monday: a Friday is 6, so 2 - 6 = -4 days; a Monday is 2, so the shift is
            // 0.
            calendar.add(Calendar.DAY_OF_MONTH, calendar.getFirstDayOfWeek() - day);

            //组装返回结果
            String week1 = format.format(calendar.getTime());
            // Monday plus six days gives the closing Sunday.
            calendar.add(Calendar.DAY_OF_MONTH, 6);

            String week2= format.format(calendar.getTime());
            start_time=week1;
            end_time=week2;

        } catch (ParseException e) {
            // If parsing fails, both fields keep their earlier values.
            e.printStackTrace();
        }

    }

    /**
     * Maps a type code to the range: "1" clears it, "2" uses mYear-mMonth-mDay for both ends, "3"
     * that date's week, "4" the month bounds from the base helpers, and "5" the range from
     * getThree and getThree1; any other code keeps the previous range.
     */
    public void fundType(String type){
        if (type.equals("1")){ //全部
            start_time="";
            end_time="";
        }else if (type.equals("2")){ //日期
            start_time=mYear+"-"+mMonth+"-"+mDay;
            end_time=mYear+"-"+mMonth+"-"+mDay;
        } else if (type.equals("3")){ //周
            start_time=mYear+"-"+mMonth+"-"+mDay;
            convertWeekByDate(start_time);
        }else if (type.equals("4")){ //月
            start_time=getSupportBeginDayofMonth(mYear,mMonth);
            end_time=getSupportEndDayofMonth(mYear,mMonth);
        }else if (type.equals("5")){ //3月
            start_time=mYear+"-"+mMonth+"-"+mDay;
            start_time=getThree(start_time);
            end_time=getThree1(start_time);
        }
        // The first load uses the current page number and goes straight to the presenter; after
        // that a range change triggers the list's refresh.
        if (number==1){
            number = 2;
            getP().bills(page, 2, start_time, end_time);

        }else {
            mBinding.rcyRecharge.refresh();
        }
    }
}
