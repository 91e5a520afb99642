/*
 * Keeps a rectangle as fractions of a frame's width and height; expanded grows each edge outward
 * by one fraction and clamps it to the frame.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

/** Rectangle whose edges are fractions (0–1) of a frame's width and height. */
internal data class FractionRect(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float,
) {
    val width: Float get() = right - left
    val height: Float get() = bottom - top

    /**
     * Clamping makes growth one-sided at a border: expanded(0.1f) on (0.05, 0.2, 0.5, 0.95) gives
     * (0, 0.1, 0.6, 1).
     */
    fun expanded(fraction: Float): FractionRect = FractionRect(
        left = (left - fraction).coerceIn(0f, 1f),
        top = (top - fraction).coerceIn(0f, 1f),
        right = (right + fraction).coerceIn(0f, 1f),
        bottom = (bottom + fraction).coerceIn(0f, 1f),
    )

    companion object {
        val FULL = FractionRect(0f, 0f, 1f, 1f)
    }
}
