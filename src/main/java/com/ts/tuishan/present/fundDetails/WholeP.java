/*
 * Loads one page of bill records of every type for WholeFragment, since its request takes no type
 * filter. bills checks connectivity, then chains the API transformer, the scheduler and the
 * lifecycle binding. Results reach the fragment through sendSuccess or a toast.
 */
package com.ts.tuishan.present.fundDetails;

import com.ts.kit.Kits;
import com.ts.mvp.XPresent;
import com.ts.net.NetError;
import com.ts.tuishan.model.FundListModel;
import com.ts.tuishan.net.Api;
import com.ts.tuishan.net.MyApiSubscriber;
import com.ts.tuishan.net.XApi;
import com.ts.tuishan.ui.fragment.fundDetails.WholeFragment;

public class WholeP extends XPresent<WholeFragment> {
    private String TAG = "WholeP";

    @Override
    public void detachV() {
        super.detachV();
    }

    /**
     * The signature has no type argument, unlike the income and pay screens, because the bills
     * endpoint returns all kinds together. Ten records are requested per page.
     */
    public void bills(int page,String dateMonth, String dateTime) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Api.getApiService().bills(page,10,dateMonth,dateTime)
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
                        // Code and message together decide the outcome. For example, code 3 with a
                        // message shows only a toast; code 0, or an empty message, delivers the
                        // model and shows any message first.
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
                        // Passes the item to the base subscriber after the fragment has been
                        // served.
                        super.onNext(terminalBusiness);
                    }
                });
    }
}
