/*
 * Binds the fragment_novice_layout resource: a ConstraintLayout root holding an included
 * empty-state layout and an LRecyclerView from the jdsjlzx recyclerview library. inflate creates
 * the tree and passes it to bind, which finds both children by ID and throws NullPointerException
 * naming the first one absent.
 */
package com.ts.tuishan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.ts.tuishan.R;

public final class FragmentNoviceLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a nested binding rather than a raw view; bind finds the include's root under
   * R.id.empty_view and wraps it with LayoutEmptyBinding.bind.
   */
  @NonNull
  public final LayoutEmptyBinding emptyView;

  @NonNull
  public final LRecyclerView rcyRecharge;

  private FragmentNoviceLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutEmptyBinding emptyView, @NonNull LRecyclerView rcyRecharge) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.rcyRecharge = rcyRecharge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoviceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters. Attaching is done separately below, and requesting
    // it with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_novice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoviceLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Any exception thrown inside LayoutEmptyBinding.bind leaves this method before rcy_Recharge
      // is looked up.
      LayoutEmptyBinding binding_emptyView = LayoutEmptyBinding.bind(emptyView);

      id = R.id.rcy_Recharge;
      LRecyclerView rcyRecharge = ViewBindings.findChildViewById(rootView, id);
      if (rcyRecharge == null) {
        break missingId;
      }

      return new FragmentNoviceLayoutBinding((ConstraintLayout) rootView, binding_emptyView,
          rcyRecharge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
