/*
 * Shows one feedback thread as a list of its original message and replies, with a button to add to
 * the thread. The thread is not passed in the launch intent; it arrives as an OpinionList.DataDTO
 * on the "OpinionDetailedActivity" bus channel, whose handler clears the list and asks the
 * presenter for that thread's logs by id. sendSuccess turns the fetched OpinionDetailed into rows
 * and redraws them. A non-null value on the "opinion_submit" channel reloads the same thread by
 * the stored id, so dataDTO has to be set first.
 */
package com.ts.tuishan.ui.opinion;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.ts.router.Router;
import com.ts.tuishan.R;
import com.ts.tuishan.adapter.OpinionDetailedAdapter;
import com.ts.tuishan.base.BaseActivity;
import com.ts.tuishan.databinding.ActivityOpinionDetailedLayoutBinding;
import com.ts.tuishan.model.OpinionDetailed;
import com.ts.tuishan.model.OpinionList;
import com.ts.tuishan.model.TeamMainModel;
import com.ts.tuishan.present.opinion.OpinionDetailedP;
import com.ts.tuishan.util.DialogUtil;
import com.ts.tuishan.util.LiveDataBus;

import java.util.ArrayList;
import java.util.List;

public class OpinionDetailedActivity extends BaseActivity<OpinionDetailedP> {
    private ActivityOpinionDetailedLayoutBinding mBinding;
    /**
     * Static handle to the live instance, set in initData and cleared in onDestroy only while it
     * still points here.
     */
    public static OpinionDetailedActivity mContext;
    private OpinionDetailedAdapter mOpinionDetailedAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Rows backing the adapter; sendSuccess only appends, so each reload has to clear it first, as
     * both bus handlers do.
     */
    private List<OpinionDetailed.RevertsDTO> listBeanList1 = new ArrayList<>();
    private int page = 1;
    private int mtotalCount = 0;

    private String start_time = "";
    private String end_time = "";
    private Integer has_authed_douyin = 0;
    private TeamMainModel userInformation;
    /**
     * Thread last received from the bus; its id drives the reload after a submit and is handed to
     * the submit screen.
     */
    private OpinionList.DataDTO dataDTO;

    @SuppressLint("NonConstantResourceId")
    @Override
    public void clickVibrator(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_ok:
                // dataDTO is set only when the "OpinionDetailedActivity" event arrives, so tapping
                // submit before that event has been delivered does nothing.
                if (dataDTO != null) {
                    OpinionSubmitActivity.launch(context,dataDTO.getId());
                }
                break;
        }
    }

    @Override
    public OpinionDetailedP newP() {
        return new OpinionDetailedP();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        mBinding = ActivityOpinionDetailedLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        ImmersionBar.with(this).navigationBarColor(R.color.white)
                .keyboardEnable(false)
                .init();
        init();
    }

    public void init() {
        mBinding.icTitle.tvOkAccount.setText("提交反馈");
        mBinding.tvOk.setOnClickListener(this);
        mBinding.icTitle.ivClose.setOnClickListener(this);
        mBinding.rcyRecharge.setLayoutManager(new LinearLayoutManager(context));
        mOpinionDetailedAdapter = new OpinionDetailedAdapter(this);
        // listBeanList1 is still empty at this point; rows arrive later through sendSuccess.
        mOpinionDetailedAdapter.addAll(listBeanList1);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mOpinionDetailedAdapter);
        mBinding.rcyRecharge.setAdapter(mLRecyclerViewAdapter);
        mBinding.rcyRecharge.setRefreshProgressStyle(23);
        mBinding.rcyRecharge.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mBinding.rcyRecharge.setLoadingMoreProgressStyle(22);
        // Pull-to-refresh and load-more are both off, so the list changes only through the bus
        // handlers and sendSuccess, not through gestures.
        mBinding.rcyRecharge.setPullRefreshEnabled(false);
        mBinding.rcyRecharge.setLoadMoreEnabled(false);
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

        });
        mBinding.rcyRecharge.setHeaderViewColor(R.color.colorAccent, R.color.color_6D737E, R.color.white);
        mBinding.rcyRecharge.setFooterViewColor(R.color.colorAccent, R.color.color_6D737E, R.color.white);
        mBinding.rcyRecharge.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");

        // Clearing the rows and the adapter before the request keeps sendSuccess, which appends,
        // from stacking a new thread under the old one.
        LiveDataBus.getInstance().with("OpinionDetailedActivity", OpinionList.DataDTO.class)
                .observe(this, new Observer<OpinionList.DataDTO>() {
                    @Override
                    public void onChanged(OpinionList.DataDTO myWithdrawalList) {
                        if (myWithdrawalList != null) {
                            listBeanList1.clear();
                            mOpinionDetailedAdapter.clear();
                            mLRecyclerViewAdapter.notifyDataSetChanged();
                            page = 1;
                            getP().getLogs(myWithdrawalList.getId());
                            dataDTO = myWithdrawalList;
                        }
                    }
                });
        // A submit made elsewhere (from the list) is still held; it is not one for this thread.
        LiveDataBus.getInstance().with("opinion_submit", String.class).setValue(null);
        // Runs after a reply is submitted: it refetches the same thread through dataDTO's id,
        // clearing first for the same reason as above.
        LiveDataBus.getInstance().with("opinion_submit", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String myWithdrawalList) {
                        if (myWithdrawalList != null) {
                            listBeanList1.clear();
                            mOpinionDetailedAdapter.clear();
                            mLRecyclerViewAdapter.notifyDataSetChanged();
                            page = 1;
                            getP().getLogs(dataDTO.getId());

                        }
                    }
                });

    }

    /**
     * Opens the screen with no extras; nothing loads until the thread is sent on the
     * "OpinionDetailedActivity" channel.
     */
    public static void launch(Activity context) {
        Router.newIntent(context)
                .to(OpinionDetailedActivity.class)
                .launch();

    }

    /**
     * Rows are every reply in server order, followed by the original message copied into a
     * RevertsDTO with content as reason and user_name as admin_name. For a thread with two
     * replies, the rows become reply 0, reply 1, original. The adapter is then refilled from
     * listBeanList1, and refreshComplete ends the list's refresh state with the row count.
     */
    public void sendSuccess(OpinionDetailed data) {
        List<OpinionDetailed.RevertsDTO> detailedList = new ArrayList<>();
        OpinionDetailed.RevertsDTO revertsDTO = new OpinionDetailed.RevertsDTO();
        revertsDTO.setReason(data.getContent());
        revertsDTO.setCreated_at(data.getCreated_at());
        revertsDTO.setAvatar(data.getAvatar());
        revertsDTO.setImages(data.getImages());
        revertsDTO.setAdmin_name(data.getUser_name());
        for (int j = 0; j < data.getReverts().size(); j++) {
            OpinionDetailed.RevertsDTO revertsDTO1 = new OpinionDetailed.RevertsDTO();
            revertsDTO1 = data.getReverts().get(j);
            listBeanList1.add(revertsDTO1);
            detailedList.add(revertsDTO1);
        }
        listBeanList1.add(revertsDTO);
        mOpinionDetailedAdapter.clear();
        mOpinionDetailedAdapter.addAll(listBeanList1);
        mBinding.rcyRecharge.refreshComplete(listBeanList1.size());
        mLRecyclerViewAdapter.notifyDataSetChanged();


    }

    /**
     * Shows a details dialog for the given user; its two copy buttons copy the phone and the
     * invite code, and string concatenation turns each value, null included, into text.
     */
    public void information(TeamMainModel information) {
        DialogUtil.detailedDialog(this, information, has_authed_douyin, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                switch (id) {
                    case R.id.tv_phone_fz:
                        copy("" + information.getPhone());
                        break;
                    case R.id.tv_code_fz:
                        copy("" + information.getInvite_code());
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // After teardown the submit channel is reset to null; postValue applies this later on the
        // main thread, so the last submit value is not left on the channel.
        super.onDestroy();
        //销毁
        LiveDataBus.getInstance().with("opinion_submit", String.class)
                .postValue(null);
        // Clears the static handle only if no newer instance has replaced it.
        if (mContext == this) {
            mContext = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_opinion_detailed_layout;
    }
}
