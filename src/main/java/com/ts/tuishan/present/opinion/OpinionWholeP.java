/*
 * Drives an OpinionWholeFragment with the same two calls as the handle presenter: shareinfo loads
 * a page of items, and feedbackId updates one item by id. Each call checks the network, then
 * chains the API and scheduler transformers and the fragment's lifecycle binding; only feedbackId
 * adds a DialogTransformer. Both subscribers toast failures. Replies with an empty message or code
 * 0 are forwarded to the matching sendSuccess overload, and other replies only show their message.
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
import com.ts.tuishan.ui.fragment.opinion.OpinionWholeFragment;

import java.util.HashMap;

public class OpinionWholeP extends XPresent<OpinionWholeFragment> {


    /**
     * page and stateId are passed through, with the literal 10 fixed as the middle argument. No
     * dialog is composed for this load.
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
                        // Guards against a null error by falling back to a generic toast.
                        if (error==null){
                            getV().showTs("网络异常");
                        }else {
                            getV().showTs(error.getMessage()+"");
                        }
                    }

                    @Override
                    public void onNext(OpinionList loginModel) {
                        // Acceptance rule: an empty message or code 0. For example, code 0 with
                        // "done" toasts "done" and then delivers, code 3 with "denied" only
                        // toasts, and code 3 with no message still delivers.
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
     * Posts the given id with a body map holding only "status" set to the integer 3, and expects
     * an OpininoClose back.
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
                        // Same rule as the page load; an accepted reply reaches the OpininoClose
                        // overload of sendSuccess, and the base subscriber's onNext runs on every
                        // branch.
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
