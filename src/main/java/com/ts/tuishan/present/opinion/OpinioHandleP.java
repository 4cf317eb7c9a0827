/*
 * Drives an OpinionHandleFragment through two calls: fetching a page of items with shareinfo, and
 * updating one item by id with feedbackId. Both calls check the network first, then chain the API
 * and scheduler transformers and the fragment's lifecycle binding before subscribing. Only
 * feedbackId also composes a DialogTransformer. Each subscriber applies the same rule: failures
 * become toasts, and replies with an empty message or code 0 are forwarded to one of the
 * fragment's two sendSuccess overloads.
 */
package com.ts.tuishan.present.opinion;

import com.ts.kit.Kits;
import com.ts.mvp.XPresent;
import com.ts.net.NetError;
import com.ts.tuishan.model.OpininoClose;
import com.ts.tuishan.model.OpinionList;
import com.ts.tuishan.net.Api;
import com.ts.tuishan.net.DialogTransformer;
import com.ts.tuishan.net.MyApiSubscriber;
import com.ts.tuishan.net.XApi;
import com.ts.tuishan.ui.fragment.opinion.OpinionHandleFragment;

import java.util.HashMap;

public class OpinioHandleP extends XPresent<OpinionHandleFragment> {


    /**
     * Requests the page numbered page for stateId. The second argument is fixed at 10 on every
     * call, so callers can vary only the page and the state.
     */
    public void sendBankCards(int page, String stateId){
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())){
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Api.getApiService()
                .shareinfo(page,10,stateId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<OpinionList>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A null error still produces a generic toast instead of dereferencing it.
                        if (error==null){
                            getV().showTs("网络异常");
                        }else {
                            getV().showTs(error.getMessage()+"");
                        }
                    }

                    @Override
                    public void onNext(OpinionList loginModel) {
                        // Accepted when the message is empty or the code is 0. A non-empty message
                        // is toasted before sendSuccess, so code 0 with "ok" both toasts and
                        // delivers. Code 2 with "bad" only toasts.
                        if (Kits.Empty.check(loginModel.getMessage())||loginModel.getCode()==0){
                            if (!Kits.Empty.check(loginModel.getMessage())){
                                getV().showTs(loginModel.getMessage()+"");
                                getV().sendSuccess(loginModel);
                            }else {
                                getV().sendSuccess(loginModel);
                            }
                        }else {
                            getV().showTs(loginModel.getMessage()+"");
                        }
                        super.onNext(loginModel);
                    }
                });
    }

    /**
     * Sends id as the path argument with a one-entry body map whose "status" is the integer 3. The
     * answer is an OpininoClose, not a list.
     */
    public void feedbackId(String id){
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())){
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        HashMap<String,Object> param=new HashMap<>();
        param.put("status",3);
        Api.getApiService()
                .feedbackId(id,param)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(new DialogTransformer(getV().getContext()).transformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<OpininoClose>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (error==null){
                            getV().showTs("网络异常");
                        }else {
                            getV().showTs(error.getMessage()+"");
                        }
                    }

                    @Override
                    public void onNext(OpininoClose loginModel) {
                        // Same acceptance rule as the list load; an accepted OpininoClose goes to
                        // the sendSuccess overload that takes it.
                        if (Kits.Empty.check(loginModel.getMessage())||loginModel.getCode()==0){
                            if (!Kits.Empty.check(loginModel.getMessage())){
                                getV().showTs(loginModel.getMessage()+"");
                                getV().sendSuccess(loginModel);
                            }else {
                                getV().sendSuccess(loginModel);
                            }
                        }else {
                            getV().showTs(loginModel.getMessage()+"");
                        }
                        super.onNext(loginModel);
                    }
                });
    }
}
