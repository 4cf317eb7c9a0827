/*
 * Loads pages of opinion entries and sends a status update for one entry, handing each result to
 * PendingFragment. Both methods check connectivity through the fragment's context first and return
 * after a toast if it fails. Otherwise they build an Rx chain from Api.getApiService() with the
 * API, scheduler and lifecycle transformers and a MyApiSubscriber. The presenter holds no fields,
 * so the two requests do not depend on each other.
 */
package com.ts.tuishan.present.opinion;

import com.ts.kit.Kits;
import com.ts.mvp.XPresent;
import com.ts.net.NetError;
import com.ts.tuishan.model.OpininoClose;
import com.ts.tuishan.model.OpinionList;
import com.ts.tuishan.net.Api;
import com.ts.tuishan.net.DialogTransformer;
import com.ts.tuishan.net.MyApiSubscriber;
import com.ts.tuishan.net.XApi;
import com.ts.tuishan.ui.fragment.opinion.PendingFragment;

import java.util.HashMap;

public class PendingP extends XPresent<PendingFragment> {
    public void sendBankCards(int page, String type) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        // Page size is fixed at 10; page and type are forwarded unchanged.
        Api.getApiService()
                .shareinfo(page, 10, type)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<OpinionList>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A null error gets a fixed message; otherwise the message is appended to
                        // an empty string, so a null message shows as the text null instead of
                        // throwing.
                        if (error == null) {
                            getV().showTs("网络异常");
                        } else {
                            getV().showTs("" + error.getMessage());
                        }
                    }

                    @Override
                    public void onNext(OpinionList left) {
                        // Code and message pick the outcome. A message with a non-zero code is
                        // only shown and nothing is delivered. Code 0 with a message shows it and
                        // then delivers. An empty message always delivers, so code 5 with no
                        // message still reaches sendSuccess.
                        if (!Kits.Empty.check(left.getMessage()) && left.getCode() != 0) {
                            getV().showTs("" + left.getMessage());
                        } else if (!Kits.Empty.check(left.getMessage())) {
                            getV().showTs("" + left.getMessage());
                            getV().sendSuccess(left);
                        } else {
                            getV().sendSuccess(left);
                        }
                        super.onNext(left);
                    }
                });

    }

    public void feedbackId(String bankId) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        // The body sent with bankId holds the single entry status = 3.
        HashMap<String, Object> map = new HashMap<>();
        map.put("status", 3);
        // Unlike sendBankCards, this chain also composes a DialogTransformer built from the
        // fragment's context, placed before the lifecycle binding.
        Api.getApiService()
                .feedbackId(bankId,map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(new DialogTransformer(getV().getContext()).transformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<OpininoClose>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (error == null) {
                            getV().showTs("网络异常");
                        } else {
                            getV().showTs("" + error.getMessage());
                        }
                    }

                    @Override
                    public void onNext(OpininoClose left) {
                        if (!Kits.Empty.check(left.getMessage()) && left.getCode() != 0) {
                            getV().showTs("" + left.getMessage());
                        } else if (!Kits.Empty.check(left.getMessage())) {
                            getV().showTs("" + left.getMessage());
                            getV().sendSuccess(left);
                        } else {
                            getV().sendSuccess(left);
                        }
                        super.onNext(left);
                    }
                });

    }
}
