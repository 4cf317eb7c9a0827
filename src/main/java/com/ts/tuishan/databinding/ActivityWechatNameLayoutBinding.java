/*
 * Connects the views of activity_wechat_name_layout to typed fields: an input field, the included
 * title, a container and a text view. Inflating passes the new root to bind, which looks up each
 * child by ID in field order. The binding is built only if every child is found; otherwise a
 * NullPointerException names the first missing ID.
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

public final class ActivityWechatNameLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's EditTextWithDelView, bound by the et_nickname ID.
   */
  @NonNull
  public final EditTextWithDelView etNickname;

  /**
   * A nested binding for the included title, whose inner views are reached through it.
   */
  @NonNull
  public final IncludeTitleLayoutBinding icTitle;

  /**
   * Declared as LinearLayout, so the view with ID rlt_data must be a LinearLayout or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rltData;

  @NonNull
  public final TextView tvLogin;

  private ActivityWechatNameLayoutBinding(@NonNull LinearLayout rootView,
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
  public static ActivityWechatNameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWechatNameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false so the returned view is the layout's root for bind. Attaching
    // happens below, and with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_wechat_name_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWechatNameLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its ID before searching, so a break leaves id set to the view that was not
    // found. With et_nickname and tv_login both missing, et_nickname is reported because it is
    // checked first.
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
      // Only the included root is checked here; the title's inner views are resolved by
      // IncludeTitleLayoutBinding.bind.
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

      // The cast requires the layout's top element to be a LinearLayout.
      return new ActivityWechatNameLayoutBinding((LinearLayout) rootView, etNickname,
          binding_icTitle, rltData, tvLogin);
    }
    // Reached only through a break; it turns the ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
