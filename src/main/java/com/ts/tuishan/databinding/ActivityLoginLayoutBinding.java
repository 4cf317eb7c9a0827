/*
 * Holds typed references to the views of the activity_login_layout resource, so screen code can
 * use them without doing its own ID lookups. Both inflate overloads build the view tree and hand
 * its root to bind. bind resolves sixteen required child views in alphabetical ID order and either
 * returns a fully filled binding or throws, naming the first ID it could not find. Every field is
 * final and is set once, and all of them come from the single tree passed to bind.
 */
package com.ts.tuishan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ts.tuishan.R;
import com.ts.tuishan.widget.MyImageView;

public final class ActivityLoginLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is non-null once an instance exists, because bind reaches the
   * constructor only after every lookup has succeeded.
   */
  @NonNull
  public final TextView agreeProtocol;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView btLogin;

  @NonNull
  public final MyImageView ivClose;

  @NonNull
  public final MyImageView ivLogo;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final LinearLayout llVerificationCode;

  @NonNull
  public final ImageView mIv;

  @NonNull
  public final TextView otherLogin;

  @NonNull
  public final CheckBox setAgree;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvRegisterAgree;

  @NonNull
  public final View viewLeft;

  /**
   * Private, so bind is the only way to build an instance, and that keeps the non-null guarantee
   * on every field.
   */
  private ActivityLoginLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView agreeProtocol, @NonNull AppBarLayout appBar, @NonNull TextView btLogin,
      @NonNull MyImageView ivClose, @NonNull MyImageView ivLogo, @NonNull LinearLayout llLogin,
      @NonNull LinearLayout llPassword, @NonNull LinearLayout llVerificationCode,
      @NonNull ImageView mIv, @NonNull TextView otherLogin, @NonNull CheckBox setAgree,
      @NonNull View statusBarView, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView tvRegisterAgree,
      @NonNull View viewLeft) {
    this.rootView = rootView;
    this.agreeProtocol = agreeProtocol;
    this.appBar = appBar;
    this.btLogin = btLogin;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.llLogin = llLogin;
    this.llPassword = llPassword;
    this.llVerificationCode = llVerificationCode;
    this.mIv = mIv;
    this.otherLogin = otherLogin;
    this.setAgree = setAgree;
    this.statusBarView = statusBarView;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvRegisterAgree = tvRegisterAgree;
    this.viewLeft = viewLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root on each call; no inflation or lookup happens here.
    return rootView;
  }

  @NonNull
  public static ActivityLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the tree is left detached and the root's XML
    // layout params have no parent type to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with false even when attaching is wanted, so it returns the new root
    // rather than the parent. Passing the parent still lets the root's layout params be built for
    // that parent's type.
    View root = inflater.inflate(R.layout.activity_login_layout, parent, false);
    // If attachToParent is true and parent is null, the addView call throws NullPointerException,
    // so callers asking to attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. After a break it still holds the failing ID, which the code
    // below turns into a readable name.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw. The return is reached only
    // when all sixteen lookups succeed.
    missingId: {
      id = R.id.agree_protocol;
      // findChildViewById searches the descendants of rootView and returns null when none of them
      // has this ID. A match of a different view type fails with ClassCastException at this
      // assignment instead.
      TextView agreeProtocol = ViewBindings.findChildViewById(rootView, id);
      if (agreeProtocol == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bt_login;
      TextView btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.iv_close;
      MyImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      MyImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_login;
      LinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.ll_password;
      LinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.ll_verification_code;
      LinearLayout llVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (llVerificationCode == null) {
        break missingId;
      }

      id = R.id.mIv;
      ImageView mIv = ViewBindings.findChildViewById(rootView, id);
      if (mIv == null) {
        break missingId;
      }

      id = R.id.other_login;
      TextView otherLogin = ViewBindings.findChildViewById(rootView, id);
      if (otherLogin == null) {
        break missingId;
      }

      id = R.id.set_agree;
      CheckBox setAgree = ViewBindings.findChildViewById(rootView, id);
      if (setAgree == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_register_agree;
      TextView tvRegisterAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterAgree == null) {
        break missingId;
      }

      id = R.id.view_left;
      View viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout, even
      // when all sixteen children were found.
      return new ActivityLoginLayoutBinding((LinearLayout) rootView, agreeProtocol, appBar,
          btLogin, ivClose, ivLogo, llLogin, llPassword, llVerificationCode, mIv, otherLogin,
          setAgree, statusBarView, toolbar, toolbarLayout, tvRegisterAgree, viewLeft);
    }
    // getResourceName gives the package:type/entry form; for example, a missing check box is
    // reported with a name ending in id/set_agree.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned, so a layout missing any required ID fails here at bind
    // time rather than later at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
