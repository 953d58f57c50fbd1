// Replacement backend for the app (stubs/server): small JSON helpers over Gson trees, shared by the handlers.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Converts plain Java values to Gson trees and reads request bodies without failing. Each lookup
 * takes several alternative keys and uses the first one that is present and not null. Numbers are
 * rounded from doubles. Malformed or non-object JSON becomes an empty object. The need helpers
 * turn a missing value into a Fail with code 400, which handlers throw to end a call. The day and
 * time helpers convert epoch milliseconds in the system default zone.
 */
final class J {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final ZoneId ZONE = ZoneId.systemDefault();
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private J() {}

    /** A failed call: answered as {code, msg, data:null} with HTTP 200. */
    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
        Fail(String msg) { this(400, msg); }
    }

    /** Builds an object from key/value pairs; values may be Java numbers, strings, booleans, lists, maps or JSON. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        if (v instanceof String s) return new JsonPrimitive(s);
        if (v instanceof Collection<?> c) {
            JsonArray a = new JsonArray();
            for (Object x : c) a.add(el(x));
            return a;
        }
        if (v instanceof Map<?, ?> m) {
            JsonObject o = new JsonObject();
            m.forEach((k, x) -> o.add(String.valueOf(k), el(x)));
            return o;
        }
        return GSON.toJsonTree(v);
    }

    static JsonArray arr(Collection<?> c) { return (JsonArray) el(c); }

    static JsonObject parse(String body) {
        if (body == null || body.isBlank()) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(body);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException ex) {
            return new JsonObject();
        }
    }

    /** The first of the given keys that is present and not null. */
    static JsonElement get(JsonObject o, String... keys) {
        if (o == null) return null;
        for (String k : keys) {
            JsonElement e = o.get(k);
            if (e != null && !e.isJsonNull()) return e;
        }
        return null;
    }

    static String s(JsonObject o, String... keys) {
        JsonElement e = get(o, keys);
        if (e == null) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The value of key, or def. */
    static String sd(JsonObject o, String key, String def) {
        String v = s(o, key);
        return v == null ? def : v;
    }

    static Long l(JsonObject o, String... keys) {
        JsonElement e = get(o, keys);
        if (e == null || !e.isJsonPrimitive()) return null;
        try {
            return (long) Math.round(e.getAsDouble());
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    static long l(JsonObject o, String key, long def) {
        Long v = l(o, key);
        return v == null ? def : v;
    }

    static Integer i(JsonObject o, String... keys) {
        Long v = l(o, keys);
        return v == null ? null : v.intValue();
    }

    static int i(JsonObject o, String key, int def) {
        Integer v = i(o, key);
        return v == null ? def : v;
    }

    static double d(JsonObject o, String key, double def) {
        JsonElement e = get(o, key);
        if (e == null || !e.isJsonPrimitive()) return def;
        try {
            return e.getAsDouble();
        } catch (NumberFormatException ex) {
            return def;
        }
    }

    static JsonObject obj(JsonObject o, String... keys) {
        JsonElement e = get(o, keys);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static List<JsonObject> list(JsonObject o, String... keys) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = get(o, keys);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (x.isJsonObject()) out.add(x.getAsJsonObject());
        return out;
    }

    static JsonObject need(JsonObject o, String what) {
        if (o == null) throw new Fail(what + "不存在");
        return o;
    }

    static String needS(JsonObject o, String what, String... keys) {
        String v = s(o, keys);
        if (v == null || v.isBlank()) throw new Fail("缺少参数 " + what);
        return v.trim();
    }

    static long needL(JsonObject o, String what, String... keys) {
        Long v = l(o, keys);
        if (v == null) throw new Fail("缺少参数 " + what);
        return v;
    }

    static LocalDate day(long epochMillis) { return Instant.ofEpochMilli(epochMillis).atZone(ZONE).toLocalDate(); }

    static String dayStr(long epochMillis) { return DAY.format(day(epochMillis)); }

    static long startOf(LocalDate d) { return d.atStartOfDay(ZONE).toInstant().toEpochMilli(); }

    static LocalDate parseDay(String s) {
        try {
            return LocalDate.parse(s.trim().substring(0, 10), DAY);
        } catch (RuntimeException ex) {
            throw new Fail("日期格式错误: " + s);
        }
    }

    /** "yyyy-MM-dd HH:mm[:ss]" (device time) as epoch milliseconds. */
    static long parseDateTime(String s) {
        String t = s.trim().replace('T', ' ');
        if (t.length() == 16) t += ":00";
        try {
            return LocalDateTime.parse(t, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")).atZone(ZONE).toInstant().toEpochMilli();
        } catch (RuntimeException ex) {
            // A value that is not a full date-time falls back to midnight of the day in its first
            // ten characters, so a bare day is accepted. If that also fails, parseDay throws Fail.
            return startOf(parseDay(t));
        }
    }

    static String dateTimeStr(long epochMillis) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(Instant.ofEpochMilli(epochMillis).atZone(ZONE));
    }

    static JsonObject copy(JsonObject o) { return o.deepCopy(); }
}
