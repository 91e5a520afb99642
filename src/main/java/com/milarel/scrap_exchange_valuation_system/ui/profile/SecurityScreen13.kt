/*
 * Shows the prompt for turning on fingerprint sign-in: an instruction line and a password field in
 * a column spaced by Spacing.md. The typed text lives in passwordDelegate, which the caller owns.
 * Each edit writes the new text there and clears the biometric view model's error, so an old error
 * message goes away as soon as the user types again.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.ImeAction
import com.milarel.scrap_exchange_valuation_system.ui.components.AppPasswordField
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Lock
import app.viewmodel.BiometricUiState
import app.viewmodel.BiometricViewModel

internal class SecurityScreen13(
    private val passwordDelegate: MutableState<String>,
    private val biometricViewModel: BiometricViewModel?,
    private val bio: BiometricUiState,
) {
    @Composable
    operator fun invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
            Text("Enter your password to turn on fingerprint sign-in for this phone.")
            val password = passwordDelegate.value
            val onChange: (String) -> Unit = { it: String ->
                passwordDelegate.value = it
                biometricViewModel?.clearError()
            }
            // The error comes from the bio snapshot given to the constructor, not from
            // biometricViewModel.state, so it changes only when a new instance is built.
            val error = bio.error
            AppPasswordField(
                password,
                onChange,
                "Password",
                leadingIcon = Icons.Rounded.Lock,
                isError = error != null,
                error = error,
                imeAction = ImeAction.Done,
            )
        }
    }
}
