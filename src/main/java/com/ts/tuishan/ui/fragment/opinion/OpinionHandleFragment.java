/*
 * Shows a paged list of opinion entries of one type and handles row actions that arrive as list
 * positions on the bus. Refresh and load-more call the presenter with the page and the "type"
 * argument, and sendSuccess(OpinionList) merges the rows and rebuilds the adapter. A position on
 * "opinion_handle1" sends that row's id to feedbackId; the close result then arrives in
 * sendSuccess(OpininoClose), which posts "opinionClose" so that the opinion lists reload. A
 * position on "opinion_detailed" posts that row and opens the detail screen.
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
import com.ts.tuishan.adapter.OpinionHandleAdapter;
import com.ts.tuishan.base.BaseFragment;
import com.ts.tuishan.databinding.FragmentProfitWholeLayoutBinding;
import com.ts.tuishan.model.OpininoClose;
import com.ts.tuishan.model.OpinionList;
import com.ts.tuishan.present.opinion.OpinioHandleP;
import com.ts.tuishan.ui.opinion.OpinionDetailedActivity;
import com.ts.tuishan.util.LiveDataBus;

import java.util.ArrayList;
import java.util.List;

public class OpinionHandleFragment extends BaseFragment<OpinioHandleP> {

    private FragmentProfitWholeLayoutBinding mBinding;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private OpinionHandleAdapter mOpinionHandleAdapter;
    /**
     * Every row loaded so far; the bus actions read rows from it by position, so it must match the
     * adapter's order.
     */
    private List<OpinionList.DataDTO> listBeanList1 = new ArrayList<>();

    private int page = 1;
    private int mtotalCount = 0;
    private String profitType = "1";

    @Override
    public OpinioHandleP newP() {
        return new OpinioHandleP();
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
        // Needs an arguments bundle; if "type" is missing, null replaces the default "1".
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
        mOpinionHandleAdapter = new OpinionHandleAdapter(context);
        mOpinionHandleAdapter.addAll(listBeanList1);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mOpinionHandleAdapter);
        mBinding.rcyRecharge.setAdapter(mLRecyclerViewAdapter);
        mBinding.rcyRecharge.setRefreshProgressStyle(23);
        mBinding.rcyRecharge.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mBinding.rcyRecharge.setLoadingMoreProgressStyle(22);
        mBinding.rcyRecharge.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page one so sendSuccess clears the previous rows.
                page = 1 ;
                getP().sendBankCards(page, profitType);
            }
        });
        mBinding.rcyRecharge.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Assumes ten rows per page: with mtotalCount 10, after page 1 the check is 10 >=
                // 10, so page 2 is requested anyway; after that it is 10 >= 20, so the footer
                // shows no more.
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
        // Observers are registered before the first refresh starts the initial load.
        liveDataBus();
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
            mOpinionHandleAdapter.clear();
            mLRecyclerViewAdapter.notifyDataSetChanged();//刷新
        }

        mtotalCount = bankcards.getTotal_count();
        for (int i = 0; i < bankcards.getData().size(); i++) {
            OpinionList.DataDTO mData = new OpinionList.DataDTO();
            mData = bankcards.getData().get(i);
            listBeanList1.add(mData);
        }
        // The adapter is refilled from the whole list, so positions sent back from rows index
        // listBeanList1 correctly.
        mOpinionHandleAdapter.clear();
        mOpinionHandleAdapter.addAll(listBeanList1);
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
     * Close result: posting "OK" on "opinionClose" makes the observers in this fragment and in
     * OpinionCloseFragment reload their lists.
     */
    public void sendSuccess(OpininoClose bankcards) {

        LiveDataBus.getInstance().with("opinionClose", String.class).postValue("OK");

    }

    public void liveDataBus() {
        LiveDataBus.getInstance().with("opinionList", String.class).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String o) {
                if (o != null) {
                    mBinding.rcyRecharge.refresh();
                }
            }
        });
        LiveDataBus.getInstance().with("opinion_handle1", String.class).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String o) {
                if (o != null) {
                    // The value is a row position as a decimal string; it must parse and fall
                    // within listBeanList1, otherwise parseInt or get throws.
                    int mPosition = Integer.parseInt(o);
                    getP().feedbackId(listBeanList1.get(mPosition).getId());
                    // Posting null afterwards leaves null as the key's latest value, which the
                    // null check here ignores.
                    LiveDataBus.getInstance().with("opinion_handle1", String.class).postValue(null);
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
        LiveDataBus.getInstance().with("opinion_detailed", String.class).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s != null) {
                    // The row is posted under "OpinionDetailedActivity" before launch, so it is
                    // available to the detail screen from the bus.
                    LiveDataBus.getInstance().with("OpinionDetailedActivity", OpinionList.DataDTO.class)
                            .postValue(listBeanList1.get(Integer.parseInt(s)));
                    OpinionDetailedActivity.launch(context);
                    // Resets the key to null, which the null check ignores, as with
                    // "opinion_handle1".
                    LiveDataBus.getInstance().with("opinion_detailed", String.class).postValue(null);
                }
            }
        });

        // A submit notice reloads the list from page one; the posted text is not used.
        LiveDataBus.getInstance().with("opinion_submit", String.class).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s != null) {
                    mBinding.rcyRecharge.refresh();
                }
            }
        });


    }


}
