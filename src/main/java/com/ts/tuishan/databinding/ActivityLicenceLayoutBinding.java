/*
 * Binds the licence layout, exposing two MyImageView views, an appcompat Toolbar and a text view
 * under a LinearLayout root. Instances come only from bind, called directly or through inflate,
 * and bind refuses to build one unless all four views are found.
 */
package com.ts.tuishan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ts.tuishan.R;
import com.ts.tuishan.widget.MyImageView;

public final class ActivityLicenceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyImageView ivClose;

  @NonNull
  public final MyImageView ivLicence;

  /**
   * Typed as the androidx.appcompat Toolbar; if the layout declared a different Toolbar class, the
   * assignment from the lookup would throw a ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvOkAccount;

  private ActivityLicenceLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MyImageView ivClose, @NonNull MyImageView ivLicence, @NonNull Toolbar toolbar,
      @NonNull TextView tvOkAccount) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivLicence = ivLicence;
    this.toolbar = toolbar;
    this.tvOkAccount = tvOkAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLicenceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller decides where the returned root is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLicenceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached; when attachToParent is true it is added to the
    // parent afterwards, which throws if parent is null.
    View root = inflater.inflate(R.layout.activity_licence_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLicenceLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing view. For example, if iv_close is found but iv_licence is
    // absent, id becomes R.id.iv_licence and toolbar and tv_ok_account are never searched.
    missingId: {
      MyImageView iv_close = ViewBindings.findChildViewById(rootView, R.id.iv_close);
      if (iv_close == null) {
        id = R.id.iv_close;
        break missingId;
      }

      MyImageView iv_licence = ViewBindings.findChildViewById(rootView, R.id.iv_licence);
      if (iv_licence == null) {
        id = R.id.iv_licence;
        break missingId;
      }

      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      TextView tv_ok_account = ViewBindings.findChildViewById(rootView, R.id.tv_ok_account);
      if (tv_ok_account == null) {
        id = R.id.tv_ok_account;
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw a
      // ClassCastException.
      return new ActivityLicenceLayoutBinding((LinearLayout) rootView, iv_close, iv_licence,
          toolbar, tv_ok_account);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
