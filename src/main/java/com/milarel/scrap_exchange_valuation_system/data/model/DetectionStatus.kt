/*
 * Reports detection availability, defaulting to available with state "ok" and no message or check
 * time.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class DetectionStatus(
    val available: Boolean = true,
    val state: String = "ok",
    val message: String? = null,
    val checkedAt: String? = null
)
