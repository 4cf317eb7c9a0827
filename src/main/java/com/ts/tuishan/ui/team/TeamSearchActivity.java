/*
 * Lets the user search team members by name or phone, shows the matches as a paged pull-to-refresh
 * list, and opens a detail dialog for a tapped row. Pressing Enter or the search button sorts the
 * trimmed input into invite_name or invite_phone and starts a refresh. Refresh and load-more send
 * the page number and both fields to the SearchListP presenter. sendSuccess takes each page of
 * results and information takes a member's details. The page, mtotalCount and listBeanList1 fields
 * carry the paging state between these callbacks, and the first refresh runs at the end of init
 * with both search fields empty.
 */
package com.ts.tuishan.ui.team;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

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
import com.ts.tuishan.databinding.ActivityTeamSearchLayoutBinding;
import com.ts.tuishan.model.TeamDetailed;
import com.ts.tuishan.model.TeamMainModel;
import com.ts.tuishan.present.team.SearchListP;
import com.ts.tuishan.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class TeamSearchActivity extends BaseActivity<SearchListP> {
    private ActivityTeamSearchLayoutBinding mBinding;
    /**
     * Static handle to the live instance, set in initData and cleared in onDestroy only while it
     * still refers to this activity.
     */
    public static TeamSearchActivity mContext;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * All records loaded so far across pages, in load order; item-click positions index into it,
     * so it must match the adapter's contents.
     */
    private List<TeamDetailed.DataDTO> listBeanList1 = new ArrayList<>();
    private int page = 1;
    private int mtotalCount = 0;
    private String start_time = "";
    /**
     * Name filter sent with every request; it is empty when the input was taken as a phone number.
     */
    private String invite_name = "";
    private String end_time = "";
    private TeamTodayAdapter mTeamTodayAdapter;
    private TeamMainModel userInformation;

    private Integer has_authed_douyin = 0;
    /**
     * Phone filter; it is set only for an 11-character input starting with "1", and is empty
     * otherwise.
     */
    private String invite_phone = "";

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        mBinding = ActivityTeamSearchLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .keyboardEnable(false)
                .init();
        init();
    }

    public void init() {
        mBinding.ivClose.setOnClickListener(this);
        mBinding.tvSearch.setOnClickListener(this);
        mBinding.emptyView.tvTips.setText("未查询到符合的数据");
        mBinding.rcyRecharge.setLayoutManager(new LinearLayoutManager(context));
        mBinding.rcyRecharge.setEmptyView(mBinding.emptyView.getRoot());
        // Tapping the empty view retries by starting a new refresh with the current filters.
        mBinding.emptyView.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.rcyRecharge.refresh();
            }
        });
        mTeamTodayAdapter = new TeamTodayAdapter(this);
        mTeamTodayAdapter.addAll(listBeanList1);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mTeamTodayAdapter);
        mBinding.rcyRecharge.setAdapter(mLRecyclerViewAdapter);
        mBinding.rcyRecharge.setRefreshProgressStyle(23);
        mBinding.rcyRecharge.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mBinding.rcyRecharge.setLoadingMoreProgressStyle(22);
        // Puts focus on the search box when the screen opens, so typing can start at once.
        mBinding.etSearch.setFocusable(true);
        mBinding.etSearch.setFocusableInTouchMode(true);
        mBinding.etSearch.requestFocus();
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
                // Both filters go with every page, and they change only when a search is
                // submitted, so load-more keeps the query of the last refresh.
                getP().sendRecharge(page, invite_name, invite_phone);
            }
        });
        mBinding.rcyRecharge.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Assumes ten rows per page: with 7 total and page 1 loaded, 7 >= 10 fails, so no
                // second page is asked for and the footer shows its no-more state.
                if (mtotalCount >= page * 10) {
                    page++;
                    getP().sendRecharge(page, invite_name, invite_phone);
                } else {
                    mBinding.rcyRecharge.setNoMore(true);
                }
            }
        });
        mBinding.rcyRecharge.setHeaderViewColor(R.color.colorAccent, R.color.color_6D737E, R.color.white);
        mBinding.rcyRecharge.setFooterViewColor(R.color.colorAccent, R.color.color_6D737E, R.color.white);
        mBinding.rcyRecharge.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");

        // The input manager must be set before search() installs the key listener, because that
        // listener uses it.
        manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        search();

        // The first load runs with both filters empty.
        mBinding.rcyRecharge.refresh();
    }

    /**
     * Input method service used to hide the soft keyboard when a search is submitted with Enter.
     */
    InputMethodManager manager;

    private void search() {
        mBinding.etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Acts only on key-down, so one Enter press starts one search rather than two.
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (manager.isActive()) {
                        manager.hideSoftInputFromWindow(mBinding.etSearch.getApplicationWindowToken(), 0);
                    }
                    invite_name = mBinding.etSearch.getText().toString().trim();
                    // Sorts the trimmed text: "12345678901" has 11 characters and starts with "1",
                    // so it becomes invite_phone and the name is cleared; "abc" or a 10-digit
                    // entry becomes invite_name and the phone is cleared; empty input sends both
                    // fields empty.
                    if (invite_name.length() > 0) {
                        if (invite_name.length() == 11) {
                            if(invite_name.substring(0,1).equals("1")){
                                invite_phone = mBinding.etSearch.getText().toString().trim();
                                invite_name = "";
                            }else{
                                invite_name = mBinding.etSearch.getText().toString().trim();
                                invite_phone = "";
                            }
                        }else{
                            invite_name = mBinding.etSearch.getText().toString().trim();
                            invite_phone = "";
                        }
                    } else {
                        invite_name = mBinding.etSearch.getText().toString().trim();
                        invite_phone = "";
                    }
                    // Refresh resets page to 1 and sends the new filters.
                    mBinding.rcyRecharge.refresh();
                }
                // Returning false lets the key event carry on to the field's normal handling.
                return false;
            }
        });
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(TeamSearchActivity.class)
                .launch();
    }

    @Override
    public void clickVibrator(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_search:
                // 搜索
                invite_name = mBinding.etSearch.getText().toString().trim();
                if (invite_name.length() > 0) {
                    if (invite_name.length() == 11) {
                        if(invite_name.substring(0,1).equals("1")){
                            invite_phone = mBinding.etSearch.getText().toString().trim();
                            invite_name = "";
                        }else{
                            invite_name = mBinding.etSearch.getText().toString().trim();
                            invite_phone = "";
                        }
                    }else{
                        invite_name = mBinding.etSearch.getText().toString().trim();
                        invite_phone = "";
                    }
                } else {
                    invite_name = mBinding.etSearch.getText().toString().trim();
                    invite_phone = "";
                }
                mBinding.rcyRecharge.refresh();
                break;
        }
    }


    @Override
    public SearchListP newP() {
        return new SearchListP();
    }

    // 列表
    public void sendSuccess(TeamDetailed userInformation) {
        // A first-page response replaces everything, so a new search never appends to the previous
        // query's rows.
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
        // The adapter is refilled with the full accumulated list each time, keeping it identical
        // to listBeanList1.
        mTeamTodayAdapter.clear();
        mTeamTodayAdapter.addAll(listBeanList1);
        // Passes the total row count so the list ends its refresh or load-more state.
        mBinding.rcyRecharge.refreshComplete(listBeanList1.size());
        mLRecyclerViewAdapter.notifyDataSetChanged();
        // The empty view, which says no matching data was found, is shown only when no rows have
        // been loaded.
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
        // Opens the member dialog with the flag saved at tap time; the copy buttons pass the
        // invite code or the phone to copy, and unlike the monthly list they show no toast.
        DialogUtil.detailedDialog(TeamSearchActivity.this, teamMainModel, has_authed_douyin, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_code_fz:
                        copy(teamMainModel.getInvite_code() + "");
                        break;
                    case R.id.tv_phone_fz:
                        copy(teamMainModel.getPhone() + "");
                        break;
                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_team_search_layout;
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
