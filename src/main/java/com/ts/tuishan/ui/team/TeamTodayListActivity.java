/*
 * Shows a paged list of team members added today, and a detail dialog for a tapped member. init
 * sets a same-day date range, connects the list's refresh, load-more and item-click callbacks to
 * the presenter, and then starts the first refresh. The presenter answers through sendSuccess with
 * each page of rows, and through information with one member's details. The page counter, total
 * count and accumulated row list are shared by these callbacks. page must be 1 before a fresh load
 * so that sendSuccess knows to replace the old rows.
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
import com.ts.tuishan.present.team.TeamTodayListP;
import com.ts.tuishan.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 今日新增列表
 */
public class TeamTodayListActivity extends BaseActivity<TeamTodayListP> {

  /**
   * Set in initData and cleared in onDestroy only while it still points at this instance.
   */
  public static TeamTodayListActivity mContext;
  private ActivityRechargeListLayoutBinding mBinding;
  private TeamTodayAdapter mTeamTodayAdapter;
  private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
  /**
   * Every row loaded so far across all pages; the adapter is cleared and refilled from this list
   * after each page.
   */
  private List<TeamDetailed.DataDTO> listBeanList1 = new ArrayList<>();
  /**
   * One-based number of the last requested page; 1 means the next response replaces the list
   * instead of extending it.
   */
  private int page = 1;
  /**
   * Total row count reported with the last response, compared against a page size of 10 to decide
   * whether another page exists.
   */
  private int mtotalCount = 0;
  private String start_time = "";
  private String end_time = "";
  /**
   * Flag from the last tapped row, held here until the detail response reaches information.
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
    // The date is joined with hyphens from mYear, mMonth and mDay after getCalendarTime; both ends
    // are the same day, so the query covers only today.
    start_time = mYear + "-" + mMonth + "-" + mDay;
    end_time = mYear + "-" + mMonth + "-" + mDay;
    mBinding.icTitle.tvOkAccount.setText("今日新增");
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
        // Saved before the request because information receives only the TeamMainModel; if two
        // rows are tapped quickly, the flag reflects the later tap.
        has_authed_douyin = listBeanList1.get(position).getHas_authed_douyin();
        getP().sendInformation(listBeanList1.get(position).getId() + "");
      }
    });
    mBinding.rcyRecharge.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Reset first so that sendSuccess clears the old rows when this page arrives.
        page = 1;
        // The date range goes to the presenter as the start and end joined by a tilde.
        getP().sendRecharge(page, start_time + "~" + end_time);
      }
    });
    mBinding.rcyRecharge.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore() {
        // Assumes 10 rows per page. With a total of 25, page 1 passes (25 >= 10) and page 2 passes
        // (25 >= 20), but page 3 fails (25 < 30), so the footer switches to its no-more-data
        // state.
        if (mtotalCount >= (page * 10)) {
          page = page + 1;
          getP().sendRecharge(page, start_time + "~" + end_time);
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
    // Called last, after every listener is attached, so the refresh it starts goes through
    // onRefresh and requests page 1.
    mBinding.rcyRecharge.refresh();
  }

  public static void launch(Activity activity) {
    Router.newIntent(activity).to(TeamTodayListActivity.class).launch();
  }

  @Override
  public void clickVibrator(View v) {
    // Only the close button is handled; clicks on any other view do nothing.
    switch (v.getId()) {
      case R.id.iv_close:
        finish();
        break;
    }
  }

  @Override
  public TeamTodayListP newP() {
    return new TeamTodayListP();
  }

  /**
   * Receives one page: on page 1 the old rows are dropped first, then the new rows are appended to
   * listBeanList1 and the adapter is refilled with the whole list, so the adapter always matches
   * listBeanList1.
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
    // Reports the finished refresh or load-more with the total number of rows now held.
    mBinding.rcyRecharge.refreshComplete(listBeanList1.size());
    mLRecyclerViewAdapter.notifyDataSetChanged();
    // With no rows the empty view replaces the list, and tapping it starts another refresh.
    if (listBeanList1.size() > 0) {
      mBinding.emptyView.getRoot().setVisibility(View.GONE);
      mBinding.rcyRecharge.setVisibility(View.VISIBLE);
    } else {
      mBinding.emptyView.getRoot().setVisibility(View.VISIBLE);
      mBinding.rcyRecharge.setVisibility(View.GONE);
    }
  }

  public void information(TeamMainModel infrmation) {
    // Opens the detail dialog with the flag saved on item click; each copy button passes the phone
    // number or invite code to copy and then shows a confirmation message.
    DialogUtil.detailedDialog(TeamTodayListActivity.this, infrmation, has_authed_douyin, new View.OnClickListener() {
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
    // Cleared only if it still refers to this instance, so a newer instance's reference is kept.
    if (mContext == this) {
      mContext = null;
    }
  }
}
