/*
 * Sends a card-based identity check and turns the server's answer into a numeric result for
 * CardVerificationActivity. certUser first checks connectivity, then posts the card number, phone,
 * name and ID number. The reply passes through the API, scheduler, dialog and lifecycle
 * transformers before the subscriber reports back through result or showTs.
 */
package com.ts.tuishan.present.security;

import com.ts.kit.Kits;
import com.ts.mvp.XPresent;
import com.ts.net.NetError;
import com.ts.tuishan.model.CaptChasModel;
import com.ts.tuishan.net.Api;
import com.ts.tuishan.net.DialogTransformer;
import com.ts.tuishan.net.MyApiSubscriber;
import com.ts.tuishan.net.XApi;
import com.ts.tuishan.ui.security.CardVerificationActivity;

import java.util.HashMap;

public class CardVerificationP extends XPresent<CardVerificationActivity> {
    private String TAG = "CardVerificationP";

    @Override
    public void detachV() {
        super.detachV();

    }

    /**
     * The keys sent are cert_name, acct_pan (the bc_code argument), cert_id and phone. With no
     * network the view gets a toast and nothing is sent.
     */
    public void certUser(String bc_code, String phone, String cert_name, String cert_id) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("cert_name", cert_name);
        params.put("acct_pan", bc_code);
        params.put("cert_id", cert_id);
        params.put("phone", phone);
        Api.getApiService()
                .cretUser(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(new DialogTransformer(getV()).transformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<CaptChasModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A null error or a null message gives the network toast. Any other
                        // failure is passed on as result code 1 with its message, the same code
                        // that a status of "2" produces.
                        if (error == null){
                            getV().showTs("您的网络异常，请稍后重试");
                        }else if (error.getMessage() == null){
                            getV().showTs("您的网络异常，请稍后重试");
                        }else {
                            getV().result(1,""+error.getMessage());
                        }
                    }

                    @Override
                    public void onNext(CaptChasModel captChasModel) {
                        // Status "2" maps to code 1 and every other status maps to 0, so a status
                        // of "1" gives result(0, msg).
                        if (captChasModel.getStatus().equals("2")){
                            getV().result(1,captChasModel.getMsg());
                        }else {
                            getV().result(0,captChasModel.getMsg());
                        }
                        super.onNext(captChasModel);
                    }
                });
    }

}
