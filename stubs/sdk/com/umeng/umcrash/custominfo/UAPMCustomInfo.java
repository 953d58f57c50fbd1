// Stand-in for umeng APM's custom crash info (com.umeng.umcrash.custominfo.UAPMCustomInfo), which is
// not in the served com.umeng.umsdk:apm 1.8.0. Crash upload: a plain stand-in that keeps nothing.
package com.umeng.umcrash.custominfo;

public final class UAPMCustomInfo {
    private UAPMCustomInfo() {
    }

    public static void addCustomInfo(String key, String value) {
    }
}
