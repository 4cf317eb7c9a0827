/*
 * Checks the commission order lists, order search and the linked account list against stub data
 * read from orders.json, logged in as a stub account. list and rows reach the LRecyclerView with
 * id rcy_Recharge under a given root and the ListBaseAdapter wrapped inside its
 * LRecyclerViewAdapter, whose items the tests count and compare with the JSON. bind, click, type,
 * clip and awaitToast come from ServerTestBase.
 */
package com.ts.tuishan.ui;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.ts.tuishan.R;
import com.ts.tuishan.ServerTestBase;
import com.ts.tuishan.model.ProfitOrder;
import com.ts.tuishan.model.TikTokModel;
import com.ts.tuishan.recyclerView.adapter.ListBaseAdapter;
import com.ts.tuishan.ui.fragment.profit.PaidFragment;
import com.ts.tuishan.ui.fragment.profit.ProfitWholeFragment;
import com.ts.tuishan.ui.profit.ProfitListActivity;
import com.ts.tuishan.ui.profit.ProfitSearchActivity;
import com.ts.tuishan.ui.tiktok.TikTokListActivity;

import org.junit.Test;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J30 commission orders by status, mine and my team's, copy; J31 order search; J32 Douyin accounts. */
public class OrderJobsTest extends ServerTestBase {

    static LRecyclerView list(View root) {
        return root.findViewById(R.id.rcy_Recharge);
    }

    @SuppressWarnings("unchecked")
    static <T> ListBaseAdapter<T> rows(View root) {
        // Unchecked cast: T is whatever the caller assigns, and nothing checks it against the
        // adapter's real item type.
        return (ListBaseAdapter<T>) ((LRecyclerViewAdapter) list(root).getAdapter()).getInnerAdapter();
    }

    @Test
    public void commissionOrdersByStatusForMeAndTeam() {
        Store.Account me = loggedIn("13800000001", "secret1");
        // Builds a team: 0002 invited by me, 0003 invited by 0002, and 0009 with no inviter, whose
        // orders must never appear.
        store.createAccount("13800000003", "pw", store.createAccount("13800000002", "pw", me));
        store.createAccount("13800000009", "pw", null);
        ProfitListActivity a = start(ProfitListActivity.class);
        View whole = fragment(a, ProfitWholeFragment.class).getView();
        View paid = fragment(a, PaidFragment.class).getView();
        ListBaseAdapter<ProfitOrder.DataDTO> all = rows(whole);
        // All tab: 10 + 10 + 2 = 22 of my orders; the Paid tab shows only PAY_SUCC ones, 7 of
        // them.
        await(() -> all.getItemCount() == 10 && !list(whole).isRefreshing());
        list(whole).loadMore();
        await(() -> all.getItemCount() == 20 && !list(whole).isLoadingMore());
        list(whole).loadMore();
        await(() -> all.getItemCount() == 22);
        await(() -> rows(paid).getItemCount() == 7);
        for (Object o : rows(paid).getDataList()) {
            assertEquals("PAY_SUCC", ((ProfitOrder.DataDTO) o).getFlow_point());
        }

        // The copy icon of the row at index 3 puts that row's order id on the clipboard.
        bind(list(whole), 3).findViewById(R.id.iv_copy).performClick();
        awaitToast("复制成功");
        assertEquals(all.getDataList().get(3).getOrder_id(), clip());

        // The team: 6 orders of the direct invitee, 4 of the one it invited; none of the stranger's.
        click(a, R.id.tv_team);
        // Team view: 10 orders in all, every one owned by an invitee, and 3 of them paid.
        await(() -> all.getItemCount() == 10 && teamOnly(all.getDataList()));
        await(() -> rows(paid).getItemCount() == 3);
    }

    private static boolean teamOnly(List<ProfitOrder.DataDTO> rows) {
        // Joins the order ids owned by phones ending in 2 or 3 into one string and checks that
        // each row's id occurs in it; this is a substring test, so an id found inside another id
        // also passes.
        String ids = Store.load("orders.json").getJSONArray("orders").toJavaList(JSONObject.class).stream()
                .filter(o -> o.getString("owner_phone").matches("1380000000[23]"))
                .map(o -> o.getString("order_id")).reduce("", String::concat);
        return rows.stream().allMatch(r -> ids.contains(r.getOrder_id()));
    }

    @Test
    public void searchOrdersByKeyword() {
        loggedIn("13800000001", "secret1");
        ProfitListActivity list = start(ProfitListActivity.class);
        click(list, R.id.rtl_screen);
        ProfitSearchActivity a = awaitStarted(list, ProfitSearchActivity.class);
        View root = a.findViewById(android.R.id.content);
        ListBaseAdapter<ProfitOrder.DataDTO> found = rows(root);
        await(() -> found.getItemCount() == 10);

        // Even with the spaces around the keyword, three results are expected, so the keyword must
        // match trimmed.
        type(a, R.id.et_search, " 洗衣液 ");
        click(a, R.id.tv_search);
        await(() -> found.getItemCount() == 3);
        for (ProfitOrder.DataDTO o : found.getDataList()) {
            assertTrue(o.getProduct_name().contains("洗衣液"));
        }
        String id = found.getDataList().get(1).getOrder_id();
        bind(list(root), 1).findViewById(R.id.iv_copy).performClick();
        awaitToast("复制成功");
        assertEquals(id, clip());

        // Nine characters from inside the chosen order id (index 5 to 13) must find exactly that
        // order, so search also matches within ids.
        type(a, R.id.et_search, id.substring(5, 14));
        click(a, R.id.tv_search);
        await(() -> found.getItemCount() == 1 && found.getDataList().get(0).getOrder_id().equals(id));

        // No match leaves the adapter empty and shows empty_view.
        type(a, R.id.et_search, "不存在的商品");
        click(a, R.id.tv_search);
        await(() -> found.getItemCount() == 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void douyinAccountsWithTimeLeft() {
        loggedIn("13800000001", "secret1");
        TikTokListActivity a = start(TikTokListActivity.class);
        View root = a.findViewById(android.R.id.content);
        ListBaseAdapter<TikTokModel.DataDTO> accounts = rows(root);
        await(() -> accounts.getItemCount() == 10 && !list(root).isRefreshing());
        list(root).loadMore();
        await(() -> accounts.getItemCount() == 12);

        // Seconds left are computed from expires_at read as local time against now; the server
        // computed left_time slightly earlier, so up to 30 s of difference is allowed.
        long now = System.currentTimeMillis() / 1000;
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        List<JSONObject> data = Store.load("orders.json").getJSONArray("douyin_accounts").toJavaList(JSONObject.class);
        for (int i = 0; i < 12; i++) {
            TikTokModel.DataDTO row = accounts.getDataList().get(i);
            long left = LocalDateTime.parse(data.get(i).getString("expires_at"), f).atZone(ZoneId.systemDefault()).toEpochSecond() - now;
            String shown = ((TextView) bind(list(root), i).findViewById(R.id.tv_empower)).getText().toString();
            assertEquals(data.get(i).getString("name"), row.getName());
            if (left <= 0) {
                assertEquals("已过期", shown);
            } else {
                assertTrue(Math.abs(row.getLeft_time() - left) < 30);
                // Under 604800 s (seven days) the label adds whole days, left_time / 86400, so
                // 200000 s shows 2 days; from seven days on it is plain "已授权", and expired
                // accounts read "已过期".
                assertEquals(left < 604800 ? "已授权(距授权到期还有：" + row.getLeft_time() / 86400 + "天)" : "已授权", shown);
            }
        }
    }
}
