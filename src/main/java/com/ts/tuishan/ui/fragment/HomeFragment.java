/*
 * Home screen that shows a paged list of live items in a pull-to-refresh LRecyclerView, with an
 * image banner in its header and a title bar whose colour follows the banner. init sets up the
 * bars, asks the presenter for page 1 and for the banner images, and wires refresh, load-more and
 * item clicks. Results come back through sendSuccess for the list and rotationImg for the banner.
 * The shared page field decides whether a result replaces the list or is appended to it. bunner
 * starts a Handler loop that reads the banner's current item every 3 seconds and recolours the
 * title, and it stops once onDestroy clears isRegister.
 */
package com.ts.tuishan.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.ts.tuishan.R;
import com.ts.tuishan.adapter.ImageAdapter;
import com.ts.tuishan.adapter.LiveAdapter;
import com.ts.tuishan.base.BaseFragment;
import com.ts.tuishan.databinding.FragmentHomeLayoutBinding;
import com.ts.tuishan.model.BannerModel;
import com.ts.tuishan.model.LiveModel;
import com.ts.tuishan.present.home.HomeFragP;
import com.ts.tuishan.ui.live.LiveDetailedNewActivity;
import com.ts.tuishan.util.LiveDataBus;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment<HomeFragP> {

    private FragmentHomeLayoutBinding mBinding;
    /**
     * Taken from headView in init, together with ll_title; both are used by the banner and the
     * colour loop.
     */
    private Banner mBanner;

    /**
     * Banner entries parsed in rotationImg; bunner and the colour handler index into this list.
     */
    private List<BannerModel> mBannerModel;

    private View headView;
    private LiveAdapter mTeamTodayAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private LinearLayout ll_title;
    /**
     * Every live item loaded so far across all pages; the adapter is refilled from it and item
     * clicks index into it.
     */
    private List<LiveModel.DataDTO> listBeanList1 = new ArrayList<>();

    /**
     * Last page requested: refresh sets it to 1, load-more increments it, and sendSuccess treats 1
     * as a fresh list.
     */
    private int page = 1;                 //页码
    /**
     * Total reported by the server, used to decide whether another page of 10 exists.
     */
    private int mtotalCount = 0;         //总条数

    private int position = -1;
    /**
     * Keeps the 3-second banner colour loop running; onDestroy sets it false so the next tick
     * stops reposting.
     */
    private boolean isRegister = true;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentHomeLayoutBinding.inflate(inflater);
        ImmersionBar.setTitleBar(this, mBinding.titleBar.toolbar);
        init();
        return mBinding.getRoot();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public HomeFragP newP() {
        return new HomeFragP();
    }


    public void init(){

        ImmersionBar.with(this)
                .statusBarColorTransformEnable(false)
                .keyboardEnable(false)
                .navigationBarColor(R.color.white)
                .init();

        liveDataBus();

        getP().sendBankCards(page);
        //banner
        getP().rotationImg("APP_INDEX_BANNER");

        mBinding.rcyRecharge.refresh();
        mBinding.rcyRecharge.setLayoutManager(new LinearLayoutManager(context));
        // Inflated against the list's parent for layout params but not attached here; it is added
        // as a header below.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_home_title_layout, (ViewGroup)mBinding.rcyRecharge.getParent(),false);

        mBanner = headView.findViewById(R.id.mBanner);
        ll_title = headView.findViewById(R.id.ll_title);

        mTeamTodayAdapter = new LiveAdapter(getContext());
        mTeamTodayAdapter.addAll(listBeanList1);

        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mTeamTodayAdapter);
        mBinding.rcyRecharge.setAdapter(mLRecyclerViewAdapter);
        mLRecyclerViewAdapter.addHeaderView(headView);

        mBinding.rcyRecharge.setRefreshProgressStyle(23);
        mBinding.rcyRecharge.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mBinding.rcyRecharge.setLoadingMoreProgressStyle(22);

        mBinding.fab.setOnClickListener(this);

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The clicked item is handed over through LiveDataBus on the "liveId" channel, and
                // it is posted before the detail screen is launched.
                LiveDataBus.getInstance()
                        .with("liveId", LiveModel.DataDTO.class)
                        .postValue(listBeanList1.get(position));

                LiveDetailedNewActivity.launch(context);
            }
        });

        mBinding.rcyRecharge.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes sendSuccess clear the accumulated list before adding
                // the new result.
                page = 1;
                getP().sendBankCards(page);
                getP().rotationImg("APP_INDEX_BANNER");
            }
        });

        mBinding.rcyRecharge.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With 10 items per page, page 2 is requested only if the total is at least 10;
                // for a total of 15, page 2 loads and the next attempt shows no more.
                if(mtotalCount >= (page * 10)){
                    page++;
                    getP().sendBankCards(page);
                }else{
                    mBinding.rcyRecharge.setNoMore(true);
                }
            }
        });

        mBinding.rcyRecharge.setHeaderViewColor(R.color.colorAccent ,R.color.color_6D737E , R.color.white);//设置头部加载颜色
        mBinding.rcyRecharge.setFooterViewColor(R.color.colorAccent, R.color.color_6D737E ,R.color.color_F9F9F9);//设置底部加载颜色
        mBinding.rcyRecharge.setFooterViewHint("拼命加载中","我是有底线的","网络不给力啊，点击再试一次吧");//设置底部加载文字提示
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.fab:
                // Scrolls to the top only when items exist; an empty list leaves the click with no
                // effect.
                if (listBeanList1.size() != 0){
                    LinearLayoutManager layoutManager = (LinearLayoutManager) mBinding.rcyRecharge.getLayoutManager();
                    layoutManager.scrollToPosition(0);
                }
        }
    }

    public void sendSuccess(LiveModel bankBean) {

        // A page-1 result replaces everything. For example, after three pages of 10, a
        // pull-to-refresh clears all 30 items and leaves only the new first page.
        if(page == 1){
            listBeanList1.clear();
            mTeamTodayAdapter.clear();
            mLRecyclerViewAdapter.notifyDataSetChanged();
        }
        // Refreshed on every response, so load-more always compares against the latest total.
        mtotalCount = bankBean.getTotal_count();

        List<LiveModel.DataDTO> datas = new ArrayList<>();

        for (int i = 0; i< bankBean.getData().size(); i++){

            LiveModel.DataDTO homePageOrderDTO = new LiveModel.DataDTO();
            homePageOrderDTO = bankBean.getData().get(i);

            listBeanList1.add(homePageOrderDTO);
            datas.add(homePageOrderDTO);
        }

        // The adapter is emptied and refilled from the whole accumulated list, so it always
        // mirrors listBeanList1 instead of appending only this page.
        mTeamTodayAdapter.clear();
        mTeamTodayAdapter.addAll(listBeanList1);

        // Passes the total number of loaded items and ends the running refresh or load-more
        // indicator.
        mBinding.rcyRecharge.refreshComplete(listBeanList1.size());
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * 轮播图片获取成功
     */
    public void rotationImg(JSONArray array) {
        // The array is turned back into a JSON string and parsed, giving a typed BannerModel list.
        mBannerModel = JSONArray.parseArray(array.toJSONString(), BannerModel.class);
        bunner();
    }

    public void bunner() {

        mBanner.setAdapter(new ImageAdapter(mBannerModel, context, mBinding, ll_title))
                .setOnBannerListener((data, position) -> {
                    showTs("" + mBanner.getCurrentItem() + position);
                })
                .setBannerRound(10f);

        mBanner.setIndicator(new CircleIndicator(getContext()));
        mBanner.setIndicatorGravity(1);

        // With no entries the banner is hidden, but the colour loop below is still started.
        if(mBannerModel.size() == 0){
            mBanner.setVisibility(View.GONE);
        }

        // Handles what == 1 messages carrying the banner's current item. Item 0 uses the default
        // colour, an item above the entry count counts as 1, and item n uses entry n-1. For
        // example, with 3 entries, item 4 becomes 1 and uses entry 0's colour.
        Handler handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                if(msg.what==1){
                    int box = Integer.parseInt(msg.obj+"");
                        if(box > mBannerModel.size()){
                            box = 1;
                        }
                        if (box == 0){
                            ll_title.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.color_5F84FE));
                            mBinding.titleBar.toolbar.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.color_5F84FE));
                            mBinding.rcyRecharge.setHeaderViewColor(R.color.color_5F84FE , R.color.color_6D737E ,R.color.color_5F84FE);//设置头部加载颜色
                        }else {

                            BannerModel mBannerModel2 = mBannerModel.get(box - 1);

                            // The entry's colour is used only if it is non-null, non-empty, starts
                            // with # and has length 7 or 9; every other case falls back to the
                            // default colour.
                            if(mBannerModel2.getColor() == null){
                                ll_title.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.color_5F84FE));
                                mBinding.titleBar.toolbar.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.color_5F84FE));
                                mBinding.rcyRecharge.setHeaderViewColor(R.color.color_5F84FE , R.color.color_6D737E ,R.color.color_5F84FE);//设置头部加载颜色
                            }else if(mBannerModel2.getColor().equals("")){
                                //颜色值为空
                                ll_title.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.color_5F84FE));
                                mBinding.titleBar.toolbar.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.color_5F84FE));
                                mBinding.rcyRecharge.setHeaderViewColor(R.color.color_5F84FE , R.color.color_6D737E ,R.color.color_5F84FE);//设置头部加载颜色
                            }else if(!mBannerModel2.getColor().substring(0,1).equals("#")){
                                //颜色值前缀一非#号
                                ll_title.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.color_5F84FE));
                                mBinding.titleBar.toolbar.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.color_5F84FE));
                                mBinding.rcyRecharge.setHeaderViewColor(R.color.color_5F84FE , R.color.color_6D737E ,R.color.color_5F84FE);//设置头部加载颜色
                            } else if(mBannerModel2.getColor().length() == 7 || mBannerModel2.getColor().length() == 9){
                                mBinding.titleBar.toolbar.setBackgroundColor(Color.parseColor(mBannerModel2.getColor()));
                                ll_title.setBackgroundColor(Color.parseColor(mBannerModel2.getColor()));
                                // The header colour call takes only colour resource ids, so the
                                // default colour resource is used for it.
                                mBinding.rcyRecharge.setHeaderViewColor(R.color.color_5F84FE , R.color.color_6D737E ,R.color.color_5F84FE);//设置头部加载颜色
                            }else{
                                //长度不对long
                                ll_title.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.color_5F84FE));
                                mBinding.titleBar.toolbar.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.color_5F84FE));
                                mBinding.rcyRecharge.setHeaderViewColor(R.color.color_5F84FE , R.color.color_6D737E ,R.color.color_5F84FE);//设置头部加载颜色
                            }

                        }
                }
            }
        };
        //延迟
        handler.postDelayed(new Runnable(){
            @Override
            public void run() {
                // 在此执行定时要执行的操作
                if(isRegister){
                    // The current banner position is sent through the handler, so the recolouring
                    // runs in handleMessage above.
                    Message message = handler.obtainMessage();
                    message.what=1;
                    message.obj = mBanner.getCurrentItem();
                    handler.sendMessage(message);

                    // The runnable reposts itself every 3000 ms for as long as isRegister stays
                    // true; each call to bunner starts one such loop.
                    handler.postDelayed(this, 3000);//递归调用（每3秒更新一下）
                }
            }
        }, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the flag ends the loop at its next tick, because run only reposts while
        // isRegister is true.
        isRegister = false;
    }

    public void liveDataBus(){

    }
}
