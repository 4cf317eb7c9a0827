/*
 * Fetches paged withdrawal records for CompleteFragment, filtered by dataClass and a day range.
 * The request is gated on connectivity, sent via withdrawalType with 10 per page, and bound to the
 * fragment's lifecycle after the scheduler. Its WithdrawalModel result is reported through showTs,
 * delivered to sendSuccess, or both, according to the message and code.
 */
package com.ts.tuishan.present.withdrawal;

import com.ts.kit.Kits;
import com.ts.mvp.XPresent;
import com.ts.net.NetError;
import com.ts.tuishan.model.WithdrawalModel;
import com.ts.tuishan.net.Api;
import com.ts.tuishan.net.MyApiSubscriber;
import com.ts.tuishan.net.XApi;
import com.ts.tuishan.ui.fragment.withdrawal.CompleteFragment;

public class CompleteP extends XPresent<CompleteFragment> {

    public void sendBankCards(int page,int dataClass, String time_accurate_to_day, String time_accurate_to_day1) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Api.getApiService().withdrawalType(page, 10,dataClass,time_accurate_to_day + "~" + time_accurate_to_day1)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((CompleteFragment)getV()).bindToLifecycle())
                .subscribe(new MyApiSubscriber<WithdrawalModel>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().showTs(""+e.getMessage());
                    }
                    @Override
                    public void onNext(WithdrawalModel s) {
                        // An empty message sends the model to sendSuccess even when the code is
                        // nonzero.
                        if(!Kits.Empty.check(s.getMessage())&&s.getCode()!=0){
                            getV().showTs(""+s.getMessage());
                        }else if(!Kits.Empty.check(s.getMessage())){
                            getV().showTs(""+s.getMessage());
                            (getV()).sendSuccess(s);
                        }else {
                            (getV()).sendSuccess(s);
                        }
                        super.onNext(s);
                    }
                });
    }

}
