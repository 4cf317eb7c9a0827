/*
 * Loads one page of items for an OpinionCloseFragment and hands it back to the fragment.
 * sendBankCards checks connectivity first, then runs the shareinfo request through the API and
 * scheduler transformers and the fragment's lifecycle binding. The subscriber turns transport
 * failures and rejected replies into toasts and passes accepted lists to sendSuccess.
 */
package com.ts.tuishan.present.opinion;

import com.ts.kit.Kits;
import com.ts.mvp.XPresent;
import com.ts.net.NetError;
import com.ts.tuishan.model.OpinionList;
import com.ts.tuishan.net.Api;
import com.ts.tuishan.net.MyApiSubscriber;
import com.ts.tuishan.net.XApi;
import com.ts.tuishan.ui.fragment.opinion.OpinionCloseFragment;

public class OpinioCloseP extends XPresent<OpinionCloseFragment> {


    public void sendBankCards(int page, String stateId){
        // A fragment is not itself a Context, so the check uses its getContext(); when there is no
        // network, no request is made.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())){
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        // page and stateId are forwarded unchanged, and the middle argument is always the literal
        // 10.
        Api.getApiService()
                .shareinfo(page,10,stateId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<OpinionList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (error==null){
                            getV().showTs("网络异常");
                        }else {
                            getV().showTs(error.getMessage()+"");
                        }
                    }

                    @Override
                    public void onNext(OpinionList loginModel) {
                        // A reply is accepted when its message is empty or its code is 0. For
                        // example, code 1 with message "x" only toasts "x", while code 1 with an
                        // empty message still reaches sendSuccess.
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
