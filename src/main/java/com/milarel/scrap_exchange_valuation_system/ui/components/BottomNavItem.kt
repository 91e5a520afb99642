package com.milarel.scrap_exchange_valuation_system.ui.components

import android.os.Bundle
import androidx.compose.ui.graphics.vector.ImageVector

/** One destination of the bottom bar; [isSelected] gets the current route and its arguments. */
data class BottomNavItem(
    val route: String,
    val label: String,
    val selectedIcon: ImageVector,
    val unselectedIcon: ImageVector,
    val emphasized: Boolean = false,
    val isSelected: (String?, Bundle?) -> Boolean,
)
