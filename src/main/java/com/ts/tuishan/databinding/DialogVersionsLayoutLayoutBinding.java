/*
 * Gives typed access to a version dialog's layout: a container, a title, a content text, a confirm
 * text and a dashed divider line. The inflate overloads inflate the layout and then call bind, and
 * bind checks the five child ids in order. It throws on the first id it cannot find, so a returned
 * binding always has every field set.
 */
package com.ts.tuishan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fang.dashview.DashView;
import com.ts.tuishan.R;

public final class DialogVersionsLayoutLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cltLayout;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * A DashView from an external widget library. Like the TextViews, it is checked by its concrete
   * type through the generic lookup.
   */
  @NonNull
  public final DashView viewLine;

  private DialogVersionsLayoutLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cltLayout, @NonNull TextView tvConfirm,
      @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull DashView viewLine) {
    this.rootView = rootView;
    this.cltLayout = cltLayout;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVersionsLayoutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVersionsLayoutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. The parent, if present, only shapes the root's layout
    // params, and the manual addView below does the attaching when it is requested.
    View root = inflater.inflate(R.layout.dialog_versions_layout_layout, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVersionsLayoutLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each branch that breaks out leaves id set to the view that could not be found. The message
    // after the block depends on that.
    missingId: {
      id = R.id.clt_layout;
      ConstraintLayout cltLayout = ViewBindings.findChildViewById(rootView, id);
      if (cltLayout == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      DashView viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type is reported as ClassCastException only when
      // all five children were present.
      return new DialogVersionsLayoutLayoutBinding((ConstraintLayout) rootView, cltLayout,
          tvConfirm, tvContent, tvTitle, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
