/*
 * Shows withdrawal records in six status tabs on a swipeable pager, with a tab strip above it and
 * an end-side drawer where one of five time ranges can be picked. initData inflates the view
 * binding, styles the system bars and then calls init, which registers click listeners, fills the
 * tab arrays and binds the tab strip to the pager. The click cases in clickVibrator match the
 * views registered in init. The drawer's confirm and reset buttons post a range code on the
 * "withdrawalType" LiveDataBus channel. onDestroy posts null to four channels and releases the
 * static instance handle.
 */
package com.ts.tuishan.ui.withdrawal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.gyf.immersionbar.ImmersionBar;
import com.ts.router.Router;
import com.ts.tuishan.R;
import com.ts.tuishan.base.BaseActivity;
import com.ts.tuishan.databinding.ActivityWithdrawalRecordLayoutBinding;
import com.ts.tuishan.model.WithdrawalModel;
import com.ts.tuishan.present.withdrawal.WithdrawalRecordP;
import com.ts.tuishan.ui.fragment.withdrawal.CloseFragment;
import com.ts.tuishan.ui.fragment.withdrawal.CompleteFragment;
import com.ts.tuishan.ui.fragment.withdrawal.ToBeReviewedFragment;
import com.ts.tuishan.ui.fragment.withdrawal.ToBeTransferredFragment;
import com.ts.tuishan.ui.fragment.withdrawal.TransferFragment;
import com.ts.tuishan.ui.fragment.withdrawal.WholeFragment;
import com.ts.tuishan.util.LiveDataBus;
import com.ts.tuishan.util.ScaleTransitionPagerTitleView;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class WithdrawalRecordActivity extends BaseActivity<WithdrawalRecordP> {

    /**
     * Assigned in initData before init runs, so init and every click branch depend on initData
     * having run first.
     */
    private ActivityWithdrawalRecordLayoutBinding binding;
    /**
     * A static handle to the latest instance, set in initData. The navigator adapter reads colours
     * through it. It is cleared in onDestroy while it still points at the instance being
     * destroyed.
     */
    public static WithdrawalRecordActivity mContext;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Set before anything else so the tab strip's colour lookups, which go through this static
        // field, find this instance.
        mContext = this;
        binding = ActivityWithdrawalRecordLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Sets a white navigation bar and turns off ImmersionBar's keyboard handling for this
        // screen.
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .keyboardEnable(false)
                .init();
        // Must follow setContentView, because init reads views from the binding created just
        // above.
        init();
    }

    /**
     * Tab titles, indexed the same way as HeaderPagerAdapter's positions; the tab strip takes its
     * count from this array's length, so both must stay at six entries in the same order.
     */
    public String[] typename = new String[6];
    /**
     * Each entry is its own index as a string, from "0" to "5".
     */
    public String[] typeID = new String[6];

    public void init() {
        binding.icTitle.tvOkAccount.setText("提现记录");
        binding.icTitle.ivClose.setOnClickListener(this);
        binding.icTitle.rtlScreen.setOnClickListener(this);
        // The drawer-opening button gets a listener and is then hidden, so its rtl_screen branch
        // runs only if the view is shown again.
        binding.icTitle.rtlScreen.setVisibility(View.GONE);
        binding.tvReset.setOnClickListener(this);
        binding.tvOk.setOnClickListener(this);
        binding.rtlWhole.setOnClickListener(this);
        binding.rtlToday.setOnClickListener(this);
        binding.rtlWeek.setOnClickListener(this);
        binding.rtlMonth.setOnClickListener(this);
        binding.rtlThreeMonthsAgo.setOnClickListener(this);
        binding.ll.setOnClickListener(this);


        // These titles repeat the strings in HeaderPagerAdapter.getPageTitle; a rename or reorder
        // has to change both places.
        typename[0] = "全部";
        typename[1] = "待审核";
        typename[2] = "待转账";
        typename[3] = "转帐中";
        typename[4] = "已完成";
        typename[5] = "已关闭";

        typeID[0] = "0";
        typeID[1] = "1";
        typeID[2] = "2";
        typeID[3] = "3";
        typeID[4] = "4";
        typeID[5] = "5";

        // Each pager position maps to one status fragment; see HeaderPagerAdapter.getItem.
        HeaderPagerAdapter mainPagerAdapter = new HeaderPagerAdapter(getSupportFragmentManager());
        binding.pagerAnd.setAdapter(mainPagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // The tab strip and the pager count separately: typename.length here and a fixed 6 in
        // HeaderPagerAdapter. A mismatch would give titles with no page, or pages with no title.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return typename.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                // Colours are read through the static mContext, not through the context argument.
                // In the normal flow this is the current activity.
                simplePagerTitleView.setNormalColor(mContext.getResources().getColor(R.color.color_6D737E));
                simplePagerTitleView.setSelectedColor(mContext.getResources().getColor(R.color.color_3E4759));
                simplePagerTitleView.setText(typename[index]);
                simplePagerTitleView.setTextSize(18);
                // Tapping a title jumps the pager to that title's index. The index is captured as
                // final for the listener.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        binding.pagerAnd.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // With wrap-content mode the underline is as wide as the selected title's text,
                // not the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(mContext.getResources().getColor(R.color.color_5F84FE));
                return indicator;

            }

        });
        // Binding forwards the pager's scroll and selection events to the indicator, so the
        // highlighted title and the underline follow swipes as well as taps.
        binding.magicIndicator2.setNavigator(commonNavigator);
        ViewPagerHelper.bind(binding.magicIndicator2, binding.pagerAnd);
    }

    /**
     * A non-static inner class, so it holds a reference to the activity. It builds a fresh
     * fragment for each position when the pager asks for one.
     */
    class HeaderPagerAdapter extends FragmentPagerAdapter {

        public HeaderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Position 0 is all records and positions 1 to 5 are the statuses in the order of
         * typename. The null return is only reached for positions outside 0 to 5, which the pager
         * does not request while getCount returns 6.
         */
        @Override
        public Fragment getItem(int i) {
            switch (i) {
                case 0:
                    return new WholeFragment();
                case 1:
                    return new ToBeReviewedFragment();
                case 2:
                    return new ToBeTransferredFragment();
                case 3:
                    return new TransferFragment();
                case 4:
                    return new CompleteFragment();
                case 5:
                    return new CloseFragment();
                default:
                    break;
            }
            return null;
        }

        @Override
        public int getCount() {
            return 6;
        }

        /**
         * Returns the same strings as typename for positions 0 to 5 and null for any other
         * position. The visible tab strip takes its text from typename, not from this method.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "全部";
                case 1:
                    return "待审核";
                case 2:
                    return "待转账";
                case 3:
                    return "转帐中";
                case 4:
                    return "已完成";
                case 5:
                    return "已关闭";
                default:
                    break;
            }
            return null;
        }
    }


    /**
     * Builds an intent to this activity from the given activity through Router and starts it.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(WithdrawalRecordActivity.class)
                .launch();
    }

    /**
     * Handles every view registered in init, switching on the view ID. IDs with no case fall
     * through to default and do nothing.
     */
    @Override
    public void clickVibrator(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.rtl_screen:
                binding.drawerLayout.openDrawer(Gravity.END);
                break;
            // Posts the number of the first visible check mark, checked in order 1 to 5. For
            // example, after tapping the week row, ivRight3 is the visible one, so "3" is posted.
            // If no mark is visible, nothing is posted, but the drawer still closes.
            case R.id.tv_ok:
                if (binding.ivRight1.getVisibility() == View.VISIBLE) {
                    LiveDataBus.getInstance().with("withdrawalType", String.class).postValue("1");
                } else if (binding.ivRight2.getVisibility() == View.VISIBLE) {
                    LiveDataBus.getInstance().with("withdrawalType", String.class).postValue("2");
                } else if (binding.ivRight3.getVisibility() == View.VISIBLE) {
                    LiveDataBus.getInstance().with("withdrawalType", String.class).postValue("3");
                } else if (binding.ivRight4.getVisibility() == View.VISIBLE) {
                    LiveDataBus.getInstance().with("withdrawalType", String.class).postValue("4");
                } else if (binding.ivRight5.getVisibility() == View.VISIBLE) {
                    LiveDataBus.getInstance().with("withdrawalType", String.class).postValue("5");
                }
                binding.drawerLayout.closeDrawer(Gravity.END);
                break;
            // Posts "0" and closes the drawer. It does not change the row backgrounds, check marks
            // or text colours, so the previous highlight stays on screen.
            case R.id.tv_reset:
                LiveDataBus.getInstance().with("withdrawalType", String.class).postValue("0");
                binding.drawerLayout.closeDrawer(Gravity.END);
                break;
            // Each range row case repeats one pattern: the tapped row gets shape_week_bg and the
            // others get jx, only its own check mark is visible, and only its text uses the
            // highlight colour. Because exactly one mark is left visible, tv_ok can read the
            // choice back from visibility. The row-to-code mapping is whole 1, today 2, week 3,
            // month 4, three months ago 5.
            case R.id.rtl_whole:
                binding.rtlWhole.setBackgroundResource(R.drawable.shape_week_bg);
                binding.rtlToday.setBackgroundResource(R.drawable.jx);
                binding.rtlWeek.setBackgroundResource(R.drawable.jx);
                binding.rtlMonth.setBackgroundResource(R.drawable.jx);
                binding.rtlThreeMonthsAgo.setBackgroundResource(R.drawable.jx);
                binding.ivRight1.setVisibility(View.VISIBLE);
                binding.ivRight2.setVisibility(View.GONE);
                binding.ivRight3.setVisibility(View.GONE);
                binding.ivRight4.setVisibility(View.GONE);
                binding.ivRight5.setVisibility(View.GONE);
                binding.tvWhole.setTextColor(mContext.getResources().getColor(R.color.color_5F84FE));
                binding.tvToday.setTextColor(mContext.getResources().getColor(R.color.color_6D737E));
                binding.tvWeek.setTextColor(mContext.getResources().getColor(R.color.color_6D737E));
                binding.tvMonth.setTextColor(mContext.getResources().getColor(R.color.color_6D737E));
                binding.tvThreeMonthsAgo.setTextColor(mContext.getResources().getColor(R.color.color_6D737E));
                break;
            // Same pattern as the whole row, selecting code 2 through ivRight2.
            case R.id.rtl_today:
                binding.rtlWhole.setBackgroundResource(R.drawable.jx);
                binding.rtlToday.setBackgroundResource(R.drawable.shape_week_bg);
                binding.rtlWeek.setBackgroundResource(R.drawable.jx);
                binding.rtlMonth.setBackgroundResource(R.drawable.jx);
                binding.rtlThreeMonthsAgo.setBackgroundResource(R.drawable.jx);
                binding.ivRight1.setVisibility(View.GONE);
                binding.ivRight2.setVisibility(View.VISIBLE);
                binding.ivRight3.setVisibility(View.GONE);
                binding.ivRight4.setVisibility(View.GONE);
                binding.ivRight5.setVisibility(View.GONE);
                binding.tvWhole.setTextColor(mContext.getResources().getColor(R.color.color_6D737E));
                binding.tvToday.setTextColor(mContext.getResources().getColor(R.color.color_5F84FE));
                binding.tvWeek.setTextColor(mContext.getResources().getColor(R.color.color_6D737E));
                binding.tvMonth.setTextColor(mContext.getResources().getColor(R.color.color_6D737E));
                binding.tvThreeMonthsAgo.setTextColor(mContext.getResources().getColor(R.color.color_6D737E));
                break;
            // Same pattern, selecting code 3 through ivRight3.
            case R.id.rtl_week:
                binding.rtlWhole.setBackgroundResource(R.drawable.jx);
                binding.rtlToday.setBackgroundResource(R.drawable.jx);
                binding.rtlWeek.setBackgroundResource(R.drawable.shape_week_bg);
                binding.rtlMonth.setBackgroundResource(R.drawable.jx);
                binding.rtlThreeMonthsAgo.setBackgroundResource(R.drawable.jx);
                binding.ivRight1.setVisibility(View.GONE);
                binding.ivRight2.setVisibility(View.GONE);
                binding.ivRight3.setVisibility(View.VISIBLE);
                binding.ivRight4.setVisibility(View.GONE);
                binding.ivRight5.setVisibility(View.GONE);
                binding.tvWhole.setTextColor(mContext.getResources().getColor(R.color.color_6D737E));
                binding.tvToday.setTextColor(mContext.getResources().getColor(R.color.color_6D737E));
                binding.tvWeek.setTextColor(mContext.getResources().getColor(R.color.color_5F84FE));
                binding.tvMonth.setTextColor(mContext.getResources().getColor(R.color.color_6D737E));
                binding.tvThreeMonthsAgo.setTextColor(mContext.getResources().getColor(R.color.color_6D737E));
                break;
            // Same pattern, selecting code 4 through ivRight4.
            case R.id.rtl_month:
                binding.rtlWhole.setBackgroundResource(R.drawable.jx);
                binding.rtlToday.setBackgroundResource(R.drawable.jx);
                binding.rtlWeek.setBackgroundResource(R.drawable.jx);
                binding.rtlMonth.setBackgroundResource(R.drawable.shape_week_bg);
                binding.rtlThreeMonthsAgo.setBackgroundResource(R.drawable.jx);
                binding.ivRight1.setVisibility(View.GONE);
                binding.ivRight2.setVisibility(View.GONE);
                binding.ivRight3.setVisibility(View.GONE);
                binding.ivRight4.setVisibility(View.VISIBLE);
                binding.ivRight5.setVisibility(View.GONE);
                binding.tvWhole.setTextColor(mContext.getResources().getColor(R.color.color_6D737E));
                binding.tvToday.setTextColor(mContext.getResources().getColor(R.color.color_6D737E));
                binding.tvWeek.setTextColor(mContext.getResources().getColor(R.color.color_6D737E));
                binding.tvMonth.setTextColor(mContext.getResources().getColor(R.color.color_5F84FE));
                binding.tvThreeMonthsAgo.setTextColor(mContext.getResources().getColor(R.color.color_6D737E));
                break;
            // Same pattern, selecting code 5 through ivRight5.
            case R.id.rtl_three_months_ago:
                binding.rtlWhole.setBackgroundResource(R.drawable.jx);
                binding.rtlToday.setBackgroundResource(R.drawable.jx);
                binding.rtlWeek.setBackgroundResource(R.drawable.jx);
                binding.rtlMonth.setBackgroundResource(R.drawable.jx);
                binding.rtlThreeMonthsAgo.setBackgroundResource(R.drawable.shape_week_bg);
                binding.ivRight1.setVisibility(View.GONE);
                binding.ivRight2.setVisibility(View.GONE);
                binding.ivRight3.setVisibility(View.GONE);
                binding.ivRight4.setVisibility(View.GONE);
                binding.ivRight5.setVisibility(View.VISIBLE);
                binding.tvWhole.setTextColor(mContext.getResources().getColor(R.color.color_6D737E));
                binding.tvToday.setTextColor(mContext.getResources().getColor(R.color.color_6D737E));
                binding.tvWeek.setTextColor(mContext.getResources().getColor(R.color.color_6D737E));
                binding.tvMonth.setTextColor(mContext.getResources().getColor(R.color.color_6D737E));
                binding.tvThreeMonthsAgo.setTextColor(mContext.getResources().getColor(R.color.color_5F84FE));
                break;
            default:
                break;

        }
    }

    /**
     * Returns the layout resource, although initData sets the content view from the inflated
     * binding.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawal_record_layout;
    }

    @Override
    public WithdrawalRecordP newP() {
        return new WithdrawalRecordP();
    }

    public void sendSuccess(WithdrawalModel withdrawalModel) {

    }

    /**
     * Runs the superclass teardown first, then posts null to the four withdrawal channels. The
     * null replaces whatever value each channel last held. postValue delivers on the main thread
     * later, not during this call.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LiveDataBus.getInstance().with("withdrawalClose", String.class).postValue(null);
        LiveDataBus.getInstance().with("withdrawal", String.class).postValue(null);
        LiveDataBus.getInstance().with("withdrawal1", String.class).postValue(null);
        LiveDataBus.getInstance().with("withdrawalType", String.class).postValue(null);
        // Cleared only when it still points here, so a newer instance that has already stored
        // itself in initData keeps its handle.
        if (mContext == this) {
            mContext = null;
        }
    }
}
