/*
 * Shows a pull-to-refresh, load-more list of profit orders requested with the "PAY_SUCC" filter. A
 * pull-down or a tap on the empty view resets to page 1 and asks the presenter for data. Scrolling
 * to the bottom requests the next page while the reported total allows it. sendSuccess merges each
 * response into listBeanList1, reloads the adapter from that list and switches between the list
 * and the empty view. A "profitType" bus message changes profitType and starts a fresh page-1
 * load.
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
import com.ts.tuishan.model.ProfitOrder.DataDTO;
import com.ts.tuishan.present.profit.PaidP;
import com.ts.tuishan.util.LiveDataBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 已到账
 */
public class PaidFragment extends BaseFragment<PaidP> {


    private FragmentProfitWholeLayoutBinding mBinding;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private ProfitListAdapter mProfitListAdapter;
    /**
     * Rows of every page loaded so far; the adapter is rebuilt from this list, and it is cleared
     * only when a page-1 response arrives.
     */
    private List<DataDTO> listBeanList1 = new ArrayList<>();
    private int page = 1;
    /**
     * Total row count from the latest response, compared with page * 10 to decide whether another
     * page exists.
     */
    private int mtotalCount = 0;
    /**
     * Holds 1 or 2, set by the bus observer and sent with every request.
     */
    private int profitType =1;

    private Observer<String> mProfitTypeObserver;

    @Override
    public PaidP newP() {
        return new PaidP();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentProfitWholeLayoutBinding.inflate(inflater);
        init();
        return mBinding.getRoot();
    }

    public void init() {
        mBinding.rcyRecharge.setLayoutManager(new LinearLayoutManager(context));
        /*设置空布局*/
        mBinding.rcyRecharge.setEmptyView(mBinding.emptyView.getRoot());
        mBinding.emptyView.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty placeholder retries by starting a refresh.
                mBinding.rcyRecharge.refresh();
            }
        });

        mProfitListAdapter = new ProfitListAdapter(context);

        // The list is empty on first creation; when the view is recreated, this re-shows rows kept
        // in the field.
        mProfitListAdapter.addAll(listBeanList1);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mProfitListAdapter);
        mBinding.rcyRecharge.setAdapter(mLRecyclerViewAdapter);
        mBinding.rcyRecharge.setRefreshProgressStyle(23);
        mBinding.rcyRecharge.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mBinding.rcyRecharge.setLoadingMoreProgressStyle(22);
        //刷新的监听事件
        mBinding.rcyRecharge.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Every pull-down restarts at page 1, so sendSuccess drops the old rows.
                page = 1;
                getP().sendBankCards(page,profitType,"PAY_SUCC");

            }
        });

        mBinding.rcyRecharge.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Assumes 10 rows per page. With a total of 25: page 1 gives 25 >= 10, so page 2
                // is requested; page 2 gives 25 >= 20, so page 3 is requested; page 3 gives 25 >=
                // 30, which fails, so the footer shows no more.
                if (mtotalCount >= (page * 10)) {
                    page++;
                    getP().sendBankCards(page,profitType,"PAY_SUCC");
                } else {
                    mBinding.rcyRecharge.setNoMore(true);
                }
            }

        });
        mBinding.rcyRecharge.setHeaderViewColor(R.color.colorAccent, R.color.color_6D737E, R.color.white);
        mBinding.rcyRecharge.setFooterViewColor(R.color.colorAccent, R.color.color_6D737E, R.color.color_F9F9F9);
        mBinding.rcyRecharge.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");

        liveDataBus();
        // Starts the first load through the refresh listener, after the bus observer is attached.
        mBinding.rcyRecharge.refresh();
    }

    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    public void sendSuccess(ProfitOrder model) {

        // A page-1 response replaces everything, whether it came from a pull-down or a type
        // change.
        if (page == 1) {
            listBeanList1.clear();
            mProfitListAdapter.clear();
            mLRecyclerViewAdapter.notifyDataSetChanged();
        }

        mtotalCount = model.getTotal_count();
        for (int i = 0; i < model.getData().size(); i++) {
            DataDTO  mTradeDateBean = new DataDTO();
            mTradeDateBean = model.getData().get(i);
            listBeanList1.add(mTradeDateBean);
        }
        // Clearing and re-adding the whole accumulated list keeps the adapter identical to
        // listBeanList1.
        mProfitListAdapter.clear();
        mProfitListAdapter.addAll(listBeanList1);

        // Ends the header or footer loading state, passing the number of rows now held.
        mBinding.rcyRecharge.refreshComplete(listBeanList1.size());
        notifyDataSetChanged();

        if (listBeanList1.size() > 0) {
            mBinding.emptyView.getRoot().setVisibility(View.GONE);
            mBinding.rcyRecharge.setVisibility(View.VISIBLE);
        } else {
            mBinding.emptyView.getRoot().setVisibility(View.VISIBLE);
            mBinding.rcyRecharge.setVisibility(View.GONE);
        }
    }

    public void liveDataBus (){
        // Observed with the activity as owner; the observer is removed in onDestroyView, so each
        // view of this fragment has one observer.
        mProfitTypeObserver = new Observer<String>() {
            @Override
            public void onChanged(@Nullable String value) {
                // "1" selects type 1, anything else type 2; then reload
                if (value != null) {
                    if (value.equals("1")) {
                        profitType = 1;
                    } else {
                        profitType = 2;
                    }
                    mBinding.rcyRecharge.refresh();
                }
            }
        };
        LiveDataBus.getInstance().with("profitType", String.class).observe(getActivity(), mProfitTypeObserver);
    }

    @Override
    public void onDestroyView() {
        // Nulling the field after removal stops a second removal if this runs again.
        if (mProfitTypeObserver != null) {
            LiveDataBus.getInstance().with("profitType", String.class).removeObserver(mProfitTypeObserver);
            mProfitTypeObserver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {


    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_profit_whole_layout;
    }


}
