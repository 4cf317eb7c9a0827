/*
 * Builds one explicit Intent per chain. The source activity is fixed at creation and to() names
 * the target. Extras collect in one lazily made Bundle, which launch() attaches before starting
 * the activity.
 */
package com.ts.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

/**
 * Fluent screen launcher: Router.newIntent(from).to(Target.class).putString(k, v).launch().
 * Extras and a Bundle given with data() go into the Intent.
 */
public class Router {

    private final Activity from;
    private Class<?> to;
    private Bundle data;

    private Router(Activity from) {
        this.from = from;
    }

    public static Router newIntent(Activity from) {
        return new Router(from);
    }

    public Router to(Class<?> to) {
        this.to = to;
        return this;
    }

    public Router data(Bundle data) {
        // Copies the given entries in; a key with the same name is overwritten by whichever call
        // comes last.
        getBundleData().putAll(data);
        return this;
    }

    public Router putString(String key, String value) {
        getBundleData().putString(key, value);
        return this;
    }

    public Router putSerializable(String key, Serializable value) {
        getBundleData().putSerializable(key, value);
        return this;
    }

    private Bundle getBundleData() {
        if (data == null) {
            data = new Bundle();
        }
        return data;
    }

    public void launch() {
        Intent intent = new Intent(from, to);
        // A chain with no extras leaves the Intent's extras untouched.
        if (data != null) {
            intent.putExtras(data);
        }
        from.startActivity(intent);
    }
}
