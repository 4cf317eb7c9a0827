/*
 * Inflates and binds R.layout.activity_nickname_layout, exposing an EditTextWithDelView, a
 * LinearLayout found by id, a TextView and the included title binding. inflate always inflates
 * without attaching, adds the view to the parent on request, and hands the root to bind. bind
 * resolves each required id in turn and throws a NullPointerException for the first one missing.
 * The root itself is kept privately and returned by getRoot.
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

public final class ActivityNicknameLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextWithDelView etNickname;

  @NonNull
  public final IncludeTitleLayoutBinding icTitle;

  /**
   * A LinearLayout found by id under the root, separate from rootView even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout rltData;

  @NonNull
  public final TextView tvLogin;

  private ActivityNicknameLayoutBinding(@NonNull LinearLayout rootView,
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
  public static ActivityNicknameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree, and the root gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNicknameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using attachToRoot false makes inflate return the layout root for bind. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_nickname_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNicknameLayoutBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id of the view that was not found.
    int id;
    // A lookup failure exits this block with id still set to the id just searched. An absent
    // rlt_data therefore reports rlt_data even though et_nickname and ic_title were found.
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
      // Delegates the included view to its own binding class, so the title section's children are
      // resolved there rather than here.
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

      return new ActivityNicknameLayoutBinding((LinearLayout) rootView, etNickname, binding_icTitle,
          rltData, tvLogin);
    }
    // The message carries the resource name, for example one ending in id/tv_login, instead of the
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
