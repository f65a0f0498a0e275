/*
 * After 100 ms, marks the stored graphic as selected, if one is stored.
 */
package com.lanvalia.lanvalia

import kotlinx.coroutines.delay

//延迟后选中当前图形
suspend fun selectGraphicAfterDelay() {
    delay(100)
    LanvaliaConstants.selectGraphic?.isSelected = true
}
