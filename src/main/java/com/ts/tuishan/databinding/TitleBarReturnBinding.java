/*
 * Binds the title_bar_return layout, whose root is a Toolbar containing a required MyImageView
 * with id iv_close. The inflate overloads create the tree, optionally attach it, then call bind,
 * which resolves iv_close before casting the root. A missing iv_close throws a
 * NullPointerException carrying the id's resource name, and a root that is not a Toolbar throws
 * ClassCastException.
 */
package com.ts.tuishan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ts.tuishan.R;
import com.ts.tuishan.widget.MyImageView;

public final class TitleBarReturnBinding implements ViewBinding {
    @NonNull
    private final Toolbar rootView;

    @NonNull
    public final MyImageView ivClose;

    @NonNull
    public final Toolbar toolbar;

    private TitleBarReturnBinding(@NonNull Toolbar rootView, @NonNull MyImageView ivClose,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleBarReturnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitleBarReturnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView afterwards means that attachToParent true with a
        // null parent throws on addView.
        View root = inflater.inflate(R.layout.title_bar_return, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleBarReturnBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_close;
            MyImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            Toolbar toolbar = (Toolbar) rootView;

            return new TitleBarReturnBinding((Toolbar) rootView, ivClose, toolbar);
        }
        // Reached only via break missingId, so id still holds R.id.iv_close, the one view that was
        // looked up and not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
