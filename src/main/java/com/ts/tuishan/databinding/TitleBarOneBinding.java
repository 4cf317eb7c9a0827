/*
 * Binds the title_bar_one layout, whose root view is itself a Toolbar holding one required
 * TextView, ttt. Both inflate overloads build the view tree and hand it to bind, which looks up
 * ttt, casts the root and builds the holder, so the toolbar and rootView fields refer to the same
 * object. If ttt is absent, bind throws a NullPointerException naming that id's resource.
 */
package com.ts.tuishan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ts.tuishan.R;

public final class TitleBarOneBinding implements ViewBinding {
    @NonNull
    private final Toolbar rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView ttt;

    private TitleBarOneBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar,
            @NonNull TextView ttt) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.ttt = ttt;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleBarOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitleBarOneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the parent only supplies layout params; attaching
        // is done by addView below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.title_bar_one, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleBarOneBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            Toolbar toolbar = (Toolbar) rootView;

            id = R.id.ttt;
            TextView ttt = ViewBindings.findChildViewById(rootView, id);
            if (ttt == null) {
                break missingId;
            }

            return new TitleBarOneBinding((Toolbar) rootView, toolbar, ttt);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
