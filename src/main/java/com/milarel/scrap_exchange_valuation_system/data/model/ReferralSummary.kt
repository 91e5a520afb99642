/*
 * Holds a referral code, link, invite counts, friend list and apply flag; every field has a
 * default value.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class ReferralSummary(
    val code: String = "",
    val link: String = "",
    val invited: Int = 0,
    val qualified: Int = 0,
    val badgeTarget: Int = 3,
    val people: List<InvitedFriend> = emptyList(),
    val canApply: Boolean = false,
)
