/*
 * Shows a detail screen for one live stream: a pull-to-refresh, paged list of LiveDetailed items
 * under a header view that describes the stream. The stream arrives on the "liveId" LiveDataBus
 * channel. Each delivery stores it in dataDTO, fills the header and starts a list refresh. Refresh
 * resets paging and asks the LiveListNewP presenter for page 1, and load-more asks for further
 * pages of ten until total_count is reached. sendSuccess(LiveDetailed) merges each returned page
 * into the list, while the two header buttons call shareinfo, whose result is shown by
 * sendSuccess(LiveCopyModel,int).
 */
package com.ts.tuishan.ui.live;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.ts.router.Router;
import com.ts.tuishan.R;
import com.ts.tuishan.adapter.LiveDetailedAdapter;
import com.ts.tuishan.base.BaseActivity;
import com.ts.tuishan.databinding.ActivityLiveDetailedNewLayoutBinding;
import com.ts.tuishan.model.LiveCopyModel;
import com.ts.tuishan.model.LiveDetailed;
import com.ts.tuishan.model.LiveModel;
import com.ts.tuishan.present.live.LiveListNewP;
import com.ts.tuishan.ui.login.LoginActivity;
import com.ts.tuishan.util.ConfigUtil;
import com.ts.tuishan.util.DialogUtil;
import com.ts.tuishan.util.ImageUtil;
import com.ts.tuishan.util.LiveDataBus;
import com.ts.tuishan.widget.DrawableCenterTextView;
import com.ts.tuishan.widget.MyImageView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class LiveDetailedNewActivity extends BaseActivity<LiveListNewP> {
    private ActivityLiveDetailedNewLayoutBinding mBinding;
    private LiveDetailedAdapter mTeamTodayAdapter;
    /**
     * Static handle to the current instance, used as the Glide and ImageUtil context in the bus
     * observer; onDestroy clears it only while it still points at this instance.
     */
    public static LiveDetailedNewActivity mContext;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Every item loaded since the last refresh, across all pages; the adapter is refilled from
     * this list after each page arrives.
     */
    private  List<LiveDetailed.DataDTO>  listBeanList1=new ArrayList<>();
    /**
     * One-based page number; reset to 1 on refresh and incremented before each load-more request.
     */
    private int page = 1;
    /**
     * Total item count from the last response, compared with page*10 to decide whether another
     * page exists.
     */
    private int mtotalCount = 0;
    private View headView;//头部
    private TextView tv_title;

    private MyImageView iv_head,iv_live;
    private Banner mBanner;
    private TextView tv_content,tv_title1;
    private MyImageView iv_head1;
    private LinearLayout ll_live,ll_title;
    private DrawableCenterTextView tv_live_no;

    private int position=-1;
    private LiveModel.DataDTO  dataDTO;
    @Override
    public void initData(Bundle savedInstanceState) {
        // Set before the bus observer is registered, because the observer loads images with
        // mContext.
        LiveDetailedNewActivity.mContext = this;
        mBinding = ActivityLiveDetailedNewLayoutBinding.inflate(getLayoutInflater());
        ImmersionBar.setTitleBar(this, mBinding.titleBar.toolbar);
        setContentView(mBinding.getRoot());
        ImmersionBar.with(this).navigationBarColor(R.color.white)//导航栏颜色
                .keyboardEnable(false)//不处理软键盘
                .init();//必须调用该方法
        init();
        // Registers the stream observer; the header fields it writes to are only assigned further
        // down in this method.
        liveDataBus();
        //设置布局管理器
        mBinding.list.setLayoutManager(new LinearLayoutManager(context));
        //初始化Adapter
        mTeamTodayAdapter = new LiveDetailedAdapter(this);
        // The backing list is still empty here, so the adapter starts with no rows.
        mTeamTodayAdapter.addAll(listBeanList1);
        // The wrapper adds the header, refresh and footer rows around the items of
        // mTeamTodayAdapter.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mTeamTodayAdapter);

        //设置Adapter
        mBinding.list.setAdapter(mLRecyclerViewAdapter);

        //创建头
        headView = LayoutInflater.from(this).inflate(R.layout.item_home_detailed_title_new_layout,(ViewGroup) mBinding.list.getParent(), false);
        tv_title=headView.findViewById(R.id.tv_title);
        iv_head=headView.findViewById(R.id.iv_head);
        ll_live=headView.findViewById(R.id.ll_live);
        tv_live_no=headView.findViewById(R.id.tv_live_no);
        ll_title=headView.findViewById(R.id.ll_title);

        tv_content=headView.findViewById(R.id.tv_content);
        tv_title1=headView.findViewById(R.id.tv_title1);
        iv_head1=headView.findViewById(R.id.iv_head1);
        iv_live=headView.findViewById(R.id.iv_live);
        mLRecyclerViewAdapter.addHeaderView(headView);


        //设置下拉刷新Progress的样式
        mBinding.list.setRefreshProgressStyle(23);

        //设置下拉刷新箭头
        mBinding.list.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);

        // The activity itself is the listener; clickVibrator branches on these ids.
        headView.findViewById(R.id.tv_preservation).setOnClickListener(this);
        headView.findViewById(R.id.tv_share).setOnClickListener(this);

        mBinding.list.setLoadingMoreProgressStyle(22);

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });

        mBinding.list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                listBeanList1.clear();
                mTeamTodayAdapter.clear();
                mLRecyclerViewAdapter.notifyDataSetChanged();
                page=1;
                // Uses the id of the stream last delivered on the bus.
                getP().sendRecharge(page,dataDTO.getId());

            }
        });
        mBinding.list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //加载更多
                if (mtotalCount >= (page * 10)) {
                    page++;
                    getP().sendRecharge(page,dataDTO.getId());
                } else {
                    mBinding.list.setNoMore(true);
                }
            }
        });

        mBinding.list.setHeaderViewColor(R.color.colorAccent, R.color.color_6D737E, R.color.white);
        mBinding.list.setFooterViewColor(R.color.colorAccent, R.color.color_6D737E, R.color.white);
        // Footer texts for loading, end of list, and network error with tap to retry.
        mBinding.list.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");



    }

    /**
     * Opens the screen with no extras; the stream to show is sent separately on the "liveId" bus
     * channel.
     */
    public static void launch(Activity activity){
        Router.newIntent(activity).to(LiveDetailedNewActivity.class).launch();
    }

    @Override
    public void clickVibrator(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_preservation:
                // An empty token means the user is logged out, so a dialog is shown whose confirm
                // button opens the login screen.
                if(ConfigUtil.SERVER_TOKEN.equals("")){
                    DialogUtil.showTipsDialog(LiveDetailedNewActivity.this, "提示", "您还未登录账号，请前往登录！",
                            new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            switch (view.getId()) {
                                case R.id.tv_confirm:
                                    LoginActivity.launch(context);
                                    break;
                                default:
                                    break;
                            }

                        }
                    });
                }else {
                    // Type 1 is passed through, so sendSuccess(LiveCopyModel,int) shows the copy
                    // password.
                    getP().shareinfo(dataDTO.getId()+"",1);
                }
                break;
            case R.id.tv_share:
                if(ConfigUtil.SERVER_TOKEN.equals("")){
                    DialogUtil.showTipsDialog(LiveDetailedNewActivity.this, "提示", "您还未登录账号，请前往登录！",
                            new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            switch (view.getId()) {
                                case R.id.tv_confirm:
                                    LoginActivity.launch(context);
                                    break;
                                default:
                                    break;
                            }

                        }
                    });
                }else {
                    // Type 2 makes sendSuccess(LiveCopyModel,int) show the deep link instead.
                    getP().shareinfo(dataDTO.getId()+"",2);

                }
                break;
            default:
                break;
        }
    }

    @Override
    public LiveListNewP newP() {
        return new LiveListNewP();
    }

    /**
     * 直播详情传递
     */
    public void liveDataBus() {
        LiveDataBus.getInstance().with("liveId", LiveModel.DataDTO.class)
                .observe(this, new Observer<LiveModel.DataDTO>() {
                    @Override
                    public void onChanged(LiveModel.DataDTO dataDTO) {
                        // Null deliveries are ignored, leaving the previous stream and list in
                        // place.
                        if (dataDTO != null) {
                            // Stored before refresh() so the refresh listener requests pages for
                            // this stream's id.
                            LiveDetailedNewActivity.this.dataDTO=dataDTO;
                            mBinding.list.refresh();
                            // A null status or "1" shows the not-live label and hides the live
                            // block; any other status, such as "2", does the reverse.
                            if(LiveDetailedNewActivity.this.dataDTO.getStatus()==null){

                                // String concatenation turns a null name into the text "null".
                                tv_title.setText(""+LiveDetailedNewActivity.this.dataDTO.getDouyin_name());
                                tv_live_no.setVisibility(View.VISIBLE);
                                ll_live.setVisibility(View.GONE);
                            }else if(LiveDetailedNewActivity.this.dataDTO.getStatus().equals("1")){
                                tv_title.setText(""+LiveDetailedNewActivity.this.dataDTO.getDouyin_name());
                                tv_live_no.setVisibility(View.VISIBLE);
                                ll_live.setVisibility(View.GONE);
                            }else {
                                tv_title.setText(""+LiveDetailedNewActivity.this.dataDTO.getDouyin_name());
                                tv_live_no.setVisibility(View.GONE);
                                ll_live.setVisibility(View.VISIBLE);
                            }

                            ImageUtil.circularImage(mContext, LiveDetailedNewActivity.this.dataDTO.getDouyin_avatar(), R.drawable.icon_picture, iv_head);
                            ImageUtil.loadImage(mContext, LiveDetailedNewActivity.this.dataDTO.getLive_cover(), R.drawable.icon_picture, iv_head1);
                            tv_title1.setText(""+LiveDetailedNewActivity.this.dataDTO.getName());
                            tv_content.setText(""+LiveDetailedNewActivity.this.dataDTO.getDescription());
                            Glide.with(mContext).load(R.drawable.liveing).into(iv_live);

                            // The avatar is loaded a second time as a Bitmap so it can become the
                            // background of ll_title.
                            Glide.with(LiveDetailedNewActivity.this).asBitmap().load(LiveDetailedNewActivity.this.dataDTO.getDouyin_avatar()).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                                    BitmapDrawable bit=new BitmapDrawable(resource);
                                    ll_title.setBackground(bit);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Takes one page of results: it updates the total, appends the items, and then syncs the
     * adapter and the list's refresh state.
     */
    public void sendSuccess(LiveDetailed content){
        List<LiveDetailed.DataDTO> title = new ArrayList<>();

        // Overwritten by each page, so the load-more check always uses the latest total.
        mtotalCount =  content.getTotal_count();

        for (int i=0;i<content.getData().size();i++){
            LiveDetailed.DataDTO dataDTO=new LiveDetailed.DataDTO();
            dataDTO=content.getData().get(i);
            // Appended, not replaced, so earlier pages stay in the list until a refresh clears it.
            listBeanList1.add(dataDTO);
            title.add(dataDTO);
        }
        // The adapter is cleared and refilled with the full list so that it mirrors listBeanList1
        // exactly and holds no duplicates.
        mTeamTodayAdapter.clear();
        mTeamTodayAdapter.addAll(listBeanList1);
        // Passes the total number of loaded items to end the refresh or load-more state.
        mBinding.list.refreshComplete(listBeanList1.size());
        mLRecyclerViewAdapter.notifyDataSetChanged();

    }

    /**
     * type is the value sent with shareinfo: 1 shows the copy password, and any other value shows
     * the deep link.
     */
    public void sendSuccess(LiveCopyModel content,int type){
        if(type==1){
            showTs("复制"+content.getDy_password());
        }else{
            showTs("打开"+content.getDy_deeplink());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_detailed_new_layout;
    }

    public void init() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer instance may already have replaced mContext, so the field is cleared only when
        // it still refers to this one.
        if (mContext == this) {
            mContext = null;
        }
    }

}
