/*
 * Presenter for the invite screen. It fetches invite images and program data through Retrofit
 * callbacks, and asks for storage permission before the activity saves something. sendInviteImg
 * and sendProgram follow the same path: check connectivity, enqueue the call, and read the body
 * only when isText accepts its media subtype. Images are parsed as a fastjson array and program
 * data as an object, and each result is handed to the activity. Transport failures show a toast,
 * while read or parse errors are only printed. requestLocationPermit1 stores the grant under
 * "is_file" in SharedPref before calling preservation.
 */
package com.ts.tuishan.present.invite;

import android.Manifest;
import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ts.cache.SharedPref;
import com.ts.kit.Kits;
import com.ts.log.XLog;
import com.ts.mvp.XPresent;
import com.ts.tuishan.net.Api;
import com.ts.tuishan.ui.invite.InviteFriendActivity;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InviteFriendP extends XPresent<InviteFriendActivity> {
    private String TAG = InviteFriendP.class.getSimpleName();

    /**
     * V层对象已被回收
     * 表现层开始销毁
     */
    @Override
    public void detachV() {
        super.detachV();

    }

    public void sendInviteImg() {
        // Returns early with a toast when offline, so no request is enqueued and no callback ever
        // reaches the view.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Api.getApiService().inviteImg().
                enqueue(new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Retrofit leaves body() null for non-2xx responses, so an HTTP error code
                        // reaches neither the view nor a toast.
                        ResponseBody body = response.body();
                        if (body != null) {
                            try {
                                MediaType contentType = body.contentType();
                                if (contentType != null) {
                                    // A null content type or a non-text subtype means the body is
                                    // never read, and the view receives nothing.
                                    if (isText(contentType)) {
                                        //json 字符串
                                        JSONArray jsonObject = JSONArray.parseArray(body.string());
                                        getV().sendSuccess(jsonObject);
                                    } else {
                                        XLog.d(TAG, "data :  maybe [file part] , too large too print , ignored!");
                                    }
                                }
                            } catch (IOException | JSONException e) {
                                // Read and parse failures are printed only. The activity is not
                                // told, so any loading state it shows stays as it is.
                                e.printStackTrace();

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Only transport-level failures land here, such as no connection or a
                        // timeout, not HTTP status errors.
                        getV().showTs("失败");
                    }

                });
    }

    /**
     * Only the subtype is compared, and the top-level type is ignored. For example,
     * application/json passes because its subtype is json, while text/plain does not, since its
     * subtype is plain.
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

    /**
     * Both storage permissions are requested together, and RxPermissions emits a single boolean
     * that is true only if every one was granted. The type argument is passed unchanged to
     * preservation.
     */
    public void requestLocationPermit1(int type) {
        getV().getRxPermissions().request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe(new Consumer<Boolean>() {

            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    // The stored value can only be true, because this write happens only inside
                    // the granted branch.
                    SharedPref.getInstance((Context) getV()).putBoolean("is_file", granted);
                    getV().preservation(type);
                } else {
                    // On denial, the activity's permission dialog is shown instead of saving.
                    getV().permissionsDialog();
                }
            }
        });
    }

    public void sendProgram() {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Api.getApiService().sendProgram().
                enqueue(new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        ResponseBody body = response.body();
                        if (body != null) {
                            try {
                                MediaType contentType = body.contentType();
                                if (contentType != null) {
                                    if (isText(contentType)) {
                                        //json 字符串
                                        JSONObject jsonObject = JSONObject.parseObject(body.string());
                                        getV().sendProgram(jsonObject);
                                    } else {
                                        XLog.d(TAG, "data :  maybe [file part] , too large too print , ignored!");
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
}
