/*
 * Fetches a JSON array of business records for FundListActivity through a plain Retrofit callback
 * and hands the parsed array to the view. withdrawalStates checks connectivity, then enqueues the
 * call. onResponse passes the body through isText before parsing it, and onFailure shows a short
 * toast. Each callback branch reaches the view through getV().
 */
package com.ts.tuishan.present.fundDetails;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.ts.kit.Kits;
import com.ts.log.XLog;
import com.ts.mvp.XPresent;
import com.ts.tuishan.net.Api;
import com.ts.tuishan.ui.fundDetails.FundListActivity;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FundListP extends XPresent<FundListActivity> {
    private String TAG = "FundListP";

    @Override
    public void detachV() {
        super.detachV();
    }

    /**
     * Returns early with a toast when no network is reported, so no request is queued. The result
     * comes back asynchronously through the callback, not to the caller.
     */
    public void withdrawalStates() {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Api.getApiService().business().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit gives a null body for non-2xx responses, so those end here silently,
                // with no toast and no view update.
                final ResponseBody realBody = response.body();
                if (realBody != null) {
                    try {
                        MediaType mediaType = realBody.contentType();
                        // A body with no Content-Type header is skipped as well.
                        if (mediaType != null) {
                            if (isText(mediaType)) {
                                // The body is read as a string once, and it is parsed as a JSON
                                // array; a JSON object here would fail in the parser and end in
                                // the catch below.
                                JSONArray jsonObject = JSONArray.parseArray(realBody.string());
                                getV().sendSuccess(jsonObject);
                            } else {
                                XLog.d(TAG, "data :  maybe [file part] , too large too print , ignored!");
                            }
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Only transport failures such as a timeout or no connection arrive here; HTTP error
            // statuses go to onResponse.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                getV().showTs("失败");
            }
        });
    }

    /**
     * Matches on the subtype alone. For example, application/json passes (subtype json), while
     * text/plain fails (subtype plain).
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
