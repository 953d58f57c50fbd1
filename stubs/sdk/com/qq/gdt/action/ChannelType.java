// Stand-in for the Tencent GDT user-action SDK (com.qq.gdt.action), which no registry serves. Ad
// attribution: a plain stand-in that reports nothing.
package com.qq.gdt.action;

/** The channel the app was installed from. */
public enum ChannelType {
    CHANNEL_UNKNOWN,
    CHANNEL_NATURAL,
    CHANNEL_TENCENT,
    CHANNEL_BYTEDANCE,
    CHANNEL_KUAISHOU,
    CHANNEL_ALIBABA,
    CHANNEL_BAIDU,
    CHANNEL_OTHERS
}
