/*
 * Part of the API server replacement (see ApiServer): commission orders (GET orders: the account's
 * own or its team's, by flow_point, by keyword), the account's Douyin accounts (GET douyin-accounts)
 * and the earnings sums behind GET profit. The content comes from data/orders.json: each order
 * carries its owner's phone and its pay time as days before today plus a time of day; each Douyin
 * account its owner's phone and the date its authorisation expires. An account's team is every
 * account whose inviterId chain leads to it. Product images and avatars are the PNGs under
 * img/orders/ and img/douyin/.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class OrderRoutes {

    private static final List<String> FLOW_POINTS = Arrays.asList("PAY_SUCC", "SETTLE", "REFUND", "REBATE");
    /** auth_status of a Douyin account: 2 authorised (the app's value), 3 expired. */
    static final int AUTHORISED = 2;
    static final int EXPIRED = 3;
    private static final DateTimeFormatter EXPIRY = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final JSONObject DATA = Store.load("orders.json");

    private OrderRoutes() {
    }

    static void register(ApiServer s) {
        s.route("GET", "orders", true, req -> orders(s, req));
        s.route("GET", "douyin-accounts", true, req -> douyinAccounts(s, req));
    }

    /** One page of orders: type 1 the user's own, 2 their team's; flow_point "" = all; keyword in the order id or product name. */
    static Object orders(ApiServer s, ApiServer.Req req) {
        checkPaging(req);
        int type = req.intOf("type", 0);
        if (type != 1 && type != 2) {
            throw new ApiServer.ApiError(422, 422, "订单类型有误");
        }
        String flow = nz(req.str("flow_point"));
        if (!flow.isEmpty() && !FLOW_POINTS.contains(flow)) {
            throw new ApiServer.ApiError(422, 422, "订单状态有误");
        }
        String keyword = nz(req.str("keyword")).trim().toLowerCase();
        Set<String> phones = type == 1 ? Collections.singleton(req.user.phone) : teamPhones(s.store, req.user);
        long now = System.currentTimeMillis() / 1000;
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject d : DATA.getJSONArray("orders").toJavaList(JSONObject.class)) {
            if (!phones.contains(d.getString("owner_phone"))
                    || !flow.isEmpty() && !flow.equals(d.getString("flow_point"))
                    || !keyword.isEmpty() && !d.getString("order_id").contains(keyword)
                    && !d.getString("product_name").toLowerCase().contains(keyword)) {
                continue;
            }
            JSONObject o = new JSONObject();
            o.put("order_id", d.getString("order_id"));
            o.put("product_name", d.getString("product_name"));
            o.put("product_img", s.baseUrl() + "img/orders/" + d.getString("product_img"));
            o.put("total_pay_amount", d.getString("total_pay_amount"));
            o.put("total_commission", d.getString("total_commission"));
            o.put("flow_point", d.getString("flow_point"));
            o.put("pay_success_time", paidAt(d, now));
            rows.add(o);
        }
        rows.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("pay_success_time")).reversed());
        return ApiServer.list(rows.size(), ApiServer.page(req, rows));
    }

    /** One page of the user's Douyin accounts, with the authorisation state and seconds left as of now. */
    static Object douyinAccounts(ApiServer s, ApiServer.Req req) {
        checkPaging(req);
        long now = System.currentTimeMillis() / 1000;
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject d : DATA.getJSONArray("douyin_accounts").toJavaList(JSONObject.class)) {
            if (!req.user.phone.equals(d.getString("owner_phone"))) {
                continue;
            }
            long expires = LocalDateTime.parse(d.getString("expires_at"), EXPIRY)
                    .atZone(ZoneId.systemDefault()).toEpochSecond();
            boolean valid = expires > now;
            JSONObject o = new JSONObject();
            o.put("id", d.getString("id"));
            o.put("name", d.getString("name"));
            o.put("avatar", s.baseUrl() + "img/douyin/" + d.getString("avatar"));
            o.put("douyin_no", d.getString("douyin_no"));
            o.put("fans_count", d.getString("fans_count"));
            o.put("expires_time", String.valueOf(expires));
            o.put("auth_status", valid ? AUTHORISED : EXPIRED);
            o.put("auth_status_text", valid ? "已授权" : "已过期");
            o.put("is_expires", valid ? 0 : 1);
            o.put("left_time", valid ? (int) Math.min(Integer.MAX_VALUE, expires - now) : 0);
            rows.add(o);
        }
        JSONObject o = ApiServer.list(rows.size(), ApiServer.page(req, rows));
        o.put("totalCount", o.remove("total_count"));
        return o;
    }

    /**
     * Today's, yesterday's and all-time commission of the account's own orders (by pay day);
     * refunded orders earn nothing.
     */
    static BigDecimal[] earnings(Store.Account a) {
        BigDecimal[] sums = {BigDecimal.ZERO.setScale(2), BigDecimal.ZERO.setScale(2), BigDecimal.ZERO.setScale(2)};
        for (JSONObject d : DATA.getJSONArray("orders").toJavaList(JSONObject.class)) {
            if (a == null || !d.getString("owner_phone").equals(a.phone) || "REFUND".equals(d.getString("flow_point"))) {
                continue;
            }
            BigDecimal c = new BigDecimal(d.getString("total_commission"));
            int daysAgo = d.getIntValue("days_ago");
            if (daysAgo < 2) {
                sums[daysAgo] = sums[daysAgo].add(c);
            }
            sums[2] = sums[2].add(c);
        }
        return sums;
    }

    /** Phones of every account whose inviter, or an inviter further up, is the user. */
    static Set<String> teamPhones(Store store, Store.Account me) {
        Set<String> phones = new HashSet<>();
        synchronized (store) {
            for (Store.Account a : store.accounts.values()) {
                Set<String> seen = new HashSet<>();
                for (Store.Account up = store.byId(a.inviterId); up != null && seen.add(up.id); up = store.byId(up.inviterId)) {
                    if (up.id.equals(me.id)) {
                        phones.add(a.phone);
                        break;
                    }
                }
            }
        }
        return phones;
    }

    /** Pay time in epoch seconds: days_ago days before today at the order's time of day, never later than now. */
    private static long paidAt(JSONObject d, long now) {
        LocalDate day = LocalDate.now().minusDays(d.getIntValue("days_ago"));
        long t = day.atTime(LocalTime.parse(d.getString("time"))).atZone(ZoneId.systemDefault()).toEpochSecond();
        return Math.min(t, now);
    }

    private static void checkPaging(ApiServer.Req req) {
        if (req.intOf("page", 1) < 1) {
            throw new ApiServer.ApiError(422, 422, "页码有误");
        }
        int limit = req.intOf("limit", 10);
        if (limit < 1 || limit > 100) {
            throw new ApiServer.ApiError(422, 422, "每页条数有误");
        }
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
