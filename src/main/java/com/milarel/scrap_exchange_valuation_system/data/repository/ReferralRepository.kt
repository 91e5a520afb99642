/*
 * Turns a referral code into an ApplyReferralRequest to apply it, and fetches the account's
 * referral summary, with both calls run through the inherited safeApiCall and neither cached.
 */
package com.milarel.scrap_exchange_valuation_system.data.repository

import com.milarel.scrap_exchange_valuation_system.data.model.ApplyReferralRequest
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService

class ReferralRepository(private val api: ApiService) : BaseRepository() {

    /** Apply a referral code. */
    suspend fun apply(code: String) = safeApiCall { api.applyReferral(ApplyReferralRequest(code)) }

    /** The current account's referral summary. */
    suspend fun mine() = safeApiCall { api.getMyReferrals() }
}
