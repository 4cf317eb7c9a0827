/*
 * Shows a paged list of withdrawal records that CloseP requests with type 2 for the date range in
 * start_time and end_time. It also reloads the list when the close or date-filter channels on
 * LiveDataBus carry a value. init wires the LRecyclerView. Pull-to-refresh resets page to 1 and
 * requests again, load-more asks for the next page, and sendSuccess takes each reply, appends its
 * rows and rebuilds the adapter from the full list. The page number, total count, loaded rows and
 * date range are fields shared by these callbacks, so page must be reset to 1 before a reply
 * arrives for sendSuccess to drop the old rows.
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
import com.ts.tuishan.present.withdrawal.CloseP;
import com.ts.tuishan.ui.withdrawal.WithdrawalDetailedActivity;
import com.ts.tuishan.util.LiveDataBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CloseFragment extends BaseFragment<CloseP> {

    /**
     * Inflated in onCreateView before init runs, because init and every callback reach the views
     * through it.
     */
    private FragmentWholeLayoutBinding mBinding;

    private WholeAdapter mWholeAdapter;

    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Rows loaded so far across all pages, in request order; item clicks index into it, so it must
     * stay in step with the adapter.
     */
    private List<WithdrawalModel.DataDTO> listBeanList1 = new ArrayList<>();

    /**
     * One-based number of the last requested page; sendSuccess clears the old rows only while it
     * is 1.
     */
    private int page = 1;
    /**
     * Total record count from the last reply, which load-more compares against page times 10.
     */
    private int mtotalCount = 0;
    private int position = -1;

    /**
     * Date range sent with every request; both are empty for the all-records filter codes.
     */
    private String start_time="";
    private String end_time="";
    /**
     * Kept so a later init can unregister the observer that an earlier view of this fragment
     * added.
     */
    private Observer<String> mTypeObserver;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_whole_layout;
    }

    @Override
    public CloseP newP() {
        return new CloseP();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentWholeLayoutBinding.inflate(inflater);
        // init needs the freshly inflated binding, so it runs before the root view is returned.
        init();
        return mBinding.getRoot();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    public   void init(){
        mBinding.rcyRecharge.refresh();
        // The refresh listener is not registered yet at this point, so the first page is requested
        // directly.
        getP().sendBankCards(page,2,start_time,end_time);
        mBinding.rcyRecharge.setLayoutManager(new LinearLayoutManager(context));
        mBinding.rcyRecharge.setEmptyView(mBinding.emptyView.getRoot());
        mBinding.emptyView.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.rcyRecharge.refresh();
            }
        });

        // The new adapter starts from the rows the list already holds, so rows from an earlier
        // view of this fragment reappear at once.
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
                // The tapped row is posted before the detail screen starts, so that screen can
                // read it from the withdrawalDetailed channel; position indexes listBeanList1,
                // which holds the adapter's rows in the same order.
                LiveDataBus.getInstance().with("withdrawalDetailed", WithdrawalModel.DataDTO.class).postValue(listBeanList1.get(position));
                WithdrawalDetailedActivity.launch(context);
            }

        });

        mBinding.rcyRecharge.setOnRefreshListener(new com.github.jdsjlzx.interfaces.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting page back to 1 makes sendSuccess replace the rows instead of appending
                // to them.
                page = 1;
                getP().sendBankCards(page,2,start_time,end_time);
            }
        });

        mBinding.rcyRecharge.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Another page is requested only while the total count reaches the rows that full
                // pages would hold, at 10 rows per page. With a total of 25, pages 2 and 3 load;
                // on page 3, 25 < 30 ends paging.
                if (mtotalCount >= page*10) {
                    page++;
                    getP().sendBankCards(page,2,start_time,end_time);
                } else {
                    mBinding.rcyRecharge.setNoMore(true);
                }
            }
        });
        mBinding.rcyRecharge.setHeaderViewColor(R.color.colorAccent, R.color.color_6D737E, R.color.white);
        mBinding.rcyRecharge.setFooterViewColor(R.color.colorAccent, R.color.color_6D737E, R.color.white);
        mBinding.rcyRecharge.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");

        // The observer is bound to the fragment view's lifecycle.
        LiveDataBus.getInstance().with("withdrawalClose", String.class).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable final String status) {
                if (status!=null) {
                    mBinding.rcyRecharge.refresh();
                    // Posting null clears the channel; the null check above turns that delivery
                    // into a no-op, so one close event causes one reload.
                    LiveDataBus.getInstance().with("withdrawalClose", String.class).postValue(null);
                }
            }
        });

        // The filter observer is owned by the activity, so a page whose view is gone still takes
        // a new range; it replaces the one an earlier view of this page registered.
        if (mTypeObserver != null) {
            LiveDataBus.getInstance().with("withdrawalType", String.class).removeObserver(mTypeObserver);
        }
        mTypeObserver = new Observer<String>() {
            @Override
            public void onChanged(@Nullable final String type) {
                if (type!=null) {
                    // Codes 0 and 1 clear the range. Any code outside 0 to 5 keeps the previous
                    // range but still triggers the reload below.
                    if (type.equals("1")||type.equals("0")){//全部
                        start_time="";
                        end_time="";
                    }else if (type.equals("2")){//日
                        start_time=mYear+"-"+mMonth+"-"+mDay;
                        end_time=mYear+"-"+mMonth+"-"+mDay;
                    }else if (type.equals("3")){//周
                        // Week: start_time holds today's date only as input, and convertWeekByDate
                        // overwrites both ends with Monday through Sunday; if parsing fails,
                        // end_time keeps its older value.
                        start_time=mYear+"-"+mMonth+"-"+mDay;
                        convertWeekByDate(start_time);
                    }else if (type.equals("4")){//月
                        start_time=getSupportBeginDayofMonth(mYear,mMonth);
                        end_time=getSupportEndDayofMonth(mYear,mMonth);
                    }else if (type.equals("5")){//三个月
                        // Three months: the range starts today and its end is computed by getThree
                        // from that date.
                        start_time=mYear+"-"+mMonth+"-"+mDay;
                        end_time=getThree(start_time);
                    }
                    mBinding.rcyRecharge.refresh();
                    // Clears the value so the same filter code is not applied again when this
                    // observer is next delivered.
                    LiveDataBus.getInstance().with("withdrawalType", String.class).postValue(null);
                }
            }
        };
        LiveDataBus.getInstance().with("withdrawalType", String.class).observe(getActivity(), mTypeObserver);
        // Called again here now that the refresh listener and both observers are registered.
        mBinding.rcyRecharge.refresh();
    }

    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Handles one page of results. On page 1 the old rows are dropped first, then the reply's rows
     * are appended and the adapter is rebuilt from the whole list. For example, a page-2 reply of
     * 10 rows after 10 loaded rows leaves 20 rows and passes 20 to refreshComplete. The empty view
     * is shown only when no rows remain.
     */
    public void sendSuccess(WithdrawalModel data) {
        if (page==1) {
            listBeanList1.clear();
            mWholeAdapter.clear();
            mLRecyclerViewAdapter.notifyDataSetChanged();
        }
        // Stored on every page so that load-more uses the latest total.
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
            // Input is a yyyy-MM-dd string; a parse failure skips every step below and leaves
            // start_time and end_time unchanged.
            date = sdf.parse(start);
            Calendar c = Calendar.getInstance();
            c.setTime(date);

            // if sunday, go to last week
            if (Calendar.SUNDAY == c.get(Calendar.DAY_OF_WEEK)) {
                // Calendar numbers Sunday as 1 and Monday as 2, so a Sunday would give an offset
                // of +1 and land on the next Monday. Stepping back to Saturday keeps Sunday as the
                // last day of its own week. For example, Sunday 2021-06-06 becomes Saturday
                // 2021-06-05, and the offset 2 - 7 = -5 reaches Monday 2021-05-31.
                c.add(Calendar.DAY_OF_MONTH, -1);
            }
            c.setFirstDayOfWeek(Calendar.MONDAY);
            int day_of_week = c.get(Calendar.DAY_OF_WEEK);
            // Offset to Monday is MONDAY minus the current day number; for a Wednesday (4) it is 2
            // - 4 = -2 days.
            c.add(Calendar.DATE, c.getFirstDayOfWeek() - day_of_week);
            starts=sdf.format(c.getTime());

            // Six days after Monday is the Sunday that closes the week.
            c.add(Calendar.DATE, 6);
            ends=sdf.format(c.getTime());

            // Both ends are written only after parsing and formatting succeed.
            start_time=starts;
            end_time=ends;
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
