/*
 * Three suspend lambdas with a TrustViewModel receiver, each returning one repository result typed
 * as ApiResult<*> so callers can run them alike.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult

internal val LoadGuidelines: suspend TrustViewModel.() -> ApiResult<*> = {
    trustRepository.getGuidelines()
}

internal val LoadPaymentMethods: suspend TrustViewModel.() -> ApiResult<*> = {
    trustRepository.getPaymentMethods()
}

internal val LoadSummary: suspend TrustViewModel.() -> ApiResult<*> = {
    trustRepository.getSummary()
}
