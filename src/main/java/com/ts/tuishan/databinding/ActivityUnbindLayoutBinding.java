/*
 * Connects the views of activity_unbind_layout to typed fields. Either inflate builds the view
 * tree and hands its root to bind, which finds each required child by ID and only then calls the
 * private constructor. If any child is missing, binding stops with a NullPointerException that
 * names its ID, so a caller gets either every field set or no binding at all.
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

public final class ActivityUnbindLayoutBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUnbind;

  @NonNull
  public final EditTextWithDelView etPassword;

  @NonNull
  public final EditTextWithDelView etPhone;

  /**
   * Holds its own binding for the included title layout, so the title's inner views are reached
   * through this object rather than as fields here.
   */
  @NonNull
  public final IncludeTitleLayoutBinding icTitle;

  @NonNull
  public final TextView setCode;

  private ActivityUnbindLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnUnbind,
      @NonNull EditTextWithDelView etPassword, @NonNull EditTextWithDelView etPhone,
      @NonNull IncludeTitleLayoutBinding icTitle, @NonNull TextView setCode) {
    this.rootView = rootView;
    this.btnUnbind = btnUnbind;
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
  public static ActivityUnbindLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnbindLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent only supplies layout params for the
    // root. The root is then added by hand below, and bind receives the new root rather than the
    // parent. With attachToParent true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_unbind_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnbindLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so when a search fails and the break leaves
    // the block, id names exactly that view. The checks run in field order, so if both et_password
    // and set_code are missing, the error reports et_password.
    missingId: {
      id = R.id.btn_unbind;
      Button btnUnbind = ViewBindings.findChildViewById(rootView, id);
      if (btnUnbind == null) {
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
      // Only the included root is checked here; the views inside it are resolved by
      // IncludeTitleLayoutBinding.bind.
      IncludeTitleLayoutBinding binding_icTitle = IncludeTitleLayoutBinding.bind(icTitle);

      id = R.id.set_code;
      TextView setCode = ViewBindings.findChildViewById(rootView, id);
      if (setCode == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type fails
      // here with a ClassCastException.
      return new ActivityUnbindLayoutBinding((LinearLayout) rootView, btnUnbind, etPassword,
          etPhone, binding_icTitle, setCode);
    }
    // Reached only through a break. It turns the numeric ID into its resource name so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
