/*
 * Shows a live-stream detail screen. A title bar and a header card are filled from a
 * LiveModel.DataDTO that arrives over LiveDataBus under the key "liveId", and below them sits a
 * paged list of LiveDetailed items fetched through the LiveListP presenter. When that object
 * arrives, the list starts a refresh, which resets to page 1 and requests items for its id.
 * Load-more asks for further pages while the reported total allows. Page results are handled by
 * sendSuccess(LiveDetailed), which accumulates items and rebuilds the adapter. dataDTO is assigned
 * only by the bus observer, so refresh, load-more and the share/save buttons all rely on it having
 * arrived first.
 */
package com.ts.tuishan.ui.live;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.ts.router.Router;
import com.ts.tuishan.R;
import com.ts.tuishan.adapter.LiveDetailedAdapter;
import com.ts.tuishan.base.BaseActivity;
import com.ts.tuishan.databinding.ActivityLiveDetailedLayoutBinding;
import com.ts.tuishan.model.LiveCopyModel;
import com.ts.tuishan.model.LiveDetailed;
import com.ts.tuishan.model.LiveModel;
import com.ts.tuishan.present.live.LiveListP;
import com.ts.tuishan.ui.login.LoginActivity;
import com.ts.tuishan.util.ConfigUtil;
import com.ts.tuishan.util.DialogUtil;
import com.ts.tuishan.util.ImageUtil;
import com.ts.tuishan.util.LiveDataBus;
import com.ts.tuishan.widget.MyImageView;

import java.util.ArrayList;
import java.util.List;

public class LiveDetailedActivity extends BaseActivity<LiveListP> {
    /**
     * Static handle to the current instance. It is set in initData, used as the Glide/ImageUtil
     * context in the bus observer, and cleared in onDestroy only while it still points to this
     * instance.
     */
    public static LiveDetailedActivity mContext;
    private ActivityLiveDetailedLayoutBinding mBinding;
    private LiveDetailedAdapter mTeamTodayAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;

    /**
     * Every item loaded so far across all pages. The adapter is cleared and refilled from this
     * list after each response.
     */
    private List<LiveDetailed.DataDTO> listBeanList1 = new ArrayList<>();
    private TextView tv_content;
    private TextView tv_title1;
    private MyImageView iv_head1;
    /**
     * 1-based page number of the last request. mtotalCount holds the total last reported by the
     * server and drives the load-more decision.
     */
    private int page = 1;
    private int mtotalCount = 0;
    private LiveModel.DataDTO dataDTO;
    private View headView;
    private int position = -1;

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        mBinding = ActivityLiveDetailedLayoutBinding.inflate(getLayoutInflater());
        ImmersionBar.setTitleBar(this, mBinding.titleBar.toolbar);
        setContentView(mBinding.getRoot());
        ImmersionBar.with(this).statusBarView(mBinding.view)
                .navigationBarColor(android.R.color.white)
                .autoDarkModeEnable(true, 0.2f)
                .init();
        init();
        liveDataBus();
        mBinding.list.setLayoutManager(new LinearLayoutManager(context));
        mTeamTodayAdapter = new LiveDetailedAdapter(this);
        mTeamTodayAdapter.addAll(listBeanList1);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mTeamTodayAdapter);
        mBinding.list.setAdapter(mLRecyclerViewAdapter);
        // The header is inflated with the list parent's layout params but not attached, because
        // addHeaderView places it inside the wrapped adapter.
        headView = LayoutInflater.from(this).inflate(R.layout.item_home_detailed_title_layout, (ViewGroup) mBinding.list.getParent(), false);
        mLRecyclerViewAdapter.addHeaderView(headView);
        tv_content = headView.findViewById(R.id.tv_content);
        tv_title1 = headView.findViewById(R.id.tv_title1);
        iv_head1 = headView.findViewById(R.id.iv_head1);
        mBinding.list.setRefreshProgressStyle(23);
        mBinding.list.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        // Save and share live in the header and the close button is in the title bar; all three
        // route through clickVibrator.
        headView.findViewById(R.id.tv_preservation).setOnClickListener(this);
        headView.findViewById(R.id.tv_share).setOnClickListener(this);
        mBinding.titleBar.ivClose.setOnClickListener(this);
        mBinding.list.setLoadingMoreProgressStyle(22);
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        mBinding.list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page to 1 makes sendSuccess discard the previously loaded items before
                // adding the new ones.
                page = 1;
                getP().sendRecharge(page, dataDTO.getId());
            }
        });
        mBinding.list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pages hold 10 items; stop once the total is reached
                if (mtotalCount >= page * 10) {
                    // Example: with a total of 25, loaded page 1 gives 25 >= 10, so page 2 is
                    // requested; 25 >= 20 requests page 3; then 25 >= 30 fails and the footer
                    // shows no more. With a total of exactly 20, page 3 is still requested because
                    // the test uses >=.
                    page++;
                    getP().sendRecharge(page, dataDTO.getId());
                } else {
                    mBinding.list.setNoMore(true);
                }
            }
        });
        mBinding.list.setHeaderViewColor(R.color.colorAccent, R.color.color_6D737E, R.color.transparent);
        mBinding.list.setFooterViewColor(R.color.colorAccent, R.color.color_6D737E, R.color.color_F9F9F9);
        mBinding.list.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(LiveDetailedActivity.class).launch();
    }

    @Override
    public void clickVibrator(View v) {
        switch (v.getId()) {
            case R.id.tv_share:
                // An empty server token counts as not logged in. The tips dialog opens the login
                // screen only when its confirm button is the view clicked.
                if (ConfigUtil.SERVER_TOKEN.equals("")) {
                    DialogUtil.showTipsDialog(LiveDetailedActivity.this, "提示", "您还未登录账号，请前往登录！", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int vId = view.getId();
                            if (vId == R.id.tv_confirm) {
                                LoginActivity.launch(context);
                            }
                        }
                    });
                } else {
                    // The id is turned into a string. The second argument is 2 for the share
                    // button and 1 for the save button below.
                    getP().shareinfo(dataDTO.getId() + "", 2);
                }
                break;
            case R.id.tv_preservation:
                if (ConfigUtil.SERVER_TOKEN.equals("")) {
                    DialogUtil.showTipsDialog(LiveDetailedActivity.this, "提示", "您还未登录账号，请前往登录！", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int vId = view.getId();
                            if (vId == R.id.tv_confirm) {
                                LoginActivity.launch(context);
                            }
                        }
                    });
                } else {
                    getP().shareinfo(dataDTO.getId() + "", 1);
                }
                break;
            // The close icon in the title bar just finishes the activity.
            case R.id.iv_close:
                finish();
                break;
        }
    }

    @Override
    public LiveListP newP() {
        return new LiveListP();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_detailed_layout;
    }

    public void sendSuccess(LiveCopyModel liveCopyModel, int currentPage) {

    }

    public void init() {

    }

    public void liveDataBus() {
        // Observes typed LiveModel.DataDTO values posted under "liveId" for as long as this
        // activity's lifecycle lasts. Null values are ignored, so the previous dataDTO stays in
        // place.
        LiveDataBus.getInstance().with("liveId", LiveModel.DataDTO.class).observe(this, new Observer<LiveModel.DataDTO>() {

            @Override
            public void onChanged(LiveModel.DataDTO dataDTO1) {
                if (dataDTO1 != null) {
                    dataDTO = dataDTO1;
                    // Starts a list refresh, which runs the refresh listener and so loads page 1
                    // for the id just received.
                    mBinding.list.refresh();
                    // A null status or "1" shows the not-live label with the plain name. Any other
                    // status appends the live suffix and shows the live layout. Concatenating with
                    // "" makes a null name display as "null" instead of throwing.
                    if (dataDTO.getStatus() == null) {
                        mBinding.tvTitle.setText("" + dataDTO.getDouyin_name());

                        mBinding.tvLiveNo.setVisibility(View.VISIBLE);
                        mBinding.llLive.setVisibility(View.GONE);
                    } else if (dataDTO.getStatus().equals("1")) {
                        mBinding.tvTitle.setText("" + dataDTO.getDouyin_name());
                        mBinding.tvLiveNo.setVisibility(View.VISIBLE);
                        mBinding.llLive.setVisibility(View.GONE);
                    } else {
                        mBinding.tvTitle.setText(dataDTO.getDouyin_name() + "直播中");
                        mBinding.tvLiveNo.setVisibility(View.GONE);
                        mBinding.llLive.setVisibility(View.VISIBLE);
                    }
                    // The title-bar avatar is loaded as a circle, while the header card shows the
                    // live cover, name and description.
                    ImageUtil.circularImage(LiveDetailedActivity.mContext, dataDTO.getDouyin_avatar(), R.drawable.icon_picture, mBinding.ivHead);
                    ImageUtil.loadImage(LiveDetailedActivity.mContext, dataDTO.getLive_cover(), R.drawable.icon_picture, iv_head1);
                    tv_title1.setText("" + dataDTO.getName());
                    tv_content.setText("" + dataDTO.getDescription());
                    // The same avatar is loaded again as a bitmap into mIv, with a different
                    // placeholder from the circular one above.
                    Glide.with(LiveDetailedActivity.this)
                            .asBitmap()
                            .load(dataDTO.getDouyin_avatar())
                            .apply(new RequestOptions().placeholder(R.drawable.icon_background))
                            .into(mBinding.mIv);
                    Glide.with(LiveDetailedActivity.mContext).load(R.drawable.liveing).into(mBinding.ivLive);

                }
            }
        });
    }

    public void sendSuccess(LiveDetailed liveDetailed) {
        // On page 1 the accumulated list and the adapter are emptied first, so a refresh replaces
        // the content instead of appending to it.
        if (page == 1) {
            listBeanList1.clear();
            mTeamTodayAdapter.clear();
            mLRecyclerViewAdapter.notifyDataSetChanged();
        }
        // The total is updated on every response, so the next load-more check uses the latest
        // count.
        mtotalCount = liveDetailed.getTotal_count();
        List<LiveDetailed.DataDTO> data = new ArrayList<>();
        for (int i = 0; i < liveDetailed.getData().size(); i++) {
            LiveDetailed.DataDTO dataDTO = new LiveDetailed.DataDTO();
            dataDTO = liveDetailed.getData().get(i);
            listBeanList1.add(dataDTO);
            data.add(dataDTO);
        }
        // The adapter is rebuilt from the full accumulated list, not just this page, so it always
        // mirrors listBeanList1.
        mTeamTodayAdapter.clear();
        mTeamTodayAdapter.addAll(listBeanList1);
        // The count passed here is the whole accumulated size, not the size of the page just
        // added.
        mBinding.list.refreshComplete(listBeanList1.size());
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The identity check keeps a newer instance's static reference from being cleared when an
        // older instance is destroyed later.
        if (mContext == this) {
            mContext = null;
        }
    }

}
