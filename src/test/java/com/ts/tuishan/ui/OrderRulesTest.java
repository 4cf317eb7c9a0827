package com.ts.tuishan.ui;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ts.tuishan.R;
import com.ts.tuishan.ServerTestBase;
import com.ts.tuishan.adapter.ProfitListAdapter;
import com.ts.tuishan.adapter.ProfitSearchAdapter;
import com.ts.tuishan.model.ProfitModel;
import com.ts.tuishan.model.ProfitOrder;
import com.ts.tuishan.net.Api;
import com.ts.tuishan.recyclerView.adapter.ListBaseAdapter;
import com.ts.tuishan.recyclerView.adapter.SuperViewHolder;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** Order status labels in both lists, and the server's order rules: team, filters, keyword, paging, errors, earnings. */
public class OrderRulesTest extends ServerTestBase {

    @Test
    public void statusLabelsAndColoursOnARecycledRow() {
        Context c = RuntimeEnvironment.getApplication();
        String[] points = {"SETTLE", "PAY_SUCC", "REFUND", "REBATE", null};
        String[] labels = {"已结算", "已付款", "已退款", "已返款", "已付款"};
        int[] colours = {R.color.color_51B682, R.color.color_FD9000, R.color.color_A1A5AD, R.color.color_51B682, R.color.color_FD9000};
        List<ProfitOrder.DataDTO> data = new ArrayList<>();
        for (String p : points) {
            ProfitOrder.DataDTO d = new ProfitOrder.DataDTO();
            d.setFlow_point(p);
            d.setPay_success_time("1700000000");
            data.add(d);
        }
        for (ListBaseAdapter<ProfitOrder.DataDTO> adapter : Arrays.asList(new ProfitListAdapter(c), new ProfitSearchAdapter(c, i -> { }))) {
            adapter.setDataList(data);
            SuperViewHolder h = adapter.onCreateViewHolder(new FrameLayout(c), 0);
            TextView status = h.itemView.findViewById(R.id.tv1);
            TextView money = h.itemView.findViewById(R.id.tv_money);
            int moneyColour = money.getCurrentTextColor();
            for (int i = 0; i < points.length; i++) {
                adapter.onBindViewHolder(h, i);
                assertEquals(labels[i], status.getText().toString());
                assertEquals(c.getColor(colours[i]), status.getCurrentTextColor());
                assertEquals(moneyColour, money.getCurrentTextColor());
            }
        }
    }

    private JSONObject get(String query, boolean auth) throws Exception {
        String r = call("GET", "orders?limit=10&" + query, auth ? com.ts.tuishan.util.ConfigUtil.SERVER_TOKEN : null);
        JSONObject o = JSON.parseObject(r.substring(4));
        o.put("status", Integer.parseInt(r.substring(0, 3)));
        return o;
    }

    @Test
    public void teamFiltersKeywordPagingAndErrors() throws Exception {
        Store.Account me = loggedIn("13800000001", "secret1");
        store.createAccount("13800000003", "pw", store.createAccount("13800000002", "pw", me));
        Store.Account p = store.createAccount("13800000009", "pw", null);
        p.inviterId = store.createAccount("13700000000", "pw", p).id;  // an inviter loop outside the team

        assertEquals(10, get("page=1&type=2&flow_point=&keyword=", true).getIntValue("total_count"));
        JSONObject last = get("page=3&type=1&flow_point=&keyword=", true);
        assertEquals(22, last.getIntValue("total_count"));
        assertEquals(2, last.getJSONArray("data").size());
        assertEquals(0, get("page=4&type=1&flow_point=&keyword=", true).getJSONArray("data").size());
        String soap = URLEncoder.encode("洗衣液", "UTF-8");
        assertEquals(1, get("page=1&type=1&flow_point=REBATE&keyword=" + soap, true).getIntValue("total_count"));
        // A team member's order id is found among the team's orders, not among mine.
        assertEquals(0, get("page=1&type=1&flow_point=&keyword=4910558391261585475", true).getIntValue("total_count"));
        assertEquals(1, get("page=1&type=2&flow_point=&keyword=4910558391261585475", true).getIntValue("total_count"));

        assertEquals(401, get("page=1&type=1&flow_point=&keyword=", false).getIntValue("status"));
        assertEquals(422, get("page=1&type=3&flow_point=&keyword=", true).getIntValue("status"));
        assertEquals(422, get("page=1&type=1&flow_point=PAID&keyword=", true).getIntValue("status"));
        assertEquals(422, get("page=0&type=1&flow_point=&keyword=", true).getIntValue("status"));
    }

    @Test
    public void earningsLeaveOutRefundsAndOtherAccounts() {
        loggedIn("13800000001", "secret1");
        ProfitModel mine = Api.getApiService().profit().blockingFirst();
        assertArrayEquals(new String[]{"21.88", "27.96", "409.89"}, new String[]{mine.getToday(), mine.getYesterday(), mine.getTotal()});
        loggedIn("13600000000", "pw");
        ProfitModel other = Api.getApiService().profit().blockingFirst();
        assertArrayEquals(new String[]{"0.00", "0.00", "0.00"}, new String[]{other.getToday(), other.getYesterday(), other.getTotal()});
    }
}
