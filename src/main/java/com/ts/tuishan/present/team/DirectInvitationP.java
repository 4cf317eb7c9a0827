/*
 * Loads data for DirectInvitationFragment: a page of invited members through sendRecharge and
 * summary numbers through sendInformation. Both check the network through the fragment's Context
 * and run the shared chain of API transformer, scheduler, dialog and lifecycle binding. Results go
 * back through the fragment's sendSuccess and information methods.
 */
package com.ts.tuishan.present.team;

import com.alibaba.fastjson.JSONObject;
import com.ts.kit.Kits;
import com.ts.mvp.XPresent;
import com.ts.net.NetError;
import com.ts.tuishan.model.TeamDetailed;
import com.ts.tuishan.model.TeamMainModel;
import com.ts.tuishan.net.Api;
import com.ts.tuishan.net.DialogTransformer;
import com.ts.tuishan.net.MyApiSubscriber;
import com.ts.tuishan.net.XApi;
import com.ts.tuishan.ui.fragment.team.DirectInvitationFragment;

public class DirectInvitationP extends XPresent<DirectInvitationFragment> {
    private String TAG = "DirectInvitationP";
    @Override
    public void detachV() {
        super.detachV();
    }

    /**
     * 团队
     */
    public void sendRecharge(int page, int status) {
        // A fragment is not a Context, so the network check and the dialog use getContext(),
        // unlike the activity presenters.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        // page is forwarded with a fixed 10, the caller's status and an empty last argument.
        Api.getApiService().invited(page, 10, status, "")
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(new DialogTransformer(getV().getContext()).transformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<TeamDetailed>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs("" + error.getMessage());
                    }

                    @Override
                    public void onNext(TeamDetailed model) {
                        // A message with a non-zero code is shown without data. A message with
                        // code 0 is shown and the page delivered. An empty message delivers the
                        // page whatever the code.
                        if (!Kits.Empty.check(model.getMessage()) && model.getCode() != 0) {
                            getV().showTs("" + model.getMessage());
                        } else if (!Kits.Empty.check(model.getMessage())) {
                            getV().showTs("" + model.getMessage());
                            getV().sendSuccess(model);
                        } else {
                            getV().sendSuccess(model);
                        }
                        super.onNext(model);
                    }
                });
    }

    /**
     * 数目信息
     */
    public void sendInformation(String userId) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        // The user id is sent with the fixed string "invited,money" as the second argument.
        Api.getApiService().userId(userId, "invited,money")
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(new DialogTransformer(getV().getContext()).transformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<TeamMainModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(TeamMainModel model) {
                        // The model reaches information whenever the message is empty or the code
                        // is 0; both inner branches do the same. A message with a non-zero code is
                        // dropped without a toast, unlike in sendRecharge.
                        if (Kits.Empty.check(model.getMessage()) || model.getCode() == 0) {
                            if (!Kits.Empty.check(model.getMessage())) {
                                getV().information(model);
                            } else {
                                getV().information(model);
                                JSONObject jsonObject = new JSONObject();
                            }
                        }
                        super.onNext(model);
                    }
                });
    }

}
