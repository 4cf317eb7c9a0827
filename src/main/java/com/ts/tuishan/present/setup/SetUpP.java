/*
 * Presenter for a settings screen that unbinds and binds the current user's WeChat account.
 * sendWechat makes a Retrofit call through Api2 at ConfigUtil.sCurrentBaseUrl, counts only HTTP
 * 204 as success, and then asks the view to refresh. bindingWechat sends a parameter map through
 * an Rx chain; on any reply that is not a failure it shows the server text and notifies both the
 * view and LiveDataBus observers of the "bindingWechat" key. Both public methods check network
 * availability first and show a toast instead of calling when offline.
 */
package com.ts.tuishan.present.setup;

import com.ts.kit.Kits;
import com.ts.mvp.XPresent;
import com.ts.net.NetError;
import com.ts.tuishan.model.LoginModel;
import com.ts.tuishan.net.Api;
import com.ts.tuishan.net.Api2;
import com.ts.tuishan.net.DialogTransformer;
import com.ts.tuishan.net.MyApiSubscriber;
import com.ts.tuishan.net.XApi;
import com.ts.tuishan.ui.setup.SetUpActivity;
import com.ts.tuishan.util.ConfigUtil;
import com.ts.tuishan.util.LiveDataBus;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetUpP extends XPresent<SetUpActivity> {
    private String TAG = "SetUpP";

    public void sendWechat() {
        // Returning here means no request is queued while offline; the view sees only the toast.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        // enqueue is asynchronous, so sendWechat returns before the outcome is known and every
        // view update happens inside the callback.
        Api2.getApiService(ConfigUtil.sCurrentBaseUrl).wechat1("me").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ResponseBody body = response.body();
                // Only 204 counts as an unbind; any other status, such as 200 or 400, gives no
                // toast and no view refresh.
                if (response.code() == 204) {
                    getV().showTs("解绑成功");
                    getV().sendWechat();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure is reported as a network error and does not refresh the view.
                getV().showTs("您的网络异常，请稍后重试");
            }
        });
    }

    /**
     * Matches only the subtype, so "application/json" and "text/json" both return true while
     * "text/plain" returns false because its subtype is "plain"; a null type returns false.
     */
    private boolean isText(MediaType mediaType) {
        if (mediaType == null) return false;
        if ("text".equals(mediaType.subtype())) return true;
        if ("json".equals(mediaType.subtype())) return true;
        if ("xml".equals(mediaType.subtype())) return true;
        if ("html".equals(mediaType.subtype())) return true;
        if ("webviewhtml".equals(mediaType.subtype())) return true;
        if ("x-www-form-urlencoded".equals(mediaType.subtype())) return true;
        return false;
    }

    public void bindingWechat(String wechat, HashMap<String, Object> param) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Api.getApiService().bindingWechat("me", param)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(new DialogTransformer(getV()).transformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<LoginModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A null error is shown as a network failure; otherwise the error text is
                        // shown, and appending "" turns a null message into the text "null".
                        if(error==null){
                            getV().showTs("您的网络异常，请稍后重试");
                        }else {
                            getV().showTs(error.getMessage() + "");
                        }
                    }

                    @Override
                    public void onNext(LoginModel loginModel) {
                        // Three outcomes: a non-empty message with a non-zero code is a failure
                        // and is only shown; a non-empty message with code 0 is shown as a
                        // success; an empty message counts as success whatever the code, so code 1
                        // with no message still toasts the default text and refreshes.
                        if (!Kits.Empty.check(loginModel.getMessage()) && loginModel.getCode() != 0) {
                            getV().showTs(loginModel.getMessage());
                        } else if (!Kits.Empty.check(loginModel.getMessage())) {
                            getV().showTs(loginModel.getMessage());
                            getV().bindingWechat(param);
                            // Broadcasts on the "bindingWechat" key so observers outside this
                            // screen learn of the binding; postValue hands the value over to the
                            // main thread.
                            LiveDataBus.getInstance().with("bindingWechat", String.class).postValue("bindingWechat");
                        } else {
                            getV().showTs("绑定成功");
                            getV().bindingWechat(param);
                            LiveDataBus.getInstance().with("bindingWechat", String.class).postValue("bindingWechat");
                        }
                        // The base handler runs only after the view and the bus have been updated.
                        super.onNext(loginModel);
                    }
                });
    }
}
