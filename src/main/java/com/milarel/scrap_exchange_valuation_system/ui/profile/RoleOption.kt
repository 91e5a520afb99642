/*
 * Immutable value pairing a role key with its display label and vector icon.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import androidx.compose.ui.graphics.vector.ImageVector

internal data class RoleOption(
    val key: String,
    val label: String,
    val icon: ImageVector
)
