/*
 * Renders a "Change password" outline button that is not full width. A click clears the profile
 * view model's state and then sets the shared changingDelegate flag to true.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.ui.components.OutlineButton
import app.viewmodel.ProfileViewModel

internal class ChangePasswordButton(
    private val profileViewModel: ProfileViewModel,
    private val changingDelegate: MutableState<Boolean>,
) {
    /**
     * Callers build the class and then invoke it inside composition, as
     * ChangePasswordButton(viewModel, flag)().
     */
    @Composable
    operator fun invoke() {
        OutlineButton(
            text = "Change password",
            onClick = {
                profileViewModel.resetState()
                changingDelegate.value = true
            },
            fullWidth = false,
        )
    }
}
