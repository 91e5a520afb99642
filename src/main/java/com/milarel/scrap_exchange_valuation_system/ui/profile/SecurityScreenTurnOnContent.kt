/*
 * Confirm action of the biometric turn-on dialog, passing the typed password to `turnOnBiometric`
 * and following the shared biometric save state for its loading look.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.viewmodel.BiometricUiState
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton

/**
 * Confirm button of the turn-on dialog: submits the typed password through [turnOnBiometric].
 */
private class SecurityScreenTurnOnContent(
    private val turnOnBiometric: (String) -> Unit,
    private val password: MutableState<String>,
    private val bio: BiometricUiState,
) {
    @Composable
    operator fun invoke() {
        // The button stays disabled until a password is typed, and `bio.saving` shows it as
        // loading while the request runs.
        PrimaryButton(text = "Turn on", onClick = { turnOnBiometric(password.value) }, enabled = password.value.isNotEmpty(), loading = bio.saving, fullWidth = false,)
    }
}
