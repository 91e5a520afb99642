package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.ui.graphics.Color

/**
 * Maps a material code to a colour. Null or unknown codes fall back to a
 * neutral grey.
 */
object MaterialPalette {

    /**
     * Matching is exact and case-sensitive, so "Copper" or "aluminium" gets the fallback colour.
     */
    fun color(materialCode: String?): Color {
        // A null code matches no case below and gets the fallback.
        when (materialCode) {
            "aluminum" ->
                return Color(0xFF6E8CA8L)

            "copper" ->
                return Color(0xFFC0602BL)

            "iron" ->
                return Color(0xFF5B6770L)

            "cardboard" ->
                return Color(0xFF9C6B3CL)

            "paper" ->
                return Color(0xFFB8860BL)

            "glass" ->
                return Color(0xFF2B8CBEL)

            "plastic" ->
                return Color(0xFF1E9E8FL)

            "ewaste" ->
                return Color(0xFF7E57C2L)

            "rubber" ->
                return Color(0xFF8D6E97L)

            "bio" ->
                return Color(0xFF4C8C2FL)

            else -> {
            }
        }
        // Shared fallback for null and for every code not listed above.
        return Color(0xFF808080L)
    }
}
