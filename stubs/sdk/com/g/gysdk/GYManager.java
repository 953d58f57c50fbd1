// Stand-in for the Getui GY one-key login SDK (com.g.gysdk), which no registry serves. Sign-in: a plain
// stand-in answering as a device with no carrier one-key login, so every pre-login and login fails.
package com.g.gysdk;

import android.content.Context;

public class GYManager {
    private static final GYManager INSTANCE = new GYManager();
    private static final int NO_CARRIER_LOGIN = -1;
    private static final String NO_CARRIER_LOGIN_MSG = "one-key login is not available on this device";

    private boolean debug;

    public static GYManager getInstance() {
        return INSTANCE;
    }

    public void preInit(Context context) {
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /** No pre-login ever succeeds here. */
    public boolean isPreLoginResultValid() {
        return false;
    }

    public GyPreloginResult getPreLoginResult() {
        return new GyPreloginResult();
    }

    public void ePreLogin(int timeout, GyCallBack callBack) {
        // Fails at once on the calling thread, ignoring the timeout, so the callback runs before
        // ePreLogin returns.
        callBack.onFailed(failure());
    }

    public void eAccountLogin(EloginActivityParam param, int timeout, GyCallBack callBack) {
        callBack.onFailed(failure());
    }

    private static GYResponse failure() {
        return new GYResponse(false, NO_CARRIER_LOGIN, NO_CARRIER_LOGIN_MSG, null);
    }
}
