/*
 * Backs the "my" screen: it loads profit totals and the user profile, fetches program and service
 * data, and saves images to the gallery. sendProfit and sendInformation use the Rx chain with a
 * loading dialog and pass models to MyFragment. sendInformation also caches the profile in
 * SharedPref and clears the stored token on a 401. sendProgram and service use raw Retrofit
 * callbacks filtered by isText. For saving, requestLocationPermit1 asks for storage access first,
 * then either runs preservation on a worker thread or shows permissionsDialog.
 */
package com.ts.tuishan.present.home;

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
import com.ts.mvp.XPresent;
import com.ts.net.NetError;
import com.ts.tuishan.R;
import com.ts.tuishan.model.ProfitModel;
import com.ts.tuishan.model.UserInformation;
import com.ts.tuishan.net.Api;
import com.ts.tuishan.net.DialogTransformer;
import com.ts.tuishan.net.MyApiSubscriber;
import com.ts.tuishan.net.XApi;
import com.ts.tuishan.ui.fragment.MyFragment;
import com.ts.tuishan.util.ConfigUtil;
import com.ts.tuishan.util.DialogUtil;
import com.ts.tuishan.util.FileUtils;
import com.ts.tuishan.util.LiveDataBus;
import com.ts.tuishan.util.RandomUntil;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFragP extends XPresent<MyFragment> {

    /**
     * Fetches the profit summary with a loading dialog shown through DialogTransformer. Results go
     * to the view's profit method.
     */
    public void sendProfit() {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Api.getApiService().profit()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(new DialogTransformer(getV().getContext()).transformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<ProfitModel>() {
                    // Errors show no toast and touch no state here.
                    @Override
                    protected void onFail(NetError error) {
                        if (error.getMessage() != null) {
                            int errorCode = error.getType();
                        }
                    }

                    @Override
                    public void onNext(final ProfitModel terminalBusiness) {
                        // This inverts the error test used in other presenters: the model is
                        // delivered when the message is empty or the code is 0. A reply with a
                        // message and a nonzero code is dropped silently, with no toast.
                        if (Kits.Empty.check(terminalBusiness.getMessage()) || terminalBusiness.getCode() == 0) {
                            if (!Kits.Empty.check(terminalBusiness.getMessage())) {
                                getV().profit(terminalBusiness);
                            } else {
                                getV().profit(terminalBusiness);
                            }
                        }
                        // The base subscriber's onNext runs on every reply, whether or not the
                        // view was served.
                        super.onNext(terminalBusiness);
                    }
                });
    }

    /**
     * Requests the current user's profile by passing the literal "me" as the id.
     */
    public void sendInformation() {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Api.getApiService().userId("me")
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(new DialogTransformer(getV().getContext()).transformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<UserInformation>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A 401 clears the token in two places: ConfigUtil.SERVER_TOKEN in memory
                        // and the "server_token" key in SharedPref. Both must be cleared, or the
                        // other copy would still be sent. Other error types are ignored.
                        if (error != null && error.getMessage() != null) {
                            int errorCode = error.getType();
                            if (errorCode == 401) {
                                ConfigUtil.SERVER_TOKEN = "";
                                SharedPref.getInstance(getV().getContext()).putString("server_token", "");
                            }
                        }
                    }

                    @Override
                    public void onNext(final UserInformation terminalBusiness) {
                        // On success, the view gets the profile first. The whole model is then
                        // saved as a JSON string under UserInformation's class name, so later
                        // reads of that key return the latest profile.
                        if (Kits.Empty.check(terminalBusiness.getMessage()) || terminalBusiness.getCode() == 0) {
                            if (!Kits.Empty.check(terminalBusiness.getMessage())) {
                                getV().information(terminalBusiness);
                                JSONObject jsonObject = new JSONObject();
                                SharedPref.getInstance(getV().getContext()).putString(UserInformation.class.getName(), JSONObject.toJSONString(terminalBusiness));
                            } else {
                                getV().information(terminalBusiness);
                                JSONObject jsonObject = new JSONObject();
                                SharedPref.getInstance(getV().getContext()).putString(UserInformation.class.getName(), JSONObject.toJSONString(terminalBusiness));
                            }
                        }
                        super.onNext(terminalBusiness);
                    }
                });
    }

    public void sendProgram() {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        // The body must be a JSON object. parseObject fails on an array, and that failure is only
        // printed.
        Api.getApiService().sendProgram().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                final ResponseBody realBody = response.body();
                if (realBody != null) {
                    try {
                        MediaType mediaType = realBody.contentType();
                        if (mediaType != null) {
                            // A non-text body is ignored silently, since this method has no else
                            // branch.
                            if (isText(mediaType)) {
                                JSONObject jsonObject1 = JSONObject.parseObject(realBody.string());
                                getV().sendProgram(jsonObject1);
                            }
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                getV().showTs("失败");
            }
        });
    }

    /**
     * Matches on the subtype only. For example, application/json passes and text/plain fails.
     */
    private boolean isText(MediaType mediaType) {
        if (mediaType == null) {
            return false;
        }
        return "text".equals(mediaType.subtype()) ||
                "json".equals(mediaType.subtype()) ||
                "xml".equals(mediaType.subtype()) ||
                "html".equals(mediaType.subtype()) ||
                "webviewhtml".equals(mediaType.subtype()) ||
                "x-www-form-urlencoded".equals(mediaType.subtype());
    }

    /**
     * Unlike the other raw calls, every failure path here tells the user. Non-text bodies, read or
     * parse errors, and transport failures all show the network-error toast. A null body is the
     * one exception and stays silent.
     */
    public void service() {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Api.getApiService().service().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                final ResponseBody realBody = response.body();
                if (realBody != null) {
                    try {
                        MediaType mediaType = realBody.contentType();
                        if (mediaType != null) {
                            if (isText(mediaType)) {
                                // The body must be a JSON array; the parsed array goes to
                                // returnService.
                                JSONArray jsonArray = JSONArray.parseArray(realBody.string());
                                getV().returnService(jsonArray);
                            } else {
                                getV().showTs("您的网络异常，请稍后重试");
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
     * Asks for read and write storage permission together. One Boolean comes back, true only if
     * both are granted.
     */
    public void requestLocationPermit1(String pathUrl) {
        getV().getRxPermissions().request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // Records the grant under "is_file" before saving. Only true is
                            // stored, because denial takes the dialog branch.
                            SharedPref.getInstance(getV().getContext()).putBoolean("is_file", aBoolean);
                            preservation(pathUrl);
                        } else {
                            permissionsDialog();
                        }
                    }
                });
    }

    /**
     * Does the file work on a new thread so it stays off the main thread. Results are sent back
     * with postValue on the "MyFragment" channel, which can be called from a background thread.
     */
    public void preservation(String pathUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = FileUtils.getFile(pathUrl);
                    int type = FileUtils.saveImageToGallery(getV().getContext(), file,
                            "" + RandomUntil.getNum(100, 999));
                    // Only a return value of 1 posts the success text; any other value posts the
                    // failure text.
                    switch (type) {
                        case 1:
                            LiveDataBus.getInstance().with("MyFragment", String.class).postValue("图片保存成功");
                            break;
                        default:
                            LiveDataBus.getInstance().with("MyFragment", String.class).postValue("图片保存失败");
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Explains why storage access is needed. Only a click on tv_confirm does anything: it opens
     * this app's system settings page.
     */
    public void permissionsDialog() {
        DialogUtil.showTipsDialog(getV().getContext(), "提示", "为保证您正常使用此功能,需要获取您的存储空间权限", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_confirm:
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The "package:" URI built from getPackageName points the settings screen
                        // at this app rather than at the general settings list.
                        intent.setData(Uri.parse("package:" + getV().getContext().getPackageName()));
                        getV().getContext().startActivity(intent);
                        break;
                }
            }
        });
    }
}
