/*
 * Checks the launch-time version prompt, the paged home list of live rooms, and a room's goods
 * list and its save and share actions, all against the stub server through ServerTestBase helpers.
 * Counts and texts come from the stub data: home rooms arrive ten and then five, and room "1" has
 * 23 goods shown ten per page. dialog and tapRow are static so other tests can reuse them, as
 * SchoolJobsTest does with tapRow.
 */
package com.ts.tuishan.ui;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.ts.cache.SharedPref;
import com.ts.tuishan.R;
import com.ts.tuishan.ServerTestBase;
import com.ts.tuishan.model.LiveModel;
import com.ts.tuishan.model.VersionsModel;
import com.ts.tuishan.ui.fragment.HomeFragment;
import com.ts.tuishan.ui.live.LiveDetailedNewActivity;
import com.ts.tuishan.ui.login.LoginActivity;
import com.ts.tuishan.ui.setup.AboutTSActivity;
import com.ts.tuishan.util.LiveDataBus;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J04 version check, J05 home live rooms, J06/J07 a live room's goods and its save/share. */
public class HomeJobsTest extends ServerTestBase {

    /** The shown dialog whose tv_title reads title, or null. */
    static Dialog dialog(String title) {
        // Only showing dialogs match, by the exact text of tv_title; dialogs without that view are
        // skipped, and with several matches the first in shown order wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView t = d.findViewById(R.id.tv_title);
            if (d.isShowing() && t != null && title.equals(t.getText().toString())) {
                return d;
            }
        }
        return null;
    }

    /** Lays the list out and taps its n-th data row (headers and footer skipped). */
    static void tapRow(RecyclerView list, int n) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder h = list.getChildViewHolder(list.getChildAt(i));
            // Only SuperViewHolder rows count, and n drops after each such row, so n = 1 clicks
            // the second data row; only laid-out children are seen, so a row off screen ends in
            // "no row".
            if (h.getClass().getSimpleName().equals("SuperViewHolder") && n-- == 0) {
                h.itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no row");
    }

    @Test
    public void versionCheckShowsUpgradeOnStartAndOnAbout() {
        MainActivity main = start(MainActivity.class);
        // The upgrade dialog appears by itself on launch, and the fetched version is cached in
        // SharedPref under the model's class name.
        await(() -> dialog("发现新版本 v1.0.1") != null);
        String cached = SharedPref.getInstance(main).getString(VersionsModel.class.getName(), "");
        assertTrue(cached, cached.contains("1.0.1"));
        dialog("发现新版本 v1.0.1").findViewById(R.id.tv_cancel).performClick();

        // AboutTSActivity shows the same prompt again; its confirm is expected to start
        // LoginActivity.
        AboutTSActivity about = start(AboutTSActivity.class);
        await(() -> dialog("发现新版本 v1.0.1") != null);
        dialog("发现新版本 v1.0.1").findViewById(R.id.tv_confirm).performClick();
        awaitStarted(about, LoginActivity.class);
    }

    @Test
    public void homeTintsBarPagesRoomsByTenAndOpensTheFullerRoom() {
        MainActivity main = start(MainActivity.class);
        HomeFragment home = fragment(main, HomeFragment.class);
        LRecyclerView list = home.getView().findViewById(R.id.rcy_Recharge);
        await(() -> rows(list).size() == 10);
        View bar = home.getView().findViewById(R.id.title_bar);
        // The bar background is read as a ColorDrawable; the tint may arrive after the rows, hence
        // the second await.
        await(() -> ((ColorDrawable) bar.getBackground()).getColor() == 0xFFFF7A45);

        // The second page brings the list to 15, a third loadMore marks no more, and refresh drops
        // back to the first 10.
        assertTrue(list.loadMore());
        await(() -> rows(list).size() == 15);
        list.loadMore();
        assertTrue(list.isNoMore());
        list.refresh();
        await(() -> !list.isRefreshing());
        assertEquals(10, rows(list).size());

        // Opens the second room in the list, whose title is checked once its goods list is laid
        // out.
        tapRow(list, 1);
        LiveDetailedNewActivity room = awaitStarted(main, LiveDetailedNewActivity.class);
        layOut(room.findViewById(R.id.list));
        assertEquals("阿强数码", ((TextView) room.findViewById(R.id.tv_title)).getText().toString());
    }

    /**
     * The room reaches LiveDetailedNewActivity through LiveDataBus under "liveId", posted before
     * the activity starts; status "2" and the name feed the share text checked later.
     */
    private LiveDetailedNewActivity openRoom(String id) {
        LiveModel.DataDTO dto = new LiveModel.DataDTO();
        dto.setId(id);
        dto.setStatus("2");
        dto.setDouyin_name("小美好物分享");
        LiveDataBus.getInstance().with("liveId", LiveModel.DataDTO.class).postValue(dto);
        LiveDetailedNewActivity room = start(LiveDetailedNewActivity.class);
        layOut(room.findViewById(R.id.list));
        return room;
    }

    @Test
    public void roomGoodsPageByTen() {
        // 10, then 20, then 23 rows; the fourth loadMore finds nothing more.
        LRecyclerView list = openRoom("1").findViewById(R.id.list);
        await(() -> rows(list).size() == 10);
        list.loadMore();
        await(() -> rows(list).size() == 20);
        list.loadMore();
        await(() -> rows(list).size() == 23);
        list.loadMore();
        assertTrue(list.isNoMore());
    }

    @Test
    public void roomSaveAndShareNeedLoginThenGiveDouyinLinks() {
        LiveDetailedNewActivity room = openRoom("1");
        // Without login, save shows the "提示" dialog whose confirm opens login; once logged in,
        // save and share each toast a link text, so at least two toasts have been shown.
        click(room, R.id.tv_preservation);
        assertTrue(dialog("提示") != null);
        dialog("提示").findViewById(R.id.tv_confirm).performClick();
        awaitStarted(room, LoginActivity.class);

        loggedIn("13800000001", "secret1");
        click(room, R.id.tv_preservation);
        await(() -> lastToast() != null && lastToast().startsWith("复制8:/ 复制打开抖音，看看【小美好物分享的直播间】"));
        click(room, R.id.tv_share);
        await(() -> lastToast().startsWith("打开snssdk1128://live?room_id="));
        assertTrue(ShadowToast.shownToastCount() >= 2);
    }
}
