/*
 * Binds the invite-friend layout: a banner, an included title bar, a linear container and three
 * DrawableCenterTextView controls under a LinearLayout root. inflate builds the tree from the
 * layout resource and hands it to bind, and bind may also be called directly on a tree inflated
 * elsewhere. bind checks the six required children in declaration order and throws on the first
 * one that is absent, so an instance exists only when every field points at a real view.
 */
package com.ts.tuishan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ts.tuishan.R;
import com.ts.tuishan.widget.DrawableCenterTextView;
import com.youth.banner.Banner;

public final class ActivityInviteFriendLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Carousel view from the com.youth.banner library; the binding only exposes it and configures
   * nothing on it.
   */
  @NonNull
  public final Banner banner2;

  @NonNull
  public final IncludeTitleLayoutBinding icTitle;

  /**
   * The id reads relativelayout, but the view is looked up and typed as a LinearLayout; if the
   * layout used another container type, the assignment from the lookup would throw a
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout relativelayout;

  @NonNull
  public final DrawableCenterTextView tvPreservation;

  @NonNull
  public final DrawableCenterTextView tvShare;

  @NonNull
  public final DrawableCenterTextView tvTips;

  private ActivityInviteFriendLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Banner banner2, @NonNull IncludeTitleLayoutBinding icTitle,
      @NonNull LinearLayout relativelayout, @NonNull DrawableCenterTextView tvPreservation,
      @NonNull DrawableCenterTextView tvShare, @NonNull DrawableCenterTextView tvTips) {
    this.rootView = rootView;
    this.banner2 = banner2;
    this.icTitle = icTitle;
    this.relativelayout = relativelayout;
    this.tvPreservation = tvPreservation;
    this.tvShare = tvShare;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteFriendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteFriendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the returned root is the layout's own
    // root; attaching happens only through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_invite_friend_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteFriendLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      Banner banner2 = ViewBindings.findChildViewById(rootView, R.id.banner2);
      if (banner2 == null) {
        id = R.id.banner2;
        break missingId;
      }

      // The include's root is found as a plain View and then wrapped by
      // IncludeTitleLayoutBinding.bind, which does its own lookups and can throw for views missing
      // inside the include.
      View ic_title = ViewBindings.findChildViewById(rootView, R.id.ic_title);
      if (ic_title == null) {
        id = R.id.ic_title;
        break missingId;
      }
      IncludeTitleLayoutBinding binding_icTitle = IncludeTitleLayoutBinding.bind(ic_title);

      LinearLayout relativelayout = ViewBindings.findChildViewById(rootView, R.id.relativelayout);
      if (relativelayout == null) {
        id = R.id.relativelayout;
        break missingId;
      }

      DrawableCenterTextView tv_preservation = ViewBindings.findChildViewById(rootView, R.id.tv_preservation);
      if (tv_preservation == null) {
        id = R.id.tv_preservation;
        break missingId;
      }

      DrawableCenterTextView tv_share = ViewBindings.findChildViewById(rootView, R.id.tv_share);
      if (tv_share == null) {
        id = R.id.tv_share;
        break missingId;
      }

      DrawableCenterTextView tv_tips = ViewBindings.findChildViewById(rootView, R.id.tv_tips);
      if (tv_tips == null) {
        id = R.id.tv_tips;
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the three DrawableCenterTextView
      // values share a type, so swapping them would still compile but bind the wrong controls.
      return new ActivityInviteFriendLayoutBinding((LinearLayout) rootView, banner2, binding_icTitle,
          relativelayout, tv_preservation, tv_share, tv_tips);
    }
    // Reached only through a break, which always sets id first, so the name shown is the first
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
