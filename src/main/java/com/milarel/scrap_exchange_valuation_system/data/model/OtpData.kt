/*
 * Carries one phone string, which defaults to empty when omitted.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class OtpData(val phone: String = "")
