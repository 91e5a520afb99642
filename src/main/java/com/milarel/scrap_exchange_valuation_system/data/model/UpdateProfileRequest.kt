/*
 * Holds profile fields, each nullable with a null default; the four Boolean flags also allow null,
 * so unset stays distinct from false.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class UpdateProfileRequest(
    val name: String? = null,
    val location: String? = null,
    val phone: String? = null,
    val photoUrl: String? = null,
    val role: String? = null,
    val isPrivateProfile: Boolean? = null,
    val newsletterOptIn: Boolean? = null,
    val showEmail: Boolean? = null,
    val showPhone: Boolean? = null
)
