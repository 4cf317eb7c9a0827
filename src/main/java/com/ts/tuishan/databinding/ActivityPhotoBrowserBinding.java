/*
 * Gives typed access to the views of the photo-browser layout: two image views, a content
 * container, a ViewPager, two text views and an androidx Toolbar. The root LinearLayout is also
 * exposed a second time as drawerLayout. inflate builds the view tree and passes its root to bind.
 * bind looks up each child by ID and creates the binding only when all of them exist. Otherwise it
 * throws a NullPointerException naming the first ID it failed to find.
 */
package com.ts.tuishan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ts.tuishan.R;

public final class ActivityPhotoBrowserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView centerIv;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView crossIv;

  /**
   * The same object as the root returned by getRoot(), stored under a second name rather than
   * found among the children.
   */
  @NonNull
  public final LinearLayout drawerLayout;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView photoOrderTv;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; bind supplies rootView twice, once as the root and once as drawerLayout.
   */
  private ActivityPhotoBrowserBinding(@NonNull LinearLayout rootView, @NonNull ImageView centerIv,
      @NonNull LinearLayout content, @NonNull ImageView crossIv, @NonNull LinearLayout drawerLayout,
      @NonNull ViewPager pager, @NonNull TextView photoOrderTv, @NonNull TextView saveTv,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.centerIv = centerIv;
    this.content = content;
    this.crossIv = crossIv;
    this.drawerLayout = drawerLayout;
    this.pager = pager;
    this.photoOrderTv = photoOrderTv;
    this.saveTv = saveTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is unattached and the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false guarantees that root is the layout's own root element,
    // which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.activity_photo_browser, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoBrowserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the written order with id updated before each one, so a break leaves it at
    // the first missing view. If centerIv and content are found but crossIv is not, the message
    // names crossIv.
    missingId: {
      id = R.id.centerIv;
      ImageView centerIv = ViewBindings.findChildViewById(rootView, id);
      if (centerIv == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.crossIv;
      ImageView crossIv = ViewBindings.findChildViewById(rootView, id);
      if (crossIv == null) {
        break missingId;
      }

      // The root itself carries this ID, so it is taken by casting instead of being searched for
      // among its children. The cast runs after three lookups, so a missing centerIv is reported
      // before a root of the wrong type.
      LinearLayout drawerLayout = (LinearLayout) rootView;

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.photoOrderTv;
      TextView photoOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (photoOrderTv == null) {
        break missingId;
      }

      id = R.id.saveTv;
      TextView saveTv = ViewBindings.findChildViewById(rootView, id);
      if (saveTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast again here and passed alongside drawerLayout, so both fields point at the
      // same view.
      return new ActivityPhotoBrowserBinding((LinearLayout) rootView, centerIv, content, crossIv,
          drawerLayout, pager, photoOrderTv, saveTv, toolbar);
    }
    // Reached only through a break; the numeric ID is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
