/*
 * Binds the views of activity_login_password_layout, whose root is a NestedScrollView, to typed
 * final fields. inflate builds the tree, adds it to a parent when asked, and then passes the root
 * to bind. bind looks up sixteen child IDs in alphabetical order, stopping at the first one that
 * is absent. When all sixteen are present, it builds the binding through the private constructor.
 * Two fields use the project widget EditTextWithDelView, and the rest use platform or AndroidX
 * view types.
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

public final class ActivityLoginPasswordLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView agreeProtocol;

  /**
   * Declared with the project widget type, so callers can use that widget's own methods without
   * casting.
   */
  @NonNull
  public final EditTextWithDelView etPassword;

  @NonNull
  public final EditTextWithDelView etPhone;

  @NonNull
  public final TextView forgetPassword;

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

  @NonNull
  public final CheckBox setHide;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvRegisterAgree;

  @NonNull
  public final View viewLeft;

  /**
   * Parameter order must match both the argument order in bind and the field assignments. Because
   * etPassword and etPhone share a type, swapping them in one place would still compile and would
   * silently bind each field to the other view.
   */
  private ActivityLoginPasswordLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView agreeProtocol, @NonNull EditTextWithDelView etPassword,
      @NonNull EditTextWithDelView etPhone, @NonNull TextView forgetPassword,
      @NonNull MyImageView ivClose, @NonNull MyImageView ivLogo, @NonNull LinearLayout llPassword,
      @NonNull LinearLayout llVerificationCode, @NonNull TextView otherLogin,
      @NonNull TextView registerNumber, @NonNull CheckBox setAgree, @NonNull CheckBox setHide,
      @NonNull Toolbar toolbar, @NonNull TextView tvLogin, @NonNull TextView tvRegisterAgree,
      @NonNull View viewLeft) {
    this.rootView = rootView;
    this.agreeProtocol = agreeProtocol;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.forgetPassword = forgetPassword;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.llPassword = llPassword;
    this.llVerificationCode = llVerificationCode;
    this.otherLogin = otherLogin;
    this.registerNumber = registerNumber;
    this.setAgree = setAgree;
    this.setHide = setHide;
    this.toolbar = toolbar;
    this.tvLogin = tvLogin;
    this.tvRegisterAgree = tvRegisterAgree;
    this.viewLeft = viewLeft;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the scroll view root itself, not its single child, so anything placed on screen from
    // here includes the scrolling container.
    return rootView;
  }

  @NonNull
  public static ActivityLoginPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller decides later where the
    // returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so inflate returns the inflated root; the parent only informs layout
    // params here.
    View root = inflater.inflate(R.layout.activity_login_password_layout, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, but bind only searches the new root's own descendants, so
      // the parent's other children never affect the lookups.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginPasswordLayoutBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, once the block is left early, it names exactly the view
    // that was missing.
    int id;
    // A failed lookup jumps past the return to the throw below; falling through to the return is
    // the only success path.
    missingId: {
      id = R.id.agree_protocol;
      // Returns null when no descendant of rootView carries this ID. A descendant whose type is
      // not TextView throws ClassCastException on assignment.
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

      // The root cast throws ClassCastException if bind was given a view that is not a
      // NestedScrollView.
      return new ActivityLoginPasswordLayoutBinding((NestedScrollView) rootView, agreeProtocol,
          etPassword, etPhone, forgetPassword, ivClose, ivLogo, llPassword, llVerificationCode,
          otherLogin, registerNumber, setAgree, setHide, toolbar, tvLogin, tvRegisterAgree,
          viewLeft);
    }
    // Only the first missing ID is reported: if both et_phone and view_left are absent, the
    // lookups stop at et_phone, so only that name reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces any binding, so callers never receive an instance with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
