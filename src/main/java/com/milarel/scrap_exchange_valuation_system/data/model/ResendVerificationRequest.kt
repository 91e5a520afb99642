/*
 * Single-field request body holding the email for a verification resend.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class ResendVerificationRequest(val email: String)
