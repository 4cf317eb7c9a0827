/*
 * Binds the card verification screen, whose root is a LinearLayout, and exposes sixteen fields:
 * fifteen direct child views and one nested binding for the included title. inflate builds the
 * tree and hands it to bind, which looks up each ID in order, delegates the include to
 * IncludeTitleLayoutBinding.bind, and throws with the ID's resource name on the first miss. The
 * layout holds two ConstraintLayout groups, clt_ok and clt_error, and bind requires both to exist
 * regardless of how the screen later shows them.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ts.tuishan.R;
import com.ts.tuishan.widget.EditTextWithDelView;
import com.ts.tuishan.widget.MyImageView;

public final class ActivityCardVerificationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  /**
   * Looked up like any other view, so it must be present in the layout at bind time. A view hidden
   * in XML is still in the tree and still satisfies the lookup.
   */
  @NonNull
  public final ConstraintLayout cltError;

  @NonNull
  public final ConstraintLayout cltOk;

  @NonNull
  public final EditTextWithDelView etCard;

  @NonNull
  public final EditTextWithDelView etIdCard;

  @NonNull
  public final EditTextWithDelView etName;

  @NonNull
  public final EditTextWithDelView etPhone;

  /**
   * A binding object for the included title layout rather than a View. Its contents are resolved
   * when bind delegates to the nested bind.
   */
  @NonNull
  public final IncludeTitleLayoutBinding icTitle;

  @NonNull
  public final MyImageView ivError;

  @NonNull
  public final MyImageView ivOk;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llSubmit;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvReasonn;

  @NonNull
  public final TextView tvResubmit;

  /**
   * Reached only from bind once all sixteen values are non-null. The argument order must match the
   * single call site exactly, because several adjacent parameters share a type and a swap would
   * still compile.
   */
  private ActivityCardVerificationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmit, @NonNull ConstraintLayout cltError,
      @NonNull ConstraintLayout cltOk, @NonNull EditTextWithDelView etCard,
      @NonNull EditTextWithDelView etIdCard, @NonNull EditTextWithDelView etName,
      @NonNull EditTextWithDelView etPhone, @NonNull IncludeTitleLayoutBinding icTitle,
      @NonNull MyImageView ivError, @NonNull MyImageView ivOk, @NonNull LinearLayout llMain,
      @NonNull LinearLayout llSubmit, @NonNull TextView tvError, @NonNull TextView tvOk,
      @NonNull TextView tvReasonn, @NonNull TextView tvResubmit) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cltError = cltError;
    this.cltOk = cltOk;
    this.etCard = etCard;
    this.etIdCard = etIdCard;
    this.etName = etName;
    this.etPhone = etPhone;
    this.icTitle = icTitle;
    this.ivError = ivError;
    this.ivOk = ivOk;
    this.llMain = llMain;
    this.llSubmit = llSubmit;
    this.tvError = tvError;
    this.tvOk = tvOk;
    this.tvReasonn = tvReasonn;
    this.tvResubmit = tvResubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardVerificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Layout params come from parent while attachment stays off during inflation. When
   * attachToParent is true, the root is added afterwards, which fails with NullPointerException on
   * a null parent.
   */
  @NonNull
  public static ActivityCardVerificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_card_verification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardVerificationLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID currently being searched for, so that when the labeled block is left early the
    // error path can still name it.
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.clt_error;
      ConstraintLayout cltError = ViewBindings.findChildViewById(rootView, id);
      if (cltError == null) {
        break missingId;
      }

      id = R.id.clt_ok;
      ConstraintLayout cltOk = ViewBindings.findChildViewById(rootView, id);
      if (cltOk == null) {
        break missingId;
      }

      id = R.id.et_card;
      EditTextWithDelView etCard = ViewBindings.findChildViewById(rootView, id);
      if (etCard == null) {
        break missingId;
      }

      id = R.id.et_id_card;
      EditTextWithDelView etIdCard = ViewBindings.findChildViewById(rootView, id);
      if (etIdCard == null) {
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
      // The include's root is taken as a plain View. Only its presence is checked before the
      // nested bind resolves its children.
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // Created between the et_phone and iv_error lookups. If the nested bind fails, the later
      // views of this screen are never looked up.
      IncludeTitleLayoutBinding binding_icTitle = IncludeTitleLayoutBinding.bind(icTitle);

      id = R.id.iv_error;
      MyImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.iv_ok;
      MyImageView ivOk = ViewBindings.findChildViewById(rootView, id);
      if (ivOk == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.ll_submit;
      LinearLayout llSubmit = ViewBindings.findChildViewById(rootView, id);
      if (llSubmit == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The lookup depends on R.id.tv_reasonn exactly as spelled, so the XML ID must use the same
      // spelling.
      id = R.id.tv_reasonn;
      TextView tvReasonn = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonn == null) {
        break missingId;
      }

      id = R.id.tv_resubmit;
      TextView tvResubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvResubmit == null) {
        break missingId;
      }

      // Requires the layout's root element to be a LinearLayout. Any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityCardVerificationLayoutBinding((LinearLayout) rootView, btnSubmit, cltError,
          cltOk, etCard, etIdCard, etName, etPhone, binding_icTitle, ivError, ivOk, llMain,
          llSubmit, tvError, tvOk, tvReasonn, tvResubmit);
    }
    // Reports only the first missing ID in lookup order. If btn_submit and tv_resubmit were both
    // absent, the message would name btn_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
