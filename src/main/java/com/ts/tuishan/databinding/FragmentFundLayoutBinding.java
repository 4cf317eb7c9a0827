/*
 * Binds a fund-list fragment's layout: an included empty-state layout and a pull-to-refresh
 * recycler list. bind finds the included view, wraps it in its own binding and then finds the
 * list. Any absent id ends in one exception naming that id.
 */
package com.ts.tuishan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.ts.tuishan.R;

public final class FragmentFundLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding, not a raw view. The empty-state children are reached through its own
   * fields, and its getRoot() is the included view.
   */
  @NonNull
  public final LayoutEmptyBinding emptyView;

  @NonNull
  public final LRecyclerView rcyRecharge;

  private FragmentFundLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutEmptyBinding emptyView, @NonNull LRecyclerView rcyRecharge) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.rcyRecharge = rcyRecharge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFundLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFundLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fund_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFundLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The raw view found above is wrapped by LayoutEmptyBinding's own bind. If that call throws,
      // the list lookup below never runs.
      LayoutEmptyBinding binding_emptyView = LayoutEmptyBinding.bind(emptyView);

      // The id's mixed-case name is used as it stands. It has to match the id declared in the
      // layout exactly, or the lookup returns null and bind throws.
      id = R.id.rcy_Recharge;
      LRecyclerView rcyRecharge = ViewBindings.findChildViewById(rootView, id);
      if (rcyRecharge == null) {
        break missingId;
      }

      return new FragmentFundLayoutBinding((ConstraintLayout) rootView, binding_emptyView,
          rcyRecharge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
