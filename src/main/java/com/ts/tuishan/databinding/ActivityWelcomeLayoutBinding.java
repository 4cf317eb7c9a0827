/*
 * Connects the two views of activity_welcome_layout, a Banner and a DrawableIndicator from the
 * com.youth.banner library, to typed fields. Inflating passes the new root to bind, which looks up
 * both by ID. The binding is built only if both exist; otherwise a NullPointerException names the
 * missing ID.
 */
package com.ts.tuishan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ts.tuishan.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.DrawableIndicator;

public final class ActivityWelcomeLayoutBinding implements ViewBinding {
  /**
   * The root here is a RelativeLayout, and getRoot returns it with that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Banner banner2;

  @NonNull
  public final DrawableIndicator indicator;

  private ActivityWelcomeLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Banner banner2,
      @NonNull DrawableIndicator indicator) {
    this.rootView = rootView;
    this.banner2 = banner2;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so bind receives the layout's own root. With attachToParent
    // true, it is added by hand and parent must be non-null.
    View root = inflater.inflate(R.layout.activity_welcome_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // banner2 is checked before indicator, so if both are missing, the error reports banner2.
    missingId: {
      id = R.id.banner2;
      Banner banner2 = ViewBindings.findChildViewById(rootView, id);
      if (banner2 == null) {
        break missingId;
      }

      id = R.id.indicator;
      DrawableIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; a LinearLayout root
      // here would throw ClassCastException.
      return new ActivityWelcomeLayoutBinding((RelativeLayout) rootView, banner2, indicator);
    }
    // Reached only through a break, with id still holding the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
