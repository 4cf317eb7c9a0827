/*
 * Presenter that submits a WeChat ID for the current user ("me") to one of three endpoints chosen
 * by a type code. sendWeChat checks the network, wraps the ID in a one-entry map under "wechat",
 * and routes it: null or "1" go to netstars, "4" goes to sellers, and "2" or any other value goes
 * to teams. Every branch uses the same Rx chain and the same reply handling, and calls the view's
 * sendSuccess only when the reply is not a failure.
 */
package com.ts.tuishan.present.setup;

import com.ts.kit.Kits;
import com.ts.mvp.XPresent;
import com.ts.net.NetError;
import com.ts.tuishan.model.NetstarsModel;
import com.ts.tuishan.net.Api;
import com.ts.tuishan.net.DialogTransformer;
import com.ts.tuishan.net.MyApiSubscriber;
import com.ts.tuishan.net.XApi;
import com.ts.tuishan.ui.setup.WeChatNameActivity;

import java.util.HashMap;

public class WeChatNameP extends XPresent<WeChatNameActivity> {
    private String TAG = "WeChatNameP";

    @Override
    public void detachV() {
        // Only delegates to the base detach; no extra cleanup happens here.
        super.detachV();
    }

    /**
     * Routing example: type "3" matches none of the named cases and falls to the last branch, so
     * it is sent to teams exactly like "2".
     */
    public void sendWeChat(String wechat, String type) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        // Built once before branching, so every endpoint receives the same single "wechat" entry.
        HashMap<String, Object> map = new HashMap<>();
        map.put("wechat", wechat);
        // Null is tested first because the later type.equals calls would throw on a null type.
        if (type == null) {
            Api.getApiService().netstars("me", map)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(new DialogTransformer(getV()).transformer())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new MyApiSubscriber<NetstarsModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            // Shows the error text directly; appending "" renders a null message
                            // as "null".
                            getV().showTs(error.getMessage() + "");
                        }

                        @Override
                        public void onNext(NetstarsModel handelModel) {
                            // A non-empty message with a non-zero code is a failure and is only
                            // shown; otherwise the reply is a success, which toasts either the
                            // server message or the default text before sendSuccess.
                            if (!Kits.Empty.check(handelModel.getMessage()) && handelModel.getCode() != 0) {
                                getV().showTs(handelModel.getMessage() + "");
                            } else if (!Kits.Empty.check(handelModel.getMessage())) {
                                getV().showTs(handelModel.getMessage() + "");
                                getV().sendSuccess();
                            } else {
                                getV().showTs("填写成功");
                                getV().sendSuccess();
                            }
                            // The base handler still runs after the view has been updated.
                            super.onNext(handelModel);
                        }
                    });
        } else {
            if (type.equals("1")) {
                // Type "1" reaches the same netstars endpoint and the same handling as a null
                // type.
                Api.getApiService().netstars("me", map)
                        .compose(XApi.getApiTransformer())
                        .compose(XApi.getScheduler())
                        .compose(new DialogTransformer(getV()).transformer())
                        .compose(getV().bindToLifecycle())
                        .subscribe(new MyApiSubscriber<NetstarsModel>() {
                            @Override
                            protected void onFail(NetError error) {
                                // Failure handling matches the null-type branch: the error text is
                                // shown and sendSuccess is not called.
                                getV().showTs(error.getMessage() + "");
                            }

                            @Override
                            public void onNext(NetstarsModel handelModel) {
                                if (!Kits.Empty.check(handelModel.getMessage()) && handelModel.getCode() != 0) {
                                    getV().showTs(handelModel.getMessage() + "");
                                } else if (!Kits.Empty.check(handelModel.getMessage())) {
                                    getV().showTs(handelModel.getMessage() + "");
                                    getV().sendSuccess();
                                } else {
                                    getV().showTs("填写成功");
                                    getV().sendSuccess();
                                }
                                super.onNext(handelModel);
                            }
                        });
            } else if (type.equals("2")) {
                // Type "2" posts the map to teams instead of netstars; the reply is judged by the
                // same rule.
                Api.getApiService().teams("me", map)
                        .compose(XApi.getApiTransformer())
                        .compose(XApi.getScheduler())
                        .compose(new DialogTransformer(getV()).transformer())
                        .compose(getV().bindToLifecycle())
                        .subscribe(new MyApiSubscriber<NetstarsModel>() {
                            @Override
                            protected void onFail(NetError error) {
                                getV().showTs(error.getMessage() + "");
                            }

                            @Override
                            public void onNext(NetstarsModel handelModel) {
                                // Empty-message replies count as success whatever the code; for
                                // example, code 1 with no message still shows the default text and
                                // calls sendSuccess.
                                if (!Kits.Empty.check(handelModel.getMessage()) && handelModel.getCode() != 0) {
                                    getV().showTs(handelModel.getMessage() + "");
                                } else if (!Kits.Empty.check(handelModel.getMessage())) {
                                    getV().showTs(handelModel.getMessage() + "");
                                    getV().sendSuccess();
                                } else {
                                    getV().showTs("填写成功");
                                    getV().sendSuccess();
                                }
                                super.onNext(handelModel);
                            }
                        });
            } else if (type.equals("4")) {
                // Type "4" is the only value that reaches sellers.
                Api.getApiService().sellers("me", map)
                        .compose(XApi.getApiTransformer())
                        .compose(XApi.getScheduler())
                        .compose(new DialogTransformer(getV()).transformer())
                        .compose(getV().bindToLifecycle())
                        .subscribe(new MyApiSubscriber<NetstarsModel>() {
                            @Override
                            protected void onFail(NetError error) {
                                getV().showTs(error.getMessage() + "");
                            }

                            @Override
                            public void onNext(NetstarsModel handelModel) {
                                // Same three-way outcome as the other branches, so the view cannot
                                // tell which endpoint answered.
                                if (!Kits.Empty.check(handelModel.getMessage()) && handelModel.getCode() != 0) {
                                    getV().showTs(handelModel.getMessage() + "");
                                } else if (!Kits.Empty.check(handelModel.getMessage())) {
                                    getV().showTs(handelModel.getMessage() + "");
                                    getV().sendSuccess();
                                } else {
                                    getV().showTs("填写成功");
                                    getV().sendSuccess();
                                }
                                super.onNext(handelModel);
                            }
                        });

            } else {
                // Fallback for every type other than null, "1", "2" and "4"; it calls teams with
                // the same chain and handling as the "2" branch.
                Api.getApiService().teams("me", map)
                        .compose(XApi.getApiTransformer())
                        .compose(XApi.getScheduler())
                        .compose(new DialogTransformer(getV()).transformer())
                        .compose(getV().bindToLifecycle())
                        .subscribe(new MyApiSubscriber<NetstarsModel>() {
                            @Override
                            protected void onFail(NetError error) {
                                getV().showTs(error.getMessage() + "");
                            }

                            @Override
                            public void onNext(NetstarsModel handelModel) {
                                if (!Kits.Empty.check(handelModel.getMessage()) && handelModel.getCode() != 0) {
                                    getV().showTs(handelModel.getMessage() + "");
                                } else if (!Kits.Empty.check(handelModel.getMessage())) {
                                    getV().showTs(handelModel.getMessage() + "");
                                    getV().sendSuccess();
                                } else {
                                    getV().showTs("填写成功");
                                    getV().sendSuccess();
                                }
                                // As in every branch, the base onNext runs last, after the toast
                                // and any sendSuccess call.
                                super.onNext(handelModel);
                            }
                        });

            }
        }
    }
}
