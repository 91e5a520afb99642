/*
 * Pairs the current guideline version with an acknowledged flag, defaulting to version 0 and not
 * acknowledged.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class SafetyStatus(
    val currentVersion: Int = 0,
    val acknowledged: Boolean = false
)
