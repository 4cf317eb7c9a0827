package com.ts.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.io.Serializable;

/**
 * Fluent screen launcher: Router.newIntent(from).to(Target.class).putString(k, v).launch().
 * Extras and a Bundle given with data() go into the Intent. launch() reports to the callback:
 * onBefore, then startActivity, then onNext; onError if starting fails.
 */
public class Router {

    private static RouterCallback callback = new SimpleRouterCallback();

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
        if (data != null) {
            getBundleData().putAll(data);
        }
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
        RouterCallback cb = callback;
        try {
            if (from == null || to == null) {
                throw new IllegalStateException("Router needs a source activity and a target class");
            }
            Intent intent = new Intent(from, to);
            if (data != null) {
                intent.putExtras(data);
            }
            cb.onBefore(from, to);
            from.startActivity(intent);
            cb.onNext(from, to);
        } catch (RuntimeException e) {
            Log.e("Router", "launch failed: " + to, e);
            cb.onError(from, to, e);
        }
    }
}
