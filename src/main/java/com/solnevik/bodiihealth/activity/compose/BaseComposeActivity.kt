/*
 * Base activity whose onCreate turns on edge-to-edge drawing, so subclasses calling super.onCreate
 * inherit it.
 */
package com.solnevik.bodiihealth.activity.compose

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge

open class BaseComposeActivity: ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
    }
}
