/*
 * Binds a team-detail dialog's layout to typed fields: either inflate the layout and bind it, or
 * bind a view that is already inflated. Both inflate overloads end in bind, which looks up each of
 * 19 views by id under the root and fails fast on the first one that is absent. The instance
 * therefore holds the root plus every child view, all non-null, and nothing is ever reassigned.
 * Callers show getRoot() and then read or fill the public fields directly.
 */
package com.ts.tuishan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ts.tuishan.R;
import com.ts.tuishan.widget.MyImageView;

public final class DialogTeamDetailedLayoutBinding implements ViewBinding {
  /**
   * The same object that getRoot returns. It is typed as ConstraintLayout because bind casts the
   * root it receives to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id among the root's descendants, so it is a view inside the root and not the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout cltLayout;

  @NonNull
  public final MyImageView ivCancel;

  @NonNull
  public final MyImageView ivIcon;

  @NonNull
  public final LinearLayout llIncome;

  @NonNull
  public final LinearLayout llTodayCount;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final LinearLayout llYesterdayCount;

  /**
   * tv1, tv2 and tv3 are held the same way as the other views: checked non-null in bind and fixed
   * for the binding's lifetime.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCodeFz;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneFz;

  @NonNull
  public final TextView tvTodayCount;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final TextView tvWarrant;

  @NonNull
  public final TextView tvYesterdayCount;

  /**
   * Only bind calls this constructor, and it runs only after every lookup has succeeded, so no
   * field can hold null.
   */
  private DialogTeamDetailedLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cltLayout, @NonNull MyImageView ivCancel,
      @NonNull MyImageView ivIcon, @NonNull LinearLayout llIncome,
      @NonNull LinearLayout llTodayCount, @NonNull LinearLayout llVip,
      @NonNull LinearLayout llYesterdayCount, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tvCode, @NonNull TextView tvCodeFz,
      @NonNull TextView tvName, @NonNull TextView tvPhone, @NonNull TextView tvPhoneFz,
      @NonNull TextView tvTodayCount, @NonNull TextView tvVip, @NonNull TextView tvWarrant,
      @NonNull TextView tvYesterdayCount) {
    this.rootView = rootView;
    this.cltLayout = cltLayout;
    this.ivCancel = ivCancel;
    this.ivIcon = ivIcon;
    this.llIncome = llIncome;
    this.llTodayCount = llTodayCount;
    this.llVip = llVip;
    this.llYesterdayCount = llYesterdayCount;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvCode = tvCode;
    this.tvCodeFz = tvCodeFz;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvPhoneFz = tvPhoneFz;
    this.tvTodayCount = tvTodayCount;
    this.tvVip = tvVip;
    this.tvWarrant = tvWarrant;
    this.tvYesterdayCount = tvYesterdayCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view passed to bind. That is the view to put on screen; the public fields
    // are all descendants of it.
    return rootView;
  }

  @NonNull
  public static DialogTeamDetailedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container. The caller must
    // give it some, or rely on defaults, when adding it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTeamDetailedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches the view itself. A non-null parent is
    // still used to build the root's layout params, and attaching is left to the line below so
    // that bind sees the same root either way.
    View root = inflater.inflate(R.layout.dialog_team_detailed_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because addView is called on
      // it directly.
      parent.addView(root);
    }
    // Runs the same id checks as a direct bind call, so an inflated layout that lacks a required
    // view throws here.
    return bind(root);
  }

  @NonNull
  public static DialogTeamDetailedLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: a failed lookup breaks out with id still set to the id it was searching for.
    // Success returns from inside the block, so the code after it runs only on failure.
    missingId: {
      // Lookups run in field order, and only the first missing id is reported. For example, if
      // both iv_icon and tv_name are absent, the message names iv_icon, because the search stops
      // there.
      id = R.id.clt_layout;
      ConstraintLayout cltLayout = ViewBindings.findChildViewById(rootView, id);
      if (cltLayout == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      MyImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      MyImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_income;
      LinearLayout llIncome = ViewBindings.findChildViewById(rootView, id);
      if (llIncome == null) {
        break missingId;
      }

      id = R.id.ll_today_count;
      LinearLayout llTodayCount = ViewBindings.findChildViewById(rootView, id);
      if (llTodayCount == null) {
        break missingId;
      }

      id = R.id.ll_vip;
      LinearLayout llVip = ViewBindings.findChildViewById(rootView, id);
      if (llVip == null) {
        break missingId;
      }

      id = R.id.ll_yesterday_count;
      LinearLayout llYesterdayCount = ViewBindings.findChildViewById(rootView, id);
      if (llYesterdayCount == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_code_fz;
      TextView tvCodeFz = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeFz == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_fz;
      TextView tvPhoneFz = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneFz == null) {
        break missingId;
      }

      id = R.id.tv_today_count;
      TextView tvTodayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayCount == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.tv_warrant;
      TextView tvWarrant = ViewBindings.findChildViewById(rootView, id);
      if (tvWarrant == null) {
        break missingId;
      }

      id = R.id.tv_yesterday_count;
      TextView tvYesterdayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvYesterdayCount == null) {
        break missingId;
      }

      // The root is cast only after all 19 lookups have succeeded. A root that is not a
      // ConstraintLayout throws ClassCastException at this point instead of the missing-view
      // error.
      return new DialogTeamDetailedLayoutBinding((ConstraintLayout) rootView, cltLayout, ivCancel,
          ivIcon, llIncome, llTodayCount, llVip, llYesterdayCount, tv1, tv2, tv3, tvCode, tvCodeFz,
          tvName, tvPhone, tvPhoneFz, tvTodayCount, tvVip, tvWarrant, tvYesterdayCount);
    }
    // Turns the numeric id into its full resource name for the message. Reusing the label's name
    // for this local is legal because Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException carrying the resource name, so code that probes
    // whether a view matches this layout has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
