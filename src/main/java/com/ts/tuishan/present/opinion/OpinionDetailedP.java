/*
 * Fetches the log entries of one item for an OpinionDetailedActivity. getLogs checks connectivity,
 * then runs the getLogs request through the API, scheduler and dialog transformers and the
 * activity's lifecycle binding. Failures are shown as toasts, and accepted OpinionDetailed replies
 * are passed to sendSuccess.
 */
package com.ts.tuishan.present.opinion;

import com.ts.kit.Kits;
import com.ts.mvp.XPresent;
import com.ts.net.NetError;
import com.ts.tuishan.model.OpinionDetailed;
import com.ts.tuishan.net.Api;
import com.ts.tuishan.net.DialogTransformer;
import com.ts.tuishan.net.MyApiSubscriber;
import com.ts.tuishan.net.XApi;
import com.ts.tuishan.ui.opinion.OpinionDetailedActivity;

public class OpinionDetailedP extends XPresent<OpinionDetailedActivity> {


    //定义一个全局的string
    private String TAG = "OpinionDetailedP";

    @Override
    public void detachV() {
        super.detachV();
    }

    public void getLogs(String feedBackId){
        // The activity is itself a Context, so it is passed directly instead of through
        // getContext().
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())){
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Api.getApiService()
                .getLogs(feedBackId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(new DialogTransformer(getV()).transformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<OpinionDetailed>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The message is concatenated with an empty string so the toast receives a
                        // String even when getMessage() returns null.
                        getV().showTs(error.getMessage()+"");
                    }

                    @Override
                    public void onNext(OpinionDetailed loginModel) {
                        // A reply is accepted when its message is empty or its code is 0. Any
                        // message on an accepted reply is toasted first; a rejected reply only
                        // shows its message.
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
