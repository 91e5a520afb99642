/*
 * Issues the user's certificate through the repository and folds the result into the view model
 * state. The isIssuingCertificate flag blocks overlapping requests and is cleared on both success
 * and failure.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.viewmodel.LearnViewModel

internal fun LearnViewModel.issueCertificate() {
    // A repeated call while a request is pending returns at once, so a double tap sends only one
    // request.
    if (_state.value.isIssuingCertificate) return
    _state.update { it.copy(isIssuingCertificate = true) }
    viewModelScope.launch(CrashReporter.coroutineHandler) {
        repo.issueMyCertificate().fold(
            onSuccess = { cert ->
                _state.update {
                    it.copy(
                        isIssuingCertificate = false,
                        myCertificates = listOf(cert) + it.myCertificates.filterNot { c -> c.id == cert.id },
                        userEvents = listOf(UserFacingEvent.ShowSnackbar("Certificate号: ${cert.certificateNumber}"))
                    )
                }
            },
            onFailure = { ex ->
                reportError(throwable = ex, userMessage = "Could not issue certificate", operation = "issueCertificate")
                _state.update { it.copy(isIssuingCertificate = false) }
            }
        )
    }
}
