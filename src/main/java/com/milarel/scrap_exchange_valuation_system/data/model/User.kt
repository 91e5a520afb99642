/*
 * Holds a user's profile; every field has a default, so an instance can be built with no
 * arguments.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class User(
    val id: String = "",
    val name: String = "",
    val phone: String = "",
    val role: UserRole = UserRole.BUYER,
    val city: String = "",
    val verified: Boolean = false,
    val profileImage: String? = null,
    val rating: Float = 0f,
    val email: String? = null,
    val address: String? = null
)
