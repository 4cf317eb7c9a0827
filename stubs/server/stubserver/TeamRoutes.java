/*
 * Part of the API server replacement (see ApiServer): team overview (GET users/{user_id}?include=),
 * direct and indirect members, member search. A team is the accounts registered under a user's
 * invite code (Store.Account.inviterId): direct members, and one level down the indirect ones. For
 * the owner phone of data/team.json the members listed there are seeded into the Store on the
 * first team request, with join dates spread over today, yesterday, this month and earlier.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.Predicate;

final class TeamRoutes {

    /** Per server: the accounts whose seeding was done, and the members' Douyin authorisation flag. */
    private static final class State {
        final Set<String> seeded = new HashSet<>();
        final Map<String, Integer> douyin = new HashMap<>();
    }

    private static final Map<ApiServer, State> STATES = Collections.synchronizedMap(new WeakHashMap<>());
    private static final JSONObject DATA = Store.load("team.json");

    private TeamRoutes() {
    }

    static void register(ApiServer s) {
        s.route("GET", "invited", true, req -> invited(s, req));
    }

    /**
     * The team overview of users/{user_id}?include=...: a TeamMainModel, for "me" or a member of my
     * team. The today / yesterday / month counts are of direct members, like the lists they open.
     */
    static Object teamMain(ApiServer s, ApiServer.Req req) {
        Store.Account me = req.user;
        seed(s, me);
        String id = req.params.get("user_id");
        Store.Account who = "me".equals(id) || me.id.equals(id) ? me : s.store.byId(id);
        if (who == null || (who != me && !inTeam(s.store, me, who))) {
            throw new ApiServer.ApiError(404, 404, "该成员不存在");
        }
        List<Store.Account> direct = members(s.store, who, 1);
        int indirect = members(s.store, who, 2).size();
        LocalDate today = LocalDate.now();
        JSONObject invited = new JSONObject();
        invited.put("total_count", direct.size() + indirect);
        invited.put("today_count", countDays(direct, today, today));
        invited.put("yesterday_count", countDays(direct, today.minusDays(1), today.minusDays(1)));
        invited.put("this_month_direct_count", countDays(direct, today.withDayOfMonth(1), today));
        invited.put("direct_count", direct.size());
        invited.put("indirect_count", indirect);
        JSONObject stat = new JSONObject();
        stat.put("invited", invited);
        JSONObject vip = new JSONObject();
        vip.put("name", who.vip);
        JSONObject o = ApiServer.ok();
        o.put("name", who.name);
        o.put("avatar", who.avatar);
        o.put("phone", who.phone);
        o.put("invite_code", who.inviteCode);
        o.put("vip", vip);
        o.put("stat", stat);
        return o;
    }

    /**
     * GET invited: my direct (type 1) or indirect (type 2) members, or both when type is absent;
     * user_id = one of my direct members (or me) whose team is listed instead; time = "start~end"
     * join days; name (part of the name, or a whole invite code: the search box asks for phone or
     * invite code and the app sends anything but a phone as name) and mobile (whole phone) narrow it.
     */
    static Object invited(ApiServer s, ApiServer.Req req) {
        Store.Account me = req.user;
        seed(s, me);
        Store.Account base = me;
        String userId = req.str("user_id");
        if (userId != null && !userId.isEmpty() && !userId.equals(me.id)) {
            base = s.store.byId(userId);
            if (base == null || !me.id.equals(base.inviterId)) {
                throw new ApiServer.ApiError(403, 403, "只能查看直邀成员的邀请明细");
            }
        }
        String type = req.str("type");
        int level = type == null || type.isEmpty() ? 0 : "1".equals(type) ? 1 : "2".equals(type) ? 2 : -1;
        if (level < 0) {
            throw new ApiServer.ApiError(422, 422, "邀请类型有误");
        }
        String time = req.str("time") == null ? "" : req.str("time");
        String[] ends = time.contains("~") ? time.split("~", -1) : new String[]{time, time};
        Predicate<Long> inRange = ApiServer.range(ends[0], ends[1]);
        String name = req.str("name") == null ? "" : req.str("name").trim().toLowerCase();
        String mobile = req.str("mobile") == null ? "" : req.str("mobile").trim();
        List<Store.Account> rows = new ArrayList<>();
        for (Store.Account a : level == 0 ? both(s.store, base) : members(s.store, base, level)) {
            if (inRange.test(a.createdAt)
                    && ((a.name == null ? "" : a.name.toLowerCase()).contains(name) || name.equalsIgnoreCase(a.inviteCode))
                    && (mobile.isEmpty() || mobile.equals(a.phone))) {
                rows.add(a);
            }
        }
        rows.sort((x, y) -> x.createdAt != y.createdAt ? Long.compare(y.createdAt, x.createdAt)
                : Integer.compare(Integer.parseInt(y.id), Integer.parseInt(x.id)));
        State st = state(s);
        JSONArray list = new JSONArray();
        for (Store.Account a : ApiServer.page(req, rows)) {
            JSONObject r = new JSONObject();
            r.put("id", Integer.parseInt(a.id));
            synchronized (st) {
                r.put("has_authed_douyin", st.douyin.getOrDefault(a.id, 0));
            }
            r.put("avatar", a.avatar);
            r.put("name", a.name);
            r.put("created_at", a.createdAt / 1000);
            r.put("vip_name", a.vip);
            list.add(r);
        }
        return ApiServer.list(rows.size(), list);
    }

    private static long millis(LocalDateTime t) {
        return t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static int countDays(List<Store.Account> list, LocalDate from, LocalDate to) {
        Predicate<Long> inRange = ApiServer.range(from.toString(), to.toString());
        return (int) list.stream().filter(x -> inRange.test(x.createdAt)).count();
    }

    /** The accounts one (level 1) or two (level 2) invitation steps below owner. */
    private static List<Store.Account> members(Store store, Store.Account owner, int level) {
        List<Store.Account> out = new ArrayList<>();
        synchronized (store) {
            Set<String> direct = new HashSet<>();
            for (Store.Account a : store.accounts.values()) {
                if (owner.id.equals(a.inviterId)) {
                    direct.add(a.id);
                    if (level == 1) {
                        out.add(a);
                    }
                }
            }
            if (level == 2) {
                for (Store.Account a : store.accounts.values()) {
                    if (a.inviterId != null && direct.contains(a.inviterId)) {
                        out.add(a);
                    }
                }
            }
        }
        return out;
    }

    private static List<Store.Account> both(Store store, Store.Account owner) {
        List<Store.Account> out = members(store, owner, 1);
        out.addAll(members(store, owner, 2));
        return out;
    }

    private static boolean inTeam(Store store, Store.Account owner, Store.Account who) {
        if (owner.id.equals(who.inviterId)) {
            return true;
        }
        Store.Account up = who.inviterId == null ? null : store.byId(who.inviterId);
        return up != null && owner.id.equals(up.inviterId);
    }

    private static State state(ApiServer s) {
        synchronized (STATES) {
            return STATES.computeIfAbsent(s, k -> new State());
        }
    }

    /** Once per server and account: an owner-phone account gets the members of data/team.json. */
    private static void seed(ApiServer s, Store.Account owner) {
        State st = state(s);
        synchronized (st) {
            if (!st.seeded.add(owner.id) || !DATA.getString("owner_phone").equals(owner.phone)) {
                return;
            }
            int[] spread = new int[4];
            JSONArray members = DATA.getJSONArray("members");
            for (int i = 0; i < members.size(); i++) {
                Store.Account m = seedOne(s.store, st, members.getJSONObject(i), owner, spread);
                JSONArray sub = members.getJSONObject(i).getJSONArray("invited");
                for (int j = 0; m != null && sub != null && j < sub.size(); j++) {
                    seedOne(s.store, st, sub.getJSONObject(j), m, spread);
                }
            }
        }
    }

    private static Store.Account seedOne(Store store, State st, JSONObject d, Store.Account inviter, int[] spread) {
        if (store.byPhone(d.getString("phone")) != null) {
            return null;
        }
        Store.Account a = store.createAccount(d.getString("phone"), null, inviter);
        a.name = d.getString("name");
        a.vip = d.getString("vip");
        st.douyin.put(a.id, d.getIntValue("has_authed_douyin"));
        LocalDateTime now = LocalDateTime.now();
        LocalDate today = now.toLocalDate();
        switch (d.getString("joined")) {
            case "today": {
                long k = spread[0]++;
                a.createdAt = Math.min(millis(now), Math.max(millis(today.atStartOfDay()) + k * 60000,
                        millis(now.minusMinutes(23 * (k + 1)))));
                break;
            }
            case "yesterday":
                a.createdAt = millis(today.minusDays(1).atTime(9, 0).plusMinutes(53L * spread[1]++));
                break;
            case "month": {
                // A day of this month before yesterday; on the 1st and 2nd there is none: 3-7 days ago.
                int days = today.getDayOfMonth() - 2;
                int k = spread[2]++;
                LocalDate day = days > 0 ? today.withDayOfMonth(1 + k % days) : today.minusDays(3 + k % 5);
                a.createdAt = millis(day.atTime(10, 0).plusMinutes(17L * k));
                break;
            }
            default:
                a.createdAt = millis(now.minusDays(35 + 9L * spread[3]++));
        }
        return a;
    }
}
