// Replacement backend for the app (stubs/server): the AI chat (history, edit, delete, cancel, the
// api/v1/chat/sendStream server-sent events), usage limits, and the AI image tools. No model can run here:
// the replies are plain stand-ins derived from the request and the user's own records, never fixed answers.
//
// sendStream: POST JSON {text?, file_url?, meal_type?, version?} (also "content"/"query", "fileUrl"/"imageUrl").
// Answer: text/event-stream; each event has "event: <type>" and one "data: <json>" line:
//   conversation.chat.created     {id, conversationId, status}
//   conversation.message.delta    an AIChatResp whose content is the next piece of the reply
//   conversation.message.completed the whole AIChatResp (text, or a card "json:{...}" with contentType "card": a food
//                                 card for a picture, of the asked meal_type; a weight, drink or sport card for a text
//                                 that names one, or a food card for a text that tells of eating foods of the table)
//   conversation.chat.completed   {id, conversationId, status}   (conversation.chat.canceled after chat/cancel)
//   error                         {code, msg}                     (limit reached, unreadable picture)
//   done                          "[DONE]"
// Stored messages: the question as role "user", type "question", content = the request's JSON, contentType
// "object_string"; the reply as role "assistant", type "answer".
package stubs.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ChatApi {
    private ChatApi() {}

    static void register(BackendServer s) {
        s.get("api/v1/user/limit", c -> {
            Account a = c.user;
            return J.o("cnt", s.used(a, "chat"), "maxCnt", s.limit(a, "chat"), "imgErrCnt", s.used(a, "imgErr"), "imgErrMaxCnt", s.limit(a, "imgErr"),
                    "foodImgAnalyseLimit", s.limit(a, "foodImg"), "foodImgAnalyseImageErrorLimit", s.limit(a, "foodImgErr"),
                    "foodImgAnalyseCnt", s.used(a, "foodImg"), "foodImgAnalyseImageErrorCnt", s.used(a, "foodImgErr"));
        });
        s.post("api/v1/food/imgAnalyse", c -> {
            Account a = c.user;
            if (s.used(a, "foodImg") >= s.limit(a, "foodImg")) throw new J.Fail("今日拍照识别次数已用完");
            if (s.used(a, "foodImgErr") >= s.limit(a, "foodImgErr")) throw new J.Fail("识别失败次数过多，请明天再试");
            byte[] img = s.object(J.s(c.body, "imgUrl", "image_url"));
            if (img == null) {
                s.use(a, "foodImgErr");
                throw new J.Fail("图片无法识别，请换一张照片");
            }
            s.use(a, "foodImg");
            JsonObject card = foodCard(s, J.s(c.body, "imgUrl", "image_url"), img);
            J.list(card, "dataList").forEach(f -> f.addProperty("confirmStatus", 1)); // to be confirmed in the app
            return card;
        });
        s.post("api/v1/sys/removeImageBackground", c -> {
            String url = J.needS(c.body, "image_url", "image_url", "imgUrl");
            byte[] img = s.object(url);
            if (img == null) throw new J.Fail("图片不存在");
            // No segmentation model here: the picture is handed back as its own cut-out, under a new name.
            String key = "user/" + c.user.userId + "/cutout/" + Math.abs(url.hashCode()) + ".png";
            s.objects.put(key, img);
            int[] size = pngSize(img);
            return J.o("expires_at", (int) (System.currentTimeMillis() / 1000 + 86400), "request_id", String.valueOf(s.id()),
                    "result", J.o("image_format", size == null ? "unknown" : "png", "image_height", size == null ? null : size[1],
                            "image_size", img.length, "image_url", s.host() + "/cdn/" + key, "image_width", size == null ? null : size[0]),
                    "success", true, "task_id", String.valueOf(s.id()), "task_type", J.sd(c.body, "scene", "product"));
        });
        s.get("api/v1/chat/list", c -> {
            Integer limit = c.qi("limit");
            Long before = c.q("beforeId") == null ? null : c.ql("beforeId", 0), after = c.q("afterId") == null ? null : c.ql("afterId", 0);
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject m : c.user.chat) {
                long id = Long.parseLong(J.s(m, "id"));
                if ((before == null || id < before) && (after == null || id > after)) all.add(m);
            }
            Comparator<JsonObject> byId = Comparator.comparingLong(m -> Long.parseLong(J.s(m, "id")));
            all.sort("asc".equalsIgnoreCase(c.q("order")) ? byId : byId.reversed());
            List<JsonObject> page = all.subList(0, Math.min(all.size(), limit == null ? 50 : limit));
            return J.o("firstId", page.isEmpty() ? "" : J.s(page.get(0), "id"), "hasMore", all.size() > page.size(),
                    "lastId", page.isEmpty() ? "" : J.s(page.get(page.size() - 1), "id"), "list", page);
        });
        s.post("api/v1/chat/msgDelete", c -> {
            c.user.chat.remove(message(c.user, c.body));
            return null;
        });
        s.post("api/v1/chat/msgEdit", c -> {
            JsonObject m = message(c.user, c.body);
            m.addProperty("content", J.needS(c.body, "content", "content"));
            m.addProperty("updatedAt", System.currentTimeMillis());
            return null;
        });
        s.post("api/v1/chat/cancel", c -> {
            c.user.chatCancelled = true;
            return null;
        });
        s.stream("api/v1/chat/sendStream", c -> {
            send(s, c);
            return BackendServer.RAW;
        });
    }

    private static JsonObject message(Account a, JsonObject body) {
        String id = J.needS(body, "messageId", "messageId");
        for (JsonObject m : a.chat) if (id.equals(J.s(m, "id"))) return m;
        throw new J.Fail("消息不存在");
    }

    private static void send(BackendServer s, BackendServer.Call c) throws IOException, InterruptedException {
        Account a = c.user;
        JsonObject q = c.body;
        String text = J.s(q, "text", "content", "query");
        String file = J.s(q, "file_url", "fileUrl", "imageUrl");
        String conv = "conv-" + a.userId;
        HttpExchange ex = c.ex;
        ex.getResponseHeaders().set("Content-Type", "text/event-stream;charset=utf-8");
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        ex.sendResponseHeaders(200, 0);
        try (OutputStream os = ex.getResponseBody()) {
            JsonObject reply;
            String chatId;
            synchronized (s) {
                String err = (text == null || text.isBlank()) && file == null ? "请输入内容"
                        : s.used(a, "chat") >= s.limit(a, "chat") ? "今日对话次数已用完"
                        : file != null && s.used(a, "imgErr") >= s.limit(a, "imgErr") ? "图片识别失败次数过多，请明天再试" : null;
                byte[] img = file == null ? null : s.object(file);
                if (err == null && file != null && img == null) {
                    s.use(a, "imgErr");
                    err = "图片无法识别，请换一张照片";
                }
                if (err != null) {
                    event(os, "error", J.o("code", 400, "msg", err));
                    event(os, "done", "[DONE]");
                    return;
                }
                s.use(a, "chat");
                a.chatCancelled = false;
                chatId = String.valueOf(s.id());
                JsonObject question = J.o("text", text, "file_url", file, "meal_type", J.s(q, "meal_type"), "version", J.s(q, "version"));
                a.chat.add(msg(s, a, chatId, "user", "question", J.GSON.toJson(question), "object_string"));
                JsonObject card = img != null ? foodCard(s, file, img) : recordCard(a, text);
                if (card == null) card = textFoodCard(s, text);
                if (card != null && "card".equals(J.s(card, "type"))) {
                    Integer mealType = J.i(q, "meal_type");
                    J.list(card, "dataList").forEach(f -> {
                        f.addProperty("confirmStatus", 1); // to be confirmed in the app
                        if (mealType != null && mealType >= 1 && mealType <= 4) f.addProperty("mealType", HealthApi.MEAL_NAMES[mealType]);
                    });
                    card.addProperty("content_req_type", img != null ? "image" : "text");
                }
                reply = card != null ? msg(s, a, chatId, "assistant", "answer", "json:" + J.GSON.toJson(card), "card")
                        : msg(s, a, chatId, "assistant", "answer", answer(s, a, text), "text");
            }
            event(os, "conversation.chat.created", J.o("id", chatId, "conversationId", conv, "status", "in_progress"));
            String content = J.s(reply, "content");
            // Text comes in pieces; a card comes whole.
            int sent = "card".equals(J.s(reply, "contentType")) ? content.length() : 0;
            while (sent < content.length() && !a.chatCancelled) {
                int end = Math.min(content.length(), sent + 12);
                JsonObject delta = reply.deepCopy();
                delta.addProperty("content", content.substring(sent, end));
                event(os, "conversation.message.delta", delta);
                sent = end;
                Thread.sleep(15);
            }
            boolean cancelled = sent < content.length();
            synchronized (s) {
                if (cancelled) reply.addProperty("content", content.substring(0, sent));
                if (!cancelled || sent > 0) a.chat.add(reply);
            }
            if (!cancelled) event(os, "conversation.message.completed", reply);
            event(os, cancelled ? "conversation.chat.canceled" : "conversation.chat.completed",
                    J.o("id", chatId, "conversationId", conv, "status", cancelled ? "canceled" : "completed"));
            event(os, "done", "[DONE]");
        }
    }

    private static void event(OutputStream os, String type, Object data) throws IOException {
        String d = data instanceof String str ? str : J.GSON.toJson(data);
        os.write(("event: " + type + "\ndata: " + d + "\n\n").getBytes(StandardCharsets.UTF_8));
        os.flush();
    }

    private static JsonObject msg(BackendServer s, Account a, String chatId, String role, String type, String content, String contentType) {
        long now = System.currentTimeMillis();
        return J.o("role", role, "type", type, "content", content, "reasoningContent", null, "contentType", contentType,
                "id", String.valueOf(s.id()), "conversationId", "conv-" + a.userId, "sectionId", "sec-" + a.userId, "botId", "bodii",
                "chatId", chatId, "createdAt", now, "updatedAt", now);
    }

    /** A text reply made of the question and the user's figures of today. */
    private static String answer(BackendServer s, Account a, String text) {
        java.time.LocalDate today = java.time.LocalDate.now(J.ZONE);
        int eaten = HealthApi.sum(HealthApi.dayOf(a.intakes, today), "calorie");
        int burnt = HealthApi.sum(HealthApi.dayOf(a.exercises, today), "calorie");
        int water = HealthApi.sum(HealthApi.dayOf(a.water, today), "waterAmount");
        int rec = (int) HealthApi.plan(a)[1];
        StringBuilder b = new StringBuilder("关于「").append(text.trim()).append("」：");
        for (JsonObject f : J.list(s.data, "foods"))
            if (text.contains(J.s(f, "name"))) b.append("每100克").append(J.s(f, "name")).append("约").append(J.i(f, "kcal", 0)).append("千卡。");
        b.append("今天你已摄入").append(eaten).append("千卡，推荐摄入").append(rec).append("千卡，");
        b.append(eaten <= rec + burnt ? "还可以吃" + (rec + burnt - eaten) + "千卡" : "已超出" + (eaten - rec - burnt) + "千卡");
        b.append("；运动消耗").append(burnt).append("千卡，喝水").append(water).append("毫升。");
        return b.toString();
    }

    private static final Pattern WEIGHT = Pattern.compile("(\\d+(?:\\.\\d+)?)\\s*(公斤|千克|kg|斤|jin)", Pattern.CASE_INSENSITIVE);
    private static final Pattern DRINK = Pattern.compile("(\\d+)\\s*(毫升|ml)", Pattern.CASE_INSENSITIVE);
    private static final Pattern MINUTES = Pattern.compile("(\\d+)\\s*(分钟|min)", Pattern.CASE_INSENSITIVE);
    // Chinese and English names; the first name that occurs in the text picks the row.
    private static final String[][] DRINKS = {{"咖啡", "coffee"}, {"茶", "tea"}, {"牛奶", "milk"}, {"果汁", "juice"}, {"水", "water"}};
    private static final int[] DRINK_WATER_PERCENT = {98, 99, 87, 85, 100};
    private static final String[][] SPORTS = {{"跑步", "run"}, {"快走", "brisk walk"}, {"走路", "walk"}, {"游泳", "swim"}, {"骑车", "cycling"},
            {"跳绳", "rope"}, {"瑜伽", "yoga"}, {"运动", "exercise"}};
    private static final double[] SPORT_METS = {8.0, 4.3, 3.5, 6.0, 6.8, 11.0, 2.5, 5.0};

    /**
     * A record card for a text that names a weight ("体重60公斤"), a drink ("喝了300毫升水") or an
     * exercise ("跑步30分钟"), to be confirmed in the app (confirmStatus 1); null for any other text.
     */
    static JsonObject recordCard(Account a, String text) {
        String now = J.dateTimeStr(System.currentTimeMillis());
        Matcher m = WEIGHT.matcher(text);
        String lower = text.toLowerCase();
        if ((text.contains("重") || lower.contains("weigh")) && m.find()) {
            String unit = m.group(2).equals("斤") || m.group(2).equalsIgnoreCase("jin") ? "jin" : "kg";
            return J.o("type", "weight_card", "locationReqType", null, "dataList", List.of(J.o("recordAt", now,
                    "weight", Double.parseDouble(m.group(1)), "unit", unit, "confirmStatus", 1)));
        }
        m = DRINK.matcher(text);
        if (m.find()) {
            int i = 0;
            while (i < DRINKS.length - 1 && !names(lower, DRINKS[i])) i++;
            return J.o("type", "drink_card", "locationReqType", null, "dataList", List.of(J.o("icon", "", "name", DRINKS[i][0],
                    "drinkMl", Integer.parseInt(m.group(1)), "drinkNumber", 1, "drinkNumberUnit", "杯", "recordAt", now,
                    "waterPercent", DRINK_WATER_PERCENT[i], "confirmStatus", 1)));
        }
        m = MINUTES.matcher(text);
        for (int i = 0; i < SPORTS.length; i++) {
            if (!names(lower, SPORTS[i]) || !m.find()) continue;
            int minutes = Integer.parseInt(m.group(1));
            double kg = HealthApi.currentWeight(a) > 0 ? HealthApi.currentWeight(a) / 1000.0 : 60;
            return J.o("type", "sport_card", "locationReqType", null, "dataList", List.of(J.o("icon", "", "name", SPORTS[i][0],
                    "met", SPORT_METS[i], "metLevel", SPORT_METS[i] >= 6 ? "高" : SPORT_METS[i] >= 3 ? "中" : "低", "duration", minutes,
                    "recordAt", now, "calorie", (int) Math.round(SPORT_METS[i] * kg * minutes / 60), "confirmStatus", 1)));
        }
        return null;
    }

    private static boolean names(String text, String[] names) {
        for (String n : names) if (text.contains(n)) return true;
        return false;
    }

    /** The food card of a photo: a food of the table picked by the picture's bytes, the portion by its size. */
    static JsonObject foodCard(BackendServer s, String url, byte[] img) {
        List<JsonObject> foods = J.list(s.data, "foods");
        JsonObject f = foods.get(Math.floorMod(BackendServer.md5(img).hashCode(), foods.size()));
        return card(List.of(food(f, 1, 50 + img.length % 250, url)));
    }

    private static final Pattern AMOUNT = Pattern.compile("(\\d+(?:\\.\\d+)?)\\s*(克|grams?|g)?", Pattern.CASE_INSENSITIVE);
    private static final Pattern GRAMS_AFTER = Pattern.compile("^\\s*(\\d+(?:\\.\\d+)?)\\s*(克|grams?|g)", Pattern.CASE_INSENSITIVE);

    /**
     * The food card of a text that tells of eating ("我吃了200克米饭和2个鸡蛋", "I had rice and an egg"): a row for each
     * food of the table it names (Chinese or English name), in the text's order. The amount is the number before the
     * name (grams with 克/g, else portions of 100 g) or the grams right after it; one portion when none. Null for a text
     * that names no such food or tells of no eating.
     */
    static JsonObject textFoodCard(BackendServer s, String text) {
        String lower = text.toLowerCase();
        if (!lower.contains("吃") && !lower.matches("(?s).*\\b(eat|eats|ate|eaten|had)\\b.*")) return null;
        java.util.TreeMap<Integer, JsonObject> named = new java.util.TreeMap<>();
        java.util.Map<JsonObject, Integer> ends = new java.util.HashMap<>();
        for (JsonObject f : J.list(s.data, "foods"))
            for (String n : new String[] {J.s(f, "name"), J.s(f, "en")}) {
                int at = n == null ? -1 : lower.indexOf(n.toLowerCase());
                if (at < 0) continue;
                named.put(at, f);
                ends.put(f, at + n.length());
                break;
            }
        if (named.isEmpty()) return null;
        List<JsonObject> rows = new ArrayList<>();
        int prevEnd = 0;
        List<Integer> starts = new ArrayList<>(named.keySet());
        for (int k = 0; k < starts.size(); k++) {
            JsonObject f = named.get(starts.get(k));
            int end = ends.get(f), nextStart = k + 1 < starts.size() ? starts.get(k + 1) : text.length();
            double portions = 1, grams = 100;
            Matcher m = AMOUNT.matcher(text.substring(prevEnd, starts.get(k)));
            Matcher after = GRAMS_AFTER.matcher(text.substring(Math.min(end, nextStart), nextStart));
            String number = null, unit = null;
            while (m.find()) { number = m.group(1); unit = m.group(2); }
            if (after.find()) { number = after.group(1); unit = after.group(2); }
            if (number != null && unit != null) grams = Double.parseDouble(number);
            else if (number != null) { portions = Double.parseDouble(number); grams = 100 * portions; }
            JsonObject row = food(f, portions, grams, "");
            if (number != null && unit != null) row.addProperty("intakeNumberUnit", ""); // told in grams: shown by its weight
            rows.add(row);
            prevEnd = end;
        }
        return card(rows);
    }

    /** A food row for [grams] of the table's food [f] (figures per 100 g), to be recorded now. */
    private static JsonObject food(JsonObject f, double portions, double grams, String image) {
        long now = System.currentTimeMillis();
        String name = J.s(f, "name");
        int size = (int) Math.round(grams);
        return J.o("location", null, "evaluateState", null, "id", null, "mealId", null,
                "cabs", HealthApi.round1(J.d(f, "carbs", 0) * grams / 100), "calorie", (int) Math.round(J.d(f, "kcal", 0) * grams / 100),
                "fat", HealthApi.round1(J.d(f, "fat", 0) * grams / 100), "intakeNumber", (float) portions, "intakeNumberUnit", "份", "intakeSize", size,
                "intakeSizeUnit", "g", "mealType", HealthApi.MEAL_NAMES[HealthApi.mealTypeAt(now)], "name", name,
                "protein", HealthApi.round1(J.d(f, "protein", 0) * grams / 100), "image", image, "recordAt", J.dateTimeStr(now),
                "summary", name + "约" + size + "克", "isManuallyAdd", false);
    }

    private static JsonObject card(List<JsonObject> foods) {
        StringBuilder title = new StringBuilder();
        int kcal = 0;
        for (JsonObject f : foods) {
            title.append(title.length() == 0 ? "" : "、").append(J.s(f, "name"));
            kcal += J.i(f, "calorie", 0);
        }
        return J.o("dataList", foods, "type", "card", "mealTitle", title.toString(), "content_req_type", null, "locationReqType", null,
                "boddiAll", (foods.size() == 1 ? "这份" : "这餐") + title + "约" + kcal + "千卡", "boddiOne", null);
    }

    private static int[] pngSize(byte[] b) {
        if (b.length < 24 || b[0] != (byte) 0x89 || b[1] != 'P' || b[2] != 'N' || b[3] != 'G') return null;
        java.nio.ByteBuffer buf = java.nio.ByteBuffer.wrap(b, 16, 8);
        return new int[] {buf.getInt(), buf.getInt()};
    }
}
