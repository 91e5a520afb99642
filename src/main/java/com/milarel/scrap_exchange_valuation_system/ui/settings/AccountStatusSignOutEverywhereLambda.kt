/*
 * Composable confirm button that closes the sign-out confirmation and starts signing out on every
 * device through the view model. dismissAndSignOutEverywhere runs from the click handler outside
 * composition.
 */
package com.milarel.scrap_exchange_valuation_system.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import com.milarel.scrap_exchange_valuation_system.ui.components.DestructiveButton
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.viewmodel.AccountViewModel

private class AccountStatusSignOutEverywhereLambda(
    private val confirmSignOut: MutableState<Boolean>,
    private val viewModel: AccountViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        DestructiveButton(
            text = "Sign out everywhere",
            onClick = { dismissAndSignOutEverywhere(viewModel, confirmSignOut) }
        )
    }
}

private fun dismissAndSignOutEverywhere(
    viewModel: AccountViewModel,
    confirmSignOut: MutableState<Boolean>
) {
    // The flag is cleared first, so the confirmation closes even when a sign-out is already
    // running and the call returns early.
    confirmSignOut.value = false
    with(viewModel) {
        // signingOut is checked and then set to true before launching, so a second tap while it is
        // true does nothing.
        if (viewModel.state.value.signingOut) return@dismissAndSignOutEverywhere
        viewModel.state.update { it.copy(signingOut = true) }
        // The sign-out runs in viewModelScope, so it is tied to the view model's lifetime rather
        // than to this button's composition.
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            signOutEverywhere()
        }
    }
}
