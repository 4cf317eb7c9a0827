/*
 * Drives a phone registration-and-binding screen by building request maps, sending them through
 * the API service, and routing each reply back to the attached BindingRegisterActivity through
 * getV(). sendCode, sendRegister and sendVerificationCode share one composed Rx chain, while
 * sendPicture and service use plain Retrofit callbacks and parse the body themselves with
 * fastjson. A sendCode failure of type 100100 leads into sendPicture, whose JSON feeds the view's
 * startDialog. A successful registration writes the access token to ConfigUtil.SERVER_TOKEN and to
 * SharedPref under "server_token" before opening MainActivity. Image saving needs storage
 * permission first, so requestLocationPermit1 either calls preservation or offers a settings
 * shortcut.
 */
package com.ts.tuishan.present.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ts.cache.SharedPref;
import com.ts.kit.Kits;
import com.ts.log.XLog;
import com.ts.mvp.XPresent;
import com.ts.net.NetError;
import com.ts.tuishan.R;
import com.ts.tuishan.model.CaptChasModel;
import com.ts.tuishan.net.Api;
import com.ts.tuishan.net.DialogTransformer;
import com.ts.tuishan.net.MyApiSubscriber;
import com.ts.tuishan.net.XApi;
import com.ts.tuishan.ui.MainActivity;
import com.ts.tuishan.ui.register.BindingRegisterActivity;
import com.ts.tuishan.util.ConfigUtil;
import com.ts.tuishan.util.DialogUtil;
import com.ts.tuishan.util.FileUtils;
import com.ts.tuishan.util.LiveDataBus;
import com.ts.tuishan.util.RandomUntil;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BindingRegisterP extends XPresent<BindingRegisterActivity> {

    private String TAG = "BindingRegisterP";

    @Override
    public void detachV() {
        super.detachV();
    }

    /**
     * Requests an SMS code with template "user_register" for the phone, sending the image captcha
     * answer and its id along; results arrive in onNext or onFail below.
     */
    public void sendCode(String phone, String captcha, String captchaId){
        // Checks connectivity first, so no request is built when offline and the view only shows
        // the network toast.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }

        HashMap<String, Object> performanceMap = new HashMap<>();
        performanceMap.put("phone",phone);
        performanceMap.put("type","sms");
        performanceMap.put("template","user_register");
        performanceMap.put("captcha",captcha);
        performanceMap.put("captcha_id",captchaId);
        // The two XApi transformers, a DialogTransformer for the view and the view's lifecycle
        // binding are composed in this order before MyApiSubscriber receives the result.
        Api.getApiService()
                .captChas(performanceMap)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(new DialogTransformer(getV()).transformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<CaptChasModel>() {
                    @Override
                    protected void onFail(NetError e) {
                        // Every failure stops the countdown first, including the captcha case that
                        // then goes on to sendPicture.
                        getV().closeCountdown();
                        if(e==null){
                            getV().showTs("您的网络异常，请稍后重试");
                        }else {
                            // Only this error type leads to sendPicture; any other non-null error
                            // shows its own message.
                            if(e.getType()==100100){
                                // picture captcha required
                                sendPicture(phone);
                            }else {
                                getV().showTs(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onNext(CaptChasModel entity) {
                        // Three outcomes: a non-empty message with a non-null code is an error
                        // (countdown stopped, model returned, message shown); an empty message per
                        // Kits.Empty.check only hands the model to returnCode; a non-empty message
                        // with a null code also shows the message. For example, message "x" with
                        // code "1" takes the first branch, and an empty message takes the second
                        // whatever the code.
                        if (Kits.Empty.check(entity.getMessage()) || entity.getCode()!=null) {
                            if (!Kits.Empty.check(entity.getMessage())) {
                                getV().closeCountdown();
                                getV().returnCode(entity);
                                getV().showTs(entity.getMessage());
                            }else {
                                getV().returnCode(entity);
                            }
                        } else {
                            getV().returnCode(entity);
                            getV().showTs(entity.getMessage());
                        }
                        // Reached after the view is updated in every branch.
                        super.onNext(entity);
                    }
                });

    }

    /**
     * Registers and binds the account, sending the SMS captcha and its id, the password, the
     * invite code and the openid ticket together.
     */
    public void sendRegister(String phone, String captcha, String password, String code,String captchaId,String openid_ticket){
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }

        HashMap<String, Object> performanceMap = new HashMap<>();
        performanceMap.put("phone",phone);
        performanceMap.put("password",password);
        performanceMap.put("captcha_id",captchaId);
        performanceMap.put("captcha",captcha);
        performanceMap.put("invite_code",code);
        // type goes as the Integer 1, unlike the string "sms" used in sendCode.
        performanceMap.put("type",1);
        performanceMap.put("openid_ticket",openid_ticket);
        Api.getApiService()
                .userRegister(performanceMap)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(new DialogTransformer(getV()).transformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<CaptChasModel>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().closeCountdown();
                        getV().showTs(e.getMessage());
                    }

                    @Override
                    public void onNext(CaptChasModel entity) {
                        // Same three-way split as sendCode: only a non-empty message with a
                        // non-null code is a failure, and both other branches complete the
                        // registration.
                        if (Kits.Empty.check(entity.getMessage()) || entity.getCode()!=null) {
                            if (!Kits.Empty.check(entity.getMessage())) {
                                getV().closeCountdown();
                                getV().showTs(entity.getMessage());
                            } else {
                                // Success with no message shows a fixed success toast instead of
                                // server text.
                                getV().showTs("注册绑定成功");
                                SharedPref mSharedPref = SharedPref.getInstance((Context) getV());
                                // The static field and the SharedPref copy get the same token, and
                                // both are set before MainActivity launches.
                                ConfigUtil.SERVER_TOKEN = entity.getAccess_token();
                                mSharedPref.putString("server_token", ConfigUtil.SERVER_TOKEN);
                                // Posts "ok" on the "registerP" channel so observers elsewhere can
                                // react to the finished registration.
                                LiveDataBus.getInstance().with("registerP", String.class).postValue("ok");
                                MainActivity.launch((Activity) getV());
                                // Finishing after launching MainActivity takes the registration
                                // screen off the back stack.
                                getV().finish();
                            }
                        } else {
                            // A non-empty message with a null code is also success; the server
                            // text replaces the fixed toast.
                            getV().showTs(entity.getMessage());
                            SharedPref mSharedPref = SharedPref.getInstance((Context) getV());
                            ConfigUtil.SERVER_TOKEN = entity.getAccess_token();
                            mSharedPref.putString("server_token", ConfigUtil.SERVER_TOKEN);
                            LiveDataBus.getInstance().with("registerP", String.class).postValue("ok");
                            MainActivity.launch((Activity) getV());
                            getV().finish();
                        }
                        super.onNext(entity);
                    }
                });
    }

    /**
     * Fetches an image captcha through a plain Retrofit call instead of the Rx chain, so no dialog
     * or lifecycle binding applies and the body is parsed by hand.
     */
    public void sendPicture(String phone){
        HashMap<String, Object> performanceMap = new HashMap<>();
        performanceMap.put("type","image");
        Api.getApiService()
                .sendPicture(performanceMap)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        ResponseBody body = response.body();
                        MediaType mediaType = null;
                        try {
                            if (body != null) {
                                mediaType = body.contentType();
                                // A missing body or a missing content type ends the callback with
                                // no toast at all.
                                if(mediaType!=null){
                                    // Only text-like content is parsed as a JSON object; anything
                                    // else, such as an image/png body, gets the network toast and
                                    // a log line.
                                    if(isText(mediaType)){
                                        JSONObject jsonObject = JSONObject.parseObject(body.string());
                                        getV().startDialog(jsonObject);
                                    }else {
                                        getV().showTs("您的网络异常，请稍后重试");
                                        XLog.d(TAG, "data :  maybe [file part] , too large too print , ignored!");
                                    }
                                }
                            }
                        } catch (IOException | JSONException e) {
                            // Read failures and malformed JSON both end in the same network toast.
                            getV().showTs("您的网络异常，请稍后重试");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Only transport failures reach here; Retrofit sends HTTP error statuses
                        // to onResponse, where the body is null for them.
                        getV().showTs("您的网络异常，请稍后重试");
                    }
                });
    }

    /**
     * Judges by subtype alone, ignoring the top-level type: "application/json; charset=utf-8" has
     * subtype "json" and passes, while "image/png" has "png" and fails. A null type returns false.
     */
    private boolean isText(MediaType mediaType) {
        if (mediaType == null) {
            return false;
        }
        return "text".equals(mediaType.subtype()) || "json".equals(mediaType.subtype()) || "xml".equals(mediaType.subtype()) ||
                "html".equals(mediaType.subtype()) || "webviewhtml".equals(mediaType.subtype()) || "x-www-form-urlencoded".equals(mediaType.subtype());
    }

    /**
     * Sends phone and str to sendVerificationCode through the same composed Rx chain as sendCode,
     * without touching the countdown.
     */
    public void sendVerificationCode(String phone,String str){
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Api.getApiService()
                .sendVerificationCode(phone,str)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(new DialogTransformer(getV()).transformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<CaptChasModel>() {
                    @Override
                    protected void onFail(NetError e) {
                        // A null error shows a fixed wrong-code toast rather than the network
                        // toast used elsewhere.
                        if(e==null){
                            getV().showTs("验证码有误");
                        }else {
                            getV().showTs(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(CaptChasModel entity) {
                        // Error means a non-empty message with a non-null code; an empty message
                        // calls sendVerificationOk silently, and a non-empty message with a null
                        // code shows the message and also calls it.
                        if (Kits.Empty.check(entity.getMessage()) || entity.getCode()!=null) {
                            if (!Kits.Empty.check(entity.getMessage())) {
                                getV().showTs("" + entity.getMessage());
                            }else {
                                getV().sendVerificationOk(entity);
                            }
                        } else {
                            getV().showTs("" + entity.getMessage());
                            getV().sendVerificationOk(entity);
                        }
                        super.onNext(entity);
                    }
                });
    }

    /**
     * Loads a service list as a raw body; this one checks connectivity first and expects a JSON
     * array for returnService.
     */
    public void service() {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Api.getApiService()
                .service()
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        ResponseBody body = response.body();
                        MediaType mediaType = null;
                        try {
                            if (body != null) {
                                mediaType = body.contentType();
                                if(mediaType!=null){
                                    if(isText(mediaType)){
                                        // parseArray expects the whole body to be an array, and
                                        // the parsed result goes straight to the view.
                                        JSONArray jsonArray = JSONArray.parseArray(body.string());
                                        getV().returnService(jsonArray);
                                    }else {
                                        getV().showTs("您的网络异常，请稍后重试");
                                        XLog.d(TAG, "data :  maybe [file part] , too large too print , ignored!");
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
     * Requests read and write external storage together; the single Boolean result decides between
     * saving and the settings prompt.
     */
    public void requestLocationPermit1(final String url) {
        getV().getRxPermissions()
                .request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            SharedPref mSharedPref = SharedPref.getInstance((Context) getV());
                            // Records "is_file" as true in SharedPref before saving; the flag is
                            // written only when permission is granted.
                            mSharedPref.putBoolean("is_file", aBoolean);
                            preservation(url);
                        } else {
                            //无权限，提示用户
                            permissionsDialog();
                        }
                    }
                });
    }

    /**
     * Saves the image at url on a new thread and reports back through LiveDataBus on the
     * "BindingRegisterActivity" channel rather than through getV().
     */
    public void preservation(final String url){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The name argument is the number from RandomUntil.getNum(100, 999) as a
                    // string, so 437 becomes "437".
                    int result = FileUtils.saveImageToGallery((Context) getV(), FileUtils.getFile(url), "" + RandomUntil.getNum(100, 999));
                    // Only a result of 1 counts as saved; any other value posts the failure
                    // message.
                    if (result == 1) {
                        LiveDataBus.getInstance().with("BindingRegisterActivity", String.class).postValue("图片保存成功");
                    } else {
                        LiveDataBus.getInstance().with("BindingRegisterActivity", String.class).postValue("图片保存失败");
                    }
                } catch (IOException e) {
                    // An IOException only prints its trace, so nothing is posted and the view gets
                    // no message.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Shows a tips dialog explaining that storage permission is needed; its confirm button opens
     * the app's system settings page.
     */
    public void permissionsDialog(){
        DialogUtil.showTipsDialog(getV(), "提示", "为保证您正常使用此功能,需要获取您的存储空间权限", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only clicks on tv_confirm act; any other id falls through the switch and does
                // nothing.
                switch (v.getId()) {
                    case R.id.tv_confirm:
                        //启动应用程序设置界面
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        // The "package:" URI points the settings page at the app's own package
                        // name.
                        intent.setData(Uri.parse("package:" + getV().getPackageName()));
                        getV().startActivity(intent);
                        break;
                }
            }
        });
    }
}
