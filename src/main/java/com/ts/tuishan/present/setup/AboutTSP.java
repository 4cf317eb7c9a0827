/*
 * Presenter for the about screen. It asks the version endpoint, reached through Api1 at
 * ConfigUtil.sCurrentBaseUrl1 with argument 1, for version data over the usual composed chain.
 * Every successful reply is handed to the view's returnCode whatever its message or code, so the
 * view interprets it. Failures show the error's message, or a generic network text when the error
 * is null.
 */
package com.ts.tuishan.present.setup;

import com.ts.kit.Kits;
import com.ts.mvp.XPresent;
import com.ts.net.NetError;
import com.ts.tuishan.model.VersionsModel;
import com.ts.tuishan.net.Api1;
import com.ts.tuishan.net.DialogTransformer;
import com.ts.tuishan.net.MyApiSubscriber;
import com.ts.tuishan.net.XApi;
import com.ts.tuishan.ui.setup.AboutTSActivity;
import com.ts.tuishan.util.ConfigUtil;

public class AboutTSP extends XPresent<AboutTSActivity> {

    private String TAG = "AboutTSP";

    @Override
    public void detachV() {
        super.detachV();
    }

    public void sendVersions() {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        // The base URL field is read on each call, so a change to it affects the next request.
        Api1.getApiService(ConfigUtil.sCurrentBaseUrl1).versions(1)
                .compose(XApi.<VersionsModel>getApiTransformer())
                .compose(XApi.<VersionsModel>getScheduler())
                .compose(new DialogTransformer(getV()).<VersionsModel>transformer())
                .compose(getV().<VersionsModel>bindToLifecycle())
                .subscribe(new MyApiSubscriber<VersionsModel>() {
                    @Override
                    protected void onFail(NetError e) {
                        if (e == null) {
                            getV().showTs("您的网络异常，请稍后重试");
                        } else {
                            getV().showTs(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(VersionsModel versionsModel) {
                        // All three branches call returnCode with the same model. For example,
                        // code 0 with an empty message and code 5 with message "x" reach the view
                        // the same way.
                        if (Kits.Empty.check(versionsModel.getMessage()) || versionsModel.getCode() == 0) {
                            if (!Kits.Empty.check(versionsModel.getMessage())) {
                                getV().returnCode(versionsModel);
                            } else {
                                getV().returnCode(versionsModel);
                            }
                        }else{
                            getV().returnCode(versionsModel);
                        }
                        super.onNext(versionsModel);
                    }
                });
    }
}
