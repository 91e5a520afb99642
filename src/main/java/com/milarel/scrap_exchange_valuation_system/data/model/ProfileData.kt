/*
 * Profile record in which every field is nullable and defaults to null, so any field the source
 * leaves out stays null rather than failing.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

import com.google.gson.annotations.SerializedName

data class ProfileData(
    @SerializedName(value = "id", alternate = ["_id"]) val id: Any? = null,
    val name: String? = null,
    val email: String? = null,
    val role: String? = null,
    val phone: String? = null,
    val location: String? = null,
    val photoUrl: String? = null,
    val isVerified: Boolean? = null,
    val phoneVerified: Boolean? = null,
    val isActive: Boolean? = null,
    val isPrivateProfile: Boolean? = null,
    val newsletterOptIn: Boolean? = null,
    val showEmail: Boolean? = null,
    val showPhone: Boolean? = null,
    val lastLoginAt: String? = null,
    val createdAt: String? = null,
)
