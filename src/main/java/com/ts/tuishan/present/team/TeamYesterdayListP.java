/*
 * Presenter for TeamYesterdayListActivity that loads paged invited records and an account summary
 * for a given id. sendRecharge calls invited with the page, the fixed values 10 and 1, and the id,
 * and passes accepted responses to sendSuccess. sendInformation requests "invited,money" from
 * userId and passes accepted responses to information. Both methods toast and return when offline,
 * and each subscription ends with the view's lifecycle.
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
import com.ts.tuishan.ui.team.TeamYesterdayListActivity;

public class TeamYesterdayListP extends XPresent<TeamYesterdayListActivity> {
    private String TAG = TeamYesterdayListP.class.getSimpleName();

    @Override
    public void detachV() {
        super.detachV();
    }

    /**
     * One page per call, with 10 and 1 passed as fixed values alongside the page and id.
     */
    public void sendRecharge(int page,String me) {

        // Guards the whole request, so nothing is subscribed and no callback fires without a
        // network.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV()))
            {
                getV().showTs("您的网络异常，请稍后重试");
                return;
            }

        Api.getApiService().invited(page,10,1,me)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<TeamDetailed>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Concatenating "" means a null error message is shown as "null".
                        getV().showTs(error.getMessage()+"");
                    }

                    @Override
                    public void onNext(TeamDetailed data) {
                        // Accepted when the message is empty or the code is 0. For example, code 0
                        // and "ok" toasts "ok" and then delivers. Code 5 and "" delivers without a
                        // toast. Code 5 and "bad" only toasts "bad".
                        if (Kits.Empty.check(data.getMessage()) || (data.getCode() == 0))
                        {
                            if (!Kits.Empty.check(data.getMessage()))
                            {
                                getV().showTs(data.getMessage()+"");
                                getV().sendSuccess(data);
                            }
                            else
                            {
                                getV().sendSuccess(data);
                            }
                        }
                        else
                        {
                            getV().showTs(data.getMessage()+"");

                        }
                        // The base handling runs after the view callbacks for every response.
                        super.onNext(data);
                    }
                });

    }

    public void sendInformation(String me) {

        if (!Kits.NetWork.checkNetworkIfAvailable(getV()))
            {
                getV().showTs("您的网络异常，请稍后重试");
                return;
            }

        // Adds a DialogTransformer from the view; the list request above does not.
        Api.getApiService().userId(me,"invited,money")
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
                        // Both inner paths deliver the data to information. Only a non-zero code
                        // with a non-empty message leaves the view with nothing, not even a toast.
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
                        super.onNext(data);
                    }
                });

    }
}
