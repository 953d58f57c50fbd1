/*
 * Eight channel categories; declaration order fixes each ordinal, so inserting one shifts the
 * ordinals after it.
 */
package com.solnevik.yftracker.entity;

public enum CustomChannelType {

    /**
     * 自定义渠道类型
     */
    CHANNEL_UNKNOWN,
    CHANNEL_NATURAL,
    CHANNEL_TENCENT,
    CHANNEL_BYTEDANCE,
    CHANNEL_KUAISHOU,
    CHANNEL_ALIBABA,
    CHANNEL_BAIDU,
    CHANNEL_OTHERS,

}
