/*
 * Exposes the account calls of ApiService (status, sending and checking an emailed code, and
 * signing out one session or all of them); each method wraps its single call in the inherited
 * safeApiCall to return an ApiResult of the matching model.
 */
package com.milarel.scrap_exchange_valuation_system.data.repository

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.model.AccountStatus
import com.milarel.scrap_exchange_valuation_system.data.model.EmailCodeRequest
import com.milarel.scrap_exchange_valuation_system.data.model.EmailCodeSent
import com.milarel.scrap_exchange_valuation_system.data.model.EmailVerified
import com.milarel.scrap_exchange_valuation_system.data.model.EmailVerifyRequest
import com.milarel.scrap_exchange_valuation_system.data.model.SessionSignedOut
import com.milarel.scrap_exchange_valuation_system.data.model.SignOutEverywhereResponse
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService

class AccountRepository(
    private val api: ApiService
) : BaseRepository() {

    suspend fun status(): ApiResult<AccountStatus> = safeApiCall { api.getAccountStatus() }

    /**
     * Email and password may be null and go into EmailCodeRequest unchecked, so any validation
     * happens outside this method.
     */
    suspend fun sendEmailCode(email: String?, password: String?): ApiResult<EmailCodeSent> =
        safeApiCall {
            api.sendEmailCode(EmailCodeRequest(email, password))
        }

    /**
     * The code is passed as given, with no trimming or format check.
     */
    suspend fun verifyEmailCode(code: String): ApiResult<EmailVerified> =
        safeApiCall { api.verifyEmailCode(EmailVerifyRequest(code = code)) }

    suspend fun signOutEverywhere(): ApiResult<SignOutEverywhereResponse> =
        safeApiCall { api.signOutEverywhere() }

    /**
     * The sid goes straight to signOutSession.
     */
    suspend fun signOutSession(sid: String): ApiResult<SessionSignedOut> =
        safeApiCall { api.signOutSession(sid) }
}
