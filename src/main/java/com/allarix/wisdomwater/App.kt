/*
 * Keeps a static handle to the application and pins the font scale to 1 whenever resources are
 * fetched, so the system font size setting does not change text size.
 */
package com.allarix.wisdomwater

import android.app.Application
import android.content.res.Resources
import android.os.StrictMode

class App: Application() {

    companion object{
        @JvmStatic
        lateinit var mContext: Application
    }

    override fun onCreate() {
        super.onCreate()
        // mContext is lateinit, so reading it before onCreate has run throws.
        mContext = this
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build());
    }

    //把字体大小设置为标准字体大小
    override fun getResources(): Resources {
        val resources = super.getResources()
        val configuration = resources.configuration
        if (configuration.fontScale != 1f) {
            configuration.fontScale = 1f
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        return resources
    }
}
