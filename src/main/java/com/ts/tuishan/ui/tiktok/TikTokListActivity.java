/*
 * Shows the user's authorised Douyin accounts in a paged, pull-to-refresh list. Refreshing sets
 * page to 1 and loading more increments it, each time asking TikTokP.sendRecharge for that page.
 * sendSuccess takes each page's response, adds its rows to listBeanList1, and refills the adapter
 * from that full list. The page and mtotalCount fields are shared between the load-more listener
 * and sendSuccess, so page 1 always means the list is being replaced.
 */
package com.ts.tuishan.ui.tiktok;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.ts.router.Router;
import com.ts.tuishan.R;
import com.ts.tuishan.adapter.TikTokAdapter;
import com.ts.tuishan.base.BaseActivity;
import com.ts.tuishan.databinding.ActivityTiktokListLayoutBinding;
import com.ts.tuishan.model.TikTokModel;
import com.ts.tuishan.onInterface.OnGuidePositionClick;
import com.ts.tuishan.present.tiktok.TikTokP;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 我的抖音账号（已授权的抖音号列表）
 * Nothing in the app's API binds a Douyin account or renews an authorisation, so the bind button
 * and the rows' update button and arrow have no action here.
 */
public class TikTokListActivity extends BaseActivity<TikTokP> implements OnGuidePositionClick {

    private ActivityTiktokListLayoutBinding mBinding;
    private TikTokAdapter mTikTokAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * All rows loaded so far across pages; the adapter is refilled from this list after every
     * response.
     */
    private List<TikTokModel.DataDTO> listBeanList1 = new ArrayList<>();
    /**
     * 1-based page number of the most recent request.
     */
    private int page = 1;
    /**
     * Total reported by the last response; 0 when the server sent none.
     */
    private int mtotalCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tiktok_list_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mBinding = ActivityTiktokListLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        ImmersionBar.with(this).navigationBarColor(R.color.white).keyboardEnable(false).init();
        init();
    }

    public void init() {
        mBinding.icTitle.tvOkAccount.setText("我的抖音号");
        mBinding.icTitle.ivClose.setOnClickListener(this);
        // Tapping the empty view starts a refresh, so a failed first load can be retried.
        mBinding.rcyRecharge.setEmptyView(mBinding.emptyView.getRoot());
        mBinding.emptyView.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击emptyView  刷新数据
                mBinding.rcyRecharge.refresh();
            }
        });
        mBinding.rcyRecharge.setLayoutManager(new LinearLayoutManager(context));
        mTikTokAdapter = new TikTokAdapter(this, this);
        mTikTokAdapter.addAll(listBeanList1);
        // The wrapper lets the list add its refresh header and load-more footer around the
        // adapter's rows.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mTikTokAdapter);
        mBinding.rcyRecharge.setAdapter(mLRecyclerViewAdapter);
        //设置下拉刷新的样式
        mBinding.rcyRecharge.setRefreshProgressStyle(23);
        mBinding.rcyRecharge.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        //设置底部加载更多的样式
        mBinding.rcyRecharge.setLoadingMoreProgressStyle(22);
        mBinding.rcyRecharge.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getP().sendRecharge(page);
            }
        });
        mBinding.rcyRecharge.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // 10 per page: another page is asked for while the total reaches page * 10.
                if (mtotalCount >= (page * 10)) {
                    page = page + 1;
                    getP().sendRecharge(page);
                } else {
                    mBinding.rcyRecharge.setNoMore(true);
                }
            }
        });
        //设置header刷新view的样式
        mBinding.rcyRecharge.setHeaderViewColor(R.color.colorAccent, R.color.color_6D737E, R.color.white);
        //设置底部加载颜色
        mBinding.rcyRecharge.setFooterViewColor(R.color.colorAccent, R.color.color_6D737E, R.color.color_F9F9F9);
        //设置底部加载文字提示
        mBinding.rcyRecharge.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        // Fires the refresh listener, so page 1 is requested as soon as the screen opens.
        mBinding.rcyRecharge.refresh();
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(TikTokListActivity.class).launch();
    }

    @Override
    public void clickVibrator(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
        }
    }

    /**
     * Row "update" button and arrow: no re-authorisation request exists (see the class comment).
     */
    @Override
    public void OnClick(int position) {
    }

    @Override
    public TikTokP newP() {
        return new TikTokP();
    }

    /**
     * One page of accounts. Page 1 replaces the list; the total is the nullable totalCount.
     */
    public void sendSuccess(TikTokModel model) {
        // Checks page rather than the response, so a refresh response clears the rows from earlier
        // pages.
        if (page == 1) {
            listBeanList1.clear();
            mTikTokAdapter.clear();
            mLRecyclerViewAdapter.notifyDataSetChanged();
        }
        mtotalCount = model.getTotalCount() == null ? 0 : model.getTotalCount();
        if (model.getData() != null) {
            listBeanList1.addAll(model.getData());
        }
        // The adapter is emptied and refilled with every row, not just the new page.
        mTikTokAdapter.clear();
        mTikTokAdapter.addAll(listBeanList1);
        // Ends the refresh or load-more state, passing the total number of rows now held.
        mBinding.rcyRecharge.refreshComplete(listBeanList1.size());
        mLRecyclerViewAdapter.notifyDataSetChanged();
        // Switches between the list and the empty view depending on whether any row is loaded.
        if (listBeanList1.size() > 0) {
            mBinding.emptyView.getRoot().setVisibility(View.GONE);
            mBinding.rcyRecharge.setVisibility(View.VISIBLE);
        } else {
            mBinding.emptyView.getRoot().setVisibility(View.VISIBLE);
            mBinding.rcyRecharge.setVisibility(View.GONE);
        }
    }
}
