/*
 * Part of the API server replacement (see ApiServer): bank cards, withdrawals, bills (fund flow), recharge records.
 * The money is Store.Account.balance / frozen (cents); the rest of an account's wallet lives here, one set per
 * server. An account whose phone is data/wallet.json's owner_phone gets its opening balance, cards, withdrawals,
 * bills and recharges from that file when it is first seen (seed / putWallet, which the profile reply calls too).
 * A withdrawal moves the amount from balance to frozen and writes a bill; closing a pending one gives it back.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Predicate;

final class WalletRoutes {

    static final Map<String, String> STATUS_TXT = new LinkedHashMap<>();

    static {
        STATUS_TXT.put("1", "待审核");
        STATUS_TXT.put("10", "待转账");
        STATUS_TXT.put("20", "转账中");
        STATUS_TXT.put("30", "已完成");
        STATUS_TXT.put("2", "已关闭");
    }

    private static final long HOUR = 3600_000L;
    /** As the card list says: "已绑定%s张银行卡（最多5张）". */
    private static final int MAX_CARDS = 5;
    private static final JSONObject DATA = Store.load("wallet.json");
    private static final Map<ApiServer, Map<String, Wallet>> WALLETS = Collections.synchronizedMap(new WeakHashMap<>());

    static final class Card {
        String id, bankName, acctPan, subBranch, acctName, phone, certId;
        boolean isDefault;
    }

    static final class Withdrawal {
        String id, no, status, remark = "", bankName, cardNo;
        long money, account, createdAt, auditedAt, transferAt, finishAt;
    }

    static final class Bill {
        String no, type, typeTxt, businessTypeTxt, businessNo;
        long amount, createdAt;
    }

    static final class Recharge {
        String no, payType;
        long amount, createdAt;
    }

    /** One account's wallet; lists are newest first. Guarded by itself. */
    static final class Wallet {
        final List<Card> cards = new ArrayList<>();
        final List<Withdrawal> withdrawals = new ArrayList<>();
        final List<Bill> bills = new ArrayList<>();
        final List<Recharge> recharges = new ArrayList<>();
    }

    private WalletRoutes() {
    }

    static void register(ApiServer s) {
        s.route("GET", "bank-cards", true, req -> cards(wallet(s, req.user)));
        s.route("POST", "bank-cards", true, req -> bind(s, req));
        s.route("PATCH", "bank-cards/{card_id}", true, req -> setDefault(s, req));
        s.route("DELETE", "bank-cards/{card_id}", true, req -> unbind(s, req));
        s.route("GET", "withdrawals/states", true, req -> {
            JSONArray rows = new JSONArray();
            STATUS_TXT.forEach((k, v) -> rows.add(new JSONObject().fluentPut("status", k).fluentPut("status_txt", v)));
            return ApiServer.list(rows.size(), rows);
        });
        s.route("GET", "withdrawals", true, req -> withdrawals(s, req));
        s.route("POST", "withdrawals", true, req -> withdraw(s, req));
        s.route("PATCH", "withdrawals", true, req -> close(s, req));
        s.route("GET", "bills/business-types", true, req -> DATA.getJSONArray("business_types"));
        s.route("GET", "bills", true, req -> bills(s, req));
        s.route("GET", "recharges", true, req -> recharges(s, req));
    }

    /** Puts the wallet keys of the users/me reply: amount (balance) and frozen_amount, as decimal text. */
    static void putWallet(ApiServer s, Store.Account a, JSONObject o) {
        wallet(s, a);
        synchronized (a) {
            o.put("amount", money(a.balance));
            o.put("frozen_amount", money(a.frozen));
        }
    }

    /** The account's wallet, seeded from the data file the first time the owner's account is seen. */
    static Wallet wallet(ApiServer s, Store.Account a) {
        Map<String, Wallet> all = WALLETS.computeIfAbsent(s, k -> new HashMap<>());
        synchronized (all) {
            Wallet w = all.get(a.id);
            if (w == null) {
                w = new Wallet();
                all.put(a.id, w);
                if (DATA.getString("owner_phone").equals(a.phone)) {
                    seed(s, a, w);
                }
            }
            return w;
        }
    }

    private static void seed(ApiServer s, Store.Account a, Wallet w) {
        JSONArray cards = DATA.getJSONArray("cards");
        for (int i = 0; i < cards.size(); i++) {
            JSONObject c = cards.getJSONObject(i);
            Card card = new Card();
            card.id = s.store.newId();
            card.bankName = c.getString("bank_name");
            card.acctPan = c.getString("acct_pan");
            card.subBranch = c.getString("sub_branch");
            card.acctName = c.getString("acct_name");
            card.phone = c.getString("phone");
            card.isDefault = "1".equals(c.getString("is_default"));
            w.cards.add(card);
        }
        for (Object o : DATA.getJSONArray("recharges")) {
            JSONObject r = (JSONObject) o;
            Recharge rc = new Recharge();
            rc.createdAt = at(r);
            rc.no = "CZ" + day(rc.createdAt) + s.store.newId();
            rc.payType = r.getString("pay_type");
            rc.amount = cents(r.getString("amount"));
            w.recharges.add(0, rc);
            w.bills.add(bill(s, "1", "充值", "账户充值", rc.no, rc.amount, rc.createdAt));
        }
        for (Object o : DATA.getJSONArray("bills")) {
            JSONObject b = (JSONObject) o;
            w.bills.add(bill(s, b.getString("type"), b.getString("type_txt"), b.getString("business_type_txt"),
                    b.getString("business_no"), cents(b.getString("amount")), at(b)));
        }
        for (Object o : DATA.getJSONArray("withdrawals")) {
            JSONObject r = (JSONObject) o;
            Withdrawal x = newWithdrawal(s, w.cards.get(r.getIntValue("card")), cents(r.getString("money")), at(r));
            x.status = r.getString("status");
            x.remark = r.getString("remark");
            if (!"1".equals(x.status) && !"2".equals(x.status)) {
                x.auditedAt = x.createdAt + 2 * HOUR;
            }
            if ("20".equals(x.status) || "30".equals(x.status)) {
                x.transferAt = x.createdAt + 24 * HOUR;
            }
            if ("30".equals(x.status)) {
                x.finishAt = x.createdAt + 27 * HOUR;
            }
            w.withdrawals.add(0, x);
            w.bills.add(bill(s, "2", "提现", "提现申请", x.no, x.money, x.createdAt));
            if ("2".equals(x.status)) {
                w.bills.add(bill(s, "1", "提现退回", "提现关闭", x.no, x.money, x.createdAt + 3 * HOUR));
            } else if (!"30".equals(x.status)) {
                a.frozen += x.money;
            }
        }
        w.bills.sort((p, q) -> Long.compare(q.createdAt, p.createdAt));
        a.balance = cents(DATA.getString("balance"));
    }

    // ---- bank cards

    private static JSONObject cards(Wallet w) {
        JSONArray rows = new JSONArray();
        synchronized (w) {
            // The default card first: the withdrawal screen preselects the first one.
            List<Card> sorted = new ArrayList<>(w.cards);
            sorted.sort((p, q) -> Boolean.compare(q.isDefault, p.isDefault));
            for (Card c : sorted) {
                rows.add(new JSONObject().fluentPut("id", c.id).fluentPut("is_default", c.isDefault ? "1" : "2")
                        .fluentPut("bank_name", c.bankName).fluentPut("acct_pan", c.acctPan)
                        .fluentPut("acct_name", c.acctName).fluentPut("phone", c.phone));
            }
        }
        return ApiServer.list(rows.size(), rows);
    }

    /** POST bank-cards: a refusal is status "2" with msg (BindingCardModel), not an HTTP error. */
    private static Object bind(ApiServer s, ApiServer.Req req) {
        Store.Account a = req.user;
        Wallet w = wallet(s, a);
        String pan = req.str("acct_pan") == null ? "" : req.str("acct_pan").replace(" ", "");
        String subBranch = trim(req.str("sub_branch"));
        String name = trim(req.str("acct_name"));
        String phone = trim(req.str("phone"));
        String certId = trim(req.str("cert_id"));
        if (!pan.matches("\\d{16,19}") || !SecurityRoutes.cardNumberOk(pan)) {
            return ApiServer.refused("银行卡号有误，请核对后重新输入");
        }
        if (subBranch.isEmpty()) {
            return ApiServer.refused("请填写开户银行");
        }
        if (name.isEmpty()) {
            return ApiServer.refused("请填写持卡人姓名");
        }
        if (!certId.matches("\\d{15}|\\d{17}[\\dXx]")) {
            return ApiServer.refused("身份证号格式有误");
        }
        if (!phone.matches("1\\d{10}")) {
            return ApiServer.refused("手机号码格式有误");
        }
        if (a.certified && (!name.equals(a.certName) || !certId.equalsIgnoreCase(a.certId))) {
            return ApiServer.refused("持卡人信息与实名认证信息不一致，请绑定本人银行卡");
        }
        String byBin = null;
        String byBranch = null;
        for (Object o : DATA.getJSONArray("banks")) {
            JSONObject b = (JSONObject) o;
            if (b.getJSONArray("bins").contains(pan.substring(0, 6))) {
                byBin = b.getString("name");
            }
            if (byBranch == null && (subBranch.contains(b.getString("short")) || subBranch.contains(b.getString("name")))) {
                byBranch = b.getString("name");
            }
        }
        if (byBin != null && byBranch != null && !byBin.equals(byBranch)) {
            return ApiServer.refused("开户银行与银行卡号不符，请核对");
        }
        if (byBin == null && byBranch == null) {
            return ApiServer.refused("暂不支持该银行，请更换银行卡");
        }
        synchronized (w) {
            for (Card c : w.cards) {
                if (c.acctPan.equals(pan)) {
                    return ApiServer.refused("该银行卡已绑定");
                }
            }
            if (w.cards.size() >= MAX_CARDS) {
                return ApiServer.refused("最多可绑定" + MAX_CARDS + "张银行卡");
            }
            Card c = new Card();
            c.id = s.store.newId();
            c.acctPan = pan;
            c.bankName = byBin != null ? byBin : byBranch;
            c.subBranch = subBranch;
            c.acctName = name;
            c.phone = phone;
            c.certId = certId;
            boolean noDefault = w.cards.stream().noneMatch(x -> x.isDefault);
            c.isDefault = req.intOf("is_default", 2) == 1 || noDefault;
            if (c.isDefault) {
                w.cards.forEach(x -> x.isDefault = false);
            }
            w.cards.add(c);
        }
        return new JSONObject().fluentPut("status", "1").fluentPut("msg", "绑定成功");
    }

    /** PATCH bank-cards/{id}: is_default 1 makes it the default card, 2 takes the mark off. */
    private static Object setDefault(ApiServer s, ApiServer.Req req) {
        Wallet w = wallet(s, req.user);
        int isDefault = req.intOf("is_default", 0);
        if (isDefault != 1 && isDefault != 2) {
            throw new ApiServer.ApiError(422, 422, "参数有误");
        }
        synchronized (w) {
            Card c = card(w, req.params.get("card_id"));
            if (isDefault == 1) {
                w.cards.forEach(x -> x.isDefault = false);
            }
            c.isDefault = isDefault == 1;
        }
        return ApiServer.ok();
    }

    /**
     * DELETE bank-cards/{id}?captcha_id&captcha: the SMS code sent to the card's phone for bank_card_unbind is used up;
     * when the default card goes, the first remaining card becomes the default.
     */
    private static Object unbind(ApiServer s, ApiServer.Req req) {
        Wallet w = wallet(s, req.user);
        synchronized (w) {
            Card c = card(w, req.params.get("card_id"));
            if (!s.store.useSms(c.phone, req.str("captcha"), req.str("captcha_id"), "bank_card_unbind")) {
                throw new ApiServer.ApiError(422, 422, "验证码有误");
            }
            w.cards.remove(c);
            if (c.isDefault && !w.cards.isEmpty()) {
                w.cards.get(0).isDefault = true;
            }
            return new JSONObject().fluentPut("id", c.id);
        }
    }

    private static Card card(Wallet w, String id) {
        for (Card c : w.cards) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        throw new ApiServer.ApiError(404, 404, "银行卡不存在");
    }

    // ---- withdrawals

    private static Object withdrawals(ApiServer s, ApiServer.Req req) {
        Wallet w = wallet(s, req.user);
        String status = trim(req.str("status"));
        if (!status.isEmpty() && !STATUS_TXT.containsKey(status)) {
            throw new ApiServer.ApiError(422, 422, "提现状态有误");
        }
        String[] range = trim(req.str("time")).split("~", -1);
        Predicate<Long> inRange = ApiServer.range(range[0], range.length > 1 ? range[1] : "");
        List<Withdrawal> rows = new ArrayList<>();
        synchronized (w) {
            for (Withdrawal x : w.withdrawals) {
                if ((status.isEmpty() || status.equals(x.status)) && inRange.test(x.createdAt)) {
                    rows.add(x);
                }
            }
        }
        JSONArray out = new JSONArray();
        for (Withdrawal x : ApiServer.page(req, rows)) {
            out.add(new JSONObject().fluentPut("id", x.id).fluentPut("status", x.status)
                    .fluentPut("status_txt", STATUS_TXT.get(x.status)).fluentPut("withdrawal_no", x.no)
                    .fluentPut("withdrawal_money", money(x.money)).fluentPut("account_money", money(x.account))
                    .fluentPut("bank_name", x.bankName).fluentPut("bank_card_no", x.cardNo).fluentPut("remark", x.remark)
                    .fluentPut("created_at", text(x.createdAt)).fluentPut("audited_at", text(x.auditedAt))
                    .fluentPut("transfer_at", text(x.transferAt)).fluentPut("finish_at", text(x.finishAt)));
        }
        return ApiServer.list(rows.size(), out);
    }

    /** POST withdrawals: the amount leaves the balance and stays frozen until paid out or closed. */
    private static Object withdraw(ApiServer s, ApiServer.Req req) {
        Store.Account a = req.user;
        Wallet w = wallet(s, a);
        String text = trim(req.str("withdrawal_money"));
        if (!text.matches("\\d+(\\.\\d{1,2})?")) {
            throw new ApiServer.ApiError(422, 422, "提现金额格式有误，最多两位小数");
        }
        long money = cents(text);
        if (money < cents(DATA.getString("min_withdrawal"))) {
            throw new ApiServer.ApiError(422, 422, "提现金额不能小于" + yuan(DATA.getString("min_withdrawal")) + "元");
        }
        if (money > cents(DATA.getString("max_withdrawal"))) {
            throw new ApiServer.ApiError(422, 422, "提现金额不能大于" + yuan(DATA.getString("max_withdrawal")) + "元");
        }
        if (trim(req.str("bank_card_id")).isEmpty()) {
            throw new ApiServer.ApiError(422, 422, "请选择提现银行卡");
        }
        synchronized (w) {
            Card card = card(w, req.str("bank_card_id"));
            synchronized (a) {
                if (money > a.balance) {
                    throw new ApiServer.ApiError(422, 422, "可用余额不足，请修改提现金额");
                }
                a.balance -= money;
                a.frozen += money;
            }
            Withdrawal x = newWithdrawal(s, card, money, System.currentTimeMillis());
            w.withdrawals.add(0, x);
            w.bills.add(0, bill(s, "2", "提现", "提现申请", x.no, money, x.createdAt));
        }
        return ApiServer.ok();
    }

    /** PATCH withdrawals {withdrawalIds, status: 1, operate: 2 (close), remark}: pending ones only. */
    private static Object close(ApiServer s, ApiServer.Req req) {
        Store.Account a = req.user;
        Wallet w = wallet(s, a);
        JSONArray ids = req.body.getJSONArray("withdrawalIds");
        if (ids == null || ids.isEmpty()) {
            throw new ApiServer.ApiError(422, 422, "请选择提现记录");
        }
        if (req.intOf("operate", 0) != 2) {
            throw new ApiServer.ApiError(422, 422, "不支持的操作");
        }
        String remark = trim(req.str("remark"));
        synchronized (w) {
            List<Withdrawal> found = new ArrayList<>();
            for (Object id : ids) {
                Withdrawal x = w.withdrawals.stream().filter(y -> y.id.equals(String.valueOf(id))).findFirst()
                        .orElseThrow(() -> new ApiServer.ApiError(404, 404, "提现记录不存在"));
                if (!"1".equals(x.status)) {
                    throw new ApiServer.ApiError(422, 422, "该提现申请" + STATUS_TXT.get(x.status) + "，无法关闭");
                }
                found.add(x);
            }
            long now = System.currentTimeMillis();
            for (Withdrawal x : found) {
                x.status = "2";
                x.remark = remark.isEmpty() ? "关闭订单" : remark;
                synchronized (a) {
                    a.balance += x.money;
                    a.frozen -= x.money;
                }
                w.bills.add(0, bill(s, "1", "提现退回", "提现关闭", x.no, x.money, now));
            }
        }
        return ApiServer.ok();
    }

    private static Withdrawal newWithdrawal(ApiServer s, Card card, long money, long at) {
        Withdrawal x = new Withdrawal();
        x.id = s.store.newId();
        x.no = "TX" + day(at) + x.id;
        x.status = "1";
        x.money = money;
        x.account = money - Math.round(money * DATA.getIntValue("fee_percent") / 100.0);
        x.bankName = card.bankName;
        x.cardNo = "**** " + card.acctPan.substring(card.acctPan.length() - 4);
        x.createdAt = at;
        return x;
    }

    // ---- bills and recharges

    private static Object bills(ApiServer s, ApiServer.Req req) {
        Wallet w = wallet(s, req.user);
        String type = trim(req.str("type"));
        if (!type.isEmpty() && !type.equals("1") && !type.equals("2")) {
            throw new ApiServer.ApiError(422, 422, "账单类型有误");
        }
        Predicate<Long> inRange = ApiServer.range(req.str("start_time"), req.str("end_time"));
        List<Bill> rows = new ArrayList<>();
        synchronized (w) {
            for (Bill b : w.bills) {
                if ((type.isEmpty() || type.equals(b.type)) && inRange.test(b.createdAt)) {
                    rows.add(b);
                }
            }
        }
        JSONArray out = new JSONArray();
        for (Bill b : ApiServer.page(req, rows)) {
            out.add(new JSONObject().fluentPut("type", b.type).fluentPut("type_txt", b.typeTxt)
                    .fluentPut("change_amount", ("1".equals(b.type) ? "" : "-") + money(b.amount))
                    .fluentPut("created_at", String.valueOf(b.createdAt / 1000)).fluentPut("bill_no", b.no)
                    .fluentPut("business_type_txt", b.businessTypeTxt).fluentPut("business_no", b.businessNo));
        }
        return ApiServer.list(rows.size(), out);
    }

    private static Bill bill(ApiServer s, String type, String typeTxt, String businessTypeTxt, String businessNo, long amount, long at) {
        Bill b = new Bill();
        b.no = "LS" + day(at) + s.store.newId();
        b.type = type;
        b.typeTxt = typeTxt;
        b.businessTypeTxt = businessTypeTxt;
        b.businessNo = businessNo;
        b.amount = amount;
        b.createdAt = at;
        return b;
    }

    private static Object recharges(ApiServer s, ApiServer.Req req) {
        Wallet w = wallet(s, req.user);
        List<Recharge> rows;
        synchronized (w) {
            rows = new ArrayList<>(w.recharges);
        }
        JSONArray out = new JSONArray();
        for (Recharge r : ApiServer.page(req, rows)) {
            out.add(new JSONObject().fluentPut("recharge_no", r.no).fluentPut("pay_type", r.payType)
                    .fluentPut("created_at", String.valueOf(r.createdAt / 1000)).fluentPut("amount", money(r.amount)));
        }
        return ApiServer.list(rows.size(), out);
    }

    // ---- helpers

    /** A data-file row's time: days_ago days before today, at its time of day. */
    private static long at(JSONObject row) {
        return LocalDate.now().minusDays(row.getIntValue("days_ago")).atTime(LocalTime.parse(row.getString("time")))
                .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static long cents(String yuan) {
        String[] p = yuan.split("\\.");
        long c = Long.parseLong(p[0]) * 100;
        if (p.length > 1) {
            c += Long.parseLong((p[1] + "00").substring(0, 2));
        }
        return c;
    }

    static String money(long cents) {
        return (cents < 0 ? "-" : "") + Math.abs(cents) / 100 + String.format(".%02d", Math.abs(cents) % 100);
    }

    private static String yuan(String money) {
        return money.replaceAll("\\.0+$", "");
    }

    private static String text(long ms) {
        return ms == 0 ? "0" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    private static String day(long ms) {
        return new SimpleDateFormat("yyyyMMdd").format(new Date(ms));
    }

    private static String trim(String v) {
        return v == null ? "" : v.trim();
    }
}
