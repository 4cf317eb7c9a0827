/*
 * Gives typed access to the views of the personal-data layout: an included title section, several
 * MyImageView and RelativeLayout views, and text views for nickname, QQ and Weixin. inflate builds
 * the view tree from R.layout.activity_personal_data_layout and passes the root to bind. bind
 * looks up each child by ID in a fixed order and stops at the first one that is missing. It then
 * throws a NullPointerException naming that ID. Otherwise it constructs the binding, so each
 * public field refers to a view that really exists in the inflated tree.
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

public final class ActivityPersonalDataLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the section found under ic_title. It is created inside bind, so callers
   * reach the title's views through it rather than through this class's fields.
   */
  @NonNull
  public final IncludeTitleLayoutBinding icTitle;

  @NonNull
  public final MyImageView ivHead;

  @NonNull
  public final MyImageView ivNickname;

  @NonNull
  public final MyImageView ivQq;

  @NonNull
  public final MyImageView ivRight;

  @NonNull
  public final MyImageView ivWeixin;

  @NonNull
  public final RelativeLayout rltData;

  @NonNull
  public final RelativeLayout rtlNickname;

  @NonNull
  public final RelativeLayout rtlQq;

  @NonNull
  public final RelativeLayout rtlWechat;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final TextView tvWeixin;

  /**
   * Private so that instances come only from bind, which guarantees every argument is a found,
   * non-null view.
   */
  private ActivityPersonalDataLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeTitleLayoutBinding icTitle, @NonNull MyImageView ivHead,
      @NonNull MyImageView ivNickname, @NonNull MyImageView ivQq, @NonNull MyImageView ivRight,
      @NonNull MyImageView ivWeixin, @NonNull RelativeLayout rltData,
      @NonNull RelativeLayout rtlNickname, @NonNull RelativeLayout rtlQq,
      @NonNull RelativeLayout rtlWechat, @NonNull TextView tvNickname, @NonNull TextView tvQq,
      @NonNull TextView tvWeixin) {
    this.rootView = rootView;
    this.icTitle = icTitle;
    this.ivHead = ivHead;
    this.ivNickname = ivNickname;
    this.ivQq = ivQq;
    this.ivRight = ivRight;
    this.ivWeixin = ivWeixin;
    this.rltData = rltData;
    this.rtlNickname = rtlNickname;
    this.rtlQq = rtlQq;
    this.rtlWechat = rtlWechat;
    this.tvNickname = tvNickname;
    this.tvQq = tvQq;
    this.tvWeixin = tvWeixin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent. The root gets no parent-derived layout parameters and
    // is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view equal to the layout root even when
    // a parent is given. Attaching is handled separately, so bind always receives the layout's own
    // root.
    View root = inflater.inflate(R.layout.activity_personal_data_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalDataLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order written, and id is reassigned before each one, so the break exits
    // with the first missing ID. ic_title is checked first here, so a layout lacking both ic_title
    // and iv_head reports ic_title. If only rtl_qq is absent, the first eight lookups succeed and
    // id equals R.id.rtl_qq when control leaves the block.
    missingId: {
      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // The included root must exist before it is wrapped. The wrapping step receives only that
      // subtree, not rootView.
      IncludeTitleLayoutBinding binding_icTitle = IncludeTitleLayoutBinding.bind(icTitle);

      id = R.id.iv_head;
      MyImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_nickname;
      MyImageView ivNickname = ViewBindings.findChildViewById(rootView, id);
      if (ivNickname == null) {
        break missingId;
      }

      id = R.id.iv_qq;
      MyImageView ivQq = ViewBindings.findChildViewById(rootView, id);
      if (ivQq == null) {
        break missingId;
      }

      id = R.id.iv_right;
      MyImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_weixin;
      MyImageView ivWeixin = ViewBindings.findChildViewById(rootView, id);
      if (ivWeixin == null) {
        break missingId;
      }

      id = R.id.rlt_data;
      RelativeLayout rltData = ViewBindings.findChildViewById(rootView, id);
      if (rltData == null) {
        break missingId;
      }

      id = R.id.rtl_nickname;
      RelativeLayout rtlNickname = ViewBindings.findChildViewById(rootView, id);
      if (rtlNickname == null) {
        break missingId;
      }

      id = R.id.rtl_qq;
      RelativeLayout rtlQq = ViewBindings.findChildViewById(rootView, id);
      if (rtlQq == null) {
        break missingId;
      }

      id = R.id.rtl_wechat;
      RelativeLayout rtlWechat = ViewBindings.findChildViewById(rootView, id);
      if (rtlWechat == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_qq;
      TextView tvQq = ViewBindings.findChildViewById(rootView, id);
      if (tvQq == null) {
        break missingId;
      }

      id = R.id.tv_weixin;
      TextView tvWeixin = ViewBindings.findChildViewById(rootView, id);
      if (tvWeixin == null) {
        break missingId;
      }

      // The unchecked cast assumes the layout's root element is a LinearLayout. Any other root
      // throws ClassCastException instead of the missing-view error.
      return new ActivityPersonalDataLayoutBinding((LinearLayout) rootView, binding_icTitle, ivHead,
          ivNickname, ivQq, ivRight, ivWeixin, rltData, rtlNickname, rtlQq, rtlWechat, tvNickname,
          tvQq, tvWeixin);
    }
    // Runs only after a break out of missingId. The numeric id becomes a readable resource name so
    // the failure names the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
