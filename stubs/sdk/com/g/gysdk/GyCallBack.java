// Stand-in for the Getui GY one-key login SDK (com.g.gysdk), which no registry serves. Sign-in: a plain
// stand-in answering as a device with no carrier one-key login, so every pre-login and login fails.
package com.g.gysdk;

public interface GyCallBack {
    void onSuccess(GYResponse response);

    void onFailed(GYResponse response);
}
