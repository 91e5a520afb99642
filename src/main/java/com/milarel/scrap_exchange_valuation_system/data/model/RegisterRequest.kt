/*
 * Registration data: name, email and password are required, role defaults to buyer, and phone,
 * location and referral code may be null.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class RegisterRequest(
    val name: String,
    val email: String,
    val password: String,
    val role: String = "buyer",
    val phone: String? = null,
    val location: String? = null,
    val referralCode: String? = null,
)
