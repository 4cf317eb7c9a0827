/*
 * Binds the views of activity_binding_password_layout, namely two EditTextWithDelView inputs,
 * three text views, an image view, a check box and an appcompat Toolbar, to typed final fields.
 * inflate creates the view tree and delegates to bind, which resolves each ID in order and fails
 * on the first missing one. A returned object therefore has every field set and keeps pointing at
 * the same views for its whole life.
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

public final class ActivityBindingPasswordLayoutBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout, matching the cast performed in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextWithDelView etPassword;

  @NonNull
  public final EditTextWithDelView etPhone;

  @NonNull
  public final TextView forgetPassword;

  @NonNull
  public final MyImageView ivClose;

  @NonNull
  public final TextView registerNumber;

  @NonNull
  public final CheckBox setHide;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvLogin;

  /**
   * Private, so bind is the only caller, and each argument has already passed a null check.
   */
  private ActivityBindingPasswordLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextWithDelView etPassword, @NonNull EditTextWithDelView etPhone,
      @NonNull TextView forgetPassword, @NonNull MyImageView ivClose,
      @NonNull TextView registerNumber, @NonNull CheckBox setHide, @NonNull Toolbar toolbar,
      @NonNull TextView tvLogin) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.forgetPassword = forgetPassword;
    this.ivClose = ivClose;
    this.registerNumber = registerNumber;
    this.setHide = setHide;
    this.toolbar = toolbar;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindingPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView fails.
   */
  @NonNull
  public static ActivityBindingPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, and adding the view is left to the check
    // below.
    View root = inflater.inflate(R.layout.activity_binding_password_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindingPasswordLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block with id pointing at that view, so the binding is
    // built only if all eight lookups succeed.
    missingId: {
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

      id = R.id.forget_password;
      TextView forgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.iv_close;
      MyImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.register_number;
      TextView registerNumber = ViewBindings.findChildViewById(rootView, id);
      if (registerNumber == null) {
        break missingId;
      }

      id = R.id.set_hide;
      CheckBox setHide = ViewBindings.findChildViewById(rootView, id);
      if (setHide == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The Toolbar is looked up like any other child and is not installed as an action bar here.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; a different root type throws
      // ClassCastException.
      return new ActivityBindingPasswordLayoutBinding((LinearLayout) rootView, etPassword, etPhone,
          forgetPassword, ivClose, registerNumber, setHide, toolbar, tvLogin);
    }
    // For example, if et_password and et_phone are found but forget_password is not, id is
    // R.id.forget_password and the exception reports that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
