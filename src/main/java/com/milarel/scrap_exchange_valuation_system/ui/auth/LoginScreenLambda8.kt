/*
 * Draws the sign-in form as a composable function object. The constructor captures the screen's
 * state holders, flags and callbacks, and invoke lays them all out in one column. Typing writes
 * straight into the shared emailState and passwordState. Submission, password reset, opening the
 * updater and fingerprint start go back out through the supplied lambdas. Three error sources feed
 * banners: the biometric state's error, an ApiResult.Error in authState, and googleErrorState,
 * which the Google button clears before it launches GoogleSignInLauncher on the given scope.
 * isLoading disables the fields, the reset link and the alternative sign-in buttons, and offline
 * also blocks the Google and fingerprint buttons.
 */
package com.milarel.scrap_exchange_valuation_system.ui.auth

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material.icons.outlined.Fingerprint
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.ui.components.AppPasswordField
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner
import com.milarel.scrap_exchange_valuation_system.ui.components.OutlineButton
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.theme.Motion
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.viewmodel.AuthUiState
import app.viewmodel.BiometricLoginViewModel
import app.viewmodel.BiometricUiState
import app.viewmodel.SignInViewModel

// Content of the login form: header, credential fields, sign-in actions and alternative sign-in options.
internal class LoginScreenLambda8(
    private val bio: BiometricUiState?,
    private val emailState: MutableState<String>,
    private val isLoading: Boolean,
    private val passwordState: MutableState<String>,
    private val focusManager: FocusManager,
    private val submit: () -> Unit,
    private val canSubmit: Boolean,
    private val googleErrorState: MutableState<String?>,
    private val scope: CoroutineScope,
    private val context: Context,
    private val viewModel: SignInViewModel,
    private val offline: Boolean,
    private val biometricReady: Boolean,
    private val usePasswordState: MutableState<Boolean>,
    private val startBiometric: () -> Unit,
    private val biometricViewModel: BiometricLoginViewModel?,
    private val onForgotPassword: () -> Unit,
    private val authState: State<ApiResult<*>?>,
    private val onOpenUpdater: () -> Unit,
    private val authUi: State<AuthUiState>,
    private val googleBusyState: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val columnArrangement = Arrangement.spacedBy(Spacing.lg)
        // The remember lambdas below capture these locals, not the enclosing instance, so each
        // lambda's keys name exactly what it closes over.
        val bio = this.bio
        val emailState = this.emailState
        val isLoading = this.isLoading
        val passwordState = this.passwordState
        val focusManager = this.focusManager
        val submit = this.submit
        val canSubmit = this.canSubmit
        val googleErrorState = this.googleErrorState
        val scope = this.scope
        val context = this.context
        val viewModel = this.viewModel
        val offline = this.offline
        val biometricReady = this.biometricReady
        val usePasswordState = this.usePasswordState
        val startBiometric = this.startBiometric
        val biometricViewModel = this.biometricViewModel
        val onForgotPassword = this.onForgotPassword
        val authState = this.authState
        val onOpenUpdater = this.onOpenUpdater
        val authUi = this.authUi
        val googleBusyState = this.googleBusyState
        val horizontalAlignment = Alignment.Start

        // Outer column
        val modifier = Modifier
        // Every child is spaced by Spacing.lg and aligned to the start edge. The same bare
        // Modifier is reused as the base for the child modifiers below.
        Column(modifier, columnArrangement, horizontalAlignment) {

        // Header column
        Column(modifier, Arrangement.spacedBy(Spacing.xs), horizontalAlignment) {
        val titleStyle = MaterialTheme.typography.titleLarge
        Text("Welcome back", color = MaterialTheme.colorScheme.onBackground, style = titleStyle)
        val subtitleStyle = MaterialTheme.typography.bodyMedium
        Text("Sign in to continue", color = MaterialTheme.colorScheme.onSurfaceVariant, style = subtitleStyle)
        }

        // Biometric warning banner
        val biometricError: String? = if (bio != null) {
            bio.error
        } else {
            null
        }
        if (biometricError != null) {
            val tone = BannerTone.Warning
            // The dismiss lambda is rebuilt only when biometricViewModel changes. If the view
            // model is null, the dismiss call does nothing.
            val onDismissBanner = remember(biometricViewModel) { { biometricViewModel?.clearError(); Unit } }
            InlineBanner(biometricError, tone = tone, onDismiss = onDismissBanner)
        }

        // Email field
        val email = emailState.value
        val onEmailChange = remember(emailState) {
            // Leading and trailing spaces are stripped on every keystroke, so emailState never
            // holds them. The password below is stored untrimmed.
            { value: String -> emailState.value = value.trim() }
        }
        val emailIcon = Icons.Outlined.Email
        val emailKeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next)
        // The same enabled flag is shared by both text fields and the forgot-password link, so all
        // three lock together while a request is loading.
        val enabled = !isLoading
        AppTextField(email, onEmailChange, "Email address", leadingIcon = emailIcon, keyboardOptions = emailKeyboardOptions, enabled = enabled)

        // Password field
        val password = passwordState.value
        val onPasswordChange = remember(passwordState) { { value: String -> passwordState.value = value } }
        val passwordIcon = Icons.Outlined.Lock
        // Done on the password keyboard drops focus and then calls submit. It does not check
        // canSubmit, which only gates the Sign in button.
        val onKeyboardDone = remember(focusManager, submit) {
            { _: KeyboardActionScope ->
                focusManager.clearFocus()
                submit()
            }
        }
        AppPasswordField(password, onPasswordChange, "Password", leadingIcon = passwordIcon, enabled = enabled, imeAction = ImeAction.Done,
                keyboardActions = KeyboardActions(onDone = onKeyboardDone))

        // Forgot password row
        val forgotRowModifier = modifier.fillMaxWidth()
        // With the row filling the width and Arrangement.End, the single link sits at the trailing
        // edge.
        Row(forgotRowModifier, Arrangement.End, Alignment.Top) {
        GhostButton("Forgot password?", onForgotPassword, enabled = enabled)
        }

        // Animated authentication error
        val showAuthError = authState.value is ApiResult.Error
        val expandEnter = Motion.expandEnter
        val collapseExit = Motion.collapseExit
        // The banner content object is recreated only when one of its five captured values
        // changes. AnimatedVisibility passes its own scope in as the argument.
        val errorContent = remember(onOpenUpdater, viewModel, emailState, authState, authUi) { AuthErrorBannerContent(onOpenUpdater, viewModel, emailState, authState, authUi) }
        AnimatedVisibility(showAuthError, enter = expandEnter, exit = collapseExit, content = { errorContent(this) })
        // Whether this button is enabled depends only on canSubmit, which is computed by the
        // caller. isLoading only drives the button's loading display.
        PrimaryButton("Sign in", submit, enabled = canSubmit, loading = isLoading)

        // "or" divider row
        val centerVertically = Alignment.CenterVertically
        Row(modifier, Arrangement.spacedBy(Spacing.md), centerVertically) {
        // Both dividers take weight 1 with fill, so they split the width left after the "or" label
        // equally, for example 140 each when 280 remains.
        val leftDividerModifier = modifier.weight(1.0f, true)
        val materialTheme = MaterialTheme
        HorizontalDivider(leftDividerModifier, color = materialTheme.extendedColors.hairline)
        val orStyle = MaterialTheme.typography.labelMedium
        Text("or", color = MaterialTheme.colorScheme.onSurfaceVariant, style = orStyle)
        HorizontalDivider(modifier.weight(1.0f, true), color = materialTheme.extendedColors.hairline)
        }

        // Google sign-in
        val googleLabel = if (googleBusyState.value) "Opening Google\u2026" else "Continue with Google"
        // A click clears the previous error and sets busy before launching, so the button disables
        // on the next recomposition. The coroutine passes its own scope to GoogleSignInLauncher,
        // along with both state holders.
        val onGoogleClick = remember(googleErrorState, scope, context, viewModel) {
            val googleAction: () -> Unit = {
                googleErrorState.value = null
                googleBusyState.value = true
                scope.launch { GoogleSignInLauncher(context, viewModel, googleErrorState, googleBusyState).invoke(this) }
            }
            googleAction
        }
        // The button is disabled during loading, during an attempt already marked busy, or when
        // offline.
        OutlineButton(googleLabel, onGoogleClick, enabled = !isLoading && !googleBusyState.value && !offline)
        val googleError = googleErrorState.value
        // Unlike the biometric banner, this one has no dismiss action. The error is
        // reset only when the next Google attempt starts.
        if (googleError != null) {
            InlineBanner(googleError, tone = BannerTone.Error)
        }

        // Fingerprint sign-in
        // When biometricReady is false, no fingerprint button appears. When it is ready, the
        // button is disabled while loading or offline, but it does not depend on googleBusyState.
        if (biometricReady) {
            val biometricEnabled = !isLoading && !offline
            val fingerprintIcon = Icons.Outlined.Fingerprint
            // This button is centered even though the column aligns its other children to the
            // start edge.
            val fingerprintModifier = modifier.align(Alignment.CenterHorizontally)
            val onFingerprintClick = remember(usePasswordState, startBiometric) {
                {
                    // usePasswordState is set to false before startBiometric runs.
                    usePasswordState.value = false
                    startBiometric()
                }
            }
            GhostButton("Sign in with fingerprint", onFingerprintClick, fingerprintModifier, biometricEnabled, fingerprintIcon)
        }
        }
    }
}
