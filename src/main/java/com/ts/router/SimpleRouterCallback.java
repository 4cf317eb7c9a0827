/*
 * Implements every RouterCallback method with an empty body, so a subclass can override only the
 * callbacks it needs and leave the rest as no-ops.
 */
package com.ts.router;

import android.app.Activity;

public class SimpleRouterCallback implements RouterCallback {
    @Override
    public void onBefore(Activity source, Class<?> needRouterTarget) {

    }

    @Override
    public void onNext(Activity source, Class<?> target) {

    }

    @Override
    public void onError(Activity source, Class<?> target, Throwable e) {

    }
}
