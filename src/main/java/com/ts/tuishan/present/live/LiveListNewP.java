/*
 * Presenter for the newer live replay detail screen. It loads a page of live-room goods and
 * fetches share info through the project's Rx API pipeline. Both methods check the network first.
 * They then chain the API transformer, scheduler, loading dialog and lifecycle binding, so the
 * dialog and subscription end when the activity is destroyed. Results go to the activity's
 * sendSuccess overloads, and the share type is passed through untouched.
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
import com.ts.tuishan.ui.live.LiveDetailedNewActivity;

/**
 * <pre>
 *     desc   : 直播回放
 * </pre>
 */
public class LiveListNewP extends XPresent<LiveDetailedNewActivity> {
    private String TAG = LiveListNewP.class.getSimpleName();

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
        // Returns before any request when offline, so no loading dialog is shown.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        // Page size is fixed at 10 per request. The caller supplies offset and the trim string.
        Api.getApiService().liveRoomsGoods(trim, offset, 10)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(new DialogTransformer(getV()).transformer())// 显示loading
                .compose(getV().bindToLifecycle())// 页面销毁
                .subscribe(new MyApiSubscriber<LiveDetailed>() {
                    @Override
                    protected void onFail(NetError e) {
                        // The message is concatenated with an empty string, so a null message is
                        // shown as the text "null".
                        getV().showTs(e.getMessage() + "");
                    }

                    @Override
                    public void onNext(LiveDetailed liveDetailed) {
                        // A non-empty message with a nonzero code gives a toast only. A non-empty
                        // message with code 0 gives a toast plus data. An empty message always
                        // delivers data. For example, code 1 with an empty message still calls
                        // sendSuccess.
                        if (!Kits.Empty.check(liveDetailed.getMessage()) && liveDetailed.getCode() != 0) {
                            getV().showTs(liveDetailed.getMessage() + "");
                        } else if (!Kits.Empty.check(liveDetailed.getMessage())) {
                            getV().showTs(liveDetailed.getMessage() + "");
                            getV().sendSuccess(liveDetailed);
                        } else {
                            getV().sendSuccess(liveDetailed);
                        }
                        // The base subscriber's onNext runs after the view has been updated.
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
                        // Same fallback as above: a null error message is displayed as "null".
                        getV().showTs(e.getMessage() + "");
                    }

                    @Override
                    public void onNext(LiveCopyModel shareinfo) {
                        // Uses the same three-way rule as sendRecharge, and forwards type so the
                        // activity knows which share target was chosen.
                        if (!Kits.Empty.check(shareinfo.getMessage()) && shareinfo.getCode() != 0) {
                            getV().showTs(shareinfo.getMessage() + "");
                        } else if (!Kits.Empty.check(shareinfo.getMessage())) {
                            getV().showTs(shareinfo.getMessage() + "");
                            getV().sendSuccess(shareinfo, type);
                        } else {
                            getV().sendSuccess(shareinfo, type);
                        }
                        // The base handling runs last, after the view has received the result.
                        super.onNext(shareinfo);
                    }

                });
    }

}
