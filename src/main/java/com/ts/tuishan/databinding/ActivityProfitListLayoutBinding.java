/*
 * Gives typed access to the views of the profit-list layout: a MyImageView close icon, a
 * MagicIndicator, a MyViewPager, a RelativeLayout and text views named tvMe and tvTeam. The root
 * LinearLayout is also exposed as drawerLayout. inflate builds the tree from
 * R.layout.activity_profit_list_layout and passes its root to bind. bind resolves the remaining
 * children by ID and either constructs the binding or throws a NullPointerException naming the
 * first missing ID.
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

import com.ts.tuishan.R;
import com.ts.tuishan.widget.MyImageView;
import com.ts.tuishan.widget.MyViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityProfitListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root view itself, so drawerLayout and getRoot() return the same object.
   */
  @NonNull
  public final LinearLayout drawerLayout;

  @NonNull
  public final MyImageView ivClose;

  @NonNull
  public final MagicIndicator magicIndicator2;

  @NonNull
  public final MyViewPager pagerAnd;

  @NonNull
  public final RelativeLayout rtlScreen;

  @NonNull
  public final TextView tvMe;

  @NonNull
  public final TextView tvTeam;

  /**
   * Private; bind passes rootView both as the root and as drawerLayout.
   */
  private ActivityProfitListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout drawerLayout, @NonNull MyImageView ivClose,
      @NonNull MagicIndicator magicIndicator2, @NonNull MyViewPager pagerAnd,
      @NonNull RelativeLayout rtlScreen, @NonNull TextView tvMe, @NonNull TextView tvTeam) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.ivClose = ivClose;
    this.magicIndicator2 = magicIndicator2;
    this.pagerAnd = pagerAnd;
    this.rtlScreen = rtlScreen;
    this.tvMe = tvMe;
    this.tvTeam = tvTeam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfitListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the caller must attach getRoot() to a container or window.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfitListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the returned view is the layout root, which bind
    // expects.
    View root = inflater.inflate(R.layout.activity_profit_list_layout, parent, false);
    // When attachToParent is true, parent must not be null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfitListLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it holding the first ID that was not found.
    // For example, if iv_close and magic_indicator2 resolve but pager_and does not, the message
    // names pager_and.
    missingId: {
      // This cast comes before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any missing-view check runs. It also means drawerLayout can
      // never be the ID reported missing.
      LinearLayout drawerLayout = (LinearLayout) rootView;

      id = R.id.iv_close;
      MyImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.magic_indicator2;
      MagicIndicator magicIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator2 == null) {
        break missingId;
      }

      id = R.id.pager_and;
      MyViewPager pagerAnd = ViewBindings.findChildViewById(rootView, id);
      if (pagerAnd == null) {
        break missingId;
      }

      id = R.id.rtl_screen;
      RelativeLayout rtlScreen = ViewBindings.findChildViewById(rootView, id);
      if (rtlScreen == null) {
        break missingId;
      }

      id = R.id.tv_me;
      TextView tvMe = ViewBindings.findChildViewById(rootView, id);
      if (tvMe == null) {
        break missingId;
      }

      id = R.id.tv_team;
      TextView tvTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvTeam == null) {
        break missingId;
      }

      // The root is passed twice, as the root view and as drawerLayout.
      return new ActivityProfitListLayoutBinding((LinearLayout) rootView, drawerLayout, ivClose,
          magicIndicator2, pagerAnd, rtlScreen, tvMe, tvTeam);
    }
    // Runs only after a break; the numeric id becomes its package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
