/*
 * Searches profit orders by keyword in a paged, pull-to-refresh list. Pressing enter or the search
 * button stores the trimmed text and triggers a refresh; the refresh listener resets to page 1 and
 * asks the presenter for that page. sendSuccess receives each page, drops old rows when the page
 * is 1, appends the new rows and switches between the list and the empty view. Load-more asks for
 * the next page only while the reported total covers it at ten rows per page. A string posted
 * under the "profitType" bus key switches between two profit types and reloads.
 */
package com.ts.tuishan.ui.profit;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.ts.router.Router;
import com.ts.tuishan.R;
import com.ts.tuishan.adapter.ProfitSearchAdapter;
import com.ts.tuishan.base.BaseActivity;
import com.ts.tuishan.databinding.ActivityProfitSearchLayoutBinding;
import com.ts.tuishan.model.ProfitOrder;
import com.ts.tuishan.onInterface.OnGuidePositionClick;
import com.ts.tuishan.present.profit.ProfitSearchP;
import com.ts.tuishan.util.LiveDataBus;

import java.util.ArrayList;
import java.util.List;

public class ProfitSearchActivity extends BaseActivity<ProfitSearchP> implements OnGuidePositionClick {
    private ActivityProfitSearchLayoutBinding mBinding;
    public static ProfitSearchActivity mContext;
    private ProfitSearchAdapter mProfitSearchAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * All rows loaded so far, across pages; OnClick indexes into it by position, so it must hold
     * the same rows in the same order as the adapter.
     */
    private List<ProfitOrder.DataDTO> listBeanList1 = new ArrayList<>();
    /**
     * 1-based page of the next or current request; it is reset to 1 on every refresh.
     */
    private int page = 1;
    /**
     * Total row count from the latest response, used by load-more to decide whether another page
     * exists.
     */
    private int mtotalCount = 0;
    private String start_time = "";
    /**
     * Search keyword sent with each request; it changes only when a search is submitted, so typing
     * alone does not alter paging.
     */
    private String invite_name = "";

    private String end_time = "";
    private Integer has_authed_douyin = 0;
    /**
     * Either 1 or 2, set from the "profitType" bus value.
     */
    private int profitType = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_profit_search_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Kept in a static field so other code can reach the live screen; it is cleared when this
        // instance is destroyed.
        mContext = this;
        mBinding = ActivityProfitSearchLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        ImmersionBar.with(this).navigationBarColor(R.color.white).keyboardEnable(false).init();
        init();
    }

    public void init() {
        mBinding.ivClose.setOnClickListener(this);
        mBinding.tvSearch.setOnClickListener(this);
        mBinding.rcyRecharge.setLayoutManager(new LinearLayoutManager(context));
        mBinding.rcyRecharge.setEmptyView(mBinding.emptyView.getRoot());
        // Tapping the empty view retries by running the same refresh as a pull-down.
        mBinding.emptyView.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.rcyRecharge.refresh();
            }
        });

        mProfitSearchAdapter = new ProfitSearchAdapter(this, this);
        mProfitSearchAdapter.addAll(listBeanList1);
        mBinding.etSearch.setHint("请输入关键词");
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mProfitSearchAdapter);
        mBinding.rcyRecharge.setAdapter(mLRecyclerViewAdapter);
        mBinding.rcyRecharge.setRefreshProgressStyle(23);
        mBinding.rcyRecharge.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mBinding.rcyRecharge.setLoadingMoreProgressStyle(22);
        mBinding.etSearch.setFocusable(true);
        mBinding.etSearch.setFocusableInTouchMode(true);
        mBinding.etSearch.requestFocus();
        mBinding.rcyRecharge.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Every refresh, whether pulled, tapped, searched or triggered by a type change,
                // restarts from page 1 with the current keyword and type.
                getP().sendBankCards(page,profitType,"", invite_name);
            }
        });
        mBinding.rcyRecharge.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Assumes ten rows per page. With a total of 25, page 1 gives 25 >= 10 and loads
                // page 2, page 2 gives 25 >= 20 and loads page 3, and page 3 gives 25 >= 30 false,
                // so the footer shows no more.
                if (mtotalCount >= page * 10)
                {
                    page++;
                    getP().sendBankCards(page,profitType,"", invite_name);
                } else {
                    mBinding.rcyRecharge.setNoMore(true);
                }
            }
        });
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }
        });
        mBinding.rcyRecharge.setHeaderViewColor(R.color.colorAccent, R.color.color_6D737E, R.color.white);
        mBinding.rcyRecharge.setFooterViewColor(R.color.colorAccent, R.color.color_6D737E, R.color.color_F9F9F9);
        mBinding.rcyRecharge.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        search();
        // Bound to this activity's lifecycle. "1" selects type 1, any other non-null string
        // selects type 2, and null is ignored without reloading.
        LiveDataBus.getInstance().with("profitType", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s != null) {
                    if (s.equals("1")) {
                        profitType = 1;
                    } else {
                        profitType = 2;
                    }
                    mBinding.rcyRecharge.refresh();
                }
            }
        });
    }
    InputMethodManager manager;

    private void search() {
        mBinding.etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Matching only ACTION_DOWN makes one enter press search once instead of on both
                // key down and key up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //隐藏键盘
                    if (manager.isActive()) {
                        manager.hideSoftInputFromWindow(mBinding.etSearch.getApplicationWindowToken(), 0);
                    }
                    invite_name = mBinding.etSearch.getText().toString().trim();
                    //搜索操作
                    mBinding.rcyRecharge.refresh();
                }
                // Returning false leaves the key event unconsumed, so the text field still
                // receives it.
                return false;
            }
        });
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(ProfitSearchActivity.class).launch();
    }


    /**
     * Handles the close and search views that init registers with this activity as their click
     * listener.
     */
    @Override
    public void clickVibrator(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_search:
                // Same steps as the enter key, except the keyboard is not hidden here.
                invite_name = mBinding.etSearch.getText().toString().trim();
                mBinding.rcyRecharge.refresh();
                break;
        }
    }

    @Override
    public ProfitSearchP newP() {
        return new ProfitSearchP();
    }

    public void sendSuccess(ProfitOrder profitOrder) {

        // Page 1 means a new search or type, so earlier rows are discarded before the new ones are
        // added.
        if (page == 1) {
            listBeanList1.clear();
            mProfitSearchAdapter.clear();
            mLRecyclerViewAdapter.notifyDataSetChanged();
        }
        mtotalCount = profitOrder.getTotal_count();
        List<ProfitOrder.DataDTO> dataBeans = new ArrayList<>();
        for (int i = 0; i < profitOrder.getData().size(); i++) {
            ProfitOrder.DataDTO dataBean = new ProfitOrder.DataDTO();
            dataBean = profitOrder.getData().get(i);
            listBeanList1.add(dataBean);
            dataBeans.add(dataBean);
        }
        // The adapter is refilled from the whole accumulated list rather than only the new page,
        // so it always mirrors listBeanList1.
        mProfitSearchAdapter.clear();
        mProfitSearchAdapter.addAll(listBeanList1);
        // Ends the refresh or load-more indicator for the list, passing the total number of rows
        // now shown.
        mBinding.rcyRecharge.refreshComplete(listBeanList1.size());
        mLRecyclerViewAdapter.notifyDataSetChanged();
        // Shows the empty view when no rows have been loaded and the list otherwise.
        if (listBeanList1.size() > 0) {
            mBinding.emptyView.getRoot().setVisibility(View.GONE);
            mBinding.rcyRecharge.setVisibility(View.VISIBLE);
        } else {
            mBinding.emptyView.getRoot().setVisibility(View.VISIBLE);
            mBinding.rcyRecharge.setVisibility(View.GONE);
        }

    }


    @Override
    public void OnClick(int position) {
        copy(listBeanList1.get(position).getOrder_id());
        showTs(getString(R.string.copy));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only clears the static reference when it still points at this instance, so a newer
        // instance already stored there is not lost.
        if (mContext == this) {
            mContext = null;
        }
    }
}
