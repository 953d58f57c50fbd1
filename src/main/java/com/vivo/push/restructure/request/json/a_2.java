/*
 * Positional JSON array codec. The write methods append values, and the read methods return the
 * value at cursor a and then advance it by one slot. The String constructor parses an array and
 * stores its length in b as the read limit; with the no-arg constructor b stays 0, so every read
 * returns a default. Once the cursor reaches b, reads return 0, 0L or null without moving it.
 */
package com.vivo.push.restructure.request.json;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Json解析器
 */
public final class a_2 {
    private JSONArray c;
    private int b;
    private int a;

    public a_2() {
        this.a = 0;
        this.c = new JSONArray();
    }

    public final int a() throws JSONException {
        int pos = this.a;
        if (pos < this.b) {
            JSONArray array = this.c;
            this.a = pos + 1;
            return array.getInt(pos);
        }
        return 0;
    }

    public a_2(String json) throws JSONException {
        this.a = 0;
        this.c = new JSONArray(json);
        this.a = 0;
        this.b = this.c.length();
    }

    public final void a(int value) {
        this.c.put(value);
    }

    public final void a(long value) {
        this.c.put(value);
    }

    public final <T extends c> void a(c.a_2<T> creator, List<T> list) throws JSONException {
        int pos = this.a;
        // An out-of-range or JSON-null slot consumes one position and adds nothing, matching the
        // single null that the list writer puts for a null list.
        if (pos >= this.b || this.c.isNull(pos)) {
            this.a++;
            return;
        }
        // For example, slots [2, "x", "y"] read a count of 2 and then create items from "x" and
        // "y"; if only [2, "x"] remain, the second item is added as null.
        int count = this.c.getInt(this.a);
        this.a++;
        for (int index = 0; index < count; index++) {
            T item = null;
            int next = this.a;
            if (next < this.b) {
                JSONArray array = this.c;
                this.a = next + 1;
                item = creator.a(array.getString(next));
            }
            list.add(item);
        }
    }

    public final void a(String value) {
        this.c.put(value);
    }

    public final <T extends c> void a(List<T> list) {
        if (list != null) {
            this.c.put(list.size());
            for (T item : list) {
                this.c.put(item.a());
            }
            return;
        }
        this.c.put(null);
    }

    public final long b() throws JSONException {
        int pos = this.a;
        if (pos < this.b) {
            JSONArray array = this.c;
            this.a = pos + 1;
            return array.getLong(pos);
        }
        return 0L;
    }

    public final String c() throws JSONException {
        int pos = this.a;
        if (pos < this.b) {
            JSONArray array = this.c;
            this.a = pos + 1;
            return array.getString(pos);
        }
        return null;
    }

    public final String d() {
        JSONArray array = this.c;
        return array != null ? array.toString() : "";
    }
}
