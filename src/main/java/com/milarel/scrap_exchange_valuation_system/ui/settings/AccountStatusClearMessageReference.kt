/*
 * Callable that clears the view model's message by replacing its state with a copy whose message
 * is null, leaving every other field as it was.
 */
package com.milarel.scrap_exchange_valuation_system.ui.settings

import kotlinx.coroutines.flow.update
import app.viewmodel.AccountViewModel

private class AccountStatusClearMessageReference(
    private val receiver: AccountViewModel
) : (() -> Unit) {
    override fun invoke() {
        receiver.state.update {
            it.copy(
                message = null
            )
        }
    }

}
