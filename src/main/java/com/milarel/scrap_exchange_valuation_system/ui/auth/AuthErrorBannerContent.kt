/*
 * Chooses and renders the sign-in error banner as animated-visibility content, reading the latest
 * auth result and sign-in UI state each time it composes. There are three possible banners. An
 * update-required error offers the updater. An error whose message asks the user to verify their
 * email offers to resend the link through the view model. Anything else shows a generic error. The
 * State values are read inside invoke, so the banner recomposes when the screen updates them.
 */
package com.milarel.scrap_exchange_valuation_system.ui.auth

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.core.isUpdateRequired
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner
import kotlinx.coroutines.launch
import app.viewmodel.AuthUiState
import app.viewmodel.SignInViewModel

internal class AuthErrorBannerContent(
    private val onOpenUpdater: () -> Unit,
    private val viewModel: SignInViewModel,
    private val email: MutableState<String>,
    private val authState: State<ApiResult<*>?>,
    private val authUi: State<AuthUiState>,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // Only an ApiResult.Error produces an error here; a null result or any other result type
        // leaves it null and falls through to the generic banner.
        val error = (authState.value as? ApiResult.Error)?.error
        when {
            error != null && error.isUpdateRequired() -> InlineBanner(
                message = error.getUserMessage(),
                tone = BannerTone.Warning,
                title = "Update needed",
                actionLabel = "Update the app",
                onAction = onOpenUpdater,
            )

            // The match is on the raw message and ignores case, so "Please Verify Your Email"
            // lands here. Once the view model has set a verification notice, that notice replaces
            // the default text and the resend label is dropped.
            error != null && error.message?.contains("verify your email", ignoreCase = true) == true -> InlineBanner(
                message = authUi.value.verificationNotice
                    ?: "Confirm your email first: open the link we sent to ${email.value}.",
                tone = BannerTone.Warning,
                actionLabel = if (authUi.value.verificationNotice == null) "Send the link again" else null,
                onAction = { sendVerificationLink(viewModel, email) },
            )

            else -> InlineBanner(
                message = error?.getUserMessage() ?: "Sign in failed. Check your details and try again.",
                tone = BannerTone.Error,
            )
        }
    }

    private companion object {
        fun sendVerificationLink(viewModel: SignInViewModel, email: MutableState<String>) {
            // The address is trimmed and captured before the launch, so edits made to the field
            // afterwards do not change where the link is sent.
            val typedEmail = email.value.trim()
            viewModel.viewModelScope.launch(CrashReporter.coroutineHandler) {
                viewModel.sendVerificationEmail(typedEmail)
            }
        }
    }
}
