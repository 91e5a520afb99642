/*
 * Reports whether step-up is verified, defaulting to false, with an optional count of valid hours.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class StaffStepUpStatus(val verified: Boolean = false, val validHours: Int? = null)
