/*
 * Connects the views of activity_webview_layout to typed fields: a WebView and the included title
 * layout. Inflating passes the new root to bind, which looks up both children by ID and builds the
 * binding only if both are found. Otherwise it throws a NullPointerException naming the first
 * missing ID.
 */
package com.ts.tuishan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ts.tuishan.R;

public final class ActivityWebviewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as android.webkit.WebView, so the view with ID activity_regular must be a WebView or
   * a subclass.
   */
  @NonNull
  public final WebView activityRegular;

  /**
   * A nested binding, so the title's own views are reached through this object.
   */
  @NonNull
  public final IncludeTitleLayoutBinding icTitle;

  private ActivityWebviewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull WebView activityRegular, @NonNull IncludeTitleLayoutBinding icTitle) {
    this.rootView = rootView;
    this.activityRegular = activityRegular;
    this.icTitle = icTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false so the returned view is this layout's root; when attachToParent is
    // true, it is added by hand and parent must be non-null.
    View root = inflater.inflate(R.layout.activity_webview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The WebView is looked up before the title, so if both are missing, the error reports
    // activity_regular.
    missingId: {
      id = R.id.activity_regular;
      WebView activityRegular = ViewBindings.findChildViewById(rootView, id);
      if (activityRegular == null) {
        break missingId;
      }

      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // Only the included root is checked here; its inner views are resolved by
      // IncludeTitleLayoutBinding.bind.
      IncludeTitleLayoutBinding binding_icTitle = IncludeTitleLayoutBinding.bind(icTitle);

      // The cast requires the layout's top element to be a LinearLayout.
      return new ActivityWebviewLayoutBinding((LinearLayout) rootView, activityRegular,
          binding_icTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
