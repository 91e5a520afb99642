/*
 * Holds the icon, title, subtitle and ProDestination for one tool entry.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import androidx.compose.ui.graphics.vector.ImageVector

internal data class ToolRow(val icon: ImageVector, val title: String, val subtitle: String, val destination: ProDestination)
