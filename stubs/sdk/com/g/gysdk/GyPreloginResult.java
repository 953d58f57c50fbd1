// Stand-in for the Getui GY one-key login SDK (com.g.gysdk), which no registry serves. Sign-in: a plain
// stand-in answering as a device with no carrier one-key login, so every pre-login and login fails.
package com.g.gysdk;

/** The carrier's agreement shown on the one-key login page: there is no carrier here, so none. */
public class GyPreloginResult {
    public String getPrivacyName() {
        return "";
    }

    public String getPrivacyUrl() {
        return "";
    }
}
