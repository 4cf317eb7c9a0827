/*
 * Saves a QQ number for the current user and picks the endpoint from authType. A null authType or
 * "1" goes to netstars, "2" goes to teams, "4" goes to sellers, and any other value also goes to
 * teams. Every branch composes the same chain of API mapping, scheduling, progress dialog and
 * lifecycle binding, and has the same handlers, so only the endpoint differs. A reply counts as
 * success when its message is empty or its code is 0; the view then gets a toast and sendSuccess.
 * Any other reply only shows the message.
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
import com.ts.tuishan.ui.setup.QQNumberActivity;

import java.util.HashMap;

public class QQNumberP extends XPresent<QQNumberActivity> {

    private String TAG = "QQNumberP";

    @Override
    public void detachV() {
        super.detachV();
    }

    /**
     * authType is matched exactly with equals. For example, "3" or " 1" with a space both fall
     * through to the final teams branch.
     */
    public void sendQQ(String qq, String authType) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        // The same single-key map is sent by whichever branch runs.
        HashMap<String, Object> map = new HashMap<>();
        map.put("qq", qq);
        // Null is handled first, so the equals calls in the later branches never run on a null
        // authType.
        if (authType == null) {
            Api.getApiService().netstars("me", map)
                    .compose(XApi.<NetstarsModel>getApiTransformer())
                    .compose(XApi.<NetstarsModel>getScheduler())
                    .compose(new DialogTransformer(getV()).<NetstarsModel>transformer())
                    .compose(getV().<NetstarsModel>bindToLifecycle())
                    .subscribe(new MyApiSubscriber<NetstarsModel>() {
                        @Override
                        protected void onFail(NetError e) {
                            // Prefixing "" turns a null message into the text "null" instead of
                            // passing null to showTs.
                            getV().showTs("" + e.getMessage());
                        }

                        @Override
                        public void onNext(NetstarsModel netstarsModel) {
                            // For example, code 0 with message "ok" shows "ok" and calls
                            // sendSuccess, and code 5 with an empty message shows the default text
                            // and calls sendSuccess. Message "bad" with code 3 shows "bad" only.
                            if (Kits.Empty.check(netstarsModel.getMessage()) || netstarsModel.getCode() == 0) {
                                if (!Kits.Empty.check(netstarsModel.getMessage())) {
                                    getV().showTs("" + netstarsModel.getMessage());
                                    getV().sendSuccess();
                                } else {
                                    getV().showTs("填写成功");
                                    getV().sendSuccess();
                                }
                            } else {
                                getV().showTs("" + netstarsModel.getMessage());
                            }
                            // The base subscriber's onNext runs after the view has been updated,
                            // in every branch.
                            super.onNext(netstarsModel);
                        }
                    });
        } else if (authType.equals("1")) {
            Api.getApiService().netstars("me", map)
                    .compose(XApi.<NetstarsModel>getApiTransformer())
                    .compose(XApi.<NetstarsModel>getScheduler())
                    .compose(new DialogTransformer(getV()).<NetstarsModel>transformer())
                    .compose(getV().<NetstarsModel>bindToLifecycle())
                    .subscribe(new MyApiSubscriber<NetstarsModel>() {
                        @Override
                        protected void onFail(NetError e) {
                            getV().showTs("" + e.getMessage());
                        }

                        @Override
                        public void onNext(NetstarsModel netstarsModel) {
                            if (Kits.Empty.check(netstarsModel.getMessage()) || netstarsModel.getCode() == 0) {
                                if (!Kits.Empty.check(netstarsModel.getMessage())) {
                                    getV().showTs("" + netstarsModel.getMessage());
                                    getV().sendSuccess();
                                } else {
                                    getV().showTs("填写成功");
                                    getV().sendSuccess();
                                }
                            } else {
                                getV().showTs("" + netstarsModel.getMessage());
                            }
                            super.onNext(netstarsModel);
                        }
                    });
        } else if (authType.equals("2")) {//团队
            // Value "2" posts the number to the teams endpoint.
            Api.getApiService().teams("me", map)
                    .compose(XApi.<NetstarsModel>getApiTransformer())
                    .compose(XApi.<NetstarsModel>getScheduler())
                    .compose(new DialogTransformer(getV()).<NetstarsModel>transformer())
                    .compose(getV().<NetstarsModel>bindToLifecycle())
                    .subscribe(new MyApiSubscriber<NetstarsModel>() {
                        @Override
                        protected void onFail(NetError e) {
                            getV().showTs("" + e.getMessage());
                        }

                        @Override
                        public void onNext(NetstarsModel netstarsModel) {
                            if (Kits.Empty.check(netstarsModel.getMessage()) || netstarsModel.getCode() == 0) {
                                if (!Kits.Empty.check(netstarsModel.getMessage())) {
                                    getV().showTs("" + netstarsModel.getMessage());
                                    getV().sendSuccess();
                                } else {
                                    getV().showTs("填写成功");
                                    getV().sendSuccess();
                                }
                            } else {
                                getV().showTs("" + netstarsModel.getMessage());
                            }
                            super.onNext(netstarsModel);
                        }
                    });
        } else if (authType.equals("4")) {
            // Value "4" posts to the sellers endpoint. Otherwise it is handled like the other
            // branches.
            Api.getApiService().sellers("me", map)
                    .compose(XApi.<NetstarsModel>getApiTransformer())
                    .compose(XApi.<NetstarsModel>getScheduler())
                    .compose(new DialogTransformer(getV()).<NetstarsModel>transformer())
                    .compose(getV().<NetstarsModel>bindToLifecycle())
                    .subscribe(new MyApiSubscriber<NetstarsModel>() {
                        @Override
                        protected void onFail(NetError e) {
                            getV().showTs("" + e.getMessage());
                        }

                        @Override
                        public void onNext(NetstarsModel netstarsModel) {
                            if (Kits.Empty.check(netstarsModel.getMessage()) || netstarsModel.getCode() == 0) {
                                if (!Kits.Empty.check(netstarsModel.getMessage())) {
                                    getV().showTs("" + netstarsModel.getMessage());
                                    getV().sendSuccess();
                                } else {
                                    getV().showTs("填写成功");
                                    getV().sendSuccess();
                                }
                            } else {
                                getV().showTs("" + netstarsModel.getMessage());
                            }
                            super.onNext(netstarsModel);
                        }
                    });
        } else {
            // Every unmatched value lands here and is treated the same as "2", using the teams
            // endpoint.
            Api.getApiService().teams("me", map)
                    .compose(XApi.<NetstarsModel>getApiTransformer())
                    .compose(XApi.<NetstarsModel>getScheduler())
                    .compose(new DialogTransformer(getV()).<NetstarsModel>transformer())
                    .compose(getV().<NetstarsModel>bindToLifecycle())
                    .subscribe(new MyApiSubscriber<NetstarsModel>() {
                        @Override
                        protected void onFail(NetError e) {
                            getV().showTs("" + e.getMessage());
                        }

                        @Override
                        public void onNext(NetstarsModel netstarsModel) {
                            if (Kits.Empty.check(netstarsModel.getMessage()) || netstarsModel.getCode() == 0) {
                                if (!Kits.Empty.check(netstarsModel.getMessage())) {
                                    getV().showTs("" + netstarsModel.getMessage());
                                    getV().sendSuccess();
                                } else {
                                    getV().showTs("填写成功");
                                    getV().sendSuccess();
                                }
                            } else {
                                getV().showTs("" + netstarsModel.getMessage());
                            }
                            super.onNext(netstarsModel);
                        }
                    });
        }
    }
}
