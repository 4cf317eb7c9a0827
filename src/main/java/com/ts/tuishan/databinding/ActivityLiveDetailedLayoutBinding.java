/*
 * Binds the live detail layout, whose CoordinatorLayout root holds an app bar with a collapsing
 * toolbar, two images, a list, an included title bar and several text and container views. inflate
 * creates the tree from the layout resource and delegates to bind, which resolves eleven required
 * children in a fixed order and throws on the first missing one. The returned binding keeps final
 * references to the views found at bind time; views swapped in the hierarchy later are not
 * reflected in its fields.
 */
package com.ts.tuishan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ts.tuishan.R;
import com.ts.tuishan.widget.DrawableCenterTextView;
import com.ts.tuishan.widget.MyImageView;

public final class ActivityLiveDetailedLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MyImageView ivHead;

  @NonNull
  public final MyImageView ivLive;

  /**
   * List view from the com.github.jdsjlzx recyclerview library; the binding exposes it without
   * setting an adapter or layout manager.
   */
  @NonNull
  public final LRecyclerView list;

  @NonNull
  public final LinearLayout llLive;

  @NonNull
  public final ImageView mIv;

  /**
   * Binding for the included title bar; the views inside that include are reached through this
   * field's own fields.
   */
  @NonNull
  public final TitleBarReturnBinding titleBar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final DrawableCenterTextView tvLiveNo;

  @NonNull
  public final TextView tvTitle;

  /**
   * The field is named after its layout id, view, but holds an appcompat Toolbar.
   */
  @NonNull
  public final Toolbar view;

  private ActivityLiveDetailedLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MyImageView ivHead, @NonNull MyImageView ivLive,
      @NonNull LRecyclerView list, @NonNull LinearLayout llLive, @NonNull ImageView mIv,
      @NonNull TitleBarReturnBinding titleBar, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull DrawableCenterTextView tvLiveNo, @NonNull TextView tvTitle, @NonNull Toolbar view) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ivHead = ivHead;
    this.ivLive = ivLive;
    this.list = list;
    this.llLive = llLive;
    this.mIv = mIv;
    this.titleBar = titleBar;
    this.toolbarLayout = toolbarLayout;
    this.tvLiveNo = tvLiveNo;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveDetailedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveDetailedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root to the parent only when asked; a true attachToParent
    // with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_live_detailed_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveDetailedLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null sets id and leaves the block at once. For example, with
    // app_bar and iv_head found but iv_live absent, id becomes R.id.iv_live, and list through view
    // are never searched.
    missingId: {
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.app_bar);
      if (appBar == null) {
        id = R.id.app_bar;
        break missingId;
      }

      MyImageView ivHead = ViewBindings.findChildViewById(rootView, R.id.iv_head);
      if (ivHead == null) {
        id = R.id.iv_head;
        break missingId;
      }

      MyImageView ivLive = ViewBindings.findChildViewById(rootView, R.id.iv_live);
      if (ivLive == null) {
        id = R.id.iv_live;
        break missingId;
      }

      LRecyclerView list = ViewBindings.findChildViewById(rootView, R.id.list);
      if (list == null) {
        id = R.id.list;
        break missingId;
      }

      LinearLayout llLive = ViewBindings.findChildViewById(rootView, R.id.ll_live);
      if (llLive == null) {
        id = R.id.ll_live;
        break missingId;
      }

      ImageView mIv = ViewBindings.findChildViewById(rootView, R.id.mIv);
      if (mIv == null) {
        id = R.id.mIv;
        break missingId;
      }

      // Found as a plain View because it is an include; TitleBarReturnBinding.bind then resolves
      // the views inside it and can throw on its own.
      View title_bar = ViewBindings.findChildViewById(rootView, R.id.title_bar);
      if (title_bar == null) {
        id = R.id.title_bar;
        break missingId;
      }
      TitleBarReturnBinding binding_titleBar = TitleBarReturnBinding.bind(title_bar);

      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, R.id.toolbar_layout);
      if (toolbarLayout == null) {
        id = R.id.toolbar_layout;
        break missingId;
      }

      DrawableCenterTextView tvLiveNo = ViewBindings.findChildViewById(rootView, R.id.tv_live_no);
      if (tvLiveNo == null) {
        id = R.id.tv_live_no;
        break missingId;
      }

      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      Toolbar view = ViewBindings.findChildViewById(rootView, R.id.view);
      if (view == null) {
        id = R.id.view;
        break missingId;
      }

      // The root must be a CoordinatorLayout; a different root type makes this cast throw a
      // ClassCastException after all eleven lookups have succeeded.
      return new ActivityLiveDetailedLayoutBinding((CoordinatorLayout) rootView, appBar, ivHead,
          ivLive, list, llLive, mIv, binding_titleBar, toolbarLayout, tvLiveNo, tvTitle, view);
    }
    // Turns the stored id into its full resource name, such as package:id/iv_live, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
