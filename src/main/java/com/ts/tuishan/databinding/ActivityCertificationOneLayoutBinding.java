/*
 * Binds a short certification screen, whose root is a LinearLayout, holding four direct child
 * views and a nested binding for the included title. inflate produces the tree and bind resolves
 * each ID in order, building the nested binding from the include's root. If any ID is missing,
 * bind throws an exception naming that ID instead of constructing the object.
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

public final class ActivityCertificationOneLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNextStep;

  @NonNull
  public final EditTextWithDelView etPassword;

  /**
   * Holds the included title's binding rather than a View. Its widgets are reached through this
   * object.
   */
  @NonNull
  public final IncludeTitleLayoutBinding icTitle;

  @NonNull
  public final TextView setCode;

  @NonNull
  public final TextView tvPhone;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each value stored here is
   * non-null.
   */
  private ActivityCertificationOneLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNextStep, @NonNull EditTextWithDelView etPassword,
      @NonNull IncludeTitleLayoutBinding icTitle, @NonNull TextView setCode,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.etPassword = etPassword;
    this.icTitle = icTitle;
    this.setCode = setCode;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertificationOneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertificationOneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind always sees the layout's own root. If attachToParent
    // is true, the manual addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_certification_one_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertificationOneLayoutBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so the error path can resolve the failing ID's name.
    int id;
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

      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // Runs only once the include's root has been found. The nested bind then looks up that
      // layout's own children beneath it.
      IncludeTitleLayoutBinding binding_icTitle = IncludeTitleLayoutBinding.bind(icTitle);

      id = R.id.set_code;
      TextView setCode = ViewBindings.findChildViewById(rootView, id);
      if (setCode == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout, otherwise
      // ClassCastException is thrown after the lookups.
      return new ActivityCertificationOneLayoutBinding((LinearLayout) rootView, btnNextStep,
          etPassword, binding_icTitle, setCode, tvPhone);
    }
    // The numeric ID becomes a resource name such as package:id/tv_phone, so the exception names
    // the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
