/*
 * Inflates and binds R.layout.activity_modify_phone_layout, giving typed, non-null references to
 * its button, its two EditTextWithDelView inputs, a TextView and the included title section. Both
 * inflate overloads end in bind. bind searches under the root in a fixed order and either builds
 * the binding or throws, naming the first id it could not find. The fields are final and set once
 * at bind time.
 */
package com.ts.tuishan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ts.tuishan.R;
import com.ts.tuishan.widget.EditTextWithDelView;

public final class ActivityModifyPhoneLayoutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the given root to LinearLayout, so a layout whose
   * root is another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNextStep;

  @NonNull
  public final EditTextWithDelView etPassword;

  @NonNull
  public final EditTextWithDelView etPhone;

  /**
   * Holds a nested binding over the included title view, not the view itself. It is built by
   * IncludeTitleLayoutBinding.bind during bind.
   */
  @NonNull
  public final IncludeTitleLayoutBinding icTitle;

  @NonNull
  public final TextView setCode;

  private ActivityModifyPhoneLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNextStep, @NonNull EditTextWithDelView etPassword,
      @NonNull EditTextWithDelView etPhone, @NonNull IncludeTitleLayoutBinding icTitle,
      @NonNull TextView setCode) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.icTitle = icTitle;
    this.setCode = setCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPhoneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and stays
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPhoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent, which bind needs. A given parent still supplies layout params, and the view is
    // added by hand afterwards. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_modify_phone_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyPhoneLayoutBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id of the view that was not found.
    int id;
    // Each step stores its id before searching, and a break skips every later lookup. If both
    // et_password and et_phone are absent, only et_password is reported.
    missingId: {
      id = R.id.btn_next_step;
      Button btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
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

      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      IncludeTitleLayoutBinding binding_icTitle = IncludeTitleLayoutBinding.bind(icTitle);

      id = R.id.set_code;
      TextView setCode = ViewBindings.findChildViewById(rootView, id);
      if (setCode == null) {
        break missingId;
      }

      return new ActivityModifyPhoneLayoutBinding((LinearLayout) rootView, btnNextStep,
          etPassword, etPhone, binding_icTitle, setCode);
    }
    // getResourceName yields the name in package:type/entry form, so a missing button gives a
    // message ending in id/btn_next_step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
