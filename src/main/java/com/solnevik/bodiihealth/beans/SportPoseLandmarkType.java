/*
 * Enum of 13 body landmark types: the nose plus left and right shoulders, elbows, wrists, hips,
 * knees and ankles.
 */
package com.solnevik.bodiihealth.beans;

import androidx.annotation.NonNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SportPoseLandmarkType {
    NOSE,
    LEFT_SHOULDER,
    RIGHT_SHOULDER,
    LEFT_ELBOW,
    RIGHT_ELBOW,
    LEFT_WRIST,
    RIGHT_WRIST,
    LEFT_HIP,
    RIGHT_HIP,
    LEFT_KNEE,
    RIGHT_KNEE,
    LEFT_ANKLE,
    RIGHT_ANKLE;

    /**
     * Built once from values(), so getEntries returns the same list in declaration order.
     */
    private static final EnumEntries<SportPoseLandmarkType> entries = EnumEntriesKt.enumEntries(values());

    @NonNull
    public static EnumEntries<SportPoseLandmarkType> getEntries() {
        return entries;
    }
}
