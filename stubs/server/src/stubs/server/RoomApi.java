// Replacement backend for the app (stubs/server): the room (trash, score, mood), coins, furniture bought and
// installed, likes, the mascot ("lumi") and its skins, and the room / mascot configuration from data.json.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Registers the room, furniture and mascot endpoints. Each handler reads and changes the calling
 * Account: coins, emotion, owned furniture, installed furniture keyed "room|positionId", seen
 * positions, likes and skins. Catalogue data comes from s.data. Trash is counted lazily. Every
 * read goes through trash(), which adds one piece for each whole interval since the last count, so
 * room info and cleaning agree without any timer.
 */
final class RoomApi {
    private RoomApi() {}

    static void register(BackendServer s) {
        s.get("api/v1/user/tokens", c -> J.o("tokens", c.user.coins));
        s.post("api/v1/user/dailyToken", c -> {
            int daily = s.grant(c.user, "daily");
            int lock = J.i(c.body, "lockAppStatus", 0) == 1 && c.user.isVip() ? s.grant(c.user, "lockApp") : 0;
            // A claim with nothing left to pay today is refused.
            if (daily == 0 && lock == 0) throw new J.Fail("今日奖励已领取");
            return J.o("dailyLoginTokens", daily, "lockAppTokens", lock);
        });
        s.put("api/v1/user/helpLetterStep", c -> {
            int step = (int) J.needL(c.body, "helpLetterStep", "helpLetterStep");
            Account a = c.user;
            int before = J.i(a.profile, "helpLetterStep", 0);
            a.profile.addProperty("helpLetterStep", Math.max(before, step));
            // Accepting the letter (step 1) gives its gift, installed in the current room.
            JsonObject gift = s.furniture(J.s(s.data, "letterGift"));
            // The gift is given only once, on the first move to step 1, because the stored step
            // never goes down.
            if (step != 1 || before >= 1 || gift == null) return null;
            String id = J.s(gift, "furnitureId");
            a.owned.put(id, System.currentTimeMillis());
            a.installed.put(J.i(gift, "roomNumber", 1) + "|" + J.s(gift, "positionId"), id);
            return furniture(s, a, J.i(gift, "roomNumber", 1), J.s(gift, "positionId"), id);
        });
        s.get("api/v1/room/info", c -> {
            Account a = c.user;
            Integer n = c.qi("roomNumber");
            int rn = n == null ? a.room : n;
            JsonObject room = J.need(s.room(rn), "房间");
            long[] t = trash(s, a, rn);
            return J.o("currentRoomId", J.s(J.need(s.room(a.room), "房间"), "roomId"), "currentRoomNumber", a.room,
                    "lastCleanAt", t[2] == 0 ? null : t[2], "roomId", J.s(room, "roomId"), "roomNumber", rn,
                    "roomScore", String.valueOf(roomScore(s, (int) t[0])), "trashNum", (int) t[0]);
        });
        s.post("api/v1/room/cleanTrash", c -> {
            Account a = c.user;
            int rn = J.i(c.body, "roomNumber", a.room);
            J.need(s.room(rn), "房间");
            long[] t = trash(s, a, rn);
            if (t[0] <= 0) throw new J.Fail("房间已经很干净啦");
            t[0]--;
            t[2] = System.currentTimeMillis();
            int coins = J.i(J.obj(s.data, "rewards"), "trash", 0);
            a.coins += coins;
            a.emotion = Math.min(100, a.emotion + J.i(J.obj(s.data, "trash"), "emotionPerTrash", 0));
            return J.o("changeTokens", coins, "emotionScore", a.emotion, "tokens", a.coins, "trashNum", (int) t[0]);
        });
        s.get("api/v1/user/emotionScore", c -> J.o("emotionScore", c.user.emotion, "goodMoodScore", J.i(J.obj(s.data, "trash"), "goodMoodScore", 80)));
        s.open("GET", "api/v1/room/scoreConfig", c -> s.data.get("roomScoreConfig"));
        s.open("GET", "api/v1/room/positionConfig", c -> {
            JsonArray rooms = new JsonArray();
            for (JsonObject r : J.list(s.data, "rooms")) {
                JsonObject copy = r.deepCopy();
                copy.remove("roomId");
                rooms.add(copy);
            }
            return J.o("roomList", rooms);
        });

        // ---- furniture ----
        s.get("api/v1/furniture/positionRed", c -> {
            int rn = c.qi("roomNumber") == null ? c.user.room : c.qi("roomNumber");
            List<String> red = new ArrayList<>();
            for (JsonObject p : J.list(J.need(s.room(rn), "房间"), "positionList")) {
                String pid = J.s(p, "positionId");
                // A position is red when its newest furniture addedAt is later than the value the
                // user last saw. Opening the position through furniture/position stores that
                // value.
                if (positionLatest(s, rn, pid) > c.user.seenPositions.getOrDefault(rn + "|" + pid, 0L)) red.add(pid);
            }
            return J.o("redFurnitureAllow", red);
        });
        s.get("api/v1/furniture/position", c -> {
            Account a = c.user;
            String pid = c.qn("positionId");
            int rn = c.qi("roomNumber") == null ? a.room : c.qi("roomNumber");
            long since = c.ql("positionLatest", 0);
            long latest = positionLatest(s, rn, pid);
            a.seenPositions.put(rn + "|" + pid, latest);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject f : J.list(s.data, "furniture")) {
                if (!pid.equals(J.s(f, "positionId")) || J.i(f, "roomNumber", 1) != rn) continue;
                String id = J.s(f, "furnitureId");
                list.add(J.o("activeId", null, "price", J.i(f, "price", 0), "mark", J.i(f, "mark", 0), "positionLatest", latest,
                        "newFurniture", J.l(f, "addedAt", 0) > since, "content", J.s(f, "content"), "furnitureId", id,
                        "furnitureType", J.i(f, "furnitureType"), "icon", J.s(f, "icon"), "level", J.i(f, "level"), "lowerPrice", J.i(f, "lowerPrice"),
                        "name", J.s(f, "name"), "used", used(a, rn, pid, id), "vipLimit", J.i(f, "vipLimit", 0), "positionId", pid, "roomNum", rn,
                        "sort", J.i(f, "sort", 0), "acquiredAt", a.owned.get(id)));
            }
            return J.o("furnitureList", list, "positionLatest", latest);
        });
        s.post("api/v1/furniture/purchase", c -> {
            Account a = c.user;
            JsonObject f = J.need(s.furniture(J.needS(c.body, "furnitureId", "furnitureId")), "家具");
            String id = J.s(f, "furnitureId");
            if (a.owned.containsKey(id)) throw new J.Fail("已经拥有该家具");
            if (J.i(f, "vipLimit", 0) == 1 && !a.isVip()) throw new J.Fail("会员专属家具，开通会员后可购买");
            int price = J.i(f, "price", 0);
            if (a.coins < price) throw new J.Fail("金币不足");
            a.coins -= price;
            long now = System.currentTimeMillis();
            a.owned.put(id, now);
            // Bought at its position, it is put there: the app marks it in use and only installs it on the room view.
            a.installed.put(J.i(c.body, "roomNumber", J.i(f, "roomNumber", 1)) + "|" + J.s(f, "positionId"), id);
            return J.o("entrance", J.s(c.body, "entrance"), "furnitureId", id, "positionId", J.s(f, "positionId"),
                    "roomNumber", J.i(f, "roomNumber", 1), "acquiredAt", now);
        });
        s.post("api/v1/furniture/set", c -> {
            Account a = c.user;
            JsonObject f = J.need(s.furniture(J.needS(c.body, "furnitureId", "furnitureId")), "家具");
            String id = J.s(f, "furnitureId");
            String pid = J.needS(c.body, "positionId", "positionId");
            int rn = J.i(c.body, "roomNumber", a.room);
            if (!a.owned.containsKey(id)) throw new J.Fail("请先购买该家具");
            if (!pid.equals(J.s(f, "positionId"))) throw new J.Fail("该家具不能放在这里");
            // An item can be placed in only one spot, so any earlier placement of it is removed
            // before the new one is stored.
            a.installed.values().removeIf(id::equals);
            a.installed.put(rn + "|" + pid, id);
            return null;
        });
        s.post("api/v1/furniture/unset", c -> {
            int rn = J.i(c.body, "roomNumber", c.user.room);
            if (c.user.installed.remove(rn + "|" + J.needS(c.body, "positionId", "positionId")) == null) throw new J.Fail("该位置没有家具");
            return null;
        });
        s.get("api/v1/furniture/room", c -> {
            Account a = c.user;
            int rn = c.qi("roomNumber") == null ? a.room : c.qi("roomNumber");
            List<JsonObject> list = new ArrayList<>();
            for (Map.Entry<String, String> e : a.installed.entrySet()) {
                String[] k = e.getKey().split("\\|", 2);
                if (Integer.parseInt(k[0]) == rn) list.add(furniture(s, a, rn, k[1], e.getValue()));
            }
            return J.o("furnitureList", list);
        });
        s.get("api/v1/furniture/detail", c -> {
            JsonObject f = J.need(s.furniture(c.q("furnitureId")), "家具");
            String id = J.s(f, "furnitureId");
            return J.o("acquiredAt", c.user.owned.get(id), "furnitureId", id, "furnitureText", J.s(f, "furnitureText"), "icon", J.s(f, "icon"),
                    "likeStatus", c.user.likes.getOrDefault(id, 0), "name", J.s(f, "name"), "price", J.i(f, "price"),
                    "furnitureTextType", J.s(f, "furnitureTextType"), "level", J.i(f, "level"), "mark", J.i(f, "mark", 0));
        });
        s.post("api/v1/furniture/like", c -> {
            JsonObject f = J.need(s.furniture(J.needS(c.body, "furnitureId", "furnitureId")), "家具");
            c.user.likes.put(J.s(f, "furnitureId"), J.i(c.body, "likeStatus", 1) == 1 ? 1 : 0);
            return null;
        });

        // ---- mascot and skins ----
        s.open("GET", "api/v1/lumi/config", c -> J.o("list", s.data.get("ipConfig")));
        s.open("GET", "api/v1/lumi/textConfigGroup", c -> s.data.get("ipTextConfig"));
        s.get("api/v1/lumi/user", c -> {
            JsonObject skin = s.skin(c.user.skinId);
            return J.o("content", skin == null ? null : J.s(skin, "content"), "icon", skin == null ? null : J.s(skin, "icon"),
                    "lumiName", c.user.lumiName, "skinId", c.user.skinId, "skinCode", skin == null ? null : J.s(skin, "skinCode"));
        });
        s.put("api/v1/lumi/user", c -> {
            String skinId = J.s(c.body, "skinId");
            String name = J.s(c.body, "lumiName");
            if (skinId != null) {
                J.need(s.skin(skinId), "皮肤");
                if (!c.user.skins.contains(skinId)) throw new J.Fail("请先购买该皮肤");
            }
            if (name != null && name.isBlank()) throw new J.Fail("名字不能为空");
            if (name != null && name.trim().length() > 12) throw new J.Fail("名字太长了");
            if (skinId != null) c.user.skinId = skinId;
            if (name != null) c.user.lumiName = name.trim();
            return null;
        });
        s.get("api/v1/lumi/storeList", c -> {
            long since = c.ql("latestGoodsStore", 0), latest = 0;
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject k : J.list(s.data, "skins")) {
                latest = Math.max(latest, J.l(k, "addedAt", 0));
                list.add(J.o("skinCode", J.s(k, "skinCode"), "skinName", J.s(k, "skinName"), "icon", J.s(k, "icon"), "lumiName", J.s(k, "lumiName"),
                        "newGoodsRed", J.l(k, "addedAt", 0) > since, "price", J.i(k, "price", 0), "purchase", c.user.skins.contains(J.s(k, "skinId")) ? 1 : 0,
                        "skinId", J.s(k, "skinId"), "sort", J.i(k, "sort", 0)));
            }
            return J.o("latestGoodsStore", latest, "skinList", list);
        });
        s.get("api/v1/lumi/newGoods", c -> {
            JsonObject r = J.obj(s.data, "skinResource");
            long ts = J.l(r, "timestamp", 0);
            return J.o("resourceUrl", c.ql("timestamp", 0) < ts ? J.sd(r, "resourceUrl", "") : "", "timestamp", ts);
        });
    }

    /** 0 owned, 1 installed at this position, 2 not bought, 3 installed in another room. */
    private static int used(Account a, int room, String pid, String id) {
        if (!a.owned.containsKey(id)) return 2;
        if (id.equals(a.installed.get(room + "|" + pid))) return 1;
        return a.installed.containsValue(id) ? 3 : 0;
    }

    private static long positionLatest(BackendServer s, int room, String pid) {
        long latest = 0;
        for (JsonObject f : J.list(s.data, "furniture"))
            if (pid.equals(J.s(f, "positionId")) && J.i(f, "roomNumber", 1) == room) latest = Math.max(latest, J.l(f, "addedAt", 0));
        return latest;
    }

    private static JsonObject furniture(BackendServer s, Account a, int room, String pid, String id) {
        JsonObject f = s.furniture(id);
        JsonObject position = null;
        for (JsonObject p : J.list(s.room(room), "positionList")) if (pid.equals(J.s(p, "positionId"))) position = p;
        return J.o("content", J.s(f, "content"), "furnitureId", id, "furnitureSize", J.s(f, "furnitureSize"), "icon", J.s(f, "icon"),
                "name", J.s(f, "name"), "positionId", pid, "mark", J.i(f, "mark", 0), "acquiredAt", a.owned.get(id), "position", position);
    }

    /** {trashNum, counted until, lastCleanAt}; a piece of trash appears every few hours, up to the room's spots. */
    private static long[] trash(BackendServer s, Account a, int room) {
        long[] t = a.trash.computeIfAbsent(room, k -> new long[] {0, System.currentTimeMillis(), 0});
        long every = J.i(J.obj(s.data, "trash"), "everyHours", 4) * 3_600_000L;
        long now = System.currentTimeMillis();
        // With everyHours 4 and 9 hours since t[1], add is 2 and t[1] moves forward 8 hours. The
        // leftover hour counts toward the next piece. The count is capped at the number of
        // trashList spots.
        long add = (now - t[1]) / every;
        int max = J.list(s.room(room), "trashList").size();
        t[0] = Math.min(max, t[0] + add);
        t[1] += add * every;
        return t;
    }

    private static int roomScore(BackendServer s, int trash) {
        JsonObject k = J.obj(s.data, "roomScoreConfig");
        // The high threshold is checked first. With trashLowNum 2, trashHighNum 4, trashLowScore
        // 10 and trashHighScore 30, three pieces score 90 and five score 70. Missing thresholds
        // default to Integer.MAX_VALUE, so the score stays 100.
        if (trash >= J.i(k, "trashHighNum", Integer.MAX_VALUE)) return 100 - J.i(k, "trashHighScore", 0);
        if (trash >= J.i(k, "trashLowNum", Integer.MAX_VALUE)) return 100 - J.i(k, "trashLowScore", 0);
        return 100;
    }
}
