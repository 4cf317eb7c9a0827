/*
 * Lists a team member's invitations one page at a time in a pull-to-refresh list. launch() passes
 * the member id as a string extra. initData stores it, and init wires up the list and starts a
 * refresh, which resets page to 1 and asks the presenter for that page. The presenter returns each
 * page to sendSuccess, which appends the rows to listBean and mirrors them into the adapter.
 * Tapping a row asks the presenter for that member's details; information() then shows them in a
 * dialog with copy buttons.
 */
package com.ts.tuishan.ui.team;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.ts.router.Router;
import com.ts.tuishan.R;
import com.ts.tuishan.adapter.TeamTodayAdapter;
import com.ts.tuishan.base.BaseActivity;
import com.ts.tuishan.databinding.ActivityRechargeListLayoutBinding;
import com.ts.tuishan.model.TeamDetailed;
import com.ts.tuishan.model.TeamMainModel;
import com.ts.tuishan.present.team.InvitationP;
import com.ts.tuishan.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class TeamInvitationListActivity extends BaseActivity<InvitationP> {
    private ActivityRechargeListLayoutBinding mBinding;

    private TeamTodayAdapter mTeamTodayAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Every row loaded so far, across all pages; after each response the adapter is refilled from
     * this list.
     */
    private List<TeamDetailed.DataDTO> listBean = new ArrayList<>();
    /**
     * One-based number of the most recent page request; sendSuccess treats page 1 as a fresh load.
     */
    private int page = 1;
    /**
     * Total number of rows reported by the server, used by onLoadMore to decide whether another
     * page exists.
     */
    private int mtotalCount = 0;
    /**
     * Copied from the tapped row before the detail request and handed to the dialog when
     * information() runs. A second tap before the first reply arrives overwrites it.
     */
    private Integer has_authed_douyin = 0;
    private String nameId = "";
    public static TeamInvitationListActivity mContext;//上下文参数


    @Override
    public InvitationP newP() {
        return new InvitationP();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_list_layout;
    }

    @Override
    public void initData(Bundle extras) {
        nameId = getIntent().getStringExtra("id");
        mContext = this;
        mBinding = ActivityRechargeListLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        ImmersionBar.with(this).navigationBarColor(R.color.white).keyboardEnable(false).init();
        init();
    }

    public void init() {
        mBinding.icTitle.tvOkAccount.setText("邀请明细");
        mBinding.icTitle.ivClose.setOnClickListener(this);

        mBinding.rcyRecharge.setEmptyView(mBinding.emptyView.getRoot());
        // Tapping the empty view retries by starting a new refresh.
        mBinding.emptyView.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.rcyRecharge.refresh();
            }
        });

        mBinding.rcyRecharge.setLayoutManager(new LinearLayoutManager(context));
        mTeamTodayAdapter = new TeamTodayAdapter(this);
        // listBean is still empty here, so the adapter starts with no rows.
        mTeamTodayAdapter.addAll(listBean);

        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mTeamTodayAdapter);
        mBinding.rcyRecharge.setAdapter(mLRecyclerViewAdapter);

        mBinding.rcyRecharge.setRefreshProgressStyle(23);

        mBinding.rcyRecharge.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);

        mBinding.rcyRecharge.setLoadingMoreProgressStyle(22);
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                has_authed_douyin = listBean.get(position).getHas_authed_douyin();
                // The row id is sent as a string by concatenating it with an empty string.
                getP().sendInformation(listBean.get(position).getId() + "");
            }
        });

        mBinding.rcyRecharge.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from the first page, and sendSuccess then clears the
                // old rows.
                page = 1;
                getP().sendRecharge(page, nameId);

            }
        });

        mBinding.rcyRecharge.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Assumes 10 rows per page. With mtotalCount 25: page 1 checks 25 >= 10 and loads
                // page 2; page 2 checks 25 >= 20 and loads page 3; page 3 checks 25 >= 30, which
                // fails, so the no-more footer is shown.
                if (mtotalCount >= page * 10) {
                    page = page + 1;
                    getP().sendRecharge(page, nameId);
                } else {
                    mBinding.rcyRecharge.setNoMore(true);
                }
            }
        });
        //设置头部加载颜色
        mBinding.rcyRecharge.setHeaderViewColor(R.color.colorAccent, R.color.color_6D737E, R.color.color_F9F9F9);
        //设置底部加载颜色
        mBinding.rcyRecharge.setFooterViewColor(R.color.colorAccent, R.color.color_6D737E, R.color.color_F9F9F9);
        //设置底部加载文字
        mBinding.rcyRecharge.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        // Triggers the first onRefresh, which makes the first request; nothing is fetched before
        // this call.
        mBinding.rcyRecharge.refresh();
    }

    public static void launch(Activity mContext, int id) {
        Router.newIntent(mContext)
                .to(TeamInvitationListActivity.class)
                .putString("id", id + "")
                .launch();
    }

    @Override
    public void clickVibrator(View view) {
        if (view.getId() == R.id.iv_close) {
            finish();
        }
    }

    public void sendSuccess(TeamDetailed data) {
        // Only on page 1 are the old rows dropped, so a refresh replaces the list while later
        // pages append to it.
        if (page == 1) {
            listBean.clear();
            mTeamTodayAdapter.clear();
            mLRecyclerViewAdapter.notifyDataSetChanged();
        }
        mtotalCount = data.getTotal_count();

        List<TeamDetailed.DataDTO> listDate = new ArrayList<>();
        TeamDetailed.DataDTO mgsBean;
        // Each server row goes into both listBean and listDate. Only listBean is read afterwards.
        for (int i = 0; i < data.getData().size(); i++) {
            mgsBean = new TeamDetailed.DataDTO();
            mgsBean = data.getData().get(i);
            listBean.add(mgsBean);
            listDate.add(mgsBean);
        }
        // The adapter is cleared and refilled from the whole of listBean instead of being appended
        // to, so its contents always equal listBean.
        mTeamTodayAdapter.clear();
        mTeamTodayAdapter.addAll(listBean);
        // Receives the total number of rows loaded so far, not the size of this page. The call
        // also ends the header or footer loading state.
        mBinding.rcyRecharge.refreshComplete(listBean.size());
        mLRecyclerViewAdapter.notifyDataSetChanged();
        // Shows the empty view or the list, never both, based on the total number of rows held.
        if (listBean.size() > 0) {
            mBinding.emptyView.getRoot().setVisibility(View.GONE);
            mBinding.rcyRecharge.setVisibility(View.VISIBLE);
        } else {
            mBinding.emptyView.getRoot().setVisibility(View.VISIBLE);
            mBinding.rcyRecharge.setVisibility(View.GONE);
        }
    }

    public void information(TeamMainModel informationModel) {
        DialogUtil.detailedDialog(this, informationModel, has_authed_douyin, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the phone and invite-code copy buttons are handled; clicks on other views
                // in the dialog do nothing here.
                switch (view.getId()) {
                    case R.id.tv_phone_fz:
                        copy("" + informationModel.getPhone());
                        showTs("复制成功");
                        break;

                    case R.id.tv_code_fz:
                        copy("" + informationModel.getInvite_code());
                        showTs("复制成功");
                        break;

                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mContext == this) {
            mContext = null;
        }
    }


}
