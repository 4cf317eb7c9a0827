/*
 * Gives typed access to the views of the activity_profit_search_layout layout, whose root is a
 * LinearLayout. Both inflate methods build the tree and hand it to bind. bind finds five required
 * children by id, wraps the included empty_view in a LayoutEmptyDouyinBinding, and only then calls
 * the private constructor. That constructor is reached only after every lookup succeeds, so every
 * public field of an instance is non-null.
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

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.ts.tuishan.R;
import com.ts.tuishan.widget.EditTextWithDelView;
import com.ts.tuishan.widget.MyImageView;

public final class ActivityProfitSearchLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutEmptyDouyinBinding emptyView;

  @NonNull
  public final EditTextWithDelView etSearch;

  @NonNull
  public final MyImageView ivClose;

  @NonNull
  public final LRecyclerView rcyRecharge;

  @NonNull
  public final TextView tvSearch;

  private ActivityProfitSearchLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutEmptyDouyinBinding emptyView, @NonNull EditTextWithDelView etSearch,
      @NonNull MyImageView ivClose, @NonNull LRecyclerView rcyRecharge,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.etSearch = etSearch;
    this.ivClose = ivClose;
    this.rcyRecharge = rcyRecharge;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfitSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfitSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the parent only supplies layout params for the root.
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.activity_profit_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfitSearchLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block with id still naming the view that was
    // absent; falling through to the return means all five were found.
    missingId: {
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      LayoutEmptyDouyinBinding binding_emptyView = LayoutEmptyDouyinBinding.bind(emptyView);

      id = R.id.et_search;
      EditTextWithDelView etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_close;
      MyImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rcy_Recharge;
      LRecyclerView rcyRecharge = ViewBindings.findChildViewById(rootView, id);
      if (rcyRecharge == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The cast runs only after all lookups pass, so a layout whose root is not a LinearLayout
      // fails here with ClassCastException instead of the missing-view message.
      return new ActivityProfitSearchLayoutBinding((LinearLayout) rootView, binding_emptyView,
          etSearch, ivClose, rcyRecharge, tvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
