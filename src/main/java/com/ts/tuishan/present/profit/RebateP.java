/*
 * Requests a page of profit orders for RebateFragment by status and key, using the same
 * ten-per-page orders call and reply handling as the other profit presenters. Failures, and
 * non-zero codes that carry a message, end at a toast. Other replies reach the fragment's
 * sendSuccess, after which MyApiSubscriber's own onNext runs.
 */
package com.ts.tuishan.present.profit;

import com.ts.kit.Kits;
import com.ts.mvp.XPresent;
import com.ts.net.NetError;
import com.ts.tuishan.model.ProfitOrder;
import com.ts.tuishan.net.Api;
import com.ts.tuishan.net.MyApiSubscriber;
import com.ts.tuishan.net.XApi;
import com.ts.tuishan.ui.fragment.profit.RebateFragment;

public class RebateP extends XPresent<RebateFragment> {
    public void sendBankCards(int page,int status,String key)
    {
        if(!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())){
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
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
                        // onFail only toasts, so the fragment gets no sendSuccess call when the
                        // request fails.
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
                        // The non-zero-code branch is taken only when a message exists. A non-zero
                        // code with an empty message falls through to the else and is delivered.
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
                        // Runs for every reply, after the view calls above.
                        super.onNext(left);
                    }
                });
    }
}
