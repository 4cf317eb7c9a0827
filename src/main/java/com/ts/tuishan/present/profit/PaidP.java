/*
 * Fetches one page of profit orders for PaidFragment, filtered by status and a key string, and
 * passes the response to the fragment. The method checks the network, then sends the orders
 * request through the API, scheduler and lifecycle transformers. It routes the reply to showTs,
 * sendSuccess or both, depending on the reply's code and message.
 */
package com.ts.tuishan.present.profit;

import com.ts.kit.Kits;
import com.ts.mvp.XPresent;
import com.ts.net.NetError;
import com.ts.tuishan.model.ProfitOrder;
import com.ts.tuishan.net.Api;
import com.ts.tuishan.net.MyApiSubscriber;
import com.ts.tuishan.net.XApi;
import com.ts.tuishan.ui.fragment.profit.PaidFragment;

public class PaidP extends XPresent<PaidFragment> {
    public void sendBankCards(int page, int status,String key)
    {
        if(!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())){
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        // Ten orders per page. key fills the fourth argument and the fifth is left empty;
        // ProfitSearchP fills that fifth slot with its end value.
        Api.getApiService()
                .orders(page,10,status,key,"")
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<ProfitOrder>()
                {
                    @Override
                    protected void onFail(NetError error)
                    {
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
                        // A message with a non-zero code is only shown. Code 0 with a message is
                        // shown and delivered. With no message the order list is delivered
                        // whatever the code.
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
