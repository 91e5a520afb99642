/*
 * Carries a required email and password pair; neither has a default.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class LoginRequest(
    val email: String,
    val password: String
)
