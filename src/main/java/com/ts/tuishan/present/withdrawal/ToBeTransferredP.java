/*
 * Retrieves paged withdrawal records for ToBeTransferredFragment, narrowed by dataClass and a day
 * range. After a connectivity check, withdrawalType is called with a page size of 10 and a
 * start~end range string, and the stream is bound to the fragment's lifecycle. The MyApiSubscriber
 * reports messages through showTs and forwards the WithdrawalModel to sendSuccess when the reply
 * allows it.
 */
package com.ts.tuishan.present.withdrawal;

import com.ts.kit.Kits;
import com.ts.mvp.XPresent;
import com.ts.net.NetError;
import com.ts.tuishan.model.WithdrawalModel;
import com.ts.tuishan.net.Api;
import com.ts.tuishan.net.MyApiSubscriber;
import com.ts.tuishan.net.XApi;
import com.ts.tuishan.ui.fragment.withdrawal.ToBeTransferredFragment;

public class ToBeTransferredP extends XPresent<ToBeTransferredFragment> {

    public void sendBankCards(int page,int dataClass, String time_accurate_to_day, String time_accurate_to_day1) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Api.getApiService().withdrawalType(page, 10,dataClass,time_accurate_to_day + "~" + time_accurate_to_day1)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((ToBeTransferredFragment)getV()).bindToLifecycle())
                .subscribe(new MyApiSubscriber<WithdrawalModel>() {
                    @Override
                    protected void onFail(NetError e) {
                        // Concatenating with "" turns a null message into the text "null".
                        getV().showTs(""+e.getMessage());
                    }
                    @Override
                    public void onNext(WithdrawalModel s) {
                        // Only a non-empty message paired with a nonzero code withholds the model
                        // from sendSuccess.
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
