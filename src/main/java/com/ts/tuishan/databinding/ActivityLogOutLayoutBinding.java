/*
 * Binds the log-out layout: two buttons, a ConstraintLayout, an included title bar, a MyImageView
 * and a text view under a LinearLayout root. inflate builds the tree from the layout resource and
 * delegates to bind, and bind may also be called on a tree already inflated. bind looks up the six
 * children in declaration order and throws a NullPointerException naming the first absent id, so a
 * returned binding never has a null field.
 */
package com.ts.tuishan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ts.tuishan.R;
import com.ts.tuishan.widget.MyImageView;

public final class ActivityLogOutLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnKeep and btnLogOut share the Button type and are passed positionally to the constructor, so
   * their order there must match these fields or the buttons get swapped.
   */
  @NonNull
  public final Button btnKeep;

  @NonNull
  public final Button btnLogOut;

  @NonNull
  public final ConstraintLayout cltLayout;

  @NonNull
  public final IncludeTitleLayoutBinding icTitle;

  @NonNull
  public final MyImageView ivHead;

  @NonNull
  public final TextView tvContent;

  private ActivityLogOutLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnKeep,
      @NonNull Button btnLogOut, @NonNull ConstraintLayout cltLayout,
      @NonNull IncludeTitleLayoutBinding icTitle, @NonNull MyImageView ivHead,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnKeep = btnKeep;
    this.btnLogOut = btnLogOut;
    this.cltLayout = cltLayout;
    this.icTitle = icTitle;
    this.ivHead = ivHead;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogOutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving placement of the root to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogOutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; addView does it only when attachToParent is
    // true, and fails if parent is null.
    View root = inflater.inflate(R.layout.activity_log_out_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogOutLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      Button btn_keep = ViewBindings.findChildViewById(rootView, R.id.btn_keep);
      if (btn_keep == null) {
        id = R.id.btn_keep;
        break missingId;
      }

      Button btn_log_out = ViewBindings.findChildViewById(rootView, R.id.btn_log_out);
      if (btn_log_out == null) {
        id = R.id.btn_log_out;
        break missingId;
      }

      ConstraintLayout clt_layout = ViewBindings.findChildViewById(rootView, R.id.clt_layout);
      if (clt_layout == null) {
        id = R.id.clt_layout;
        break missingId;
      }

      // The include root is found as a plain View and wrapped by IncludeTitleLayoutBinding.bind,
      // which checks the views inside the include and can throw on its own.
      View ic_title = ViewBindings.findChildViewById(rootView, R.id.ic_title);
      if (ic_title == null) {
        id = R.id.ic_title;
        break missingId;
      }
      IncludeTitleLayoutBinding binding_icTitle = IncludeTitleLayoutBinding.bind(ic_title);

      MyImageView iv_head = ViewBindings.findChildViewById(rootView, R.id.iv_head);
      if (iv_head == null) {
        id = R.id.iv_head;
        break missingId;
      }

      TextView tv_content = ViewBindings.findChildViewById(rootView, R.id.tv_content);
      if (tv_content == null) {
        id = R.id.tv_content;
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws a ClassCastException
      // after every lookup has succeeded.
      return new ActivityLogOutLayoutBinding((LinearLayout) rootView, btn_keep, btn_log_out,
          clt_layout, binding_icTitle, iv_head, tv_content);
    }
    // For example, if btn_keep is found but btn_log_out is absent, id holds R.id.btn_log_out and
    // the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
