/*
 * Request record holding a package name, two ints and a long, which round-trips through the
 * positional a_2 array. a(a_2) writes the fields in the order b, c, d, e, and the a_2 constructor
 * reads them back in that same order.
 */
package com.vivo.push.restructure.request.a;

import org.json.JSONException;

import com.vivo.push.restructure.request.json.a_2;
import com.vivo.push.restructure.request.json.b_2;

public final class c implements b_2 {

    /**
     * 创建者
     */
    public static final b_2.a_2<c> a = new d();
    private String b;
    private int c;
    private long d;
    private int e;

    public c(int type, int mode) {
        this.b = com.vivo.push.restructure.a_2.a().b().getPackageName();
        this.c = type;
        // Locally built records always carry 341 here; only the a_2 constructor can set another
        // value.
        this.d = 341;
        this.e = mode;
    }

    public c(a_2 jsonPacker) {
        try {
            this.b = jsonPacker.c();
            this.c = jsonPacker.a();
            this.d = jsonPacker.b();
            this.e = jsonPacker.a();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override // com.vivo.push.restructure.request.a.a.b_2
    public final void a(a_2 jsonPacker) {
        jsonPacker.a(this.b);
        jsonPacker.a(this.c);
        jsonPacker.a(this.d);
        jsonPacker.a(this.e);
    }
}
