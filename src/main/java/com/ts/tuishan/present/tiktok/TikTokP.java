/*
 * Loads one page of list data for TikTokListActivity and hands the result back to it. sendRecharge
 * checks connectivity, calls the douyin endpoint, and chains the shared API transformer, the
 * scheduler and the activity's lifecycle binding before subscribing. The subscriber then reports a
 * message through showTs, passes the TikTokModel to sendSuccess, or does both.
 */
package com.ts.tuishan.present.tiktok;

import com.ts.kit.Kits;
import com.ts.mvp.XPresent;
import com.ts.net.NetError;
import com.ts.tuishan.model.TikTokModel;
import com.ts.tuishan.net.Api;
import com.ts.tuishan.net.MyApiSubscriber;
import com.ts.tuishan.net.XApi;
import com.ts.tuishan.ui.tiktok.TikTokListActivity;

import java.util.HashMap;

public class TikTokP extends XPresent<TikTokListActivity> {
    private String TAG="TikTokP";


    public TikTokP() {
    }


    @Override
    public void detachV() {
        super.detachV();
    }

    public void sendRecharge(int page) {
        // Without a network the call is skipped, and the view only receives the retry notice.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        Api.getApiService().douyin(page,10)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<TikTokModel>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().showTs(""+e.getMessage());
                    }
                    @Override
                    public void onNext(TikTokModel s) {
                        // A nonzero code with a message shows the message and stops. Code 0 with a
                        // message shows it and also delivers the model. An empty message delivers
                        // the model whatever the code.
                        if(!Kits.Empty.check(s.getMessage())&&s.getCode()!=0){
                            getV().showTs(""+s.getMessage());
                        }else if(!Kits.Empty.check(s.getMessage())){
                            getV().showTs(""+s.getMessage());
                            (getV()).sendSuccess(s);
                        }else {
                            (getV()).sendSuccess(s);
                        }
                        super.onNext(s);
                    }
                });
    }

}
