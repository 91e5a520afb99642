/*
 * Carries a step-up method string and an optional email hint, defaulting to empty and null.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class StaffStepUpStart(val method: String = "", val emailHint: String? = null)
