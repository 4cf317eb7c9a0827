/*
 * Shows a pull-to-refresh, load-more list of profit orders, always requested with the "SETTLE" tag
 * and a profit type that another screen can switch. init wires the list and starts the first
 * refresh, whose listener asks the presenter for page 1. The presenter answers through
 * sendSuccess, which merges rows into listBeanList1 and refills the adapter from it. A
 * "profitType" bus message changes the type and forces a fresh page-1 load, so page, mtotalCount
 * and the stored rows are shared state across refresh, load-more and bus callbacks.
 */
package com.ts.tuishan.ui.fragment.profit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.ts.tuishan.R;
import com.ts.tuishan.adapter.ProfitListAdapter;
import com.ts.tuishan.base.BaseFragment;
import com.ts.tuishan.databinding.FragmentProfitWholeLayoutBinding;
import com.ts.tuishan.model.ProfitOrder;
import com.ts.tuishan.present.profit.SettledP;
import com.ts.tuishan.util.LiveDataBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 已结算
 */
public class SettledFragment extends BaseFragment<SettledP> {

    private FragmentProfitWholeLayoutBinding mBinding;
    private ProfitListAdapter mProfitListAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Holds every row received since the last page-1 response; the adapter is always rebuilt from
     * this list rather than appended to.
     */
    private List<ProfitOrder.DataDTO> listBeanList1 = new ArrayList<>();
    /**
     * One-based page number of the last request; reset to 1 on every refresh.
     */
    private int page=1;
    /**
     * Total row count reported by the last response, used to decide whether another page of 10
     * exists.
     */
    private int mtotalCount=0;
    /**
     * Starts at 1 and becomes 2 for any non-"1" bus value; sent with every page request.
     */
    private int profitType = 1;

    private Observer<String> mProfitTypeObserver;

    @Override
    public SettledP newP() {
        return new SettledP();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_profit_whole_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentProfitWholeLayoutBinding.inflate(inflater);
        // Runs before the root is returned, so listeners are attached and the first load starts
        // while the view is being created.
        init();
        return mBinding.getRoot();
    }

    public void init(){
        mBinding.rcyRecharge.setLayoutManager(new LinearLayoutManager(context));
        mBinding.rcyRecharge.setEmptyView(mBinding.emptyView.getRoot());
        // Tapping the empty view retries by running a full refresh.
        mBinding.emptyView.getRoot().setOnClickListener(v -> {
            mBinding.rcyRecharge.refresh();
        });
        mProfitListAdapter=new ProfitListAdapter(context);
        mProfitListAdapter.addAll(listBeanList1);
        mLRecyclerViewAdapter=new LRecyclerViewAdapter(mProfitListAdapter);
        mBinding.rcyRecharge.setAdapter(mLRecyclerViewAdapter);
        mBinding.rcyRecharge.setRefreshProgressStyle(23);
        mBinding.rcyRecharge.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mBinding.rcyRecharge.setLoadingMoreProgressStyle(22);
        mBinding.rcyRecharge.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes sendSuccess discard the old rows when this response
                // arrives.
                page=1;
                getP().sendBankCards(page,profitType,"SETTLE");
            }
        });
        mBinding.rcyRecharge.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Assumes pages of 10: with a total of 25, page 1 gives 25 >= 10 and loads page 2,
                // page 2 gives 25 >= 20 and loads page 3, page 3 gives 25 < 30 and shows the
                // no-more footer.
                if(mtotalCount>=(page*10)) {
                    page++;
                    getP().sendBankCards(page,profitType,"SETTLE");
                }else {
                    mBinding.rcyRecharge.setNoMore(true);
                }
            }
        });
        mBinding.rcyRecharge.setHeaderViewColor(R.color.colorAccent,R.color.color_6D737E ,R.color.white);
        mBinding.rcyRecharge.setFooterViewColor(R.color.colorAccent,R.color.color_6D737E,R.color.color_F9F9F9);
        mBinding.rcyRecharge.setFooterViewHint("拼命加载中","我是有底线的","网络不给力啊，点击再试一次吧");
        // The first refresh runs onRefresh above and sends the page-1 request.
        mBinding.rcyRecharge.refresh();
        liveDataBus();
    }

    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    public void sendSuccess(ProfitOrder data) {
        // Clearing happens only when the page-1 response arrives, so the old rows stay visible
        // until then.
        if (page ==1){
            listBeanList1.clear();
            mProfitListAdapter.clear();
            mLRecyclerViewAdapter.notifyDataSetChanged();
        }
        mtotalCount = data.getTotal_count();
        for (int i=0;i<data.getData().size();i++){
            ProfitOrder.DataDTO beanList;
            beanList=new ProfitOrder.DataDTO();
            beanList=data.getData().get(i);
            listBeanList1.add(beanList);
        }
        mProfitListAdapter.clear();
        mProfitListAdapter.addAll(listBeanList1);
        // Receives the running total of loaded rows, not the size of this page.
        mBinding.rcyRecharge.refreshComplete(listBeanList1.size());
        notifyDataSetChanged();
        // With no rows the list is hidden and the empty view shown instead, which also enables its
        // tap-to-retry.
        if (listBeanList1.size()>0){
            mBinding.emptyView.getRoot().setVisibility(View.GONE);
            mBinding.rcyRecharge.setVisibility(View.VISIBLE);
        }else {
            mBinding.emptyView.getRoot().setVisibility(View.VISIBLE);
            mBinding.rcyRecharge.setVisibility(View.GONE);
        }
    }

    public void liveDataBus(){
        // Null values are ignored; "1" selects type 1 and any other string type 2, then a refresh
        // reloads from page 1 with the new type.
        mProfitTypeObserver = new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s!=null){
                    if (s.equals("1")){
                        profitType=1;
                    }else {
                        profitType=2;
                    }
                    mBinding.rcyRecharge.refresh();
                }
            }
        };
        // The activity is the lifecycle owner, so the observer can outlive this fragment's view
        // and must be removed by hand.
        LiveDataBus.getInstance().with("profitType", String.class).observe(getActivity(), mProfitTypeObserver);
    }

    @Override
    public void onDestroyView() {
        if (mProfitTypeObserver != null) {
            // Removing it before super.onDestroyView stops a later bus value from touching a
            // binding whose view is gone.
            LiveDataBus.getInstance().with("profitType", String.class).removeObserver(mProfitTypeObserver);
            mProfitTypeObserver = null;
        }
        super.onDestroyView();
    }
}
