/*
 * Gives typed access to the seventeen required views of the activity_register_layout layout, whose
 * root is a CoordinatorLayout rather than a LinearLayout. It binds no includes: every field, from
 * the app bar and toolbars to the input fields and two check boxes, is a direct lookup under the
 * root. bind checks them one by one and stops at the first absent id, throwing a
 * NullPointerException that names it. Otherwise it passes all seventeen to the private
 * constructor, so any instance has every field set.
 */
package com.ts.tuishan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ts.tuishan.R;
import com.ts.tuishan.widget.EditTextWithDelView;
import com.ts.tuishan.widget.MyImageView;

public final class ActivityRegisterLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView agreeProtocol;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final EditTextWithDelView etCode;

  @NonNull
  public final EditTextWithDelView etInvitationCode;

  @NonNull
  public final EditTextWithDelView etPassword;

  @NonNull
  public final EditTextWithDelView etPhone;

  @NonNull
  public final MyImageView ivClose;

  @NonNull
  public final ImageView mIv;

  /**
   * Held as CheckBox, so checked state can be read from the field without a cast.
   */
  @NonNull
  public final CheckBox setAgree;

  @NonNull
  public final TextView setCode;

  @NonNull
  public final CheckBox setHide;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvCustomerService;

  @NonNull
  public final TextView tvOkAccount;

  @NonNull
  public final TextView tvRegisterAgree;

  @NonNull
  public final TextView tvRegisterNow;

  private ActivityRegisterLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView agreeProtocol, @NonNull AppBarLayout appBar,
      @NonNull EditTextWithDelView etCode, @NonNull EditTextWithDelView etInvitationCode,
      @NonNull EditTextWithDelView etPassword, @NonNull EditTextWithDelView etPhone,
      @NonNull MyImageView ivClose, @NonNull ImageView mIv, @NonNull CheckBox setAgree,
      @NonNull TextView setCode, @NonNull CheckBox setHide, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView tvCustomerService,
      @NonNull TextView tvOkAccount, @NonNull TextView tvRegisterAgree,
      @NonNull TextView tvRegisterNow) {
    this.rootView = rootView;
    this.agreeProtocol = agreeProtocol;
    this.appBar = appBar;
    this.etCode = etCode;
    this.etInvitationCode = etInvitationCode;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.ivClose = ivClose;
    this.mIv = mIv;
    this.setAgree = setAgree;
    this.setCode = setCode;
    this.setHide = setHide;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvCustomerService = tvCustomerService;
    this.tvOkAccount = tvOkAccount;
    this.tvRegisterAgree = tvRegisterAgree;
    this.tvRegisterNow = tvRegisterNow;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same view that was passed to bind, so the binding and the root it was built from
    // stay paired.
    return rootView;
  }

  @NonNull
  public static ActivityRegisterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a null parent and no attach, so the CoordinatorLayout root keeps no parent
    // layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails on the addView call below with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_register_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in alphabetical order of the id names, from agree_protocol to tv_register_now.
    // When several are missing, only the first is reported: with et_phone and tv_register_now both
    // absent, id is et_phone when the block is left and the later checks never run.
    missingId: {
      id = R.id.agree_protocol;
      TextView agreeProtocol = ViewBindings.findChildViewById(rootView, id);
      if (agreeProtocol == null) {
        break missingId;
      }

      id = R.id.app_bar;
      // Each lookup searches from rootView, not from an earlier result, so the nesting of these
      // views inside one another does not change how they are found.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditTextWithDelView etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_invitation_code;
      EditTextWithDelView etInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (etInvitationCode == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditTextWithDelView etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditTextWithDelView etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_close;
      MyImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.mIv;
      ImageView mIv = ViewBindings.findChildViewById(rootView, id);
      if (mIv == null) {
        break missingId;
      }

      id = R.id.set_agree;
      CheckBox setAgree = ViewBindings.findChildViewById(rootView, id);
      if (setAgree == null) {
        break missingId;
      }

      id = R.id.set_code;
      TextView setCode = ViewBindings.findChildViewById(rootView, id);
      if (setCode == null) {
        break missingId;
      }

      id = R.id.set_hide;
      CheckBox setHide = ViewBindings.findChildViewById(rootView, id);
      if (setHide == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The Toolbar type is the androidx.appcompat one, the type
      // AppCompatActivity.setSupportActionBar accepts.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_customerService;
      TextView tvCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerService == null) {
        break missingId;
      }

      id = R.id.tv_ok_account;
      TextView tvOkAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvOkAccount == null) {
        break missingId;
      }

      id = R.id.tv_register_agree;
      TextView tvRegisterAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterAgree == null) {
        break missingId;
      }

      id = R.id.tv_register_now;
      TextView tvRegisterNow = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterNow == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. Several share types (four
      // EditTextWithDelView, six TextView, two CheckBox), so a swapped pair among them would still
      // compile.
      return new ActivityRegisterLayoutBinding((CoordinatorLayout) rootView, agreeProtocol, appBar,
          etCode, etInvitationCode, etPassword, etPhone, ivClose, mIv, setAgree, setCode, setHide,
          toolbar, toolbarLayout, tvCustomerService, tvOkAccount, tvRegisterAgree, tvRegisterNow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For a missing et_code the message reads Missing required view with ID: followed by the
    // package:id/et_code name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
