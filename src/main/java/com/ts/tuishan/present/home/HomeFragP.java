/*
 * Supplies the home screen with live-room listings and carousel images. sendBankCards pages
 * through live rooms with the shared Rx chain, which includes the API transformer, the scheduler
 * and the lifecycle binding. rotationImg takes a different route: a raw Retrofit callback whose
 * text body is parsed as a JSON array and passed to the view's rotationImg. Both methods first
 * check connectivity and toast on failure. isText decides which raw bodies are parsed.
 */
package com.ts.tuishan.present.home;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.ts.kit.Kits;
import com.ts.log.XLog;
import com.ts.mvp.XPresent;
import com.ts.net.NetError;
import com.ts.tuishan.model.LiveModel;
import com.ts.tuishan.net.Api;
import com.ts.tuishan.net.MyApiSubscriber;
import com.ts.tuishan.net.XApi;
import com.ts.tuishan.ui.fragment.HomeFragment;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragP extends XPresent<HomeFragment> {
    /**
     * Requests live rooms ten per page for the given page and delivers the LiveModel to the view
     * through sendSuccess.
     */
    public void sendBankCards(int page) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        HashMap<String,String> queryMap = new HashMap<>();
        Api.getApiService().liveRooms(page,10)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<LiveModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (error != null) {
                            getV().showTs("" + error.getMessage());
                        } else {
                            getV().showTs("网络异常");
                        }
                    }

                    @Override
                    public void onNext(final LiveModel terminalBusiness) {
                        // A reply with a message and a nonzero code shows only the message. Any
                        // other reply reaches sendSuccess, after a toast if a message is present.
                        if (!Kits.Empty.check(terminalBusiness.getMessage()) && terminalBusiness.getCode() != 0) {
                            if (!Kits.Empty.check(terminalBusiness.getMessage())) {
                                getV().showTs("" + terminalBusiness.getMessage());
                            } else {
                                getV().showTs("" + terminalBusiness.getMessage());
                            }
                        } else {
                            if (!Kits.Empty.check(terminalBusiness.getMessage())) {
                                getV().showTs("" + terminalBusiness.getMessage());
                                getV().sendSuccess(terminalBusiness);
                            } else {
                                getV().sendSuccess(terminalBusiness);
                            }
                        }
                        // The base subscriber's onNext is called after the view has been updated.
                        super.onNext(terminalBusiness);
                    }
                });
    }

    /**
     * type is forwarded to the rotationImg endpoint unchanged. The parsed array goes to the view
     * method of the same name, not to sendSuccess.
     */
    public void rotationImg(String type) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        HashMap<String,String> queryMap = new HashMap<>();
        Api.getApiService().rotationImg(type).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A null body, such as from a non-2xx reply, is dropped without any message.
                final ResponseBody realBody = response.body();
                if (realBody != null) {
                    try {
                        MediaType mediaType = realBody.contentType();
                        if (mediaType != null) {
                            if (isText(mediaType)) {
                                // A non-array JSON body raises JSONException here. It is only
                                // printed, so the carousel gets nothing.
                                JSONArray jsonArray = JSONArray.parseArray(realBody.string());
                                getV().rotationImg(jsonArray);
                            } else {
                                // Non-text bodies are not read, only logged under the tag "tag".
                                XLog.d("tag", "data :  maybe [file part] , too large too print , ignored!");
                            }
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Reached only on transport failure, such as no connection or a timeout, not on HTTP
            // error codes.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                getV().showTs("失败");
            }
        });
    }
    /**
     * Checks the subtype only. For example, application/json gives true, and image/png gives
     * false.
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
}
