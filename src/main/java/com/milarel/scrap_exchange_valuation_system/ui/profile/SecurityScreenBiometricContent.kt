/*
 * Cancel action of the biometric turn-on dialog, which hands the dismissal to the view model and
 * is disabled while the view model reports a save in progress.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.viewmodel.BiometricUiState
import app.viewmodel.BiometricViewModel

/**
 * Dismiss button of the turn-on dialog; disabled while a request is running.
 */
private class SecurityScreenBiometricContent(
    private val biometricViewModel: BiometricViewModel?,
    private val bio: BiometricUiState,
) {
    @Composable
    operator fun invoke() {
        // With a null view model the click does nothing; otherwise resetting the biometric state
        // is how the dialog gets dismissed.
        TextButton(
            onClick = {
                biometricViewModel?.resetBiometricState()
            },
            enabled = !bio.saving,
        ) {
            Text("Cancel")
        }
    }
}
