/*
 * Holds typed references to the views of the fund detail layout: a LinearLayout root, an included
 * title bar and six text views. Callers get an instance from inflate, which builds the view tree
 * from the layout resource and passes it to bind, or they call bind directly on a tree that
 * already exists. bind looks up every required view by id and either returns a complete binding or
 * throws. All fields are final and set once in the private constructor, so a binding never holds a
 * partial set of views.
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

public final class ActivityFundDetailedLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the included title layout in its own binding, whose fields reach the views inside that
   * include.
   */
  @NonNull
  public final IncludeTitleLayoutBinding icTitle;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  private ActivityFundDetailedLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeTitleLayoutBinding icTitle, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5, @NonNull TextView tv6) {
    this.rootView = rootView;
    this.icTitle = icTitle;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFundDetailedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFundDetailedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is requested, so the inflater returns
    // the layout's own root rather than the parent; the root is then added by hand. A true flag
    // with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_fund_detailed_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFundDetailedLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order inside this labeled block; the first null result records its id and
    // breaks out, so only the first missing view is reported. For example, with tv1 and tv2
    // present but tv3 absent, id becomes R.id.tv3, tv4 to tv6 are never searched, and the
    // exception names tv3.
    missingId: {
      View ic_title;
      ic_title = ViewBindings.findChildViewById(rootView, R.id.ic_title);
      if (ic_title == null) {
        id = R.id.ic_title;
        break missingId;
      }
      IncludeTitleLayoutBinding binding_icTitle = IncludeTitleLayoutBinding.bind(ic_title);

      TextView tv1 = ViewBindings.findChildViewById(rootView, R.id.tv1);
      if (tv1 == null) {
        id = R.id.tv1;
        break missingId;
      }

      TextView tv2 = ViewBindings.findChildViewById(rootView, R.id.tv2);
      if (tv2 == null) {
        id = R.id.tv2;
        break missingId;
      }

      TextView tv3 = ViewBindings.findChildViewById(rootView, R.id.tv3);
      if (tv3 == null) {
        id = R.id.tv3;
        break missingId;
      }

      TextView tv4 = ViewBindings.findChildViewById(rootView, R.id.tv4);
      if (tv4 == null) {
        id = R.id.tv4;
        break missingId;
      }

      TextView tv5 = ViewBindings.findChildViewById(rootView, R.id.tv5);
      if (tv5 == null) {
        id = R.id.tv5;
        break missingId;
      }

      TextView tv6 = ViewBindings.findChildViewById(rootView, R.id.tv6);
      if (tv6 == null) {
        id = R.id.tv6;
        break missingId;
      }

      // The cast fails with a ClassCastException if the view passed to bind is not a LinearLayout,
      // even after every lookup has succeeded.
      return new ActivityFundDetailedLayoutBinding((LinearLayout) rootView, binding_icTitle, tv1,
          tv2, tv3, tv4, tv5, tv6);
    }
    // getResourceName gives the full name, of the form package:id/entry, so the message names the
    // view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
