/*
 * Holds typed references to the views of the activity_about_layout resource so that callers use
 * fields instead of repeated lookups. Instances come only from bind, either called directly on an
 * inflated root or reached through inflate, which inflates the resource first. bind looks up each
 * required child by ID, wraps the included title in its own binding, and builds the object only
 * when every lookup succeeds. All references are final, so a binding stays tied to the one view
 * tree it was built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ts.tuishan.R;
import com.ts.tuishan.widget.AutoSplitTextView;
import com.ts.tuishan.widget.MyImageView;

public final class ActivityAboutLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout cltLayout;

  /**
   * Holds the binding of the included title layout rather than a View, built from whatever view
   * was found under R.id.ic_title.
   */
  @NonNull
  public final IncludeTitleLayoutBinding icTitle;

  @NonNull
  public final MyImageView ivAbout;

  @NonNull
  public final MyImageView ivHead;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final RelativeLayout rtlAbout;

  @NonNull
  public final RelativeLayout rtlLicence;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final AutoSplitTextView tvDetailed;

  @NonNull
  public final TextView tvDot;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvStatement;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only place instances are made, and only after every argument has
   * passed its null check.
   */
  private ActivityAboutLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout cltLayout, @NonNull IncludeTitleLayoutBinding icTitle,
      @NonNull MyImageView ivAbout, @NonNull MyImageView ivHead, @NonNull LinearLayout ll,
      @NonNull RelativeLayout rtlAbout, @NonNull RelativeLayout rtlLicence,
      @NonNull TextView tvAbout, @NonNull TextView tvAgreement,
      @NonNull AutoSplitTextView tvDetailed, @NonNull TextView tvDot, @NonNull TextView tvPrivacy,
      @NonNull TextView tvReset, @NonNull TextView tvStatement, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cltLayout = cltLayout;
    this.icTitle = icTitle;
    this.ivAbout = ivAbout;
    this.ivHead = ivHead;
    this.ll = ll;
    this.rtlAbout = rtlAbout;
    this.rtlLicence = rtlLicence;
    this.tvAbout = tvAbout;
    this.tvAgreement = tvAgreement;
    this.tvDetailed = tvDetailed;
    this.tvDot = tvDot;
    this.tvPrivacy = tvPrivacy;
    this.tvReset = tvReset;
    this.tvStatement = tvStatement;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to resolve the root's layout_ attributes
   * against, so those attributes are not applied.
   */
  @NonNull
  public static ActivityAboutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters can be resolved, and attachment is always
    // false here. Adding the view by hand keeps the return value the inflated root instead of the
    // parent. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_about_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so the exception after the block can name the first view
    // that was not found.
    int id;
    // Any lookup that returns null breaks out of this labeled block, so only falling through to
    // the return inside it yields a binding.
    missingId: {
      id = R.id.clt_layout;
      ConstraintLayout cltLayout = ViewBindings.findChildViewById(rootView, id);
      if (cltLayout == null) {
        break missingId;
      }

      id = R.id.ic_title;
      // Fetched as a plain View because it is handed to IncludeTitleLayoutBinding.bind rather than
      // stored directly.
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      IncludeTitleLayoutBinding binding_icTitle = IncludeTitleLayoutBinding.bind(icTitle);

      id = R.id.iv_about;
      MyImageView ivAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivAbout == null) {
        break missingId;
      }

      id = R.id.iv_head;
      MyImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.rtl_about;
      RelativeLayout rtlAbout = ViewBindings.findChildViewById(rootView, id);
      if (rtlAbout == null) {
        break missingId;
      }

      id = R.id.rtl_licence;
      RelativeLayout rtlLicence = ViewBindings.findChildViewById(rootView, id);
      if (rtlLicence == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_detailed;
      AutoSplitTextView tvDetailed = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailed == null) {
        break missingId;
      }

      id = R.id.tv_dot;
      TextView tvDot = ViewBindings.findChildViewById(rootView, id);
      if (tvDot == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_statement;
      TextView tvStatement = ViewBindings.findChildViewById(rootView, id);
      if (tvStatement == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new ActivityAboutLayoutBinding((LinearLayout) rootView, cltLayout,
          binding_icTitle, ivAbout, ivHead, ll, rtlAbout, rtlLicence, tvAbout, tvAgreement,
          tvDetailed, tvDot, tvPrivacy, tvReset, tvStatement, tvTitle);
    }
    // Reached only through a break, with id still set to the failed lookup. For example, if
    // clt_layout is found but ic_title is not, the message ends with a name of the form
    // package:id/ic_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
