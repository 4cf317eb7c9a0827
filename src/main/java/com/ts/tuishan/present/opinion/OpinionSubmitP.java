/*
 * Submits feedback in two stages for an OpinionSubmitActivity: postFile uploads each picked image
 * in its own multipart request and gathers the returned URLs. When the last expected URL arrives,
 * it calls sendFeedback with the text and the URL array. sendFeedback either creates a new entry
 * or posts a reason against an existing id, chosen by mId. Every request checks connectivity first
 * and chains the API, scheduler and dialog transformers plus the activity's lifecycle binding.
 * getImageContentUri is a standalone static helper that maps a file path to a MediaStore image
 * URI.
 */
package com.ts.tuishan.present.opinion;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.entity.LocalMedia;
import com.ts.kit.Kits;
import com.ts.mvp.XPresent;
import com.ts.net.NetError;
import com.ts.tuishan.model.LoginModel;
import com.ts.tuishan.model.OpinionDetailed;
import com.ts.tuishan.net.Api;
import com.ts.tuishan.net.DialogTransformer;
import com.ts.tuishan.net.MyApiSubscriber;
import com.ts.tuishan.net.XApi;
import com.ts.tuishan.ui.opinion.OpinionSubmitActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class OpinionSubmitP extends XPresent<OpinionSubmitActivity> {


    //定义一个全局的string
    private String TAG = "OpinionSubmitP";

    @Override
    public void detachV() {
        super.detachV();
    }

    /**
     * Starts one upload per entry in files, all subscribed at once. The URL list built below is
     * shared by every subscriber, and sendFeedback fires only when its size equals files.size().
     * With an empty files list, no request is made and sendFeedback is never called from here.
     */
    public void postFile(List<LocalMedia> files, String content , String mId){
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())){
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        // URLs are appended in reply order, not in files order, so the images array sent later may
        // be ordered differently from the selection.
        List<String> list=new ArrayList<>();
        for (int i=0;i<files.size();i++){
            Map<String, RequestBody> params = new HashMap<>();
            // Each request gets a fresh params map holding a plain-text "type" field with the
            // value "feedback", built through toRequestBody.
            File file=new File(files.get(i).getPath());
            //上传的字段
            params.put("type", toRequestBody("feedback"));
            MultipartBody.Part[] parts=new MultipartBody.Part[files.size()];
            // The file is sent as raw octet-stream bytes under the form field "image", using the
            // LocalMedia's file name as the part's filename.
            RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            parts[i]= MultipartBody.Part.createFormData("image",files.get(i).getFileName(), requestFile);

            Api.getApiService().postFile(params,parts)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(new DialogTransformer(getV()).transformer())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new MyApiSubscriber<OpinionDetailed>() {
                        @Override
                        protected void onFail(NetError error) {
                            // A failed upload only toasts. Its URL is never added, so the count
                            // cannot reach files.size() and sendFeedback is not called.
                            getV().showTs("上传失败");
                        }

                        @Override
                        public void onNext(OpinionDetailed loginModel) {
                            // Accepted when the message is empty or the code is 0. Both inner
                            // branches do the same thing: they add the reply's URL and check
                            // whether every expected upload is now in.
                            if (Kits.Empty.check(loginModel.getMessage())||loginModel.getCode()==0){
                                if (!Kits.Empty.check(loginModel.getMessage())){
                                    list.add(loginModel.getUrl());
                                    //需要判断最后一次上传
                                    if(list.size()==files.size()){
                                        // Feedback is sent once every upload has answered, in
                                        // whatever order the replies arrive.
                                        String[] strings = list.toArray(new String[list.size()]);
                                        sendFeedback(content,strings,mId);
                                    }
                                }else {
                                    list.add(loginModel.getUrl());
                                    //需要判断最后一次上传
                                    if(list.size()==files.size()){
                                        String[] strings = list.toArray(new String[list.size()]);
                                        sendFeedback(content,strings,mId);
                                    }
                                }
                            }else {
                                getV().showTs(loginModel.getMessage()+"");
                                // A rejected reply toasts its message and returns before
                                // super.onNext, so the base subscriber never sees it. As with a
                                // failure, the final sendFeedback is not reached.
                                return;
                            }
                            super.onNext(loginModel);
                        }
                    });
        }
    }

    /**
     * Wraps a string as a text/plain part so it travels as a form field instead of a file.
     */
    private RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * images goes into the body on both branches. mId must be non-null because equals is called on
     * it: an empty mId posts a new entry with "content", and any other value posts to feedbackId
     * with the text under "reason".
     */
    public void sendFeedback(String content, String[] images, String mId){
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())){
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        final HashMap<String, Object> params = new HashMap<>();
        params.put("images",images);
        if (mId.equals("")){
            params.put("content" ,content);
            Api.getApiService()
                    .feedback(params)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(new DialogTransformer(getV()).transformer())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new MyApiSubscriber<LoginModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            getV().showTs(error.getMessage());
                        }

                        @Override
                        public void onNext(LoginModel loginModel) {
                            // There is no else branch: a reply with a non-empty message and a
                            // nonzero code shows nothing and does not call sendSuccess. An
                            // accepted reply with no message falls back to a fixed success toast.
                            if (Kits.Empty.check(loginModel.getMessage())||loginModel.getCode()==0){
                                if (!Kits.Empty.check(loginModel.getMessage())){
                                    getV().showTs(loginModel.getMessage());
                                    getV().sendSuccess();
                                }else {
                                    getV().showTs("意见提交成功");
                                    getV().sendSuccess();
                                }
                            }
                            super.onNext(loginModel);
                        }
                    });
        }else {
            params.put("reason",content);
            Api.getApiService()
                    .feedbackId(params,mId)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(new DialogTransformer(getV()).transformer())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new MyApiSubscriber<LoginModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            getV().showTs(error.getMessage());
                        }

                        @Override
                        public void onNext(LoginModel loginModel) {
                            // Same handling as the new-entry branch; only the request differs.
                            if (Kits.Empty.check(loginModel.getMessage())||loginModel.getCode()==0){
                                if (!Kits.Empty.check(loginModel.getMessage())){
                                    getV().showTs(loginModel.getMessage());
                                    getV().sendSuccess();
                                }else {
                                    getV().showTs("意见提交成功");
                                    getV().sendSuccess();
                                }
                            }
                            super.onNext(loginModel);
                        }
                    });
        }
    }


    /**
     * Looks up the MediaStore row whose DATA column equals the path. If the path is not indexed
     * but the file exists, a new row is inserted; the method returns null only when there is no
     * row and no file.
     */
    public static Uri getImageContentUri(Context context, String imageFile) {
        String filePath = imageFile;
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] { filePath }, null);

        // moveToFirst is false for an empty result, so an unindexed path goes to the else branch,
        // where a non-null cursor is still closed.
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (new File(filePath).exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                // insert returns the URI of the newly created row.
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }
}
