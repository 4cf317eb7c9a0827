/*
 * Loads a list for an OpinionListActivity as a raw JSON array instead of through the typed Rx
 * pipeline the other presenters use. withdrawalStates enqueues a Retrofit call whose ResponseBody
 * is read in the callback. When isText accepts the body's media type, the body is parsed with
 * fastjson and the resulting JSONArray goes to sendSuccess.
 */
package com.ts.tuishan.present.opinion;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.ts.kit.Kits;
import com.ts.log.XLog;
import com.ts.mvp.XPresent;
import com.ts.tuishan.net.Api;
import com.ts.tuishan.ui.opinion.OpinionListActivity;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OpinionP extends XPresent<OpinionListActivity> {


    //定义一个全局的string
    private String TAG = "OpinionP";

    @Override
    public void detachV() {
        super.detachV();
    }

    /**
     * Without a network, only a toast is shown. Otherwise the call is enqueued asynchronously, and
     * the result reaches the activity through the callbacks below.
     */
    public void withdrawalStates(){
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())){
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        HashMap<String,Object> params=new HashMap<>();
        //返回的是JSON数组，直接读取原始响应体
        Api.getApiService().feedback()
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Retrofit returns a null body for unsuccessful HTTP statuses, so error
                        // responses fall through without any toast or callback to the view.
                        ResponseBody body = response.body();
                        if (body != null) {
                            try {
                                MediaType mediaType = body.contentType();
                                if (mediaType != null) {
                                    if (isText(mediaType)) {
                                        // body.string() reads the whole response into memory and
                                        // can be consumed only once. The parsed array is handed
                                        // over as-is, with no code or message check.
                                        JSONArray loginModel = JSONArray.parseArray(body.string());
                                        getV().sendSuccess(loginModel);
                                    } else {
                                        XLog.d(TAG, "data :  maybe [file part] , too large too print , ignored!");
                                    }
                                }
                            } catch (IOException | JSONException e) {
                                // Read and parse errors are only printed; the view gets neither a
                                // toast nor sendSuccess.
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
     * Decides only by subtype, ignoring the main type. For example, "application/json" has subtype
     * "json" and passes, while "image/png" has subtype "png" and returns false.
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
}
