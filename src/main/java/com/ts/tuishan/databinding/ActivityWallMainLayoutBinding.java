/*
 * Connects the views of activity_wall_main_layout to eighteen typed fields plus the root.
 * Inflating passes the new root to bind, which looks up each child by ID in a fixed order and
 * builds the binding only after all are found. The first lookup that fails skips construction and
 * raises a NullPointerException naming that ID. All fields are final and non-null, so code holding
 * a binding can use any of them without checks.
 */
package com.ts.tuishan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ts.tuishan.R;
import com.ts.tuishan.widget.MediumBoldTextView;
import com.ts.tuishan.widget.MyImageView;

public final class ActivityWallMainLayoutBinding implements ViewBinding {
  /**
   * Private and returned through getRoot, which reports it as a LinearLayout rather than a plain
   * View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the Material AppBarLayout; the view with ID app_bar must be that class or a subclass,
   * or the assignment in bind fails.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView frozenAmount;

  /**
   * The four wallet_* icons and the two iv_* views share the type MyImageView, so the compiler
   * cannot catch them being swapped anywhere they are passed by position.
   */
  @NonNull
  public final MyImageView ivClose;

  @NonNull
  public final MyImageView ivSecurity;

  @NonNull
  public final LinearLayout llWithdrawal;

  /**
   * The four rtl_wallet_* containers are all RelativeLayout, so these fields too can be swapped
   * without a compile error.
   */
  @NonNull
  public final RelativeLayout rtlWalletBank;

  @NonNull
  public final RelativeLayout rtlWalletCapital;

  @NonNull
  public final RelativeLayout rtlWalletRecharge;

  @NonNull
  public final RelativeLayout rtlWalletWithdrawal;

  /**
   * A CheckBox, so its checked state can be read and listened to through this field.
   */
  @NonNull
  public final CheckBox setHide;

  /**
   * Typed as the Material CollapsingToolbarLayout and bound by the toolbar_layout ID.
   */
  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final MediumBoldTextView tvMoney;

  @NonNull
  public final TextView tvOkAccount;

  @NonNull
  public final MyImageView walletBank;

  @NonNull
  public final MyImageView walletCapital;

  @NonNull
  public final MyImageView walletRecharge;

  @NonNull
  public final MyImageView walletWithdrawal;

  @NonNull
  public final TextView withdrawal;

  /**
   * Takes its views in the same alphabetical order as the fields, nineteen arguments in all.
   * Because many share a type, a change to this list must keep the call in bind in the same order.
   */
  private ActivityWallMainLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull TextView frozenAmount, @NonNull MyImageView ivClose,
      @NonNull MyImageView ivSecurity, @NonNull LinearLayout llWithdrawal,
      @NonNull RelativeLayout rtlWalletBank, @NonNull RelativeLayout rtlWalletCapital,
      @NonNull RelativeLayout rtlWalletRecharge, @NonNull RelativeLayout rtlWalletWithdrawal,
      @NonNull CheckBox setHide, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull MediumBoldTextView tvMoney, @NonNull TextView tvOkAccount,
      @NonNull MyImageView walletBank, @NonNull MyImageView walletCapital,
      @NonNull MyImageView walletRecharge, @NonNull MyImageView walletWithdrawal,
      @NonNull TextView withdrawal) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.frozenAmount = frozenAmount;
    this.ivClose = ivClose;
    this.ivSecurity = ivSecurity;
    this.llWithdrawal = llWithdrawal;
    this.rtlWalletBank = rtlWalletBank;
    this.rtlWalletCapital = rtlWalletCapital;
    this.rtlWalletRecharge = rtlWalletRecharge;
    this.rtlWalletWithdrawal = rtlWalletWithdrawal;
    this.setHide = setHide;
    this.toolbarLayout = toolbarLayout;
    this.tvMoney = tvMoney;
    this.tvOkAccount = tvOkAccount;
    this.walletBank = walletBank;
    this.walletCapital = walletCapital;
    this.walletRecharge = walletRecharge;
    this.walletWithdrawal = walletWithdrawal;
    this.withdrawal = withdrawal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is created without container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that inflate returns the layout's own root, which bind
    // needs. The parent, when given, only supplies layout params; attaching is done by addView
    // below. Passing attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.activity_wall_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallMainLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup first stores its ID in id, then searches beneath rootView. On a miss, the break
    // carries that ID out of the block. For example, if tv_money is missing, the eleven lookups
    // before it succeed, id holds R.id.tv_money, and the exception names that ID.
    missingId: {
      id = R.id.app_bar;
      // The generic lookup result is cast to the declared type at this assignment. A view that
      // exists with the wrong class throws ClassCastException here instead of taking the
      // missing-ID path.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.frozen_amount;
      TextView frozenAmount = ViewBindings.findChildViewById(rootView, id);
      if (frozenAmount == null) {
        break missingId;
      }

      id = R.id.iv_close;
      MyImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_security;
      MyImageView ivSecurity = ViewBindings.findChildViewById(rootView, id);
      if (ivSecurity == null) {
        break missingId;
      }

      id = R.id.ll_withdrawal;
      LinearLayout llWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (llWithdrawal == null) {
        break missingId;
      }

      id = R.id.rtl_wallet_bank;
      RelativeLayout rtlWalletBank = ViewBindings.findChildViewById(rootView, id);
      if (rtlWalletBank == null) {
        break missingId;
      }

      id = R.id.rtl_wallet_capital;
      RelativeLayout rtlWalletCapital = ViewBindings.findChildViewById(rootView, id);
      if (rtlWalletCapital == null) {
        break missingId;
      }

      id = R.id.rtl_wallet_recharge;
      RelativeLayout rtlWalletRecharge = ViewBindings.findChildViewById(rootView, id);
      if (rtlWalletRecharge == null) {
        break missingId;
      }

      id = R.id.rtl_wallet_withdrawal;
      RelativeLayout rtlWalletWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (rtlWalletWithdrawal == null) {
        break missingId;
      }

      id = R.id.set_hide;
      CheckBox setHide = ViewBindings.findChildViewById(rootView, id);
      if (setHide == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_money;
      MediumBoldTextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_ok_account;
      TextView tvOkAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvOkAccount == null) {
        break missingId;
      }

      id = R.id.wallet_bank;
      MyImageView walletBank = ViewBindings.findChildViewById(rootView, id);
      if (walletBank == null) {
        break missingId;
      }

      id = R.id.wallet_capital;
      MyImageView walletCapital = ViewBindings.findChildViewById(rootView, id);
      if (walletCapital == null) {
        break missingId;
      }

      id = R.id.wallet_recharge;
      MyImageView walletRecharge = ViewBindings.findChildViewById(rootView, id);
      if (walletRecharge == null) {
        break missingId;
      }

      id = R.id.wallet_withdrawal;
      MyImageView walletWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (walletWithdrawal == null) {
        break missingId;
      }

      id = R.id.withdrawal;
      TextView withdrawal = ViewBindings.findChildViewById(rootView, id);
      if (withdrawal == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed. The cast requires the layout's top element
      // to be a LinearLayout.
      return new ActivityWallMainLayoutBinding((LinearLayout) rootView, appBar, frozenAmount,
          ivClose, ivSecurity, llWithdrawal, rtlWalletBank, rtlWalletCapital, rtlWalletRecharge,
          rtlWalletWithdrawal, setHide, toolbarLayout, tvMoney, tvOkAccount, walletBank,
          walletCapital, walletRecharge, walletWithdrawal, withdrawal);
    }
    // Reached only through a break. It converts the failing ID into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
