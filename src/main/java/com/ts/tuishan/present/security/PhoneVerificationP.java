/*
 * Presenter for a phone-verification screen. It requests an SMS code for a phone change, and it
 * asks for an image captcha instead when the server reports error type 100100. It also checks a
 * code the user entered. Each Rx request checks connectivity first, then passes through the same
 * composed chain: API result mapping, scheduling, a progress dialog, and binding to the view's
 * lifecycle. sendPicture uses a plain Retrofit callback instead of Rx. It parses the body as JSON
 * only when its content subtype looks textual, and hands the object to the view's startDialog.
 */
package com.ts.tuishan.present.security;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ts.kit.Kits;
import com.ts.log.XLog;
import com.ts.mvp.XPresent;
import com.ts.net.NetError;
import com.ts.tuishan.model.CaptChasModel;
import com.ts.tuishan.net.Api;
import com.ts.tuishan.net.DialogTransformer;
import com.ts.tuishan.net.MyApiSubscriber;
import com.ts.tuishan.net.XApi;
import com.ts.tuishan.ui.security.PhoneVerificationActivity;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhoneVerificationP extends XPresent<PhoneVerificationActivity> {

    /**
     * Used as the log tag when sendPicture gets a non-text body.
     */
    private String TAG = "PhoneVerificationP";

    @Override
    public void detachV() {
        super.detachV();
    }

    /**
     * The map is sent as the form for the SMS request. The type and template values are fixed, and
     * the captcha answer and its id come from the caller.
     */
    public void sendCode(String phone, String captcha, String captchaId) {
        // Returns before any request is built, so none of the callbacks below run and only the
        // toast reaches the view.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();

        map.put("phone", phone);
        map.put("type", "sms");
        map.put("template", "modify_phone");
        map.put("captcha", captcha);
        map.put("captcha_id", captchaId);

        // Every request method in this presenter composes the same chain in the same order. The
        // lifecycle binding comes last, so it covers everything upstream of the subscriber.
        Api.getApiService().captChas(map)
                .compose(XApi.<CaptChasModel>getApiTransformer())
                .compose(XApi.<CaptChasModel>getScheduler())
                .compose(new DialogTransformer(getV()).<CaptChasModel>transformer())
                .compose(getV().<CaptChasModel>bindToLifecycle())
                .subscribe(new MyApiSubscriber<CaptChasModel>() {
                    @Override
                    protected void onFail(NetError e) {
                        // The countdown is closed on every failure, including the captcha case,
                        // before the error is examined.
                        getV().closeCountdown();
                        if (e == null) {
                            getV().showTs("您的网络异常，请稍后重试");
                        } else {
                            // 100100: an image captcha is required first
                            if (e.getType() == 100100) {
                                // Starts the separate image-captcha request. Its parsed reply goes
                                // to the view's startDialog rather than a toast.
                                sendPicture(phone);
                            } else {
                                getV().showTs(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onNext(CaptChasModel captChasModel) {
                        // Both inner branches call returnCode with the id, so the result depends
                        // only on the outer test. For example, an empty message with code "x"
                        // gives returnCode(id), while message "busy" with code "E1" only closes
                        // the countdown and shows no text.
                        if (Kits.Empty.check(captChasModel.getMessage()) || captChasModel.getCode() == null) {
                            if (!Kits.Empty.check(captChasModel.getMessage())) {
                                getV().returnCode(captChasModel.getId());
                            } else {
                                getV().returnCode(captChasModel.getId());
                            }
                        } else {
                            getV().closeCountdown();
                        }
                        // The base subscriber's onNext runs after the view has been updated.
                        super.onNext(captChasModel);
                    }
                });
    }

    /**
     * Checks an entered code. Tracing the branches, sendVerificationOk runs only when the message
     * is empty; any non-empty message is shown as a toast, whether or not the code is null.
     */
    public void sendVerificationCode(String exchange, String pickup) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Api.getApiService().sendVerificationCode(exchange, pickup)
                .compose(XApi.<CaptChasModel>getApiTransformer())
                .compose(XApi.<CaptChasModel>getScheduler())
                .compose(new DialogTransformer(getV()).<CaptChasModel>transformer())
                .compose(getV().<CaptChasModel>bindToLifecycle())
                .subscribe(new MyApiSubscriber<CaptChasModel>() {
                    @Override
                    protected void onFail(NetError e) {
                        // Every failure shows the same fixed text, and the details in e are not
                        // used.
                        getV().showTs("验证码有误");
                    }

                    @Override
                    public void onNext(CaptChasModel captChasModel) {
                        if (Kits.Empty.check(captChasModel.getMessage()) || captChasModel.getCode() == null) {
                            if (!Kits.Empty.check(captChasModel.getMessage())) {
                                getV().showTs("" + captChasModel.getMessage());
                            } else {
                                getV().sendVerificationOk();
                            }
                        } else {
                            getV().showTs("" + captChasModel.getMessage());
                        }
                        super.onNext(captChasModel);
                    }
                });
    }


    /**
     * Uses enqueue with a raw ResponseBody, so this request gets no network pre-check, progress
     * dialog or lifecycle binding. Only the type key is sent in the map.
     */
    public void sendPicture(final String phone) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "image");

        Api.getApiService().sendPicture(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit leaves body() null for non-2xx replies. In that case, as with a missing
                // content type, the view receives nothing.
                ResponseBody body = response.body();
                try {
                    if (body != null) {
                        MediaType mediaType = body.contentType();
                        if (mediaType != null) {
                            if (isText(mediaType)) {
                                // body.string() reads the stream in full and can be read only
                                // once. A malformed reply makes parseObject throw JSONException,
                                // which is caught below.
                                JSONObject object = JSONObject.parseObject(body.string());
                                getV().startDialog(object);
                            } else {
                                // A non-text reply is not read; it is logged and shown as a
                                // generic network error.
                                getV().showTs("您的网络异常，请稍后重试");
                                XLog.d(TAG, "data :  maybe [file part] , too large too print , ignored!", new Object[0]);
                            }
                        }
                    }
                } catch (IOException | JSONException e) {
                    getV().showTs("您的网络异常，请稍后重试");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                getV().showTs("您的网络异常，请稍后重试");
            }
        });
    }

    /**
     * Tests only the subtype and ignores the main type. For example, application/json gives "json"
     * and returns true, while text/plain gives "plain" and returns false.
     */
    private boolean isText(MediaType mediaType) {
        if (mediaType == null) {
            return false;
        }
        if ("text".equals(mediaType.subtype())||
            "json".equals(mediaType.subtype())||
            "xml".equals(mediaType.subtype())||
            "html".equals(mediaType.subtype())||
            "webviewhtml".equals(mediaType.subtype())||
            "x-www-form-urlencoded".equals(mediaType.subtype())) {
            return true;
        }else{
            return false;
        }
    }

    /**
     * Calls the same endpoint as sendVerificationCode but passes the whole model to the view. When
     * code is null and a message is present, the message is shown and sendVerificationOk still
     * runs. An empty message gives sendVerificationOk only, and a message with a non-null code
     * gives the toast only.
     */
    public void sendVerificationCode1(String exchange, String pickup) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Api.getApiService().sendVerificationCode(exchange, pickup)
                .compose(XApi.<CaptChasModel>getApiTransformer())
                .compose(XApi.<CaptChasModel>getScheduler())
                .compose(new DialogTransformer(getV()).<CaptChasModel>transformer())
                .compose(getV().<CaptChasModel>bindToLifecycle())
                .subscribe(new MyApiSubscriber<CaptChasModel>() {
                    @Override
                    protected void onFail(NetError e) {
                        // A null error falls back to the fixed text; otherwise the server's
                        // message is shown.
                        if (e == null) {
                            getV().showTs("验证码有误");
                        } else {
                            getV().showTs(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(CaptChasModel captChasModel) {
                        if (Kits.Empty.check(captChasModel.getMessage()) || captChasModel.getCode() == null) {
                            if (!Kits.Empty.check(captChasModel.getMessage())) {
                                getV().showTs("" + captChasModel.getMessage());
                                getV().sendVerificationOk(captChasModel);
                            } else {
                                getV().sendVerificationOk(captChasModel);
                            }
                        } else {
                            getV().showTs("" + captChasModel.getMessage());
                        }
                        super.onNext(captChasModel);
                    }
                });
    }
}
