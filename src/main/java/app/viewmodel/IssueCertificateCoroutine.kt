/*
 * Requests a certificate and clears isIssuingCertificate on both success and error, storing either
 * the certificate or a user message. A Loading result leaves the state as is, including the flag.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update

suspend fun LearnViewModel.issueCertificateCoroutine() {
    val result = repository.issueCertificate()
    _state.update { state ->
        when (result) {
            is ApiResult.Success -> state.copy(isIssuingCertificate = false, certificate = result.data)
            is ApiResult.Error -> state.copy(isIssuingCertificate = false, message = result.error.getUserMessage())
            is ApiResult.Loading -> state
        }
    }
}
