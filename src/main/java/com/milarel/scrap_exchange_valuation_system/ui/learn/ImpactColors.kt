package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

// Colours of the impact card: background brush, text colour and button text colour.
@Immutable
data class ImpactColors(val brush: Brush, val content: Color, val buttonText: Color)
