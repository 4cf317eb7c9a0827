/*
 * Binds the views of item_opinion_layout, a LinearLayout root with seven required descendants
 * found by id, into one object of final fields. inflate builds the tree from the layout resource
 * and hands it to bind. bind checks every child in a fixed order and throws on the first one that
 * is absent, so a returned binding never has a null view field.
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

import com.fang.dashview.DashView;
import com.ts.tuishan.R;

public final class ItemOpinionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The type comes from the imported com.fang.dashview library. The view is looked up like the
   * others and must exist in the layout.
   */
  @NonNull
  public final DashView dView;

  @NonNull
  public final RelativeLayout rtlHandle;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  private ItemOpinionLayoutBinding(@NonNull LinearLayout rootView, @NonNull DashView dView,
      @NonNull RelativeLayout rtlHandle, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tvContent, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.dView = dView;
    this.rtlHandle = rtlHandle;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOpinionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created detached and without layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpinionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. The view is added to it afterwards, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_opinion_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpinionLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is dView, rtl_handle, tv1, tv2, tv3, tv_content, tv_time. When several are
    // missing, only the first in this order is reported.
    missingId: {
      id = R.id.dView;
      DashView dView = ViewBindings.findChildViewById(rootView, id);
      if (dView == null) {
        break missingId;
      }

      id = R.id.rtl_handle;
      RelativeLayout rtlHandle = ViewBindings.findChildViewById(rootView, id);
      if (rtlHandle == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // This cast expects the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new ItemOpinionLayoutBinding((LinearLayout) rootView, dView, rtlHandle, tv1, tv2, tv3,
          tvContent, tvTime);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
