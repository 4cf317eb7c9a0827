/*
 * Shows the user's recharge records as a paged list with pull-to-refresh and load-more. init wires
 * the LRecyclerView and triggers a refresh, whose listener resets page to 1 and asks the
 * RechargeListP presenter for that page. Load-more asks for the next page while the reported total
 * allows it. The presenter hands each page to sendSuccess, which appends it and redraws the list.
 * page and mtotalCount are shared between the listeners and sendSuccess, so a response is always
 * read against the page number last requested.
 */
package com.ts.tuishan.ui.wallet;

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
import com.ts.tuishan.adapter.RechargeAdapter;
import com.ts.tuishan.base.BaseActivity;
import com.ts.tuishan.databinding.ActivityRechargeListLayoutBinding;
import com.ts.tuishan.model.RechargeListModel;
import com.ts.tuishan.present.wallet.RechargeListP;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 充值记录
 */
public class RechargeListActivity extends BaseActivity<RechargeListP> {

    private ActivityRechargeListLayoutBinding mBinding;
    private RechargeAdapter mRechargeAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Every row received since the last page-1 load; the adapter is always refilled from this
     * list.
     */
    private List<RechargeListModel.DataDTO> listBeanList1 = new ArrayList<>();
    private int page = 1;
    /**
     * Total reported by the last response; it is 0 until one arrives, so a load-more before that
     * ends the list at once (0 >= 10 fails).
     */
    private int mtotalCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_list_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mBinding = ActivityRechargeListLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        ImmersionBar.with(this).navigationBarColor(R.color.white).keyboardEnable(false).init();
        init();
    }

    public void init() {
        mBinding.icTitle.tvOkAccount.setText("充值记录");
        mBinding.icTitle.ivClose.setOnClickListener(this);
        // Tapping the empty view goes through the same refresh listener as pulling down, so it
        // also restarts at page 1.
        mBinding.rcyRecharge.setEmptyView(mBinding.emptyView.getRoot());
        mBinding.emptyView.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击emptyView  刷新数据
                mBinding.rcyRecharge.refresh();
            }
        });
        mBinding.rcyRecharge.setLayoutManager(new LinearLayoutManager(context));
        mRechargeAdapter = new RechargeAdapter(this);
        mRechargeAdapter.addAll(listBeanList1);
        // The wrapper adds the refresh header and load-more footer, which is why
        // notifyDataSetChanged is called on it rather than on RechargeAdapter.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mRechargeAdapter);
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
                    // Example: with a total of 25 and page 2 loaded, 25 >= 20 passes and page 3 is
                    // requested; after page 3, 25 >= 30 fails and the footer shows no more.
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
        // Starts the first load: refresh fires the OnRefreshListener, which requests page 1.
        mBinding.rcyRecharge.refresh();
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(RechargeListActivity.class).launch();
    }

    @Override
    public void clickVibrator(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
        }
    }

    @Override
    public RechargeListP newP() {
        return new RechargeListP();
    }

    /**
     * One page of recharge records; page 1 replaces what is held.
     */
    public void sendSuccess(RechargeListModel model) {
        // A page-1 response drops the old rows before the new ones are added, so a refresh never
        // stacks on earlier pages.
        if (page == 1) {
            listBeanList1.clear();
            mRechargeAdapter.clear();
            mLRecyclerViewAdapter.notifyDataSetChanged();
        }
        mtotalCount = model.getTotal_count();
        if (model.getData() != null) {
            listBeanList1.addAll(model.getData());
        }
        // The adapter is cleared and refilled with the whole accumulated list each time, not just
        // appended with this page.
        mRechargeAdapter.clear();
        mRechargeAdapter.addAll(listBeanList1);
        // refreshComplete gets the number of rows held in total, not this page's size, and stops
        // the header or footer animation.
        mBinding.rcyRecharge.refreshComplete(listBeanList1.size());
        mLRecyclerViewAdapter.notifyDataSetChanged();
        if (listBeanList1.size() > 0) {
            mBinding.emptyView.getRoot().setVisibility(View.GONE);
            mBinding.rcyRecharge.setVisibility(View.VISIBLE);
        } else {
            mBinding.emptyView.getRoot().setVisibility(View.VISIBLE);
            mBinding.rcyRecharge.setVisibility(View.GONE);
        }
    }
}
