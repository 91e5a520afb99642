package com.milarel.scrap_exchange_valuation_system.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

/** Shared corner radii, from smallest to largest. */
/**
 * Arguments are positional, so keep them in ascending order to match the order stated above.
 */
val AppShapes = Shapes(RoundedCornerShape(6.dp), RoundedCornerShape(8.dp), RoundedCornerShape(12.dp), RoundedCornerShape(16.dp), RoundedCornerShape(24.dp))
