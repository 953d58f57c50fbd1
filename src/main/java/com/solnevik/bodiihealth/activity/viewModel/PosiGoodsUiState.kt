/*
 * Holds the loading flag for a goods screen as immutable state.
 */
package com.solnevik.bodiihealth.activity.viewModel

data class PosiGoodsUiState(val loading: Boolean = false)
