/*
 * Renders the sign-in section: a header, a card holding BiometricSignInContent, then a success
 * banner for bio.message and an error banner for bio.error. Every constructor value, including the
 * shared changing state, is passed straight into BiometricSignInContent. Dismissing a banner
 * writes back to the biometric view model, clearing the message through its uiState or the error
 * through clearError, and the next recomposition drops that banner. With bio null, neither banner
 * appears.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import kotlinx.coroutines.flow.update
import app.viewmodel.BiometricLoginViewModel
import app.viewmodel.BiometricUiState
import app.viewmodel.ProfileViewModel

internal class SecurityScreenBannersContent(
    private val bio: BiometricUiState?,
    private val turnOnBiometric: (String) -> Unit,
    private val biometricViewModel: BiometricLoginViewModel?,
    private val biometricAvailable: Boolean,
    private val onOpenAccountStatus: (() -> Unit)?,
    private val profileViewModel: ProfileViewModel,
    private val changing: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
            SectionHeader(title = "Sign-in")
            AppCard(contentPadding = PaddingValues(0.dp)) {
                BiometricSignInContent(
                    bio,
                    turnOnBiometric,
                    biometricViewModel,
                    biometricAvailable,
                    onOpenAccountStatus,
                    profileViewModel,
                    changing
                )()
            }
            // Message and error are read independently, so both banners can show together when
            // needsPassword is false.
            val message = bio?.message
            if (message != null) {
                // remember keyed on biometricViewModel keeps one dismiss lambda per view model
                // instance instead of a new one on each recomposition; with a null view model,
                // dismissing does nothing.
                InlineBanner(
                    message = message,
                    tone = BannerTone.Success,
                    onDismiss = remember(biometricViewModel) {
                        {
                            if (biometricViewModel != null) {
                                // update applies the copy atomically to uiState, a
                                // MutableStateFlow, so only message is cleared and concurrent
                                // changes to other fields are kept.
                                biometricViewModel.uiState.update { it.copy(message = null) }
                            }
                        }
                    }
                )
            }
            // The error banner stays hidden while a password is needed.
            if (bio == null || !bio.needsPassword) {
                val error = bio?.error
                if (error != null) {
                    InlineBanner(
                        message = error,
                        tone = BannerTone.Error,
                        onDismiss = remember(biometricViewModel) {
                            {
                                if (biometricViewModel != null) {
                                    biometricViewModel.clearError()
                                }
                            }
                        }
                    )
                }
            }
        }
    }

}
