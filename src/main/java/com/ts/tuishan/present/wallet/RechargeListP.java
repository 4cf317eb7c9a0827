/*
 * Requests a page of recharge records for RechargeListActivity and feeds the RechargeListModel
 * back to it. sendRecharge gates on connectivity and asks the recharge endpoint for that page with
 * a size of 10. It runs the reply through the API transformer, the scheduler and the lifecycle
 * binding, then subscribes with a MyApiSubscriber that shows server messages and forwards usable
 * results to sendSuccess.
 */
package com.ts.tuishan.present.wallet;

import com.ts.kit.Kits;
import com.ts.mvp.XPresent;
import com.ts.net.NetError;
import com.ts.tuishan.model.RechargeListModel;
import com.ts.tuishan.net.Api;
import com.ts.tuishan.net.MyApiSubscriber;
import com.ts.tuishan.net.XApi;
import com.ts.tuishan.ui.wallet.RechargeListActivity;

import java.util.HashMap;

public class RechargeListP extends XPresent<RechargeListActivity> {
    private String TAG="RechargeListP";


    public RechargeListP() {
    }


    @Override
    public void detachV() {
        super.detachV();
    }

    public void sendRecharge(int page) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // Example: sendRecharge(3) calls recharge(3, 10); the page argument is passed through
        // unchanged.
        Api.getApiService().recharge(page,10)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<RechargeListModel>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().showTs(""+e.getMessage());
                    }
                    @Override
                    public void onNext(RechargeListModel s) {
                        // When the message is non-empty, the code decides the outcome: nonzero
                        // shows it only, while 0 shows it and still calls sendSuccess.
                        if(!Kits.Empty.check(s.getMessage())&&s.getCode()!=0){
                            getV().showTs(""+s.getMessage());
                        }else if(!Kits.Empty.check(s.getMessage())){
                            getV().showTs(""+s.getMessage());
                            (getV()).sendSuccess(s);
                        }else {
                            (getV()).sendSuccess(s);
                        }
                        // The base subscriber's onNext runs only after the view has been updated.
                        super.onNext(s);
                    }
                });
    }

}
