/*
 * Wraps a single code string that defaults to empty.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class StaffStepUpCode(val code: String = "")
