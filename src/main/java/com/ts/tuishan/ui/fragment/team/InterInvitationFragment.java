/*
 * Lists the indirect team with pull-to-refresh and load-more, always passing 2 as the second
 * argument of each page request. init builds the list, requests the first page directly when no
 * rows are held, and attaches refresh, load-more and row-click handlers. Pages return through
 * sendSuccess, which appends to listBeanList1 and refills the adapter. A row click saves that
 * member's authorization flag and requests details, which arrive in information and open a dialog
 * with copy buttons.
 */
package com.ts.tuishan.ui.fragment.team;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.ts.tuishan.R;
import com.ts.tuishan.adapter.TeamTodayAdapter;
import com.ts.tuishan.base.BaseFragment;
import com.ts.tuishan.databinding.FragmentFundLayoutBinding;
import com.ts.tuishan.model.TeamDetailed;
import com.ts.tuishan.model.TeamMainModel;
import com.ts.tuishan.present.team.InterInvitationP;
import com.ts.tuishan.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 间接团队
 */
public class InterInvitationFragment extends BaseFragment<InterInvitationP> {

    private FragmentFundLayoutBinding mBinding;
    private TeamTodayAdapter mTeamTodayAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Holds rows loaded since the last refresh; only onRefresh clears it.
     */
    private List<TeamDetailed.DataDTO> listBeanList1 = new ArrayList<>();
    private int page=1;
    /**
     * Total reported by the last response; together with page it decides whether load-more sends
     * another request.
     */
    private int mtotalCount=0;
    private int position = -1;
    /**
     * Written on row click and read by information, so it always matches the last tapped row.
     */
    private int has_authed_douyin = 0;

    @Override
    public InterInvitationP newP() {
        return new InterInvitationP();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fund_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentFundLayoutBinding.inflate(inflater);
        getCalendarTime();
        init();
        return mBinding.getRoot();
    }

    public void init(){
        mBinding.rcyRecharge.refresh();
        // The first page is only requested when the list is empty, and the refresh listener is not
        // yet attached at this point.
        if (listBeanList1.size()==0){
            getP().sendRecharge(page,2);
        }
        mBinding.rcyRecharge.setLayoutManager(new LinearLayoutManager(context));
        mTeamTodayAdapter=new TeamTodayAdapter(context);
        mTeamTodayAdapter.addAll(listBeanList1);
        mLRecyclerViewAdapter=new LRecyclerViewAdapter(mTeamTodayAdapter);
        mBinding.rcyRecharge.setAdapter(mLRecyclerViewAdapter);
        mBinding.rcyRecharge.setRefreshProgressStyle(23);
        mBinding.rcyRecharge.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mBinding.rcyRecharge.setLoadingMoreProgressStyle(22);
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The row's flag is stored before the request because the detail response does not
                // carry it back to this fragment.
                has_authed_douyin = listBeanList1.get(position).getHas_authed_douyin();
                getP().sendInformation(listBeanList1.get(position).getId()+"");
            }
        });
        mBinding.rcyRecharge.refresh();
        mBinding.rcyRecharge.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Old rows are cleared before page 1 is requested, since sendSuccess always
                // appends.
                listBeanList1.clear();
                mTeamTodayAdapter.clear();
                mLRecyclerViewAdapter.notifyDataSetChanged();
                page=1;
                getP().sendRecharge(page,2);
            }
        });
        mBinding.rcyRecharge.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For a total of 30, loading continues through page 3, since 30 >= 30, and stops
                // after that; a total of 0 stops at once.
                if(mtotalCount>=(page*10)) {
                    page++;
                    getP().sendRecharge(page,2);
                }else {
                    mBinding.rcyRecharge.setNoMore(true);
                }
            }
        });
        mBinding.rcyRecharge.setHeaderViewColor(R.color.colorAccent,R.color.color_6D737E ,R.color.white);
        mBinding.rcyRecharge.setFooterViewColor(R.color.colorAccent,R.color.color_6D737E,R.color.color_F9F9F9);
        mBinding.rcyRecharge.setFooterViewHint("拼命加载中","我是有底线的","网络不给力啊，点击再试一次吧");
    }

    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * The adapter is emptied and refilled with every stored row, and refreshComplete receives that
     * running total.
     */
    public void sendSuccess(TeamDetailed data) {
        mtotalCount = data.getTotal_count();
        for (int i=0;i<data.getData().size();i++){
            TeamDetailed.DataDTO beanList;
            beanList=new TeamDetailed.DataDTO();
            beanList=data.getData().get(i);
            listBeanList1.add(beanList);
        }
        mTeamTodayAdapter.clear();
        mTeamTodayAdapter.addAll(listBeanList1);
        mBinding.rcyRecharge.refreshComplete(listBeanList1.size());
        notifyDataSetChanged();
    }

    public void information(TeamMainModel teamMainModel){
        // The dialog's copy buttons copy the phone or invite code with no confirmation message;
        // other view ids do nothing.
        DialogUtil.detailedDialog(context,teamMainModel,
                has_authed_douyin, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()){
                            case R.id.tv_phone_fz:
                                copy(""+teamMainModel.getPhone());
                                break;
                            case R.id.tv_code_fz:
                                copy(""+teamMainModel.getInvite_code());
                                break;
                        }
                    }
                });
    }
}
