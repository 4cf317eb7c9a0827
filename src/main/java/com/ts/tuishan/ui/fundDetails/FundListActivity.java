/*
 * Fund list screen with three tabs, all, income and expense, shown in a ViewPager and linked to a
 * MagicIndicator tab bar. A side drawer offers five time ranges. Tapping a range row stores its
 * code in `type` and highlights that row while restoring the other four to normal style. Only the
 * confirm and reset buttons publish the choice: the code is posted as text on the "fundType"
 * LiveDataBus channel, written to SharedPref under the same key, and the drawer is closed. The
 * static mContext is set before init because the tab titles, the indicator and both styling
 * helpers read colors through it.
 */
package com.ts.tuishan.ui.fundDetails;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alibaba.fastjson.JSONArray;
import com.gyf.immersionbar.ImmersionBar;
import com.ts.cache.SharedPref;
import com.ts.router.Router;
import com.ts.tuishan.R;
import com.ts.tuishan.base.BaseActivity;
import com.ts.tuishan.databinding.ActivityWithdrawalRecordLayoutBinding;
import com.ts.tuishan.model.FundType;
import com.ts.tuishan.present.fundDetails.FundListP;
import com.ts.tuishan.ui.fragment.fundDetails.IncomeFragment;
import com.ts.tuishan.ui.fragment.fundDetails.PayFragment;
import com.ts.tuishan.ui.fragment.fundDetails.WholeFragment;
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

public class FundListActivity extends BaseActivity<FundListP> {
    /**
     * 通过{@link ActivityWithdrawalRecordLayoutBinding}绑定控件、变量，并实例化
     */
    private ActivityWithdrawalRecordLayoutBinding mBinding;
    /**
     * Static handle to the running instance. Title views, the indicator and the styling helpers
     * read resources through it, so it must be set before init runs.
     */
    public static FundListActivity mContext;
    /**
     * Tab captions filled in init. Their length, 3, sets how many titles the navigator builds, and
     * it must match HeaderPagerAdapter.getCount.
     */
    public String[] typename = new String[3];
    public String[] typeID = new String[3];
    private List<FundType> listBeanList1 = new ArrayList<>();
    private String mYear = "", mMonth = "", mDay = "", mHour = "", mMinute = "", mSecond = "";
    /**
     * Time-range code: 1 all, 2 today, 3 this week, 4 this month, 5 older than three months.
     * Tapping a row only changes this field; the value leaves the screen on confirm or reset.
     */
    private int type = 1;
    /**
     * Store where the chosen range code is written under "fundType" when the filter is confirmed
     * or reset.
     */
    SharedPref sharedPref = SharedPref.getInstance(context);//持久化

    @Override
    public void initData(Bundle savedInstanceState) {
        // Assigned before init, since the title views and the indicator created there read colors
        // through mContext.
        mContext = this;
        mBinding = ActivityWithdrawalRecordLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .keyboardEnable(false)
                .init();

        init();
    }

    public void init() {
        mBinding.icTitle.tvOkAccount.setText("资金明细");
        mBinding.icTitle.ivClose.setOnClickListener(this);

        // Filter button; clickVibrator opens the drawer for it.
        mBinding.icTitle.rtlScreen.setOnClickListener(this);

        mBinding.rtlWhole.setOnClickListener(this);

        mBinding.rtlToday.setOnClickListener(this);
        mBinding.tvOk.setOnClickListener(this);
        mBinding.tvReset.setOnClickListener(this);
        mBinding.rtlWeek.setOnClickListener(this);
        mBinding.rtlMonth.setOnClickListener(this);
        mBinding.rtlThreeMonthsAgo.setOnClickListener(this);
        mBinding.ll.setOnClickListener(this);


        typename[0] = "全部";
        typename[1] = "收入";
        typename[2] = "支出";


        typeID[0] = "0";
        typeID[1] = "1";
        typeID[2] = "2";


        // The adapter is given the activity's own FragmentManager, so the tab fragments belong to
        // this activity.
        HeaderPagerAdapter headerPagerAdapter = new HeaderPagerAdapter(getSupportFragmentManager());
        mBinding.pagerAnd.setAdapter(headerPagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles evenly across the full width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);//设置是否均分屏幕
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return typename.length;
            }


            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title carries a normal color and a selected color, and the indicator
                // switches between them as the page changes.
                SimplePagerTitleView clipPagerTitleView = new ScaleTransitionPagerTitleView(context);
                clipPagerTitleView.setNormalColor(mContext.getResources().getColor(R.color.color_6D737E));
                clipPagerTitleView.setSelectedColor(mContext.getResources().getColor(R.color.color_3E4759));
                clipPagerTitleView.setText(typename[index]);
                clipPagerTitleView.setTextSize(18);
                // index is captured as final, so tapping a title jumps the pager straight to its
                // own page.
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mBinding.pagerAnd.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setColors(mContext.getResources().getColor(R.color.color_5F84FE));
                return linePagerIndicator;
            }
        });
        mBinding.magicIndicator2.setNavigator(commonNavigator);
        // Binding passes the pager's scroll and selection events to the indicator, so a swipe and
        // a tap both keep the tab bar and the pages in step.
        ViewPagerHelper.bind(mBinding.magicIndicator2, mBinding.pagerAnd);
    }

    /**
     * Fixed three-page adapter: position 0 is all, 1 is income and 2 is expense.
     * FragmentPagerAdapter calls getItem only when no fragment exists yet for a position, so each
     * call here builds a fresh instance. The count of 3 keeps positions within 0..2, and the null
     * returns are reached only outside that range.
     */
    class HeaderPagerAdapter extends FragmentPagerAdapter {

        public HeaderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            switch (i) {
                case 0:
                    //全部
                    return new WholeFragment();
                case 1:
                    //收入
                    return new IncomeFragment();
                case 2:
                    //支出
                    return new PayFragment();
            }
            return null;
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int i) {
            switch (i) {
                case 0:
                    return "全部";
                case 1:
                    return "收入";
                case 2:
                    return "支出";

            }
            return null;
        }
    }


    @Override
    public FundListP newP() {
        return new FundListP();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawal_record_layout;
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(FundListActivity.class).launch();
    }

    @Override
    public void clickVibrator(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            //筛选
            case R.id.rtl_screen:
                // The drawer's content panel is mBinding.ll. Opening it by that view leaves `type`
                // as last chosen, so the previous choice stays highlighted.
                mBinding.drawerLayout.openDrawer(mBinding.ll);
                break;
            //全部
            case R.id.rtl_whole:
                // Every range row follows the same pattern: set its code, highlight itself, and
                // restore the other four rows, so exactly one row looks selected.
                type = 1;
                selectedStyle(mBinding.rtlWhole, mBinding.tvWhole, mBinding.ivRight1);
                style(mBinding.rtlToday, mBinding.tvToday, mBinding.ivRight2);
                style(mBinding.rtlWeek, mBinding.tvWeek, mBinding.ivRight3);
                style(mBinding.rtlMonth, mBinding.tvMonth, mBinding.ivRight4);
                style(mBinding.rtlThreeMonthsAgo, mBinding.tvThreeMonthsAgo, mBinding.ivRight5);
                break;
            //今天
            case R.id.rtl_today:
                type = 2;
                style(mBinding.rtlWhole, mBinding.tvWhole, mBinding.ivRight1);
                selectedStyle(mBinding.rtlToday, mBinding.tvToday, mBinding.ivRight2);
                style(mBinding.rtlWeek, mBinding.tvWeek, mBinding.ivRight3);
                style(mBinding.rtlMonth, mBinding.tvMonth, mBinding.ivRight4);
                style(mBinding.rtlThreeMonthsAgo, mBinding.tvThreeMonthsAgo, mBinding.ivRight5);
                break;
            //本周
            case R.id.rtl_week:
                type = 3;
                style(mBinding.rtlWhole, mBinding.tvWhole, mBinding.ivRight1);
                style(mBinding.rtlToday, mBinding.tvToday, mBinding.ivRight2);
                selectedStyle(mBinding.rtlWeek, mBinding.tvWeek, mBinding.ivRight3);
                style(mBinding.rtlMonth, mBinding.tvMonth, mBinding.ivRight4);
                style(mBinding.rtlThreeMonthsAgo, mBinding.tvThreeMonthsAgo, mBinding.ivRight5);
                break;
            //本月
            case R.id.rtl_month:
                type = 4;
                style(mBinding.rtlWhole, mBinding.tvWhole, mBinding.ivRight1);
                style(mBinding.rtlToday, mBinding.tvToday, mBinding.ivRight2);
                style(mBinding.rtlWeek, mBinding.tvWeek, mBinding.ivRight3);
                selectedStyle(mBinding.rtlMonth, mBinding.tvMonth, mBinding.ivRight4);
                style(mBinding.rtlThreeMonthsAgo, mBinding.tvThreeMonthsAgo, mBinding.ivRight5);
                break;
            //三个月以前
            case R.id.rtl_three_months_ago:
                type = 5;
                style(mBinding.rtlWhole, mBinding.tvWhole, mBinding.ivRight1);
                style(mBinding.rtlToday, mBinding.tvToday, mBinding.ivRight2);
                style(mBinding.rtlWeek, mBinding.tvWeek, mBinding.ivRight3);
                style(mBinding.rtlMonth, mBinding.tvMonth, mBinding.ivRight4);
                selectedStyle(mBinding.rtlThreeMonthsAgo, mBinding.tvThreeMonthsAgo, mBinding.ivRight5);
                break;
            //重置
            case R.id.tv_reset:
                // Reset behaves like choosing "all" and confirming at once: the rows are restyled,
                // and code 1 is published and stored right away.
                type = 1;
                //全部
                selectedStyle(mBinding.rtlWhole, mBinding.tvWhole, mBinding.ivRight1);
                style(mBinding.rtlToday, mBinding.tvToday, mBinding.ivRight2);
                style(mBinding.rtlWeek, mBinding.tvWeek, mBinding.ivRight3);
                style(mBinding.rtlMonth, mBinding.tvMonth, mBinding.ivRight4);
                style(mBinding.rtlThreeMonthsAgo, mBinding.tvThreeMonthsAgo, mBinding.ivRight5);
                // The code is sent as text; for example, after reset the channel receives "1" and
                // the store holds "1".
                LiveDataBus.getInstance().with("fundType", String.class).postValue("" + type);
                mBinding.drawerLayout.closeDrawer(mBinding.ll);
                sharedPref.putString("fundType", "" + type);
                mBinding.drawerLayout.closeDrawer(Gravity.END);
                break;
            // 确定
            case R.id.tv_ok:
                // Confirm publishes the current choice unchanged. For example, tapping the month
                // row and then OK posts "4" and writes "4" under "fundType". Tapping OK without
                // choosing a row sends the initial 1.
                LiveDataBus.getInstance().with("fundType", String.class).postValue("" + type);
                mBinding.drawerLayout.closeDrawer(mBinding.ll);
                sharedPref.putString("fundType", "" + type);
                mBinding.drawerLayout.closeDrawer(Gravity.END);
                break;
        }

    }


    //选中样式
    public void selectedStyle(View view, TextView name, View select) {
        // Highlights one row: the selected background, the accent text color and the visible
        // marker icon. style undoes each of these three changes.
        view.setBackgroundResource(R.drawable.shape_week_bg);
        name.setTextColor(mContext.getResources().getColor(R.color.color_5F84FE));
        select.setVisibility(View.VISIBLE);
    }

    //正常样式
    public void style(View view, TextView name, View select) {
        // Returns a row to its unselected look by reversing each change made in selectedStyle, and
        // hides the marker with GONE so it takes no space.
        view.setBackgroundResource(R.drawable.jx);
        name.setTextColor(mContext.getResources().getColor(R.color.color_6D737E));
        select.setVisibility(View.GONE);
    }

    public void sendSuccess(JSONArray jsonArray) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check keeps a newer instance's static reference in place when an older instance is
        // destroyed.
        if (mContext == this) {
            mContext = null;
        }
    }
}
