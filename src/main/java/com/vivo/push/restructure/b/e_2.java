/*
 * Runnable that, when run, passes the stored context, that context's package name and the config's
 * privacy-statement agreement flag to ag_2.a.
 */
package com.vivo.push.restructure.b;

import android.content.Context;

import com.vivo.push.PushConfig;
import com.vivo.push.util.ag_2;

final class e_2 implements Runnable {

    final d c;
    final PushConfig b;

    public e_2(d owner, Context context, PushConfig config) {
        this.c = owner;
        this.a = context;
        this.b = config;
    }

    final Context a;

    @Override
    public final void run() {
        //是否同意隐私政策
        ag_2.a(a, a.getPackageName(), b.isAgreePrivacyStatement());
    }
}
