/*
 * Shows a paged, pull-to-refresh list of pending feedback items for the "type" argument, and
 * reacts to LiveDataBus channels that other screens post to. Paging and list rebuilding follow the
 * same scheme as OpinionWholeFragment: refresh reloads page 1, and load-more advances while the
 * total count allows. Each response is merged into listBeanList1, which then refills
 * PendingAdapter. Position-carrying channels resolve an index in listBeanList1, either to close or
 * handle that item through the presenter or to open its detail screen. The refresh-only channels
 * ("opinionList", "opinionClose", "opinion_submit") reload from page 1.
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
import com.ts.tuishan.adapter.PendingAdapter;
import com.ts.tuishan.base.BaseFragment;
import com.ts.tuishan.databinding.FragmentProfitWholeLayoutBinding;
import com.ts.tuishan.model.OpininoClose;
import com.ts.tuishan.model.OpinionList;
import com.ts.tuishan.present.opinion.PendingP;
import com.ts.tuishan.ui.opinion.OpinionDetailedActivity;
import com.ts.tuishan.util.LiveDataBus;

import java.util.ArrayList;
import java.util.List;

public class PendingFragment extends BaseFragment<PendingP> {


    private FragmentProfitWholeLayoutBinding mBinding;
    private PendingAdapter mPendingAdapter;

    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * All items loaded since the last page-1 response; bus positions index into this list, and the
     * adapter mirrors it.
     */
    private List<OpinionList.DataDTO> listBeanList1 = new ArrayList<>();


    /**
     * Current one-based page. The value 1 tells sendSuccess to drop earlier items.
     */
    private int page = 1;
    private int mtotalCount = 0;
    private String profitType = "1";

    @Override
    public PendingP newP() {
        return new PendingP();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_profit_whole_layout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentProfitWholeLayoutBinding.inflate(inflater);
        // An arguments Bundle is required here. The "type" string goes with each sendBankCards
        // call.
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
        // A tap on the empty view runs a refresh, which reloads page 1 through the refresh
        // listener below.
        mBinding.emptyView.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //网络重连监听
                mBinding.rcyRecharge.refresh();
            }
        });

        mPendingAdapter = new PendingAdapter(context);
        // On the first build, listBeanList1 is still empty, so nothing is added here.
        mPendingAdapter.addAll(listBeanList1);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mPendingAdapter);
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
                // Restarts paging so that the page-1 check in sendSuccess replaces the list.
                page = 1;
                getP().sendBankCards(page, profitType);
            }
        });

        mBinding.rcyRecharge.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Pages hold 10 items: with a total of 15, page 1 passes (15 >= 10) and loads page
                // 2, then page 2 fails (15 >= 20 is false), so no more is shown.
                if (mtotalCount >= page * 10) {
                    page++;
                    getP().sendBankCards(page, profitType);
                } else {
                    mBinding.rcyRecharge.setNoMore(true);

                }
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
        // On page 1, both the list and the adapter are cleared so that a refresh does not stack
        // new items onto the old ones.
        if (page == 1) {
            listBeanList1.clear();
            mPendingAdapter.clear();
            mLRecyclerViewAdapter.notifyDataSetChanged();
        }
        // Stored for the next load-more check.
        mtotalCount = opinionList.getTotal_count();
        for (int i = 0; i < opinionList.getData().size(); i++) {
            OpinionList.DataDTO dataBean = new OpinionList.DataDTO();
            dataBean = opinionList.getData().get(i);
            listBeanList1.add(dataBean);
        }

        // The adapter is rebuilt from the full accumulated list instead of only receiving this
        // page.
        mPendingAdapter.clear();
        mPendingAdapter.addAll(listBeanList1);
        // Ends the pull or load-more state, using the accumulated count.
        mBinding.rcyRecharge.refreshComplete(listBeanList1.size());
        notifyDataSetChanged();

        // The empty view appears only when the accumulated list has no items.
        if (listBeanList1.size() > 0) {
            mBinding.emptyView.getRoot().setVisibility(View.GONE);
            mBinding.rcyRecharge.setVisibility(View.VISIBLE);

        } else {
            mBinding.emptyView.getRoot().setVisibility(View.VISIBLE);
            mBinding.rcyRecharge.setVisibility(View.GONE);
        }
    }

    /**
     * Signals the "opinionClose" channel, whose observers in both fragments refresh from page 1.
     */
    public void sendSuccess(OpininoClose opininoClose) {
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
        LiveDataBus.getInstance().with("opinion_close", String.class).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s != null) {
                    // The value is parsed as a position in listBeanList1 and must be in range.
                    // Unlike "opinion_handle2", this channel is not reset to null after use.
                    getP().feedbackId(listBeanList1.get(Integer.parseInt(s)).getId());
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


        //意见列表处理3
        LiveDataBus.getInstance().with("opinion_handle2", String.class).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s != null) {
                    // Same close request as above, but driven by a position on "opinion_handle2".
                    getP().feedbackId(listBeanList1.get(Integer.parseInt(s)).getId());
                    // Resetting to null makes a later delivery of the stored value fail the null
                    // check, so the request is not sent twice.
                    LiveDataBus.getInstance().with("opinion_handle2", String.class).postValue(null);
                }
            }
        });

        LiveDataBus.getInstance().with("opinion_detailed1", String.class).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s != null) {
                    // The selected item goes out on "OpinionDetailedActivity" before the detail
                    // screen is launched. The channel is then cleared so the stored position
                    // cannot reopen it.
                    LiveDataBus.getInstance().with("OpinionDetailedActivity", OpinionList.DataDTO.class).postValue(listBeanList1.get(Integer.parseInt(s)));
                    OpinionDetailedActivity.launch(context);
                    LiveDataBus.getInstance().with("opinion_detailed1", String.class).postValue(null);
                }
            }
        });

        LiveDataBus.getInstance().with("opinion_submit", String.class).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s != null) {
                    // A value on "opinion_submit" reloads the list from page 1.
                    mBinding.rcyRecharge.refresh();
                }
            }
        });
    }
}
