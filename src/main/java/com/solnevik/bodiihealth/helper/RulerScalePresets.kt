/*
 * Sets the min and max of the weight ruler in tenths, so 200f..2000f shows 20.0 to 200.0 and
 * 400f..4000f shows 40.0 to 400.0.
 */
package com.solnevik.bodiihealth.helper

import yanzhikai.ruler.BooheeRuler

/**
 * Ranges of the guide's weight ruler, in tenths of the shown unit: 20 to 200 kg, or 40 to 400 jin
 * (the same bounds as the weight number pad).
 */
object RulerScalePresets {

    fun configureWideRange(ruler: BooheeRuler) {
        ruler.setMinScale(200f)
        ruler.setMaxScale(2000f)
    }

    fun configureNarrowRange(ruler: BooheeRuler) {
        ruler.setMinScale(400f)
        ruler.setMaxScale(4000f)
    }
}
