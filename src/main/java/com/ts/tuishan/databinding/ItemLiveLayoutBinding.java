/*
 * Gives typed access to the views of the item_live_layout resource through one object with a final
 * field per view. Either inflate overload builds the view tree and passes it to bind. bind finds
 * each required descendant by id and throws a NullPointerException naming the first one that is
 * missing, so a returned binding never holds a null view. The root is a LinearLayout, and
 * llOverall is that same root object, not a separate child.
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
import com.ts.tuishan.widget.DrawableCenterTextView;
import com.ts.tuishan.widget.MyImageView;

public final class ItemLiveLayoutBinding implements ViewBinding {
  /**
   * getRoot returns this view, and llOverall refers to the same instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyImageView ivHead;

  @NonNull
  public final MyImageView ivLive;

  @NonNull
  public final LinearLayout llLive;

  @NonNull
  public final LinearLayout llOverall;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final DrawableCenterTextView tvLiveNo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  private ItemLiveLayoutBinding(@NonNull LinearLayout rootView, @NonNull MyImageView ivHead,
      @NonNull MyImageView ivLive, @NonNull LinearLayout llLive, @NonNull LinearLayout llOverall,
      @NonNull TextView tvContent, @NonNull DrawableCenterTextView tvLiveNo,
      @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ivLive = ivLive;
    this.llLive = llLive;
    this.llOverall = llOverall;
    this.tvContent = tvContent;
    this.tvLiveNo = tvLiveNo;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from it without adding the
    // view. Attaching happens below and only when asked, so attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_live_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, so a break leaves id naming the first view
    // not found. The order is iv_head, iv_live, ll_live, tv_content, tv_live_no, tv_title, view.
    missingId: {
      id = R.id.iv_head;
      MyImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_live;
      MyImageView ivLive = ViewBindings.findChildViewById(rootView, id);
      if (ivLive == null) {
        break missingId;
      }

      id = R.id.ll_live;
      LinearLayout llLive = ViewBindings.findChildViewById(rootView, id);
      if (llLive == null) {
        break missingId;
      }

      // No lookup is made here: the root itself becomes llOverall. This cast, like the one at
      // construction, throws ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout llOverall = (LinearLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_live_no;
      DrawableCenterTextView tvLiveNo = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveNo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ItemLiveLayoutBinding((LinearLayout) rootView, ivHead, ivLive, llLive, llOverall,
          tvContent, tvLiveNo, tvTitle, view);
    }
    // getResourceName gives the full name in package:id/name form. For example, when only tv_title
    // is missing, the message ends with the id/tv_title entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
