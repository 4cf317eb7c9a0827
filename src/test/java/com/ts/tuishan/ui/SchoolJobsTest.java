/*
 * Checks the business school screens: category tabs and the paged first course list, a course's
 * HTML body and related list, liking and unliking a course, and the picture browser that a tapped
 * image opens. Courses open with their id in the "id" extra. openCourse waits for both the
 * WebView's HTML and the related rows, since they arrive separately. Titles, counts and like
 * figures are those of the stub server's data.
 */
package com.ts.tuishan.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.ts.tuishan.R;
import com.ts.tuishan.ServerTestBase;
import com.ts.tuishan.model.SchoolListModel;
import com.ts.tuishan.ui.businessSchool.PhotoBrowserActivity;
import com.ts.tuishan.ui.businessSchool.SchoolDetailedActivity;
import com.ts.tuishan.ui.fragment.BusinessSchoolFragment;
import com.ts.tuishan.ui.fragment.businessSchool.NoviceFragment;
import com.ts.tuishan.ui.login.LoginActivity;
import com.ts.tuishan.util.ConfigUtil;
import com.ts.tuishan.util.MJavascriptInterface;

import org.junit.Test;

import static com.ts.tuishan.ui.HomeJobsTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J08 categories and course lists, J09 a course, J10 like / unlike, J11 the course's pictures. */
public class SchoolJobsTest extends ServerTestBase {

    /** The course list of the first category on the main screen (the tab it opens on). */
    private LRecyclerView firstCategory(MainActivity main) {
        // Expects four tabs, the first named "新手"; its course list is NoviceFragment's
        // rcy_Recharge.
        ViewPager tabs = fragment(main, BusinessSchoolFragment.class).getView().findViewById(R.id.pager_and);
        await(() -> tabs.getAdapter() != null);
        assertEquals(4, tabs.getAdapter().getCount());
        assertEquals("新手", ((BusinessSchoolFragment) fragment(main, BusinessSchoolFragment.class)).typename[0]);
        LRecyclerView list = fragment(main, NoviceFragment.class).getView().findViewById(R.id.rcy_Recharge);
        await(() -> rows(list).size() > 0);
        return list;
    }

    private SchoolListModel.DataDTO item(LRecyclerView list, int i) {
        return (SchoolListModel.DataDTO) rows(list).get(i);
    }

    /** The course's own like count (the related rows have a tv_like too). */
    private static String likes(SchoolDetailedActivity course) {
        return ((TextView) course.findViewById(R.id.ll_like).findViewById(R.id.tv_like)).getText().toString();
    }

    private SchoolDetailedActivity openCourse(String id) {
        SchoolDetailedActivity course = start(SchoolDetailedActivity.class, with(SchoolDetailedActivity.class, "id", id));
        WebView web = course.findViewById(R.id.activity_regular);
        await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null && rows(course.findViewById(R.id.rcy_Recharge)).size() > 0);
        return course;
    }

    @Test
    public void categoryTabsAndCoursesPageByTen() {
        LRecyclerView list = firstCategory(start(MainActivity.class));
        // 10 + 3 = 13 courses, then no more.
        assertEquals(10, rows(list).size());
        assertEquals("客服与意见反馈渠道", item(list, 0).getTitle());
        list.loadMore();
        await(() -> rows(list).size() == 13);
        list.loadMore();
        assertTrue(list.isNoMore());
    }

    @Test
    public void courseShowsItsHtmlAndOpensRelated() {
        SchoolDetailedActivity course = openCourse("1");
        assertEquals("推闪是什么：三分钟了解平台", text(course, R.id.tv_title));
        // The course's like count is shown abbreviated in units of 万.
        assertEquals("1.23万", likes(course));
        String html = shadowOf((WebView) course.findViewById(R.id.activity_regular)).getLastLoadDataWithBaseURL().data;
        // Image paths in the course HTML are made absolute against the server's base URL.
        assertTrue(html, html.contains("<img src=\"" + server.baseUrl() + "img/home/content_2.png\"/>"));
        LRecyclerView related = course.findViewById(R.id.rcy_Recharge);
        assertEquals(3, rows(related).size());
        // Tapping the first related row opens another SchoolDetailedActivity carrying that row's
        // id.
        tapRow(related, 0);
        String id = ((SchoolListModel.DataDTO) rows(related).get(0)).getId();
        assertEquals(id, awaitStarted(course, SchoolDetailedActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void likeThenUnlikeKeepsCountAndListInStep() {
        loggedIn("13800000001", "secret1");
        MainActivity main = start(MainActivity.class);
        LRecyclerView list = firstCategory(main);
        // Liking must change both the course screen and the same item in the list, whose is_like
        // reads "1" when liked and "2" after unliking.
        int before = Integer.parseInt(item(list, 0).getTotal_like_count());
        SchoolDetailedActivity course = openCourse(item(list, 0).getId());
        assertEquals(String.valueOf(before), likes(course));

        click(course, R.id.ll_like);
        await(() -> likes(course).equals(String.valueOf(before + 1)));
        await(() -> "1".equals(item(list, 0).getIs_like()));
        assertEquals(String.valueOf(before + 1), item(list, 0).getTotal_like_count());

        click(course, R.id.ll_like);
        await(() -> "2".equals(item(list, 0).getIs_like()));
        assertEquals(String.valueOf(before), likes(course));
        assertEquals(String.valueOf(before), item(list, 0).getTotal_like_count());

        // Logged out (token gone on the server side too): the like asks for a login and the count stays.
        ConfigUtil.SERVER_TOKEN = "x";
        click(course, R.id.ll_like);
        awaitStarted(main, LoginActivity.class);
        assertEquals(String.valueOf(before), likes(course));
    }

    @Test
    public void tappedPictureOpensBrowserThatSwipesAndSaves() {
        SchoolDetailedActivity course = openCourse("2");
        WebView web = course.findViewById(R.id.activity_regular);
        // What the page's onclick does (MyWebViewClien wires every img to it).
        ((MJavascriptInterface) shadowOf(web).getJavascriptInterface("imagelistener"))
                .openImage(server.baseUrl() + "img/home/content_1.png");
        PhotoBrowserActivity photos = awaitStarted(course, PhotoBrowserActivity.class);
        // content_1 is the second of three pictures, so the counter reads 2/3; moving to page
        // index 2 shows 3/3, and saving toasts success.
        assertEquals("2/3", text(photos, R.id.photoOrderTv));
        assertEquals(View.GONE, photos.findViewById(R.id.centerIv).getVisibility());
        ((ViewPager) photos.findViewById(R.id.pager)).setCurrentItem(2);
        assertEquals("3/3", text(photos, R.id.photoOrderTv));
        click(photos, R.id.saveTv);
        awaitToast("图片保存成功");
    }
}
