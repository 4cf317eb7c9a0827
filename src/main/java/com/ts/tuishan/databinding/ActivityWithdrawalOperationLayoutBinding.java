/*
 * Wraps the views of the activity_withdrawal_operation_layout resource in one object, so callers
 * reach each child through a typed field instead of looking it up by id. Either inflate overload
 * builds the view tree and hands its root to bind. Bind finds every required child, throws on the
 * first one that is absent, and passes the full set to the private constructor. The nested title
 * is wrapped in its own IncludeTitleLayoutBinding rather than kept as a bare View.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ts.tuishan.R;
import com.ts.tuishan.widget.EditTextWithDelView;
import com.ts.tuishan.widget.MyImageView;

/**
 * Instances come only from bind, because the constructor is private; every field is final and set
 * once, so a binding keeps pointing at the same views for its whole lifetime.
 */
public final class ActivityWithdrawalOperationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextWithDelView etCode;

  @NonNull
  public final EditTextWithDelView etMoney;

  @NonNull
  public final EditTextWithDelView etPhone;

  /**
   * Holds a binding of the included title layout, not a View, so the views inside that include are
   * reached through its own fields.
   */
  @NonNull
  public final IncludeTitleLayoutBinding icTitle;

  @NonNull
  public final MyImageView ivSecurity;

  @NonNull
  public final RelativeLayout llCard;

  @NonNull
  public final LinearLayout llUnbound;

  @NonNull
  public final TextView setCode;

  @NonNull
  public final TextView tvBank;

  @NonNull
  public final TextView tvCard;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvToGet;

  @NonNull
  public final TextView tvWhole;

  @NonNull
  public final TextView withdrawal;

  private ActivityWithdrawalOperationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextWithDelView etCode, @NonNull EditTextWithDelView etMoney,
      @NonNull EditTextWithDelView etPhone, @NonNull IncludeTitleLayoutBinding icTitle,
      @NonNull MyImageView ivSecurity, @NonNull RelativeLayout llCard,
      @NonNull LinearLayout llUnbound, @NonNull TextView setCode, @NonNull TextView tvBank,
      @NonNull TextView tvCard, @NonNull TextView tvCardName, @NonNull TextView tvDefault,
      @NonNull TextView tvMoney, @NonNull TextView tvOk, @NonNull TextView tvToGet,
      @NonNull TextView tvWhole, @NonNull TextView withdrawal) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etMoney = etMoney;
    this.etPhone = etPhone;
    this.icTitle = icTitle;
    this.ivSecurity = ivSecurity;
    this.llCard = llCard;
    this.llUnbound = llUnbound;
    this.setCode = setCode;
    this.tvBank = tvBank;
    this.tvCard = tvCard;
    this.tvCardName = tvCardName;
    this.tvDefault = tvDefault;
    this.tvMoney = tvMoney;
    this.tvOk = tvOk;
    this.tvToGet = tvToGet;
    this.tvWhole = tvWhole;
    this.withdrawal = withdrawal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawalOperationLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout attributes are not turned into params; use the three-argument form when the root
    // will go into a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawalOperationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // always left false here and done by hand below, so the returned view is the inflated root
    // itself and not the parent.
    View root = inflater.inflate(R.layout.activity_withdrawal_operation_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawalOperationLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Only when every lookup succeeds is the return inside this block reached. Lookups run in the
    // order written, so if both et_money and tv_ok are absent the exception names et_money, the
    // earlier check.
    missingId: {
      id = R.id.et_code;
      EditTextWithDelView etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_money;
      EditTextWithDelView etMoney = ViewBindings.findChildViewById(rootView, id);
      if (etMoney == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditTextWithDelView etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // The include is bound as soon as it is found, before the lookups below, so this happens
      // even when a later view turns out to be missing.
      IncludeTitleLayoutBinding binding_icTitle = IncludeTitleLayoutBinding.bind(icTitle);

      id = R.id.iv_security;
      MyImageView ivSecurity = ViewBindings.findChildViewById(rootView, id);
      if (ivSecurity == null) {
        break missingId;
      }

      id = R.id.ll_card;
      RelativeLayout llCard = ViewBindings.findChildViewById(rootView, id);
      if (llCard == null) {
        break missingId;
      }

      id = R.id.ll_unbound;
      LinearLayout llUnbound = ViewBindings.findChildViewById(rootView, id);
      if (llUnbound == null) {
        break missingId;
      }

      id = R.id.set_code;
      TextView setCode = ViewBindings.findChildViewById(rootView, id);
      if (setCode == null) {
        break missingId;
      }

      id = R.id.tv_bank;
      TextView tvBank = ViewBindings.findChildViewById(rootView, id);
      if (tvBank == null) {
        break missingId;
      }

      id = R.id.tv_card;
      TextView tvCard = ViewBindings.findChildViewById(rootView, id);
      if (tvCard == null) {
        break missingId;
      }

      id = R.id.tv_card_name;
      TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tv_default;
      TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_to_get;
      TextView tvToGet = ViewBindings.findChildViewById(rootView, id);
      if (tvToGet == null) {
        break missingId;
      }

      id = R.id.tv_whole;
      TextView tvWhole = ViewBindings.findChildViewById(rootView, id);
      if (tvWhole == null) {
        break missingId;
      }

      id = R.id.withdrawal;
      TextView withdrawal = ViewBindings.findChildViewById(rootView, id);
      if (withdrawal == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a root of another type passes every lookup
      // and then fails with ClassCastException.
      return new ActivityWithdrawalOperationLayoutBinding((LinearLayout) rootView, etCode, etMoney,
          etPhone, binding_icTitle, ivSecurity, llCard, llUnbound, setCode, tvBank, tvCard,
          tvCardName, tvDefault, tvMoney, tvOk, tvToGet, tvWhole, withdrawal);
    }
    // Converts the numeric id left by the failed lookup into its full resource name, so the
    // exception text names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
