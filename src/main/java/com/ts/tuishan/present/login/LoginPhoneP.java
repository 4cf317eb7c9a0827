/*
 * Handles the network calls behind the phone login screen for a LoginPhoneActivity view:
 * requesting an SMS code, falling back to an image captcha, checking that captcha, and logging in.
 * Each Rx request first checks connectivity through the view. It then sends a parameter map or
 * arguments through the shared API transformer, the scheduler, a dialog transformer and the view's
 * lifecycle binding. Results come back through view callbacks such as showTs, returnCode and
 * sendVerificationOk. When an SMS code request fails with error type 100100, sendPicture fetches
 * image captcha data with a plain Retrofit callback and passes the parsed JSON to the view's
 * startDialog. A successful login saves the access token and closes the activity.
 */
package com.ts.tuishan.present.login;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ts.cache.SharedPref;
import com.ts.kit.Kits;
import com.ts.log.XLog;
import com.ts.mvp.XPresent;
import com.ts.net.NetError;
import com.ts.tuishan.model.CaptChasModel;
import com.ts.tuishan.model.LoginModel;
import com.ts.tuishan.net.Api;
import com.ts.tuishan.net.DialogTransformer;
import com.ts.tuishan.net.MyApiSubscriber;
import com.ts.tuishan.net.XApi;
import com.ts.tuishan.ui.login.LoginPhoneActivity;
import com.ts.tuishan.util.ConfigUtil;
import com.ts.tuishan.util.LiveDataBus;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPhoneP extends XPresent<LoginPhoneActivity> {

    private String TAG = LoginPhoneP.class.getSimpleName();
    private String ip;
    private double lat;
    private double lng;
    private String address;

    @Override
    public void detachV() {
        super.detachV();
    }

    public void closeRealm() {

    }

    public void initRealm() {

    }

    public void sendLogin(String phone, String code, String key) {
        // Nothing is sent without a network connection: the view shows the "network abnormal,
        // please retry later" toast and the method returns before any request is built.
        boolean b = Kits.NetWork.checkNetworkIfAvailable(getV());
        if (b) {

        } else {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        // The login request carries the phone, the SMS code as captcha and the key as captcha_id,
        // plus fixed client and mode values.
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("captcha", code);
        params.put("captcha_id", key);
        params.put("client", "unified");
        params.put("mode", "account");
        // The response goes through the transformer chain and then to a MyApiSubscriber whose
        // onFail and onNext are overridden here; the lifecycle binding ties the subscription to
        // the activity.
        Api.getApiService()
                .login(params)
                .compose(XApi.<LoginModel>getApiTransformer())
                .compose(XApi.<LoginModel>getScheduler())
                .compose(new DialogTransformer(getV()).<LoginModel>transformer())
                .compose(getV().<LoginModel>bindToLifecycle())
                .subscribe(new MyApiSubscriber<LoginModel>() {
                    @Override
                    protected void onFail(NetError e) {
                        // A null error gets the generic network toast, because there is no message
                        // to show.
                        if (e == null) {
                            getV().showTs("您的网络异常，请稍后重试");
                            return;
                        } else {
                            getV().showTs(e.getMessage() + "");
                        }
                    }

                    @Override
                    public void onNext(LoginModel loginModel) {
                        // Login counts as successful when the message is empty or the code is 0.
                        // For example, message "ok" with code 0 succeeds, while message "bad code"
                        // with code 5 skips this block and only reaches super.onNext.
                        if (Kits.Empty.check(loginModel.getMessage()) || loginModel.getCode() == 0) {
                            // Both branches do the same work: save the token, post "ok", finish.
                            // They differ only in the toast, which is the server message when
                            // there is one and otherwise the fixed "login successful" text.
                            if (Kits.Empty.check(loginModel.getMessage()) ? false : true) {
                                getV().showTs(loginModel.getMessage());
                                SharedPref instance = SharedPref.getInstance(getV());
                                // The token goes into the static ConfigUtil.SERVER_TOKEN for later
                                // requests and is also saved under "server_token" so it outlives
                                // the process. Posting "ok" on the "phone_login" channel lets
                                // other screens react before this activity finishes.
                                ConfigUtil.SERVER_TOKEN = loginModel.getAccess_token();
                                instance.putString("server_token", ConfigUtil.SERVER_TOKEN);
                                LiveDataBus.getInstance().with("phone_login", String.class).postValue("ok");
                                getV().finish();
                            } else {
                                getV().showTs("登录成功");
                                SharedPref instance = SharedPref.getInstance(getV());
                                ConfigUtil.SERVER_TOKEN = loginModel.getAccess_token();
                                instance.putString("server_token", ConfigUtil.SERVER_TOKEN);
                                LiveDataBus.getInstance().with("phone_login", String.class).postValue("ok");
                                getV().finish();
                            }
                        }

                        // Called after the view handling, so the base subscriber's own onNext
                        // still runs for every response.
                        super.onNext(loginModel);
                    }

                });
        return;
    }

    /**
     * Asks the server to send an SMS login code to the phone. code and key are the image captcha
     * answer and its id, which may be needed after a 100100 failure.
     */
    public void sendCode(String phone, String code, String key) {
        boolean b = Kits.NetWork.checkNetworkIfAvailable(getV());
        if (b) {

        } else {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        // The fixed type "sms" and template "user_login" select the login SMS; the
        // "forget_password" flow sends "forget_password" instead.
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("type", "sms");
        params.put("template", "user_login");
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
                        // The countdown is stopped before the error is examined, so every failure,
                        // including the captcha fallback, lets the user request again.
                        getV().closeCountdown();
                        if (e == null) {
                            getV().showTs("您的网络异常，请稍后重试");
                            return;
                        } else {
                            // Error type 100100 starts the image captcha flow through sendPicture
                            // instead of showing a message. Any other type shows the error text.
                            if (e.getType() == 100100) {
                                sendPicture(phone);
                            } else {
                                getV().showTs(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onNext(CaptChasModel captChasModel) {
                        // A non-empty message together with a non-null code is treated as a
                        // rejection: the countdown stops and the message is shown. In every other
                        // case, whether the message is set or empty, the view gets the model
                        // through returnCode.
                        if (!Kits.Empty.check(captChasModel.getMessage()) && captChasModel.getCode() != null) {
                            getV().closeCountdown();
                            getV().showTs(captChasModel.getMessage());
                        } else if (Kits.Empty.check(captChasModel.getMessage()) ? false : true) {
                            getV().showTs(captChasModel.getMessage());
                            getV().returnCode(captChasModel);
                        } else {
                            getV().showTs(captChasModel.getMessage());
                            getV().returnCode(captChasModel);
                        }
                        super.onNext(captChasModel);
                    }

                });
        return;
    }

    /**
     * Fetches image captcha data with an enqueued Retrofit Call rather than the Rx chain, so the
     * dialog transformer and lifecycle binding do not apply to it.
     */
    public void sendPicture(String phone) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("type", "image");
        Call<ResponseBody> picture = Api.getApiService().sendPicture(params);
        picture.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit leaves body() null for unsuccessful HTTP responses, and in that case
                // nothing is shown.
                ResponseBody body = response.body();
                if (body != null) {
                    try {
                        MediaType contentType = body.contentType();
                        if (contentType != null) {
                            // Only bodies with a text-like subtype are read as JSON. Other bodies,
                            // such as an image, get the network toast and are only logged, not
                            // read.
                            if (isText(contentType)) {
                                // body.string() reads the whole body into memory and closes it.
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
     * Only the subtype is compared, never the main type. For example, "application/json" gives
     * "json" and returns true, "text/html" gives "html" and returns true, but "text/plain" gives
     * "plain" and returns false.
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
        // Checks the image captcha answer code against the captcha key akey. The network-check
        // guard works the same way as in the other requests.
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
                        // With no error object, the "verification code incorrect" toast is shown
                        // instead of a network message.
                        if (e == null) {
                            getV().showTs("验证码有误");
                            return;
                        } else {
                            getV().showTs(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(CaptChasModel captChasModel) {
                        // A message with a non-null code is only shown. A message without a code
                        // is shown and also accepted through sendVerificationOk. An empty message
                        // is accepted silently.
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
