/*
 * Binds the item_home_detailed_title_layout layout: a LinearLayout root with a head image, text
 * views for content, preservation, share and title, and a tips view of the DrawableCenterTextView
 * type. The inflate overloads build the tree and pass its root to bind, which fills each field by
 * id lookup and throws, naming the missing id, when a lookup fails. The llIncome field is not
 * looked up; it is the root itself, so llIncome and getRoot return the same LinearLayout.
 */
package com.ts.tuishan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ts.tuishan.R;
import com.ts.tuishan.widget.DrawableCenterTextView;
import com.ts.tuishan.widget.MyImageView;

public final class ItemHomeDetailedTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyImageView ivHead1;

  @NonNull
  public final LinearLayout llIncome;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPreservation;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final DrawableCenterTextView tvTips;

  @NonNull
  public final TextView tvTitle1;

  private ItemHomeDetailedTitleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MyImageView ivHead1, @NonNull LinearLayout llIncome, @NonNull TextView tvContent,
      @NonNull TextView tvPreservation, @NonNull TextView tvShare,
      @NonNull DrawableCenterTextView tvTips, @NonNull TextView tvTitle1) {
    this.rootView = rootView;
    this.ivHead1 = ivHead1;
    this.llIncome = llIncome;
    this.tvContent = tvContent;
    this.tvPreservation = tvPreservation;
    this.tvShare = tvShare;
    this.tvTips = tvTips;
    this.tvTitle1 = tvTitle1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeDetailedTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeDetailedTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_detailed_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeDetailedTitleLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // Lookups stop at the first missing view, in this order: iv_head1, tv_content,
    // tv_preservation, tv_share, tv_tips, tv_title1. Only that first missing id reaches the error
    // below.
    missingId: {
      id = R.id.iv_head1;
      MyImageView ivHead1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHead1 == null) {
        break missingId;
      }

      // The layout's root view is used as llIncome, so there is no lookup or null check for it. If
      // the root is not a LinearLayout this cast throws a ClassCastException before any later
      // lookup runs.
      LinearLayout llIncome = (LinearLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_preservation;
      TextView tvPreservation = ViewBindings.findChildViewById(rootView, id);
      if (tvPreservation == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      DrawableCenterTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, and it is the same object already
      // held in llIncome.
      return new ItemHomeDetailedTitleLayoutBinding((LinearLayout) rootView, ivHead1, llIncome,
          tvContent, tvPreservation, tvShare, tvTips, tvTitle1);
    }
    // id was last set just before the lookup that failed, so the message names that view, for
    // example one ending in id/tv_tips when the tips view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
