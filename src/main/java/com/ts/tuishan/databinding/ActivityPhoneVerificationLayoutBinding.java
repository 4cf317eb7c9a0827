/*
 * Gives typed access to the views of the phone-verification layout: a next-step button, an
 * EditTextWithDelView, an included title section and text views named setCode, tvPhone and
 * tvPhoneCodeNo. inflate builds the view tree and delegates to bind, which finds each child by ID.
 * bind returns a binding only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first ID it could not find.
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

public final class ActivityPhoneVerificationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNextStep;

  @NonNull
  public final EditTextWithDelView etPassword;

  /**
   * Nested binding for the included title section, created from the view whose ID is ic_title.
   */
  @NonNull
  public final IncludeTitleLayoutBinding icTitle;

  @NonNull
  public final TextView setCode;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneCodeNo;

  /**
   * Private so that only bind creates instances, after it has resolved every view.
   */
  private ActivityPhoneVerificationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNextStep, @NonNull EditTextWithDelView etPassword,
      @NonNull IncludeTitleLayoutBinding icTitle, @NonNull TextView setCode,
      @NonNull TextView tvPhone, @NonNull TextView tvPhoneCodeNo) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.etPassword = etPassword;
    this.icTitle = icTitle;
    this.setCode = setCode;
    this.tvPhone = tvPhone;
    this.tvPhoneCodeNo = tvPhoneCodeNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneVerificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneVerificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself. A given parent only
    // contributes layout parameters until the explicit addView below.
    View root = inflater.inflate(R.layout.activity_phone_verification_layout, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneVerificationLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup under way. After a break it identifies the missing view; for example,
    // if btn_next_step and et_password are found but ic_title is not, the message names ic_title.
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
      // The include is wrapped only after its view is confirmed present, so the wrapping step
      // never receives null.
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

      id = R.id.tv_phone_code_no;
      TextView tvPhoneCodeNo = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneCodeNo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with a different root element fails here with
      // ClassCastException.
      return new ActivityPhoneVerificationLayoutBinding((LinearLayout) rootView, btnNextStep,
          etPassword, binding_icTitle, setCode, tvPhone, tvPhoneCodeNo);
    }
    // Reached only through a break; the numeric ID becomes its package:type/entry resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
