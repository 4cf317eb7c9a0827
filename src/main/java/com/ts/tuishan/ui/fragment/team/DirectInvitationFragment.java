/*
 * Lists directly invited team members with pull-to-refresh and load-more, always passing 1 as the
 * second argument of every page request. init builds the list, requests the first page directly
 * when nothing is held yet, and attaches refresh, load-more and item-click handlers. The presenter
 * returns pages through sendSuccess, which appends to listBeanList1 and refills the adapter.
 * Tapping a row saves its authorization flag and asks for member details, which come back through
 * information and open a dialog. A "team_invitation" bus message carrying a row index opens that
 * member's invitation list.
 */
package com.ts.tuishan.ui.fragment.team;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.ts.tuishan.R;
import com.ts.tuishan.adapter.TeamInvitationAdapter;
import com.ts.tuishan.base.BaseFragment;
import com.ts.tuishan.databinding.FragmentFundLayoutBinding;
import com.ts.tuishan.model.TeamDetailed;
import com.ts.tuishan.model.TeamMainModel;
import com.ts.tuishan.present.team.DirectInvitationP;
import com.ts.tuishan.ui.team.TeamInvitationListActivity;
import com.ts.tuishan.util.DialogUtil;
import com.ts.tuishan.util.LiveDataBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 直接邀请
 */
public class DirectInvitationFragment extends BaseFragment<DirectInvitationP> {

    private FragmentFundLayoutBinding mBinding;
    private TeamInvitationAdapter mTeamInvitationAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Rows loaded since the last refresh; sendSuccess only appends, so onRefresh must clear it
     * first.
     */
    private List<TeamDetailed.DataDTO> listBeanList1 = new ArrayList<>();
    private int page=1;
    /**
     * Total count from the last response, compared against page * 10 to decide on load-more.
     */
    private int mtotalCount=0;
    private int position = -1;
    /**
     * Set on row click and read later by information, so the dialog shows the flag of the row that
     * was tapped.
     */
    private int has_authed_douyin = 0;

    @Override
    public DirectInvitationP newP() {
        return new DirectInvitationP();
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
        // The first page is requested directly when no rows are held; the refresh listener is not
        // attached until further down.
        if (listBeanList1.size()==0){
            getP().sendRecharge(page,1);
        }
        mBinding.rcyRecharge.setLayoutManager(new LinearLayoutManager(context));
        mTeamInvitationAdapter=new TeamInvitationAdapter(context);
        mTeamInvitationAdapter.addAll(listBeanList1);
        mLRecyclerViewAdapter=new LRecyclerViewAdapter(mTeamInvitationAdapter);
        mBinding.rcyRecharge.setAdapter(mLRecyclerViewAdapter);
        mBinding.rcyRecharge.setRefreshProgressStyle(23);
        mBinding.rcyRecharge.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mBinding.rcyRecharge.setLoadingMoreProgressStyle(22);
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The flag is saved before the detail request because the response handler
                // receives only the model and needs this value.
                has_authed_douyin = listBeanList1.get(position).getHas_authed_douyin();
                getP().sendInformation(listBeanList1.get(position).getId()+"");
            }
        });
        mBinding.rcyRecharge.refresh();
        mBinding.rcyRecharge.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Rows are cleared here, before the request, because sendSuccess never clears on
                // page 1.
                listBeanList1.clear();
                mTeamInvitationAdapter.clear();
                mLRecyclerViewAdapter.notifyDataSetChanged();
                page=1;
                getP().sendRecharge(page,1);
            }
        });
        mBinding.rcyRecharge.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With a total of 15, page 1 gives 15 >= 10 and requests page 2; page 2 gives 15 <
                // 20 and shows the no-more footer.
                if(mtotalCount>=(page*10)) {
                    page++;
                    getP().sendRecharge(page,1);
                }else {
                    mBinding.rcyRecharge.setNoMore(true);
                }
            }
        });
        mBinding.rcyRecharge.setHeaderViewColor(R.color.colorAccent,R.color.color_6D737E ,R.color.white);
        mBinding.rcyRecharge.setFooterViewColor(R.color.colorAccent,R.color.color_6D737E,R.color.color_F9F9F9);
        mBinding.rcyRecharge.setFooterViewHint("拼命加载中","我是有底线的","网络不给力啊，点击再试一次吧");
        LiveDataBus.getInstance().with("team_invitation",String.class)
                .observe(getViewLifecycleOwner(), new Observer<String>() {
                    @Override
                    public void onChanged(String upId) {
                        if (upId != null){
                            // The posted string is parsed as an index into listBeanList1; a
                            // non-number or an index outside the loaded rows throws.
                            TeamInvitationListActivity.launch(context,listBeanList1.get(Integer.parseInt(upId)).getId());
                            // Posting null resets the bus value, so a later observer does not
                            // relaunch the screen; the null check above skips that reset.
                            LiveDataBus.getInstance().with("team_invitation",String.class).postValue(null);
                        }
                    }
                });
    }

    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Appends the new page to the stored rows, then rebuilds the adapter from the whole list and
     * reports the total loaded to refreshComplete.
     */
    public void sendSuccess(TeamDetailed data) {
        mtotalCount = data.getTotal_count();
        for (int i=0;i<data.getData().size();i++){
            TeamDetailed.DataDTO beanList;
            beanList=new TeamDetailed.DataDTO();
            beanList=data.getData().get(i);
            listBeanList1.add(beanList);
        }
        mTeamInvitationAdapter.clear();
        mTeamInvitationAdapter.addAll(listBeanList1);
        mBinding.rcyRecharge.refreshComplete(listBeanList1.size());
        notifyDataSetChanged();
    }

    public void information(TeamMainModel teamMainModel1){
        // Both copy buttons copy the text and confirm with a toast; other clicks in the dialog are
        // ignored here.
        DialogUtil.detailedDialog(context,teamMainModel1,
                has_authed_douyin, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()){
                            case R.id.tv_phone_fz:
                                copy(""+teamMainModel1.getPhone());
                                showTs("复制成功");
                                break;
                            case R.id.tv_code_fz:
                                copy(""+teamMainModel1.getInvite_code());
                                showTs("复制成功");
                                break;
                        }
                    }
                });
    }
}
