/*
 * Application base class that installs MultiDex in attachBaseContext, before onCreate, and stores
 * itself so getContext can return it as a Context. getContext returns null until onCreate has run.
 */
package me.simple.nm

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex

open class NiceApp : Application() {


    fun initCrashReport(logPath:String?){
        // logPath may be null and is passed unchanged into the configuration chain.
        fb.j_2.a(
            fb.a_2(
                fb.l_2.j()
                    .e(false)
                    .c(0)
                    .d(7)
                    .f(logPath)
                    .a()
            )
        )
    }


    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        private var instance: NiceApp? = null

        fun getContext(): Context? {
            return instance
        }
    }
}
