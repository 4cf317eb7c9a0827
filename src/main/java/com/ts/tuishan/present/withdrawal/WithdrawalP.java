/*
 * Backs WholeFragment with two network actions: sendBankCards loads a page of withdrawal records
 * in a day range, and withdrawClose asks the server to close one withdrawal. Each starts with a
 * connectivity check, composes the API transformer and scheduler, and binds to the fragment's
 * lifecycle. Each then hands the reply to a MyApiSubscriber that shows messages via showTs and
 * passes results to the fragment's sendSuccess overloads. Unlike the other withdrawal presenters'
 * list calls, this one takes no dataClass and uses the withdrawal endpoint instead of
 * withdrawalType.
 */
package com.ts.tuishan.present.withdrawal;

import com.ts.kit.Kits;
import com.ts.mvp.XPresent;
import com.ts.net.NetError;
import com.ts.tuishan.model.NetstarsModel;
import com.ts.tuishan.model.WithdrawalModel;
import com.ts.tuishan.net.Api;
import com.ts.tuishan.net.DialogTransformer;
import com.ts.tuishan.net.MyApiSubscriber;
import com.ts.tuishan.net.XApi;
import com.ts.tuishan.ui.fragment.withdrawal.WholeFragment;

import java.util.HashMap;

public class WithdrawalP extends XPresent<WholeFragment> {

    public WithdrawalP() {
    }


    public void sendBankCards(int page, String time_accurate_to_day, String time_accurate_to_day1) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        // For start "A" and end "B", page 1 requests withdrawal(1, 10, "A~B").
        Api.getApiService().withdrawal(page, 10,time_accurate_to_day + "~" + time_accurate_to_day1)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((WholeFragment)getV()).bindToLifecycle())
                .subscribe(new MyApiSubscriber<WithdrawalModel>() {
                    @Override
                    protected void onFail(NetError e) {
                        // Guarding e against null keeps onFail from throwing while it reports the
                        // failure.
                        if(e==null){
                            getV().showTs("网络异常");
                        }else {
                            getV().showTs(""+e.getMessage());
                        }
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
    /**
     * The id string must parse as an int. A non-numeric value makes Integer.parseInt throw after
     * the network check but before the request is made.
     */
    public void withdrawClose(String withdrawalId) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        // Builds the close request body: the id wrapped in a one-element int array, fixed status 1
        // and operate 2, and a fixed remark text.
        HashMap<String,Object> map=new HashMap<>();
        map.put("withdrawalIds",new int[]{Integer.parseInt(withdrawalId)});
        map.put("status",1);
        map.put("operate",2);
        map.put("remark","关闭订单");
        Api.getApiService().withdrawClose(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(new DialogTransformer(getV().getContext()).transformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<NetstarsModel>() {
                    @Override
                    protected void onFail(NetError e) {
                        if(e==null){
                            getV().showTs("网络异常");
                        }else {
                            getV().showTs(""+e.getMessage());
                        }
                    }
                    @Override
                    public void onNext(NetstarsModel s) {
                        // With code 0 and a message, the fragment both sees the message and
                        // receives the NetstarsModel. With a nonzero code and a message, handling
                        // stops at showing the message.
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
