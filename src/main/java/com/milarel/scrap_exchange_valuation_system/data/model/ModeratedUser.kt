/*
 * Holds one account as seen in moderation: identity, contact, role, status flags, suspension
 * details, ratings, timestamps, stats and a log of moderation entries; all defaults allow building
 * it with no arguments.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

/**
 * Nothing here ties suspendedAt, suspensionReason and isActive to one another.
 */
data class ModeratedUser(
    val id: Int = 0,
    val name: String = "",
    val email: String? = null,
    val phone: String? = null,
    val role: String = "",
    val location: String? = null,
    val photoUrl: String? = null,
    val isActive: Boolean = false,
    val isVerified: Boolean = false,
    val phoneVerified: Boolean = false,
    val suspendedAt: String? = null,
    val suspensionReason: String? = null,
    val averageRating: Double = 0.0,
    val reviewCount: Int = 0,
    val createdAt: String = "",
    val lastLoginAt: String? = null,
    val stats: UserModerationStats = UserModerationStats(),
    val history: List<ModerationLogEntry> = emptyList()
)
