/*
 * Drives the withdrawal screen's server calls: loading bank cards, requesting the withdrawal SMS
 * code, submitting a withdrawal, fetching an image captcha and sending a verification code. Each
 * Rx request first checks connectivity on the attached activity. It then runs a chain of the API
 * transformer, the scheduler, DialogTransformer and the view's lifecycle binding, and reports back
 * through WithdrawalOperationActivity methods. sendCode and sendPicture are linked: a sendCode
 * failure of type 100100 falls through to sendPicture, which uses a plain Retrofit callback and
 * hands parsed JSON to the activity's dialog. A successful withdrawal opens the record screen,
 * publishes the amount on LiveDataBus and closes this activity.
 */
package com.ts.tuishan.present.setup;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ts.kit.Kits;
import com.ts.log.XLog;
import com.ts.mvp.XPresent;
import com.ts.net.NetError;
import com.ts.tuishan.model.CaptChasModel;
import com.ts.tuishan.model.CardListModel;
import com.ts.tuishan.model.WithdrawalOk;
import com.ts.tuishan.net.Api;
import com.ts.tuishan.net.DialogTransformer;
import com.ts.tuishan.net.MyApiSubscriber;
import com.ts.tuishan.net.XApi;
import com.ts.tuishan.ui.withdrawal.WithdrawalOperationActivity;
import com.ts.tuishan.ui.withdrawal.WithdrawalRecordActivity;
import com.ts.tuishan.util.LiveDataBus;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WithdrawalOperationP extends XPresent<WithdrawalOperationActivity> {
    private String TAG = "WithdrawalOperationP";
    @Override
    public void detachV() {
        super.detachV();
    }

    /**
     * 银行卡信息
     */
    public void sendBankCards() {
        // Returns before any request or dialog is created when the activity reports no network, so
        // the caller gets only the toast.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        HashMap<String, Object> m = new HashMap<>();

        // The chain converts the API response, applies the scheduler, wraps the call in a
        // DialogTransformer for this activity and binds it to the activity lifecycle, in that
        // order; every other Rx request in this class uses the same chain.
        Api.getApiService().bankCards()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(new DialogTransformer(getV()).transformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<CardListModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs("" + error.getMessage());
                    }

                    @Override
                    public void onNext(CardListModel model) {
                        // Three outcomes. A message with a non-zero code is treated as an error
                        // and only shown. A message with code 0 is shown and the cards are
                        // delivered. An empty message delivers the cards whatever the code, so
                        // code 1 with message "" still reaches sendSuccess.
                        if (!Kits.Empty.check(model.getMessage()) && model.getCode() != 0) {
                            getV().showTs("" + model.getMessage());
                        } else if (!Kits.Empty.check(model.getMessage())) {
                            getV().showTs("" + model.getMessage());
                            getV().sendSuccess(model);
                        } else {
                            getV().sendSuccess(model);
                        }
                        // The base subscriber's onNext runs only after the view has been updated.
                        super.onNext(model);
                    }
                });
    }

    /**
     * 提现短信验证码
     */
    public void sendCode(String phone, String code, String id) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        HashMap<String, Object> m = new HashMap<>();
        m.put("phone", phone);
        m.put("type", "sms");//captcha:SMS
        m.put("template", "withdrawal");
        m.put("captcha", code);
        m.put("captcha_id", id);
        Api.getApiService().captChas(m)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(new DialogTransformer(getV()).transformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<CaptChasModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A null error gets the network toast. Type 100100 switches to the image
                        // captcha flow for the same phone, and any other type shows the server
                        // message.
                        if (error == null) {
                            getV().showTs("您的网络异常，请稍后重试");
                            return;
                        } else  if(error.getType() == 100100){
                            // image captcha required before the SMS can be sent
                            sendPicture(phone);
                        }else{
                            getV().showTs(error.getMessage());
                        }
                    }

                    @Override
                    public void onNext(CaptChasModel model) {
                        // Here code is an object compared with null rather than 0, so any code
                        // that comes with a message counts as failure: the countdown is stopped
                        // and the message shown. With no message, the returned id goes to
                        // returnCode.
                        if (!Kits.Empty.check(model.getMessage()) && model.getCode() != null) {
                            getV().closeCountdown();
                            getV().showTs(model.getMessage());
                        } else if (!Kits.Empty.check(model.getMessage())) {
                            getV().returnCode(model.getId());
                        } else {
                            getV().returnCode(model.getId());
                        }
                        super.onNext(model);
                    }
                });
    }

    /**
     * 提现申请
     */
    public void withdrawal(String withdrawal_money, String bankCardId) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        HashMap<String, Object> m = new HashMap<>();
        m.put("withdrawal_money", withdrawal_money);
        m.put("bank_card_id", bankCardId);
        Api.getApiService().withdrawal1(m)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(new DialogTransformer(getV()).transformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<WithdrawalOk>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (error == null) {
                            getV().showTs("您的网络异常，请稍后重试");
                            return;
                        } else {
                            getV().showTs(error.getMessage());
                        }
                    }

                    @Override
                    public void onNext(WithdrawalOk model) {
                        // A message with a non-zero code means rejection and leaves the screen
                        // open. Otherwise the server message, or a default success text when it is
                        // empty, is shown. The record screen is launched and the amount string is
                        // posted on the withdrawal_ok channel. This activity finishes last, so the
                        // launch still runs from it.
                        if (!Kits.Empty.check(model.getMessage()) && model.getCode() != 0) {
                            getV().showTs(model.getMessage());
                        } else if (!Kits.Empty.check(model.getMessage())) {
                            getV().showTs("" + model.getMessage());
                            WithdrawalRecordActivity.launch(getV());
                            LiveDataBus.getInstance().with("withdrawal_ok", String.class).postValue(withdrawal_money);
                            getV().finish();
                        } else {
                            getV().showTs("提现申请成功");
                            WithdrawalRecordActivity.launch(getV());
                            LiveDataBus.getInstance().with("withdrawal_ok", String.class).postValue(withdrawal_money);
                            getV().finish();
                        }
                        super.onNext(model);
                    }
                });
    }

    /**
     * 图形验证码
     */
    public void sendPicture(String phone) {
        // Unlike the other requests, this one skips the network check, the dialog and the
        // lifecycle binding and goes through a Retrofit Call callback; only type=image is sent,
        // and phone is not used.
        HashMap<String, Object> m = new HashMap<>();
        m.put("type", "image");
        Api.getApiService().sendPicture(m)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        ResponseBody responseBody = response.body();
                        // A null body or a missing content type ends with no toast and no dialog.
                        if (responseBody != null) {
                            try {
                                MediaType mediaType = responseBody.contentType();
                                if (mediaType != null) {
                                    // Only text-like bodies are read. string() consumes the body,
                                    // so it is read once and parsed with fastjson before the
                                    // activity opens the captcha dialog with the JSON.
                                    if (isText(mediaType)) {
                                        String string = responseBody.string();
                                        JSONObject jsonObject = JSONObject.parseObject(string);
                                        getV().startDialog(jsonObject);
                                    } else {
                                        // Other media types are treated as a failed fetch: the
                                        // user sees the network toast, and only a short note is
                                        // logged, not the body.
                                        getV().showTs("您的网络异常，请稍后重试");
                                        XLog.d(TAG, "data :  maybe [file part] , too large too print , ignored!");
                                    }

                                }
                            } catch (IOException | JSONException e) {
                                // Read failures and malformed JSON both end in the same network
                                // toast.
                                getV().showTs("您的网络异常，请稍后重试");
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Transport failures get the same toast as a bad response.
                        getV().showTs("您的网络异常，请稍后重试");
                    }
                });
    }

    /**
     * Decides by subtype alone and ignores the main type. For example "application/json;
     * charset=utf-8" has subtype json and returns true, while "image/png" has subtype png and
     * returns false.
     */
    private boolean isText(MediaType mediaType) {
        if (mediaType == null) {
            return false;
        }
        return "text".equals(mediaType.subtype())
                || "json".equals(mediaType.subtype())
                || "xml".equals(mediaType.subtype())
                || "html".equals(mediaType.subtype())
                || "webviewhtml".equals(mediaType.subtype())
                || "x-www-form-urlencoded".equals(mediaType.subtype());
    }


    /**
     * 发送验证码
     */
    public void sendVerificationCode1(String phone, String captcha, int type) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        // phone and captcha are sent. type never reaches the server; it is only handed back to
        // sendVerificationOk so the activity can tell which flow the result belongs to.
        Api.getApiService().sendVerificationCode(phone, captcha)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(new DialogTransformer(getV()).transformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<CaptChasModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A null error here shows a wrong-code message rather than the network
                        // toast.
                        if (error == null) {
                            getV().showTs("验证码有误");
                            return;
                        } else {
                            getV().showTs(error.getMessage());
                        }
                    }

                    @Override
                    public void onNext(CaptChasModel model) {
                        // Same rule as sendCode: a message with a non-null code is only shown.
                        // Otherwise sendVerificationOk is called, after showing any message.
                        if (!Kits.Empty.check(model.getMessage()) && model.getCode() != null) {
                            getV().showTs("" + model.getMessage());
                        } else if (!Kits.Empty.check(model.getMessage())) {
                            getV().showTs("" + model.getMessage());
                            getV().sendVerificationOk(model, type);

                        } else {
                            getV().sendVerificationOk(model, type);
                        }
                        super.onNext(model);
                    }
                });
    }
}
