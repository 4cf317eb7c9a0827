/*
 * Drives a phone-number login that carries an openid ticket, together with the SMS-code,
 * image-captcha and code-check requests around it. sendCode asks the server for an SMS code, and
 * on a failure of error type 100100 it calls sendPicture. sendPicture fetches a captcha with a
 * plain Retrofit Call and hands the parsed JSON to the view's startDialog. sendCode and sendLogin
 * both send captcha and captcha_id values from the caller. sendLogin stores the token and posts on
 * the phone_login channel, and sendVerificationCode checks a code on its own request.
 */
package com.ts.tuishan.present.login;

import android.app.Activity;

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
import com.ts.tuishan.ui.MainActivity;
import com.ts.tuishan.ui.login.BindingPhoneActivity;
import com.ts.tuishan.util.ConfigUtil;
import com.ts.tuishan.util.LiveDataBus;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BindingPhoneP extends XPresent<BindingPhoneActivity> {

    /**
     * Log tag used by sendPicture when a non-text reply is skipped.
     */
    private String TAG = BindingPhoneP.class.getSimpleName();
    private String ip;
    private String address;
    private double lat;
    private double lng;

    public BindingPhoneP() {

    }

    public void sendLogin(String phone, String captcha, String captchaId,String openidTicket) {
        // Returns before any request when no network is available, leaving only the toast.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone",phone);
        map.put("captcha",captcha);
        map.put("captcha_id",captchaId);
        // openid_ticket is sent together with the fixed client and mode values.
        map.put("openid_ticket",openidTicket);
        map.put("client","unified");
        map.put("mode","account");
        Api.getApiService().login(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(new DialogTransformer(getV()).transformer())
                .compose(getV().bindToLifecycle()).subscribe(new MyApiSubscriber<LoginModel>() {
            @Override
            protected void onFail(NetError error) {
                if (error==null){
                    getV().showTs("您的网络异常，请稍后重试");
                }else {
                    getV().showTs("" + error.getMessage());
                }
            }
            @Override
            public void onNext(LoginModel loginModel) {
                // Same acceptance rule as the other login presenters: an empty message or code 0
                // saves the token and continues. Here a non-zero code that comes with a message
                // has no else branch, so no toast is shown.
                if (Kits.Empty.check(loginModel.getMessage())||loginModel.getCode()==0){
                    if (!Kits.Empty.check(loginModel.getMessage())){
                        getV().showTs(loginModel.getMessage());
                        SharedPref sharedPref = SharedPref.getInstance(getV());
                        ConfigUtil.SERVER_TOKEN = loginModel.getAccess_token();
                        sharedPref.putString("server_token",ConfigUtil.SERVER_TOKEN);
                        // Posts on phone_login rather than is_login, so only observers of that key
                        // are told.
                        LiveDataBus.getInstance().with("phone_login",String.class).postValue("ok");
                        MainActivity.launch((Activity) getV());
                        getV().finish();
                    }else {
                        getV().showTs("登录成功");
                        SharedPref sharedPref = SharedPref.getInstance(getV());
                        ConfigUtil.SERVER_TOKEN = loginModel.getAccess_token();
                        sharedPref.putString("server_token",ConfigUtil.SERVER_TOKEN);
                        LiveDataBus.getInstance().with("phone_login",String.class).postValue("ok");
                        MainActivity.launch((Activity) getV());
                        getV().finish();
                    }
                }
                super.onNext(loginModel);
            }
        });
    }


    /**
     * Requests an SMS code with fixed type sms and template user_login, passing the caller's
     * captcha and captcha id along.
     */
    public void sendCode(String phone,String captcha, String captchaId) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone",phone);
        map.put("type","sms");
        map.put("template","user_login");
        map.put("captcha",captcha);
        map.put("captcha_id",captchaId);
        Api.getApiService().captChas(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(new DialogTransformer(getV()).transformer())
                .compose(getV().bindToLifecycle()).subscribe(new MyApiSubscriber<CaptChasModel>() {

            @Override
            protected void onFail(NetError error) {
                // The countdown is closed first, so it stops on every failure path, including the
                // captcha fallback.
                getV().closeCountdown();
                if (error==null){
                    getV().showTs("您的网络异常，请稍后重试");
                }else if (error.getType()==100100){
                    // server asks for an image captcha first
                    sendPicture(phone);
                }else {
                    getV().showTs(error.getMessage());
                }
            }

            @Override
            public void onNext(CaptChasModel captChasModel) {
                // A message together with a non-null code is a refusal: the countdown stops and
                // the message is shown. Any other reply toasts the message and hands the model to
                // returnCode, for example a null code with message "sent".
                if (!Kits.Empty.check(captChasModel.getMessage())&&captChasModel.getCode()!=null){
                    getV().closeCountdown();
                    getV().showTs(captChasModel.getMessage());
                }else {
                    if (!Kits.Empty.check(captChasModel.getMessage())){
                        getV().showTs(captChasModel.getMessage());
                        getV().returnCode(captChasModel);
                    }else {
                        getV().showTs(captChasModel.getMessage());
                        getV().returnCode(captChasModel);
                    }
                }
                super.onNext(captChasModel);
            }
        });
    }

    /**
     * Fetches the captcha with an enqueued Call instead of the Rx pipeline, so it skips the
     * transformers, the lifecycle binding and the network pre-check that sendCode uses. Retrofit's
     * default Android executor delivers the callback on the main thread.
     */
    public void sendPicture(String phone) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type","image");
        Call<ResponseBody> call = Api.getApiService().sendPicture(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ResponseBody body = response.body();
                // A null body or a missing content type ends the callback with no toast.
                if (body != null) {
                    try {
                        MediaType mediaType = body.contentType();
                        if (mediaType != null) {
                            // Only textual replies are parsed; body.string() reads the whole body
                            // once, and fastjson turns it into the object given to startDialog.
                            if (isText(mediaType)) {
                                String resp = body.string();
                                JSONObject data = JSONObject.parseObject(resp);
                                getV().startDialog(data);
                            } else {
                                getV().showTs("您的网络异常，请稍后重试");
                                XLog.d(TAG, "data :  maybe [file part] , too large too print , ignored!");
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
                // Transport failures such as no connection or a timeout show the same
                // network-error toast.
                getV().showTs("您的网络异常，请稍后重试");
            }
        });
    }

    @Override
    public void detachV() {
        super.detachV();
    }

    /**
     * Only the subtype is tested, so application/json and text/html pass while image/png fails;
     * the main type is never checked.
     */
    private boolean isText(MediaType mediaType) {
        if (mediaType == null) return false;
        return "text".equals(mediaType.subtype()) ||
                "json".equals(mediaType.subtype()) ||
                "xml".equals(mediaType.subtype()) ||
                "html".equals(mediaType.subtype()) ||
                "webviewhtml".equals(mediaType.subtype()) ||
                "x-www-form-urlencoded".equals(mediaType.subtype());
    }


    public void initRealm() {
    }

    public void closeRealm() {
    }

    /**
     * Sends the phone and code as separate arguments rather than a map; a null NetError is
     * reported as a wrong-code toast rather than a network error.
     */
    public void sendVerificationCode(String phone, String code){
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Api.getApiService().sendVerificationCode(phone,code)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(new DialogTransformer(getV()).transformer())
                .compose(getV().bindToLifecycle()).subscribe(new MyApiSubscriber<CaptChasModel>() {
            @Override
            protected void onFail(NetError error) {
                if (error==null){
                    getV().showTs("验证码有误");
                }else {
                    getV().showTs(error.getMessage());
                }
            }

            @Override
            public void onNext(CaptChasModel captChasModel) {
                // A message with a non-null code is a rejection and only toasts. Otherwise
                // sendVerificationOk receives the model, with a toast first when a message is
                // present.
                if (!Kits.Empty.check(captChasModel.getMessage())&&captChasModel.getCode()!=null){
                    getV().showTs("" + captChasModel.getMessage());
                }else {
                    if (!Kits.Empty.check(captChasModel.getMessage())){
                        getV().showTs("" + captChasModel.getMessage());
                        getV().sendVerificationOk(captChasModel);
                    }else {
                        getV().sendVerificationOk(captChasModel);
                    }
                }
                super.onNext(captChasModel);
            }
        });
    }


}
