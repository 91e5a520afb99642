/*
 * Starts certificate issuance from the learn screen. The action turns on the view model's issuing
 * flag, then runs the issuing coroutine in the view model's scope, so uncaught failures go to the
 * crash reporter's coroutine handler.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import app.viewmodel.LearnViewModel
import app.viewmodel.issueCertificateCoroutine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class IssueCertificateAction(
    private val viewModel: LearnViewModel,
): () -> Unit {
     override fun invoke() {
                        val state = viewModel.state
                        // Ignore repeated requests while a certificate is already being issued.
                        if (state.value.isIssuingCertificate) return
                        // The flag is set before the launch, so a second tap that arrives before
                        // the coroutine runs is already turned away by the check above.
                        state.update { it.copy(isIssuingCertificate = true) }
                        viewModel.viewModelScope.launch(
                            CrashReporter.coroutineHandler,
                        ) {
                            viewModel.issueCertificateCoroutine()
                        }
                    }
}
