/*
 * Presenter for the registration screen: it requests SMS codes, checks a submitted code, submits
 * the registration, fetches an image captcha and the service agreement, and saves an image to the
 * gallery once storage permission is granted. The SMS, verification and registration requests run
 * through an Rx chain and report back through view callbacks. The captcha and agreement requests
 * use Retrofit's enqueue and parse the raw body only when its media subtype is textual. An SMS
 * failure with error type 100100 leads into sendPicture. A successful registration stores the
 * access token, signals the "registerP" bus channel, opens MainActivity and finishes this screen.
 */
package com.ts.tuishan.present.register;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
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
import com.ts.tuishan.ui.register.RegisterActivity;
import com.ts.tuishan.util.ConfigUtil;
import com.ts.tuishan.util.DialogUtil;
import com.ts.tuishan.util.FileUtils;
import com.ts.tuishan.util.LiveDataBus;
import com.ts.tuishan.util.RandomUntil;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterP extends XPresent<RegisterActivity> {
    /**
     * Log tag, used only by the XLog calls in the two raw-body callbacks.
     */
    private String TAG = "RegisterP";


    /**
     * Adds nothing to the base detach; the Rx requests are tied to the view through
     * bindToLifecycle instead.
     */
    @Override
    public void detachV() {
        super.detachV();
    }

    /**
     * 发送验证码
     */
    public void sendCode(final String phone, String captcha, String captcha_id) {
        // With no connectivity only a toast is shown and no request is built.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        // captcha and captcha_id are passed through exactly as given, and a HashMap accepts null
        // values; type and template are fixed for every call.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("phone", phone);
        map.put("type", "sms");
        map.put("template", "user_register");
        map.put("captcha", captcha);
        map.put("captcha_id", captcha_id);
        // Each composed transformer wraps the previous stage: the API transformer, the scheduler,
        // the loading dialog bound to the view, and finally the lifecycle binding.
        Api.getApiService().captChas(map)
                .compose(XApi.<CaptChasModel>getApiTransformer())
                .compose(XApi.<CaptChasModel>getScheduler())
                .compose(new DialogTransformer(getV()).transformer())
                .compose(getV().<CaptChasModel>bindToLifecycle())
                .subscribe(new MyApiSubscriber<CaptChasModel>() {
                    @Override
                    protected void onFail(NetError e) {
                        // The countdown is closed before any error is examined, so every failure
                        // path stops it.
                        getV().closeCountdown();
                        if (e == null) {
                            getV().showTs("您的网络异常，请稍后重试");
                        } else {
                            // 需要图片验证码时获取验证码图片
                            if (e.getType() == 100100) {
                                sendPicture(phone);
                            } else {
                                getV().showTs(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onNext(CaptChasModel model) {
                        // Three outcomes. A message with a non-null code closes the countdown,
                        // passes the model on and shows the message. A message without a code
                        // passes the model on and shows the message, but leaves the countdown
                        // running. No message only passes the model on. For example, message
                        // "sent" with a null code takes the second branch.
                        if (!Kits.Empty.check(model.getMessage()) && model.getCode() != null) {
                            getV().closeCountdown();
                            getV().returnCode(model);
                            getV().showTs(model.getMessage());
                        } else if (!Kits.Empty.check(model.getMessage())) {
                            getV().returnCode(model);
                            getV().showTs(model.getMessage());
                        } else {
                            getV().returnCode(model);
                        }
                        // The base subscriber's onNext runs only after the view has handled the
                        // model.
                        super.onNext(model);
                    }
                });
    }

    /**
     * 注册
     */
    public void sendRegister(final String phone, String code, String password, String invite_code, String captcha_id) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        // The SMS code goes under the key "captcha" alongside its captcha_id, and type is the
        // integer 1, not a string as in sendCode.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("phone", phone);
        map.put("password", password);
        map.put("captcha_id", captcha_id);
        map.put("captcha", code);
        map.put("invite_code", invite_code);
        map.put("type", 1);
        Api.getApiService().userRegister(map)
                .compose(XApi.<CaptChasModel>getApiTransformer())
                .compose(XApi.<CaptChasModel>getScheduler())
                .compose(new DialogTransformer(getV()).transformer())
                .compose(getV().<CaptChasModel>bindToLifecycle())
                .subscribe(new MyApiSubscriber<CaptChasModel>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().closeCountdown();
                        getV().showTs(e.getMessage());
                    }

                    @Override
                    public void onNext(CaptChasModel model) {
                        // A message with a non-null code is treated as a rejected registration:
                        // the countdown closes, the message shows and the screen stays open. Every
                        // other model counts as success.
                        if (!Kits.Empty.check(model.getMessage()) && model.getCode() != null) {
                            getV().closeCountdown();
                            getV().showTs(model.getMessage());
                        } else if (!Kits.Empty.check(model.getMessage())) {
                            getV().showTs(model.getMessage());
                            SharedPref sharedPref = SharedPref.getInstance(getV());
                            // The token goes into the static config field for the running process
                            // and into preferences under "server_token", so the stored value
                            // matches the field.
                            ConfigUtil.SERVER_TOKEN = model.getAccess_token();
                            sharedPref.putString("server_token", ConfigUtil.SERVER_TOKEN);
                            // Observers of the "registerP" channel get "ok" before MainActivity is
                            // launched; finishing afterwards removes the registration screen from
                            // the back stack.
                            LiveDataBus.getInstance().with("registerP", String.class)
                                    .postValue("ok");
                            MainActivity.launch(getV());
                            getV().finish();
                        } else {
                            // Same success path as the previous branch, but with a fixed toast
                            // because the server sent no message.
                            getV().showTs("注册成功");
                            SharedPref sharedPref = SharedPref.getInstance(getV());
                            ConfigUtil.SERVER_TOKEN = model.getAccess_token();
                            sharedPref.putString("server_token", ConfigUtil.SERVER_TOKEN);
                            LiveDataBus.getInstance().with("registerP", String.class)
                                    .postValue("ok");
                            MainActivity.launch(getV());
                            getV().finish();
                        }

                        super.onNext(model);
                    }
                });

    }

    /**
     * 获取验证码图片
     */
    public void sendPicture(final String phone) {
        // Only "type":"image" is sent. This call skips the Rx chain, so no network check, loading
        // dialog or lifecycle binding applies, and the callbacks reach the view whenever the
        // response arrives.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "image");
        Api.getApiService().sendPicture(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Retrofit gives a null body for unsuccessful HTTP responses. In that
                        // case, or when the content type is missing, nothing is shown to the user.
                        ResponseBody responseBody = response.body();
                        if (responseBody != null) {
                            try {
                                MediaType mediaType = responseBody.contentType();
                                if (mediaType != null) {
                                    // Only textual subtypes are parsed. For example,
                                    // "application/json" has the subtype "json" and becomes a
                                    // JSONObject for startDialog, while "image/png" leads to the
                                    // toast and a log line.
                                    if (isText(mediaType)) {
                                        JSONObject jsonObject = JSONObject.parseObject(responseBody.string());
                                        getV().startDialog(jsonObject);
                                    } else {
                                        // 非文本内容不解析也不打印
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
                        // Transport-level failures, such as no connection or a timeout, land here
                        // and show the generic toast.
                        getV().showTs("您的网络异常，请稍后重试");
                    }
                });
    }

    /**
     * Only the subtype is compared, not the main type. "application/json; charset=utf-8" gives
     * "json" and returns true, while "text/plain" gives "plain" and returns false.
     */
    private boolean isText(MediaType mediaType) {
        if (mediaType == null) {
            return false;
        }
        if ("text".equals(mediaType.subtype())
                || "json".equals(mediaType.subtype())
                || "xml".equals(mediaType.subtype())
                || "html".equals(mediaType.subtype())
                || "webviewhtml".equals(mediaType.subtype()) || "x-www-form-urlencoded".equals(mediaType.subtype())) {
            return true;
        }
        return false;
    }

    /**
     * 提交验证码并得到服务器返回的 json
     */
    public void sendVerificationCode(String phone, String code) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        // Phone and code go to the service as two separate arguments, not as a map.
        Api.getApiService().sendVerificationCode(phone, code)
                .compose(XApi.<CaptChasModel>getApiTransformer())
                .compose(XApi.<CaptChasModel>getScheduler())
                .compose(new DialogTransformer(getV()).transformer())
                .compose(getV().<CaptChasModel>bindToLifecycle())
                .subscribe(new MyApiSubscriber<CaptChasModel>() {
                    @Override
                    protected void onFail(NetError e) {
                        // A null error shows a wrong-code message, unlike sendCode, which shows
                        // the network message.
                        if (e == null) {
                            getV().showTs("验证码有误");
                        } else {
                            getV().showTs(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(CaptChasModel model) {
                        // A message with a non-null code only shows the message and never calls
                        // sendVerificationOk. Otherwise the view receives the model, after the
                        // message is shown if there is one.
                        if (!Kits.Empty.check(model.getMessage()) && model.getCode() != null) {
                            getV().showTs("" + model.getMessage());
                        } else if (!Kits.Empty.check(model.getMessage())) {
                            getV().showTs("" + model.getMessage());
                            getV().sendVerificationOk(model);
                        } else {
                            getV().sendVerificationOk(model);
                        }
                        super.onNext(model);
                    }
                });


    }

    /**
     * 注册协议
     */
    public void service() {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        // Same raw-body pattern as sendPicture, but the body is parsed as a top-level JSON array
        // and handed to returnService.
        Api.getApiService().service()
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        ResponseBody responseBody = response.body();
                        if (responseBody != null) {
                            try {
                                MediaType mediaType = responseBody.contentType();
                                if (mediaType != null) {
                                    if (isText(mediaType)) {
                                        JSONArray jsonObject = JSONArray.parseArray(responseBody.string());
                                        getV().returnService(jsonObject);
                                    } else {
                                        // 非文本内容不解析也不打印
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
                        getV().showTs("您的网络异常，请稍后重试");
                    }
                });
    }

    /**
     * 申请存储权限后保存图片
     */
    public void requestLocationPermit1(final String url) {
        // RxPermissions emits a single Boolean for this request, true only when both storage
        // permissions are granted.
        getV().getRxPermissions().request(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // The "is_file" flag is written only on the granted path, just before
                            // saving.
                            SharedPref.getInstance(getV()).putBoolean("is_file", aBoolean);
                            preservation(url);
                        } else {
                            // On denial the dialog offers to open the app's settings page so the
                            // user can grant storage access there.
                            permissionsDialog();
                        }
                    }
                });
    }

    /**
     * 保存图片
     */
    public void preservation(final String url) {
        // The fetch and save run on a new thread. The outcome is posted to the "RegisterActivity"
        // bus channel instead of being shown directly.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 首先保存图片
                    File ff = FileUtils.getFile(url);
                    // The gallery file name is the decimal text of RandomUntil.getNum(100, 999).
                    // Only a result of 1 posts success; any other value posts failure.
                    int result = FileUtils.saveImageToGallery(getV(), ff, "" + RandomUntil.getNum(100, 999));
                    if (result == 1) {
                        LiveDataBus.getInstance().with("RegisterActivity", String.class)
                                .postValue("图片保存成功");
                    } else {
                        LiveDataBus.getInstance().with("RegisterActivity", String.class)
                                .postValue("图片保存失败");
                    }
                } catch (IOException e) {
                    // An IOException is only printed, so no success or failure message reaches the
                    // bus.
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * 存储权限提示对话框
     */
    public void permissionsDialog() {
        // Only a click on the view with id tv_confirm opens the system app-details page, addressed
        // by a "package:" URI built from this app's package name; other clicks do nothing in this
        // listener.
        DialogUtil.showTipsDialog(getV(), "提示",
                "为保证您正常使用此功能,需要获取您的存储空间权限",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.tv_confirm) {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.parse("package:" + getV().getPackageName()));
                            getV().startActivity(intent);
                        }
                    }
                });


    }
}
