/*
 * Gives typed access to the views of the password-verification layout: a button, three
 * EditTextWithDelView fields, three check boxes and an included title section, each held in a
 * final field instead of being looked up again later. Both inflate overloads build the view tree
 * and pass it to bind. bind finds each child by resource ID, wraps the included title in an
 * IncludeTitleLayoutBinding, and reaches the private constructor only after every lookup has
 * succeeded. If a child is missing, bind throws a NullPointerException that names the missing ID,
 * so every field of a returned object is non-null.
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

public final class ActivityPasswordVerificationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnModifyPassword;

  @NonNull
  public final EditTextWithDelView etPassword1;

  @NonNull
  public final EditTextWithDelView etPassword2;

  @NonNull
  public final EditTextWithDelView etPassword3;

  /**
   * Holds a nested binding built from the view found under ic_title, not the included view itself.
   */
  @NonNull
  public final IncludeTitleLayoutBinding icTitle;

  @NonNull
  public final CheckBox setHide1;

  @NonNull
  public final CheckBox setHide2;

  @NonNull
  public final CheckBox setHide3;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no argument needs
   * a check here.
   */
  private ActivityPasswordVerificationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnModifyPassword, @NonNull EditTextWithDelView etPassword1,
      @NonNull EditTextWithDelView etPassword2, @NonNull EditTextWithDelView etPassword3,
      @NonNull IncludeTitleLayoutBinding icTitle, @NonNull CheckBox setHide1,
      @NonNull CheckBox setHide2, @NonNull CheckBox setHide3) {
    this.rootView = rootView;
    this.btnModifyPassword = btnModifyPassword;
    this.etPassword1 = etPassword1;
    this.etPassword2 = etPassword2;
    this.etPassword3 = etPassword3;
    this.icTitle = icTitle;
    this.setHide1 = setHide1;
    this.setHide2 = setHide2;
    this.setHide3 = setHide3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordVerificationLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the caller must place getRoot() into a window or
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordVerificationLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater never attaches the view. A non-null
    // parent still supplies layout parameters for the root, and any attaching happens through the
    // explicit addView below.
    View root = inflater.inflate(R.layout.activity_password_verification_layout, parent, false);
    // Passing true with a null parent fails here, because addView is then called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordVerificationLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID of the lookup in progress, so a break leaves it naming the first view
    // that was not found. For example, if btn_modify_password and et_password1 are found but
    // et_password2 is not, the exception reports et_password2.
    missingId: {
      id = R.id.btn_modify_password;
      Button btnModifyPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnModifyPassword == null) {
        break missingId;
      }

      id = R.id.et_password1;
      EditTextWithDelView etPassword1 = ViewBindings.findChildViewById(rootView, id);
      if (etPassword1 == null) {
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

      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // The include is first located as a plain View and then wrapped. Its binding is built before
      // the check boxes are searched, so a fault inside the title section surfaces before a
      // missing set_hide1 would.
      IncludeTitleLayoutBinding binding_icTitle = IncludeTitleLayoutBinding.bind(icTitle);

      id = R.id.set_hide1;
      CheckBox setHide1 = ViewBindings.findChildViewById(rootView, id);
      if (setHide1 == null) {
        break missingId;
      }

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

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new ActivityPasswordVerificationLayoutBinding((LinearLayout) rootView,
          btnModifyPassword, etPassword1, etPassword2, etPassword3, binding_icTitle, setHide1,
          setHide2, setHide3);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name, so the message ends in, for example, id/et_password2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
