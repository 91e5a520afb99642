package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors

/**
 * Stateless palette for the pickup screens (the source form of PickupColors.java, whose getters
 * take the composer). Every getter reads the current theme. Border, success and warning come from
 * the extended colors; info is the same color as brand.
 */
object PickupColors {
    val surface: Color @Composable get() = MaterialTheme.colorScheme.surface
    val surfaceRaised: Color @Composable get() = MaterialTheme.colorScheme.surfaceContainerHighest
    val background: Color @Composable get() = MaterialTheme.colorScheme.background
    val border: Color @Composable get() = MaterialTheme.extendedColors.hairline
    val textPrimary: Color @Composable get() = MaterialTheme.colorScheme.onSurface
    val textSecondary: Color @Composable get() = MaterialTheme.colorScheme.onSurfaceVariant
    val brand: Color @Composable get() = MaterialTheme.colorScheme.primary
    val success: Color @Composable get() = MaterialTheme.extendedColors.success
    val warning: Color @Composable get() = MaterialTheme.extendedColors.warning
    val danger: Color @Composable get() = MaterialTheme.colorScheme.error
    val info: Color @Composable get() = MaterialTheme.colorScheme.primary
}
