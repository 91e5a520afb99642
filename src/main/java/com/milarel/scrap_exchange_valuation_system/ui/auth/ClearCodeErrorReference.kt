/*
 * Clears only the error on the current login-code state, and does nothing when there is no code
 * state.
 */
package com.milarel.scrap_exchange_valuation_system.ui.auth

import app.viewmodel.SignInViewModel

internal class ClearCodeErrorReference(
    private val receiver: SignInViewModel,
) : () -> Unit {
    override fun invoke() {
        receiver.codeState.value?.let { receiver.updateCodeState(it.copy(error = null)) }
    }
}
