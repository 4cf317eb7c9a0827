/*
 * Binds the layout of a business-school fragment: a toolbar, a text view, a tab-style indicator
 * and a custom pager. bind treats the root itself as the drawerLayout field and looks up the other
 * four views by id. The inflate overloads reach bind only after optional manual attachment to a
 * parent, and a missing child stops bind with an exception that names it.
 */
package com.ts.tuishan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ts.tuishan.R;
import com.ts.tuishan.widget.MyViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentBusinessSchoolLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same LinearLayout object as rootView, not a separate child. Changes made through either
   * reference affect the whole fragment view.
   */
  @NonNull
  public final LinearLayout drawerLayout;

  @NonNull
  public final MagicIndicator magicIndicator2;

  @NonNull
  public final MyViewPager pagerAnd;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvOkAccount;

  private FragmentBusinessSchoolLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout drawerLayout, @NonNull MagicIndicator magicIndicator2,
      @NonNull MyViewPager pagerAnd, @NonNull Toolbar toolbar, @NonNull TextView tvOkAccount) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.magicIndicator2 = magicIndicator2;
    this.pagerAnd = pagerAnd;
    this.toolbar = toolbar;
    this.tvOkAccount = tvOkAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusinessSchoolLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater and attaches manually instead. A null parent combined with
   * attachToParent set to true fails at addView.
   */
  @NonNull
  public static FragmentBusinessSchoolLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_business_school_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusinessSchoolLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // No lookup happens here, so there is no missing-id branch: the root is taken as-is. A root
      // that is not a LinearLayout throws ClassCastException right away, before any child is
      // checked.
      LinearLayout drawerLayout = (LinearLayout) rootView;

      // Checking starts at the indicator. If it is absent, the pager, toolbar and text view are
      // never looked up.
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_ok_account;
      TextView tvOkAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvOkAccount == null) {
        break missingId;
      }

      return new FragmentBusinessSchoolLayoutBinding((LinearLayout) rootView, drawerLayout,
          magicIndicator2, pagerAnd, toolbar, tvOkAccount);
    }
    // id is only read after a break, and every break follows an assignment to id. The message
    // therefore always names the view whose lookup just failed, never the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
