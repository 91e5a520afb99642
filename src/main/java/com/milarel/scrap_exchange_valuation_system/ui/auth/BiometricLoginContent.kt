/*
 * Builds the biometric sign-in screen shown to a user who has enrolled on this device. It greets
 * them from the stored enrollment and shows any biometric error. It offers a fingerprint button
 * and a way back to password sign-in. Enabled and loading states come from the optional
 * BiometricUiState, and a null state is treated as idle. Switching to password mutates the shared
 * usePassword and email states the caller supplied.
 */
package com.milarel.scrap_exchange_valuation_system.ui.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.milarel.scrap_exchange_valuation_system.data.local.BiometricEnrollment
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner
import com.milarel.scrap_exchange_valuation_system.ui.components.OutlineButton
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Fingerprint
import app.viewmodel.BiometricLoginViewModel
import app.viewmodel.BiometricUiState

internal class BiometricLoginContent(
    private val biometricUi: BiometricUiState?,
    private val startBiometric: () -> Unit,
    private val offline: Boolean,
    private val biometricViewModel: BiometricLoginViewModel?,
    private val usePassword: MutableState<Boolean>,
    private val email: MutableState<String>,
    private val enrollment: BiometricEnrollment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            verticalArrangement = Arrangement.spacedBy(Spacing.lg),
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(Spacing.xs),
            ) {
                // Only the first word of a non-blank name is used: "  alex smith " becomes
                // "Welcome back, alex", while a null or blank name gives plain "Welcome back".
                Text(
                    text = enrollment.name?.trim()?.takeIf { it.isNotBlank() }?.substringBefore(' ')
                        ?.let { "Welcome back, $it" } ?: "Welcome back",
                    style = MaterialTheme.typography.titleLarge,
                    color = MaterialTheme.colorScheme.onBackground,
                )
                enrollment.email?.let { address ->
                    Text(
                        text = address,
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }

            // A null UI state or a null error shows no banner.
            biometricUi?.error?.let { message ->
                InlineBanner(message, tone = BannerTone.Error)
            }
            // The button is disabled when offline or while a sign-in is running. It shows loading
            // only while signingIn is true.
            PrimaryButton(
                text = "Sign in with fingerprint",
                onClick = startBiometric,
                enabled = !offline && (biometricUi == null || !biometricUi.signingIn),
                loading = biometricUi?.signingIn == true,
                icon = Icons.Outlined.Fingerprint,
            )
            // The hint shows whenever the reported method label is anything other than exactly
            // "fingerprint".
            if (BiometricUnlock.methodLabel() != "fingerprint") {
                Text(
                    text = "Your face or screen lock works too.",
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                )
            }
            // This clears any biometric error before switching to the password form. It prefills
            // the enrolled email only when the field is blank, so an address the user already
            // typed is kept. The button stays usable offline but not during a biometric sign-in.
            OutlineButton(
                text = "Use password instead",
                onClick = {
                    biometricViewModel?.clearError()
                    usePassword.value = true
                    if (email.value.isBlank()) email.value = enrollment.email ?: ""
                },
                enabled = biometricUi == null || !biometricUi.signingIn,
            )
        }
    }
}
