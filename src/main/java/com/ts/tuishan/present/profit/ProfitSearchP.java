/*
 * Fetches one page of profit orders for ProfitSearchActivity, filtered by status and a
 * start-to-end range. It runs the same orders request and response handling as the profit fragment
 * presenters. It differs only in the two range arguments and in what it passes to the connectivity
 * check.
 */
package com.ts.tuishan.present.profit;

import com.ts.kit.Kits;
import com.ts.mvp.XPresent;
import com.ts.net.NetError;
import com.ts.tuishan.model.ProfitOrder;
import com.ts.tuishan.net.Api;
import com.ts.tuishan.net.MyApiSubscriber;
import com.ts.tuishan.net.XApi;
import com.ts.tuishan.ui.profit.ProfitSearchActivity;

public class ProfitSearchP extends XPresent<ProfitSearchActivity> {
    public void sendBankCards(int page, int status, String start, String end)
    {

        // The activity itself is passed to the network check, where the fragment presenters pass
        // getV().getContext().
        if(!Kits.NetWork.checkNetworkIfAvailable(getV())){
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        // start and end are forwarded as the fourth and fifth orders arguments, with the page size
        // fixed at 10.
        Api.getApiService()
                .orders(page,10,status,start,end)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<ProfitOrder>()
                {
                    @Override
                    protected void onFail(NetError error)
                    {
                        // A null error shows a fixed text; a non-null error with a null message
                        // shows the text null, because of the string concatenation.
                        if(error==null)
                        {
                            getV().showTs("网络异常");
                        }else
                        {
                            getV().showTs(""+error.getMessage());
                        }
                    }

                    @Override
                    public void onNext(ProfitOrder left)
                    {
                        if(!Kits.Empty.check(left.getMessage())&&left.getCode()!=0)
                        {
                            getV().showTs(""+left.getMessage());
                        }else
                        {
                            if(!Kits.Empty.check(left.getMessage()))
                            {
                                getV().showTs(""+left.getMessage());
                                getV().sendSuccess(left);
                            }else
                            {
                                getV().sendSuccess(left);
                            }
                        }

                        super.onNext(left);
                    }
                });
    }
}
