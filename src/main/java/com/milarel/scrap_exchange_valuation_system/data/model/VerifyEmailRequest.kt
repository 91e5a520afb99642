/*
 * Carries only the token string used for email verification.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class VerifyEmailRequest(val token: String)
