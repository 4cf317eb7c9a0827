/*
 * Gives typed access to the ten required views of the activity_school_detailed_layout layout under
 * a LinearLayout root, among them a WebView, an LRecyclerView and the ic_title include. Either
 * inflate method feeds the new tree to bind, which checks each id in turn and wraps ic_title in an
 * IncludeTitleLayoutBinding. It constructs the binding only once nothing is missing; the first
 * absent id becomes a NullPointerException that names it.
 */
package com.ts.tuishan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.ts.tuishan.R;
import com.ts.tuishan.widget.DrawableCenterTextView;
import com.ts.tuishan.widget.MyImageView;

public final class ActivitySchoolDetailedLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The WebView is only located here; nothing in this class loads content into it or configures
   * it.
   */
  @NonNull
  public final WebView activityRegular;

  @NonNull
  public final IncludeTitleLayoutBinding icTitle;

  @NonNull
  public final MyImageView ivSecurity;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LRecyclerView rcyRecharge;

  @NonNull
  public final TextView tvLike;

  /**
   * tvLiveNo is stored with its own DrawableCenterTextView type rather than as a plain TextView.
   */
  @NonNull
  public final DrawableCenterTextView tvLiveNo;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ActivitySchoolDetailedLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull WebView activityRegular, @NonNull IncludeTitleLayoutBinding icTitle,
      @NonNull MyImageView ivSecurity, @NonNull LinearLayout llLike,
      @NonNull LRecyclerView rcyRecharge, @NonNull TextView tvLike,
      @NonNull DrawableCenterTextView tvLiveNo, @NonNull TextView tvNumber,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.activityRegular = activityRegular;
    this.icTitle = icTitle;
    this.ivSecurity = ivSecurity;
    this.llLike = llLike;
    this.rcyRecharge = rcyRecharge;
    this.tvLike = tvLike;
    this.tvLiveNo = tvLiveNo;
    this.tvNumber = tvNumber;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySchoolDetailedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false, so the caller owns adding the
    // root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySchoolDetailedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; with attachToParent true, parent must be non-null because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.activity_school_detailed_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySchoolDetailedLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Ids are checked in the order shown. For example, if both ll_like and tv_title are absent,
    // the exception names ll_like and tv_title is never reached.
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
      // ic_title is bound at once, so its nested binding exists before iv_security is searched
      // for.
      IncludeTitleLayoutBinding binding_icTitle = IncludeTitleLayoutBinding.bind(icTitle);

      id = R.id.iv_security;
      MyImageView ivSecurity = ViewBindings.findChildViewById(rootView, id);
      if (ivSecurity == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.rcy_Recharge;
      LRecyclerView rcyRecharge = ViewBindings.findChildViewById(rootView, id);
      if (rcyRecharge == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_live_no;
      DrawableCenterTextView tvLiveNo = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveNo == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast to LinearLayout is the last step, so a wrongly typed root is reported as
      // ClassCastException only after all ten children were found.
      return new ActivitySchoolDetailedLayoutBinding((LinearLayout) rootView, activityRegular,
          binding_icTitle, ivSecurity, llLike, rcyRecharge, tvLike, tvLiveNo, tvNumber, tvTime,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
