/*
 * Binds five orders, one per status value plus a null one, into a single recycled view holder of
 * each order list adapter, and checks the status label and colour after every bind. A null status
 * is expected to read as paid, like PAY_SUCC. The money text colour must stay what the fresh
 * holder had, so binding never recolours it.
 */
package com.ts.tuishan.ui;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ts.tuishan.R;
import com.ts.tuishan.ServerTestBase;
import com.ts.tuishan.adapter.ProfitListAdapter;
import com.ts.tuishan.adapter.ProfitSearchAdapter;
import com.ts.tuishan.model.ProfitOrder;
import com.ts.tuishan.recyclerView.adapter.ListBaseAdapter;
import com.ts.tuishan.recyclerView.adapter.SuperViewHolder;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Order status labels and colours in both order lists. */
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
        // Both adapters get the same data and expectations; the search adapter is given a listener
        // that does nothing.
        for (ListBaseAdapter<ProfitOrder.DataDTO> adapter : Arrays.asList(new ProfitListAdapter(c), new ProfitSearchAdapter(c, i -> { }))) {
            adapter.setDataList(data);
            // One holder is bound five times in turn, so each bind must undo whatever the previous
            // status set.
            SuperViewHolder h = adapter.onCreateViewHolder(new FrameLayout(c), 0);
            TextView status = h.itemView.findViewById(R.id.tv1);
            TextView money = h.itemView.findViewById(R.id.tv_money);
            // Taken before any bind, as the layout's own money colour.
            int moneyColour = money.getCurrentTextColor();
            for (int i = 0; i < points.length; i++) {
                adapter.onBindViewHolder(h, i);
                assertEquals(labels[i], status.getText().toString());
                assertEquals(c.getColor(colours[i]), status.getCurrentTextColor());
                assertEquals(moneyColour, money.getCurrentTextColor());
            }
        }
    }
}
