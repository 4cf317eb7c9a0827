/*
 * Checks the team screens against the server's team data for one owner account: overview counts
 * and the direct and indirect tabs, the member card dialog, one member's invitee list, the today,
 * yesterday and month lists, and search. all() pages a list to the end and returns every loaded
 * row, and names() reduces rows to a set, so a size assertion also shows that no name repeats
 * across pages. The tab helper finds an attached fragment by class, and tap sends a real touch so
 * the row's own touch handling picks the child.
 */
package com.ts.tuishan.ui.team;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.ts.tuishan.R;
import com.ts.tuishan.ServerTestBase;
import com.ts.tuishan.model.TeamDetailed;
import com.ts.tuishan.ui.fragment.team.DirectInvitationFragment;
import com.ts.tuishan.ui.fragment.team.InterInvitationFragment;
import com.ts.tuishan.util.DateUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J23 team overview and tabs, J24 member card, J25 a member's invitees, J26-J28 today / yesterday / month, J29 search. */
public class TeamJobsTest extends ServerTestBase {

    static final String OWNER = "13800000001";

    /** Waits for the running load, then loads more until the screen says there is no more. */
    List<TeamDetailed.DataDTO> all(LRecyclerView rv) {
        // The initial load has to finish first, or loadMore could race with the refresh. Each
        // loadMore that returns true is waited out before the next one.
        await(() -> !rv.isRefreshing());
        while (rv.loadMore()) {
            await(() -> !rv.isLoadingMore());
        }
        return rows(rv);
    }

    static Set<String> names(List<TeamDetailed.DataDTO> rows) {
        Set<String> s = new HashSet<>();
        rows.forEach(r -> s.add(r.getName()));
        return s;
    }

    LRecyclerView tab(TeamMainActivity team, Class<?> cls) {
        Fragment[] f = new Fragment[1];
        await(() -> {
            for (Fragment x : team.getSupportFragmentManager().getFragments()) {
                // The last attached fragment of that class with a view wins. Fragments without a
                // view are skipped, because the list is looked up inside the view.
                f[0] = cls.isInstance(x) && x.getView() != null ? x : f[0];
            }
            return f[0] != null;
        });
        return f[0].getView().findViewById(R.id.rcy_Recharge);
    }

    @Test
    public void overviewCountsAndBothTabsPageToTheEnd() {
        loggedIn(OWNER, "secret1");
        TeamMainActivity team = start(TeamMainActivity.class);
        // The total of 37 is direct 24 plus indirect 13, and the pager titles carry those two
        // counts.
        await(() -> text(team, R.id.tv_total_number).equals("37"));
        assertEquals("3", text(team, R.id.tv_today_count));
        assertEquals("2", text(team, R.id.tv_yesterday_count));
        ViewPager pager = team.findViewById(R.id.pager_and);
        assertEquals("直邀(24)", pager.getAdapter().getPageTitle(0));
        assertEquals("间邀(13)", pager.getAdapter().getPageTitle(1));
        assertEquals(24, names(all(tab(team, DirectInvitationFragment.class))).size());
        assertEquals(13, names(all(tab(team, InterInvitationFragment.class))).size());
    }

    @Test
    public void memberCardShowsTheMemberAndCopiesTheInviteCode() {
        loggedIn(OWNER, "secret1");
        LRecyclerView today = list(start(TeamTodayListActivity.class));
        await(() -> rows(today).size() == 3);
        // The row id is turned into a string by appending "" before the store lookup.
        Store.Account member = store.byId(ServerTestBase.<TeamDetailed.DataDTO>rows(today).get(0).getId() + "");
        row(today, 0).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_code_fz) != null);
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals(member.name, ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(member.phone, ((TextView) card.findViewById(R.id.tv_phone)).getText().toString());
        card.findViewById(R.id.tv_code_fz).performClick();
        // The copy button puts the member's invite code on the clipboard and shows the copied
        // toast.
        assertEquals(member.inviteCode, clip());
        assertEquals("复制成功", lastToast());
    }

    /** A finger's tap on the middle of the child with this id of the list's row i, dispatched as the row does. */
    void tap(LRecyclerView rv, int i, int id) {
        // The code treats adapter position i+1 as data row i, one slot past the list's leading
        // item. Scrolling first makes sure that holder is laid out.
        rv.scrollToPosition(i + 1);
        await(() -> rv.findViewHolderForAdapterPosition(i + 1) != null);
        ViewGroup row = (ViewGroup) rv.findViewHolderForAdapterPosition(i + 1).itemView;
        View child = row.findViewById(id);
        Rect r = new Rect(0, 0, child.getWidth(), child.getHeight());
        // The child's bounds are converted into the row's coordinates, so the touch lands on the
        // child's centre as the row sees it.
        row.offsetDescendantRectToMyCoords(child, r);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // DOWN followed by UP at the same point. Dispatching to the row rather than clicking
            // the child lets the row's touch handling decide which child gets the tap.
            row.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, r.centerX(), r.centerY(), 0));
        }
    }

    @Test
    public void directMemberRowOpensTheCardAndItsArrowTheInviteesPaged() {
        loggedIn(OWNER, "secret1");
        TeamMainActivity team = start(TeamMainActivity.class);
        LRecyclerView direct = tab(team, DirectInvitationFragment.class);
        List<TeamDetailed.DataDTO> rows = all(direct);
        int i = 0;
        // Looks up the named member's index among all direct rows. The loop assumes the name is
        // present and would run past the end otherwise.
        while (!"马佳琪".equals(rows.get(i).getName())) {
            i++;
        }
        tap(direct, i, R.id.tv_name);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_code_fz) != null);
        assertEquals("马佳琪", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_name)).getText().toString());
        // Tapping the name only opens the card; nothing is started.
        assertNull(shadowOf(team).peekNextStartedActivity());
        ShadowDialog.getLatestDialog().dismiss();
        // The dialog is dismissed first, so the second tap reaches the row's arrow area, which
        // opens that member's invitee list.
        tap(direct, i, R.id.rtl_security);
        TeamInvitationListActivity invitees = awaitStarted(team, TeamInvitationListActivity.class);
        // That member has eleven distinct invitees across all pages, and one named account is
        // asserted absent from them.
        assertEquals(11, names(all(list(invitees))).size());
        assertFalse(names(rows(list(invitees))).contains("沈冰"));
    }

    @Test
    public void todayListShowsTodaysDirectMembers() {
        loggedIn(OWNER, "secret1");
        assertEquals(Set.of("张晓雨", "李明轩", "王梓涵"), names(all(list(start(TeamTodayListActivity.class)))));
    }

    @Test
    public void yesterdayListShowsYesterdaysDirectMembers() {
        loggedIn(OWNER, "secret1");
        assertEquals(Set.of("刘思远", "陈嘉怡"), names(all(list(start(TeamYesterdayListActivity.class)))));
    }

    @Test
    public void monthListShowsEveryDirectMemberJoinedThisMonth() {
        Store.Account owner = loggedIn(OWNER, "secret1");
        Set<String> shown = names(all(list(start(TeamMonthListActivity.class))));
        // The expected set comes from the store: accounts invited by the owner whose creation
        // time, in milliseconds divided by 1000 and formatted by DateUtil, compares as a string at
        // or after the month's first day.
        String[] t = DateUtil.today();
        String first = DateUtil.getSupportBeginDayofMonth(t[0], t[1]);
        Set<String> expected = new HashSet<>();
        for (Store.Account a : store.accounts.values()) {
            if (owner.id.equals(a.inviterId) && DateUtil.stringToDate(a.createdAt / 1000 + "").compareTo(first) >= 0) {
                expected.add(a.name);
            }
        }
        assertEquals(expected, shown);
        assertTrue(shown.containsAll(Set.of("张晓雨", "孙宇航")));
    }

    @Test
    public void searchOpensOverTheTeamScreenAndFindsByPhone() {
        loggedIn(OWNER, "secret1");
        TeamMainActivity team = start(TeamMainActivity.class);
        await(() -> text(team, R.id.tv_total_number).equals("37"));
        click(team, R.id.ll_search);
        TeamSearchActivity search = awaitStarted(team, TeamSearchActivity.class);
        // Search opens over the team screen, which keeps running.
        assertFalse(team.isFinishing());
        // An empty search lists all 37 members.
        assertEquals(37, all(list(search)).size());
        type(search, R.id.et_search, "13572000003");
        // A full phone number finds exactly one member, and a single character matches two names.
        click(search, R.id.tv_search);
        assertEquals(Set.of("冯晨"), names(all(list(search))));
        type(search, R.id.et_search, "子");
        click(search, R.id.tv_search);
        assertEquals(Set.of("黄子墨", "宋子豪"), names(all(list(search))));
    }
}
