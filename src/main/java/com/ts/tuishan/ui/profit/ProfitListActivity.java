/*
 * Shows profit records in five swipeable tabs (all, paid, settled, refunded and returned), each
 * backed by its own fragment. A MagicIndicator title strip is bound to the ViewPager, and tapping
 * a title jumps to that page. Two buttons switch between "me" and "team" views by posting "1" or
 * "2" on the "profitType" LiveDataBus channel, and "1" is also posted once during setup. Strings
 * arriving on the "profit_order" channel are copied and confirmed with a message. The screen
 * button opens ProfitSearchActivity, and the static mContext points at the live instance until
 * onDestroy.
 */
package com.ts.tuishan.ui.profit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONArray;
import com.gyf.immersionbar.ImmersionBar;
import com.ts.router.Router;
import com.ts.tuishan.R;
import com.ts.tuishan.base.BaseActivity;
import com.ts.tuishan.databinding.ActivityProfitListLayoutBinding;
import com.ts.tuishan.model.FundType;
import com.ts.tuishan.present.fundDetails.FundListP;
import com.ts.tuishan.ui.fragment.profit.PaidFragment;
import com.ts.tuishan.ui.fragment.profit.ProfitWholeFragment;
import com.ts.tuishan.ui.fragment.profit.RebateFragment;
import com.ts.tuishan.ui.fragment.profit.RefundedFragment;
import com.ts.tuishan.ui.fragment.profit.SettledFragment;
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

public class ProfitListActivity extends BaseActivity<FundListP> {
    /**
     * Static handle to the current instance; the navigator callbacks read colours through it, and
     * onDestroy clears it only while it still refers to this instance.
     */
    public static ProfitListActivity mContext;
    private ActivityProfitListLayoutBinding mBinding;
    /**
     * Tab titles by position; the array's length sets how many titles the navigator draws and must
     * stay equal to HeaderPagerAdapter's count of 5.
     */
    public  String[] typename = new String[5];
    /**
     * Per-position type ids "0" to "4", filled in the same order as typename.
     */
    public  String[] typeID = new String[5];
    private List<FundType> listBeanList1 = new ArrayList<>();
    /**
     * 1 means the "me" view and 2 the "team" view; it mirrors the last value posted on
     * "profitType" and starts at 1 to match the value posted at the end of init.
     */
    private int profitType = 1;


    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        mBinding = ActivityProfitListLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .keyboardEnable(false)
                .init();
        init();
    }


    public void init() {
        mBinding.ivClose.setOnClickListener(this);
        mBinding.rtlScreen.setOnClickListener(this);
        mBinding.tvMe.setOnClickListener(this);
        mBinding.tvTeam.setOnClickListener(this);
        typename[0] = "全部";
        typename[1] = "已付款";
        typename[2] = "已结算";
        typename[3] = "已退款";
        typename[4] = "已返款";
        typeID[0] = "0";
        typeID[1] = "1";
        typeID[2] = "2";
        typeID[3] = "3";
        typeID[4] = "4";
        HeaderPagerAdapter adapter = new HeaderPagerAdapter(getSupportFragmentManager());
        mBinding.pagerAnd.setAdapter(adapter);
        mBinding.magicIndicator2.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Five, taken from typename, so the title strip and the pager's five pages line up
                // index for index.
                return typename.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                // mContext is already this activity here, because initData sets it before init
                // builds the navigator.
                titleView.setNormalColor(mContext.getResources().getColor(R.color.color_6D737E));
                titleView.setSelectedColor(mContext.getResources().getColor(R.color.color_3E4759));
                titleView.setText(typename[index]);
                titleView.setTextSize(16);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Jumps the pager to the tapped title's position; the bind call below
                        // keeps the strip in step when the user swipes instead.
                        mBinding.pagerAnd.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(mContext.getResources().getColor(R.color.color_5F84FE));

                return indicator;
            }
        });
        mBinding.magicIndicator2.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mBinding.magicIndicator2, mBinding.pagerAnd);
        mBinding.rtlScreen.setOnClickListener(this);
        // The observer is tied to this activity's lifecycle; null values are ignored, and any
        // other string is passed to copy before the confirmation message is shown.
        LiveDataBus.getInstance().with("profit_order", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s != null) {
                    copy(s);
                    showTs(getString(R.string.copy));
                }

            }
        });
        // Announces the starting "me" mode on the channel so its listeners begin with the same
        // value as profitType.
        LiveDataBus
                .getInstance()
                .with("profitType", String.class)
                .postValue("1");
    }


    public static void launch(Activity context) {
        Router.newIntent(context)
                .to(ProfitListActivity.class)
                .launch();
    }


    @Override
    public void clickVibrator(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.rtl_screen:
                ProfitSearchActivity.launch(context);
                break;
            case R.id.tv_me:
                // Re-tapping the button that is already selected does nothing, so no duplicate
                // value is posted.
                if (profitType != 1) {
                    profitType = 1;
                    LiveDataBus
                            .getInstance()
                            .with("profitType", String.class)
                            .postValue("1");
                    // The chosen button gets white text on the blue shape, and the other goes back
                    // to grey text with its background removed (resource 0).
                    mBinding.tvMe.setTextColor(mContext.getResources().getColor(R.color.white));
                    mBinding.tvTeam.setTextColor(mContext.getResources().getColor(R.color.color_6D737E));
                    mBinding.tvMe.setBackgroundResource(R.drawable.shape_blue_bg);
                    mBinding.tvTeam.setBackgroundResource(0);
                }

                break;
            case R.id.tv_team:
                if (profitType != 2) {
                    // Same toggle as the "me" case, mirrored: posts "2" and swaps the two buttons'
                    // styling.
                    profitType = 2;
                    LiveDataBus
                            .getInstance()
                            .with("profitType", String.class)
                            .postValue("2");
                    mBinding.tvMe.setTextColor(mContext.getResources().getColor(R.color.color_6D737E));
                    mBinding.tvTeam.setTextColor(mContext.getResources().getColor(R.color.white));
                    mBinding.tvMe.setBackgroundResource(0);
                    mBinding.tvTeam.setBackgroundResource(R.drawable.shape_blue_bg);
                }

                break;
            default:
                break;
        }
    }


    @Override
    public FundListP newP() {
        return new FundListP();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_profit_list_layout;
    }

    public void sendSuccess(JSONArray data) {
    }


    /**
     * Creates a new fragment for each position 0 to 4, in the same order as typename; for any
     * other position getItem and getPageTitle return null.
     */
    class HeaderPagerAdapter extends FragmentPagerAdapter {
        public HeaderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            switch (i) {
                case 0:
                    return new ProfitWholeFragment();
                case 1:
                    return new PaidFragment();
                case 2:
                    return new SettledFragment();
                case 3:
                    return new RefundedFragment();
                case 4:
                    return new RebateFragment();
            }
            return null;
        }

        @Override
        public int getCount() {
            // Fixed at 5 and has to match typename.length, or the title strip and pages would stop
            // lining up.
            return 5;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Repeats the typename titles position by position, so a change to one list has to be
            // made in the other as well.
            switch (position) {
                case 0:
                    return "全部";
                case 1:
                    return "已付款";
                case 2:
                    return "已结算";
                case 3:
                    return "已退款";
                case 4:
                    return "已返款";
            }
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Same identity guard as set in initData: only this instance's own reference is cleared.
        if (mContext == this) {
            mContext = null;
        }
    }

}
