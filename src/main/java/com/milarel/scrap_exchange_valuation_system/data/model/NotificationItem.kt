package com.milarel.scrap_exchange_valuation_system.data.model

import androidx.compose.ui.graphics.vector.ImageVector

// ===================================================
// Notification Models
// ===================================================

data class NotificationItem(
    val id: String,
    val title: String,
    val message: String,
    val timeAgo: String,
    val icon: ImageVector,
    val isRead: Boolean = false
)
