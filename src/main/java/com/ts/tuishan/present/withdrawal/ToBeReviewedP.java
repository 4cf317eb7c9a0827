/*
 * Serves ToBeReviewedFragment with two requests: sendBankCards pages through withdrawal records of
 * a class over a day range, and withdrawClose submits a close operation for one withdrawal id.
 * Both check connectivity first and route the reply through the same pattern, with showTs for
 * server messages and sendSuccess for usable results. The list call is lifecycle-bound, while the
 * close call also passes through a DialogTransformer. The two calls share no state, so they can be
 * issued in any order.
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
import com.ts.tuishan.ui.fragment.withdrawal.ToBeReviewedFragment;

import java.util.HashMap;

public class ToBeReviewedP extends XPresent<ToBeReviewedFragment> {

    public void sendBankCards(int page,int dataClass, String time_accurate_to_day, String time_accurate_to_day1) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        // The day strings are joined as start~end, so "A" and "B" become "A~B".
        Api.getApiService().withdrawalType(page, 10,dataClass,time_accurate_to_day + "~" + time_accurate_to_day1)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((ToBeReviewedFragment)getV()).bindToLifecycle())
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
    /**
     * withdrawalId must be a decimal integer string; otherwise Integer.parseInt throws
     * NumberFormatException after the network check and before any request is sent.
     */
    public void withdrawClose(String withdrawalId) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        HashMap<String,Object> map=new HashMap<>();
        // The id is sent as a one-element int array, so "42" becomes withdrawalIds [42]. It goes
        // alongside fixed status 1, operate 2 and a fixed remark.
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
                        // A null error falls back to the generic network message instead of
                        // dereferencing e.
                        if(e==null){
                            getV().showTs("网络异常");
                        }else {
                            getV().showTs(""+e.getMessage());
                        }
                    }
                    @Override
                    public void onNext(NetstarsModel s) {
                        // The branching matches the list reply, but sendSuccess here receives a
                        // NetstarsModel.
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
