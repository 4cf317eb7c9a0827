/*
 * Requests a verification code for a password change. sendCode sends the caller's map, keyed by
 * username, to passwordsPhone on the Api2 service at ConfigUtil.sCurrentBaseUrl2. It reports the
 * outcome to ChangePasswordActivity through showTs or returnCode.
 */
package com.ts.tuishan.present.login;

import com.ts.kit.Kits;
import com.ts.mvp.XPresent;
import com.ts.net.NetError;
import com.ts.tuishan.model.NetstarsModel;
import com.ts.tuishan.net.Api2;
import com.ts.tuishan.net.DialogTransformer;
import com.ts.tuishan.net.MyApiSubscriber;
import com.ts.tuishan.net.XApi;
import com.ts.tuishan.ui.login.ChangePasswordActivity;
import com.ts.tuishan.util.ConfigUtil;

import java.util.HashMap;

public class ChangePasswordP extends XPresent<ChangePasswordActivity> {

    private String TAG = "PasswordVerificationP";

    public ChangePasswordP() {

    }

    public void sendCode(String username, HashMap<String, Object> map) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        // ConfigUtil.sCurrentBaseUrl2 is read on each call and passed to Api2.getApiService.
        Api2.getApiService(ConfigUtil.sCurrentBaseUrl2).passwordsPhone(username,map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(new DialogTransformer(getV()).transformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<NetstarsModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Every failure, null or not, shows the same generic toast; the NetError's
                        // own message is not used.
                        getV().showTs("网络异常");
                    }

                    @Override
                    public void onNext(NetstarsModel instructModel) {
                        // A message with a non-zero code is shown as the error. Anything else
                        // calls returnCode with 1 and the message; for example, code 0 with
                        // message "sent" gives returnCode(1, "sent").
                        if (!Kits.Empty.check(instructModel.getMessage())&&instructModel.getCode()!=0){
                            getV().showTs("" + instructModel.getMessage());
                        }else {
                            if (!Kits.Empty.check(instructModel.getMessage())){
                                getV().returnCode(1,instructModel.getMessage());
                            }else {
                                getV().returnCode(1,instructModel.getMessage());
                            }
                        }
                        super.onNext(instructModel);
                    }
                });
    }

    @Override
    public void detachV() {
        super.detachV();
    }
}
