/*
 * Pairs a phone number with the code submitted for it.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class VerifyOtpRequest(val phone: String, val code: String)
