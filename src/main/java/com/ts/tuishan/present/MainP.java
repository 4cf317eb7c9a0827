/*
 * Presenter for MainActivity that asks the second API base URL for version information and, when a
 * newer release is reported, stores it and shows an upgrade dialog. sendVersions checks
 * connectivity, sends the request through the shared API, scheduler, dialog and lifecycle
 * transformers, and routes the reply to returnCode. returnCode compares a dotted version with the
 * app's own version as plain integers and picks the dialog from upgrade_type. Failures before a
 * reply appear as toasts, while any exception inside returnCode is swallowed and nothing is shown.
 */
package com.ts.tuishan.present;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.ts.cache.SharedPref;
import com.ts.kit.Kits;
import com.ts.mvp.XPresent;
import com.ts.net.NetError;
import com.ts.tuishan.model.VersionsModel;
import com.ts.tuishan.net.Api2;
import com.ts.tuishan.net.DialogTransformer;
import com.ts.tuishan.net.MyApiSubscriber;
import com.ts.tuishan.net.XApi;
import com.ts.tuishan.ui.MainActivity;
import com.ts.tuishan.util.ConfigUtil;
import com.ts.tuishan.util.DialogUtil;

public class MainP extends XPresent<MainActivity> {

    private String TAG = MainP.class.getSimpleName();

    /**
     *版本
     */
    public void sendVersions()
    {
        // Without a connection no request is made; the view only shows a toast.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return ;
        }
        Api2.getApiService(ConfigUtil.sCurrentBaseUrl2).versions(1)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(new DialogTransformer(getV()).transformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<VersionsModel>() {
                    @Override
                    protected void onFail(NetError e) {
                        // A null error still gets the generic network message, so the user sees
                        // some feedback.
                        if(e==null){
                            getV().showTs("您的网络异常，请稍后重试");
                        }else {
                            getV().showTs(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(VersionsModel versionsModel) {
                        // Every branch calls returnCode, so the reply is checked for an upgrade
                        // whatever its message or code.
                        if(!Kits.Empty.check(versionsModel.getMessage())&&versionsModel.getCode()!=0)
                        {
                            returnCode(versionsModel);
                        }else if (!Kits.Empty.check(versionsModel.getMessage())){
                            returnCode(versionsModel);
                        }else{
                            returnCode(versionsModel);
                        }
                        super.onNext(versionsModel);
                    }
                });
    }

    public void returnCode(VersionsModel data){
        try {
            // Both fields must be present; otherwise nothing is stored or shown.
            if(data.getUpgrade_version()!=null&&data.getUpgrade_type()!=null){
                // Dots are removed and the rest parsed as an integer, e.g. "1.2.3" becomes 123,
                // which must exceed ConfigUtil.APP_VERSION_NAME parsed as an integer; a
                // non-numeric value throws and is caught below, so no dialog appears.
                if (Integer.parseInt(data.getUpgrade_version().replace(".",""))>Integer.parseInt(ConfigUtil.APP_VERSION_NAME)){
                    JSONObject jsonObject=new JSONObject();
                    // The whole model is cached as JSON under the model's class name before any
                    // dialog is shown.
                    SharedPref.getInstance(getV()).putString(VersionsModel.class.getName(), JSONObject.toJSONString(data));
                    // Types "1" and "2" both show the two-button dialog, "3" shows a dialog given
                    // only the update button label, and any other type shows nothing.
                    if(data.getUpgrade_type().equals("1")){
                        DialogUtil.showTipsDialog1(getV(),data.getTitle(),data.getContent(),"下次再说", "立即更新", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                v.getId();
                            }
                        });
                    }else if(data.getUpgrade_type().equals("2")){
                        DialogUtil.showTipsDialog1(getV(),data.getTitle(),data.getContent(),"下次再说", "立即更新", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                v.getId();
                            }
                        });
                    }else if(data.getUpgrade_type().equals("3")){
                        DialogUtil.showVersionsDialog(getV(), data.getTitle(), data.getContent(), "立即更新", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                v.getId();
                            }
                        }
                        );
                    }
                }
            }
        }catch (Exception e){
        }
    }
}
