/*
 * Team dashboard. initData binds the layout, registers click handling for the count tiles, search
 * and back buttons, and asks the presenter for team stats. When the presenter calls information(),
 * the counters are filled, two tab titles are built from the direct and indirect invite counts,
 * and a two-page fragment pager is linked to a MagicIndicator tab bar. Later clicks open the
 * today, yesterday, month and search screens. As the app bar collapses, onOffsetChanged shows or
 * hides the top placeholder view.
 */
package com.ts.tuishan.ui.team;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.ts.router.Router;
import com.ts.tuishan.R;
import com.ts.tuishan.base.BaseActivity;
import com.ts.tuishan.databinding.ActivityTeamMainLayoutBinding;
import com.ts.tuishan.model.TeamMainModel;
import com.ts.tuishan.present.team.TeamMainP;
import com.ts.tuishan.ui.fragment.team.DirectInvitationFragment;
import com.ts.tuishan.ui.fragment.team.InterInvitationFragment;
import com.ts.tuishan.util.ScaleTransitionPagerTitleView;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class TeamMainActivity extends BaseActivity<TeamMainP> implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Static handle to the live instance. The navigator adapter reads colours through it, and
     * onDestroy clears it only if it still points here.
     */
    public static TeamMainActivity mContext;
    private String mUser;
    private ActivityTeamMainLayoutBinding mBinding;
    private TeamMainModel userInformation;

    /**
     * Tab titles shared by the navigator adapter and HeaderPagerAdapter. Both expect two entries,
     * which are filled in information().
     */
    public String[] typename = new String[2];
    /**
     * Tab ids "0" and "1", in the same order as typename.
     */
    public String[] typeID = new String[2];

    @Override
    public TeamMainP newP() {
        return new TeamMainP();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_main_layout;
    }

    @Override
    public void initData(Bundle extras) {
        mContext = this;
        mBinding = ActivityTeamMainLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Lets ImmersionBar adjust mBinding.view for the status bar height, so the placeholder
        // view sits under the status bar.
        ImmersionBar.setTitleBar(this, mBinding.view);
        ImmersionBar.with(this).navigationBarColor(R.color.white).keyboardEnable(false).init();
        mBinding.ivClose.setOnClickListener(this);
        mBinding.llTodayCount.setOnClickListener(this);
        mBinding.llYesterdayCount.setOnClickListener(this);
        mBinding.llMonthCount.setOnClickListener(this);
        mBinding.llSearch.setOnClickListener(this);
        mBinding.ivBark.setOnClickListener(this);
        // The counters and tabs stay empty until the presenter answers by calling information().
        getP().sendInformation();

    }

    public static void launch(Activity mContext) {
        Router.newIntent(mContext)
                .to(TeamMainActivity.class)
                .data(new Bundle())
                .launch();
    }

    @Override
    public void clickVibrator(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.ll_today_count:
                // Each tile opens its own list screen on top of this one, which stays open
                // underneath.
                TeamTodayListActivity.launch(context);
                break;
            case R.id.ll_yesterday_count:
                TeamYesterdayListActivity.launch(context);
                break;
            case R.id.ll_month_count:
                TeamMonthListActivity.launch(context);
                break;
            case R.id.ll_search:
                TeamSearchActivity.launch(context);
                break;
            // The back icon and the close icon both just finish the screen.
            case R.id.iv_bark:
                finish();
                break;
        }
    }

    public void information(TeamMainModel informationModel) {
        userInformation = informationModel;
        // Each number is turned into a String by concatenation, because TextView.setText with an
        // int argument treats that int as a string resource id.
        mBinding.tvTotalNumber.setText(userInformation.getStat().getInvited().getTotal_count() + "");
        mBinding.tvTodayCount.setText(userInformation.getStat().getInvited().getToday_count() + "");
        mBinding.tvYesterdayCount.setText(userInformation.getStat().getInvited().getYesterday_count() + "");
        mBinding.tvThisMonthDirectCount.setText(userInformation.getStat().getInvited().getThis_month_direct_count() + "");

        // For example, a direct count of 5 gives the tab text 直邀(5).
        typename[0] = "直邀(" + userInformation.getStat().getInvited().getDirect_count() + ")";
        typename[1] = "间邀(" + userInformation.getStat().getInvited().getIndirect_count() + ")";
        typeID[0] = "0";
        typeID[1] = "1";
        // The pager adapter and navigator are rebuilt on every call to information(), so a
        // repeated call replaces the tabs rather than adding more.
        HeaderPagerAdapter headerPagerAdapter = new HeaderPagerAdapter(getSupportFragmentManager());
        mBinding.pagerAnd.setAdapter(headerPagerAdapter);
        mBinding.magicIndicator2.setBackgroundColor(Color.WHITE);
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles evenly across the bar instead of making it scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns typename.length, which is 2 for the array this class creates.
                return typename == null ? 0 : typename.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(mContext.getResources().getColor(R.color.color_6D737E));
                simplePagerTitleView.setSelectedColor(mContext.getResources().getColor(R.color.color_3E4759));
                simplePagerTitleView.setText(typename[index]);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A title tap moves the pager. The ViewPagerHelper.bind call below keeps
                        // the indicator in step when the user swipes instead.
                        mBinding.pagerAnd.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT makes the underline as wide as the title text rather than the
                // whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(mContext.getResources().getColor(R.color.color_5F84FE));
                return indicator;
            }
        });
        mBinding.magicIndicator2.setNavigator(commonNavigator);
        // Binding happens after setNavigator, so the pager's scroll events drive a navigator that
        // already exists.
        ViewPagerHelper.bind(mBinding.magicIndicator2, mBinding.pagerAnd);
        // The listener is registered only after the data arrives, so offset changes before then
        // are ignored.
        mBinding.appBar.addOnOffsetChangedListener(this);
    }

    /**
     * 直邀 或者 间邀适配器
     */
    class HeaderPagerAdapter extends FragmentPagerAdapter {

        public HeaderPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter keeps the fragments it creates in the fragment manager, so
            // getItem runs only the first time a page is needed.
            switch (position) {
                case 0:
                    return new DirectInvitationFragment();
                case 1:
                    return new InterInvitationFragment();

                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            // Fixed at 2, the same as the length of typename; positions above 1 are therefore
            // never requested.
            return 2;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    // These titles are read from typename, so they stay in step with the navigator
                    // titles.
                    return typename[0];
                case 1:
                    return typename[1];

                default:
                    return null;
            }

        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        Log.d("lzx", "verticalOffset=" + verticalOffset);

        // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
        // collapses, down to minus getTotalScrollRange().
        int absVerticalOffset = Math.abs(verticalOffset);
        // 滚轮的scroll offset距离
        int scrollRange = appBarLayout.getTotalScrollRange();
        int bottomBgColor = Color.argb(absVerticalOffset, Color.red(R.color.color_5F84FE), Color.green(R.color.color_5F84FE), Color.blue(R.color.color_5F84FE));

        int fraction = absVerticalOffset * 2;
        int color = Color.argb(fraction, Color.red(R.color.color_5F84FE), Color.green(R.color.color_5F84FE), Color.blue(R.color.color_5F84FE));

        int statusFraction = (200 - absVerticalOffset < 0 ? 0 : 200 - absVerticalOffset) * 2;

        Color.argb(statusFraction, Color.red(R.color.color_5F84FE), Color.green(R.color.color_5F84FE), Color.blue(R.color.color_5F84FE));

        // 折叠超过四分之三时显示顶部占位视图
        if (Math.abs(verticalOffset) <= (scrollRange - scrollRange / 4)) {
            // With scrollRange 400 the limit is 400 - 400/4 = 300: an offset of -250 hides the
            // view and -350 shows it. Integer division drops remainders, so a range of 10 gives 10
            // - 2 = 8.
            mBinding.view.setVisibility(View.GONE);
        } else {
            mBinding.view.setVisibility(View.VISIBLE);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Same guard as in the other screens, so a newer instance's handle survives this one's
        // destruction.
        if (mContext == this) {
            mContext = null;
        }
    }


}
