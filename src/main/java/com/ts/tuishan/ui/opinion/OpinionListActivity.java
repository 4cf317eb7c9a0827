/*
 * Shows the user's feedback split into four status tabs, with a button to start new feedback. init
 * asks the presenter for data, and sendSuccess, given the resulting JSON array, fills the tab
 * labels. It then posts "1" on the "opinionList" bus channel and builds the ViewPager with
 * HeaderPagerAdapter and a MagicIndicator tab strip bound to it. Tabs and pages therefore appear
 * only once sendSuccess runs. Each page is a separate fragment class that gets its status filter
 * as the "type" argument.
 */
package com.ts.tuishan.ui.opinion;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alibaba.fastjson.JSONArray;
import com.gyf.immersionbar.ImmersionBar;
import com.ts.router.Router;
import com.ts.tuishan.R;
import com.ts.tuishan.base.BaseActivity;
import com.ts.tuishan.databinding.ActivityOpinionListLayoutBinding;
import com.ts.tuishan.model.FundType;
import com.ts.tuishan.model.OpinionModel;
import com.ts.tuishan.present.opinion.OpinionP;
import com.ts.tuishan.ui.fragment.opinion.OpinionCloseFragment;
import com.ts.tuishan.ui.fragment.opinion.OpinionHandleFragment;
import com.ts.tuishan.ui.fragment.opinion.OpinionWholeFragment;
import com.ts.tuishan.ui.fragment.opinion.PendingFragment;
import com.ts.tuishan.util.LiveDataBus;
import com.ts.tuishan.util.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class OpinionListActivity extends BaseActivity<OpinionP> {
    private ActivityOpinionListLayoutBinding mBinding;
    /**
     * Static handle to the live instance; the tab title colours read resources through it, and
     * onDestroy clears it only while it still points here.
     */
    public static OpinionListActivity mContext;
    /**
     * Tab labels and status ids stay as empty slots until sendSuccess fills them; the navigator
     * counts typename and the pager counts typeID, four each.
     */
    public String[] typename = new String[4];
    public String[] typeID = new String[4];
    private List<FundType> listBeanList1 = new ArrayList<>();
    private int profitType = 1;
    private List<OpinionModel> mBannerModel;


    @SuppressLint("NonConstantResourceId")
    @Override
    public void clickVibrator(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_ok:
                // Starts new feedback with an empty id, unlike the detail screen, which passes its
                // thread's id.
                OpinionSubmitActivity.launch(context,"");
                break;
        }
    }

    @Override
    public OpinionP newP() {
        return new OpinionP();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        mBinding = ActivityOpinionListLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        ImmersionBar.with(this).navigationBarColor(R.color.white)
                .keyboardEnable(false)
                .init();
        init();
    }

    public void init() {

        // Tabs are not built here; they wait for the presenter's result in sendSuccess.
        getP().withdrawalStates();
        mBinding.icTitle.tvOkAccount.setText("意见反馈");
        mBinding.icTitle.ivClose.setOnClickListener(this);
        mBinding.tvOk.setOnClickListener(this);

    }

    public static void launch(Activity context) {
        Router.newIntent(context)
                .to(OpinionListActivity.class)
                .launch();

    }

    public void sendSuccess(JSONArray jsonObject) {
        // The parsed list is kept in mBannerModel; the tabs below use fixed labels and do not
        // depend on its contents.
        mBannerModel = JSONArray.parseArray(jsonObject.toJSONString(), OpinionModel.class);
        typename[0] = "全部";
        typename[1] = "待处理";
        typename[2] = "处理中";
        typename[3] = "已关闭";
        typeID[0] = "0";
        typeID[1] = "1";
        typeID[2] = "2";
        typeID[3] = "3";

        // This is posted before the pager and its fragments are created.
        LiveDataBus.getInstance().with("opinionList", String.class).postValue("1");
        HeaderPagerAdapter headerPagerAdapter = new HeaderPagerAdapter(getSupportFragmentManager());
        mBinding.pagerAnd.setAdapter(headerPagerAdapter);
        mBinding.magicIndicator2.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the four titles across the full width of the strip instead of
        // scrolling them.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return typename.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView rankingTitle1 = new ScaleTransitionPagerTitleView(context);
                rankingTitle1.setNormalColor(mContext.getResources().getColor(R.color.color_6D737E));
                rankingTitle1.setSelectedColor(mContext.getResources().getColor(R.color.color_3E4759));
                rankingTitle1.setText(typename[index]);
                rankingTitle1.setTextSize(16);

                rankingTitle1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title moves the pager; ViewPagerHelper.bind below carries
                        // pager swipes back to the indicator, so the two stay in step.
                        mBinding.pagerAnd.setCurrentItem(index);
                    }
                });
                return rankingTitle1;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT sizes the underline to the title text.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(mContext.getResources().getColor(R.color.color_5F84FE));
                return indicator;
            }
        });

        mBinding.magicIndicator2.setNavigator(commonNavigator);

        ViewPagerHelper.bind(mBinding.magicIndicator2, mBinding.pagerAnd);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_opinion_list_layout;
    }

    /**
     * Maps each page position to its fragment and status filter: 0 goes to OpinionWholeFragment
     * with an empty type (no filter, not typeID's "0"), 1 to PendingFragment with "1", 2 to
     * OpinionHandleFragment with "2", and 3 to OpinionCloseFragment with "3".
     */
    class HeaderPagerAdapter extends FragmentPagerAdapter {
        public HeaderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls getItem only when the FragmentManager holds no fragment for
         * that position yet, so each page is built once and then reused.
         */
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                OpinionWholeFragment wholeFragment = new OpinionWholeFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", "");
                wholeFragment.setArguments(bundle);
                return wholeFragment;
            } else if (position == 1) {
                PendingFragment messageFragment1 = new PendingFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                messageFragment1.setArguments(bundle);
                return messageFragment1;
            } else if (position == 2) {
                OpinionHandleFragment opinionHandleFragment = new OpinionHandleFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", "2");
                opinionHandleFragment.setArguments(bundle);
                return opinionHandleFragment;
            } else {
                OpinionCloseFragment opinionCloseFragment = new OpinionCloseFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", "3");
                opinionCloseFragment.setArguments(bundle);
                return opinionCloseFragment;
            }
        }


        @Override
        public int getCount() {
            // The page count comes from typeID, which is created with four slots.
            return typeID.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Returns the same labels as typename, written out again; any other position has no
            // title.
            switch (position) {
                case 0:
                    return "全部";
                case 1:
                    return "待处理";
                case 2:
                    return "处理中";
                case 3:
                    return "已关闭";
                default:
                    return null;
            }
        }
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
