/*
 * Inflates and binds R.layout.activity_number_security_layout, the largest of these bindings here,
 * with four MyImageView, three RelativeLayout and two TextView children plus the included title
 * binding. inflate always inflates detached, attaches only when asked, then calls bind. bind
 * resolves ten required ids in a fixed order, starting with ic_title. It either returns a fully
 * populated binding or throws a NullPointerException naming the first id not found. No field can
 * hold null on a returned object, because any null lookup aborts construction.
 */
package com.ts.tuishan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ts.tuishan.R;
import com.ts.tuishan.widget.MyImageView;

public final class ActivityNumberSecurityLayoutBinding implements ViewBinding {
  /**
   * Reached through getRoot. It is obtained by a cast in bind, so the layout root must be a
   * LinearLayout or bind throws ClassCastException after every lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included title, resolved first in bind. An absent ic_title is reported
   * before any other view is checked.
   */
  @NonNull
  public final IncludeTitleLayoutBinding icTitle;

  @NonNull
  public final MyImageView ivCertification;

  @NonNull
  public final MyImageView ivPassword;

  @NonNull
  public final MyImageView ivPhone;

  @NonNull
  public final MyImageView ivSecurityBanner;

  /**
   * The three RelativeLayout fields are each found by their own id under the root, independently
   * of the image and text views.
   */
  @NonNull
  public final RelativeLayout rtlPassword;

  @NonNull
  public final RelativeLayout rtlPhone;

  @NonNull
  public final RelativeLayout rtlSecurity;

  @NonNull
  public final TextView tvCertification;

  @NonNull
  public final TextView tvPhone;

  /**
   * Private, so instances come only from bind, which guarantees every argument was found.
   */
  private ActivityNumberSecurityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeTitleLayoutBinding icTitle, @NonNull MyImageView ivCertification,
      @NonNull MyImageView ivPassword, @NonNull MyImageView ivPhone,
      @NonNull MyImageView ivSecurityBanner, @NonNull RelativeLayout rtlPassword,
      @NonNull RelativeLayout rtlPhone, @NonNull RelativeLayout rtlSecurity,
      @NonNull TextView tvCertification, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.icTitle = icTitle;
    this.ivCertification = ivCertification;
    this.ivPassword = ivPassword;
    this.ivPhone = ivPhone;
    this.ivSecurityBanner = ivSecurityBanner;
    this.rtlPassword = rtlPassword;
    this.rtlPhone = rtlPhone;
    this.rtlSecurity = rtlSecurity;
    this.tvCertification = tvCertification;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNumberSecurityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, giving a free-standing tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNumberSecurityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root for bind. The parent only
    // contributes layout params here, and attaching is done below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_number_security_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNumberSecurityLayoutBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id of the view that was not found.
    int id;
    // Lookups run in the order listed, and the first null breaks out. With iv_phone and tv_phone
    // both absent, id holds R.id.iv_phone at the break, so only iv_phone appears in the message.
    missingId: {
      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // Built immediately after ic_title is found, before the remaining nine views are checked.
      IncludeTitleLayoutBinding binding_icTitle = IncludeTitleLayoutBinding.bind(icTitle);

      id = R.id.iv_certification;
      MyImageView ivCertification = ViewBindings.findChildViewById(rootView, id);
      if (ivCertification == null) {
        break missingId;
      }

      id = R.id.iv_password;
      MyImageView ivPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivPassword == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      MyImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.iv_security_banner;
      MyImageView ivSecurityBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivSecurityBanner == null) {
        break missingId;
      }

      id = R.id.rtl_password;
      RelativeLayout rtlPassword = ViewBindings.findChildViewById(rootView, id);
      if (rtlPassword == null) {
        break missingId;
      }

      id = R.id.rtl_phone;
      RelativeLayout rtlPhone = ViewBindings.findChildViewById(rootView, id);
      if (rtlPhone == null) {
        break missingId;
      }

      id = R.id.rtl_security;
      RelativeLayout rtlSecurity = ViewBindings.findChildViewById(rootView, id);
      if (rtlSecurity == null) {
        break missingId;
      }

      id = R.id.tv_certification;
      TextView tvCertification = ViewBindings.findChildViewById(rootView, id);
      if (tvCertification == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      return new ActivityNumberSecurityLayoutBinding((LinearLayout) rootView, binding_icTitle,
          ivCertification, ivPassword, ivPhone, ivSecurityBanner, rtlPassword, rtlPhone,
          rtlSecurity, tvCertification, tvPhone);
    }
    // getResourceName renders the failed id as package:type/entry, such as a name ending in
    // id/rtl_security.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
