/*
 * Shows a paged list of opinion entries of one type, which comes from the fragment's "type"
 * argument. Pull-to-refresh asks the presenter for page one and load-more asks for the next page.
 * Results come back through sendSuccess, which merges them into listBeanList1 and rebuilds the
 * adapter from it. Any non-null value posted on the "opinionList" or "opinionClose" bus keys
 * reloads the list from page one.
 */
package com.ts.tuishan.ui.fragment.opinion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.ts.tuishan.R;
import com.ts.tuishan.adapter.OpinionAdapter;
import com.ts.tuishan.base.BaseFragment;
import com.ts.tuishan.databinding.FragmentProfitWholeLayoutBinding;
import com.ts.tuishan.model.OpinionList;
import com.ts.tuishan.present.opinion.OpinioCloseP;
import com.ts.tuishan.util.LiveDataBus;

import java.util.ArrayList;
import java.util.List;

public class OpinionCloseFragment extends BaseFragment<OpinioCloseP> {

    private FragmentProfitWholeLayoutBinding mBinding;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private OpinionAdapter mOpinionAdapter;
    /**
     * Every row loaded so far, across all pages; the adapter is refilled from it after each
     * response.
     */
    private List<OpinionList.DataDTO> listBeanList1 = new ArrayList<>();
    private int page = 1;
    private int mtotalCount = 0;
    /**
     * This default is replaced in onCreateView by the "type" argument.
     */
    private String profitType = "1";


    @Override
    public OpinioCloseP newP() {
        return new OpinioCloseP();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_profit_whole_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentProfitWholeLayoutBinding.inflate(inflater);
        // Needs an arguments bundle; if it has no "type" key, getString yields null and that null
        // is what gets sent to the presenter.
        profitType = getArguments().getString("type");
        init();
        return mBinding.getRoot();
    }

    public void init() {
        mBinding.rcyRecharge.setLayoutManager(new LinearLayoutManager(context));
        mBinding.rcyRecharge.setEmptyView(mBinding.emptyView.getRoot());
        mBinding.emptyView.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBinding.rcyRecharge.refresh();
            }
        });
        mOpinionAdapter = new OpinionAdapter(context);
        mOpinionAdapter.addAll(listBeanList1);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mOpinionAdapter);
        mBinding.rcyRecharge.setAdapter(mLRecyclerViewAdapter);
        mBinding.rcyRecharge.setRefreshProgressStyle(23);
        mBinding.rcyRecharge.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mBinding.rcyRecharge.setLoadingMoreProgressStyle(22);
        mBinding.rcyRecharge.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page one so sendSuccess clears the previous rows.
                page = 1;
                getP().sendBankCards(page, profitType);
            }
        });
        mBinding.rcyRecharge.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Assumes ten rows per page: with mtotalCount 15, after page 1 the check is 15 >=
                // 10, so page 2 loads; after page 2 it is 15 >= 20, so the footer shows no more.
                if (mtotalCount >= (page * 10)) {
                    page = page + 1;
                    getP().sendBankCards(page, profitType);
                } else {
                    mBinding.rcyRecharge.setNoMore(true);
                }
            }
        });

        mBinding.rcyRecharge.setHeaderViewColor(R.color.colorAccent, R.color.color_6D737E, R.color.white);//设置下拉刷新文字和箭头颜色
        mBinding.rcyRecharge.setFooterViewColor(R.color.colorAccent, R.color.color_6D737E, R.color.white);//设置加载更多箭头和星星颜色
        mBinding.rcyRecharge.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        // Observers are registered before the first refresh so they are in place for the rest of
        // this view's life.
        liveDataBus();
        // The first load goes through the same refresh path as pull-to-refresh, after its listener
        // is attached.
        mBinding.rcyRecharge.refresh();

    }


    /**
     * 刷新
     */
    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    public void sendSuccess(OpinionList bankcards) {
        // Only a page-one result discards the old rows; later pages are appended.
        if (page == 1) {
            listBeanList1.clear();
            mOpinionAdapter.clear();
            mLRecyclerViewAdapter.notifyDataSetChanged();//刷新
        }

        mtotalCount = bankcards.getTotal_count();
        for (int i = 0; i < bankcards.getData().size(); i++) {
            OpinionList.DataDTO mData = new OpinionList.DataDTO();
            mData = bankcards.getData().get(i);
            listBeanList1.add(mData);
        }
        // The adapter is refilled from the whole list, so it mirrors listBeanList1 exactly.
        mOpinionAdapter.clear();
        mOpinionAdapter.addAll(listBeanList1);
        mBinding.rcyRecharge.refreshComplete(listBeanList1.size());
        notifyDataSetChanged();
        // An empty result shows the empty view, whose click starts another refresh.
        if (listBeanList1.size() > 0) {
            mBinding.emptyView.getRoot().setVisibility(View.GONE);
            mBinding.rcyRecharge.setVisibility(View.VISIBLE);
        } else {
            mBinding.emptyView.getRoot().setVisibility(View.VISIBLE);
            mBinding.rcyRecharge.setVisibility(View.GONE);

        }

    }

    /**
     * The payload of either key is ignored; any non-null value just reloads from page one.
     */
    public void liveDataBus() {
        // Observed with the view's lifecycle as owner, so the observer is removed when this view
        // is destroyed.
        LiveDataBus.getInstance().with("opinionList", String.class).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String o) {
                if (o != null) {
                    mBinding.rcyRecharge.refresh();
                }
            }
        });
        LiveDataBus.getInstance().with("opinionClose", String.class).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s != null) {
                    mBinding.rcyRecharge.refresh();
                }
            }
        });

    }


}
