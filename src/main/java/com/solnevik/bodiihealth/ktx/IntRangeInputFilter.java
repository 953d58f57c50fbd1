package com.solnevik.bodiihealth.ktx;

import android.text.InputFilter;
import android.text.Spanned;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.Nullable;

/**
 * Rejects any edit whose resulting text is not an integer within the inclusive range minValue to
 * maxValue, unless it is a positive integer that further digits can still bring into that range.
 */
@StabilityInferred(parameters = 1)
public final class IntRangeInputFilter implements InputFilter {
    public final int minValue;
    public final int maxValue;

    public IntRangeInputFilter(int min, int max) {
        minValue = min;
        maxValue = max;
    }

    @Override
    public @Nullable CharSequence filter(@Nullable CharSequence source, int start, int end, @Nullable Spanned dest, int dstart, int dend) {
        // 合并原有的内容和用户新输入的内容
        String newInput = String.valueOf(dest != null ? dest.subSequence(0, dstart) : null)
                + (source != null ? source.subSequence(start, end) : null)
                + (dest != null ? dest.subSequence(dend, dest.length()) : null);
        // An empty result is accepted so the field can be cleared completely.
        if(newInput.length() == 0)
            return null;

        try {
            // 检查合并后的值是否在指定范围内
            int input = Integer.parseInt(newInput);
            // Both bounds are inclusive. For example, with range 1 to 100, "100" is kept and "101"
            // is dropped.
            if (input <= maxValue && (minValue <= input || canGrowIntoRange(input))) {
                return null;
            }
        } catch (NumberFormatException nfe) {
            // 在非法字符的情况下忽略错误
        }
        // 如果不接受输入，则返回空字符串
        return "";
    }

    private boolean canGrowIntoRange(int input) {
        if (input <= 0)
            return false;
        long low = input;
        long high = input;
        while (low <= maxValue) {
            if (high >= minValue)
                return true;
            low = low * 10;
            high = high * 10 + 9;
        }
        return false;
    }
}
