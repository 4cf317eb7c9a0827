/*
 * Binds the two children of activity_main, a BottomNavigationView and a NoScrollViewPager under a
 * LinearLayout root, to final fields. inflate creates the tree, optionally attaches it, and passes
 * the root to bind. bind checks navigation first, then noViewPager, and throws naming the first
 * one that is missing.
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

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ts.tuishan.R;
import com.ts.tuishan.widget.NoScrollViewPager;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final NoScrollViewPager noViewPager;

  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView navigation, @NonNull NoScrollViewPager noViewPager) {
    this.rootView = rootView;
    this.navigation = navigation;
    this.noViewPager = noViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree; nothing is added to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the new root even when a parent is given for layout params.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.navigation;
      BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.noViewPager;
      NoScrollViewPager noViewPager = ViewBindings.findChildViewById(rootView, id);
      if (noViewPager == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast throws ClassCastException for a
      // non-LinearLayout root.
      return new ActivityMainBinding((LinearLayout) rootView, navigation, noViewPager);
    }
    // If navigation is missing, this names navigation even when noViewPager is also absent,
    // because lookup stops at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
