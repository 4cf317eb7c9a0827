/*
 * Serves TeamInvitationListActivity with a user's invited list and summary numbers. sendRecharge
 * pages through invited1 for a given user id, and sendInformation requests the summary. Both check
 * the network on the activity itself and bind to its lifecycle. Only sendInformation composes a
 * DialogTransformer.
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
import com.ts.tuishan.ui.team.TeamInvitationListActivity;

public class InvitationP extends XPresent<TeamInvitationListActivity> {
    private String TAG = "InvitationP";
    @Override
    public void detachV() {
        super.detachV();
    }

    /**
     * 团队
     */
    public void sendRecharge(int page, String userId) {
        // The activity is its own Context for the network check.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        // Calls invited1 with the page, a fixed 10, a fixed 1 and the given user id. No
        // DialogTransformer is composed here, unlike in sendInformation, so this page load runs
        // without it.
        Api.getApiService().invited1(page, 10,1, userId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<TeamDetailed>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs("" + error.getMessage());
                    }

                    @Override
                    public void onNext(TeamDetailed model) {
                        // A message with a non-zero code is only shown. A message with code 0 is
                        // shown and the page delivered. An empty message delivers the page
                        // whatever the code.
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
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        // The summary request uses the fixed "invited,money" argument, and the dialog is built on
        // the activity directly.
        Api.getApiService().userId(userId, "invited,money")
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
                    public void onNext(TeamMainModel model) {
                        // Either inner branch delivers to information, so the only case left out
                        // is a message with a non-zero code, which produces no toast.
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
