/*
 * Gives typed access to the four required children of the activity_qq_layout layout under its
 * LinearLayout root. bind checks them in a fixed order, binds the included ic_title view through
 * IncludeTitleLayoutBinding as soon as it is found, and constructs the binding only when none is
 * missing.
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
import com.ts.tuishan.widget.EditTextWithDelView;

public final class ActivityQqLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextWithDelView etNickname;

  @NonNull
  public final IncludeTitleLayoutBinding icTitle;

  @NonNull
  public final LinearLayout rltData;

  @NonNull
  public final TextView tvLogin;

  private ActivityQqLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextWithDelView etNickname, @NonNull IncludeTitleLayoutBinding icTitle,
      @NonNull LinearLayout rltData, @NonNull TextView tvLogin) {
    this.rootView = rootView;
    this.etNickname = etNickname;
    this.icTitle = icTitle;
    this.rltData = rltData;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQqLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach: the root gets no parent layout params,
    // and the caller must place getRoot() in the hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQqLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_qq_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQqLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.et_nickname;
      EditTextWithDelView etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // The nested binding is created right after its root is found, before rlt_data and tv_login
      // are looked up.
      IncludeTitleLayoutBinding binding_icTitle = IncludeTitleLayoutBinding.bind(icTitle);

      id = R.id.rlt_data;
      LinearLayout rltData = ViewBindings.findChildViewById(rootView, id);
      if (rltData == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      // getRoot() later returns this same rootView, cast once here to LinearLayout.
      return new ActivityQqLayoutBinding((LinearLayout) rootView, etNickname, binding_icTitle,
          rltData, tvLogin);
    }
    // If several children are absent, the message names only the first in lookup order. For
    // example, with rlt_data and tv_login both missing it reports rlt_data, in the
    // package:id/rlt_data form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
