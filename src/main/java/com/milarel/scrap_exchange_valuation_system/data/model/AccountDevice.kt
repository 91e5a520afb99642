package com.milarel.scrap_exchange_valuation_system.data.model

/** One signed-in device of the account. */
data class AccountDevice(
    val id: String = "",
    val platform: String = "",
    val name: String? = null,
    val appVersion: String? = null,
    val signedInAt: String? = null,
    val lastSeenAt: String = "",
    val current: Boolean = false,
    val channel: String? = null
)
