/*
 * Binds the team search screen: a LinearLayout root holding an included empty-state layout, a
 * search field, a close image, a list and a search label. The inflate overloads inflate
 * R.layout.activity_team_search_layout and pass its root to bind. bind resolves five required ids
 * in order and throws at the first one missing, and the private constructor stores the results for
 * the public fields.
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

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.ts.tuishan.R;
import com.ts.tuishan.widget.EditTextWithDelView;
import com.ts.tuishan.widget.MyImageView;

public final class ActivityTeamSearchLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A binding for the included empty-state layout, not a plain View.
     */
    @NonNull
    public final LayoutEmptyDouyinBinding emptyView;

    @NonNull
    public final EditTextWithDelView etSearch;

    @NonNull
    public final MyImageView ivClose;

    @NonNull
    public final LRecyclerView rcyRecharge;

    @NonNull
    public final TextView tvSearch;

    /**
     * Private. Instances come only from bind, after every reference has been found.
     */
    private ActivityTeamSearchLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LayoutEmptyDouyinBinding emptyView, @NonNull EditTextWithDelView etSearch,
            @NonNull MyImageView ivClose, @NonNull LRecyclerView rcyRecharge,
            @NonNull TextView tvSearch) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.etSearch = etSearch;
        this.ivClose = ivClose;
        this.rcyRecharge = rcyRecharge;
        this.tvSearch = tvSearch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTeamSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTeamSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the returned view is the layout root that bind expects. A parent,
        // if given, only provides layout parameters.
        View root = inflater.inflate(R.layout.activity_team_search_layout, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTeamSearchLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup records its id before searching. A null result breaks to the throw with that
        // id still set, so the error names the first missing view.
        missingId: {
            id = R.id.empty_view;
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            // The included view is wrapped as soon as it is found, before the other four lookups
            // run.
            LayoutEmptyDouyinBinding binding_emptyView = LayoutEmptyDouyinBinding.bind(emptyView);

            id = R.id.et_search;
            EditTextWithDelView etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.iv_close;
            MyImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rcy_Recharge;
            LRecyclerView rcyRecharge = ViewBindings.findChildViewById(rootView, id);
            if (rcyRecharge == null) {
                break missingId;
            }

            id = R.id.tv_search;
            TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvSearch == null) {
                break missingId;
            }

            // Reached only if all five lookups succeed. The root must be a LinearLayout for the
            // cast to pass.
            return new ActivityTeamSearchLayoutBinding((LinearLayout) rootView, binding_emptyView, etSearch, ivClose, rcyRecharge, tvSearch);
        }
        // For example, if tv_search is absent, id is R.id.tv_search here and the message ends with
        // its package:id/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
