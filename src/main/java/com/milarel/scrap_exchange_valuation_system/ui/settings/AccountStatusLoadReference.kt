package com.milarel.scrap_exchange_valuation_system.ui.settings

import app.viewmodel.AccountViewModel

/**
 * Callable that reloads the account through loadAccount() on the given view model.
 */
private class AccountStatusLoadReference(
    private val receiver: AccountViewModel
) : (() -> Unit) {
    override fun invoke() {
        receiver.loadAccount()
    }

}
