/*
 * Base subscriber that sends every failure to onFail as a NetError, and flags an expired login
 * before doing so.
 */
package com.ts.tuishan.net;

import com.ts.net.NetError;
import com.ts.tuishan.util.LiveDataBus;

import io.reactivex.rxjava3.subscribers.ResourceSubscriber;

/**
 * Subscriber of every Rx request. The presenters override onNext (and call super.onNext) for a
 * reply and onFail for a failure; any error reaching onError is turned into a NetError first.
 * A 401 (the login has expired) also posts "ok" on the LiveDataBus key "login_again", which
 * MainActivity answers by clearing the token and opening the login screen.
 */
public abstract class MyApiSubscriber<T> extends ResourceSubscriber<T> {

    public static final int UNAUTHORIZED = 401;

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        // An error that getApiTransformer already made a NetError comes back unchanged, so
        // converting it a second time is harmless.
        NetError error = XApi.toNetError(e);
        // The type is the body's code when there is one, so a 401 reply carrying a different code
        // does not post login_again.
        if (error.getType() == UNAUTHORIZED) {
            LiveDataBus.getInstance().with("login_again", String.class).postValue("ok");
        }
        onFail(error);
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onFail(NetError e);
}
