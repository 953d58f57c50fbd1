// Replacement backend for the app (stubs/server): sign-in, profile and guide answers, calorie sharing,
// feedback, the lock-app list, FAQ, system configuration and reports, upload tokens.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

final class AccountApi {
    private AccountApi() {}

    private static final String[] PROFILE = {"nickname", "avatar", "lang", "timeZone", "heightUnit", "weightUnit",
            "backGroundMusic", "systemMusic", "gender", "age", "guideEntrance"};

    static void register(BackendServer s) {
        s.open("POST", "api/v1/smsCode", c -> {
            String phone = J.needS(c.body, "phoneNumbers", "phoneNumbers", "phone");
            if (!phone.matches("1\\d{10}")) throw new J.Fail("请输入正确的手机号");
            String code = String.format("%06d", s.random.nextInt(1_000_000));
            s.smsCodes.put(phone, new String[] {code, String.valueOf(System.currentTimeMillis() + 5 * 60_000)});
            // The code only goes to the server's console and no SMS is sent, so it has to be read
            // from there.
            System.out.println("[server] SMS code for " + phone + ": " + code);
            return J.o("code", null);
        });
        s.open("POST", "api/v1/getuiPn", c -> {
            String token = J.needS(c.body, "token", "token");
            String gyuid = J.sd(c.body, "gyuid", token);
            // The number the carrier would give for this device: stable for the same gyuid.
            String pn = "19" + String.format("%09d", Math.floorMod((long) gyuid.hashCode() * 31 + 7, 1_000_000_000L));
            s.onePassNumbers.put(pn, gyuid);
            return J.o("pn", pn);
        });
        s.open("POST", "api/v1/account/login", c -> login(s, c.body));
        s.post("api/v1/account/logout", c -> {
            String t = s.tokenOf(c);
            c.user.tokens.remove(t);
            s.dropToken(t);
            return null;
        });
        s.post("api/v1/account/delete", c -> {
            s.deleteAccount(c.user);
            return null;
        });
        s.get("api/v1/user/info", c -> userInfo(c.user));
        s.put("api/v1/user/info", c -> {
            for (String k : PROFILE) if (c.body.has(k)) c.user.profile.add(k, c.body.get(k));
            return null;
        });
        s.put("api/v1/user/accountInfo", c -> {
            String nick = J.s(c.body, "nickname");
            if (nick != null && nick.isBlank()) throw new J.Fail("昵称不能为空");
            if (nick != null) c.user.profile.addProperty("nickname", nick.trim());
            if (J.s(c.body, "avatar") != null) c.user.profile.addProperty("avatar", J.s(c.body, "avatar"));
            return null;
        });
        s.put("api/v1/user/guideInfo", c -> {
            Account a = c.user;
            for (String k : c.body.keySet()) if (!c.body.get(k).isJsonNull()) a.guide.add(k, c.body.get(k));
            for (String k : new String[] {"gender", "age", "heightUnit", "weightUnit", "guideEntrance"})
                if (J.get(c.body, k) != null) a.profile.add(k, c.body.get(k));
            Integer w = J.i(c.body, "weight");
            if (w != null && (a.firstWeight == null || J.i(c.body, "resetBody", 0) == 1)) a.firstWeight = (long) w;
            a.finishBuddyInfo = true;
            return null;
        });
        s.get("api/v1/user/eating", c -> J.o("firstMealAt", J.s(c.user.guide, "firstMealAt"), "lastMealAt", J.s(c.user.guide, "lastMealAt"),
                "eatingPlace", J.i(c.user.guide, "eatingPlace"), "eatingProblem", J.i(c.user.guide, "eatingProblem"),
                "fastingKnown", J.i(c.user.guide, "fastingKnown")));
        s.post("api/v1/user/feedback", c -> {
            c.user.feedback.add(J.o("content", J.needS(c.body, "content", "content"), "createdAt", System.currentTimeMillis()));
            return null;
        });

        // Calorie sharing: two accounts see each other's intake of today.
        s.get("api/v1/user/shareCalorieInfo", c -> {
            Account b = c.user.buddy == null ? null : s.users.get(c.user.buddy);
            return J.o("self", accountFood(c.user), "buddy", b == null ? null : accountFood(b));
        });
        s.post("api/v1/user/inviteShareCalorie", c -> {
            Account b = s.byAccountId(J.needS(c.body, "buddyAccount", "buddyAccount"));
            if (b == null) throw new J.Fail("该账号不存在");
            if (b == c.user) throw new J.Fail("不能绑定自己");
            if (c.user.buddy != null) throw new J.Fail("你已有共享伙伴，请先解绑");
            if (b.buddy != null) throw new J.Fail("对方已有共享伙伴");
            c.user.buddy = b.userId;
            b.buddy = c.user.userId;
            return null;
        });
        s.post("api/v1/user/unbindShareCalorie", c -> {
            Account b = c.user.buddy == null ? null : s.users.get(c.user.buddy);
            if (b != null) b.buddy = null;
            c.user.buddy = null;
            return null;
        });

        // Lock-app list and texts.
        s.get("api/v1/user/appLockList", c -> J.o("appList", c.user.lockList));
        s.post("api/v1/user/appLockList", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject app : J.list(c.body, "appList")) {
                if (J.s(app, "appName") == null) throw new J.Fail("缺少参数 appName");
                list.add(J.o("appCode", J.s(app, "appCode"), "appName", J.s(app, "appName"), "appIcon", J.sd(app, "appIcon", ""),
                        "appTimeAllow", J.l(app, "appTimeAllow", 0), "appTimeUse", J.l(app, "appTimeUse", 0),
                        "appLockStatus", J.i(app, "appLockStatus", 0)));
            }
            c.user.lockList = list;
            return null;
        });
        s.post("api/v1/user/appLockLog", c -> {
            JsonObject log = c.body.deepCopy();
            log.addProperty("createdAt", System.currentTimeMillis());
            c.user.lockLog.add(log);
            return null;
        });
        s.open("GET", "api/v1/user/appLockText", c -> {
            Integer type = c.qi("type");
            return J.o("list", J.list(J.obj(s.data, "lockTexts"), String.valueOf(type == null ? 1 : type)));
        });

        // Help, configuration, reports.
        s.open("GET", "api/v1/faq/list", c -> {
            List<Object> list = new ArrayList<>();
            for (JsonObject f : J.list(s.data, "faq")) list.add(J.o("id", J.i(f, "id"), "title", J.s(f, "title")));
            return J.o("list", list);
        });
        s.open("GET", "api/v1/faq/detail", c -> J.o("faq", J.need(s.byKey("faq", "id", c.q("id")), "问题")));
        s.open("GET", "api/v1/sys/config", c -> s.data.get("sysConfig"));
        s.open("GET", "api/v1/sys/appVersion", c -> J.o("appVersion", s.data.get("appVersion")));
        s.get("api/v1/sys/report", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : J.list(s.data, "sysReports")) {
                JsonObject copy = r.deepCopy();
                String d = J.s(r, "destination");
                // A page of this server's own ("/..."): its address is under this host.
                if (d != null && d.startsWith("/")) copy.addProperty("destination", s.host() + d);
                list.add(copy);
            }
            c.user.reportsReadAt = System.currentTimeMillis();
            return J.o("list", list, "total", list.size());
        });
        s.get("api/v1/sys/reportRed", c -> {
            int n = 0;
            for (JsonObject r : J.list(s.data, "sysReports")) if (J.l(r, "createAt", 0) > c.user.reportsReadAt) n++;
            return J.o("count", J.o("sysReportRed", n));
        });
        s.open("POST", "api/v1/account/mediaReportCustom", c -> {
            if (c.user != null) c.user.reports.add(c.body.deepCopy());
            return null;
        });
        s.open("POST", "api/v1/account/installAttributionReport", c -> {
            s.installReports.add(J.o("userId", c.user == null ? null : c.user.userId, "reportStr", J.sd(c.body, "reportStr", ""),
                    "did", c.ex.getRequestHeaders().getFirst("Did"), "at", System.currentTimeMillis()));
            return null;
        });
        s.get("api/v1/upload/token", c -> s.uploadToken(c.user));
    }

    private static JsonObject login(BackendServer s, JsonObject b) {
        int type = J.i(b, "loginType", "type") == null ? 0 : J.i(b, "loginType", "type");
        String key;
        switch (type) {
            case 4 -> {
                String phone = J.needS(b, "手机号", "phone", "phoneNum", "pn");
                String code = J.needS(b, "验证码", "smsCode", "code");
                String[] sent = s.smsCodes.get(phone);
                if (sent == null || Long.parseLong(sent[1]) < System.currentTimeMillis()) throw new J.Fail("验证码已过期，请重新获取");
                if (!sent[0].equals(code)) throw new J.Fail("验证码错误");
                s.smsCodes.remove(phone);
                key = "phone:" + phone;
            }
            case 5 -> {
                String pn = J.needS(b, "手机号", "pn", "phone", "phoneNum");
                if (!s.onePassNumbers.containsKey(pn)) throw new J.Fail("一键登录校验失败，请使用验证码登录");
                key = "phone:" + pn;
            }
            case 1 -> key = "wx:" + J.needS(b, "wechatOpenid", "wechatOpenid", "identifier");
            case 2 -> key = "qq:" + J.needS(b, "qqOpenid", "qqOpenid", "identifier");
            default -> throw new J.Fail("不支持的登录方式");
        }
        boolean fresh = !s.loginUser.containsKey(key);
        Account a = s.accountFor(key);
        if (fresh) {
            String nick = J.s(b, "nickname", "name");
            a.profile.addProperty("nickname", nick != null ? nick : key.startsWith("phone:") ? "用户" + key.substring(key.length() - 4) : "用户" + a.accountId);
            if (J.s(b, "avatar", "portrait") != null) a.profile.addProperty("avatar", J.s(b, "avatar", "portrait"));
        }
        return J.o("finishBuddyInfo", a.finishBuddyInfo, "nickname", J.s(a.profile, "nickname"), "token", s.newToken(a),
                "tokenExpiration", s.tokenSeconds(), "userId", a.userId);
    }

    static JsonObject userInfo(Account a) {
        JsonObject o = J.o("finishBuddyInfo", a.finishBuddyInfo, "userId", a.userId, "accountId", a.accountId,
                "vipStatus", a.isVip() ? 1 : 0, "vipExpireTime", a.vipExpireTime == 0 ? null : a.vipExpireTime,
                "vipLevel", a.isVip() ? a.vipLevel : null, "hasFasting", !a.fastings.isEmpty(),
                "helpLetterStep", J.i(a.profile, "helpLetterStep", 0));
        for (String k : PROFILE) o.add(k, BackendServer.nz(a.profile.get(k)));
        return o;
    }

    private static JsonObject accountFood(Account a) {
        String today = BackendServer.today();
        int total = 0;
        JsonObject last = null;
        for (JsonObject f : a.intakes) {
            if (!today.equals(J.dayStr(J.l(f, "recordAt", 0)))) continue;
            total += J.i(f, "calorie", 0);
            if (last == null || J.l(f, "recordAt", 0) >= J.l(last, "recordAt", 0)) last = f;
        }
        return J.o("userId", a.userId, "account", a.accountId, "nickname", J.sd(a.profile, "nickname", ""),
                "avatar", J.s(a.profile, "avatar"), "gender", J.i(a.profile, "gender", 0), "totalCalorie", total,
                "food", last == null ? null : J.o("image", J.sd(last, "image", ""), "name", J.sd(last, "description", ""), "calorie", J.i(last, "calorie", 0)));
    }
}
