/*
 * Integer constants for a card's state: 0 idle, 1 editing and 2 confirming a result. The private
 * constructor leaves INSTANCE as the only instance.
 */
package com.solnevik.bodiihealth.beans.resp;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;

/**
 * 卡片状态
 */
@StabilityInferred(parameters = 1)
public final class CardState {
    public static final int $stable = 0;

    @NonNull
    public static final CardState INSTANCE = new CardState();

    /**
     * 闲置
     */
    public static final int IDLE = 0;
    /**
     * 编辑中
     */
    public static final int EDITING = 1;
    /**
     * 确认结果中
     */
    public static final int CONFIRM = 2;

    private CardState() {}
}
