/*
 * Gives typed access to the views of the activity_recharge_detailed_layout layout: four TextViews
 * and the ic_title include, under a LinearLayout root. bind resolves them in the order
 * amount_of_money, ic_title, mode1, number1, time1. It turns the include into an
 * IncludeTitleLayoutBinding and throws a NullPointerException naming the first id it cannot find.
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

public final class ActivityRechargeDetailedLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountOfMoney;

  @NonNull
  public final IncludeTitleLayoutBinding icTitle;

  @NonNull
  public final TextView mode1;

  @NonNull
  public final TextView number1;

  @NonNull
  public final TextView time1;

  private ActivityRechargeDetailedLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amountOfMoney, @NonNull IncludeTitleLayoutBinding icTitle,
      @NonNull TextView mode1, @NonNull TextView number1, @NonNull TextView time1) {
    this.rootView = rootView;
    this.amountOfMoney = amountOfMoney;
    this.icTitle = icTitle;
    this.mode1 = mode1;
    this.number1 = number1;
    this.time1 = time1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeDetailedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeDetailedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps the returned view equal to
    // the layout's own root, which bind expects; inflating with true would return the parent
    // instead.
    View root = inflater.inflate(R.layout.activity_recharge_detailed_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeDetailedLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // For example, if mode1 and time1 are both absent, id is mode1 when the block is left, so the
    // message names mode1 and time1 is never checked.
    missingId: {
      id = R.id.amount_of_money;
      TextView amountOfMoney = ViewBindings.findChildViewById(rootView, id);
      if (amountOfMoney == null) {
        break missingId;
      }

      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // ic_title is looked up as a plain View and handed to IncludeTitleLayoutBinding.bind; the
      // resulting binding, not the view, is what the icTitle field holds.
      IncludeTitleLayoutBinding binding_icTitle = IncludeTitleLayoutBinding.bind(icTitle);

      id = R.id.mode1;
      TextView mode1 = ViewBindings.findChildViewById(rootView, id);
      if (mode1 == null) {
        break missingId;
      }

      id = R.id.number1;
      TextView number1 = ViewBindings.findChildViewById(rootView, id);
      if (number1 == null) {
        break missingId;
      }

      id = R.id.time1;
      TextView time1 = ViewBindings.findChildViewById(rootView, id);
      if (time1 == null) {
        break missingId;
      }

      return new ActivityRechargeDetailedLayoutBinding((LinearLayout) rootView, amountOfMoney,
          binding_icTitle, mode1, number1, time1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
