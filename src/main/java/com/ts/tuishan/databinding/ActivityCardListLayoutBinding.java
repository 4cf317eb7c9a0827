/*
 * Binds the card list screen, whose root is a LinearLayout, and holds its child views together
 * with two nested bindings for included layouts. inflate builds the tree and bind looks up each ID
 * in order. For an included layout, bind finds the include's root view and hands it to that
 * layout's own bind, then stores the returned binding instead of the view. The first missing ID
 * ends binding with an exception that names it.
 */
package com.ts.tuishan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.ts.tuishan.R;

public final class ActivityCardListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnComplete;

  /**
   * Holds a binding object for the included empty-state layout rather than a View, so its widgets
   * are reached through that object.
   */
  @NonNull
  public final LayoutEmptyBinding emptyView;

  /**
   * A nested binding of the same type that the other screens' bindings in this package use for
   * their title area.
   */
  @NonNull
  public final IncludeTitleLayoutBinding icTitle;

  @NonNull
  public final LinearLayout llAddCard;

  @NonNull
  public final LinearLayout llMain;

  /**
   * Declared as RelativeLayout, unlike the other ll_ fields, so the XML element with ID ll_submit
   * must be that class or bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout llSubmit;

  @NonNull
  public final LRecyclerView rcyRecharge;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvSelected;

  @NonNull
  public final TextView tvUnbind;

  @NonNull
  public final TextView withdrawal;

  private ActivityCardListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnComplete, @NonNull LayoutEmptyBinding emptyView,
      @NonNull IncludeTitleLayoutBinding icTitle, @NonNull LinearLayout llAddCard,
      @NonNull LinearLayout llMain, @NonNull RelativeLayout llSubmit,
      @NonNull LRecyclerView rcyRecharge, @NonNull TextView tvNumber, @NonNull TextView tvSelected,
      @NonNull TextView tvUnbind, @NonNull TextView withdrawal) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.emptyView = emptyView;
    this.icTitle = icTitle;
    this.llAddCard = llAddCard;
    this.llMain = llMain;
    this.llSubmit = llSubmit;
    this.rcyRecharge = rcyRecharge;
    this.tvNumber = tvNumber;
    this.tvSelected = tvSelected;
    this.tvUnbind = tvUnbind;
    this.withdrawal = withdrawal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind always receives the layout's own root.
    // Attaching, when requested, happens on the next step and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_card_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardListLayoutBinding bind(@NonNull View rootView) {
    // Updated before every lookup, including those for included layouts, so the error path can
    // name whichever ID failed.
    int id;
    missingId: {
      id = R.id.btn_complete;
      TextView btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // Fetched as a plain View because only its presence is checked here. Its contents are
      // resolved by the nested bind below.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives the included
      // layout's root and looks up that layout's own children beneath it.
      LayoutEmptyBinding binding_emptyView = LayoutEmptyBinding.bind(emptyView);

      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // Same pattern as the empty view: find the include's root, check it, then delegate to
      // IncludeTitleLayoutBinding.bind.
      IncludeTitleLayoutBinding binding_icTitle = IncludeTitleLayoutBinding.bind(icTitle);

      id = R.id.ll_add_card;
      LinearLayout llAddCard = ViewBindings.findChildViewById(rootView, id);
      if (llAddCard == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.ll_submit;
      RelativeLayout llSubmit = ViewBindings.findChildViewById(rootView, id);
      if (llSubmit == null) {
        break missingId;
      }

      // The lookup uses R.id.rcy_Recharge with that exact spelling, so the XML ID must match it,
      // including case.
      id = R.id.rcy_Recharge;
      LRecyclerView rcyRecharge = ViewBindings.findChildViewById(rootView, id);
      if (rcyRecharge == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_selected;
      TextView tvSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvSelected == null) {
        break missingId;
      }

      id = R.id.tv_unbind;
      TextView tvUnbind = ViewBindings.findChildViewById(rootView, id);
      if (tvUnbind == null) {
        break missingId;
      }

      id = R.id.withdrawal;
      TextView withdrawal = ViewBindings.findChildViewById(rootView, id);
      if (withdrawal == null) {
        break missingId;
      }

      // The LinearLayout cast applies to the outer root only. The nested bindings were already
      // built from their own roots above.
      return new ActivityCardListLayoutBinding((LinearLayout) rootView, btnComplete,
          binding_emptyView, binding_icTitle, llAddCard, llMain, llSubmit, rcyRecharge, tvNumber,
          tvSelected, tvUnbind, withdrawal);
    }
    // Because the lookups run in a fixed order, the message names the first missing ID. If both
    // btn_complete and withdrawal were absent, only btn_complete would be reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
