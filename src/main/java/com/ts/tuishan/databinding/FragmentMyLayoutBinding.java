/*
 * Holds typed references to the views of the fragment_my_layout resource, so callers can reach
 * them without repeated findViewById calls. A caller gets an instance from an inflate overload,
 * which inflates that layout and passes the new tree to bind, or by calling bind directly on a
 * tree inflated elsewhere. bind looks up each of the thirty-two required children by ID in a fixed
 * order. It stops at the first one it cannot find and throws, so an instance exists only when
 * every child was found. All fields are final and set once in the private constructor, and only
 * bind calls that constructor.
 */
package com.ts.tuishan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ts.tuishan.R;
import com.ts.tuishan.widget.MyImageView;

/**
 * The class is final and its constructor private, so bind is the only path that creates an
 * instance; implementing ViewBinding lets generic code reach the root through getRoot.
 */
public final class FragmentMyLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot; bind casts whatever view it receives to
   * RelativeLayout, so a layout whose root element is another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * ivBanner through ivTiktok are all typed as MyImageView from the app's widget package. The
   * generic findChildViewById call casts implicitly at each assignment in bind, so a view under
   * one of these IDs that is not a MyImageView throws ClassCastException there.
   */
  @NonNull
  public final MyImageView ivBanner;

  @NonNull
  public final MyImageView ivCopy;

  @NonNull
  public final MyImageView ivHead;

  @NonNull
  public final MyImageView ivInvitation;

  @NonNull
  public final MyImageView ivLevel;

  @NonNull
  public final MyImageView ivMeCustomerService;

  @NonNull
  public final MyImageView ivMeOpinion;

  @NonNull
  public final MyImageView ivMeWallet;

  @NonNull
  public final MyImageView ivProfit;

  @NonNull
  public final MyImageView ivSetUp;

  @NonNull
  public final MyImageView ivTeam;

  @NonNull
  public final MyImageView ivTiktok;

  /**
   * llDetailed through llUserInfo follow the same rule: each is set from the lookup of its
   * matching ll_ ID and is never null once construction succeeds.
   */
  @NonNull
  public final LinearLayout llDetailed;

  @NonNull
  public final LinearLayout llIncome;

  @NonNull
  public final LinearLayout llInvitation;

  @NonNull
  public final LinearLayout llLevel;

  @NonNull
  public final LinearLayout llMeCustomerService;

  @NonNull
  public final LinearLayout llMeOpinion;

  @NonNull
  public final LinearLayout llMeWallet;

  @NonNull
  public final LinearLayout llProfit;

  @NonNull
  public final LinearLayout llTeam;

  @NonNull
  public final LinearLayout llTiktok;

  @NonNull
  public final LinearLayout llUserInfo;

  /**
   * Typed as the platform ImageView rather than MyImageView, and found under R.id.mIv, whose
   * resource entry matches the field name exactly.
   */
  @NonNull
  public final ImageView mIv;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar, so a layout that declared
   * the platform class under R.id.toolbar would fail the implicit cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  /**
   * tvEarnings through tvYesterdayPredict are plain TextViews whose lookups come last in bind, so
   * a missing one is reported only after every earlier view was found.
   */
  @NonNull
  public final TextView tvEarnings;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final TextView tvTodayPredict;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvYesterdayPredict;

  private FragmentMyLayoutBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull MyImageView ivBanner, @NonNull MyImageView ivCopy, @NonNull MyImageView ivHead,
      @NonNull MyImageView ivInvitation, @NonNull MyImageView ivLevel,
      @NonNull MyImageView ivMeCustomerService, @NonNull MyImageView ivMeOpinion,
      @NonNull MyImageView ivMeWallet, @NonNull MyImageView ivProfit,
      @NonNull MyImageView ivSetUp, @NonNull MyImageView ivTeam, @NonNull MyImageView ivTiktok,
      @NonNull LinearLayout llDetailed, @NonNull LinearLayout llIncome,
      @NonNull LinearLayout llInvitation, @NonNull LinearLayout llLevel,
      @NonNull LinearLayout llMeCustomerService, @NonNull LinearLayout llMeOpinion,
      @NonNull LinearLayout llMeWallet, @NonNull LinearLayout llProfit, @NonNull LinearLayout llTeam,
      @NonNull LinearLayout llTiktok, @NonNull LinearLayout llUserInfo, @NonNull ImageView mIv,
      @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull TextView tvEarnings, @NonNull TextView tvInvite, @NonNull TextView tvTodayPredict,
      @NonNull TextView tvUserName, @NonNull TextView tvYesterdayPredict) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ivBanner = ivBanner;
    this.ivCopy = ivCopy;
    this.ivHead = ivHead;
    this.ivInvitation = ivInvitation;
    this.ivLevel = ivLevel;
    this.ivMeCustomerService = ivMeCustomerService;
    this.ivMeOpinion = ivMeOpinion;
    this.ivMeWallet = ivMeWallet;
    this.ivProfit = ivProfit;
    this.ivSetUp = ivSetUp;
    this.ivTeam = ivTeam;
    this.ivTiktok = ivTiktok;
    this.llDetailed = llDetailed;
    this.llIncome = llIncome;
    this.llInvitation = llInvitation;
    this.llLevel = llLevel;
    this.llMeCustomerService = llMeCustomerService;
    this.llMeOpinion = llMeOpinion;
    this.llMeWallet = llMeWallet;
    this.llProfit = llProfit;
    this.llTeam = llTeam;
    this.llTiktok = llTiktok;
    this.llUserInfo = llUserInfo;
    this.mIv = mIv;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvEarnings = tvEarnings;
    this.tvInvite = tvInvite;
    this.tvTodayPredict = tvTodayPredict;
    this.tvUserName = tvUserName;
    this.tvYesterdayPredict = tvYesterdayPredict;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the narrower RelativeLayout type instead of View, so callers can use layout-specific
    // methods without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentMyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout parameters on the root element of fragment_my_layout
    // are not resolved against any container until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here and is never attached during inflation, so the
    // returned root is always the inflated view itself rather than parent.
    View root = inflater.inflate(R.layout.fragment_my_layout, parent, false);
    // Attachment happens afterwards through addView; with attachToParent true and parent null,
    // addView throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyLayoutBinding bind(@NonNull View rootView) {
    // Each step writes the ID into id before its lookup, so when the block is left early, id names
    // the first view that was missing.
    int id;
    // The labeled block gives every failed lookup one shared exit: break skips the return and
    // falls through to the error after the block.
    missingId: {
      id = R.id.app_bar;
      // Lookups run from app_bar to tv_yesterday_predict. If both iv_copy and ll_team were absent,
      // the chain stops at iv_copy, and only that name reaches the exception.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      MyImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      MyImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_head;
      MyImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_invitation;
      MyImageView ivInvitation = ViewBindings.findChildViewById(rootView, id);
      if (ivInvitation == null) {
        break missingId;
      }

      id = R.id.iv_level;
      MyImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.iv_me_customer_service;
      MyImageView ivMeCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (ivMeCustomerService == null) {
        break missingId;
      }

      id = R.id.iv_me_opinion;
      MyImageView ivMeOpinion = ViewBindings.findChildViewById(rootView, id);
      if (ivMeOpinion == null) {
        break missingId;
      }

      id = R.id.iv_me_wallet;
      MyImageView ivMeWallet = ViewBindings.findChildViewById(rootView, id);
      if (ivMeWallet == null) {
        break missingId;
      }

      id = R.id.iv_profit;
      MyImageView ivProfit = ViewBindings.findChildViewById(rootView, id);
      if (ivProfit == null) {
        break missingId;
      }

      id = R.id.iv_set_up;
      MyImageView ivSetUp = ViewBindings.findChildViewById(rootView, id);
      if (ivSetUp == null) {
        break missingId;
      }

      id = R.id.iv_team;
      MyImageView ivTeam = ViewBindings.findChildViewById(rootView, id);
      if (ivTeam == null) {
        break missingId;
      }

      id = R.id.iv_tiktok;
      MyImageView ivTiktok = ViewBindings.findChildViewById(rootView, id);
      if (ivTiktok == null) {
        break missingId;
      }

      id = R.id.ll_detailed;
      LinearLayout llDetailed = ViewBindings.findChildViewById(rootView, id);
      if (llDetailed == null) {
        break missingId;
      }

      id = R.id.ll_income;
      LinearLayout llIncome = ViewBindings.findChildViewById(rootView, id);
      if (llIncome == null) {
        break missingId;
      }

      id = R.id.ll_invitation;
      LinearLayout llInvitation = ViewBindings.findChildViewById(rootView, id);
      if (llInvitation == null) {
        break missingId;
      }

      id = R.id.ll_level;
      LinearLayout llLevel = ViewBindings.findChildViewById(rootView, id);
      if (llLevel == null) {
        break missingId;
      }

      id = R.id.ll_me_customer_service;
      LinearLayout llMeCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (llMeCustomerService == null) {
        break missingId;
      }

      id = R.id.ll_me_opinion;
      LinearLayout llMeOpinion = ViewBindings.findChildViewById(rootView, id);
      if (llMeOpinion == null) {
        break missingId;
      }

      id = R.id.ll_me_wallet;
      LinearLayout llMeWallet = ViewBindings.findChildViewById(rootView, id);
      if (llMeWallet == null) {
        break missingId;
      }

      id = R.id.ll_profit;
      LinearLayout llProfit = ViewBindings.findChildViewById(rootView, id);
      if (llProfit == null) {
        break missingId;
      }

      id = R.id.ll_team;
      LinearLayout llTeam = ViewBindings.findChildViewById(rootView, id);
      if (llTeam == null) {
        break missingId;
      }

      id = R.id.ll_tiktok;
      LinearLayout llTiktok = ViewBindings.findChildViewById(rootView, id);
      if (llTiktok == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.mIv;
      ImageView mIv = ViewBindings.findChildViewById(rootView, id);
      if (mIv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_earnings;
      TextView tvEarnings = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnings == null) {
        break missingId;
      }

      id = R.id.tv_invite;
      TextView tvInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.tv_today_predict;
      TextView tvTodayPredict = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayPredict == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_yesterday_predict;
      TextView tvYesterdayPredict = ViewBindings.findChildViewById(rootView, id);
      if (tvYesterdayPredict == null) {
        break missingId;
      }

      // Reached only when all thirty-two lookups returned non-null; the argument order must match
      // the constructor's parameter list exactly, since several neighbouring parameters share a
      // type and a swap would still compile.
      return new FragmentMyLayoutBinding((RelativeLayout) rootView, appBar, ivBanner, ivCopy,
          ivHead, ivInvitation, ivLevel, ivMeCustomerService, ivMeOpinion, ivMeWallet, ivProfit,
          ivSetUp, ivTeam, ivTiktok, llDetailed, llIncome, llInvitation, llLevel,
          llMeCustomerService, llMeOpinion, llMeWallet, llProfit, llTeam, llTiktok, llUserInfo, mIv,
          toolbar, toolbarLayout, tvEarnings, tvInvite, tvTodayPredict, tvUserName,
          tvYesterdayPredict);
    }
    // getResourceName turns the numeric ID into its full package:id/entry name, so the message
    // identifies the view by its layout name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than by returning null, so callers never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
