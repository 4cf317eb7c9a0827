/*
 * Binds a list screen laid out as a LinearLayout with an included empty-state view, an included
 * title bar, a list and a text view. The inflate overloads inflate
 * R.layout.activity_tiktok_list_layout and pass the root to bind. bind checks four ids in order
 * and throws at the first absent one. Two of them are wrapped in their own bindings before the
 * constructor stores everything.
 */
package com.ts.tuishan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.ts.tuishan.R;
import com.ts.tuishan.widget.DrawableCenterTextView;

public final class ActivityTiktokListLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Nested bindings for the included layouts. Their inner views are reached through those
     * bindings' fields.
     */
    @NonNull
    public final LayoutEmptyBinding emptyView;

    @NonNull
    public final IncludeTitleLayoutBinding icTitle;

    @NonNull
    public final LRecyclerView rcyRecharge;

    @NonNull
    public final DrawableCenterTextView tvBinding;

    private ActivityTiktokListLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LayoutEmptyBinding emptyView, @NonNull IncludeTitleLayoutBinding icTitle,
            @NonNull LRecyclerView rcyRecharge, @NonNull DrawableCenterTextView tvBinding) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.icTitle = icTitle;
        this.rcyRecharge = rcyRecharge;
        this.tvBinding = tvBinding;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTiktokListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTiktokListLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind receives the layout's own LinearLayout root.
        // Attaching, if requested, happens through addView.
        View root = inflater.inflate(R.layout.activity_tiktok_list_layout, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTiktokListLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id, then looks it up and breaks out on null. Only the path in which all
        // lookups succeed reaches the return.
        missingId: {
            id = R.id.empty_view;
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            // The empty view is wrapped here, before ic_title is even looked up. The title bar is
            // wrapped the same way just below.
            LayoutEmptyBinding binding_emptyView = LayoutEmptyBinding.bind(emptyView);

            id = R.id.ic_title;
            View icTitle = ViewBindings.findChildViewById(rootView, id);
            if (icTitle == null) {
                break missingId;
            }
            IncludeTitleLayoutBinding binding_icTitle = IncludeTitleLayoutBinding.bind(icTitle);

            id = R.id.rcy_Recharge;
            LRecyclerView rcyRecharge = ViewBindings.findChildViewById(rootView, id);
            if (rcyRecharge == null) {
                break missingId;
            }

            id = R.id.tv_binding;
            DrawableCenterTextView tvBinding = ViewBindings.findChildViewById(rootView, id);
            if (tvBinding == null) {
                break missingId;
            }

            // Needs all four lookups to have succeeded and the root to be a LinearLayout for the
            // cast.
            return new ActivityTiktokListLayoutBinding((LinearLayout) rootView, binding_emptyView, binding_icTitle, rcyRecharge, tvBinding);
        }
        // Example: if rcy_Recharge is missing, id holds R.id.rcy_Recharge, and the message ends
        // with its package:id/entry name, taken from getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
