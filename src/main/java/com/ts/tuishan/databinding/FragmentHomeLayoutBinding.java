/*
 * Binds a home fragment's layout: an included empty-state layout, a floating action button, a
 * recycler list and an included title bar. bind checks the views in that order. It wraps the two
 * included views in their own bindings, so callers reach those children through nested objects.
 * The inflate overloads attach to a parent only when asked and then delegate to bind.
 */
package com.ts.tuishan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ts.tuishan.R;

public final class FragmentHomeLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutEmptyBinding emptyView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final LRecyclerView rcyRecharge;

  /**
   * A nested binding for the included title bar. Its views are read through this object's fields,
   * not through the root.
   */
  @NonNull
  public final TitleBarOneBinding titleBar;

  private FragmentHomeLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutEmptyBinding emptyView, @NonNull FloatingActionButton fab,
      @NonNull LRecyclerView rcyRecharge, @NonNull TitleBarOneBinding titleBar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.fab = fab;
    this.rcyRecharge = rcyRecharge;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The empty-state view is wrapped as soon as it is found. A failure inside that wrap
      // surfaces before the button, list or title bar are looked up.
      LayoutEmptyBinding binding_emptyView = LayoutEmptyBinding.bind(emptyView);

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.rcy_Recharge;
      LRecyclerView rcyRecharge = ViewBindings.findChildViewById(rootView, id);
      if (rcyRecharge == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Same pattern as the empty view: the included root is found by id and then wrapped. The
      // field stores the wrapper.
      TitleBarOneBinding binding_titleBar = TitleBarOneBinding.bind(titleBar);

      // Cast to FrameLayout only after all four lookups succeed. A different root type throws
      // ClassCastException here.
      return new FragmentHomeLayoutBinding((FrameLayout) rootView, binding_emptyView, fab,
          rcyRecharge, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
