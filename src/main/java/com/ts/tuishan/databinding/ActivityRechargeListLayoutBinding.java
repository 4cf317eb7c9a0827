/*
 * Gives typed access to the activity_recharge_list_layout layout: the empty_view and ic_title
 * includes plus an LRecyclerView, under a LinearLayout root. bind looks each one up, wraps the two
 * includes in their own binding classes, and builds the instance only when all three are present.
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

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.ts.tuishan.R;

public final class ActivityRechargeListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutEmptyBinding emptyView;

  @NonNull
  public final IncludeTitleLayoutBinding icTitle;

  @NonNull
  public final LRecyclerView rcyRecharge;

  private ActivityRechargeListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutEmptyBinding emptyView, @NonNull IncludeTitleLayoutBinding icTitle,
      @NonNull LRecyclerView rcyRecharge) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.icTitle = icTitle;
    this.rcyRecharge = rcyRecharge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_recharge_list_layout, parent, false);
    if (attachToParent) {
      // addView is called only when asked, and then parent must be non-null. With attachToParent
      // false, the parent, if given, only shapes the root's layout params.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeListLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Each include is bound right after its lookup, so empty_view is bound before ic_title is
      // even searched for.
      LayoutEmptyBinding binding_emptyView = LayoutEmptyBinding.bind(emptyView);

      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      IncludeTitleLayoutBinding binding_icTitle = IncludeTitleLayoutBinding.bind(icTitle);

      id = R.id.rcy_Recharge;
      LRecyclerView rcyRecharge = ViewBindings.findChildViewById(rootView, id);
      if (rcyRecharge == null) {
        break missingId;
      }

      // Fields receive the nested bindings, not the raw include views; rcyRecharge is the only
      // child stored as a plain view.
      return new ActivityRechargeListLayoutBinding((LinearLayout) rootView, binding_emptyView,
          binding_icTitle, rcyRecharge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message joins a fixed prefix with the full resource name of the id held when
    // the block was left.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
