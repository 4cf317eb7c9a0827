/*
 * Changes the password of the account addressed as "me" for PasswordVerificationActivity. sendCode
 * checks connectivity and posts the old password plus the new one twice to the password endpoint.
 * The reply is routed through the shared API, scheduler, dialog and lifecycle transformers.
 */
package com.ts.tuishan.present.security;

import com.ts.kit.Kits;
import com.ts.mvp.XPresent;
import com.ts.net.NetError;
import com.ts.tuishan.model.NetstarsModel;
import com.ts.tuishan.net.Api;
import com.ts.tuishan.net.DialogTransformer;
import com.ts.tuishan.net.MyApiSubscriber;
import com.ts.tuishan.net.XApi;
import com.ts.tuishan.ui.security.PasswordVerificationActivity;

import java.util.HashMap;

public class PasswordVerificationP extends XPresent<PasswordVerificationActivity> {
    private String TAG = "PasswordVerificationP";

    @Override
    public void detachV() {
        super.detachV();

    }

    /**
     * The three arguments are sent under the keys old_password, password and repassword.
     */
    public void sendCode(String oldpassword, String password, String repassword) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("old_password", oldpassword);
        params.put("password", password);
        params.put("repassword", repassword);
        Api.getApiService()
                .password("me", params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(new DialogTransformer(getV()).transformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<NetstarsModel>() {
                    @Override
                    protected void onFail(NetError error) {

                        // Every failure, whatever the error, shows the same generic network toast.
                        getV().showTs("网络异常");

                    }

                    @Override
                    public void onNext(NetstarsModel netstarsModel) {


                        // A non-empty message with a non-zero code is shown as a toast only;
                        // otherwise returnCode(1, message) is called. For example, code 0 with
                        // message "ok" gives returnCode(1, "ok"), while code 400 with message
                        // "wrong" only shows "wrong".
                        if (!Kits.Empty.check(netstarsModel.getMessage()) && netstarsModel.getCode() != 0) {
                            getV().showTs("" + netstarsModel.getMessage());
                        } else if (!Kits.Empty.check(netstarsModel.getMessage())) {
                            getV().returnCode(1,netstarsModel.getMessage());
                        } else {
                            getV().returnCode(1,netstarsModel.getMessage());
                        }

                        super.onNext(netstarsModel);
                    }
                });
    }



}
