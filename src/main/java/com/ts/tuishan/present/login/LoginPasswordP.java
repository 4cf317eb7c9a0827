/*
 * Performs an account-password login and, when the reply is accepted, saves the access token,
 * announces the login on is_login and finishes the screen. sendLogin fixes client and mode and
 * sends phone and password through Api's login call. The call goes through the project's
 * transformers and is bound to the view's lifecycle. The anonymous subscriber then applies the
 * reply to LoginPasswordActivity.
 */
package com.ts.tuishan.present.login;

import com.ts.cache.SharedPref;
import com.ts.kit.Kits;
import com.ts.mvp.XPresent;
import com.ts.net.NetError;
import com.ts.tuishan.model.LoginModel;
import com.ts.tuishan.net.Api;
import com.ts.tuishan.net.DialogTransformer;
import com.ts.tuishan.net.MyApiSubscriber;
import com.ts.tuishan.net.XApi;
import com.ts.tuishan.ui.login.LoginPasswordActivity;
import com.ts.tuishan.util.ConfigUtil;
import com.ts.tuishan.util.LiveDataBus;

import java.util.HashMap;

public class LoginPasswordP extends XPresent<LoginPasswordActivity> {

    private String TAG = LoginPasswordP.class.getSimpleName();
    private String ip;
    private String address;
    private double lat;
    private double lng;

    public LoginPasswordP() {

    }

    public void sendLogin(String username, String password) {
        // Returns before any request when no network is available, leaving only the toast.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", username);
        map.put("password", password);
        map.put("client", "unified");
        map.put("mode", "account");
        Api.getApiService().login(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(new DialogTransformer(getV()).transformer())
                .compose(getV().bindToLifecycle()).subscribe(new MyApiSubscriber<LoginModel>() {

            @Override
            protected void onFail(NetError error) {
                // A null NetError gives a short network-error toast; otherwise the error text is
                // shown, with "" + turning a null message into the text null.
                if (error==null){
                    getV().showTs("网络异常");
                }else {
                    getV().showTs("" + error.getMessage());
                }
            }

            @Override
            public void onNext(LoginModel loginModel) {
                // A reply is accepted when its message is empty per Kits.Empty.check or its code
                // is 0. For example, code 0 with "hi" toasts "hi" and logs in, and code 4 with no
                // message toasts the fixed success text. Code 4 with "bad password" only toasts
                // it.
                if (Kits.Empty.check(loginModel.getMessage())||loginModel.getCode()==0){
                    if (!Kits.Empty.check(loginModel.getMessage())){
                        getV().showTs(loginModel.getMessage());
                        SharedPref sharedPref = SharedPref.getInstance(getV());
                        // The token goes both to the static ConfigUtil.SERVER_TOKEN and to
                        // SharedPref under server_token.
                        ConfigUtil.SERVER_TOKEN = loginModel.getAccess_token();
                        sharedPref.putString("server_token",ConfigUtil.SERVER_TOKEN);
                        LiveDataBus.getInstance().with("is_login",String.class).postValue("ok");
                        // MainActivity is not launched here; the activity just finishes after the
                        // is_login post.
                        getV().finish();
                    }else {
                        getV().showTs("登录成功");
                        SharedPref sharedPref = SharedPref.getInstance(getV());
                        ConfigUtil.SERVER_TOKEN = loginModel.getAccess_token();
                        sharedPref.putString("server_token",ConfigUtil.SERVER_TOKEN);
                        LiveDataBus.getInstance().with("is_login",String.class).postValue("ok");
                        getV().finish();
                    }
                }else {
                    getV().showTs(loginModel.getMessage());
                }
                super.onNext(loginModel);
            }
        });
    }



    @Override
    public void detachV() {
        super.detachV();
    }


    public void initRealm() {
    }

    public void closeRealm() {
    }
}
