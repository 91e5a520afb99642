/*
 * Carries a device token, with platform defaulting to "android" and an optional app version.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class DeviceTokenRequest(
    val token: String,
    val platform: String = "android",
    val appVersion: String? = null
)
