/*
 * Checks that a picked file the server refuses stops a feedback submit. The submit screen is
 * opened directly and given a text file through FeedbackJobsTest.pick, then the test expects a
 * failure toast, the screen to stay open, and no feedback with that content on the server's first
 * page.
 */
package com.ts.tuishan.ui.opinion;

import com.luck.picture.lib.entity.LocalMedia;
import com.ts.tuishan.R;
import com.ts.tuishan.ServerTestBase;
import com.ts.tuishan.model.OpinionList;
import com.ts.tuishan.net.Api;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** What the feedback screen does when the server refuses a picked file. */
public class FeedbackRulesTest extends ServerTestBase {

    private static OpinionList page(int page, String status) {
        // Queries the API directly with ten rows per page and blocks for the first emission,
        // bypassing the screens.
        return Api.getApiService().shareinfo(page, 10, status).blockingFirst();
    }

    /** A picked file the server refuses: the screen says so and sends no feedback. */
    @Test
    public void refusedUploadSendsNothing() throws Exception {
        loggedIn("13800000001", "secret1");
        OpinionSubmitActivity s = start(OpinionSubmitActivity.class, with(OpinionSubmitActivity.class, "id", ""));
        File f = File.createTempFile("pick", ".txt");
        Files.write(f.toPath(), "not an image".getBytes());
        // Unlike FeedbackJobsTest.picked, no MIME type is set, and the file holds plain text.
        LocalMedia m = new LocalMedia();
        m.setPath(f.getPath());
        m.setFileName("notes.txt");
        FeedbackJobsTest.pick(s, new ArrayList<>(Collections.singletonList(m)));
        type(s, R.id.et_remarks, "附件");
        click(s, R.id.tv_ok);
        awaitToast("上传失败");
        assertFalse(s.isFinishing());
        // Only the first page is searched, which is where a new feedback would appear.
        assertTrue(page(1, "").getData().stream().noneMatch(d -> "附件".equals(d.getContent())));
    }
}
