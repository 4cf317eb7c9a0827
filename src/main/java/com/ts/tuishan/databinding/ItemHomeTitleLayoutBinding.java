/*
 * Binds the item_home_title_layout layout: a LinearLayout root that also serves as llTitle, a
 * Banner view from the com.youth.banner library, and a text view with the id xxx. The inflate
 * overloads build the tree and call bind, which looks up the banner and the text view, then
 * returns a holder or throws naming the missing id.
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

import com.ts.tuishan.R;
import com.youth.banner.Banner;

public final class ItemHomeTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final Banner mBanner;

  @NonNull
  public final TextView xxx;

  private ItemHomeTitleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTitle, @NonNull Banner mBanner, @NonNull TextView xxx) {
    this.rootView = rootView;
    this.llTitle = llTitle;
    this.mBanner = mBanner;
    this.xxx = xxx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTitleLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The root itself is llTitle, so this step cannot report a missing view; it throws
      // ClassCastException if the root is not a LinearLayout. id is not yet set here, but every
      // break below comes after an assignment.
      LinearLayout llTitle = (LinearLayout) rootView;

      // The banner is checked before xxx, so when both are missing only mBanner is named in the
      // error.
      id = R.id.mBanner;
      Banner mBanner = ViewBindings.findChildViewById(rootView, id);
      if (mBanner == null) {
        break missingId;
      }

      id = R.id.xxx;
      TextView xxx = ViewBindings.findChildViewById(rootView, id);
      if (xxx == null) {
        break missingId;
      }

      // llTitle and the rootView field both refer to the same root object.
      return new ItemHomeTitleLayoutBinding((LinearLayout) rootView, llTitle, mBanner, xxx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
