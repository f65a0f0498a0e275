/*
 * Supplies a new CommonMapPopupView built from the plugin's stored context on each call.
 */
package com.lanvalia.lanvalia

import com.lanvalia.lanvalia.view.CommonMapPopupView

object CommonPopupFactory : () -> CommonMapPopupView {

    override fun invoke(): CommonMapPopupView {
        return CommonMapPopupView(LanvaliaFlutterPlugin.context)
    }
}
