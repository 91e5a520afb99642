package com.milarel.scrap_exchange_valuation_system.data.model

import x2.f_2

// ===================================================
// Notification Models
// ===================================================

data class NotificationItem(
    val id: String,
    val title: String,
    val message: String,
    val timeAgo: String,
    val icon: f_2,
    val isRead: Boolean = false
)
