/*
 * Lays out the security section of a column: a password row with the change-password button, an
 * optional fingerprint toggle and a signed-in phones row, with dividers between them. The
 * fingerprint row appears only when bio is non-null. Turning it on is left to the turnOnBiometric
 * callback. Turning it off acts on biometricViewModel directly. changingDelegate is shared state
 * that ChangePasswordButton sets to true.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import com.milarel.scrap_exchange_valuation_system.ui.auth.BiometricUnlock
import com.milarel.scrap_exchange_valuation_system.ui.components.ToggleRow
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors
import androidx.compose.material.icons.rounded.Phone
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material.icons.rounded.Fingerprint
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.viewmodel.BiometricUiState
import app.viewmodel.BiometricViewModel
import app.viewmodel.ProfileViewModel

internal class SecurityRowsContent(
    private val bio: BiometricUiState?,
    private val turnOnBiometric: (String?) -> Unit,
    private val biometricViewModel: BiometricViewModel?,
    private val biometricAvailable: Boolean,
    private val onOpenAccountStatus: () -> Unit,
    private val profileViewModel: ProfileViewModel,
    private val changingDelegate: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        SecurityRow(
            icon = Icons.Rounded.Lock,
            title = "Password",
            subtitle = "Used when you sign in on a phone",
            trailing = { ChangePasswordButton(profileViewModel, changingDelegate)() },
        )
        HorizontalDivider(color = MaterialTheme.extendedColors.hairline)
        // When no biometric state is supplied, both the fingerprint row and the divider after it
        // are left out.
        if (bio != null) {
            val iconBox = Icons.Rounded.Fingerprint
            // The switch shows whether an enrollment exists, not whether the phone can do
            // biometrics.
            val enabled = bio.enrollment != null
            val onToggle: (Boolean) -> Unit = { on ->
                if (on) {
                    // Turning it on passes null to the callback, and the caller decides what
                    // happens next.
                    turnOnBiometric(null)
                } else if (biometricViewModel != null) {
                    val state = biometricViewModel.state
                    // Reads the view model's current enrollment at click time rather than the bio
                    // snapshot, so the removal targets the latest state.
                    val enrollment = state.value.enrollment
                    if (enrollment != null) {
                        biometricViewModel.cancelPending()
                        // The message is set right away, before the removal coroutine below has
                        // run.
                        state.update { it.copy(message = "Fingerprint sign-in is off") }
                        // The removal runs in the view model's scope so it is not tied to this
                        // composition, and uncaught failures go to CrashReporter.coroutineHandler.
                        biometricViewModel.viewModelScope.launch(CrashReporter.coroutineHandler) {
                            biometricViewModel.removeEnrollment(enrollment)
                        }
                    }
                }
            }
            // An existing enrollment takes priority over availability. For example, enrolled but
            // unavailable still shows "On for this phone".
            val subtitle = when {
                bio.enrollment != null
                 -> "On for this phone. Unlock instead of typing your password."
                biometricAvailable -> "Use your ${BiometricUnlock.methodLabel()} instead of your password on this phone."
                else -> "Add a fingerprint or a screen lock in your phone's settings first."
            }
            ToggleRow(
                icon = iconBox,
                title = "Sign in with fingerprint",
                checked = enabled,
                onCheckedChange = onToggle,
                subtitle = subtitle,
                enabled = !bio.busy && (biometricAvailable || bio.enrollment != null),
            )
            HorizontalDivider(color = MaterialTheme.extendedColors.hairline)
        }
        SecurityRow(
            icon = Icons.Rounded.Phone,
            title = "Signed-in phones",
            subtitle = "One phone at a time. See it or sign out everywhere.",
            onClick = onOpenAccountStatus,
        )
    }
}
