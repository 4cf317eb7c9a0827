/*
 * Presenter for the logout screen. sendTokens checks the network, fires the tokens request through
 * the shared Rx chain, and then tells the view to sign out without waiting for the reply, so the
 * sign-out happens whether the request succeeds or fails.
 */
package com.ts.tuishan.present.setup;

import com.ts.kit.Kits;
import com.ts.mvp.XPresent;
import com.ts.net.NetError;
import com.ts.tuishan.model.NetstarsModel;
import com.ts.tuishan.net.Api;
import com.ts.tuishan.net.DialogTransformer;
import com.ts.tuishan.net.MyApiSubscriber;
import com.ts.tuishan.net.XApi;
import com.ts.tuishan.ui.setup.LogOutActivity;

public class SignOutP extends XPresent<LogOutActivity> {
    private String TAG = "SignOutP";

    @Override
    public void detachV() {
        // Only delegates to the base detach; nothing else is released here.
        super.detachV();
    }

    public void sendTokens() {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Api.getApiService().tokens()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(new DialogTransformer(getV()).transformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<NetstarsModel>() {
                    // Errors are dropped without a toast, so a failed request leaves no trace on
                    // screen.
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(NetstarsModel handelModel) {
                        super.onNext(handelModel);
                    }
                });
        // Runs right after subscribe, before any response arrives; only the offline check above
        // keeps it from running.
        getV().signOut();
    }
}
