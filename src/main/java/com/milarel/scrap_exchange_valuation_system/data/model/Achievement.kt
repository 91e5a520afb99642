package com.milarel.scrap_exchange_valuation_system.data.model

// -----------------------------------------------------------------------
// Achievements
// -----------------------------------------------------------------------

data class Achievement(
    val code: String = "",
    val category: String = "",
    val tier: String = "",
    val label: String = "",
    val description: String = "",
    val points: Int = 0,
    val action: String = "",
    val earned: Boolean = false,
    val progress: BadgeProgress? = null,
    val unlockedAt: String? = null,
    val isNew: Boolean = false
)
