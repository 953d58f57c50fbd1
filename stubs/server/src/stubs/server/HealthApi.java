// Replacement backend for the app (stubs/server): meals and intake foods, water, weight, sport and fasting
// records, and the day / week / month and streak figures computed from them.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class HealthApi {
    private HealthApi() {}

    static final String[] MEAL_NAMES = {"", "早餐", "午餐", "晚餐", "加餐"};

    static void register(BackendServer s) {
        // ---- food ----
        s.post("api/v1/food/analyse", c -> {
            String name = J.needS(c.body, "description", "description", "name");
            int size = J.i(c.body, "intakeSize", 100);
            JsonObject per = food(s, name);
            return J.o("axis", null, "description", name, "intakeSize", size, "intakeSizeUnit", J.sd(c.body, "intakeSizeUnit", "g"),
                    "calorie", (int) Math.round(J.d(per, "kcal", 0) * size / 100), "carbs", round1(J.d(per, "carbs", 0) * size / 100),
                    "protein", round1(J.d(per, "protein", 0) * size / 100), "fat", round1(J.d(per, "fat", 0) * size / 100));
        });
        s.post("api/v1/food/intake", c -> {
            Account a = c.user;
            JsonObject b = c.body;
            List<JsonObject> foods = J.list(b, "foods", "intakeFoods");
            if (foods.isEmpty()) throw new J.Fail("请添加食物");
            long at = recordAt(b);
            Integer mealId = J.i(b, "mealId");
            JsonObject meal = mealId == null ? null : find(a.meals, mealId);
            if (meal == null) {
                meal = J.o("mealId", (int) s.id(), "mealType", mealType(b, at), "recordAt", at, "mealImg", J.s(b, "mealImg", "imageUrl") == null ? "" : J.s(b, "mealImg", "imageUrl"),
                        "mealTitle", J.sd(b, "mealTitle", ""), "suggestion", J.s(b, "suggestion", "remark") == null ? "" : J.s(b, "suggestion", "remark"),
                        "evaluateState", J.i(b, "evaluateState"), "messageId", J.s(b, "messageId", "aiMsgId"));
                a.meals.add(meal);
            }
            List<Integer> ids = addIntakes(s, a, meal, foods);
            int coins = s.grant(a, "meal");
            return J.o("intakeIds", ids, "mealId", J.i(meal, "mealId"), "tokens", a.coins, "changeTokens", coins);
        });
        s.post("api/v1/food/intake/reset", c -> {
            Account a = c.user;
            JsonObject b = c.body;
            List<Integer> old = new ArrayList<>();
            JsonElement oldIds = J.get(b, "oldIntakeIds", "foodIds");
            if (oldIds != null && oldIds.isJsonArray()) for (JsonElement e : oldIds.getAsJsonArray()) old.add(e.getAsInt());
            Integer mealId = J.i(b, "mealId");
            JsonObject meal = mealId == null ? null : find(a.meals, mealId);
            for (Integer id : old) {
                JsonObject f = J.need(find(a.intakes, id), "记录");
                if (meal == null) meal = find(a.meals, J.i(f, "mealId", 0));
                a.intakes.remove(f);
            }
            List<JsonObject> foods = J.list(b, "foods", "intakeFoods");
            if (meal == null) {
                if (foods.isEmpty()) throw new J.Fail("记录不存在");
                long at = recordAt(b);
                meal = J.o("mealId", (int) s.id(), "mealType", mealType(b, at), "recordAt", at, "mealImg", "", "mealTitle", "", "suggestion", "",
                        "evaluateState", null, "messageId", null);
                a.meals.add(meal);
            }
            for (String k : new String[] {"mealImg", "suggestion", "messageId", "evaluateState", "recordAt"})
                if (J.get(b, k) != null) meal.add(k, b.get(k));
            if (J.get(b, "mealType") != null) meal.addProperty("mealType", mealType(b, 0));
            List<Integer> ids = addIntakes(s, a, meal, foods);
            dropEmptyMeal(a, meal);
            return J.o("intakeIds", ids, "mealId", J.i(meal, "mealId"), "tokens", a.coins, "changeTokens", 0);
        });
        s.delete("api/v1/food/intake/{}", c -> {
            JsonObject f = J.need(find(c.user.intakes, c.pl(0)), "记录");
            c.user.intakes.remove(f);
            dropEmptyMeal(c.user, find(c.user.meals, J.i(f, "mealId", 0)));
            return null;
        });
        s.put("api/v1/food/intake/{}", c -> {
            JsonObject f = J.need(find(c.user.intakes, c.pl(0)), "记录");
            JsonObject upd = intake(c.body, f);
            for (String k : upd.keySet()) if (!k.equals("id") && !k.equals("mealId") && !k.equals("mealType") && !k.equals("recordAt")) f.add(k, upd.get(k));
            return s.reward(c.user, null, J.i(f, "id"));
        });
        s.post("api/v1/food/meal/evaluate", c -> {
            JsonObject meal = J.need(find(c.user.meals, J.needL(c.body, "mealId", "mealId")), "餐食");
            meal.addProperty("evaluateState", J.needL(c.body, "evaluateState", "evaluateState"));
            return null;
        });
        s.get("api/v1/food/meal/{}", c -> {
            JsonObject meal = J.need(find(c.user.meals, c.pl(0)), "餐食");
            return J.o("evaluateState", J.i(meal, "evaluateState"), "image", J.s(meal, "mealImg"), "messageId", J.s(meal, "messageId"),
                    "suggestion", J.s(meal, "suggestion"));
        });
        s.get("api/v1/food/v2/intake/mealStat", c -> mealStat(c.user, c.qi("meal_type"), J.parseDay(c.qn("date"))));
        s.get("api/v1/food/intake/monthDaily", c -> {
            LocalDate until = J.parseDay(c.qn("date"));
            Integer ps = c.qi("pageSize");
            TreeMap<LocalDate, List<JsonObject>> days = byDay(c.user.intakes);
            List<LocalDate> keys = new ArrayList<>(days.headMap(until, true).descendingKeySet());
            keys = new ArrayList<>(keys.subList(0, Math.min(keys.size(), ps == null ? 5 : ps)));
            keys.sort(null);
            List<JsonObject> out = new ArrayList<>();
            for (LocalDate d : keys) {
                List<JsonObject> images = new ArrayList<>();
                int total = 0;
                for (JsonObject f : days.get(d)) {
                    total += J.i(f, "calorie", 0);
                    images.add(J.o("image", J.s(f, "image"), "description", J.s(f, "description"), "calorie", J.i(f, "calorie", 0),
                            "mealType", J.i(f, "mealType", 4)));
                }
                out.add(J.o("date", J.DAY.format(d), "calorie", total, "images", images));
            }
            return out;
        });
        s.get("api/v1/food/intake/monthImages", c -> {
            String month = c.qn("month");
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<LocalDate, List<JsonObject>> e : byDay(c.user.intakes).entrySet()) {
                if (!J.DAY.format(e.getKey()).startsWith(month)) continue;
                String image = null;
                for (JsonObject meal : c.user.meals)
                    if (image == null && J.day(J.l(meal, "recordAt", 0)).equals(e.getKey()) && !J.sd(meal, "mealImg", "").isEmpty()) image = J.s(meal, "mealImg");
                for (JsonObject f : e.getValue()) if (image == null && !J.sd(f, "image", "").isEmpty()) image = J.s(f, "image");
                out.add(J.o("date", J.DAY.format(e.getKey()), "image", image));
            }
            return out;
        });
        s.get("api/v1/user/healthTodayInfo", c -> {
            LocalDate today = LocalDate.now(J.ZONE);
            return J.o("hasEatCalorie", sum(dayOf(c.user.intakes, today), "calorie"), "extraCalorie", sum(dayOf(c.user.exercises, today), "calorie"),
                    "recommendEatCalorie", (int) Math.round(plan(c.user)[1]), "unlockAppDate", null);
        });

        // ---- water ----
        s.post("api/v1/user/water/log/batch", c -> {
            List<JsonObject> items = J.list(c.body, "items");
            if (items.isEmpty()) throw new J.Fail("没有饮水记录");
            for (JsonObject w : items) {
                if (J.i(w, "waterAmount") == null) throw new J.Fail("缺少参数 waterAmount");
                c.user.water.add(J.o("id", s.id(), "drinkType", J.s(w, "drinkType"), "waterAmount", J.i(w, "waterAmount"), "drinkAmount", J.i(w, "drinkAmount"),
                        "waterRatio", J.get(w, "waterRatio"), "recordAt", J.l(w, "recordAt", System.currentTimeMillis())));
            }
            return s.reward(c.user, "water", null);
        });
        s.post("api/v1/user/water/setting", c -> {
            for (String k : new String[] {"cupCapacity", "waterTarget"}) if (J.i(c.body, k) != null) c.user.waterSetting.addProperty(k, J.i(c.body, k));
            return null;
        });
        s.get("api/v1/user/water/stat", c -> {
            long date = c.ql("date", System.currentTimeMillis());
            JsonObject set = c.user.waterSetting;
            return J.o("waterLog", J.o("cupCapacity", J.i(set, "cupCapacity"), "date", date, "waterAmount", sum(dayOf(c.user.water, J.day(date)), "waterAmount"),
                    "waterTarget", J.i(set, "waterTarget")), "waterSetting", J.o("cupCapacity", J.i(set, "cupCapacity"), "waterTarget", J.i(set, "waterTarget")));
        });

        // ---- weight ----
        s.post("api/v1/user/weight", c -> {
            long id = s.id();
            c.user.weights.add(J.o("id", id, "weight", weight(c.body), "recordAt", J.l(c.body, "recordAt", System.currentTimeMillis())));
            if (c.user.firstWeight == null) c.user.firstWeight = (long) weight(c.body);
            return s.reward(c.user, "weight", id);
        });
        s.put("api/v1/user/weight", c -> {
            JsonObject w = J.need(find(c.user.weights, J.needL(c.body, "id", "id")), "记录");
            w.addProperty("weight", weight(c.body));
            if (J.l(c.body, "recordAt") != null) w.addProperty("recordAt", J.l(c.body, "recordAt"));
            return null;
        });
        s.delete("api/v1/user/weight/{}", c -> {
            if (!c.user.weights.remove(J.need(find(c.user.weights, c.pl(0)), "记录"))) throw new J.Fail("记录不存在");
            return null;
        });
        s.get("api/v1/user/weightList", c -> {
            LocalDate from = J.day(c.ql("dateStart", 0)), to = J.day(c.ql("dateEnd", System.currentTimeMillis()));
            boolean skipZero = c.ql("isFilterZero", 0) == 1;
            List<JsonObject> list = new ArrayList<>();
            for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
                JsonObject w = latest(dayOf(c.user.weights, d));
                if (w != null || !skipZero) list.add(J.o("recordAt", J.DAY.format(d), "weight", w == null ? 0 : J.i(w, "weight", 0)));
            }
            return J.o("list", list);
        });
        s.get("api/v1/user/weight/dailyList", c -> page(c, c.user.weights, w -> J.o("id", J.i(w, "id"), "recordAt", J.l(w, "recordAt", 0), "weight", J.i(w, "weight", 0))));
        s.get("api/v1/user/healthInfo", c -> {
            Account a = c.user;
            JsonObject g = a.guide;
            JsonObject today = latest(dayOf(a.weights, LocalDate.now(J.ZONE)));
            return J.o("userId", a.userId, "gender", J.i(a.profile, "gender", 0), "age", J.i(a.profile, "age", 0), "height", J.i(g, "height", 0),
                    "firstWeight", a.firstWeight == null ? 0 : a.firstWeight.intValue(), "weight", currentWeight(a), "targetWeight", J.i(g, "targetWeight", 0),
                    "planDuration", J.i(g, "planDuration", 0), "exerciseHabits", J.i(g, "exerciseHabits", 0), "todayWeight", today == null ? 0 : J.i(today, "weight", 0));
        });
        s.get("api/v1/user/healthCalc", c -> {
            Account a = c.user;
            double[] p = plan(a);
            int exercise = sum(dayOf(a.exercises, LocalDate.now(J.ZONE)), "calorie");
            int days = J.i(a.guide, "planDuration", 0);
            return J.o("calorie", (float) p[1], "exerciseCalorie", exercise, "days", days, "tdee", (float) p[0],
                    "totalNeedCalorie", (float) (p[1] + exercise), "macronutrients", macros(p[1] * 0.5 / 4, p[1] * 0.2 / 4, p[1] * 0.3 / 9));
        });

        // ---- sport ----
        s.post("api/v1/user/exercise/batch", c -> {
            List<JsonObject> items = J.list(c.body, "items");
            if (items.isEmpty()) throw new J.Fail("没有运动记录");
            Long first = null;
            for (JsonObject e : items) {
                long id = s.id();
                if (first == null) first = id;
                c.user.exercises.add(J.o("id", id, "exerciseName", J.needS(e, "exerciseName", "exerciseName"), "icon", J.sd(e, "icon", ""),
                        "duration", J.i(e, "duration", 0), "calorie", J.i(e, "calorie", 0), "recordAt", J.l(e, "recordAt", System.currentTimeMillis())));
            }
            return s.reward(c.user, "sport", first);
        });
        s.put("api/v1/user/exercise", c -> {
            JsonObject e = J.need(find(c.user.exercises, J.needL(c.body, "id", "id")), "记录");
            for (String k : new String[] {"calorie", "duration", "exerciseName"}) if (J.get(c.body, k) != null) e.add(k, c.body.get(k));
            return null;
        });
        s.delete("api/v1/user/exercise/{}", c -> {
            c.user.exercises.remove(J.need(find(c.user.exercises, c.pl(0)), "记录"));
            return null;
        });
        s.get("api/v1/user/exercise/stat", c -> {
            Integer n = c.qi("days");
            LocalDate today = LocalDate.now(J.ZONE);
            List<JsonObject> list = new ArrayList<>();
            int max = 0;
            for (int i = (n == null ? 7 : n) - 1; i >= 0; i--) {
                List<JsonObject> day = dayOf(c.user.exercises, today.minusDays(i));
                int cal = sum(day, "calorie");
                max = Math.max(max, cal);
                list.add(J.o("calorie", cal, "date", J.DAY.format(today.minusDays(i)), "duration", sum(day, "duration")));
            }
            return J.o("dailyList", list, "maxCalorie", max, "todayCalorie", sum(dayOf(c.user.exercises, today), "calorie"),
                    "totalDays", byDay(c.user.exercises).size());
        });
        s.get("api/v1/user/exercise/dailyList", c -> page(c, c.user.exercises, e -> J.o("calorie", J.i(e, "calorie"), "duration", J.i(e, "duration"),
                "exerciseName", J.s(e, "exerciseName"), "icon", J.s(e, "icon"), "id", J.i(e, "id"))));

        // ---- fasting ----
        s.post("api/v1/fasting", c -> {
            long start = J.needL(c.body, "fastingStartAt", "fastingStartAt");
            long end = J.l(c.body, "fastingEndAt", 0);
            if (end != 0 && end < start) throw new J.Fail("结束时间不能早于开始时间");
            long id = s.id();
            JsonObject f = J.o("id", id, "fastingPlan", J.i(c.body, "fastingPlan", 16), "startAt", start, "endAt", end);
            c.user.fastings.add(f);
            return s.reward(c.user, completed(f) ? "fasting" : null, id);
        });
        s.put("api/v1/fasting/{}", c -> {
            JsonObject f = J.need(find(c.user.fastings, c.pl(0)), "断食记录");
            long end = J.needL(c.body, "fastingEndAt", "fastingEndAt");
            if (end < J.l(f, "startAt", 0)) throw new J.Fail("结束时间不能早于开始时间");
            f.addProperty("endAt", end);
            return s.reward(c.user, completed(f) ? "fasting" : null, J.i(f, "id"));
        });
        s.post("api/v1/fasting/interrupt", c -> {
            c.user.streakResetAt = System.currentTimeMillis();
            return null;
        });
        s.get("api/v1/fasting/latest", c -> {
            JsonObject f = null;
            for (JsonObject x : c.user.fastings) if (f == null || J.l(x, "startAt", 0) >= J.l(f, "startAt", 0)) f = x;
            if (f == null) return null;
            return J.o("duration", duration(f), "fastingDate", J.dayStr(fastingDay(f)), "fastingStartAt", J.l(f, "startAt", 0),
                    "fastingEndAt", J.l(f, "endAt", 0), "id", J.i(f, "id"));
        });
        s.get("api/v1/fasting/dailyList", c -> {
            long from = c.ql("dateStart", 0), to = c.ql("dateEnd", System.currentTimeMillis());
            TreeMap<String, long[]> days = new TreeMap<>(); // day -> {total, plan, longest}
            for (JsonObject f : c.user.fastings) {
                long day = fastingDay(f);
                if (J.l(f, "endAt", 0) == 0 || day < from || day > to) continue;
                long[] d = days.computeIfAbsent(J.dayStr(day), k -> new long[3]);
                d[0] += duration(f);
                if (duration(f) >= d[2]) { d[2] = duration(f); d[1] = J.i(f, "fastingPlan", 0); }
            }
            List<JsonObject> list = new ArrayList<>();
            days.forEach((d, v) -> list.add(J.o("fastingDate", d, "totalDuration", v[0], "fastingPlan", (int) v[1])));
            return J.o("list", list);
        });
        s.get("api/v1/fasting/stat", c -> fastingStat(c.user));
    }

    // ---- meals ----

    private static long recordAt(JsonObject b) {
        Long at = J.l(b, "recordAt");
        if (at != null) return at;
        String t = J.s(b, "recordTime");
        return t != null ? J.parseDateTime(t) : System.currentTimeMillis();
    }

    /** 1..4 from a number or a meal name; by the hour of the record when absent. */
    private static int mealType(JsonObject b, long at) {
        String t = J.s(b, "mealType");
        if (t != null) {
            for (int i = 1; i < MEAL_NAMES.length; i++) if (MEAL_NAMES[i].equals(t)) return i;
            try {
                int n = (int) Double.parseDouble(t);
                if (n >= 1 && n <= 4) return n;
            } catch (NumberFormatException ignored) {
            }
            throw new J.Fail("餐次错误: " + t);
        }
        return mealTypeAt(at);
    }

    static int mealTypeAt(long at) {
        int h = java.time.Instant.ofEpochMilli(at).atZone(J.ZONE).getHour();
        return h < 10 ? 1 : h < 15 ? 2 : h < 21 ? 3 : 4;
    }

    private static JsonObject intake(JsonObject f, JsonObject old) {
        String name = J.s(f, "description", "name");
        if (name == null && old != null) name = J.s(old, "description");
        if (name == null || name.isBlank()) throw new J.Fail("缺少参数 description");
        JsonObject base = old == null ? new JsonObject() : old;
        return J.o("botLogId", J.s(f, "botLogId"), "recordType", J.i(f, "recordType") != null ? J.i(f, "recordType") : J.i(base, "recordType", 1),
                "description", name, "intakeNumber", (float) J.d(f, "intakeNumber", J.d(base, "intakeNumber", 1)),
                "intakeNumberUnit", J.s(f, "intakeNumberUnit") != null ? J.s(f, "intakeNumberUnit") : J.sd(base, "intakeNumberUnit", "份"),
                "intakeSize", J.i(f, "intakeSize") != null ? J.i(f, "intakeSize") : J.i(base, "intakeSize", 0),
                "intakeSizeUnit", J.s(f, "intakeSizeUnit") != null ? J.s(f, "intakeSizeUnit") : J.sd(base, "intakeSizeUnit", "g"),
                "image", J.s(f, "image") != null ? J.s(f, "image") : J.sd(base, "image", ""),
                "calorie", J.i(f, "calorie") != null ? J.i(f, "calorie") : J.i(base, "calorie", 0),
                "carbs", J.d(f, "carbs", J.d(f, "cabs", J.d(base, "carbs", 0))), "protein", J.d(f, "protein", J.d(base, "protein", 0)),
                "fat", J.d(f, "fat", J.d(base, "fat", 0)), "axis", J.get(f, "axis", "location") != null ? J.get(f, "axis", "location") : J.get(base, "axis"));
    }

    private static List<Integer> addIntakes(BackendServer s, Account a, JsonObject meal, List<JsonObject> foods) {
        List<Integer> ids = new ArrayList<>();
        for (JsonObject f : foods) {
            JsonObject row = intake(f, null);
            int id = (int) s.id();
            row.addProperty("id", id);
            row.addProperty("mealId", J.i(meal, "mealId"));
            row.addProperty("mealType", J.i(meal, "mealType"));
            row.addProperty("recordAt", J.l(meal, "recordAt"));
            a.intakes.add(row);
            ids.add(id);
        }
        return ids;
    }

    private static void dropEmptyMeal(Account a, JsonObject meal) {
        if (meal == null) return;
        int id = J.i(meal, "mealId", 0);
        for (JsonObject f : a.intakes) {
            if (J.i(f, "mealId", 0) == id) {
                f.add("mealType", meal.get("mealType"));
                f.add("recordAt", meal.get("recordAt"));
            }
        }
        if (a.intakes.stream().noneMatch(f -> J.i(f, "mealId", 0) == id)) a.meals.remove(meal);
    }

    private static JsonObject mealStat(Account a, Integer type, LocalDate date) {
        List<JsonObject> day = dayOf(a.intakes, date);
        double[] p = plan(a);
        List<JsonObject> meals = new ArrayList<>();
        double[] all = new double[3];
        int total = 0;
        for (int t = 1; t <= 4; t++) {
            if (type != null && type != t) continue;
            double[] m = new double[3];
            int cal = 0;
            TreeMap<Integer, List<JsonObject>> groups = new TreeMap<>();
            for (JsonObject f : day) {
                if (J.i(f, "mealType", 0) != t) continue;
                cal += J.i(f, "calorie", 0);
                m[0] += J.d(f, "carbs", 0);
                m[1] += J.d(f, "protein", 0);
                m[2] += J.d(f, "fat", 0);
                groups.computeIfAbsent(J.i(f, "mealId", 0), k -> new ArrayList<>()).add(statData(f));
            }
            total += cal;
            for (int i = 0; i < 3; i++) all[i] += m[i];
            if (groups.isEmpty()) continue;
            List<JsonObject> list = new ArrayList<>();
            groups.forEach((mealId, rows) -> {
                JsonObject meal = find(a.meals, mealId);
                list.add(J.o("mealId", mealId, "messageId", meal == null ? null : J.s(meal, "messageId"), "image", meal == null ? null : J.s(meal, "mealImg"), "list", rows));
            });
            meals.add(J.o("mealType", t, "mealTypeText", MEAL_NAMES[t], "calorie", cal, "macronutrients", macros(m[0], m[1], m[2]), "list", list));
        }
        return J.o("calorie", total, "extraCalorie", sum(dayOf(a.exercises, date), "calorie"), "recommendEatCalorie", (int) Math.round(p[1]),
                "recommendEatCarbs", (float) round1(p[1] * 0.5 / 4), "recommendEatProtein", (float) round1(p[1] * 0.2 / 4),
                "recommendEatFat", (float) round1(p[1] * 0.3 / 9), "macronutrients", macros(all[0], all[1], all[2]), "meals", meals);
    }

    private static JsonObject statData(JsonObject f) {
        return J.o("id", J.i(f, "id"), "mealType", J.i(f, "mealType"), "recordType", J.i(f, "recordType", 1), "foodId", 0, "analyseId", 0,
                "customFoodId", 0, "mealId", J.i(f, "mealId"), "recipeDetailId", 0, "foodName", J.sd(f, "description", ""), "foodImage", J.sd(f, "image", ""),
                "foodCnt", 1, "calorie", J.i(f, "calorie", 0), "carbs", J.d(f, "carbs", 0), "protein", J.d(f, "protein", 0), "fat", J.d(f, "fat", 0),
                "intakeNumber", (float) J.d(f, "intakeNumber", 1), "intakeNumberUnit", J.sd(f, "intakeNumberUnit", ""), "intakeSize", J.i(f, "intakeSize", 0),
                "intakeSizeUnit", J.sd(f, "intakeSizeUnit", "g"), "recordAt", J.l(f, "recordAt", 0), "axisData", J.get(f, "axis"));
    }

    /** Grams of carbs, protein and fat with each one's share of the energy, in percent. */
    static JsonObject macros(double carbs, double protein, double fat) {
        double kcal = carbs * 4 + protein * 4 + fat * 9;
        return J.o("carbs", (float) round1(carbs), "carbsPercent", kcal == 0 ? 0f : (float) round1(carbs * 400 / kcal),
                "protein", (float) round1(protein), "proteinPercent", kcal == 0 ? 0f : (float) round1(protein * 400 / kcal),
                "fat", (float) round1(fat), "fatPercent", kcal == 0 ? 0f : (float) round1(fat * 900 / kcal));
    }

    /** Nutrition per 100 g of the food the name names, from the data file's table. */
    static JsonObject food(BackendServer s, String name) {
        for (JsonObject f : J.list(s.data, "foods")) if (name.contains(J.s(f, "name"))) return f;
        return J.obj(s.data, "defaultFood");
    }

    // ---- plan: {tdee, recommended intake} in kcal from the guide answers and the latest weight ----

    static double[] plan(Account a) {
        JsonObject g = a.guide;
        double kg = currentWeight(a) / 1000.0;
        if (kg <= 0) kg = 60;
        double cm = J.i(g, "height", 1600) / 10.0;
        int age = J.i(a.profile, "age", 25);
        boolean male = J.i(a.profile, "gender", 2) == 1;
        double bmr = 10 * kg + 6.25 * cm - 5 * age + (male ? 5 : -161);
        double[] factor = {1.2, 1.2, 1.375, 1.55, 1.725};
        double tdee = bmr * factor[Math.max(0, Math.min(4, J.i(g, "exerciseHabits", 1)))];
        int target = J.i(g, "targetWeight", 0);
        double eat = target > 0 && target < kg * 1000 ? tdee - 500 : tdee;
        return new double[] {Math.round(tdee), Math.round(Math.max(male ? 1500 : 1200, eat))};
    }

    static int currentWeight(Account a) {
        JsonObject w = latest(a.weights);
        if (w != null) return J.i(w, "weight", 0);
        return J.i(a.guide, "weight", a.firstWeight == null ? 0 : a.firstWeight.intValue());
    }

    /** Grams from the body ("weight" already in grams). */
    private static int weight(JsonObject b) {
        long w = J.needL(b, "weight", "weight");
        if (w <= 0) throw new J.Fail("体重数据错误");
        return (int) w;
    }

    // ---- fasting ----

    private static long duration(JsonObject f) {
        long end = J.l(f, "endAt", 0);
        return end == 0 ? 0 : end - J.l(f, "startAt", 0);
    }

    private static long fastingDay(JsonObject f) {
        long end = J.l(f, "endAt", 0);
        return end != 0 ? end : J.l(f, "startAt", 0);
    }

    private static boolean completed(JsonObject f) { return duration(f) >= J.i(f, "fastingPlan", 16) * 3_600_000L; }

    private static JsonObject fastingStat(Account a) {
        long total = 0, longest = 0;
        int plan = 0, cnt = 0;
        long latestStart = -1;
        java.util.TreeSet<LocalDate> done = new java.util.TreeSet<>();
        java.util.TreeSet<LocalDate> since = new java.util.TreeSet<>();
        for (JsonObject f : a.fastings) {
            if (J.l(f, "startAt", 0) > latestStart) { latestStart = J.l(f, "startAt", 0); plan = J.i(f, "fastingPlan", 0); }
            if (J.l(f, "endAt", 0) == 0) continue;
            cnt++;
            total += duration(f);
            longest = Math.max(longest, duration(f));
            if (completed(f)) {
                done.add(J.day(fastingDay(f)));
                if (fastingDay(f) > a.streakResetAt) since.add(J.day(fastingDay(f)));
            }
        }
        int maxDays = 0, run = 0;
        LocalDate prev = null;
        for (LocalDate d : done) {
            run = prev != null && prev.plusDays(1).equals(d) ? run + 1 : 1;
            maxDays = Math.max(maxDays, run);
            prev = d;
        }
        LocalDate d = LocalDate.now(J.ZONE);
        if (!since.contains(d)) d = d.minusDays(1);
        int current = 0;
        while (since.contains(d)) { current++; d = d.minusDays(1); }
        return J.o("fastingPlan", plan, "totalCnt", cnt, "totalDuration", total, "averageDuration", cnt == 0 ? 0 : total / cnt,
                "longestDuration", longest, "maxDays", maxDays, "currentDays", current);
    }

    // ---- shared ----

    /** Day groups, newest first, paged by "lastDate" (exclusive) and "days" (groups per page). */
    private static JsonObject page(BackendServer.Call c, List<JsonObject> rows, java.util.function.Function<JsonObject, JsonObject> item) {
        Integer n = c.qi("days");
        int size = n == null ? 10 : n;
        String last = c.q("lastDate");
        TreeMap<LocalDate, List<JsonObject>> days = byDay(rows);
        List<LocalDate> keys = new ArrayList<>((last == null ? days : days.headMap(J.parseDay(last), false)).descendingKeySet());
        List<JsonObject> group = new ArrayList<>();
        for (LocalDate d : keys.subList(0, Math.min(size, keys.size()))) {
            List<JsonObject> list = new ArrayList<>(days.get(d));
            list.sort(Comparator.comparingLong((JsonObject r) -> J.l(r, "recordAt", 0)).reversed());
            group.add(J.o("date", J.DAY.format(d), "list", list.stream().map(item).toList()));
        }
        return J.o("days", group.size(), "group", group, "hasMore", keys.size() > size,
                "lastDate", group.isEmpty() ? last : J.s(group.get(group.size() - 1), "date"));
    }

    static TreeMap<LocalDate, List<JsonObject>> byDay(List<JsonObject> rows) {
        TreeMap<LocalDate, List<JsonObject>> m = new TreeMap<>();
        for (JsonObject r : rows) m.computeIfAbsent(J.day(J.l(r, "recordAt", 0)), k -> new ArrayList<>()).add(r);
        return m;
    }

    static List<JsonObject> dayOf(List<JsonObject> rows, LocalDate d) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) if (J.day(J.l(r, "recordAt", 0)).equals(d)) out.add(r);
        return out;
    }

    static int sum(List<JsonObject> rows, String key) {
        int n = 0;
        for (JsonObject r : rows) n += J.i(r, key, 0);
        return n;
    }

    static JsonObject latest(List<JsonObject> rows) {
        JsonObject best = null;
        for (JsonObject r : rows) if (best == null || J.l(r, "recordAt", 0) >= J.l(best, "recordAt", 0)) best = r;
        return best;
    }

    static JsonObject find(List<JsonObject> rows, long id) {
        for (JsonObject r : rows) {
            Long v = J.l(r, "id", "mealId");
            if (v != null && v == id) return r;
        }
        return null;
    }

    static double round1(double v) { return Math.round(v * 10) / 10.0; }
}
