// Stand-in for the Getui GY one-key login SDK (com.g.gysdk), which no registry serves. Sign-in: a plain
// stand-in answering as a device with no carrier one-key login, so every pre-login and login fails.
package com.g.gysdk;

public class GYResponse {
    private final boolean success;
    private final int code;
    private final String msg;
    private final String gyuid;

    public GYResponse(boolean success, int code, String msg, String gyuid) {
        this.success = success;
        this.code = code;
        this.msg = msg;
        this.gyuid = gyuid;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getGyuid() {
        return gyuid;
    }
}
