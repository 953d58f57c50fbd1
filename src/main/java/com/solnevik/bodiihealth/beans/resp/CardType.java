/*
 * String constants naming the food, drink, sport and weight card kinds. FOOD's value is just
 * "card", unlike the "_card" suffix of the others, and INSTANCE is the only instance.
 */
package com.solnevik.bodiihealth.beans.resp;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;

/**
 * 卡片类型
 */
@StabilityInferred(parameters = 1)
public final class CardType {
    public static final int $stable = 0;

    @NonNull
    public static final CardType INSTANCE = new CardType();

    @NonNull
    public static final String FOOD = "card";
    @NonNull
    public static final String DRINK = "drink_card";
    @NonNull
    public static final String SPORT = "exercise_card";
    @NonNull
    public static final String WEIGHT = "weight_card";

    private CardType() {}
}
