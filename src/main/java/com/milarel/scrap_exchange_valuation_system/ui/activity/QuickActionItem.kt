/*
 * Immutable model for one quick-action tile: display text, icon, navigation target, optional count
 * badge and material.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.ui.graphics.vector.ImageVector

data class QuickActionItem(
    val id: String,
    val label: String,
    val icon: ImageVector,
    val target: QuickTarget,
    val badge: Int? = null,
    val material: String? = null
)
