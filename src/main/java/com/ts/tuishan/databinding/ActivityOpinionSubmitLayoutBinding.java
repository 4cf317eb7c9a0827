/*
 * Inflates and binds R.layout.activity_opinion_submit_layout into an object holding an
 * EditTextWithDelView, a RecyclerView, a TextView and the included title binding. The no-parent
 * inflate delegates to the full one, which inflates without attaching, adds to the parent when
 * requested, and calls bind. bind resolves et_remarks, ic_title, recycler and tv_ok in that order,
 * aborting with a NullPointerException on the first absent one.
 */
package com.ts.tuishan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ts.tuishan.R;
import com.ts.tuishan.widget.EditTextWithDelView;

public final class ActivityOpinionSubmitLayoutBinding implements ViewBinding {
  /**
   * Private root returned by getRoot. It comes from a cast in bind, so the layout must have a
   * LinearLayout root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextWithDelView etRemarks;

  /**
   * Nested binding over the included title view, built by IncludeTitleLayoutBinding.bind once
   * ic_title has been found.
   */
  @NonNull
  public final IncludeTitleLayoutBinding icTitle;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvOk;

  private ActivityOpinionSubmitLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextWithDelView etRemarks, @NonNull IncludeTitleLayoutBinding icTitle,
      @NonNull RecyclerView recycler, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.etRemarks = etRemarks;
    this.icTitle = icTitle;
    this.recycler = recycler;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpinionSubmitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpinionSubmitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot keeps the return value the layout root needed by bind. A
    // non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_opinion_submit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpinionSubmitLayoutBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id of the view that was not found.
    int id;
    // Every lookup sets id before searching, so a break always leaves id pointing at the missing
    // view. With recycler and tv_ok both absent, only recycler is reported.
    missingId: {
      id = R.id.et_remarks;
      EditTextWithDelView etRemarks = ViewBindings.findChildViewById(rootView, id);
      if (etRemarks == null) {
        break missingId;
      }

      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      IncludeTitleLayoutBinding binding_icTitle = IncludeTitleLayoutBinding.bind(icTitle);

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      return new ActivityOpinionSubmitLayoutBinding((LinearLayout) rootView, etRemarks,
          binding_icTitle, recycler, tvOk);
    }
    // The thrown message includes the resource name, such as one ending in id/et_remarks, rather
    // than the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
