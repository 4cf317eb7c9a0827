/*
 * Fetches the signed-in user with Api.getApiService().userId("me") for the wallet screen and sends
 * the outcome back through getV(). If no network is available, the request is skipped and a toast
 * is shown instead. Otherwise the call goes through the XApi transformers, a DialogTransformer and
 * the lifecycle binding before it subscribes. A success goes to information() and is cached as
 * fastjson text. A 401 hands off to login() and finish(); any other failure shows its message.
 */
package com.ts.tuishan.present.wallet;

import com.alibaba.fastjson.JSONObject;
import com.ts.cache.SharedPref;
import com.ts.kit.Kits;
import com.ts.mvp.XPresent;
import com.ts.net.NetError;
import com.ts.tuishan.model.UserInformation;
import com.ts.tuishan.net.Api;
import com.ts.tuishan.net.DialogTransformer;
import com.ts.tuishan.net.MyApiSubscriber;
import com.ts.tuishan.net.XApi;
import com.ts.tuishan.ui.wallet.WalletMainActivity;

/**
 * Presenter for the wallet home: loads the current user (balance and frozen amount) the same way
 * MyFragP.sendInformation does, and refreshes the cached user record.
 */
public class WalletMainP extends XPresent<WalletMainActivity> {
    public void sendInformation() {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        // The compose steps run in this order: response transform, scheduling, the loading dialog,
        // and finally bindToLifecycle, which ties the whole chain to the activity.
        Api.getApiService().userId("me")
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(new DialogTransformer(getV()).transformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<UserInformation>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (error == null) {
                            getV().showTs("您的网络异常，请稍后重试");
                        } else if (error.getType() == 401) {
                            // Token rejected: clear it and let MainActivity open the login screen.
                            getV().login();
                            getV().finish();
                        } else {
                            getV().showTs("" + error.getMessage());
                        }
                    }

                    @Override
                    public void onNext(UserInformation information) {
                        // Success is an empty message or code 0, as in MyFragP.
                        if (Kits.Empty.check(information.getMessage()) || information.getCode() == 0) {
                            getV().information(information);
                            // The cache key is the full class name, so any reader must look the
                            // JSON up under UserInformation.class.getName().
                            SharedPref.getInstance(getV()).putString(UserInformation.class.getName(), JSONObject.toJSONString(information));
                        } else {
                            getV().showTs("" + information.getMessage());
                        }
                        // super.onNext runs on both branches, after the view has been handled.
                        super.onNext(information);
                    }
                });
    }
}
