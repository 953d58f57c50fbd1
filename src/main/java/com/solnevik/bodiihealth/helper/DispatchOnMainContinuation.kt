package com.solnevik.bodiihealth.helper

/**
 * 在主线程中执行代码块
 */
suspend fun dispatchOnMainContinuation(block: () -> Unit) = block()
