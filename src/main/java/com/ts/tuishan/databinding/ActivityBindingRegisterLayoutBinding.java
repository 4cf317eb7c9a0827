/*
 * Binds the registration screen's layout, whose root is a LinearLayout, and exposes fourteen of
 * its child views as final fields so callers can use them without repeated lookups. Both inflate
 * overloads build the view tree and pass it to bind. bind resolves every child by resource ID in a
 * fixed order and stops at the first one that is absent. The private constructor only stores what
 * bind found, so a finished binding never changes, and getRoot returns the root that was bound.
 */
package com.ts.tuishan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ts.tuishan.R;
import com.ts.tuishan.widget.EditTextWithDelView;
import com.ts.tuishan.widget.MyImageView;

public final class ActivityBindingRegisterLayoutBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreeProtocol;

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
  public final CheckBox setAgree;

  @NonNull
  public final TextView setCode;

  @NonNull
  public final CheckBox setHide;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCustomerService;

  @NonNull
  public final TextView tvOkAccount;

  @NonNull
  public final TextView tvRegisterAgree;

  @NonNull
  public final TextView tvRegisterNow;

  /**
   * The only call site is at the end of bind, reached after every lookup has succeeded, so each
   * argument is non-null there.
   */
  private ActivityBindingRegisterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView agreeProtocol, @NonNull EditTextWithDelView etCode,
      @NonNull EditTextWithDelView etInvitationCode, @NonNull EditTextWithDelView etPassword,
      @NonNull EditTextWithDelView etPhone, @NonNull MyImageView ivClose,
      @NonNull CheckBox setAgree, @NonNull TextView setCode, @NonNull CheckBox setHide,
      @NonNull Toolbar toolbar, @NonNull TextView tvCustomerService, @NonNull TextView tvOkAccount,
      @NonNull TextView tvRegisterAgree, @NonNull TextView tvRegisterNow) {
    this.rootView = rootView;
    this.agreeProtocol = agreeProtocol;
    this.etCode = etCode;
    this.etInvitationCode = etInvitationCode;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.ivClose = ivClose;
    this.setAgree = setAgree;
    this.setCode = setCode;
    this.setHide = setHide;
    this.toolbar = toolbar;
    this.tvCustomerService = tvCustomerService;
    this.tvOkAccount = tvOkAccount;
    this.tvRegisterAgree = tvRegisterAgree;
    this.tvRegisterNow = tvRegisterNow;
  }

  /**
   * Returns the same view object bind received, so attaching it anywhere shows the widgets that
   * the public fields refer to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has nothing to build layout params against, so the root's
   * layout_ attributes are not applied and the caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityBindingRegisterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater only so it can create suitable layout params, and attachment
   * is forced off there. The root is then added by hand when attachToParent is true, which
   * requires a non-null parent, since addView on null throws NullPointerException. bind(root)
   * works in both cases because root is always the inflated layout's own root, never the parent.
   */
  @NonNull
  public static ActivityBindingRegisterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_binding_register_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindingRegisterLayoutBinding bind(@NonNull View rootView) {
    // Each step assigns this before it searches, so when a lookup fails the value still identifies
    // the view that was missing.
    int id;
    // Any break from this labeled block skips the constructor and goes to the error path. Reaching
    // the return means all fourteen lookups found a view.
    missingId: {
      id = R.id.agree_protocol;
      // findChildViewById returns null when nothing under rootView carries the ID. Its generic
      // result is cast to the declared type here, so a view of another class under this ID throws
      // ClassCastException.
      TextView agreeProtocol = ViewBindings.findChildViewById(rootView, id);
      if (agreeProtocol == null) {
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
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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

      // The cast assumes the layout's root element is a LinearLayout. Passing a view of another
      // class to bind throws ClassCastException here, even after every child was found.
      return new ActivityBindingRegisterLayoutBinding((LinearLayout) rootView, agreeProtocol,
          etCode, etInvitationCode, etPassword, etPhone, ivClose, setAgree, setCode, setHide,
          toolbar, tvCustomerService, tvOkAccount, tvRegisterAgree, tvRegisterNow);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry. For example,
    // if et_phone were absent, id would still hold R.id.et_phone and the message would end in
    // id/et_phone.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
