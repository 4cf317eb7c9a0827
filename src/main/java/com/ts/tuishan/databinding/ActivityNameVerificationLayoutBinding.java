/*
 * Inflates and binds R.layout.activity_name_verification_layout into an object holding a button,
 * three EditTextWithDelView inputs, a TextView and the included title binding. The one-argument
 * inflate delegates to the three-argument one, which always inflates detached and then calls bind.
 * bind checks the six required ids one after another, and the first absent one aborts construction
 * with a NullPointerException naming it. Callers reach the root via getRoot and the children via
 * the public final fields.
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

public final class ActivityNameVerificationLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind obtains it by casting, so it is only valid when the layout's
   * root element is a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNextStep;

  @NonNull
  public final EditTextWithDelView etCard;

  @NonNull
  public final EditTextWithDelView etName;

  @NonNull
  public final EditTextWithDelView etPhone;

  /**
   * Wraps the included title view. Its own bind runs before tv_phone_code_no is looked up, so it
   * runs even if that later lookup fails.
   */
  @NonNull
  public final IncludeTitleLayoutBinding icTitle;

  @NonNull
  public final TextView tvPhoneCodeNo;

  private ActivityNameVerificationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNextStep, @NonNull EditTextWithDelView etCard,
      @NonNull EditTextWithDelView etName, @NonNull EditTextWithDelView etPhone,
      @NonNull IncludeTitleLayoutBinding icTitle, @NonNull TextView tvPhoneCodeNo) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.etCard = etCard;
    this.etName = etName;
    this.etPhone = etPhone;
    this.icTitle = icTitle;
    this.tvPhoneCodeNo = tvPhoneCodeNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNameVerificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the root is returned unattached and with no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNameVerificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value equal to the inflated root.
    // Attaching is done separately below, and only when asked, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_name_verification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNameVerificationLayoutBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id of the view that was not found.
    int id;
    // The order here sets which id is reported. With et_card present but et_name and et_phone
    // missing, id is R.id.et_name at the break, and that is the name thrown.
    missingId: {
      id = R.id.btn_next_step;
      Button btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.et_card;
      EditTextWithDelView etCard = ViewBindings.findChildViewById(rootView, id);
      if (etCard == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditTextWithDelView etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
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

      id = R.id.tv_phone_code_no;
      TextView tvPhoneCodeNo = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneCodeNo == null) {
        break missingId;
      }

      return new ActivityNameVerificationLayoutBinding((LinearLayout) rootView, btnNextStep,
          etCard, etName, etPhone, binding_icTitle, tvPhoneCodeNo);
    }
    // Turns the numeric id into its resource name for a readable message, such as one ending in
    // id/tv_phone_code_no.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
