/*
 * Gives typed access to the ten required views in item_profit_layout under a LinearLayout root.
 * Callers get an instance from inflate, which inflates the resource and calls bind, or from bind
 * on a tree that is already inflated. bind resolves every child by id before building the object,
 * so either every field is set or an exception names the first missing id. The fields are public
 * and final and are set once in the private constructor.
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

public final class ItemProfitLayoutBinding implements ViewBinding {
  /**
   * getRoot returns this view; it is the only view held here that is not also a public field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyImageView ivCopy;

  @NonNull
  public final MyImageView ivIcon;

  @NonNull
  public final MyImageView ivReturn;

  @NonNull
  public final LinearLayout llOrder;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvReturnMoney;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemProfitLayoutBinding(@NonNull LinearLayout rootView, @NonNull MyImageView ivCopy,
      @NonNull MyImageView ivIcon, @NonNull MyImageView ivReturn, @NonNull LinearLayout llOrder,
      @NonNull TextView tv1, @NonNull TextView tvMoney, @NonNull TextView tvOrder,
      @NonNull TextView tvReturnMoney, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCopy = ivCopy;
    this.ivIcon = ivIcon;
    this.ivReturn = ivReturn;
    this.llOrder = llOrder;
    this.tv1 = tv1;
    this.tvMoney = tvMoney;
    this.tvOrder = tvOrder;
    this.tvReturnMoney = tvReturnMoney;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When it is true, LayoutInflater returns the parent
    // instead of the inflated view, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.item_profit_layout, parent, false);
    // A null parent with attachToParent true fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfitLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ids are checked in this order: iv_copy, iv_icon, iv_return, ll_order, tv1, tv_money,
    // tv_order, tv_return_money, tv_time, tv_title. For example, if both tv_money and tv_title are
    // absent, the exception names tv_money.
    missingId: {
      id = R.id.iv_copy;
      MyImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      MyImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_return;
      MyImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.ll_order;
      LinearLayout llOrder = ViewBindings.findChildViewById(rootView, id);
      if (llOrder == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_return_money;
      TextView tvReturnMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnMoney == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views. The root cast is the one
      // failure point left.
      return new ItemProfitLayoutBinding((LinearLayout) rootView, ivCopy, ivIcon, ivReturn, llOrder,
          tv1, tvMoney, tvOrder, tvReturnMoney, tvTime, tvTitle);
    }
    // id is the value assigned just before the failed lookup, and it is turned into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
