/*
 * Binds the views of activity_bind_bank_card_layout to typed final fields: a button, five
 * EditTextWithDelView inputs, a check box, a text view and the nested binding of the included
 * title. inflate produces the view tree and passes its root to bind. bind checks each required ID
 * in a fixed order and throws on the first one that is missing, so a returned instance never holds
 * a null reference.
 */
package com.ts.tuishan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ts.tuishan.R;
import com.ts.tuishan.widget.EditTextWithDelView;

public final class ActivityBindBankCardLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBinding;

  @NonNull
  public final EditTextWithDelView etAccountName;

  @NonNull
  public final EditTextWithDelView etCard;

  @NonNull
  public final EditTextWithDelView etCardName;

  @NonNull
  public final EditTextWithDelView etCardPhone;

  @NonNull
  public final EditTextWithDelView etIdCard;

  /**
   * A nested binding rather than a View, so title children are reached through its own fields.
   */
  @NonNull
  public final IncludeTitleLayoutBinding icTitle;

  @NonNull
  public final CheckBox setHide;

  @NonNull
  public final TextView setPhone;

  /**
   * Private, so bind is the only way in, and every argument has already been checked for null.
   */
  private ActivityBindBankCardLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBinding, @NonNull EditTextWithDelView etAccountName,
      @NonNull EditTextWithDelView etCard, @NonNull EditTextWithDelView etCardName,
      @NonNull EditTextWithDelView etCardPhone, @NonNull EditTextWithDelView etIdCard,
      @NonNull IncludeTitleLayoutBinding icTitle, @NonNull CheckBox setHide,
      @NonNull TextView setPhone) {
    this.rootView = rootView;
    this.btnBinding = btnBinding;
    this.etAccountName = etAccountName;
    this.etCard = etCard;
    this.etCardName = etCardName;
    this.etCardPhone = etCardPhone;
    this.etIdCard = etIdCard;
    this.icTitle = icTitle;
    this.setHide = setHide;
    this.setPhone = setPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindBankCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is added to it by hand
   * after inflation.
   */
  @NonNull
  public static ActivityBindBankCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced off so the inflater returns the layout's own root, which bind needs,
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_bind_bank_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindBankCardLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block with id still naming that view, and the lookups
    // stop there.
    missingId: {
      id = R.id.btn_binding;
      Button btnBinding = ViewBindings.findChildViewById(rootView, id);
      if (btnBinding == null) {
        break missingId;
      }

      id = R.id.et_account_name;
      EditTextWithDelView etAccountName = ViewBindings.findChildViewById(rootView, id);
      if (etAccountName == null) {
        break missingId;
      }

      id = R.id.et_card;
      EditTextWithDelView etCard = ViewBindings.findChildViewById(rootView, id);
      if (etCard == null) {
        break missingId;
      }

      id = R.id.et_card_name;
      EditTextWithDelView etCardName = ViewBindings.findChildViewById(rootView, id);
      if (etCardName == null) {
        break missingId;
      }

      id = R.id.et_card_phone;
      EditTextWithDelView etCardPhone = ViewBindings.findChildViewById(rootView, id);
      if (etCardPhone == null) {
        break missingId;
      }

      id = R.id.et_id_card;
      EditTextWithDelView etIdCard = ViewBindings.findChildViewById(rootView, id);
      if (etIdCard == null) {
        break missingId;
      }

      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // Built only after the null check above, so the nested binding always receives a real view.
      IncludeTitleLayoutBinding binding_icTitle = IncludeTitleLayoutBinding.bind(icTitle);

      id = R.id.set_hide;
      CheckBox setHide = ViewBindings.findChildViewById(rootView, id);
      if (setHide == null) {
        break missingId;
      }

      id = R.id.set_phone;
      TextView setPhone = ViewBindings.findChildViewById(rootView, id);
      if (setPhone == null) {
        break missingId;
      }

      // Assumes the layout root is a LinearLayout; otherwise the cast throws ClassCastException.
      return new ActivityBindBankCardLayoutBinding((LinearLayout) rootView, btnBinding,
          etAccountName, etCard, etCardName, etCardPhone, etIdCard, binding_icTitle, setHide,
          setPhone);
    }
    // For example, if every view through et_id_card is found but ic_title is missing, the message
    // names ic_title even if set_hide and set_phone are also absent, because checking stops at the
    // first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
