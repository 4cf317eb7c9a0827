/*
 * Loads one page of bill records of a given type for IncomeFragment and reports the result to it.
 * bills checks connectivity, then builds the request. The result runs through the shared API
 * transformer, the scheduler and the fragment's lifecycle binding, so the subscription ends with
 * the fragment. Results come in through onNext and errors through onFail.
 */
package com.ts.tuishan.present.fundDetails;

import com.ts.kit.Kits;
import com.ts.mvp.XPresent;
import com.ts.net.NetError;
import com.ts.tuishan.model.FundListModel;
import com.ts.tuishan.net.Api;
import com.ts.tuishan.net.MyApiSubscriber;
import com.ts.tuishan.net.XApi;
import com.ts.tuishan.ui.fragment.fundDetails.IncomeFragment;

public class IncomeP extends XPresent<IncomeFragment> {
    private String TAG = "IncomeP";

    @Override
    public void detachV() {
        super.detachV();
    }

    /**
     * page is passed on unchanged. The page size is fixed at 10 by the literal in the call, and
     * type, dateMonth and dateTime act as server-side filters.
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
                        // A non-empty message with a nonzero code is treated as a server error:
                        // only the message is shown and the view gets no data. Otherwise the model
                        // is delivered. For example, code 0 with message text shows the text and
                        // still calls sendSuccess.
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
                        // Hands the item to MyApiSubscriber's own onNext after the view has been
                        // updated.
                        super.onNext(terminalBusiness);
                    }
                });
    }
}
