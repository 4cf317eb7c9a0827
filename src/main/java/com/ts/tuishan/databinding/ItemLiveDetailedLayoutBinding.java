/*
 * Binds the item_live_detailed_layout layout, a LinearLayout root with a head image and four text
 * views for money, purchase, share and title. The inflate overloads create the tree and hand its
 * root to bind, which looks up each view by id in a fixed order. It returns a holder with final
 * fields once all five are found, or throws naming the first one that is missing.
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
import com.ts.tuishan.widget.MyImageView;

public final class ItemLiveDetailedLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyImageView ivHead;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvPurchase;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTitle;

  private ItemLiveDetailedLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MyImageView ivHead, @NonNull TextView tvMoney, @NonNull TextView tvPurchase,
      @NonNull TextView tvShare, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.tvMoney = tvMoney;
    this.tvPurchase = tvPurchase;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveDetailedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveDetailedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root layout params that match the
    // parent; the optional addView then attaches it, and parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_live_detailed_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveDetailedLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // The order is iv_head, tv_money, tv_purchase, tv_share, tv_title, and the first null result
    // ends the search. For example, with both tv_money and tv_title missing, only tv_money appears
    // in the message.
    missingId: {
      id = R.id.iv_head;
      MyImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_purchase;
      TextView tvPurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchase == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All five views exist at this point; the root must be a LinearLayout, or this cast throws a
      // ClassCastException.
      return new ItemLiveDetailedLayoutBinding((LinearLayout) rootView, ivHead, tvMoney,
          tvPurchase, tvShare, tvTitle);
    }
    // id still holds the failed lookup's id, which getResourceName turns into a full resource name
    // for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
