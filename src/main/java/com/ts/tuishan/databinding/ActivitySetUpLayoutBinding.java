/*
 * Wraps the settings-screen layout in a typed object that holds direct references to its views.
 * The inflate overloads build the view tree from R.layout.activity_set_up_layout and pass its root
 * to bind. bind looks up 21 required children by id, one at a time, and stops at the first one it
 * cannot find, throwing an exception that names that id. When every lookup succeeds, the private
 * constructor stores the references in final fields, and getRoot returns the root view.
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

public final class ActivitySetUpLayoutBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout. getRoot returns it, and it is the view a
     * caller shows or attaches.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView extensionLevel;

    /**
     * A nested binding for the included title layout, not a View. Its inner views are reached
     * through that binding's own fields.
     */
    @NonNull
    public final IncludeTitleLayoutBinding icTitle;

    @NonNull
    public final MyImageView ivAbout;

    @NonNull
    public final MyImageView ivClearCache;

    @NonNull
    public final MyImageView ivHead;

    @NonNull
    public final MyImageView ivRight;

    @NonNull
    public final MyImageView ivSecurity;

    @NonNull
    public final MyImageView ivWeixin;

    @NonNull
    public final RelativeLayout rltData;

    @NonNull
    public final RelativeLayout rtlAbout;

    @NonNull
    public final RelativeLayout rtlClearCache;

    @NonNull
    public final RelativeLayout rtlSecurity;

    @NonNull
    public final RelativeLayout rtlWechat;

    @NonNull
    public final TextView tvAbout;

    @NonNull
    public final TextView tvClearCache;

    @NonNull
    public final TextView tvDot;

    @NonNull
    public final TextView tvLogout;

    @NonNull
    public final TextView tvMyCode;

    @NonNull
    public final TextView tvPassword;

    @NonNull
    public final TextView tvVipLevel;

    @NonNull
    public final TextView tvWeixinName;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private ActivitySetUpLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView extensionLevel, @NonNull IncludeTitleLayoutBinding icTitle,
            @NonNull MyImageView ivAbout, @NonNull MyImageView ivClearCache,
            @NonNull MyImageView ivHead, @NonNull MyImageView ivRight,
            @NonNull MyImageView ivSecurity, @NonNull MyImageView ivWeixin,
            @NonNull RelativeLayout rltData, @NonNull RelativeLayout rtlAbout,
            @NonNull RelativeLayout rtlClearCache, @NonNull RelativeLayout rtlSecurity,
            @NonNull RelativeLayout rtlWechat, @NonNull TextView tvAbout,
            @NonNull TextView tvClearCache, @NonNull TextView tvDot, @NonNull TextView tvLogout,
            @NonNull TextView tvMyCode, @NonNull TextView tvPassword, @NonNull TextView tvVipLevel,
            @NonNull TextView tvWeixinName) {
        this.rootView = rootView;
        this.extensionLevel = extensionLevel;
        this.icTitle = icTitle;
        this.ivAbout = ivAbout;
        this.ivClearCache = ivClearCache;
        this.ivHead = ivHead;
        this.ivRight = ivRight;
        this.ivSecurity = ivSecurity;
        this.ivWeixin = ivWeixin;
        this.rltData = rltData;
        this.rtlAbout = rtlAbout;
        this.rtlClearCache = rtlClearCache;
        this.rtlSecurity = rtlSecurity;
        this.rtlWechat = rtlWechat;
        this.tvAbout = tvAbout;
        this.tvClearCache = tvClearCache;
        this.tvDot = tvDot;
        this.tvLogout = tvLogout;
        this.tvMyCode = tvMyCode;
        this.tvPassword = tvPassword;
        this.tvVipLevel = tvVipLevel;
        this.tvWeixinName = tvWeixinName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySetUpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root is inflated without a parent's layout
        // parameters and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySetUpLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching is requested. With true, inflate
        // would return the parent rather than the layout's root, and bind would then search the
        // wrong tree and cast the wrong view. In this call the parent only supplies layout
        // parameters.
        View root = inflater.inflate(R.layout.activity_set_up_layout, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySetUpLayoutBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that, after a break, it still holds the id of the
        // lookup that failed.
        int id;
        // Each lookup sets id first, then breaks out of this block if the view is absent. Only a
        // run in which all lookups succeed reaches the return. Every other path falls through to
        // the throw below.
        missingId: {
            id = R.id.extension_level;
            // The generic lookup is assigned to the declared field type. If the view with this id
            // is of another class, the assignment throws ClassCastException, not the missing-view
            // error.
            TextView extensionLevel = ViewBindings.findChildViewById(rootView, id);
            if (extensionLevel == null) {
                break missingId;
            }

            id = R.id.ic_title;
            View icTitle = ViewBindings.findChildViewById(rootView, id);
            if (icTitle == null) {
                break missingId;
            }
            // The included view is wrapped right after it is found, before the remaining lookups
            // run.
            IncludeTitleLayoutBinding binding_icTitle = IncludeTitleLayoutBinding.bind(icTitle);

            id = R.id.iv_about;
            MyImageView ivAbout = ViewBindings.findChildViewById(rootView, id);
            if (ivAbout == null) {
                break missingId;
            }

            id = R.id.iv_clear_cache;
            MyImageView ivClearCache = ViewBindings.findChildViewById(rootView, id);
            if (ivClearCache == null) {
                break missingId;
            }

            // Example: if iv_head is absent, id still holds R.id.iv_head at the break. The later
            // lookups are skipped, and the message names only iv_head.
            id = R.id.iv_head;
            MyImageView ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.iv_right;
            MyImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.iv_security;
            MyImageView ivSecurity = ViewBindings.findChildViewById(rootView, id);
            if (ivSecurity == null) {
                break missingId;
            }

            id = R.id.iv_weixin;
            MyImageView ivWeixin = ViewBindings.findChildViewById(rootView, id);
            if (ivWeixin == null) {
                break missingId;
            }

            id = R.id.rlt_data;
            RelativeLayout rltData = ViewBindings.findChildViewById(rootView, id);
            if (rltData == null) {
                break missingId;
            }

            id = R.id.rtl_about;
            RelativeLayout rtlAbout = ViewBindings.findChildViewById(rootView, id);
            if (rtlAbout == null) {
                break missingId;
            }

            id = R.id.rtl_clear_cache;
            RelativeLayout rtlClearCache = ViewBindings.findChildViewById(rootView, id);
            if (rtlClearCache == null) {
                break missingId;
            }

            id = R.id.rtl_security;
            RelativeLayout rtlSecurity = ViewBindings.findChildViewById(rootView, id);
            if (rtlSecurity == null) {
                break missingId;
            }

            id = R.id.rtl_wechat;
            RelativeLayout rtlWechat = ViewBindings.findChildViewById(rootView, id);
            if (rtlWechat == null) {
                break missingId;
            }

            id = R.id.tv_about;
            TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
            if (tvAbout == null) {
                break missingId;
            }

            id = R.id.tv_clear_cache;
            TextView tvClearCache = ViewBindings.findChildViewById(rootView, id);
            if (tvClearCache == null) {
                break missingId;
            }

            id = R.id.tv_dot;
            TextView tvDot = ViewBindings.findChildViewById(rootView, id);
            if (tvDot == null) {
                break missingId;
            }

            id = R.id.tv_logout;
            TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
            if (tvLogout == null) {
                break missingId;
            }

            id = R.id.tv_my_code;
            TextView tvMyCode = ViewBindings.findChildViewById(rootView, id);
            if (tvMyCode == null) {
                break missingId;
            }

            id = R.id.tv_password;
            TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvPassword == null) {
                break missingId;
            }

            id = R.id.tv_vip_level;
            TextView tvVipLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvVipLevel == null) {
                break missingId;
            }

            id = R.id.tv_weixin_name;
            TextView tvWeixinName = ViewBindings.findChildViewById(rootView, id);
            if (tvWeixinName == null) {
                break missingId;
            }

            // Reached only after all 21 lookups succeed. The cast requires the root passed to bind
            // to be a LinearLayout.
            return new ActivitySetUpLayoutBinding((LinearLayout) rootView, extensionLevel,
                    binding_icTitle, ivAbout, ivClearCache, ivHead, ivRight, ivSecurity, ivWeixin, rltData, rtlAbout, rtlClearCache, rtlSecurity, rtlWechat, tvAbout, tvClearCache, tvDot, tvLogout, tvMyCode, tvPassword, tvVipLevel, tvWeixinName);
        }
        // getResourceName turns the numeric id into the form package:id/entry, so the message
        // reads, for example, "Missing required view with ID: com.ts.tuishan:id/iv_head".
        String missingId = rootView.getResources().getResourceName(id);
        // Fails at bind time instead of returning a binding with null fields, so every public
        // field can be used without a null check.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
