package com.solnevik.bodiihealth.beans.resp;

import androidx.compose.runtime.internal.StabilityInferred;

import annotations.NonNull2;

/**
 * 卡片类型
 */
@StabilityInferred(parameters = 1)
public final class CardType {
    public static final int $stable = 0;

    @NonNull2
    public static final CardType INSTANCE = new CardType();

    @NonNull2
    public static final String FOOD = "card";
    @NonNull2
    public static final String DRINK = "drink_card";
    @NonNull2
    public static final String SPORT = "exercise_card";
    @NonNull2
    public static final String WEIGHT = "weight_card";

    private CardType() {}
}
