/*
 * Binds the views of the include_title_right_layout layout, a title bar with a close image, a
 * security image, a RelativeLayout and account and password text views under a ConstraintLayout
 * root. The inflate overloads build the tree and delegate to bind, which resolves every view by id
 * and either returns a finished holder or throws naming the first view it could not find. The
 * holder's fields are final, so one instance stays tied to one inflated tree.
 */
package com.ts.tuishan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ts.tuishan.R;
import com.ts.tuishan.widget.MyImageView;

public final class IncludeTitleRightLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyImageView ivClose;

  @NonNull
  public final MyImageView ivSecurity;

  @NonNull
  public final RelativeLayout rtlScreen;

  @NonNull
  public final TextView tvOkAccount;

  @NonNull
  public final TextView tvPassword;

  private IncludeTitleRightLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyImageView ivClose, @NonNull MyImageView ivSecurity,
      @NonNull RelativeLayout rtlScreen, @NonNull TextView tvOkAccount,
      @NonNull TextView tvPassword) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivSecurity = ivSecurity;
    this.rtlScreen = rtlScreen;
    this.tvOkAccount = tvOkAccount;
    this.tvPassword = tvPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTitleRightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's own
    // layout_ attributes are not applied until a container gives it params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTitleRightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the root get layout params that match the
    // parent without being added yet; addView then attaches it only on request, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.include_title_right_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTitleRightLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // Five lookups run in a fixed order: iv_close, iv_security, rtl_screen, tv_ok_account,
    // tv_password. The first one that returns null stops the search, so later views are not
    // checked.
    missingId: {
      id = R.id.iv_close;
      MyImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_security;
      MyImageView ivSecurity = ViewBindings.findChildViewById(rootView, id);
      if (ivSecurity == null) {
        break missingId;
      }

      id = R.id.rtl_screen;
      RelativeLayout rtlScreen = ViewBindings.findChildViewById(rootView, id);
      if (rtlScreen == null) {
        break missingId;
      }

      id = R.id.tv_ok_account;
      TextView tvOkAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvOkAccount == null) {
        break missingId;
      }

      id = R.id.tv_password;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      // A binding is built only after all five lookups succeed; the root must really be a
      // ConstraintLayout, or this cast fails.
      return new IncludeTitleRightLayoutBinding((ConstraintLayout) rootView, ivClose, ivSecurity,
          rtlScreen, tvOkAccount, tvPassword);
    }
    // At this point id still holds the id of the view whose lookup failed, so getResourceName
    // gives its full resource name, for example one ending in id/iv_security when that image is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
