/*
 * Lays out the scrolling sign-in column: optional sign-out and update banners, then exactly one of
 * three bodies, chosen from the code step, the biometric flag and the enrollment.
 * LoginScreenScroll copies its arguments into a LoginScreen9 and invokes it at once, so each
 * composition builds a fresh instance and all state lives in the passed State holders and view
 * models. The class reads codeStepDelegate during composition, so a change to the code step
 * recomposes the column and swaps the body. Everything else it only forwards to child content.
 */
package com.milarel.scrap_exchange_valuation_system.ui.auth

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.SystemUpdate
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.local.BiometricEnrollment
import com.milarel.scrap_exchange_valuation_system.data.local.SignOutNotice
import com.milarel.scrap_exchange_valuation_system.ui.common.offline.OfflineNotice
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.components.AnimatedEntrance
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import kotlinx.coroutines.CoroutineScope
import app.viewmodel.AuthUiState
import app.viewmodel.SignInCodeState
import app.viewmodel.BiometricUiState as BiometricState
import app.viewmodel.BiometricLoginViewModel as BiometricViewModel
import app.viewmodel.SignInViewModel as LoginViewModel

/** The scrolling sign-in column of LoginScreen: banners, then the code step, the biometric panel or the form. */
@Composable
internal fun LoginScreenScroll(
    notice: SignOutNotice?,
    updateAvailable: String?,
    offline: Boolean,
    viewModel: LoginViewModel,
    password: MutableState<String>,
    showBiometric: Boolean,
    enrollment: BiometricEnrollment?,
    onDismissNotice: () -> Unit,
    onOpenUpdate: () -> Unit,
    codeStep: State<SignInCodeState?>,
    biometricState: BiometricState?,
    onBiometric: () -> Unit,
    biometricViewModel: BiometricViewModel?,
    usePassword: MutableState<Boolean>,
    email: MutableState<String>,
    isLoading: Boolean,
    focusManager: FocusManager,
    onLogin: () -> Unit,
    canSubmit: Boolean,
    googleError: MutableState<String?>,
    scope: CoroutineScope,
    context: Context,
    biometricAvailable: Boolean,
    onForgotPassword: () -> Unit,
    signInState: State<ApiResult<*>?>,
    onOpenUpdater: () -> Unit,
    uiState: State<AuthUiState>,
    googleBusy: MutableState<Boolean>,
    onRegister: () -> Unit,
) = LoginScreen9(
    notice, updateAvailable, offline, viewModel, password, showBiometric, enrollment, onDismissNotice, onOpenUpdate,
    codeStep, biometricState, onBiometric, biometricViewModel, usePassword, email, isLoading, focusManager, onLogin,
    canSubmit, googleError, scope, context, biometricAvailable, onForgotPassword, signInState, onOpenUpdater, uiState,
    googleBusy, onRegister,
).invoke()

/**
 * A composable function object that holds every input the column needs; invoke draws it, and its
 * fields are only read there or forwarded to child content.
 */
internal class LoginScreen9(
    internal val notice: SignOutNotice?,
    internal val updateAvailable: String?,
    internal val offline: Boolean,
    internal val viewModel: LoginViewModel,
    internal val passwordDelegate: MutableState<String>,
    internal val showBiometric: Boolean,
    internal val enrollment: BiometricEnrollment?,
    internal val onDismissNotice: () -> Unit,
    internal val onOpenUpdate: () -> Unit,
    internal val codeStepDelegate: State<SignInCodeState?>,
    internal val bio: BiometricState?,
    internal val startBiometric: () -> Unit,
    internal val biometricViewModel: BiometricViewModel?,
    internal val usePasswordDelegate: MutableState<Boolean>,
    internal val emailDelegate: MutableState<String>,
    internal val isLoading: Boolean,
    internal val focusManager: FocusManager,
    internal val submit: () -> Unit,
    internal val canSubmit: Boolean,
    internal val googleErrorDelegate: MutableState<String?>,
    internal val scope: CoroutineScope,
    internal val context: Context,
    internal val biometricReady: Boolean,
    internal val onForgotPassword: () -> Unit,
    internal val authStateDelegate: State<ApiResult<*>?>,
    internal val onOpenUpdater: () -> Unit,
    internal val authUiDelegate: State<AuthUiState>,
    internal val googleBusyDelegate: MutableState<Boolean>,
    internal val onNavigateToRegister: () -> Unit
) : @Composable () -> Unit {

    // Builds the column top to bottom; the order of the if blocks is the on-screen order of
    // banners and body.
    @Composable
    override fun invoke() {
        // Inset paddings come before verticalScroll, so the scrolling area itself stays clear of
        // the status bar, navigation bar and keyboard; contentMaxWidth then caps the scrolled
        // content's width.
        val contentModifier = Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding().imePadding()
            .verticalScroll(rememberScrollState()).contentMaxWidth()
        val spacing = Spacing
        // Horizontal padding is added after the width cap, so it insets the text inside the capped
        // width.
        val paddedModifier = contentModifier.padding(horizontal = spacing.xl)
        val horizontalAlignment = Alignment.CenterHorizontally

        // Column layout node holding the whole sign-in form
        Column(paddedModifier, Arrangement.Top, horizontalAlignment) {
        val xxl = spacing.xxl
        // The first gap is the sum of two spacing steps, lg plus xxl, taller than the xxl gap
        // below the header.
        val topSpace = spacing.lg + xxl
        val companion = Modifier
        Spacer(companion.height(topSpace))
        AnimatedEntrance(content = loginHeader)
        Spacer(companion.height(spacing.xxl))

        // The sign-out banner shows only for a non-null notice, uses the error tone, and hands
        // dismissal back through onDismissNotice.
        if (notice != null) {
            val bannerTone = BannerTone.Error
            val title = notice.title
            InlineBanner(notice.message, companion.fillMaxWidth(), bannerTone, title, onDismiss = onDismissNotice)
            Spacer(companion.height(spacing.lg))
        }

        if (updateAvailable != null) {
            val bannerTone2 = BannerTone.Info
            // The updateAvailable string is inserted into the message exactly as given, without
            // formatting.
            val message = "Version $updateAvailable of Scrap Exchange is ready to install."
            val icon = Icons.Outlined.SystemUpdate
            // The banner's "Update" action calls onOpenUpdate; onOpenUpdater is a separate
            // callback that only the form receives.
            InlineBanner(message, companion.fillMaxWidth(), bannerTone2, "Update available", icon, "Update", onOpenUpdate)
            Spacer(companion.height(spacing.lg))
        }

        // OfflineNotice is composed whatever offline is; only the gap after it depends on the
        // offline flag.
        OfflineNotice("Signing in needs the internet.", companion.fillMaxWidth())
        if (offline) {
            Spacer(companion.height(spacing.lg))
        }

        val codeStep = codeStepDelegate.value
        // A pending code step replaces the biometric panel, the form and the register link
        // entirely.
        if (codeStep != null) {
            // Remembered callbacks for the sign-in code step; each is rebuilt only when viewModel
            // changes, so the same instance survives recomposition.
            val onCodeChange = remember(viewModel) { VerifyLoginCodeReference(viewModel) }

            val onConfirm = remember(viewModel) { ResendLoginCodeReference(viewModel) }

            // Also keyed on passwordDelegate because the reset captures it.
            val onBack = remember(passwordDelegate, viewModel) {
                // Order: pass an empty string through passwordDelegate, then cancel the code
                // sign-in, which sets the code step to null.
                val resetCodeStep: () -> Unit = {
                    passwordDelegate.value = ""
                    viewModel.cancelCodeSignIn()
                }
                resetCodeStep
            }

            // Like the other code-step callbacks, this one is keyed only on viewModel.
            val onResend = remember(viewModel) { ClearCodeErrorReference(viewModel) }

            // The four callbacks are passed by position, so their order must match
            // SignInCodeContent's parameter list.
            SignInCodeContent(
                codeStep,
                onCodeChange,
                onConfirm,
                onBack,
                onResend,
            )
            Spacer(companion.height(spacing.xl))
        } else {
            // The biometric panel needs both the flag and a non-null enrollment; if either is
            // missing, the password form shows instead.
            if (showBiometric && enrollment != null) {
                AnimatedEntrance(
                    delayMillis = 60,
                    content = { BiometricLoginContent(bio, startBiometric, offline, biometricViewModel, usePasswordDelegate, emailDelegate, enrollment)() },
                )
                Spacer(companion.height(spacing.xl))
            } else {
                // The form waits 60 ms and the register link 120 ms, so they appear in sequence
                // after the header, which has no delay.
                AnimatedEntrance(
                    delayMillis = 60,
                    content = { LoginScreenLambda8(bio, emailDelegate, isLoading, passwordDelegate, focusManager, submit, canSubmit, googleErrorDelegate, scope, context, viewModel, offline, biometricReady, usePasswordDelegate, startBiometric, biometricViewModel, onForgotPassword, authStateDelegate, onOpenUpdater, authUiDelegate, googleBusyDelegate)() },
                )
                Spacer(companion.height(spacing.xl))
                // The register link exists only in the form branch and gets isLoading alongside
                // its navigation callback.
                AnimatedEntrance(
                    delayMillis = 120,
                    content = { LoginScreenLambda9(onNavigateToRegister, isLoading)() },
                )
                Spacer(companion.height(spacing.xl))
            }
        }
        }
    }
}
