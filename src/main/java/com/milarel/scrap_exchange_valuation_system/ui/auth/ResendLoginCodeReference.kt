/*
 * Requests a fresh login code when the current code state allows it, marking it as resending
 * first.
 */
package com.milarel.scrap_exchange_valuation_system.ui.auth

import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import kotlinx.coroutines.launch
import app.viewmodel.SignInViewModel

internal class ResendLoginCodeReference(
    private val receiver: SignInViewModel,
) : () -> Unit {
    override fun invoke() {
        val current = receiver.codeState.value ?: return
        // Resend is refused during the cooldown or while a resend or a verification is in flight.
        if (current.resendInSeconds > 0 || current.resending || current.verifying) return
        receiver.codeState.value?.let {
            receiver.updateCodeState(it.copy(resending = true, error = null, notice = null))
        }
        receiver.viewModelScope.launch(CrashReporter.coroutineHandler) { receiver.requestLoginCode(current) }
    }
}
