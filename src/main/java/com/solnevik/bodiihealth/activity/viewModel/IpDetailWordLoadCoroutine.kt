/*
 * Runs applyIpDetailWord on Dispatchers.IO and returns once it finishes.
 */
package com.solnevik.bodiihealth.activity.viewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 切换调度器后加载 IP 详情词组
 */
suspend fun loadIpDetailWord() = withContext(Dispatchers.IO) {
    applyIpDetailWord()
}
