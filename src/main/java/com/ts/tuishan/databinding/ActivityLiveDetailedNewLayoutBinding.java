/*
 * Binds the newer live detail layout: a LinearLayout root that holds an LRecyclerView and an
 * included title bar. inflate creates the tree and calls bind; bind returns a binding only when
 * both the list and the title bar include are present.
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

public final class ActivityLiveDetailedNewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root view itself, so this field and getRoot return the same object.
   */
  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final LRecyclerView list;

  @NonNull
  public final TitleBarOneBinding titleBar;

  private ActivityLiveDetailedNewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMain, @NonNull LRecyclerView list,
      @NonNull TitleBarOneBinding titleBar) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.list = list;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveDetailedNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveDetailedNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_live_detailed_new_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveDetailedNewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root, not looked up, so it can never be reported missing; a root that is
      // not a LinearLayout fails this cast with a ClassCastException before any lookup runs.
      LinearLayout activityMain = (LinearLayout) rootView;

      LRecyclerView list = ViewBindings.findChildViewById(rootView, R.id.list);
      if (list == null) {
        id = R.id.list;
        break missingId;
      }

      View title_bar = ViewBindings.findChildViewById(rootView, R.id.title_bar);
      if (title_bar == null) {
        id = R.id.title_bar;
        break missingId;
      }
      // TitleBarOneBinding.bind performs its own lookups inside the include and may throw for
      // views missing there.
      TitleBarOneBinding binding_titleBar = TitleBarOneBinding.bind(title_bar);

      return new ActivityLiveDetailedNewLayoutBinding((LinearLayout) rootView, activityMain, list,
          binding_titleBar);
    }
    // Only list or title_bar can reach this point, since activityMain needs no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
