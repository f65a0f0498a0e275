/*
 * Declares an open Application subclass whose companion object holds mutable, process-wide display
 * defaults, with colours as "#RRGGBB" strings and sizes as plain integers; its lifecycle overrides
 * only defer to the superclass.
 */
package com.lanvalia.lanvalia

import android.app.Application
import android.content.Context

open class BaseApplication : Application() {
    /**
     * These live in the companion, so any code in the process can read or reassign them without an
     * instance, and nothing here synchronises that access.
     */
    companion object {
        var titleColor: String = "#000000"
        var titleFontSize: Int = 18
        var subTitle: String = ""
        var subTitleFontSize: Int = 12
        var subTitleColor: String = "#FBA611"
        var subTitleBackgroundColor: String = "#FEF6E8"
        var contentBackgroundColor: String = "#F7F8FA"
        var contentFirstColor: String = "#666666"
        var contentSecondColor: String = "#333333"
        var contentFontSize: Int = 14
        var buttonFirstTextColor: String = "#138BFD"
        var buttonSecondTextColor: String = "#138BFD"
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
    }

    fun finishSelfProcess() {

    }
}
