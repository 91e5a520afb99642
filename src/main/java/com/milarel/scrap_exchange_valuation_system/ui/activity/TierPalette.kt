/*
 * Maps tier strings to a display color and name, with every unmatched value, including lowercase
 * ones, treated as bronze.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.ui.graphics.Color

object TierPalette {
    /** Returns the display color for a tier level. Case-sensitive: callers must pass exact uppercase. */
    fun color(tier: String): Color = when (tier) {
        "GOLD" -> Color(0xFFB8860B)
        "SILVER" -> Color(0xFF7D8A96)
        else -> Color(0xFFA0632B)
    }

    /**
     * Uses the same exact-match rule and bronze fallback as color, so both stay paired for any
     * input.
     */
    fun label(tier: String): String = when (tier) {
        "GOLD" -> "Gold"
        "SILVER" -> "Silver"
        else -> "Bronze"
    }
}
