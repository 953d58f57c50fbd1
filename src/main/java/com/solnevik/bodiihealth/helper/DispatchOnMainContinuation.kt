package com.solnevik.bodiihealth.helper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在主线程中执行代码块
 */
suspend fun dispatchOnMainContinuation(block: () -> Unit) = withContext(Dispatchers.Main) { block() }
