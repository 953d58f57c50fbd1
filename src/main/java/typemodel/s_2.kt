/*
 * Converts a w1_2 variance into w_2, with one branch per constant.
 */
@file:JvmName("s_2")

package typemodel

import kotlin.reflect.jvm.internal.impl.types.w1_2

fun w1_2.a(): w_2 {
    return when (this) {
        w1_2.INVARIANT -> w_2.INV
        w1_2.IN_VARIANCE -> w_2.IN
        w1_2.OUT_VARIANCE -> w_2.OUT
    }
}
