/*
 * Holds a single email string as the whole content of this request model.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class ForgotPasswordRequest(val email: String)
