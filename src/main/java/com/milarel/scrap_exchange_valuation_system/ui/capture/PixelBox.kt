package com.milarel.scrap_exchange_valuation_system.ui.capture

/** A rectangle measured in pixels (left, top = top-left corner). */
data class PixelBox(val left: Int, val top: Int, val width: Int, val height: Int) {
    /**
     * Exclusive edge: left 10, width 5 gives right 15, one past the last column.
     */
    val right get() = left + width
    val bottom get() = top + height
}
