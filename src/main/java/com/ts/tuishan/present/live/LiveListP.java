/*
 * Presenter for the live replay detail screen. It loads a page of room goods and fetches share
 * info through the Rx API chain of API transformer, scheduler, loading dialog and lifecycle
 * binding. Each method checks the network before requesting, and results go to the activity's
 * sendSuccess overloads. Here shareinfo failures branch further: a null message shows the network
 * toast, error type 401 sends the user to login, and anything else shows the message.
 */
package com.ts.tuishan.present.live;

import com.ts.kit.Kits;
import com.ts.mvp.XPresent;
import com.ts.net.NetError;
import com.ts.tuishan.model.LiveCopyModel;
import com.ts.tuishan.model.LiveDetailed;
import com.ts.tuishan.net.Api;
import com.ts.tuishan.net.DialogTransformer;
import com.ts.tuishan.net.MyApiSubscriber;
import com.ts.tuishan.net.XApi;
import com.ts.tuishan.ui.live.LiveDetailedActivity;

/**
 * <pre>
 *     desc   : 直播回放
 * </pre>
 */
public class LiveListP extends XPresent<LiveDetailedActivity> {
    private String TAG = LiveListP.class.getSimpleName();

    /**
     * V层对象已被回收
     * 表现层开始销毁
     */
    @Override
    public void detachV() {
        super.detachV();
    }

    /**
     * 商品列表
     *
     * @param offset
     */
    public void sendRecharge(int offset, String trim) {
        // Offline calls stop here with a toast, and nothing is subscribed.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        // Each request asks for at most 10 goods starting at the caller's offset.
        Api.getApiService().liveRoomsGoods(trim, offset, 10)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(new DialogTransformer(getV()).transformer())// 显示loading
                .compose(getV().bindToLifecycle())// 页面销毁
                .subscribe(new MyApiSubscriber<LiveDetailed>() {
                    @Override
                    protected void onFail(NetError e) {
                        // The message is shown as is, and a null message turns into the text
                        // "null".
                        getV().showTs(e.getMessage() + "");
                    }

                    @Override
                    public void onNext(LiveDetailed liveDetailed) {
                        // A nonzero code with a message shows only the message. Code 0 with a
                        // message shows it and delivers data. An empty message delivers data
                        // whatever the code. For example, code 2 with message "x" gives a toast
                        // and no sendSuccess.
                        if (!Kits.Empty.check(liveDetailed.getMessage()) && liveDetailed.getCode() != 0) {
                            getV().showTs(liveDetailed.getMessage() + "");
                        } else if (!Kits.Empty.check(liveDetailed.getMessage())) {
                            getV().showTs(liveDetailed.getMessage() + "");
                            getV().sendSuccess(liveDetailed);
                        } else {
                            getV().sendSuccess(liveDetailed);
                        }
                        // The base subscriber's onNext runs after the activity has been updated.
                        super.onNext(liveDetailed);
                    }

                });
    }

    public void shareinfo(String trim, int type) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Api.getApiService().shareinfo(trim)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(new DialogTransformer(getV()).transformer())// 显示loading
                .compose(getV().bindToLifecycle())// 页面销毁
                .subscribe(new MyApiSubscriber<LiveCopyModel>() {
                    @Override
                    protected void onFail(NetError e) {
                        // The null check comes first, so a null message shows the network toast
                        // even when the type is 401.
                        if (e.getMessage() == null) {
                            getV().showTs("您的网络异常，请稍后重试");
                        } else if (e.getType() == 401) {
                            getV().login();
                        } else {
                            getV().showTs(e.getMessage() + "");
                        }

                    }

                    @Override
                    public void onNext(LiveCopyModel shareinfo) {
                        // The same branching as in sendRecharge applies, and type is forwarded
                        // unchanged with the share info.
                        if (!Kits.Empty.check(shareinfo.getMessage()) && shareinfo.getCode() != 0) {
                            getV().showTs(shareinfo.getMessage() + "");
                        } else if (!Kits.Empty.check(shareinfo.getMessage())) {
                            getV().showTs(shareinfo.getMessage() + "");
                            getV().sendSuccess(shareinfo, type);
                        } else {
                            getV().sendSuccess(shareinfo, type);
                        }
                        super.onNext(shareinfo);
                    }

                });
    }

}
