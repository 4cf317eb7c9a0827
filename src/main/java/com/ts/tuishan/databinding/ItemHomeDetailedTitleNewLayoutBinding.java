/*
 * Binds the item_home_detailed_title_new_layout layout, a LinearLayout root with three images,
 * three nested LinearLayouts, five plain text views and two DrawableCenterTextView views. The
 * inflate overloads create the tree and call bind, which resolves all twelve child views by id and
 * builds one holder that never changes, or throws a NullPointerException naming the first view it
 * cannot find. Unlike the older detailed title binding, llIncome here is a child found by id, not
 * the root.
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

public final class ItemHomeDetailedTitleNewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyImageView ivHead;

  @NonNull
  public final MyImageView ivHead1;

  @NonNull
  public final MyImageView ivLive;

  @NonNull
  public final LinearLayout llIncome;

  @NonNull
  public final LinearLayout llLive;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final DrawableCenterTextView tvLiveNo;

  @NonNull
  public final TextView tvPreservation;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final DrawableCenterTextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle1;

  private ItemHomeDetailedTitleNewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MyImageView ivHead, @NonNull MyImageView ivHead1, @NonNull MyImageView ivLive,
      @NonNull LinearLayout llIncome, @NonNull LinearLayout llLive, @NonNull LinearLayout llTitle,
      @NonNull TextView tvContent, @NonNull DrawableCenterTextView tvLiveNo,
      @NonNull TextView tvPreservation, @NonNull TextView tvShare,
      @NonNull DrawableCenterTextView tvTips, @NonNull TextView tvTitle,
      @NonNull TextView tvTitle1) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ivHead1 = ivHead1;
    this.ivLive = ivLive;
    this.llIncome = llIncome;
    this.llLive = llLive;
    this.llTitle = llTitle;
    this.tvContent = tvContent;
    this.tvLiveNo = tvLiveNo;
    this.tvPreservation = tvPreservation;
    this.tvShare = tvShare;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeDetailedTitleNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given here, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeDetailedTitleNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built for the root; it is attached by the
    // addView below, and only when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_detailed_title_new_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeDetailedTitleNewLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // Twelve lookups run in the order written: iv_head, iv_head1, iv_live, ll_income, ll_live,
    // ll_title, tv_content, tv_live_no, tv_preservation, tv_share, tv_tips, tv_title, tv_title1.
    // Each null result jumps straight to the error, so if both tv_share and tv_title are missing
    // only tv_share is reported.
    missingId: {
      id = R.id.iv_head;
      MyImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_head1;
      MyImageView ivHead1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHead1 == null) {
        break missingId;
      }

      id = R.id.iv_live;
      MyImageView ivLive = ViewBindings.findChildViewById(rootView, id);
      if (ivLive == null) {
        break missingId;
      }

      // llIncome is looked up among the root's children, so a layout whose root carries ll_income
      // itself would not match here.
      id = R.id.ll_income;
      LinearLayout llIncome = ViewBindings.findChildViewById(rootView, id);
      if (llIncome == null) {
        break missingId;
      }

      id = R.id.ll_live;
      LinearLayout llLive = ViewBindings.findChildViewById(rootView, id);
      if (llLive == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_live_no;
      DrawableCenterTextView tvLiveNo = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveNo == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups return views. The root must be a LinearLayout; any
      // other root type makes this cast throw.
      return new ItemHomeDetailedTitleNewLayoutBinding((LinearLayout) rootView, ivHead, ivHead1,
          ivLive, llIncome, llLive, llTitle, tvContent, tvLiveNo, tvPreservation, tvShare, tvTips,
          tvTitle, tvTitle1);
    }
    // id holds the id of the failed lookup, and getResourceName turns it into the readable name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
