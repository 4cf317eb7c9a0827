/*
 * Handles the phone-number change flow for ModifyPhoneActivity: sending an SMS code to the new
 * number, submitting the new number with both codes, and fetching an image captcha when the server
 * requires one. Requests go through a connectivity check and the shared API, scheduler, dialog and
 * lifecycle transformers. The exception is sendPicture, which enqueues a bare Retrofit call. A
 * sendCode failure of type 100100 leads into sendPicture, whose parsed JSON reply is passed to the
 * view's startDialog.
 */
package com.ts.tuishan.present.security;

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
import com.ts.tuishan.ui.security.ModifyPhoneActivity;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModifyPhoneP extends XPresent<ModifyPhoneActivity> {
    private String TAG = "ModifyPhoneP";

    @Override
    public void detachV() {
        super.detachV();

    }

    /**
     * Builds the same keys as CertificationOneP.sendCode but with template new_phone. The request
     * goes to captChas1, whose reply is a RegisterModel.
     */
    public void sendCode(String phone, String code, String verification_key) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("type", "sms");
        params.put("template", "new_phone");
        params.put("captcha", code);
        params.put("captcha_id", verification_key);
        Api.getApiService()
                .captChas1(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(new DialogTransformer(getV()).transformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<RegisterModel>() {
                    @Override
                    protected void onFail(NetError error) {

                        // Every failure stops the countdown first, whichever message follows.
                        getV().closeCountdown();

                        if (error == null) {
                            getV().showTs("您的网络异常，请稍后重试");
                        } else if (error.getType() == 100100) {
                            // Type 100100 fetches an image captcha instead of showing a toast.
                            sendPicture(phone);
                        } else {
                            getV().showTs(error.getMessage());
                        }
                    }

                    @Override
                    public void onNext(RegisterModel registerModel) {

                        // The code is normalised before branching: null, the text "null" and "0"
                        // all become "", so later equals calls need no null check. For example,
                        // code "0" with message "sent" becomes "" and closes the countdown, while
                        // code "429" with a message goes to returnCode.
                        if (registerModel.getCode() == null){
                            registerModel.setCode("");
                        }

                        if (registerModel.getCode().equals("null")){

                            registerModel.setCode("");

                        }

                        if (registerModel.getCode().equals("0")){

                            registerModel.setCode("");

                        }

                        // Only a non-empty message with a normalised empty code closes the
                        // countdown. Every other reply passes the id to returnCode, so the last
                        // two branches match.
                        if (!Kits.Empty.check(registerModel.getMessage()) && registerModel.getCode().equals("")){

                            getV().closeCountdown();

                        }else if (!Kits.Empty.check(registerModel.getMessage())){

                            getV().returnCode(registerModel.getId());

                        }else {

                            getV().returnCode(registerModel.getId());

                        }

                        super.onNext(registerModel);
                    }
                });
    }

    /**
     * Submits the change for the account addressed as "me". phone is the new number, code is its
     * SMS code, and code1 is sent as old_phone_captcha.
     */
    public void sendVerificationCode(String phone, String code,String code1,String captcha_id) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("captcha", code);
        params.put("old_phone_captcha", code1);

        Api.getApiService()
                .modifyPhone("me",params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(new DialogTransformer(getV()).transformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<CaptChasModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A null error gets the network toast. Otherwise the server message is
                        // shown, concatenated onto "" so that a null message prints as the text
                        // null.
                        if (error == null) {
                            getV().showTs("您的网络异常，请稍后重试");
                        } else {
                            getV().showTs("" + error.getMessage());
                        }
                    }

                    @Override
                    public void onNext(CaptChasModel captChasModel) {

                        // Message plus code: toast only. Message without code: toast, then
                        // sendVerificationOk. No message: a fixed success toast, then
                        // sendVerificationOk.
                        if (!Kits.Empty.check(captChasModel.getMessage()) && captChasModel.getCode() != null) {
                            getV().showTs("" + captChasModel.getMessage());
                        } else if (!Kits.Empty.check(captChasModel.getMessage())) {
                            getV().showTs("" + captChasModel.getMessage());
                            getV().sendVerificationOk();
                        } else {
                            getV().showTs("修改成功");
                            getV().sendVerificationOk();
                        }
                        super.onNext(captChasModel);
                    }
                });
    }

    /**
     * Bypasses the Rx chain with an enqueued Retrofit Call, so there is no connectivity check,
     * loading dialog or lifecycle binding. Only type=image is posted.
     */
    public void sendPicture(String captcha_id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "image");

        Call<ResponseBody> result = Api.getApiService().sendPicture(params);

        result.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ResponseBody baseResult = response.body();
                // A null body or a null content type means nothing happens and no toast is shown.
                if (baseResult != null) {
                    try {
                        MediaType mediaType = baseResult.contentType();
                        if (mediaType != null) {
                            if (isText(mediaType)) {
                                // An IOException while reading the body, or a JSONException while
                                // parsing it, lands in the catch below and shows the network
                                // toast.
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
     * Decides by subtype alone. application/json and text/html pass, image/png fails, and so does
     * text/plain, because its subtype is plain.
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
     * Checks a code and, on success, hands the full model to sendVerificationOk(CaptChasModel). A
     * non-null error shows its own message; a null one shows the fixed code-error toast.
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

                        if (error == null) {
                            getV().showTs("验证码有误");
                        } else {
                            getV().showTs(error.getMessage());
                        }
                    }

                    @Override
                    public void onNext(CaptChasModel captChasModel) {

                        // Message plus code: toast only. Message without code: toast, then the
                        // callback. No message: the callback alone.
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
