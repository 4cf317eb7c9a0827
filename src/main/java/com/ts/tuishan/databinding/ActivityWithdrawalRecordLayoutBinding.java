/*
 * Binds the activity_withdrawal_record_layout tree, whose root is a DrawerLayout, to typed final
 * fields. The inflate overloads build the tree and pass its root to bind. Bind casts the root
 * first, then finds the title include, five MyImageViews, the indicator, the pager, five
 * RelativeLayouts and seven TextViews, and stops at the first view that is absent. A successful
 * bind yields a binding whose getRoot and drawerLayout refer to the same DrawerLayout object.
 */
package com.ts.tuishan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ts.tuishan.R;
import com.ts.tuishan.widget.MyImageView;
import com.ts.tuishan.widget.MyViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The private constructor leaves bind as the only way to build an instance, so every instance has
 * all of its fields checked as non-null.
 */
public final class ActivityWithdrawalRecordLayoutBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Binding of the included title layout, of type IncludeTitleRightLayoutBinding rather than the
   * IncludeTitleLayoutBinding used by the withdrawal operation screen.
   */
  @NonNull
  public final IncludeTitleRightLayoutBinding icTitle;

  @NonNull
  public final MyImageView ivRight1;

  @NonNull
  public final MyImageView ivRight2;

  @NonNull
  public final MyImageView ivRight3;

  @NonNull
  public final MyImageView ivRight4;

  @NonNull
  public final MyImageView ivRight5;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final MagicIndicator magicIndicator2;

  @NonNull
  public final MyViewPager pagerAnd;

  @NonNull
  public final RelativeLayout rtlMonth;

  @NonNull
  public final RelativeLayout rtlThreeMonthsAgo;

  @NonNull
  public final RelativeLayout rtlToday;

  @NonNull
  public final RelativeLayout rtlWeek;

  @NonNull
  public final RelativeLayout rtlWhole;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvThreeMonthsAgo;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final TextView tvWhole;

  private ActivityWithdrawalRecordLayoutBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull IncludeTitleRightLayoutBinding icTitle,
      @NonNull MyImageView ivRight1, @NonNull MyImageView ivRight2, @NonNull MyImageView ivRight3,
      @NonNull MyImageView ivRight4, @NonNull MyImageView ivRight5, @NonNull LinearLayout ll,
      @NonNull MagicIndicator magicIndicator2, @NonNull MyViewPager pagerAnd,
      @NonNull RelativeLayout rtlMonth, @NonNull RelativeLayout rtlThreeMonthsAgo,
      @NonNull RelativeLayout rtlToday, @NonNull RelativeLayout rtlWeek,
      @NonNull RelativeLayout rtlWhole, @NonNull TextView tvMonth, @NonNull TextView tvOk,
      @NonNull TextView tvReset, @NonNull TextView tvThreeMonthsAgo, @NonNull TextView tvToday,
      @NonNull TextView tvWeek, @NonNull TextView tvWhole) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.icTitle = icTitle;
    this.ivRight1 = ivRight1;
    this.ivRight2 = ivRight2;
    this.ivRight3 = ivRight3;
    this.ivRight4 = ivRight4;
    this.ivRight5 = ivRight5;
    this.ll = ll;
    this.magicIndicator2 = magicIndicator2;
    this.pagerAnd = pagerAnd;
    this.rtlMonth = rtlMonth;
    this.rtlThreeMonthsAgo = rtlThreeMonthsAgo;
    this.rtlToday = rtlToday;
    this.rtlWeek = rtlWeek;
    this.rtlWhole = rtlWhole;
    this.tvMonth = tvMonth;
    this.tvOk = tvOk;
    this.tvReset = tvReset;
    this.tvThreeMonthsAgo = tvThreeMonthsAgo;
    this.tvToday = tvToday;
    this.tvWeek = tvWeek;
    this.tvWhole = tvWhole;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawalRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no layout params are built for the root from a container, so use the
    // three-argument form when the root will be placed in a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawalRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching is always false here and done by
    // hand below, so the view handed to bind is the inflated DrawerLayout itself.
    View root = inflater.inflate(R.layout.activity_withdrawal_record_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent makes this call throw NullPointerException, so a
      // parent is required in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawalRecordLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order written and the first miss ends the block. For example, if both
    // tv_reset and tv_week are absent, the exception names tv_reset because it is checked first;
    // the constructor call below runs only when all twenty-one views have been found.
    missingId: {
      // This cast runs before any lookup and outside the null checks, so a root that is not a
      // DrawerLayout fails with ClassCastException rather than with the missing-view exception.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // The include is bound as soon as it is found, ahead of the remaining lookups, so this
      // binding is built even if a later view is missing and bind then throws.
      IncludeTitleRightLayoutBinding binding_icTitle = IncludeTitleRightLayoutBinding.bind(icTitle);

      id = R.id.iv_right1;
      MyImageView ivRight1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRight1 == null) {
        break missingId;
      }

      id = R.id.iv_right2;
      MyImageView ivRight2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRight2 == null) {
        break missingId;
      }

      id = R.id.iv_right3;
      MyImageView ivRight3 = ViewBindings.findChildViewById(rootView, id);
      if (ivRight3 == null) {
        break missingId;
      }

      id = R.id.iv_right4;
      MyImageView ivRight4 = ViewBindings.findChildViewById(rootView, id);
      if (ivRight4 == null) {
        break missingId;
      }

      id = R.id.iv_right5;
      MyImageView ivRight5 = ViewBindings.findChildViewById(rootView, id);
      if (ivRight5 == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.magic_indicator2;
      MagicIndicator magicIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator2 == null) {
        break missingId;
      }

      id = R.id.pager_and;
      MyViewPager pagerAnd = ViewBindings.findChildViewById(rootView, id);
      if (pagerAnd == null) {
        break missingId;
      }

      id = R.id.rtl_month;
      RelativeLayout rtlMonth = ViewBindings.findChildViewById(rootView, id);
      if (rtlMonth == null) {
        break missingId;
      }

      id = R.id.rtl_three_months_ago;
      RelativeLayout rtlThreeMonthsAgo = ViewBindings.findChildViewById(rootView, id);
      if (rtlThreeMonthsAgo == null) {
        break missingId;
      }

      id = R.id.rtl_today;
      RelativeLayout rtlToday = ViewBindings.findChildViewById(rootView, id);
      if (rtlToday == null) {
        break missingId;
      }

      id = R.id.rtl_week;
      RelativeLayout rtlWeek = ViewBindings.findChildViewById(rootView, id);
      if (rtlWeek == null) {
        break missingId;
      }

      id = R.id.rtl_whole;
      RelativeLayout rtlWhole = ViewBindings.findChildViewById(rootView, id);
      if (rtlWhole == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_three_months_ago;
      TextView tvThreeMonthsAgo = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeMonthsAgo == null) {
        break missingId;
      }

      id = R.id.tv_today;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.tv_whole;
      TextView tvWhole = ViewBindings.findChildViewById(rootView, id);
      if (tvWhole == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; after the cast at the top of the block
      // this one cannot fail, and the first two arguments are the same object.
      return new ActivityWithdrawalRecordLayoutBinding((DrawerLayout) rootView, drawerLayout,
          binding_icTitle, ivRight1, ivRight2, ivRight3, ivRight4, ivRight5, ll, magicIndicator2,
          pagerAnd, rtlMonth, rtlThreeMonthsAgo, rtlToday, rtlWeek, rtlWhole, tvMonth, tvOk, tvReset,
          tvThreeMonthsAgo, tvToday, tvWeek, tvWhole);
    }
    // Turns the id of the failed lookup into its full resource name so that the
    // NullPointerException message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
