/*
 * Shows a paged, pull-to-refresh list of feedback items of the kind named by the "type" argument,
 * and reacts to LiveDataBus events that other screens post. A refresh sets page back to 1 and asks
 * the presenter for that page. Load-more moves to the next page while the total count allows
 * another 10-item page. sendSuccess(OpinionList) merges each page into listBeanList1 and refills
 * the adapter from it. Some channels only trigger a refresh; others carry a list position as a
 * string, which is looked up in listBeanList1 to close that item, open the submit screen or open
 * the detail screen.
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
import com.ts.tuishan.adapter.OpinionWholeAdapter;
import com.ts.tuishan.base.BaseFragment;
import com.ts.tuishan.databinding.FragmentProfitWholeLayoutBinding;
import com.ts.tuishan.model.OpininoClose;
import com.ts.tuishan.model.OpinionList;
import com.ts.tuishan.present.opinion.OpinionWholeP;
import com.ts.tuishan.ui.opinion.OpinionDetailedActivity;
import com.ts.tuishan.ui.opinion.OpinionSubmitActivity;
import com.ts.tuishan.util.LiveDataBus;

import java.util.ArrayList;
import java.util.List;

public class OpinionWholeFragment extends BaseFragment<OpinionWholeP> {
    private FragmentProfitWholeLayoutBinding mBinding;
    private View mEmptyView;
    private OpinionWholeAdapter mOpinionWholeAdapter;

    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Holds every item loaded since the last page-1 response. The adapter is refilled from this
     * list, and the bus channels resolve positions against it.
     */
    private List<OpinionList.DataDTO> listBeanList1 = new ArrayList<>();

    /**
     * One-based number of the page last requested; while it is 1, the next response replaces the
     * list instead of extending it.
     */
    private int page = 1;
    /**
     * Total item count reported with the latest response. Load-more compares it with page * 10.
     */
    private int mtotalCount = 0;
    private String profitType = "1";

    @Override
    public OpinionWholeP newP() {
        return new OpinionWholeP();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_profit_whole_layout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentProfitWholeLayoutBinding.inflate(inflater);
        // Needs an arguments Bundle, or this line throws; the "type" value is sent unchanged with
        // every page request.
        profitType = getArguments().getString("type");
        init();
        return mBinding.getRoot();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    public void init() {
        mBinding.rcyRecharge.setLayoutManager(new LinearLayoutManager(context));
        mBinding.rcyRecharge.setEmptyView(mBinding.emptyView.getRoot());
        mOpinionWholeAdapter = new OpinionWholeAdapter(context);
        // Adds whatever listBeanList1 already holds, which is nothing the first time the view is
        // built.
        mOpinionWholeAdapter.addAll(listBeanList1);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mOpinionWholeAdapter);
        mBinding.rcyRecharge.setAdapter(mLRecyclerViewAdapter);

        mBinding.rcyRecharge.setRefreshProgressStyle(23);
        mBinding.rcyRecharge.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mBinding.rcyRecharge.setLoadingMoreProgressStyle(22);
        // The refresh listener is set just below, so this refresh loads nothing; the first load
        // comes from the "opinionList" value that liveDataBus() receives.
        mBinding.rcyRecharge.refresh();
        mBinding.rcyRecharge.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Goes back to the first page so that sendSuccess clears the old items before
                // adding the new ones.
                page = 1;
                getP().sendBankCards(page, profitType);


            }
        });

        mBinding.rcyRecharge.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests the next page only if the total covers at least page * 10 items. With a
                // total of 25: at page 1, 25 >= 10, so page 2 is loaded; at page 2, 25 >= 20, so
                // page 3 is loaded; at page 3, 25 >= 30 fails, so the footer switches to its
                // no-more state.
                if (mtotalCount >= page * 10) {
                    page++;
                    getP().sendBankCards(page, profitType);
                } else {
                    mBinding.rcyRecharge.setNoMore(true);
                }
            }
        });

        // Tapping the empty view starts a refresh, which reaches the refresh listener and reloads
        // page 1.
        mBinding.emptyView.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //网络重连监听
                mBinding.rcyRecharge.refresh();
            }
        });

        mBinding.rcyRecharge.setHeaderViewColor(R.color.colorAccent, R.color.color_6D737E, R.color.white);
        mBinding.rcyRecharge.setFooterViewColor(R.color.colorAccent, R.color.color_6D737E, R.color.white);
        mBinding.rcyRecharge.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");

        liveDataBus();
    }

    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    public void sendSuccess(OpinionList opinionList) {
        // A page-1 response replaces the items. Without this clear, a refresh would append
        // duplicates of the items already shown.
        if (page == 1) {
            listBeanList1.clear();
            mOpinionWholeAdapter.clear();
            mLRecyclerViewAdapter.notifyDataSetChanged();
        }
        mtotalCount = opinionList.getTotal_count();
        for (int i = 0; i < opinionList.getData().size(); i++) {
            OpinionList.DataDTO dataDTO = new OpinionList.DataDTO();
            dataDTO = opinionList.getData().get(i);
            listBeanList1.add(dataDTO);
        }
        // The adapter is emptied and refilled with the whole accumulated list, so after each
        // response it holds exactly listBeanList1.
        mOpinionWholeAdapter.clear();
        mOpinionWholeAdapter.addAll(listBeanList1);
        // Ends the refresh or load-more state, and is passed the total loaded so far rather than
        // this page's size.
        mBinding.rcyRecharge.refreshComplete(listBeanList1.size());
        notifyDataSetChanged();

        // Shows the empty view only when no item is loaded at all; a response with no items on a
        // later page leaves the list visible.
        if (listBeanList1.size() > 0) {
            mBinding.emptyView.getRoot().setVisibility(View.GONE);
            mBinding.rcyRecharge.setVisibility(View.VISIBLE);

        } else {
            mBinding.emptyView.getRoot().setVisibility(View.VISIBLE);
            mBinding.rcyRecharge.setVisibility(View.GONE);
        }
    }


    /**
     * Posting "OK" on "opinionClose" makes the observers of that channel here and in
     * PendingFragment refresh their lists from page 1.
     */
    public void sendSuccess(OpininoClose close) {
        LiveDataBus.getInstance().with("opinionClose", String.class).postValue("OK");
    }


    public void liveDataBus() {
        //意见列表刷新1
        LiveDataBus.getInstance().with("opinionList", String.class).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s != null) {
                    mBinding.rcyRecharge.refresh();
                }
            }
        });

        //意见列表关闭2
        LiveDataBus.getInstance().with("opinion_close2", String.class).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s != null) {
                    // The value must be a decimal position inside listBeanList1, or parseInt or
                    // get throws. The id of that item is then sent to the presenter.
                    getP().feedbackId(listBeanList1.get(Integer.parseInt(s)).getId());
                    // Resets the channel to null, so a later delivery of its stored value fails
                    // the null check and does not close the item again.
                    LiveDataBus.getInstance().with("opinion_close2", String.class).postValue(null);
                }
            }
        });


        // Observers use the fragment view as owner, so they are removed when the view is destroyed.
        LiveDataBus.getInstance().with("opinionClose", String.class).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s != null) {
                    mBinding.rcyRecharge.refresh();
                }
            }
        });


        //意见列表提交刷新
        LiveDataBus.getInstance().with("opinion_submit", String.class).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s != null) {
                    mBinding.rcyRecharge.refresh();
                }
            }
        });

        //意见列表提交3
        LiveDataBus.getInstance().with("tv1", String.class).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s != null) {
                    // The position is turned into an item id and passed to the submit screen. This
                    // channel is not reset, so its last value stays stored.
                    OpinionSubmitActivity.launch(context, listBeanList1.get(Integer.parseInt(s)).getId());
                }
            }
        });

        //意见列表查看详情4
        LiveDataBus.getInstance().with("tv2", String.class).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s != null) {
                    // The chosen item goes to the detail screen through the
                    // "OpinionDetailedActivity" channel and is posted before the launch call.
                    // Resetting "tv2" to null afterwards keeps a later delivery of the stored
                    // position from opening the screen again.
                    LiveDataBus.getInstance().with("OpinionDetailedActivity", OpinionList.DataDTO.class).postValue(listBeanList1.get(Integer.parseInt(s)));
                    OpinionDetailedActivity.launch(context);
                    LiveDataBus.getInstance().with("tv2", String.class).postValue(null);
                }
            }
        });
    }
}
