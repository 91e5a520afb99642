/*
 * Renders a compact primary button that, when tapped, clears a shared Boolean state and then runs
 * the sign-out callback.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton

internal class SignInAgainButton(
    private val changedState: androidx.compose.runtime.MutableState<Boolean>,
    private val onSignedOut: () -> Unit,
) {
    /**
     * Delegates to the caller's MutableState, so setting it here updates whoever observes
     * changedState.
     */
    private var changed by changedState

    @Composable
    operator fun invoke() {
        // The flag is set to false before onSignedOut runs, so the callback already sees the
        // cleared value.
        PrimaryButton(
            text = "Sign in again",
            onClick = {
                changed = false
                onSignedOut()
            },
            fullWidth = false,
        )
    }
}
