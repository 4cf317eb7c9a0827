package com.ts.tuishan;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Server rules the home, live and school jobs rest on: paging, per-account likes, errors, versions. */
public class HomeServerRulesTest extends ServerTestBase {

    private String tokenA;
    private String tokenB;

    @Before
    public void accounts() {
        tokenA = store.issueToken(store.createAccount("13800000001", "secret1", null));
        tokenB = store.issueToken(store.createAccount("13800000002", "secret2", null));
    }

    private JSONObject get(String path, String token) throws Exception {
        String r = call("GET", path, token);
        assertEquals(r, "200", r.substring(0, 3));
        return JSON.parseObject(r.substring(4));
    }

    @Test
    public void pagesCountAllMatchingRowsAndNeverLeaveDataNull() throws Exception {
        JSONObject p2 = get("live-rooms?page=2&limit=10", null);
        assertEquals(15, p2.getIntValue("total_count"));
        assertEquals(5, p2.getJSONArray("data").size());
        assertEquals("[]", get("live-rooms?page=3&limit=10", null).getString("data"));
        assertEquals(3, get("live-rooms/1/goods?page=3&limit=10", null).getJSONArray("data").size());
        assertEquals(2, get("schools?category_id=4&page=1&limit=10", null).getIntValue("total_count"));
        assertEquals("[]", get("schools?category_id=9&page=1&limit=10", null).getString("data"));
        assertEquals("[]", call("GET", "rotation-images?type=NO_SUCH", null).substring(4));
        assertEquals(404, Integer.parseInt(call("GET", "live-rooms/99/goods?page=1&limit=10", null).substring(0, 3)));
        assertEquals(401, Integer.parseInt(call("GET", "live-rooms/1/shareinfo", null).substring(0, 3)));
    }

    @Test
    public void likesToggleForEachAccountAndKeepTheCountInStep() throws Exception {
        int base = get("schools/3", null).getIntValue("total_like_count");
        JSONObject a = JSON.parseObject(call("POST", "schools/3/like", tokenA).substring(4));
        assertEquals(1, a.getIntValue("is_like"));
        JSONObject b = JSON.parseObject(call("POST", "schools/3/like", tokenB).substring(4));
        assertEquals(base + 2, b.getIntValue("total_like_count"));
        JSONObject again = JSON.parseObject(call("POST", "schools/3/like", tokenA).substring(4));
        assertEquals(2, again.getIntValue("is_like"));
        assertEquals(base + 1, get("schools/3", null).getIntValue("total_like_count"));
        assertEquals(2, get("schools/3", tokenA).getIntValue("is_like"));
        assertEquals(1, get("schools/3", tokenB).getIntValue("is_like"));
        JSONObject row = get("schools?category_id=1&page=2&limit=10", tokenB).getJSONArray("data").getJSONObject(0);
        assertEquals("3 1 " + (base + 1), row.getString("id") + " " + row.getString("is_like") + " " + row.getString("total_like_count"));
        assertEquals(401, Integer.parseInt(call("POST", "schools/3/like", null).substring(0, 3)));
        assertEquals(404, Integer.parseInt(call("POST", "schools/99/like", tokenA).substring(0, 3)));
    }

    @Test
    public void versionsGiveTheNewestForTheSystem() throws Exception {
        assertEquals("1.0.1", get("versions?os=1", null).getString("upgrade_version"));
        assertEquals(422, Integer.parseInt(call("GET", "versions?os=3", null).substring(0, 3)));
    }
}
