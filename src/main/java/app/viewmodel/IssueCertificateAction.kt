/*
 * Asks the repository to issue a certificate, then clears the issuing flag and stores either the
 * certificate or a user message; a Loading result changes nothing.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import kotlinx.coroutines.flow.update

internal suspend fun LearnViewModel.issueCertificate() {
        when (val result = repository.issueCertificate()) {
            is ApiResult.Success -> viewState.update { it.copy(isIssuingCertificate = false, certificate = result.data) }
            is ApiResult.Error -> viewState.update { it.copy(isIssuingCertificate = false, message = result.error.userMessage) }
            is ApiResult.Loading -> Unit
        }
    }
