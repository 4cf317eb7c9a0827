/*
 * Presenter that renames the current user. It puts the new name into a map and sends it to the
 * nickname endpoint with the path value "me", over the shared chain of API mapping, scheduling,
 * progress dialog and lifecycle binding. On success it shows the server's message, or a default
 * text when there is none, and calls sendSuccess so the view can react. Any other reply only shows
 * the server's message, and a failed request shows the error's message.
 */
package com.ts.tuishan.present.setup;

import com.ts.kit.Kits;
import com.ts.mvp.XPresent;
import com.ts.net.NetError;
import com.ts.tuishan.model.UserInformation;
import com.ts.tuishan.net.Api;
import com.ts.tuishan.net.DialogTransformer;
import com.ts.tuishan.net.MyApiSubscriber;
import com.ts.tuishan.net.XApi;
import com.ts.tuishan.ui.setup.NicknameActivity;

import java.util.HashMap;

public class NicknameP extends XPresent<NicknameActivity> {

    private String TAG = "NicknameP";

    @Override
    public void detachV() {
        super.detachV();
    }

    /**
     * The connectivity check returns early with a toast, and then no request is made.
     */
    public void sendNickname(String name) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // The name is sent exactly as given; any trimming or emptiness check is left to the
        // caller.
        map.put("name", name);
        Api.getApiService().nickname("me", map)
                .compose(XApi.<UserInformation>getApiTransformer())
                .compose(XApi.<UserInformation>getScheduler())
                .compose(new DialogTransformer(getV()).<UserInformation>transformer())
                .compose(getV().<UserInformation>bindToLifecycle())
                .subscribe(new MyApiSubscriber<UserInformation>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().showTs(e.getMessage());
                    }

                    @Override
                    public void onNext(UserInformation userInformation) {
                        // An empty message or code 0 is success; without a message the default
                        // text is shown.
                        if (Kits.Empty.check(userInformation.getMessage()) || userInformation.getCode() == 0) {
                            if (!Kits.Empty.check(userInformation.getMessage())) {
                                getV().showTs(userInformation.getMessage());
                                getV().sendSuccess();
                            } else {
                                getV().showTs("修改成功");
                                getV().sendSuccess();
                            }
                        } else {
                              // Reached only when both the message is non-empty and the code is
                              // non-zero. For example, code 1 with message "too long" shows that
                              // text, and sendSuccess is not called.
                              getV().showTs(userInformation.getMessage());
                        }
                        super.onNext(userInformation);
                    }
                });
    }

}
