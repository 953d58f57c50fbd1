// Stand-in for the ByteDance (Ocean Engine) conversion SDK the tracker names BDConvertSdk, which no
// registry serves (its real package is not known from the tree). Ad attribution: a plain stand-in
// that reports nothing and never calls back.
package bdconvert;

import android.content.Context;

import bdconfig.BDInitConfig;

public final class BDConvertSdk {
    public static final BDConvertSdk instance = new BDConvertSdk();

    private BDConvertSdk() {
    }

    public void init(Context context, BDInitConfig config) {
    }
}
