/*
 * Part of the API server replacement (see ApiServer): the server's state. Accounts with salted,
 * hashed passwords, access tokens, one-time SMS codes, image captchas, WeChat tickets, and the
 * content files under data/ (one an area, loaded by that area's routes). The SMS gateway is a stand-in: each code it "sends" is printed and
 * kept in sentSms.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {

    /** How long an SMS code or image captcha stays valid, and the countdown between two SMS. */
    public static long CODE_TTL_MS = 5 * 60 * 1000;
    public static long SMS_INTERVAL_MS = 60 * 1000;

    public static class Account {
        public String id;
        public String phone;
        public String salt;
        public String passwordHash;
        public String name;
        public String avatar = "";
        public String inviteCode;
        public String inviterId;
        public String openid;
        public String wechatNickname;
        public String wechat = "";
        public String qq = "";
        public String type = "1";
        public String certName;
        public String certId;
        public String certCard;
        public boolean certified;
        public String promoLevel = "0";
        public String vip = "普通会员";
        /** Wallet, in cents. */
        public long balance;
        public long frozen;
        public long createdAt = System.currentTimeMillis();
    }

    public static class Sms {
        public final String phone;
        public final String template;
        public final String code;
        public final String id;
        public final long sentAt;
        public boolean used;

        Sms(String phone, String template, String code, String id, long sentAt) {
            this.phone = phone;
            this.template = template;
            this.code = code;
            this.id = id;
            this.sentAt = sentAt;
        }
    }

    public final Map<String, Account> accounts = new HashMap<>();
    public final Map<String, String> tokens = new HashMap<>();
    public final List<Sms> sentSms = new ArrayList<>();
    public final Map<String, String[]> captchas = new HashMap<>();
    public final Map<String, Map<String, String>> tickets = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;

    public synchronized String newId() {
        return String.valueOf(++nextId);
    }

    /** Loads one area's content file from data/ beside this class. */
    public static JSONObject load(String name) {
        try (InputStream in = Store.class.getResourceAsStream("data/" + name)) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("data/" + name, e);
        }
    }

    public synchronized Account byId(String id) {
        return accounts.get(id);
    }

    // ---- accounts and tokens

    public synchronized Account byPhone(String phone) {
        for (Account a : accounts.values()) {
            if (a.phone != null && a.phone.equals(phone)) {
                return a;
            }
        }
        return null;
    }

    public synchronized Account byOpenid(String openid) {
        for (Account a : accounts.values()) {
            if (openid != null && openid.equals(a.openid)) {
                return a;
            }
        }
        return null;
    }

    public synchronized Account byInviteCode(String code) {
        for (Account a : accounts.values()) {
            if (code != null && code.equalsIgnoreCase(a.inviteCode)) {
                return a;
            }
        }
        return null;
    }

    public synchronized Account createAccount(String phone, String password, Account inviter) {
        Account a = new Account();
        a.id = newId();
        a.phone = phone;
        a.name = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        a.inviteCode = Integer.toString(36 * 36 * 36 * 36 + Integer.parseInt(a.id) * 7919, 36).toUpperCase();
        a.inviterId = inviter == null ? null : inviter.id;
        setPassword(a, password);
        accounts.put(a.id, a);
        return a;
    }

    public void setPassword(Account a, String password) {
        byte[] salt = new byte[8];
        random.nextBytes(salt);
        a.salt = Base64.getEncoder().encodeToString(salt);
        a.passwordHash = password == null ? null : hash(a.salt, password);
    }

    public boolean checkPassword(Account a, String password) {
        return a.passwordHash != null && password != null && a.passwordHash.equals(hash(a.salt, password));
    }

    private static String hash(String salt, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] d = md.digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(d);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized String issueToken(Account a) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        String t = Base64.getUrlEncoder().withoutPadding().encodeToString(b);
        tokens.put(t, a.id);
        return t;
    }

    public synchronized void revoke(String token) {
        tokens.remove(token);
    }

    public synchronized void revokeAll(Account a) {
        tokens.values().removeIf(id -> id.equals(a.id));
    }

    public synchronized Account userForToken(String token) {
        String id = tokens.get(token);
        return id == null ? null : accounts.get(id);
    }

    // ---- SMS codes

    /** The last code sent to a phone, or null. */
    public synchronized Sms lastSms(String phone) {
        for (int i = sentSms.size() - 1; i >= 0; i--) {
            if (sentSms.get(i).phone.equals(phone)) {
                return sentSms.get(i);
            }
        }
        return null;
    }

    /** True when a code went to this phone within the countdown: a repeat then needs an image captcha. */
    public synchronized boolean withinCountdown(String phone) {
        Sms last = lastSms(phone);
        return last != null && System.currentTimeMillis() - last.sentAt < SMS_INTERVAL_MS;
    }

    public synchronized Sms sendSms(String phone, String template) {
        String code = String.format("%06d", random.nextInt(1000000));
        Sms s = new Sms(phone, template, code, "sms" + newId(), System.currentTimeMillis());
        sentSms.add(s);
        System.out.println("[SMS gateway stand-in] to " + phone + " template " + template + " code " + code);
        return s;
    }

    /**
     * Checks and consumes a code: it must be the phone's, unused, unexpired, (when given) carry that id and have
     * been sent for this template (null: any).
     */
    public synchronized boolean useSms(String phone, String code, String captchaId, String template) {
        for (int i = sentSms.size() - 1; i >= 0; i--) {
            Sms s = sentSms.get(i);
            if (!s.phone.equals(phone) || s.used) {
                continue;
            }
            if (captchaId != null && !captchaId.isEmpty() && !captchaId.equals(s.id)) {
                continue;
            }
            if (System.currentTimeMillis() - s.sentAt > CODE_TTL_MS || !s.code.equals(code)
                    || template != null && !template.equals(s.template)) {
                return false;
            }
            s.used = true;
            return true;
        }
        return false;
    }

    /** Checks a code against the SMS with this id without using it up. */
    public synchronized boolean checkSms(String id, String code) {
        for (Sms s : sentSms) {
            if (s.id.equals(id)) {
                return !s.used && System.currentTimeMillis() - s.sentAt <= CODE_TTL_MS && s.code.equals(code);
            }
        }
        return false;
    }

    // ---- WeChat tickets: a signed-in WeChat user that no account is bound to yet

    /** Keeps the WeChat profile (openid, nickname, ...) under a new ticket and returns the ticket. */
    public synchronized String issueTicket(Map<String, String> profile) {
        byte[] b = new byte[12];
        random.nextBytes(b);
        String t = "wxt" + Base64.getUrlEncoder().withoutPadding().encodeToString(b);
        tickets.put(t, profile);
        return t;
    }

    /** The profile of a ticket, or null when it is unknown or already used. */
    public synchronized Map<String, String> ticket(String ticket) {
        return ticket == null ? null : tickets.get(ticket);
    }

    /** Binds the ticket's WeChat user to the account and uses the ticket up. */
    public synchronized void bindTicket(String ticket, Account a) {
        Map<String, String> profile = tickets.remove(ticket);
        a.openid = profile.get("openid");
        a.wechatNickname = profile.get("nickname");
    }

    // ---- image captchas

    public synchronized String[] newCaptcha() {
        String code = String.format("%04d", random.nextInt(10000));
        String id = "img" + newId();
        captchas.put(id, new String[]{code, String.valueOf(System.currentTimeMillis())});
        return new String[]{id, code};
    }

    /** Checks an image captcha; a right answer stays valid for the SMS request that follows. */
    public synchronized boolean checkCaptcha(String id, String code) {
        String[] c = id == null ? null : captchas.get(id);
        if (c == null || System.currentTimeMillis() - Long.parseLong(c[1]) > CODE_TTL_MS) {
            return false;
        }
        return c[0].equalsIgnoreCase(code == null ? "" : code.trim());
    }

    public synchronized void dropCaptcha(String id) {
        captchas.remove(id);
    }
}
