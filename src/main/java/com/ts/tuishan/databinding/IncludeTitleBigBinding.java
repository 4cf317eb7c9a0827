/*
 * Binds the include_title_big layout: a FrameLayout root with one required child,
 * v_title_big_mask, kept as a plain View. With a single child, bind checks it directly rather than
 * through a labeled block, and reports it as missing by resource name.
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

import com.ts.tuishan.R;

public final class IncludeTitleBigBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as View, so its lookup succeeds for any view class declared under this ID.
   */
  @NonNull
  public final View vTitleBigMask;

  private IncludeTitleBigBinding(@NonNull FrameLayout rootView, @NonNull View vTitleBigMask) {
    this.rootView = rootView;
    this.vTitleBigMask = vTitleBigMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTitleBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTitleBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_title_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTitleBigBinding bind(@NonNull View rootView) {
    // The ID constant is used directly, and the same constant is reused in the error message
    // below.
    View vTitleBigMask = ViewBindings.findChildViewById(rootView, R.id.v_title_big_mask);
    if (vTitleBigMask == null) {
      String missingId = rootView.getResources().getResourceName(R.id.v_title_big_mask);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casting rootView to FrameLayout throws ClassCastException if the layout root is any other
    // type.
    return new IncludeTitleBigBinding((FrameLayout) rootView, vTitleBigMask);
  }
}
