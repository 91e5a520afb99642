/*
 * Validates a typed login code and starts verification. It marks the code state as verifying and
 * clears old messages first.
 */
package com.milarel.scrap_exchange_valuation_system.ui.auth

import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import kotlinx.coroutines.launch
import app.viewmodel.SignInViewModel

internal class VerifyLoginCodeReference(
    private val receiver: SignInViewModel,
) : (String) -> Unit {
    override fun invoke(input: String) {
        val current = receiver.codeState.value ?: return
        if (current.verifying) return
        // Non-digits are stripped first, so "123 456" passes as 123456, while "12345" sets the
        // error message and stops.
        val code = input.filter(Char::isDigit)
        if (code.length != 6) {
            receiver.codeState.value?.let {
                receiver.updateCodeState(it.copy(error = "Enter the 6-digit code.", notice = null))
            }
            return
        }
        // Marking the state as verifying here makes a second call return early at the check above.
        receiver.codeState.value?.let { receiver.updateCodeState(it.copy(verifying = true, error = null, notice = null)) }
        // Verification runs against the state captured before it was marked busy.
        receiver.viewModelScope.launch(CrashReporter.coroutineHandler) { receiver.verifyCode(current, code) }
    }
}
