package com.milarel.scrap_exchange_valuation_system.ui.capture

import androidx.compose.ui.geometry.Rect

/** Scale and placement of the source image as drawn under the overlay. */
data class ImageTransform(
    val scale: Float,
    val offsetX: Float,
    val offsetY: Float,
    val drawW: Float,
    val drawH: Float,
) {
    /**
     * Example: offset (10,20) and size 300x200 give (10,20)-(310,220).
     */
    val bounds: Rect get() = Rect(offsetX, offsetY, offsetX + drawW, offsetY + drawH)
}
