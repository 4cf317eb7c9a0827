/*
 * Submits an account-password login together with an openid ticket and, when the reply is
 * accepted, stores the returned access token, announces the login and opens the main screen.
 * sendLogin first checks connectivity, then builds the request map. It sends the map through Api's
 * login call, which passes through the project's API, scheduler and dialog transformers and is
 * bound to the view's lifecycle. The anonymous MyApiSubscriber then applies the LoginModel reply
 * to BindingPasswordActivity.
 */
package com.ts.tuishan.present.login;

import android.app.Activity;

import com.ts.cache.SharedPref;
import com.ts.kit.Kits;
import com.ts.mvp.XPresent;
import com.ts.net.NetError;
import com.ts.tuishan.model.LoginModel;
import com.ts.tuishan.net.Api;
import com.ts.tuishan.net.DialogTransformer;
import com.ts.tuishan.net.MyApiSubscriber;
import com.ts.tuishan.net.XApi;
import com.ts.tuishan.ui.MainActivity;
import com.ts.tuishan.ui.login.BindingPasswordActivity;
import com.ts.tuishan.util.ConfigUtil;
import com.ts.tuishan.util.LiveDataBus;

import java.util.HashMap;

public class BindingPasswordP extends XPresent<BindingPasswordActivity> {

    private String TAG = BindingPasswordP.class.getSimpleName();

    public BindingPasswordP() {

    }

    public void sendLogin(String username,String password,String openidTicket) {
        // Returns before any request is built when no network is available, so the view only gets
        // the toast.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone",username);
        map.put("password",password);
        // client and mode are fixed on every call; only phone, password and openid_ticket come
        // from the caller.
        map.put("client","unified");
        map.put("mode","account");
        map.put("openid_ticket",openidTicket);
        Api.getApiService().login(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(new DialogTransformer(getV()).transformer())
                .compose(getV().bindToLifecycle()).subscribe(new MyApiSubscriber<LoginModel>() {

            @Override
            protected void onFail(NetError error) {
                // A null NetError gets a fixed network-error toast; otherwise the error's message
                // is shown, and "" + turns a null message into the text null.
                if (error==null){
                    getV().showTs("网络异常");
                }else {
                    getV().showTs("" + error.getMessage());
                }
            }

            @Override
            public void onNext(LoginModel loginModel) {
                // A reply is accepted when Kits.Empty.check treats its message as empty or its
                // code is 0. For example, code 0 with message "ok" toasts "ok" and logs in, and
                // code 3 with no message toasts the fixed bind-success text and logs in. Code 3
                // with message "wrong" only toasts "wrong".
                if (Kits.Empty.check(loginModel.getMessage())||loginModel.getCode()==0){
                    if (!Kits.Empty.check(loginModel.getMessage())){
                        getV().showTs(loginModel.getMessage());
                        SharedPref sharedPref = SharedPref.getInstance(getV());
                        // The token goes both to the static ConfigUtil.SERVER_TOKEN field and to
                        // SharedPref under the server_token key.
                        ConfigUtil.SERVER_TOKEN = loginModel.getAccess_token();
                        sharedPref.putString("server_token",ConfigUtil.SERVER_TOKEN);
                        // Posting ok on the is_login channel tells observers elsewhere about the
                        // login before this screen opens MainActivity and finishes.
                        LiveDataBus.getInstance().with("is_login",String.class).postValue("ok");
                        MainActivity.launch((Activity) getV());
                        getV().finish();
                    }else {
                        getV().showTs("绑定成功");
                        SharedPref sharedPref = SharedPref.getInstance(getV());
                        ConfigUtil.SERVER_TOKEN = loginModel.getAccess_token();
                        sharedPref.putString("server_token",ConfigUtil.SERVER_TOKEN);
                        LiveDataBus.getInstance().with("is_login",String.class).postValue("ok");
                        MainActivity.launch((Activity) getV());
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

}
