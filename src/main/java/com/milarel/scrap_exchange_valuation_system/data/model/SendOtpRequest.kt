/*
 * Wraps a single phone string with no default, so callers must supply it.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class SendOtpRequest(val phone: String)
