package com.solnevik.bodiihealth

import android.app.Application
import android.content.Context
import com.solnevik.bodiihealth.helper.AppInitHelper
import com.solnevik.bodiihealth.helper.LockAppHelper
import com.solnevik.bodiihealth.helper.MealHelper
import com.solnevik.bodiihealth.helper.MusicHelper
import com.solnevik.bodiihealth.room.AppDatabaseRoomHelper

/**
 * The application: keeps the process-wide instance that helpers, dialogs and binders reach through
 * the companion (instance, getInstance(), appContext, getContext(), app, get() ... are one object).
 */
class App : Application() {

    /** Lets `App.appContext.context` read like any view's context. */
    val context: Context get() = this

    override fun onCreate() {
        super.onCreate()
        app = this
        // The local store (AI chat history, room goods, skins) opens with the process.
        AppDatabaseRoomHelper.instance.init(this)
        MusicHelper.init(this)
        LockAppHelper.registerLifecycle()
        MealHelper.registerLifecycleRefresh()
        // The SDKs start only once the privacy policy was agreed to; on the first run PrivacyDialog
        // starts them when the user agrees.
        if (AppCache.isAgreeLogin()) {
            AppInitHelper.initSdk(this)
        }
    }

    companion object {
        lateinit var app: App
            private set

        val instance: App @JvmName("instanceValue") get() = app
        val appContext: App @JvmName("appContextValue") get() = app
        val context: Context @JvmName("contextValue") get() = app

        fun getInstance(): App = app
        fun instance(): App = app
        fun get(): App = app
        fun appContext(): App = app
        fun getAppContext(): Context = app
        fun getContext(): Context = app
    }
}
