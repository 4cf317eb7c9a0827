/*
 * Binds the change-password screen, whose root is a LinearLayout, exposing a button, two
 * EditTextWithDelView fields, two CheckBoxes, and a nested binding for the included title. inflate
 * builds the tree and passes it to bind, which finds each ID in a fixed order and delegates the
 * include to IncludeTitleLayoutBinding.bind. The first absent ID ends binding with a
 * NullPointerException that carries that ID's resource name, so callers either get a complete
 * binding or an exception.
 */
package com.ts.tuishan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ts.tuishan.R;
import com.ts.tuishan.widget.EditTextWithDelView;

public final class ActivityChangePasswordLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnModifyPassword;

  @NonNull
  public final EditTextWithDelView etPassword2;

  @NonNull
  public final EditTextWithDelView etPassword3;

  /**
   * A binding object for the included title rather than a View, built from the include's root
   * during bind.
   */
  @NonNull
  public final IncludeTitleLayoutBinding icTitle;

  @NonNull
  public final CheckBox setHide2;

  @NonNull
  public final CheckBox setHide3;

  /**
   * The private constructor is called only at the end of bind. Its parameter order must match that
   * call exactly, because the two EditTextWithDelView and two CheckBox parameters could be swapped
   * without a compile error.
   */
  private ActivityChangePasswordLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnModifyPassword, @NonNull EditTextWithDelView etPassword2,
      @NonNull EditTextWithDelView etPassword3, @NonNull IncludeTitleLayoutBinding icTitle,
      @NonNull CheckBox setHide2, @NonNull CheckBox setHide3) {
    this.rootView = rootView;
    this.btnModifyPassword = btnModifyPassword;
    this.etPassword2 = etPassword2;
    this.etPassword3 = etPassword3;
    this.icTitle = icTitle;
    this.setHide2 = setHide2;
    this.setHide3 = setHide3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand only when attachToParent is true. That
    // path requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_change_password_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID here first, so a failed lookup leaves the missing view's ID for
    // the error message.
    int id;
    missingId: {
      id = R.id.btn_modify_password;
      Button btnModifyPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnModifyPassword == null) {
        break missingId;
      }

      id = R.id.et_password2;
      EditTextWithDelView etPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (etPassword2 == null) {
        break missingId;
      }

      id = R.id.et_password3;
      EditTextWithDelView etPassword3 = ViewBindings.findChildViewById(rootView, id);
      if (etPassword3 == null) {
        break missingId;
      }

      // The include's root is only checked for presence here. The nested bind on the next step
      // resolves its contents.
      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      IncludeTitleLayoutBinding binding_icTitle = IncludeTitleLayoutBinding.bind(icTitle);

      // The CheckBox lookups come after the include. If the title binding fails, set_hide2 and
      // set_hide3 are never searched.
      id = R.id.set_hide2;
      CheckBox setHide2 = ViewBindings.findChildViewById(rootView, id);
      if (setHide2 == null) {
        break missingId;
      }

      id = R.id.set_hide3;
      CheckBox setHide3 = ViewBindings.findChildViewById(rootView, id);
      if (setHide3 == null) {
        break missingId;
      }

      // The LinearLayout cast applies to the outer root and throws ClassCastException if the
      // layout's root element is another class.
      return new ActivityChangePasswordLayoutBinding((LinearLayout) rootView, btnModifyPassword,
          etPassword2, etPassword3, binding_icTitle, setHide2, setHide3);
    }
    // Lookups run in a fixed order, so if both et_password2 and set_hide3 were missing, the
    // message would name et_password2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
