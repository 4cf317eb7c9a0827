/*
 * Drives the phone verification steps of CertificationOneActivity: requesting an SMS code,
 * checking the entered code, and fetching an image captcha when the server asks for one. Each
 * Rx-based request checks connectivity and sends its call through the API, scheduler, dialog and
 * lifecycle transformers. It then reports to the view through showTs, closeCountdown, returnCode
 * or sendVerificationOk. sendCode and sendPicture are linked: a failure of type 100100 in sendCode
 * triggers sendPicture, whose JSON reply is handed to the view's startDialog.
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
import com.ts.tuishan.ui.security.CertificationOneActivity;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CertificationOneP extends XPresent<CertificationOneActivity> {
    private String TAG = "CertificationOneP";

    @Override
    public void detachV() {
        super.detachV();

    }

    /**
     * Requests an SMS with template "authentication". The code and verification_key arguments are
     * sent as captcha and captcha_id.
     */
    public void sendCode(String phone, String code, String verification_key) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("type", "sms");
        params.put("template", "authentication");
        params.put("captcha", code);
        params.put("captcha_id", verification_key);
        Api.getApiService()
                .captChas(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(new DialogTransformer(getV()).transformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<CaptChasModel>() {
                    @Override
                    protected void onFail(NetError error) {

                        // The countdown is closed before any branch, so the view's countdown stops
                        // on every failure, whichever message follows.
                        getV().closeCountdown();

                        if (error == null) {
                            getV().showTs("您的网络异常，请稍后重试");
                        } else if (error.getType() == 100100) {
                            sendPicture(phone);
                        } else {
                            getV().showTs(error.getMessage());
                        }
                    }

                    @Override
                    public void onNext(CaptChasModel registerModel) {

                        // A reply with both a non-empty message and a non-null code stops the
                        // countdown. Any other reply, with or without a message, hands the
                        // returned id to returnCode, so the last two branches act alike.
                        if (!Kits.Empty.check(registerModel.getMessage()) && registerModel.getCode() != null) {
                            getV().closeCountdown();
                        } else if (!Kits.Empty.check(registerModel.getMessage())) {
                            getV().returnCode(registerModel.getId());
                        } else {
                            getV().returnCode(registerModel.getId());
                        }

                        super.onNext(registerModel);
                    }
                });
    }

    /**
     * Checks the code for the phone. Any failure, whatever its cause, shows the same fixed
     * code-error toast.
     */
    public void sendVerificationCode(String phone, String code) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }

        Api.getApiService()
                .sendVerificationCode(phone, code)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(new DialogTransformer(getV()).transformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<CaptChasModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs("验证码有误");
                    }

                    @Override
                    public void onNext(CaptChasModel captChasModel) {

                        // Message plus code: toast only. Message without code: toast, then
                        // sendVerificationOk. No message: sendVerificationOk alone.
                        if (!Kits.Empty.check(captChasModel.getMessage()) && captChasModel.getCode() != null) {
                            getV().showTs("" + captChasModel.getMessage());
                        } else if (!Kits.Empty.check(captChasModel.getMessage())) {
                            getV().showTs("" + captChasModel.getMessage());
                            getV().sendVerificationOk();
                        } else {
                            getV().sendVerificationOk();
                        }
                        super.onNext(captChasModel);
                    }
                });
    }

    /**
     * Uses a plain Retrofit Call instead of the Rx chain, so there is no connectivity check,
     * loading dialog or lifecycle binding here. The callback runs on Retrofit's callback executor,
     * which is the main thread on Android. Only type=image is posted.
     */
    public void sendPicture(String captcha_id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "image");

        Call<ResponseBody> result = Api.getApiService().sendPicture(params);

        result.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ResponseBody baseResult = response.body();
                // A null body, or a body without a content type, ends the callback silently with
                // no toast.
                if (baseResult != null) {
                    try {
                        MediaType mediaType = baseResult.contentType();
                        if (mediaType != null) {
                            if (isText(mediaType)) {
                                // string() reads the whole body. An IOException from it, or a
                                // JSONException from parsing, falls to the catch and shows the
                                // network toast.
                                JSONObject jsonObject = JSONObject.parseObject(baseResult.string());
                                getV().startDialog(jsonObject);
                            } else {
                                getV().showTs("您的网络异常，请稍后重试");
                                XLog.d(TAG, "data :  maybe [file part] , too large too print , ignored!");
                            }
                        }
                    } catch (IOException | JSONException le) {
                        getV().showTs("您的网络异常，请稍后重试");
                        le.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                getV().showTs("您的网络异常，请稍后重试");

            }
        });
    }

    /**
     * Only the subtype is compared, never the main type. application/json (subtype json) counts as
     * text, image/png (png) does not, and neither does text/plain (plain).
     */
    private boolean isText(MediaType mediaType) {
        if (mediaType == null) {
            return false;
        }
        if ("text".equals(mediaType.subtype())) {
            return true;
        }
        if ("json".equals(mediaType.subtype())) {
            return true;
        }
        if ("xml".equals(mediaType.subtype())) {
            return true;
        }
        if ("html".equals(mediaType.subtype())) {
            return true;
        }
        if ("webviewhtml".equals(mediaType.subtype())) {
            return true;
        }
        if ("x-www-form-urlencoded".equals(mediaType.subtype())) {
            return true;
        }
        return false;
    }

    /**
     * Variant of sendVerificationCode that shows the server's error message on failure and passes
     * the whole model to sendVerificationOk.
     */
    public void sendVerificationCode1(String phone, String captcha_id) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }

        Api.getApiService()
                .sendVerificationCode(phone, captcha_id)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(new DialogTransformer(getV()).transformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<CaptChasModel>() {
                    @Override
                    protected void onFail(NetError error) {

                        // Only a null error falls back to the fixed code-error toast.
                        if (error == null) {
                            getV().showTs("验证码有误");
                        } else {
                            getV().showTs(error.getMessage());
                        }
                    }

                    @Override
                    public void onNext(CaptChasModel captChasModel) {

                        if (!Kits.Empty.check(captChasModel.getMessage()) && captChasModel.getCode() != null) {
                            getV().showTs("" + captChasModel.getMessage());
                        } else if (!Kits.Empty.check(captChasModel.getMessage())) {
                            getV().showTs("" + captChasModel.getMessage());
                            getV().sendVerificationOk(captChasModel);
                        } else {
                            getV().sendVerificationOk(captChasModel);
                        }
                        super.onNext(captChasModel);
                    }
                });
    }


}
