package com.ts.tuishan.ui.opinion;

import com.luck.picture.lib.entity.LocalMedia;
import com.ts.net.NetError;
import com.ts.tuishan.R;
import com.ts.tuishan.ServerTestBase;
import com.ts.tuishan.model.OpinionDetailed;
import com.ts.tuishan.model.OpinionList;
import com.ts.tuishan.net.Api;
import com.ts.tuishan.net.ApiService;
import com.ts.tuishan.net.XApi;
import com.ts.tuishan.util.ConfigUtil;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import io.reactivex.rxjava3.core.Flowable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Server rules the feedback jobs rest on: ownership, status changes, uploads and what may be sent. */
public class FeedbackRulesTest extends ServerTestBase {

    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 26, '\n', 1, 2};

    private static String outcome(Flowable<?> call) {
        try {
            call.blockingFirst();
        } catch (RuntimeException e) {
            NetError n = XApi.toNetError(e);
            return n.getType() + " " + n.getMessage();
        }
        return "accepted";
    }

    private static Flowable<?> upload(String type, byte[] bytes) {
        return Api.getApiService().postFile(Collections.singletonMap("type", RequestBody.create(MediaType.parse("text/plain"), type)),
                new MultipartBody.Part[]{MultipartBody.Part.createFormData("image", "p.png",
                        RequestBody.create(MediaType.parse("application/octet-stream"), bytes))});
    }

    private static OpinionList page(int page, String status) {
        return Api.getApiService().shareinfo(page, 10, status).blockingFirst();
    }

    @Test
    public void itemsBelongToTheirAccountAndOnlyCloseChangesStatus() {
        loggedIn("13800000001", "secret1");
        ApiService api = Api.getApiService();
        assertEquals(12, page(1, "1").getTotal_count());
        assertEquals(2, page(2, "1").getData().size());
        assertEquals(0, page(3, "1").getData().size());
        assertEquals("422 反馈状态有误", outcome(api.shareinfo(1, 10, "4")));
        String id = page(1, "1").getData().get(0).getId();

        assertEquals("422 只能关闭反馈", outcome(api.feedbackId(id, map("status", 2))));
        assertEquals("accepted", outcome(api.feedbackId(map("reason", "还在吗"), id)));
        assertEquals("accepted", outcome(api.feedbackId(id, map("status", 3))));
        assertEquals(11, page(1, "1").getTotal_count());
        assertEquals(7, page(1, "3").getTotal_count());
        assertEquals("422 该反馈已关闭，请提交新的反馈", outcome(api.feedbackId(map("reason", "还在吗"), id)));

        loggedIn("13900000002", "secret2");
        api = Api.getApiService();
        assertEquals(0, page(1, "0").getTotal_count());
        assertEquals("404 反馈不存在", outcome(api.getLogs(id)));
        assertEquals("404 反馈不存在", outcome(api.feedbackId(id, map("status", 3))));
        ConfigUtil.SERVER_TOKEN = "";
        assertEquals("401 登录已失效，请重新登录", outcome(Api.getApiService().shareinfo(1, 10, "")));
    }

    @Test
    public void uploadsMustBeImagesAndFeedbackOnlyCarriesUploadedOnes() throws Exception {
        loggedIn("13800000001", "secret1");
        ApiService api = Api.getApiService();
        assertEquals("422 只能上传图片", outcome(upload("feedback", "hello".getBytes())));
        assertEquals("422 上传类型有误", outcome(upload("avatar", PNG)));
        String url = ((OpinionDetailed) upload("feedback", PNG).blockingFirst()).getUrl();
        assertArrayEquals(PNG, new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes());

        assertEquals("422 图片无效，请重新上传", outcome(api.feedback(map("content", "看图", "images", new String[]{url + "x"}))));
        assertEquals("422 最多上传9张图片", outcome(api.feedback(map("content", "看图", "images", Collections.nCopies(10, url).toArray()))));
        assertEquals("422 反馈内容不能为空", outcome(api.feedback(map("content", "  ", "images", new String[0]))));
        assertEquals(24, page(1, "").getTotal_count());
        assertEquals("accepted", outcome(api.feedback(map("content", "看图", "images", new String[]{url}))));
        assertEquals(Collections.singletonList(url), api.getLogs(page(1, "").getData().get(0).getId()).blockingFirst().getImages());
    }

    /** A picked file the server refuses: the screen says so and sends no feedback. */
    @Test
    public void refusedUploadSendsNothing() throws Exception {
        loggedIn("13800000001", "secret1");
        OpinionSubmitActivity s = start(OpinionSubmitActivity.class, with(OpinionSubmitActivity.class, "id", ""));
        File f = File.createTempFile("pick", ".txt");
        Files.write(f.toPath(), "not an image".getBytes());
        LocalMedia m = new LocalMedia();
        m.setPath(f.getPath());
        m.setFileName("notes.txt");
        FeedbackJobsTest.pick(s, new ArrayList<>(Collections.singletonList(m)));
        type(s, R.id.et_remarks, "附件");
        click(s, R.id.tv_ok);
        awaitToast("上传失败");
        assertFalse(s.isFinishing());
        assertTrue(page(1, "").getData().stream().noneMatch(d -> "附件".equals(d.getContent())));
    }
}
