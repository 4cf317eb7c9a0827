/*
 * Handles the network calls for the password-reset verification screen, a
 * PasswordVerificationLogActivity view. sendCode requests a forget_password SMS code. When that
 * fails with type 100100, sendPicture loads image captcha JSON for the view's startDialog, and the
 * captcha is then checked through sendVerificationCode or sendVerificationCode1. Every Rx call
 * checks connectivity first and uses the same transformer chain and MyApiSubscriber overrides.
 */
package com.ts.tuishan.present.login;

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
import com.ts.tuishan.ui.login.PasswordVerificationLogActivity;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PasswordVerificationLoginP extends XPresent<PasswordVerificationLogActivity> {

    private String TAG = PasswordVerificationLoginP.class.getSimpleName();

    @Override
    public void detachV() {
        super.detachV();
    }

    /**
     * Works like the login code request but uses the "forget_password" template. On success it
     * passes only the response id to the view.
     */
    public void sendCode(String phone, String code, String key) {
        boolean b = Kits.NetWork.checkNetworkIfAvailable(getV());
        if (b) {

        } else {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("type", "sms");
        params.put("template", "forget_password");
        params.put("captcha", code);
        params.put("captcha_id", key);
        Api.getApiService()
                .captChas(params)
                .compose(XApi.<CaptChasModel>getApiTransformer())
                .compose(XApi.<CaptChasModel>getScheduler())
                .compose(new DialogTransformer(getV()).<CaptChasModel>transformer())
                .compose(getV().<CaptChasModel>bindToLifecycle())
                .subscribe(new MyApiSubscriber<CaptChasModel>() {
                    @Override
                    protected void onFail(NetError e) {
                        // The countdown stops on every failure before the error type is examined.
                        getV().closeCountdown();
                        if (e == null) {
                            getV().showTs("您的网络异常，请稍后重试");
                            return;
                        } else {
                            // These two checks are separate: for type 100100 the image captcha
                            // request starts, and the error message is shown as well, because
                            // 100100 is not 400. Type 400 calls unregistered and shows no text.
                            if (e.getType() == 100100) {
                                sendPicture(phone);
                            }

                            if (e.getType() == 400) {
                                getV().unregistered();
                            } else {
                                getV().showTs(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onNext(CaptChasModel captChasModel) {
                        // A message with a code only stops the countdown, with no toast. Every
                        // other response, whether or not it has a message, gives the view the
                        // response id through returnCode.
                        if (!Kits.Empty.check(captChasModel.getMessage()) && captChasModel.getCode() != null) {
                            getV().closeCountdown();
                        } else if (Kits.Empty.check(captChasModel.getMessage()) ? false : true) {
                            getV().returnCode(captChasModel.getId());
                        } else {
                            getV().returnCode(captChasModel.getId());
                        }

                        super.onNext(captChasModel);
                    }

                });
        return;
    }

    /**
     * Loads image captcha data with an enqueued Retrofit Call. The text-type check, the JSON
     * parsing and the error toasts work as in the phone login presenter.
     */
    public void sendPicture(String phone) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("type", "image");
        Call<ResponseBody> picture = Api.getApiService().sendPicture(params);
        picture.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A null body, which Retrofit gives for unsuccessful responses, or a null content
                // type ends the callback silently.
                ResponseBody body = response.body();
                if (body != null) {
                    try {
                        MediaType contentType = body.contentType();
                        if (contentType != null) {
                            if (isText(contentType)) {
                                String result = body.string();
                                JSONObject jsonObject = JSONObject.parseObject(result);
                                getV().startDialog(jsonObject);
                            } else {
                                getV().showTs("您的网络异常，请稍后重试");
                                XLog.d(TAG, "data : " + " maybe [file part] , too large too print , ignored!");
                            }
                        }
                    } catch (IOException | JSONException e) {
                        getV().showTs("您的网络异常，请稍后重试");
                        e.printStackTrace();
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
     * Looks only at the subtype. For example, "application/json" passes, while "text/plain" has
     * subtype "plain" and is rejected.
     */
    private boolean isText(MediaType mediaType) {
        if (mediaType == null) {
            return false;
        }

        if ("text".equals(mediaType.subtype())
                || "json".equals(mediaType.subtype())
                || "xml".equals(mediaType.subtype())
                || "html".equals(mediaType.subtype())
                || "webviewhtml".equals(mediaType.subtype())
                || "x-www-form-urlencoded".equals(mediaType.subtype()))
            return true;
        return false;
    }

    //验证码
    public void sendVerificationCode(String akey, String code) {
        // Checks the image captcha answer. Every failure shows "verification code incorrect", even
        // without an error object, and the server message is ignored.
        boolean b = Kits.NetWork.checkNetworkIfAvailable(getV());
        if (b) {

        } else {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Api.getApiService()
                .sendVerificationCode(akey, code)
                .compose(XApi.<CaptChasModel>getApiTransformer())
                .compose(XApi.<CaptChasModel>getScheduler())
                .compose(new DialogTransformer(getV()).<CaptChasModel>transformer())
                .compose(getV().<CaptChasModel>bindToLifecycle())
                .subscribe(new MyApiSubscriber<CaptChasModel>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().showTs("验证码有误");
                    }

                    @Override
                    public void onNext(CaptChasModel captChasModel) {
                        // sendVerificationOk, without arguments, runs only when the message is
                        // empty. A message with or without a code is shown as text and nothing
                        // else happens.
                        if (!Kits.Empty.check(captChasModel.getMessage()) && captChasModel.getCode() != null) {
                            getV().showTs(captChasModel.getMessage() + "");
                        } else if (Kits.Empty.check(captChasModel.getMessage()) ? false : true) {
                            getV().showTs(captChasModel.getMessage() + "");
                        } else {
                            getV().sendVerificationOk();
                        }
                        super.onNext(captChasModel);
                    }

                });
        return;
    }

    //验证码
    public void sendVerificationCode1(String akey, String code) {
        // Same request as sendVerificationCode, with two differences: a non-null error shows its
        // own message, and a message without a code is shown and also accepted, with the model
        // passed to sendVerificationOk.
        boolean b = Kits.NetWork.checkNetworkIfAvailable(getV());
        if (b) {

        } else {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Api.getApiService()
                .sendVerificationCode(akey, code)
                .compose(XApi.<CaptChasModel>getApiTransformer())
                .compose(XApi.<CaptChasModel>getScheduler())
                .compose(new DialogTransformer(getV()).<CaptChasModel>transformer())
                .compose(getV().<CaptChasModel>bindToLifecycle())
                .subscribe(new MyApiSubscriber<CaptChasModel>() {
                    @Override
                    protected void onFail(NetError e) {
                        if (e == null) {
                            getV().showTs("验证码有误");
                            return;
                        } else {
                            getV().showTs(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(CaptChasModel captChasModel) {
                        if (!Kits.Empty.check(captChasModel.getMessage()) && captChasModel.getCode() != null) {
                            getV().showTs(captChasModel.getMessage() + "");
                        } else if (Kits.Empty.check(captChasModel.getMessage()) ? false : true) {
                            getV().showTs(captChasModel.getMessage() + "");
                            getV().sendVerificationOk(captChasModel);
                        } else {
                            getV().sendVerificationOk(captChasModel);
                        }
                        super.onNext(captChasModel);
                    }

                });
        return;
    }
}
