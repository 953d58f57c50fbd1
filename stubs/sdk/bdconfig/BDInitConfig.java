// Stand-in for the ByteDance (Ocean Engine) conversion SDK the tracker names BDConvertSdk, which no
// registry serves (its real package is not known from the tree). Ad attribution: a plain stand-in
// that reports nothing and never calls back.
package bdconfig;

import bdcallback.BDConvertCallback;
import bdprovider.DeviceIdProvider;

public class BDInitConfig {
    private boolean enableLog;
    private DeviceIdProvider deviceIdProvider;
    private BDConvertCallback callback;

    public void setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
    }

    public void setDeviceIdProvider(DeviceIdProvider deviceIdProvider) {
        this.deviceIdProvider = deviceIdProvider;
    }

    public void setCallback(BDConvertCallback callback) {
        this.callback = callback;
    }
}
