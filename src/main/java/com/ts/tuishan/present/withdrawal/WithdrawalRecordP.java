/*
 * Asks the server for withdrawal state data for WithdrawalRecordActivity. withdrawalStates takes
 * no arguments and checks connectivity using the activity as the context. It then runs the
 * withdrawalStates endpoint through the API transformer, the scheduler, a DialogTransformer and
 * the activity's lifecycle binding. The subscriber shows any server message and passes the
 * WithdrawalModel to sendSuccess, unless a message arrives with a nonzero code.
 */
package com.ts.tuishan.present.withdrawal;

import com.ts.kit.Kits;
import com.ts.mvp.XPresent;
import com.ts.net.NetError;
import com.ts.tuishan.model.WithdrawalModel;
import com.ts.tuishan.net.Api;
import com.ts.tuishan.net.DialogTransformer;
import com.ts.tuishan.net.MyApiSubscriber;
import com.ts.tuishan.net.XApi;
import com.ts.tuishan.ui.withdrawal.WithdrawalRecordActivity;

public class WithdrawalRecordP extends XPresent<WithdrawalRecordActivity> {
    private String TAG="WithdrawalRecordP";


    public WithdrawalRecordP() {
    }


    @Override
    public void detachV() {
        super.detachV();
    }

    public void withdrawalStates() {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Api.getApiService().withdrawalStates()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(new DialogTransformer(getV()).transformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<WithdrawalModel>() {
                    @Override
                    protected void onFail(NetError e) {
                        // Unlike the other presenters, this passes the message as is, so a null
                        // message reaches showTs as null rather than as the text "null".
                        getV().showTs(e.getMessage());
                    }
                    @Override
                    public void onNext(WithdrawalModel s) {
                        if(!Kits.Empty.check(s.getMessage())&&s.getCode()!=0){
                            getV().showTs(s.getMessage());
                        }else if(!Kits.Empty.check(s.getMessage())){
                            getV().showTs(s.getMessage());
                            (getV()).sendSuccess(s);
                        }else {
                            (getV()).sendSuccess(s);
                        }
                        super.onNext(s);
                    }
                });
    }

}
