/*
 * Gives typed access to the views of the phone-verification login layout. It differs from
 * ActivityPhoneVerificationLayoutBinding by holding an etPhone entry field and no tvPhone text
 * view. inflate creates the view tree and passes its root to bind. bind resolves the children in a
 * fixed order, wraps the included title in an IncludeTitleLayoutBinding, and builds the object
 * only after every ID has been found. Otherwise it throws a NullPointerException that names the
 * first missing ID.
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

public final class ActivityPhoneVerificationLoginLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNextStep;

  @NonNull
  public final EditTextWithDelView etPassword;

  @NonNull
  public final EditTextWithDelView etPhone;

  /**
   * Nested binding made from the view found under ic_title, not a plain View.
   */
  @NonNull
  public final IncludeTitleLayoutBinding icTitle;

  @NonNull
  public final TextView setCode;

  @NonNull
  public final TextView tvPhoneCodeNo;

  /**
   * Called only from bind once every view is known to be present, which is why all fields can be
   * final and non-null.
   */
  private ActivityPhoneVerificationLoginLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNextStep, @NonNull EditTextWithDelView etPassword,
      @NonNull EditTextWithDelView etPhone, @NonNull IncludeTitleLayoutBinding icTitle,
      @NonNull TextView setCode, @NonNull TextView tvPhoneCodeNo) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.icTitle = icTitle;
    this.setCode = setCode;
    this.tvPhoneCodeNo = tvPhoneCodeNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneVerificationLoginLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout parameters, so the caller adds
    // getRoot() wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneVerificationLoginLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches (attachToRoot false), so the returned view is always the layout
    // root that bind expects.
    View root = inflater.inflate(R.layout.activity_phone_verification_login_layout, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneVerificationLoginLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so the break carries the first absent ID. For example,
    // if et_phone is missing, btn_next_step and et_password have already been found and the
    // message names et_phone.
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
      // The include is bound only after its root view is confirmed, and before set_code is
      // searched.
      IncludeTitleLayoutBinding binding_icTitle = IncludeTitleLayoutBinding.bind(icTitle);

      id = R.id.set_code;
      TextView setCode = ViewBindings.findChildViewById(rootView, id);
      if (setCode == null) {
        break missingId;
      }

      id = R.id.tv_phone_code_no;
      TextView tvPhoneCodeNo = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneCodeNo == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root element is a LinearLayout; otherwise a
      // ClassCastException is thrown here.
      return new ActivityPhoneVerificationLoginLayoutBinding((LinearLayout) rootView, btnNextStep,
          etPassword, etPhone, binding_icTitle, setCode, tvPhoneCodeNo);
    }
    // Reached only by breaking out of missingId; getResourceName gives the readable name of the
    // numeric ID in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
