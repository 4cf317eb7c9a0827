/*
 * Binds the BottomNavigationView and NoScrollViewPager of activity_main_layout under a
 * LinearLayout root. bind looks up the same two IDs with the same types as ActivityMainBinding, so
 * either class can bind a LinearLayout tree that has both children; only the layout resource used
 * by inflate differs.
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

public final class ActivityMainLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final NoScrollViewPager noViewPager;

  private ActivityMainLayoutBinding(@NonNull LinearLayout rootView,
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
  public static ActivityMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the tree detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root; any requested attaching happens on the next
    // lines.
    View root = inflater.inflate(R.layout.activity_main_layout, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Either failed lookup breaks out to the throw, so the return below runs only when both
    // children exist.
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

      // The cast throws ClassCastException when bind receives a root that is not a LinearLayout.
      return new ActivityMainLayoutBinding((LinearLayout) rootView, navigation, noViewPager);
    }
    // Resolves the missing numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
