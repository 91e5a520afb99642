/*
 * Fixed component sizes; some are aliases, so changing touchTarget also resizes buttons and medium
 * avatars.
 */
package com.milarel.scrap_exchange_valuation_system.ui.theme

import androidx.compose.ui.unit.dp

/** Fixed component dimensions, in dp. */
object Sizes {
    val touchTarget = 48.dp
    val buttonHeight = touchTarget
    val iconSm = 16.dp
    val iconMd = 20.dp
    val iconLg = 24.dp
    val avatarSm = 32.dp
    /**
     * avatarMd follows buttonHeight, so it is also 48 dp.
     */
    val avatarMd = buttonHeight
    val avatarLg = 72.dp
    val thumbnail = 64.dp
    val hairline = 1.dp
}
