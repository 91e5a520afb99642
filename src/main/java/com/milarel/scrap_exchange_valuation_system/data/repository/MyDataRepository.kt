/*
 * Exposes ApiService's account-request and data-export endpoints as suspend calls returning
 * ApiResult, via the inherited safeApiCall and downloadFile helpers.
 */
package com.milarel.scrap_exchange_valuation_system.data.repository

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.model.AccountRequest
import com.milarel.scrap_exchange_valuation_system.data.model.AccountRequestBody
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService

class MyDataRepository(private val api: ApiService) : BaseRepository() {
    suspend fun requests(): ApiResult<List<AccountRequest>> = safeApiCall { api.getAccountRequests() }
    suspend fun request(type: String, reason: String?): ApiResult<AccountRequest> = safeApiCall {
        // A null, empty or whitespace-only reason is sent as null, so "  " and null reach the
        // server alike.
        api.createAccountRequest(AccountRequestBody(type, reason.takeUnless { it.isNullOrBlank() }))
    }
    suspend fun cancel(id: Int): ApiResult<Any> = safeApiCall { api.cancelAccountRequest(id) }
    /**
     * Passes a fixed file name and JSON media type to downloadFile.
     */
    suspend fun export(): ApiResult<CsvExport> = downloadFile("scrap-exchange-my-data.json", "application/json") { api.exportMyData() }
}
