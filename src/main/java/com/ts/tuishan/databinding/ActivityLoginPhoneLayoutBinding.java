/*
 * Binds the views of activity_login_phone_layout to typed final fields under a NestedScrollView
 * root. The inflate overloads create the tree, optionally add it to a parent, and delegate to
 * bind. bind walks sixteen IDs in a fixed order and builds the binding only when every one is
 * found; otherwise it throws with the name of the first one missing. The same ID names as in the
 * other login bindings are resolved here only within this binding's own root.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ts.tuishan.R;
import com.ts.tuishan.widget.EditTextWithDelView;
import com.ts.tuishan.widget.MyImageView;

public final class ActivityLoginPhoneLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView agreeProtocol;

  @NonNull
  public final EditTextWithDelView etPassword;

  @NonNull
  public final EditTextWithDelView etPhone;

  @NonNull
  public final MyImageView ivClose;

  @NonNull
  public final MyImageView ivLogo;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final LinearLayout llVerificationCode;

  @NonNull
  public final TextView otherLogin;

  @NonNull
  public final TextView registerNumber;

  @NonNull
  public final CheckBox setAgree;

  /**
   * Bound as a plain TextView, so callers get only TextView methods from this field, whatever
   * subclass the layout declares at set_code.
   */
  @NonNull
  public final TextView setCode;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvRegisterAgree;

  @NonNull
  public final View viewLeft;

  /**
   * Only bind calls this constructor, passing views found under one root, so every field shares
   * that same tree.
   */
  private ActivityLoginPhoneLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView agreeProtocol, @NonNull EditTextWithDelView etPassword,
      @NonNull EditTextWithDelView etPhone, @NonNull MyImageView ivClose, @NonNull MyImageView ivLogo,
      @NonNull LinearLayout llPassword, @NonNull LinearLayout llVerificationCode,
      @NonNull TextView otherLogin, @NonNull TextView registerNumber, @NonNull CheckBox setAgree,
      @NonNull TextView setCode, @NonNull Toolbar toolbar, @NonNull TextView tvLogin,
      @NonNull TextView tvRegisterAgree, @NonNull View viewLeft) {
    this.rootView = rootView;
    this.agreeProtocol = agreeProtocol;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.llPassword = llPassword;
    this.llVerificationCode = llVerificationCode;
    this.otherLogin = otherLogin;
    this.registerNumber = registerNumber;
    this.setAgree = setAgree;
    this.setCode = setCode;
    this.toolbar = toolbar;
    this.tvLogin = tvLogin;
    this.tvRegisterAgree = tvRegisterAgree;
    this.viewLeft = viewLeft;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Hands back the stored root each time; repeated calls do not inflate again.
    return rootView;
  }

  @NonNull
  public static ActivityLoginPhoneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving a detached tree whose root layout params are
    // not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginPhoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value as the new root; when true, inflate would return
    // the parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_login_phone_layout, parent, false);
    // A true flag with a null parent makes the next line throw NullPointerException, so attaching
    // needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginPhoneLayoutBinding bind(@NonNull View rootView) {
    // Keeps the last ID tried, so the failure path knows which lookup broke out of the block.
    int id;
    // Each null check breaks here to the error path. Success requires all sixteen lookups to
    // return a view.
    missingId: {
      id = R.id.agree_protocol;
      // The target type is inferred from the local variable, so a view of another type under this
      // ID fails with ClassCastException rather than returning null.
      TextView agreeProtocol = ViewBindings.findChildViewById(rootView, id);
      if (agreeProtocol == null) {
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

      id = R.id.iv_logo;
      MyImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_password;
      LinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.ll_verification_code;
      LinearLayout llVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (llVerificationCode == null) {
        break missingId;
      }

      id = R.id.other_login;
      TextView otherLogin = ViewBindings.findChildViewById(rootView, id);
      if (otherLogin == null) {
        break missingId;
      }

      id = R.id.register_number;
      TextView registerNumber = ViewBindings.findChildViewById(rootView, id);
      if (registerNumber == null) {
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_register_agree;
      TextView tvRegisterAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterAgree == null) {
        break missingId;
      }

      id = R.id.view_left;
      View viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameters; the cast fails with
      // ClassCastException if the root is not a NestedScrollView.
      return new ActivityLoginPhoneLayoutBinding((NestedScrollView) rootView, agreeProtocol,
          etPassword, etPhone, ivClose, ivLogo, llPassword, llVerificationCode, otherLogin,
          registerNumber, setAgree, setCode, toolbar, tvLogin, tvRegisterAgree, viewLeft);
    }
    // Converts the numeric ID into its package:type/entry resource name, so the message shows a
    // readable ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partly filled binding, so any later use of a field can assume
    // the view exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
