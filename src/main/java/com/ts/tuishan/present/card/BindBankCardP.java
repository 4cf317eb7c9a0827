/*
 * Posts a bank-card binding request and loads the user's certification record for
 * BindBankCardActivity. Both methods check connectivity first. Each then sends its request through
 * the XApi transformers, a DialogTransformer and the view's bindToLifecycle, and lets a
 * MyApiSubscriber route the reply to onFail or onNext, which report back only through view
 * callbacks.
 */
package com.ts.tuishan.present.card;

import com.ts.kit.Kits;
import com.ts.mvp.XPresent;
import com.ts.net.NetError;
import com.ts.tuishan.model.BindingCardModel;
import com.ts.tuishan.model.CertUserModel;
import com.ts.tuishan.net.Api;
import com.ts.tuishan.net.DialogTransformer;
import com.ts.tuishan.net.MyApiSubscriber;
import com.ts.tuishan.net.XApi;
import com.ts.tuishan.ui.card.BindBankCardActivity;

import java.util.HashMap;

public class BindBankCardP extends XPresent<BindBankCardActivity> {
    private String TAG="BindBankCardP";

    @Override
    public void detachV() {
        super.detachV();
    }

    /**
     * When the connectivity check fails, nothing is sent and neither subscriber callback runs.
     */
    public void sendBinding(String acctPan, String subBranch, String phone, String acctName, String certId, boolean isDefault) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();

        map.put("acct_pan",acctPan);
        map.put("sub_branch", subBranch);
        map.put("phone",phone);
        map.put("acct_name", acctName);
        map.put("cert_id", certId);
        // The boolean becomes a numeric flag: true sends 1, false sends 2.
        map.put("is_default", !isDefault? 2 :1);
        Api.getApiService().binding(map).compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(new DialogTransformer(getV()).transformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<BindingCardModel>() {
                    @Override
                    protected void onFail(NetError e) {
                        // A null error or a null message both fall back to the generic
                        // network-error text; otherwise the server's message is shown as is.
                        if (e==null){

                            getV().showTs("您的网络异常，请稍后重试");
                            return;
                        }
                        if (e.getMessage()==null){
                            getV().showTs("您的网络异常，请稍后重试");
                            return;
                        }
                           getV().showTs(""+e.getMessage());
                    }

                    @Override
                    public void onNext(BindingCardModel borrowModel) {
                        // Status "2" counts as a refusal and only its message is shown; any other
                        // status calls result(). The superclass onNext runs afterwards in both
                        // cases.
                        if (borrowModel.getStatus().equals("2")){
                            getV().showTs(""+borrowModel.getMsg());
                        }else {
                            getV().result();
                        }
                        super.onNext(borrowModel);
                    }
                });
    }

    /**
     * Loads the certification record with no parameters, guarded by the same connectivity check.
     */
    public void certUser() {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Api.getApiService().certUser().compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(new DialogTransformer(getV()).transformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<CertUserModel>() {
                    @Override
                    protected void onFail(NetError e) {
                    }
                    @Override
                    public void onNext(CertUserModel model) {
                        // The model reaches certUser only when the message is empty or the code is
                        // 0; message "x" with code 3, for example, is dropped without any
                        // feedback.
                        if (Kits.Empty.check(model.getMessage())||model.getCode() ==0) {
                            if (!Kits.Empty.check(model.getMessage())) {
                                getV().certUser(model);
                            } else {
                                getV().certUser(model);
                            }
                        }
                        super.onNext(model);
                    }
                });
    }
}
