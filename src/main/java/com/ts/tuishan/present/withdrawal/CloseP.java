/*
 * Loads one page of withdrawal records of a given class within a date range for CloseFragment.
 * sendBankCards joins the two day strings with '~' into a single range argument and calls
 * withdrawalType with a page size of 10. It wraps the request in a DialogTransformer built from
 * the fragment's context instead of a lifecycle binding. Replies go to showTs, sendSuccess, or
 * both.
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
import com.ts.tuishan.ui.fragment.withdrawal.CloseFragment;

public class CloseP extends XPresent<CloseFragment> {

    public void sendBankCards(int page,int dataClass, String time_accurate_to_day, String time_accurate_to_day1) {
        // Fragments pass getContext() to the network check rather than passing themselves.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        // With start "A" and end "B", the range sent is "A~B". A null argument becomes the text
        // "null" through string concatenation.
        Api.getApiService().withdrawalType(page, 10,dataClass,time_accurate_to_day + "~" + time_accurate_to_day1)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(new DialogTransformer(getV().getContext()).transformer())
                .subscribe(new MyApiSubscriber<WithdrawalModel>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().showTs(""+e.getMessage());
                    }
                    @Override
                    public void onNext(WithdrawalModel s) {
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
