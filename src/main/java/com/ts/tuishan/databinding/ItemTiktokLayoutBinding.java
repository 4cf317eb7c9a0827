/*
 * Gives typed access to item_tiktok_layout, a RelativeLayout root with five required descendants.
 * inflate builds the tree and passes it to bind. bind looks up each child by id in turn and throws
 * a NullPointerException with the id's resource name at the first one missing; otherwise it
 * returns an object with every field set.
 */
package com.ts.tuishan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ts.tuishan.R;
import com.ts.tuishan.widget.MyImageView;

public final class ItemTiktokLayoutBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, and getRoot returns it with that type, so callers get RelativeLayout
   * methods without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyImageView ivHead;

  @NonNull
  public final MyImageView ivRight;

  /**
   * This field is declared as a TextView, so the view under iv_update must be a TextView. Another
   * view type fails with ClassCastException when it is assigned in bind.
   */
  @NonNull
  public final TextView ivUpdate;

  @NonNull
  public final TextView tvEmpower;

  @NonNull
  public final TextView tvName;

  private ItemTiktokLayoutBinding(@NonNull RelativeLayout rootView, @NonNull MyImageView ivHead,
      @NonNull MyImageView ivRight, @NonNull TextView ivUpdate, @NonNull TextView tvEmpower,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ivRight = ivRight;
    this.ivUpdate = ivUpdate;
    this.tvEmpower = tvEmpower;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTiktokLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTiktokLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the layout's own root, which bind then casts
    // to RelativeLayout.
    View root = inflater.inflate(R.layout.item_tiktok_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTiktokLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is iv_head, iv_right, iv_update, tv_empower, tv_name. For example, if iv_right and
    // tv_name are both missing, only iv_right is reported.
    missingId: {
      id = R.id.iv_head;
      MyImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_right;
      MyImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_update;
      TextView ivUpdate = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdate == null) {
        break missingId;
      }

      id = R.id.tv_empower;
      TextView tvEmpower = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpower == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. A root other than RelativeLayout throws
      // ClassCastException here.
      return new ItemTiktokLayoutBinding((RelativeLayout) rootView, ivHead, ivRight, ivUpdate,
          tvEmpower, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
