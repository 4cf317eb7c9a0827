/*
 * Sends a login request whose parameters are built entirely by the caller and handles the
 * LoginModel reply. A non-empty ticket in the reply takes priority and goes to the view's popup,
 * with no token stored. Otherwise the same acceptance rule as the password login applies: it
 * stores the token, posts on is_login and finishes the screen without opening MainActivity.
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
import com.ts.tuishan.ui.login.LoginActivity;
import com.ts.tuishan.util.ConfigUtil;
import com.ts.tuishan.util.LiveDataBus;

import java.util.HashMap;

public class LoginP extends XPresent<LoginActivity> {

    private String TAG = LoginP.class.getSimpleName();
    private String ip;
    private String address;
    private double lat;
    private double lng;

    public LoginP() {

    }

    /**
     * The map is sent as given; no client or mode keys are added here, unlike the other login
     * presenters.
     */
    public void sendLogin(HashMap<String, Object> map) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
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
                // isString turns a null ticket into "" so the length test cannot throw.
                String str = isString(loginModel.getTicket());
                if (str.length() > 0) {
                    // A ticket reply stops here: no token is saved and the activity is not
                    // finished.
                    getV().popup(loginModel.getTicket());
                } else {
                    // For example, code 0 with message "welcome" toasts "welcome" and logs in, and
                    // code 2 with an empty message toasts the fixed success text and logs in. Code
                    // 2 with "locked" only toasts "locked".
                    if (Kits.Empty.check(loginModel.getMessage())||loginModel.getCode()==0){
                        if (!Kits.Empty.check(loginModel.getMessage())){
                            getV().showTs(loginModel.getMessage());
                            SharedPref sharedPref = SharedPref.getInstance(getV());
                            ConfigUtil.SERVER_TOKEN = loginModel.getAccess_token();
                            sharedPref.putString("server_token",ConfigUtil.SERVER_TOKEN);
                            LiveDataBus.getInstance().with("is_login",String.class).postValue("ok");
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
                }
                super.onNext(loginModel);
            }
        });
    }



    /**
     * Maps null to ""; any non-null string, including "", is returned unchanged.
     */
    public String isString(String str) {
        if (str == null) {
            return "";
        }
        return str;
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
