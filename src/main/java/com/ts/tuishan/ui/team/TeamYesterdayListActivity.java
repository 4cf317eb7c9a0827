/*
 * Shows a paged list of team members added yesterday, and a detail dialog for a tapped member.
 * init computes yesterday's date, connects the list's refresh, load-more and item-click callbacks
 * to the presenter, and then starts the first refresh. The presenter answers through sendSuccess
 * with each page and through information with one member's details. The page counter, total count
 * and accumulated rows are shared state; page is reset to 1 before a fresh load so that
 * sendSuccess replaces the old rows.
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
import com.ts.tuishan.present.team.TeamYesterdayListP;
import com.ts.tuishan.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 昨日新增列表
 */
public class TeamYesterdayListActivity extends BaseActivity<TeamYesterdayListP> {

  /**
   * Set in initData and cleared in onDestroy only while it still points at this instance.
   */
  public static TeamYesterdayListActivity mContext;
  private ActivityRechargeListLayoutBinding mBinding;
  private TeamTodayAdapter mTeamTodayAdapter;
  private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
  /**
   * All rows loaded so far; after every page the adapter is emptied and refilled from this list.
   */
  private List<TeamDetailed.DataDTO> listBeanList1 = new ArrayList<>();
  /**
   * One-based number of the last requested page; a response while it is 1 replaces the list.
   */
  private int page = 1;
  /**
   * Total rows reported by the last response, used with a page size of 10 to decide whether more
   * pages exist.
   */
  private int mtotalCount = 0;
  private String start_time = "";
  private String end_time = "";
  /**
   * Flag of the last tapped row, kept until its details reach information.
   */
  private Integer has_authed_douyin = 0;
  private TeamMainModel userInformation;

  @Override
  public int getLayoutId() {
    return R.layout.activity_recharge_list_layout;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    mContext = this;
    mBinding = ActivityRechargeListLayoutBinding.inflate(getLayoutInflater());
    setContentView(mBinding.getRoot());
    ImmersionBar.with(this).navigationBarColor(R.color.white).keyboardEnable(false).init();
    init();
  }

  public void init() {
    getCalendarTime();
    start_time = mYear + "-" + mMonth + "-" + mDay;
    // Today's date string, built from mYear, mMonth and mDay after getCalendarTime, is turned into
    // the previous day by getYesterday; end_time is left empty.
    start_time=getYesterday(start_time);
    mBinding.icTitle.tvOkAccount.setText("昨日新增");
    mBinding.icTitle.ivClose.setOnClickListener(this);
    mBinding.rcyRecharge.setEmptyView(mBinding.emptyView.getRoot());
    mBinding.emptyView.getRoot().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //点击emptyView  刷新数据
        mBinding.rcyRecharge.refresh();
      }
    });
    mBinding.rcyRecharge.setLayoutManager(new LinearLayoutManager(context));
    mTeamTodayAdapter = new TeamTodayAdapter(this);
    mTeamTodayAdapter.addAll(listBeanList1);
    mLRecyclerViewAdapter = new LRecyclerViewAdapter(mTeamTodayAdapter);
    mBinding.rcyRecharge.setAdapter(mLRecyclerViewAdapter);
    //设置下拉刷新的样式
    mBinding.rcyRecharge.setRefreshProgressStyle(23);
    mBinding.rcyRecharge.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
    //设置底部加载更多的样式
    mBinding.rcyRecharge.setLoadingMoreProgressStyle(22);
    mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        // Stored before the request because information receives only the TeamMainModel; the
        // latest tap wins if several are pending.
        has_authed_douyin = listBeanList1.get(position).getHas_authed_douyin();
        getP().sendInformation(listBeanList1.get(position).getId() + "");
      }
    });
    mBinding.rcyRecharge.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Reset first so that the arriving page clears the earlier rows.
        page = 1;
        // start_time is used for both ends of the tilde-joined range, so the query covers only
        // yesterday.
        getP().sendRecharge(page, start_time + "~" + start_time);
      }
    });
    mBinding.rcyRecharge.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore() {
        // Page size is taken as 10. For a total of 15, page 1 passes (15 >= 10) and loads page 2;
        // page 2 then fails (15 < 20) and the footer shows that no more data exists.
        if (mtotalCount >= (page * 10)) {
          page = page + 1;
          getP().sendRecharge(page, start_time + "~" + start_time);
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
    // Must come after the listeners are attached so that the refresh it starts runs onRefresh and
    // requests page 1.
    mBinding.rcyRecharge.refresh();
  }

  public static void launch(Activity activity) {
    Router.newIntent(activity).to(TeamYesterdayListActivity.class).launch();
  }

  @Override
  public void clickVibrator(View v) {
    // Only the close button finishes the screen; other clicks are ignored.
    switch (v.getId()) {
      case R.id.iv_close:
        finish();
        break;
    }
  }

  @Override
  public TeamYesterdayListP newP() {
    return new TeamYesterdayListP();
  }

  /**
   * Handles one page: on page 1 the old rows are cleared first, new rows are appended, and the
   * adapter is rebuilt from the whole accumulated list rather than just the new rows.
   */
  public void sendSuccess(TeamDetailed mTeamDetailed) {
    if (page == 1) {
      listBeanList1.clear();
      mTeamTodayAdapter.clear();
      mLRecyclerViewAdapter.notifyDataSetChanged();
    }
    mtotalCount = mTeamDetailed.getTotal_count();
    List<TeamDetailed.DataDTO> mlist = new ArrayList<>();
    for (int i = 0; i < mTeamDetailed.getData().size(); i++) {
      TeamDetailed.DataDTO mDataDTO = new TeamDetailed.DataDTO();
      mDataDTO = mTeamDetailed.getData().get(i);
      listBeanList1.add(mDataDTO);
      mlist.add(mDataDTO);
    }
    mTeamTodayAdapter.clear();
    mTeamTodayAdapter.addAll(listBeanList1);
    // Ends the refresh or load-more with the total row count held so far.
    mBinding.rcyRecharge.refreshComplete(listBeanList1.size());
    mLRecyclerViewAdapter.notifyDataSetChanged();
    // When the list is empty the empty view is shown instead, and tapping it triggers another
    // refresh.
    if (listBeanList1.size() > 0) {
      mBinding.emptyView.getRoot().setVisibility(View.GONE);
      mBinding.rcyRecharge.setVisibility(View.VISIBLE);
    } else {
      mBinding.emptyView.getRoot().setVisibility(View.VISIBLE);
      mBinding.rcyRecharge.setVisibility(View.GONE);
    }
  }

  public void information(TeamMainModel infrmation) {
    // Shows the member's details with the flag stored on item click; the two copy buttons pass the
    // phone number or invite code to copy and then show a confirmation message.
    DialogUtil.detailedDialog(TeamYesterdayListActivity.this, infrmation, has_authed_douyin, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        switch (v.getId()) {
          case R.id.tv_phone_fz:
            copy(infrmation.getPhone() + "");
            showTs("复制成功");
            break;
          case R.id.tv_code_fz:
            copy(infrmation.getInvite_code() + "");
            showTs("复制成功");
            break;
        }
      }
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cleared only when it still refers to this instance, so a newer instance's reference is not
    // lost.
    if (mContext == this) {
      mContext = null;
    }
  }
}
