// Stand-in for Android-OAID (com.github.gzuliyujiang:oaid), which no registry serves. Device-id SDK:
// a plain stand-in; no OAID provider is reachable through it, so every lookup fails.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public final class DeviceID {
    private DeviceID() {
    }

    public static void getOAID(Context context, IGetter getter) {
        getter.onOAIDGetError(new UnsupportedOperationException("OAID is not available on this device"));
    }
}
