/*
 * Binds the adapter_card_list_layout tree, a LinearLayout root with eight required children (one
 * image, a LinearLayout, a RelativeLayout and five TextViews), to final fields. The one-argument
 * inflate delegates to the three-argument form, which inflates, optionally attaches, and then
 * calls bind. Bind checks each child in turn and throws on the first one absent, so a returned
 * binding has every field set. Each inflate call builds a fresh tree, while bind wraps a tree that
 * already exists.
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

public final class AdapterCardListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyImageView ivSelect;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final RelativeLayout rtlCard;

  @NonNull
  public final TextView tvAcctPan;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSetUp;

  @NonNull
  public final TextView tvType;

  private AdapterCardListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MyImageView ivSelect, @NonNull LinearLayout llSelect,
      @NonNull RelativeLayout rtlCard, @NonNull TextView tvAcctPan, @NonNull TextView tvDefault,
      @NonNull TextView tvName, @NonNull TextView tvSetUp, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.llSelect = llSelect;
    this.rtlCard = rtlCard;
    this.tvAcctPan = tvAcctPan;
    this.tvDefault = tvDefault;
    this.tvName = tvName;
    this.tvSetUp = tvSetUp;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCardListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCardListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is always false and done below, so
    // bind receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.adapter_card_list_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCardListLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Children are checked in the order written; if both ll_select and tv_type are absent, the
    // exception names ll_select, and no binding is returned.
    missingId: {
      id = R.id.iv_select;
      MyImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ll_select;
      LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.rtl_card;
      RelativeLayout rtlCard = ViewBindings.findChildViewById(rootView, id);
      if (rtlCard == null) {
        break missingId;
      }

      id = R.id.tv_acct_pan;
      TextView tvAcctPan = ViewBindings.findChildViewById(rootView, id);
      if (tvAcctPan == null) {
        break missingId;
      }

      id = R.id.tv_default;
      TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_set_up;
      TextView tvSetUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSetUp == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded, so a root of the wrong type
      // fails with ClassCastException instead of the missing-view exception.
      return new AdapterCardListLayoutBinding((LinearLayout) rootView, ivSelect, llSelect, rtlCard,
          tvAcctPan, tvDefault, tvName, tvSetUp, tvType);
    }
    // Converts the stored id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
