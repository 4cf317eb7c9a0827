/*
 * Drives the feedback list, thread and submit screens against the test server, checking tab
 * filtering and paging, that closing an item updates the other tabs, thread replies and
 * follow-ups, and that a new feedback keeps every uploaded image. Every test logs in the same
 * account through openList, so that account's server data decides the counts asserted. The tab
 * helper moves the pager, finds the fragment of the requested class and waits for its first page,
 * and tapRow binds a row as the list would before clicking one of its child views. The last test
 * replaces RxAndroid's main-thread scheduler handler while it submits, so it can reorder upload
 * replies, and restores it in a finally block.
 */
package com.ts.tuishan.ui.opinion;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.ts.tuishan.R;
import com.ts.tuishan.ServerTestBase;
import com.ts.tuishan.model.OpinionDetailed;
import com.ts.tuishan.model.OpinionList;
import com.ts.tuishan.recyclerView.adapter.ListBaseAdapter;
import com.ts.tuishan.ui.fragment.opinion.OpinionCloseFragment;
import com.ts.tuishan.ui.fragment.opinion.OpinionHandleFragment;
import com.ts.tuishan.ui.fragment.opinion.OpinionWholeFragment;
import com.ts.tuishan.ui.fragment.opinion.PendingFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J42 feedback by status, J43 close, J44 thread and follow-up, J45 new feedback with images. */
public class FeedbackJobsTest extends ServerTestBase {

    @SuppressWarnings("unchecked")
    private static <T> ListBaseAdapter<T> adapter(RecyclerView rv) {
        // Tab lists are wrapped in an LRecyclerViewAdapter, so the data adapter is its inner
        // adapter; an unwrapped adapter is cast directly. The cast is unchecked, so the caller's T
        // must match the rows the list holds.
        RecyclerView.Adapter<?> a = rv.getAdapter();
        return (ListBaseAdapter<T>) (a instanceof LRecyclerViewAdapter ? ((LRecyclerViewAdapter) a).getInnerAdapter() : a);
    }

    private static LRecyclerView list(Fragment f) {
        // Every feedback tab uses the same list id, so this works for any of the four fragments,
        // but only once the fragment has a view; before that getView() returns null and this
        // throws.
        return f.getView().findViewById(R.id.rcy_Recharge);
    }

    private static List<OpinionList.DataDTO> rows(Fragment f) {
        return rows(list(f));
    }

    /** Binds a row of the tab's list as the screen would and clicks one of its views. */
    private static void tapRow(Fragment f, int row, int id) {
        bind(list(f), row).findViewById(id).performClick();
    }

    /**
     * The pager adapter has to exist before setCurrentItem can move to the page, and the fragment
     * is looked up only after the wait has seen one of that class, so findFirst().get() cannot be
     * empty. The last wait needs at least one row, so a tab whose status has no items would never
     * satisfy it.
     */
    private <F extends Fragment> F tab(OpinionListActivity a, int index, Class<F> cls) {
        ViewPager pager = a.findViewById(R.id.pager_and);
        await(() -> pager.getAdapter() != null);
        pager.setCurrentItem(index);
        await(() -> a.getSupportFragmentManager().getFragments().stream().anyMatch(cls::isInstance));
        F f = cls.cast(a.getSupportFragmentManager().getFragments().stream().filter(cls::isInstance).findFirst().get());
        await(() -> !rows(f).isEmpty() && !list(f).isRefreshing());
        return f;
    }

    private OpinionListActivity openList() {
        // Logging in before the activity starts means the list's first load already runs as this
        // account.
        loggedIn("13800000001", "secret1");
        return start(OpinionListActivity.class);
    }

    private static List<String> statuses(Fragment f) {
        // Raw status codes in row order, so a whole page can be compared against
        // Collections.nCopies.
        List<String> out = new ArrayList<>();
        for (OpinionList.DataDTO d : rows(f)) {
            out.add(d.getStatus());
        }
        return out;
    }

    @Test
    public void j42TabsFilterByStatusAndPage() {
        OpinionListActivity a = openList();
        OpinionWholeFragment whole = tab(a, 0, OpinionWholeFragment.class);
        // The whole tab pages ten at a time. The first page gives 10 rows, the first loadMore
        // gives 20, and the second gives 24 because the last page holds only 4.
        assertEquals(10, rows(whole).size());
        assertTrue(list(whole).loadMore());
        await(() -> rows(whole).size() == 20);
        assertTrue(list(whole).loadMore());
        await(() -> rows(whole).size() == 24);
        // After the short last page, loadMore still returns true, but the list ends up in its
        // no-more state instead of growing.
        assertTrue(list(whole).loadMore());
        assertTrue(list(whole).isNoMore());
        assertEquals("待处理", rows(whole).get(0).getStatus_txt());

        // Each status tab holds only its own code: ten rows of "1" (the first page of a longer
        // list), then six of "2" and six of "3", the full content of those tabs.
        assertEquals(Collections.nCopies(10, "1"), statuses(tab(a, 1, PendingFragment.class)));
        assertEquals(Collections.nCopies(6, "2"), statuses(tab(a, 2, OpinionHandleFragment.class)));
        assertEquals(Collections.nCopies(6, "3"), statuses(tab(a, 3, OpinionCloseFragment.class)));
    }

    @Test
    public void j43CloseRefreshesEveryTab() {
        OpinionListActivity a = openList();
        OpinionWholeFragment whole = tab(a, 0, OpinionWholeFragment.class);
        // The whole tab is fetched first and read again later, so this test relies on it staying
        // attached after the pager moves to tab 1.
        PendingFragment pending = tab(a, 1, PendingFragment.class);
        String id = rows(pending).get(0).getId();
        // The tv3 child of a pending row closes that item. The pending tab then drops it, so its
        // first id changes, while the whole tab keeps the same id at the top with status "3".
        tapRow(pending, 0, R.id.tv3);
        await(() -> !id.equals(rows(pending).get(0).getId()));
        await(() -> "3".equals(rows(whole).get(0).getStatus()));
        assertEquals(id, rows(whole).get(0).getId());
        // The closed tab grows from the six rows seen in the paging test to seven.
        assertEquals(7, rows(tab(a, 3, OpinionCloseFragment.class)).size());
    }

    @Test
    public void j44ThreadShowsRepliesThenPostAndTakesAFollowUp() {
        OpinionListActivity a = openList();
        OpinionWholeFragment whole = tab(a, 0, OpinionWholeFragment.class);
        OpinionList.DataDTO item = rows(whole).get(2);
        // The tv2 child of a row opens its thread. The third row is used, and its content must
        // come back as the user's entry in the thread.
        tapRow(whole, 2, R.id.tv2);
        OpinionDetailedActivity d = awaitStarted(a, OpinionDetailedActivity.class);
        RecyclerView rv = d.findViewById(R.id.rcy_Recharge);
        List<OpinionDetailed.RevertsDTO> thread = FeedbackJobsTest.<OpinionDetailed.RevertsDTO>adapter(rv).getDataList();
        // The thread lists newest first. Index 0 is the support reply and index 1 is the user's
        // original post, carrying the row's content and the user's name.
        await(() -> thread.size() == 2);
        assertEquals("客服小推", thread.get(0).getAdmin_name());
        assertEquals(item.getContent(), thread.get(1).getReason());
        assertEquals("用户0001", thread.get(1).getAdmin_name());

        // The detail screen's ok button opens the submit screen for a follow-up. A successful
        // submit shows the toast, finishes that screen and adds a third entry at the head of the
        // thread.
        click(d, R.id.tv_ok);
        OpinionSubmitActivity s = awaitStarted(d, OpinionSubmitActivity.class);
        type(s, R.id.et_remarks, "补充：银行卡尾号1234");
        click(s, R.id.tv_ok);
        awaitToast("意见提交成功");
        assertTrue(s.isFinishing());
        await(() -> thread.size() == 3);
        assertEquals("补充：银行卡尾号1234", thread.get(0).getReason());
    }

    @Test
    public void pendingDetailOpensThread() {
        OpinionListActivity a = openList();
        PendingFragment pending = tab(a, 1, PendingFragment.class);
        tapRow(pending, 1, R.id.tv2);
        OpinionDetailedActivity d = awaitStarted(a, OpinionDetailedActivity.class);
        // The thread list is read straight from the detail screen's adapter, and the waits below
        // expect it to reflect later loads.
        List<OpinionDetailed.RevertsDTO> thread = FeedbackJobsTest.<OpinionDetailed.RevertsDTO>adapter(d.findViewById(R.id.rcy_Recharge)).getDataList();
        await(() -> thread.size() == 1);
        // A pending item with no replies yet has a thread of one entry, whose reason is the row's
        // content.
        assertEquals(rows(pending).get(1).getContent(), thread.get(0).getReason());
    }

    /** A tap handled in one visit is not handled again (on an empty list) when the list reopens. */
    @Test
    public void reopeningTheListDoesNotReplayAnOldTap() {
        loggedIn("13800000001", "secret1");
        // The list is built through an ActivityController so this first visit can be paused,
        // stopped and destroyed explicitly before the second visit.
        ActivityController<OpinionListActivity> c = Robolectric.buildActivity(OpinionListActivity.class).setup();
        OpinionWholeFragment whole = tab(c.get(), 0, OpinionWholeFragment.class);
        // One visit handles two taps, a close and then a detail open, so the reopened list has
        // something it could replay.
        tapRow(whole, 0, R.id.tv3);
        await(() -> "3".equals(rows(whole).get(0).getStatus()));
        tapRow(whole, 1, R.id.tv2);
        awaitStarted(c.get(), OpinionDetailedActivity.class);
        c.pause().stop().destroy();

        OpinionListActivity again = start(OpinionListActivity.class);
        tab(again, 0, OpinionWholeFragment.class);
        // Opening the tab again must start nothing. A replayed tv2 tap from the destroyed visit
        // would show up here as a pending detail start.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    private static LocalMedia picked(String name) throws Exception {
        // The picked name becomes the temp file's suffix, so the file keeps its extension, while
        // the file's path, display name and image MIME type are set on the LocalMedia.
        File f = File.createTempFile("pick", name);
        Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 26, '\n', 0, 0});
        LocalMedia m = new LocalMedia();
        m.setPath(f.getPath());
        m.setFileName(name);
        m.setMimeType("image/png");
        return m;
    }

    /** Taps the submit screen's add cell and hands these files to the picker's listener. */
    static void pick(OpinionSubmitActivity s, List<LocalMedia> picks) {
        RecyclerView grid = s.findViewById(R.id.recycler);
        // With nothing picked yet, position 0 of the grid is the add cell, so a holder for that
        // type is created and bound by hand.
        RecyclerView.ViewHolder add = grid.getAdapter().createViewHolder(grid, grid.getAdapter().getItemViewType(0));
        grid.getAdapter().bindViewHolder(add, 0);
        // The click runs the screen's own add handling first. The results then go straight to the
        // static PictureSelectionConfig.listener in place of the picker UI.
        add.itemView.performClick();
        PictureSelectionConfig.listener.onResult(picks);
    }

    /** New feedback with three picked images; the last upload's reply arrives first. */
    @Test
    public void j45NewFeedbackSendsEveryUploadedImage() throws Exception {
        OpinionListActivity a = openList();
        OpinionWholeFragment whole = tab(a, 0, OpinionWholeFragment.class);
        click(a, R.id.tv_ok);
        OpinionSubmitActivity s = awaitStarted(a, OpinionSubmitActivity.class);
        List<LocalMedia> picks = new ArrayList<>();
        for (String n : new String[]{"a.png", "b.png", "c.png"}) {
            picks.add(picked(n));
        }
        pick(s, picks);
        RecyclerView grid = s.findViewById(R.id.recycler);
        // Three picked images plus the add cell give four grid items.
        assertEquals(4, grid.getAdapter().getItemCount());

        type(s, R.id.et_remarks, "希望增加图片反馈");
        // Each upload's reply is held (the uploads compose the main-thread scheduler in index order)
        // and handed over last index first.
        Map<Integer, Runnable> replies = new ConcurrentHashMap<>();
        // A one-element array so the lambda can advance the counter. Each request for the
        // main-thread scheduler gets the next index (0, 1, 2).
        int[] n = {0};
        Handler main = new Handler(Looper.getMainLooper());
        RxAndroidPlugins.setMainThreadSchedulerHandler(x -> {
            int i = n[0]++;
            return Schedulers.from(r -> {
                // Only the first task handed to each upload's scheduler is held, and it is treated
                // as that upload's reply. Any later task for the same index is posted to the main
                // looper at once, so the remaining work is not blocked.
                if (replies.putIfAbsent(i, r) != null) {
                    main.post(r);
                }
            });
        });
        // The override must be in place while the click starts the uploads, since that is when
        // they ask for the scheduler. Resetting it in finally keeps the default scheduler for
        // whatever runs afterwards, even if the click throws.
        try {
            click(s, R.id.tv_ok);
        } finally {
            RxAndroidPlugins.setMainThreadSchedulerHandler(null);
        }
        await(() -> replies.size() == 3);
        // Replies are released in the order 2, 1, 0, so the last upload finishes first.
        for (int i = 2; i >= 0; i--) {
            replies.get(i).run();
        }
        awaitToast("意见提交成功");
        // After a successful submit, the whole tab reloads its first page of 10 with the new
        // feedback on top.
        await(() -> rows(whole).size() == 10 && "希望增加图片反馈".equals(rows(whole).get(0).getContent()));

        tapRow(whole, 0, R.id.tv2);
        OpinionDetailedActivity d = awaitStarted(a, OpinionDetailedActivity.class);
        List<OpinionDetailed.RevertsDTO> thread = FeedbackJobsTest.<OpinionDetailed.RevertsDTO>adapter(d.findViewById(R.id.rcy_Recharge)).getDataList();
        await(() -> thread.size() == 1);
        // The new feedback's thread has one entry holding all three images, despite the reversed
        // reply order.
        assertEquals(3, thread.get(0).getImages().size());
    }
}
