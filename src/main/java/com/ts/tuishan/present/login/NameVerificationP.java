/*
 * Handles the identity check for a NameVerificationActivity view. certPhone sends the phone, name
 * and ID number to a second API base URL and, on a valid answer, opens ChangePasswordActivity in
 * "cert" mode. The request is skipped when there is no network. An error of type 400 is passed to
 * the view's unregistered callback instead of being shown as text.
 */
package com.ts.tuishan.present.login;

import android.app.Activity;

import com.ts.kit.Kits;
import com.ts.mvp.XPresent;
import com.ts.net.NetError;
import com.ts.tuishan.model.CaptChasModel;
import com.ts.tuishan.net.Api2;
import com.ts.tuishan.net.DialogTransformer;
import com.ts.tuishan.net.MyApiSubscriber;
import com.ts.tuishan.net.XApi;
import com.ts.tuishan.ui.login.ChangePasswordActivity;
import com.ts.tuishan.ui.login.NameVerificationActivity;
import com.ts.tuishan.util.ConfigUtil;

public class NameVerificationP extends XPresent<NameVerificationActivity> {

    private String TAG = NameVerificationP.class.getSimpleName();

    @Override
    public void detachV() {
        super.detachV();
    }

    /**
     * Checks that the phone, name and certId belong together. Success is judged by whether the
     * response carries a phone, not only by the absence of an error.
     */
    public void certPhone(String phone, String name, String certId) {
        boolean b = Kits.NetWork.checkNetworkIfAvailable(getV());
        if (b) {

        } else {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        // Uses Api2 with ConfigUtil.sCurrentBaseUrl2 instead of the default Api service, so this
        // call goes to the second base URL.
        Api2.getApiService(ConfigUtil.sCurrentBaseUrl2)
                .certPhone(phone, name, certId)
                .compose(XApi.<CaptChasModel>getApiTransformer())
                .compose(XApi.<CaptChasModel>getScheduler())
                .compose(new DialogTransformer(getV()).<CaptChasModel>transformer())
                .compose(getV().<CaptChasModel>bindToLifecycle())
                .subscribe(new MyApiSubscriber<CaptChasModel>() {
                    @Override
                    protected void onFail(NetError e) {
                        if (e == null) {
                            getV().showTs("验证码有误");
                            return;
                        } else {

                            // Error type 400 goes to the view's unregistered handler; other errors
                            // show their message.
                            if (e.getType() == 400) {
                                getV().unregistered();
                            } else {
                                getV().showTs(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onNext(CaptChasModel captChasModel) {
                        // A message with a code is shown as an error. A response without a phone
                        // gets the "authentication information is wrong" toast. Only a response
                        // with a phone opens ChangePasswordActivity, passing phone, name and
                        // certId with two empty strings and the mode "cert".
                        if (!Kits.Empty.check(captChasModel.getMessage()) && captChasModel.getCode() != null) {
                            getV().showTs(captChasModel.getMessage() + "");
                        } else if (Kits.Empty.check(captChasModel.getPhone())) {
                            getV().showTs("认证信息有误");
                        } else {
                            ChangePasswordActivity.launch((Activity) getV(), phone, "", "", "cert", name, certId);
                        }
                        super.onNext(captChasModel);
                    }

                });
        return;
    }
}
