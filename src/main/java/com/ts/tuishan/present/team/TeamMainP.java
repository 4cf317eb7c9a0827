/*
 * Presenter for TeamMainActivity that loads the account summary for the id "me", with the fields
 * "invited,money", and passes it to the view's information. After a connectivity check that toasts
 * and returns when offline, the request runs through the API, scheduler, dialog and lifecycle
 * transformers.
 */
package com.ts.tuishan.present.team;

import com.alibaba.fastjson.JSONObject;
import com.ts.kit.Kits;
import com.ts.mvp.XPresent;
import com.ts.net.NetError;
import com.ts.tuishan.model.TeamMainModel;
import com.ts.tuishan.net.Api;
import com.ts.tuishan.net.DialogTransformer;
import com.ts.tuishan.net.MyApiSubscriber;
import com.ts.tuishan.net.XApi;
import com.ts.tuishan.ui.team.TeamMainActivity;

public class TeamMainP extends XPresent<TeamMainActivity> {

    public void sendInformation() {

        if (!Kits.NetWork.checkNetworkIfAvailable(getV()))
        {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }

        Api.getApiService().userId("me","invited,money")
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(new DialogTransformer(getV()).transformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<TeamMainModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(TeamMainModel data) {
                        // Both inner branches call information, so the view gets data whenever the
                        // message is empty or the code is 0. A non-zero code with a message is
                        // dropped without a toast, while failures reported to onFail are toasted.
                        if (Kits.Empty.check(data.getMessage()) || (data.getCode() == 0))
                        {
                            if (!Kits.Empty.check(data.getMessage()))
                            {
                                getV().information(data);
                            }
                            else
                            {
                                getV().information(data);
                                new JSONObject();
                            }
                        }
                        // Called after the view has been updated, on every response.
                        super.onNext(data);
                    }
                });

    }
}
