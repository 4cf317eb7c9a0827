/*
 * Drives card unbinding for UnbindActivity: requesting an SMS code, falling back to an image
 * captcha, checking a captcha answer and performing the unbind. The Rx-based requests share a
 * connectivity check, the XApi/Dialog/lifecycle transformer chain and a MyApiSubscriber.
 * sendPicture instead uses a plain Retrofit Call with a callback. When sendCode fails with error
 * type 100100, it calls sendPicture, whose parsed JSON goes to the view's startDialog.
 */
package com.ts.tuishan.present.card;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ts.kit.Kits;
import com.ts.log.XLog;
import com.ts.mvp.XPresent;
import com.ts.net.NetError;
import com.ts.tuishan.model.CaptChasModel;
import com.ts.tuishan.model.RegisterModel;
import com.ts.tuishan.net.Api;
import com.ts.tuishan.net.DialogTransformer;
import com.ts.tuishan.net.MyApiSubscriber;
import com.ts.tuishan.net.XApi;
import com.ts.tuishan.ui.card.UnbindActivity;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UnbingP extends XPresent<UnbindActivity> {
    private String TAG="UnbingP";

    @Override
    public void detachV() {
        super.detachV();
    }

    /**
     * Requests an SMS code with the bank_card_unbind template and sends along an image captcha
     * answer and its id. Every failure closes the view's countdown before the error is examined.
     */
    public void sendCode(String phone,  String captcha, String captchaId) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone",phone);
        map.put("type", "sms");
        map.put("template", "bank_card_unbind");
        map.put("captcha", captcha);
        map.put("captcha_id", captchaId);
        Api.getApiService().captChas1(map).compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(new DialogTransformer(getV()).transformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<RegisterModel>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().closeCountdown();
                        if (e==null){

                            getV().showTs("您的网络异常，请稍后重试");
                            return;
                        }
                        // Error type 100100 is not shown to the user; it triggers an image captcha
                        // request through sendPicture instead, while other types show the error
                        // message.
                        if (e.getType()==100100){
                            sendPicture(phone);
                        }else {
                            getV().showTs(e.getMessage());
                        }
                    }
                    @Override
                    public void onNext(RegisterModel borrowModel) {
                        // Normalises the code so that null, the literal string "null" and "0" all
                        // become empty, letting the check below treat them as one case.
                        if (borrowModel.getCode()==null){
                            borrowModel.setCode("");
                        }
                        if (borrowModel.getCode().equals("null")){
                            borrowModel.setCode("");
                        }
                        if (borrowModel.getCode().equals("0")){
                            borrowModel.setCode("");
                        }
                        // With a message and an empty code, the countdown is closed and nothing
                        // else happens; every other reply passes its id and code to returnCode.
                        // Example: message "ok" with code "0" closes the countdown, while code
                        // "1234" goes to returnCode whatever the message.
                        if ((!Kits.Empty.check(borrowModel.getMessage()))&&(borrowModel.getCode().equals(""))) {
                            getV().closeCountdown();
                        } else {
                            if (!Kits.Empty.check(borrowModel.getMessage())) {
                                getV().returnCode(borrowModel.getId(),borrowModel.getCode());
                            } else {
                                getV().returnCode(borrowModel.getId(),borrowModel.getCode());
                            }

                        }
                        super.onNext(borrowModel);
                    }
                });
    }

    public void sendUnbind(String id, String captchaId, String captcha) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Api.getApiService().unbind(id, captchaId, captcha).compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(new DialogTransformer(getV()).transformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<CaptChasModel>() {
                    @Override
                    protected void onFail(NetError e) {
                        // Every failure, network ones included, is reported with the fixed
                        // wrong-code text rather than the error's own message.
                        getV().showTs("验证码有误");
                    }
                    @Override
                    public void onNext(CaptChasModel borrowModel) {
                        // Only a reply with no message counts as success: it shows the fixed
                        // success text and calls unbind(). Any reply with a message shows just
                        // that message, whether or not a code is present.
                        if ((!Kits.Empty.check(borrowModel.getMessage()))&&(borrowModel.getCode() !=null) ){
                            getV().showTs(""+borrowModel.getMessage());
                        } else {
                            if (!Kits.Empty.check(borrowModel.getMessage())) {
                                getV().showTs(""+borrowModel.getMessage());
                            } else {
                                getV().showTs("解绑成功");
                                getV().unbind();
                            }
                        }
                        super.onNext(borrowModel);
                    }
                });
    }
    /**
     * Fetches an image captcha as a raw body. Unlike the other requests, it has no connectivity
     * check, dialog or lifecycle binding, and it runs through Retrofit's enqueue callback.
     */
    public void sendPicture(String phone) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "image");
        Api.getApiService().sendPicture(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ResponseBody data = response.body();
                // A null body or a null content type ends the callback with no message to the
                // user.
                if (data != null) {
                    try {
                        MediaType mediaType = data.contentType();
                        if (mediaType != null) {
                            if (isText(mediaType)) {
                                // The body is read once as a string and parsed with fastjson; a
                                // read failure or malformed JSON is caught below and shown as the
                                // network-error text.
                                JSONObject jsonObject = JSONObject.parseObject(data.string());
                                getV().startDialog(jsonObject);
                            } else {
                                // Non-text content types, such as an image type, show the
                                // network-error text and are only logged.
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
     * is text type ?
     */
    private boolean isText(MediaType mediaType) {
        if (mediaType == null) {
            return false;
        }
        // Only the subtype is compared, so application/json and application/xml match, while
        // text/plain, whose subtype is plain, does not.
        return "text".equals(mediaType.subtype())
                || "json".equals(mediaType.subtype())
                || "xml".equals(mediaType.subtype())
                || "html".equals(mediaType.subtype())
                || "webviewhtml".equals(mediaType.subtype())
                || "x-www-form-urlencoded".equals(mediaType.subtype());
    }

    /**
     * Checks a captcha answer against its id; onFail shows the wrong-code text for a null error
     * and the error's message otherwise.
     */
    public void sendVerificationCode(String captchaId, String captcha) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Api.getApiService().sendVerificationCode(captchaId,captcha).compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(new DialogTransformer(getV()).transformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<CaptChasModel>() {
                    @Override
                    protected void onFail(NetError e) {
                        if (e==null){

                            getV().showTs("验证码有误");
                        }else {
                            getV().showTs(e.getMessage());  }
                    }
                    @Override
                    public void onNext(CaptChasModel borrowModel) {
                        // A message with a non-null code is treated as a rejection and only the
                        // message is shown; otherwise sendVerificationOk receives the model, after
                        // any message has been shown. Example: message "ok" with a null code shows
                        // "ok" and then calls sendVerificationOk.
                        if ((!Kits.Empty.check(borrowModel.getMessage()))&&(borrowModel.getCode() !=null) ){
                            getV().showTs(""+borrowModel.getMessage());
                        } else {
                            if (!Kits.Empty.check(borrowModel.getMessage())) {
                                getV().showTs(""+borrowModel.getMessage());
                                getV().sendVerificationOk(borrowModel);

                            } else {
                                getV().sendVerificationOk(borrowModel);
                            }
                        }
                        super.onNext(borrowModel);
                    }
                });

    }
}
