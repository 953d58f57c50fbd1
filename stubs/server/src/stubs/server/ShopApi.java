// Replacement backend for the app (stubs/server): membership plans, orders and their payment. An order stays
// unpaid until the payment is confirmed through BackendServer.markPaid (the billing stand-in never pays).
package stubs.server;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers the membership and payment endpoints. createOrder prices a skin or VIP plan from
 * s.data and stores an unpaid order under a tradeNo built from the clock and s.id(). It then
 * returns payment parameters, with the amount divided by 100 for the yuan string, so 1990 becomes
 * "19.90". pay() later marks the order paid once and gives the skin, or extends vipExpireTime by
 * the plan's days counted from the later of now and the current expiry.
 */
final class ShopApi {
    private ShopApi() {}

    static void register(BackendServer s) {
        s.open("GET", "api/v1/vip", c -> J.o("list", plans(s, false)));
        s.open("GET", "api/v1/vip/guideList", c -> J.o("list", plans(s, true)));
        s.open("GET", "api/v1/vip/right", c -> J.o("list", s.data.get("vipRights")));
        s.open("GET", "api/v1/vip/purchaseDanmu", c -> {
            // The latest paid orders, newest first.
            List<JsonObject> list = new ArrayList<>();
            List<JsonObject> paid = new ArrayList<>(s.orders.values());
            java.util.Collections.reverse(paid);
            for (JsonObject o : paid) {
                Account a = s.users.get(J.s(o, "userId"));
                if (!"paid".equals(J.s(o, "status")) || a == null || list.size() >= 20) continue;
                list.add(J.o("id", J.i(o, "id"), "avatar", J.sd(a.profile, "avatar", ""),
                        "content", J.sd(a.profile, "nickname", "用户") + " 购买了" + J.s(o, "subject")));
            }
            return J.o("list", list);
        });
        s.post("api/v1/pay/createOrder", c -> {
            JsonObject b = c.body;
            String type = J.sd(b, "orderType", J.sd(b, "type", "vip"));
            String payType = J.sd(b, "payType", J.sd(b, "gatewayCode", "alipay"));
            int amount;
            String subject, goods;
            if (type.equals("skin")) {
                JsonObject skin = J.need(s.skin(J.s(b, "orderTypeRelatedContent", "skinId", "goodsId", "code")), "皮肤");
                if (c.user.skins.contains(J.s(skin, "skinId"))) throw new J.Fail("已经拥有该皮肤");
                amount = J.i(skin, "price", 0);
                subject = J.s(skin, "skinName");
                goods = J.s(skin, "skinId");
            } else if (type.equals("vip")) {
                JsonObject plan = s.byKey("vip", "code", J.s(b, "code", "goodsCode"));
                if (plan == null) plan = s.byKey("vip", "id", J.s(b, "goodsId"));
                J.need(plan, "会员套餐");
                amount = J.i(plan, "price", 0);
                subject = J.s(plan, "name");
                goods = J.s(plan, "code");
            } else {
                throw new J.Fail("订单类型错误");
            }
            if (!payType.equals("alipay") && !payType.equals("wechat")) throw new J.Fail("不支持的支付方式");
            String tradeNo = "T" + System.currentTimeMillis() + s.id();
            s.orders.put(tradeNo, J.o("id", (int) s.id(), "tradeNo", tradeNo, "userId", c.user.userId, "orderType", type, "goods", goods,
                    "subject", subject, "payType", payType, "amount", amount, "status", "unpaid", "createdAt", System.currentTimeMillis()));
            String yuan = String.format("%d.%02d", amount / 100, amount % 100);
            Object extra = payType.equals("alipay")
                    ? "out_trade_no=" + tradeNo + "&subject=" + subject + "&total_amount=" + yuan
                    : J.o("appid", "", "noncestr", Long.toHexString(s.random.nextLong()), "package", "Sign=WXPay", "partnerid", "",
                            "prepayid", "wx" + tradeNo, "sign", BackendServer.md5((tradeNo + yuan).getBytes()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            return J.o("extra", extra, "payAmountInCny", yuan, "tradeNo", tradeNo);
        });
        s.post("api/v1/pay/donate", c -> {
            JsonObject o = s.orders.get(J.needS(c.body, "tradeNo", "tradeNo"));
            if (o == null || !c.user.userId.equals(J.s(o, "userId"))) throw new J.Fail("订单不存在");
            if (!"paid".equals(J.s(o, "status"))) throw new J.Fail("订单未支付");
            return null;
        });
    }

    private static List<JsonObject> plans(BackendServer s, boolean guide) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : J.list(s.data, "vip")) {
            if (guide && !p.has("guide") || guide && !p.get("guide").getAsBoolean()) continue;
            JsonObject copy = p.deepCopy();
            copy.remove("guide");
            list.add(copy);
        }
        return list;
    }

    /** The payment arrived: the order is paid and what it bought is given. */
    static void pay(BackendServer s, JsonObject o) {
        if ("paid".equals(J.s(o, "status"))) return;
        o.addProperty("status", "paid");
        o.addProperty("paidAt", System.currentTimeMillis());
        Account a = s.users.get(J.s(o, "userId"));
        if (a == null) return;
        if ("skin".equals(J.s(o, "orderType"))) {
            a.skins.add(J.s(o, "goods"));
            return;
        }
        JsonObject plan = s.byKey("vip", "code", J.s(o, "goods"));
        long from = Math.max(a.vipExpireTime, System.currentTimeMillis());
        a.vipExpireTime = from + J.l(plan, "day", 0) * 86_400_000L;
        a.vipLevel = J.s(o, "goods");
    }
}
