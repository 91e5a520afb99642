/*
 * Holds four on/off privacy preferences, and each one is true unless the caller turns it off.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class PrivacySettings(
    val shareLocation: Boolean = true,
    val receiveNotifications: Boolean = true,
    val showProfile: Boolean = true,
    val allowAnalytics: Boolean = true,
)
