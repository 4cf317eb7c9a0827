/*
 * Shows the team members added in the current month as a paged pull-to-refresh list, and opens a
 * detail dialog for a tapped member. init works out the first and last day of the month, wires up
 * the list and starts a refresh. Refresh and load-more ask the TeamMonthListP presenter for a page
 * of that date range, and an item tap asks it for the member's record. sendSuccess takes each page
 * of results and information takes a member record. The page, mtotalCount and listBeanList1 fields
 * carry the paging state between these callbacks.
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
import com.ts.tuishan.present.team.TeamMonthListP;
import com.ts.tuishan.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

// 本月新增
public class TeamMonthListActivity extends BaseActivity<TeamMonthListP> {
    private ActivityRechargeListLayoutBinding mBinding;
    /**
     * Static handle to the live instance, set in initData and cleared in onDestroy only while it
     * still refers to this activity.
     */
    public static TeamMonthListActivity mContext;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * All records loaded so far across pages, in load order; item-click positions index into it,
     * so it must match what the adapter shows.
     */
    private List<TeamDetailed.DataDTO> listBeanList1 = new ArrayList<>();
    /**
     * One-based page last requested; refresh resets it to 1, which also makes sendSuccess drop the
     * earlier rows.
     */
    private int page = 1;
    /**
     * Total record count from the latest response; load-more uses it to decide whether another
     * page exists.
     */
    private int mtotalCount = 0;
    private String start_time = "";
    private String end_time = "";
    private TeamTodayAdapter mTeamTodayAdapter;
    private TeamMainModel userInformation;

    /**
     * Flag of the last tapped row, kept here because information receives only the member model
     * and passes this value on to the dialog.
     */
    private Integer has_authed_douyin = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        mBinding = ActivityRechargeListLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .keyboardEnable(false)
                .init();
        init();
    }

    public void init() {
        getCalendarTime();
        // These day-based strings are replaced at once by the month bounds below, so requests
        // cover the whole current month; getCalendarTime must run first to fill mYear and mMonth.
        start_time = mYear + "-" + mMonth + "-" + mDay;
        end_time = mYear + "-" + mMonth + "-" + mDay;
        start_time = getSupportBeginDayofMonth(mYear, mMonth);
        end_time = getSupportEndDayofMonth(mYear, mMonth);

        mBinding.icTitle.tvOkAccount.setText("本月新增");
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
        // listBeanList1 is still empty here; rows arrive later through sendSuccess.
        mTeamTodayAdapter.addAll(listBeanList1);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mTeamTodayAdapter);
        mBinding.rcyRecharge.setAdapter(mLRecyclerViewAdapter);
        mBinding.rcyRecharge.setRefreshProgressStyle(23);
        mBinding.rcyRecharge.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mBinding.rcyRecharge.setLoadingMoreProgressStyle(22);
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view1, int position) {
                // The flag is read before the request so it is already set when the member details
                // reach information.
                has_authed_douyin = listBeanList1.get(position).getHas_authed_douyin();
                getP().sendInformation(listBeanList1.get(position).getId() + "");

            }
        });
        mBinding.rcyRecharge.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // The date range is sent as one string, with start and end joined by a tilde.
                getP().sendRecharge(page, start_time + "~" + end_time);
            }
        });
        mBinding.rcyRecharge.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Assumes ten rows per page: with 25 total and page 2 loaded, 25 >= 20 asks for
                // page 3; on the next pull 25 >= 30 fails and the footer shows its no-more state.
                if (mtotalCount >= page * 10) {
                    page++;
                    getP().sendRecharge(page, start_time + "~" + end_time);
                } else {
                    mBinding.rcyRecharge.setNoMore(true);
                }
            }
        });
        mBinding.rcyRecharge.setHeaderViewColor(R.color.colorAccent, R.color.color_6D737E, R.color.white);
        mBinding.rcyRecharge.setFooterViewColor(R.color.colorAccent, R.color.color_6D737E, R.color.color_F9F9F9);
        mBinding.rcyRecharge.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        // Triggers the first load through the refresh path set above.
        mBinding.rcyRecharge.refresh();
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(TeamMonthListActivity.class)
                .launch();
    }

    @Override
    public void clickVibrator(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
        }
    }


    @Override
    public TeamMonthListP newP() {
        return new TeamMonthListP();
    }

    // 列表
    public void sendSuccess(TeamDetailed userInformation) {
        // A first-page response replaces everything, so a refresh never appends to stale rows.
        if (page == 1) {
            listBeanList1.clear();
            mTeamTodayAdapter.clear();
            mLRecyclerViewAdapter.notifyDataSetChanged();
        }
        mtotalCount = userInformation.getTotal_count();
        List<TeamDetailed.DataDTO> list = new ArrayList<>();
        // Appends this page's records to the accumulated list, so later pages grow the list rather
        // than replace it.
        for (int i = 0; i < userInformation.getData().size(); i++) {
            TeamDetailed.DataDTO pdd = new TeamDetailed.DataDTO();
            pdd = userInformation.getData().get(i);
            listBeanList1.add(pdd);
            list.add(pdd);
        }
        // The adapter is refilled with the full accumulated list each time, not just the new page,
        // which keeps it identical to listBeanList1.
        mTeamTodayAdapter.clear();
        mTeamTodayAdapter.addAll(listBeanList1);
        // Passes the total row count so the list ends its refresh or load-more state.
        mBinding.rcyRecharge.refreshComplete(listBeanList1.size());
        mLRecyclerViewAdapter.notifyDataSetChanged();
        // The empty view is shown only when no rows have been loaded at all.
        if (listBeanList1.size() > 0) {
            mBinding.emptyView.getRoot().setVisibility(View.GONE);
            mBinding.rcyRecharge.setVisibility(View.VISIBLE);
        } else {
            mBinding.emptyView.getRoot().setVisibility(View.VISIBLE);
            mBinding.rcyRecharge.setVisibility(View.GONE);
        }
    }

    // 用户个人信息
    public void information(TeamMainModel teamMainModel) {
        // Opens the member dialog with the flag saved at tap time; the two copy buttons pass the
        // invite code or the phone to copy and show a confirmation toast.
        DialogUtil.detailedDialog(TeamMonthListActivity.this, teamMainModel, has_authed_douyin, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_code_fz:
                        copy(teamMainModel.getInvite_code() + "");
                        showTs("复制成功");
                        break;
                    case R.id.tv_phone_fz:
                        copy(teamMainModel.getPhone() + "");
                        showTs("复制成功");
                        break;
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_list_layout;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static handle only if no newer instance has replaced it.
        if (mContext == this) {
            mContext = null;
        }
    }

}
