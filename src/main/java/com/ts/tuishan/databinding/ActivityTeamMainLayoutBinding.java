/*
 * Holds typed references to the views of the team main screen: a CoordinatorLayout root with an
 * app bar, a collapsing toolbar, count rows, a tab indicator and a view pager. Both inflate
 * overloads inflate R.layout.activity_team_main_layout and hand its root to bind. bind finds 19
 * required views by id in a fixed order and throws at the first one that is absent. Only a
 * complete set of views reaches the private constructor, so every public field is non-null once a
 * binding exists.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ts.tuishan.R;
import com.ts.tuishan.widget.MyImageView;
import com.ts.tuishan.widget.MyViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityTeamMainLayoutBinding implements ViewBinding {
    /**
     * The root given to bind, cast to CoordinatorLayout and returned by getRoot.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * Declared as TextView, so any TextView subclass carrying the et_search id in the layout
     * satisfies the lookup.
     */
    @NonNull
    public final TextView etSearch;

    @NonNull
    public final MyImageView ivBark;

    @NonNull
    public final MyImageView ivClose;

    @NonNull
    public final LinearLayout llIncome;

    @NonNull
    public final LinearLayout llMonthCount;

    @NonNull
    public final LinearLayout llSearch;

    @NonNull
    public final LinearLayout llTodayCount;

    @NonNull
    public final LinearLayout llYesterdayCount;

    @NonNull
    public final MagicIndicator magicIndicator2;

    @NonNull
    public final MyViewPager pagerAnd;

    @NonNull
    public final RelativeLayout rtlTitle;

    @NonNull
    public final TextView title;

    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;

    @NonNull
    public final TextView tvThisMonthDirectCount;

    @NonNull
    public final TextView tvTodayCount;

    @NonNull
    public final TextView tvTotalNumber;

    @NonNull
    public final TextView tvYesterdayCount;

    /**
     * A Toolbar despite the field name. The lookup below casts whatever view has the id "view" to
     * Toolbar.
     */
    @NonNull
    public final Toolbar view;

    /**
     * Private. bind is the only caller, and it passes references it has already null-checked.
     */
    private ActivityTeamMainLayoutBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBar, @NonNull TextView etSearch, @NonNull MyImageView ivBark,
            @NonNull MyImageView ivClose, @NonNull LinearLayout llIncome,
            @NonNull LinearLayout llMonthCount, @NonNull LinearLayout llSearch,
            @NonNull LinearLayout llTodayCount, @NonNull LinearLayout llYesterdayCount,
            @NonNull MagicIndicator magicIndicator2, @NonNull MyViewPager pagerAnd,
            @NonNull RelativeLayout rtlTitle, @NonNull TextView title,
            @NonNull CollapsingToolbarLayout toolbarLayout,
            @NonNull TextView tvThisMonthDirectCount, @NonNull TextView tvTodayCount,
            @NonNull TextView tvTotalNumber, @NonNull TextView tvYesterdayCount,
            @NonNull Toolbar view) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.etSearch = etSearch;
        this.ivBark = ivBark;
        this.ivClose = ivClose;
        this.llIncome = llIncome;
        this.llMonthCount = llMonthCount;
        this.llSearch = llSearch;
        this.llTodayCount = llTodayCount;
        this.llYesterdayCount = llYesterdayCount;
        this.magicIndicator2 = magicIndicator2;
        this.pagerAnd = pagerAnd;
        this.rtlTitle = rtlTitle;
        this.title = title;
        this.toolbarLayout = toolbarLayout;
        this.tvThisMonthDirectCount = tvThisMonthDirectCount;
        this.tvTodayCount = tvTodayCount;
        this.tvTotalNumber = tvTotalNumber;
        this.tvYesterdayCount = tvYesterdayCount;
        this.view = view;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTeamMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent layout parameters and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTeamMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the returned view is the layout's own
        // CoordinatorLayout, which bind casts. Attaching, when asked for, is done separately
        // below.
        View root = inflater.inflate(R.layout.activity_team_main_layout, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTeamMainLayoutBinding bind(@NonNull View rootView) {
        // Kept outside the labelled block so that the failing id is still known when control
        // leaves it through a break.
        int id;
        // Each step records its id, then looks it up and breaks out of this block on null. The
        // block ends in a return, so execution reaches the code after it only through a break.
        missingId: {
            id = R.id.app_bar;
            // The lookup result is assigned to the declared type. A view of a different class
            // under this id throws ClassCastException here, before any later lookup.
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.et_search;
            TextView etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.iv_bark;
            MyImageView ivBark = ViewBindings.findChildViewById(rootView, id);
            if (ivBark == null) {
                break missingId;
            }

            id = R.id.iv_close;
            MyImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ll_income;
            LinearLayout llIncome = ViewBindings.findChildViewById(rootView, id);
            if (llIncome == null) {
                break missingId;
            }

            id = R.id.ll_month_count;
            LinearLayout llMonthCount = ViewBindings.findChildViewById(rootView, id);
            if (llMonthCount == null) {
                break missingId;
            }

            id = R.id.ll_search;
            LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
            if (llSearch == null) {
                break missingId;
            }

            id = R.id.ll_today_count;
            LinearLayout llTodayCount = ViewBindings.findChildViewById(rootView, id);
            if (llTodayCount == null) {
                break missingId;
            }

            id = R.id.ll_yesterday_count;
            LinearLayout llYesterdayCount = ViewBindings.findChildViewById(rootView, id);
            if (llYesterdayCount == null) {
                break missingId;
            }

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

            id = R.id.rtl_title;
            RelativeLayout rtlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rtlTitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toolbar_layout;
            // Example: if toolbar_layout is missing, id equals R.id.toolbar_layout at the break.
            // The five lookups after it never run, and the error names toolbar_layout only.
            CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = R.id.tv_this_month_direct_count;
            TextView tvThisMonthDirectCount = ViewBindings.findChildViewById(rootView, id);
            if (tvThisMonthDirectCount == null) {
                break missingId;
            }

            id = R.id.tv_today_count;
            TextView tvTodayCount = ViewBindings.findChildViewById(rootView, id);
            if (tvTodayCount == null) {
                break missingId;
            }

            id = R.id.tv_total_number;
            TextView tvTotalNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalNumber == null) {
                break missingId;
            }

            id = R.id.tv_yesterday_count;
            TextView tvYesterdayCount = ViewBindings.findChildViewById(rootView, id);
            if (tvYesterdayCount == null) {
                break missingId;
            }

            id = R.id.view;
            Toolbar view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // Runs only when all 19 lookups found a view. The root must be a CoordinatorLayout, or
            // this cast throws.
            return new ActivityTeamMainLayoutBinding((CoordinatorLayout) rootView, appBar,
                    etSearch, ivBark, ivClose, llIncome, llMonthCount, llSearch, llTodayCount, llYesterdayCount, magicIndicator2, pagerAnd, rtlTitle, title, toolbarLayout, tvThisMonthDirectCount, tvTodayCount, tvTotalNumber, tvYesterdayCount, view);
        }
        // Resolves the saved id to its "package:id/entry" resource name, for example
        // com.ts.tuishan:id/toolbar_layout, so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning a partly filled binding, so callers never meet a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
