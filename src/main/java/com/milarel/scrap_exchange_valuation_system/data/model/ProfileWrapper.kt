/*
 * Wraps one ProfileData under a user field, which defaults to a fresh ProfileData when none is
 * given.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class ProfileWrapper(
    val user: ProfileData = ProfileData()
)
