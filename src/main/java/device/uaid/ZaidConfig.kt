package device.uaid

import uaidmodel.UaidConfig

/**
 * Holds the UAID SDK configuration together with the feature v2 switch.
 */
data class ZaidConfig(
    val uaidConfig: UaidConfig = UaidConfig(),
    val enableFeatureV2: Boolean = false
)
