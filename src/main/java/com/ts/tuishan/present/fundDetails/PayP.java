/*
 * Loads one page of bill records of a given type for PayFragment, using the same request and
 * filters as the income screen. bills checks connectivity first. The result runs through the API
 * transformer, the scheduler and the fragment lifecycle binding before it reaches the subscriber.
 * The subscriber either toasts a server message or passes the model to the view.
 */
package com.ts.tuishan.present.fundDetails;

import com.ts.kit.Kits;
import com.ts.mvp.XPresent;
import com.ts.net.NetError;
import com.ts.tuishan.model.FundListModel;
import com.ts.tuishan.net.Api;
import com.ts.tuishan.net.MyApiSubscriber;
import com.ts.tuishan.net.XApi;
import com.ts.tuishan.ui.fragment.fundDetails.PayFragment;

public class PayP extends XPresent<PayFragment> {

    private String TAG = "PayP";

    @Override
    public void detachV() {
        super.detachV();
    }
    /**
     * Pages hold 10 records, set by the literal below. type picks which bills the server returns,
     * and the two date strings narrow the range.
     */
    public void bills(int page, int type, String dateMonth, String dateTime) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Api.getApiService().billsType(page,10, type,dateMonth,dateTime)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<FundListModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(final FundListModel terminalBusiness) {
                        // The view receives data unless the reply has both a message and a nonzero
                        // code. In that case the message alone is toasted. A reply with an empty
                        // message is delivered whatever its code.
                        if (!Kits.Empty.check(terminalBusiness.getMessage()) && terminalBusiness.getCode() != 0) {
                            if (!Kits.Empty.check(terminalBusiness.getMessage())) {
                                getV().showTs(terminalBusiness.getMessage());
                            } else {
                                getV().showTs(terminalBusiness.getMessage());
                            }
                        } else {
                            if (!Kits.Empty.check(terminalBusiness.getMessage())) {
                                getV().showTs(terminalBusiness.getMessage());
                                getV().sendSuccess(terminalBusiness);
                            } else {
                                getV().sendSuccess(terminalBusiness);
                            }
                        }
                        // MyApiSubscriber's onNext still runs after the view callbacks, on every
                        // branch.
                        super.onNext(terminalBusiness);
                    }
                });
    }
}
