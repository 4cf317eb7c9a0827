/*
 * Fetches data for InterInvitationFragment. sendRecharge requests one page of invited members for
 * a status, and sendInformation requests the user's summary numbers. Each checks the network via
 * the fragment's Context and composes the API transformer, scheduler, DialogTransformer and
 * lifecycle binding. Results are passed to the fragment's sendSuccess or information.
 */
package com.ts.tuishan.present.team;

import com.ts.kit.Kits;
import com.ts.mvp.XPresent;
import com.ts.net.NetError;
import com.ts.tuishan.model.TeamDetailed;
import com.ts.tuishan.model.TeamMainModel;
import com.ts.tuishan.net.Api;
import com.ts.tuishan.net.DialogTransformer;
import com.ts.tuishan.net.MyApiSubscriber;
import com.ts.tuishan.net.XApi;
import com.ts.tuishan.ui.fragment.team.InterInvitationFragment;

public class InterInvitationP extends XPresent<InterInvitationFragment> {
    private String TAG = "InterInvitationP";
    @Override
    public void detachV() {
        super.detachV();
    }

    /**
     * 团队
     */
    public void sendRecharge(int page, int status) {
        // The fragment's Context is used for both the network check and the dialog, since the
        // fragment itself is not one.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        // Sends the same request as DirectInvitationP: the page, a fixed 10, the caller's status
        // and an empty string.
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
                        // code 0 is shown and the data passed on. An empty message passes the data
                        // on whatever the code.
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
        // The user id is paired with the fixed "invited,money" argument.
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
                        // Both inner branches call information, so the model is delivered when the
                        // message is empty or the code is 0. A message with a non-zero code ends
                        // here silently, with no toast.
                        if (Kits.Empty.check(model.getMessage()) || model.getCode() == 0) {
                            if (!Kits.Empty.check(model.getMessage())) {
                                getV().information(model);
                            } else {
                                getV().information(model);
                            }
                        }
                        super.onNext(model);
                    }
                });
    }

}
