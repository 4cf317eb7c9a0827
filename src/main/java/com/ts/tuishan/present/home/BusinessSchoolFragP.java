/*
 * Loads the business-school category list for BusinessSchoolFragment from a second API base URL.
 * schoolCategory checks connectivity, then sends the request through Api1 with
 * ConfigUtil.sCurrentBaseUrl1. A DialogTransformer sits in the chain, and the lifecycle binding
 * comes last. The subscriber toasts server messages and passes successful models to the view.
 */
package com.ts.tuishan.present.home;

import com.ts.kit.Kits;
import com.ts.mvp.XPresent;
import com.ts.net.NetError;
import com.ts.tuishan.model.BusinessSchoolModel;
import com.ts.tuishan.net.Api1;
import com.ts.tuishan.net.DialogTransformer;
import com.ts.tuishan.net.MyApiSubscriber;
import com.ts.tuishan.net.XApi;
import com.ts.tuishan.ui.fragment.BusinessSchoolFragment;
import com.ts.tuishan.util.ConfigUtil;

public class BusinessSchoolFragP  extends XPresent<BusinessSchoolFragment> {
    /**
     * No parameters: the whole category list is requested in one call, without paging.
     */
    public void schoolCategory() {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        // sCurrentBaseUrl1 is read when the call is made, so a change to it affects the next call,
        // not one already in flight.
        Api1.getApiService(ConfigUtil.sCurrentBaseUrl1).schoolCategory()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(new DialogTransformer(getV().getContext()).transformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<BusinessSchoolModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A null error falls back to a fixed network text. The "" + concatenation
                        // turns a null message into the word null rather than throwing.
                        if (error != null) {
                            getV().showTs("" + error.getMessage());
                        } else {
                            getV().showTs("网络异常");
                        }
                    }

                    @Override
                    public void onNext(final BusinessSchoolModel terminalBusiness) {
                        // Toast only when there is a message and the code is nonzero. Otherwise
                        // sendSuccess runs, with any message toasted first.
                        if (!Kits.Empty.check(terminalBusiness.getMessage()) && terminalBusiness.getCode() != 0) {
                            if (!Kits.Empty.check(terminalBusiness.getMessage())) {
                                getV().showTs("" + terminalBusiness.getMessage());
                            } else {
                                getV().showTs("" + terminalBusiness.getMessage());
                            }
                        } else {
                            if (!Kits.Empty.check(terminalBusiness.getMessage())) {
                                getV().showTs("" + terminalBusiness.getMessage());
                                getV().sendSuccess(terminalBusiness);
                            } else {
                                getV().sendSuccess(terminalBusiness);
                            }
                        }
                        // The base subscriber's onNext runs last, after the view callbacks.
                        super.onNext(terminalBusiness);
                    }
                });
    }
}
