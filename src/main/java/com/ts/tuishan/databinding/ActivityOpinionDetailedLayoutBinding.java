/*
 * Inflates and binds R.layout.activity_opinion_detailed_layout. The binding holds two nested
 * bindings, one for the included empty view and one for the title, plus an LRecyclerView and a
 * TextView. inflate creates the tree without attaching, optionally adds it to a parent, and passes
 * the root to bind. bind looks up the four ids in order, wraps the two included views in their own
 * binding classes, and throws a NullPointerException for the first absent id.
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

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.ts.tuishan.R;

public final class ActivityOpinionDetailedLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LayoutEmptyBinding, not a View. Its children are resolved by LayoutEmptyBinding.bind when
   * this binding is created.
   */
  @NonNull
  public final LayoutEmptyBinding emptyView;

  @NonNull
  public final IncludeTitleLayoutBinding icTitle;

  @NonNull
  public final LRecyclerView rcyRecharge;

  @NonNull
  public final TextView tvOk;

  private ActivityOpinionDetailedLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutEmptyBinding emptyView, @NonNull IncludeTitleLayoutBinding icTitle,
      @NonNull LRecyclerView rcyRecharge, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.icTitle = icTitle;
    this.rcyRecharge = rcyRecharge;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpinionDetailedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form yields an unattached tree whose root has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpinionDetailedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false guarantees the returned view is the layout root that bind
    // expects. attachToParent true needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_opinion_detailed_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpinionDetailedLayoutBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id of the view that was not found.
    int id;
    // empty_view is checked first and its nested binding is built at once. If it is absent, the
    // message names empty_view, even when ic_title is also missing.
    missingId: {
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      LayoutEmptyBinding binding_emptyView = LayoutEmptyBinding.bind(emptyView);

      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      IncludeTitleLayoutBinding binding_icTitle = IncludeTitleLayoutBinding.bind(icTitle);

      // The id keeps its mixed case, rcy_Recharge, and a missing view would be reported with that
      // exact name.
      id = R.id.rcy_Recharge;
      LRecyclerView rcyRecharge = ViewBindings.findChildViewById(rootView, id);
      if (rcyRecharge == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      return new ActivityOpinionDetailedLayoutBinding((LinearLayout) rootView, binding_emptyView,
          binding_icTitle, rcyRecharge, tvOk);
    }
    // Converts the stored id to a resource name such as one ending in id/tv_ok for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
