/*
 * Pairs a numeric value with the Color it is drawn in.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.ui.graphics.Color

data class DonutSlice(
    val value: Double,
    val color: Color
)
