// Stand-in for the Tencent GDT user-action SDK (com.qq.gdt.action), which no registry serves. Ad
// attribution: a plain stand-in that reports nothing.
package com.qq.gdt.action;

import android.content.Context;

public final class GDTAction {
    private GDTAction() {
    }

    public static void setAnidEnable(boolean enable) {
    }

    public static void init(Context context, String userActionSetId, String appSecretKey,
                            ChannelType channelType, String channelId) {
    }

    public static void start() {
    }
}
