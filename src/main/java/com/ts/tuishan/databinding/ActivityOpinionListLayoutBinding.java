/*
 * Inflates and binds R.layout.activity_opinion_list_layout into an object with the root
 * LinearLayout, exposed both through getRoot and as drawerLayout, the title binding, a
 * MagicIndicator, a MyViewPager and a TextView. inflate always inflates detached and then calls
 * bind, attaching to a parent only on request. bind casts the root first, then resolves four ids
 * in order and throws a NullPointerException naming the first one missing.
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
import com.ts.tuishan.widget.MyViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityOpinionListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, since bind passes the cast root for both. It is therefore never a
   * separate child view.
   */
  @NonNull
  public final LinearLayout drawerLayout;

  @NonNull
  public final IncludeTitleLayoutBinding icTitle;

  @NonNull
  public final MagicIndicator magicIndicator2;

  @NonNull
  public final MyViewPager pagerAnd;

  @NonNull
  public final TextView tvOk;

  private ActivityOpinionListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout drawerLayout, @NonNull IncludeTitleLayoutBinding icTitle,
      @NonNull MagicIndicator magicIndicator2, @NonNull MyViewPager pagerAnd,
      @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.icTitle = icTitle;
    this.magicIndicator2 = magicIndicator2;
    this.pagerAnd = pagerAnd;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpinionListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpinionListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root even when a parent is given. The
    // view is then added by hand, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_opinion_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpinionListLayoutBinding bind(@NonNull View rootView) {
    // The root view itself serves as drawerLayout.
    LinearLayout drawerLayout = (LinearLayout) rootView;
    // On any break, id still holds the id of the view just searched, which is the missing one.
    int id;
    // The drawerLayout cast above runs before this block. A non-LinearLayout root therefore fails
    // with ClassCastException before any lookup.
    missingId: {
      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      IncludeTitleLayoutBinding binding_icTitle = IncludeTitleLayoutBinding.bind(icTitle);

      // Lookup order decides the reported id. If magic_indicator2 and pager_and are both absent,
      // only magic_indicator2 is named.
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

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      return new ActivityOpinionListLayoutBinding((LinearLayout) rootView, drawerLayout,
          binding_icTitle, magicIndicator2, pagerAnd, tvOk);
    }
    // The message uses the resource name in package:type/entry form, e.g. ending in id/pager_and.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
