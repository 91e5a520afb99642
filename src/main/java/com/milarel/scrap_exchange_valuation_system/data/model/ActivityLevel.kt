/*
 * Holds a level's number, title and points, and derives progress from where points sit between
 * levelStart and nextLevelAt.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class ActivityLevel(
    val level: Int = 0,
    val title: String = "",
    val points: Int = 0,
    val levelStart: Int = 0,
    val nextLevelAt: Int? = null
) {
    /** Fraction 0..1 of progress through the current level band. */
    val progress: Float
        get() {
            // A null nextLevelAt counts as a full band.
            val next = nextLevelAt ?: return 1f
            // A floor of 1 avoids dividing by zero when nextLevelAt is not above levelStart.
            val span = (next - levelStart).coerceAtLeast(1)
            // For example, start 100, next 200 and points 150 give 0.5.
            return ((points - levelStart).toFloat() / span).coerceIn(0f, 1f)
        }
}
