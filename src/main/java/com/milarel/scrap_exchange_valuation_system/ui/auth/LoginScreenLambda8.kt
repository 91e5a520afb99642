package com.milarel.scrap_exchange_valuation_system.ui.auth

import android.content.Context
import app.callbacks2.d0_2
import app.callbacks2.j3_2
import app.callbacks2.l1_2
import app.callbacks2.n_2
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.ui.components.AppButtonsKt
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextFieldKt
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBannerKt
import com.milarel.scrap_exchange_valuation_system.ui.theme.Motion
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.ThemeKt
import e1.q1_2
import e1.u1
import e1.v_2
import app.ui.compose2.b8_2
import app.ui.compose2.d6_2
import app.ui.compose2.p6_2
import je.c0_2
import je.z
import m1.t0_2
import m1.v0_2
import n3.j_2
import app.viewmodel.BiometricLoginViewModel
import app.viewmodel.BiometricUiState
import app.viewmodel.SignInViewModel
import y1.db_2
import y1.h5_2
import y1.t7_2

// Content of the login form: header, credential fields, sign-in actions and alternative sign-in options.
internal class LoginScreenLambda8(
    private val bio: BiometricUiState?,
    private val emailState: l1_2<String>,
    private val isLoading: Boolean,
    private val passwordState: l1_2<String>,
    private val focusManager: t2.i_2,
    private val submit: () -> Unit,
    private val canSubmit: Boolean,
    private val googleErrorState: l1_2<String?>,
    private val scope: z,
    private val context: Context,
    private val viewModel: SignInViewModel,
    private val offline: Boolean,
    private val biometricReady: Boolean,
    private val usePasswordState: l1_2<Boolean>,
    private val startBiometric: () -> Unit,
    private val biometricViewModel: BiometricLoginViewModel?,
    private val onForgotPassword: () -> Unit,
    private val authState: j3_2<ApiResult<*>>,
    private val onOpenUpdater: () -> Unit,
    private val authUi: j3_2<AuthUiState>,
    private val googleBusyState: l1_2<Boolean>,
) : (n_2, Int) -> Unit {
    override fun invoke(composer: n_2, changed: Int) {
        // When the low two bits of changed equal 2 and G() returns true, X() is called and nothing
        // in the form is emitted on this pass.
        if ((changed and 3) == 2) {
            val composerImpl = composer as c2.u_2
            if (composerImpl.G()) {
                composerImpl.X()
                return
            }
        }
        val columnArrangement = e1.i_2.g(Spacing.lg)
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
        val horizontalAlignment = o2.c_2.X

        // Outer column
        val columnMeasurePolicy = v_2.a(columnArrangement, horizontalAlignment, composer, 6)
        val compositeKeyHash = d0_2.t(composer)
        val composerImpl = composer as c2.u_2
        val localMap = composerImpl.m()
        val modifier = o2.o_2.L
        val materializedModifier = o2.a_2.c(composer, modifier)
        val constructor = j_2.b
        // This h0() is closed by the r(true) at the very end. The header, forgot-password and
        // divider blocks each repeat this open sequence and close it before the next sibling
        // starts.
        composerImpl.h0()
        if (composerImpl.S) {
            composerImpl.l(constructor)
        } else {
            composerImpl.r0()
        }
        val setMeasurePolicy = j_2.f
        d0_2.G(composer, columnMeasurePolicy, setMeasurePolicy)
        val setLocalMap = j_2.e
        d0_2.G(composer, localMap, setLocalMap)
        val setCompositeKeyHash = j_2.g
        // The key hash is written only when S is true or the stored R() value differs from the
        // current hash.
        if (composerImpl.S || composerImpl.R() != compositeKeyHash) {
            s8.a_2.o(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        val setModifier = j_2.d
        d0_2.G(composer, materializedModifier, setModifier)

        // Header column
        val headerMeasurePolicy = v_2.a(e1.i_2.g(Spacing.xs), horizontalAlignment, composer, 6)
        val headerKeyHash = d0_2.t(composer)
        val headerLocalMap = composerImpl.m()
        val headerModifier = o2.a_2.c(composer, modifier)
        composerImpl.h0()
        if (composerImpl.S) {
            composerImpl.l(constructor)
        } else {
            composerImpl.r0()
        }
        d0_2.G(composer, headerMeasurePolicy, setMeasurePolicy)
        d0_2.G(composer, headerLocalMap, setLocalMap)
        if (composerImpl.S || composerImpl.R() != headerKeyHash) {
            s8.a_2.o(headerKeyHash, composerImpl, headerKeyHash, setCompositeKeyHash)
        }
        d0_2.G(composer, headerModifier, setModifier)
        val titleStyle = h5_2.c(composer).g
        db_2.b("Welcome back", null, h5_2.a(composer).o, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 6, 0, 65530)
        val subtitleStyle = h5_2.c(composer).k
        db_2.b("Sign in to continue", null, h5_2.a(composer).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, subtitleStyle, composer, 6, 0,
                65530)
        composerImpl.r(true)

        // Biometric warning banner
        val biometricError: String? = if (bio != null) {
            bio.error
        } else {
            null
        }
        composerImpl.d0(521567464)
        val empty = c2.m_2.a
        if (biometricError != null) {
            val tone = BannerTone.Warning
            composerImpl.d0(1442388508)
            val biometricViewModelChanged = composerImpl.i(biometricViewModel)
            // The dismiss lambda is rebuilt only when biometricViewModel changes or no value is
            // stored yet. If the view model is null, the dismiss call does nothing.
            var onDismissBanner: Any? = composerImpl.R()
            if (biometricViewModelChanged || onDismissBanner === empty) {
                onDismissBanner = { biometricViewModel?.clearError() }
                composerImpl.o0(onDismissBanner)
            }
            composerImpl.r(false)
            InlineBannerKt.InlineBanner(biometricError, null, tone, null, null, null, null, onDismissBanner as () -> Unit, composer, 384, 122)
        }
        composerImpl.r(false)

        // Email field
        val email = LoginScreenKt.`LoginScreen$lambda$11`(emailState)
        composerImpl.d0(521574606)
        val emailStateChanged = composerImpl.g(emailState)
        var onEmailChange: Any? = composerImpl.R()
        if (emailStateChanged || onEmailChange === empty) {
            // Leading and trailing spaces are stripped on every keystroke, so emailState never
            // holds them. The password at 184 is stored untrimmed.
            onEmailChange = { value: String -> LoginScreenKt.`LoginScreen$lambda$12`(emailState, value.trim()) }
            composerImpl.o0(onEmailChange)
        }
        composerImpl.r(false)
        val emailIcon = d6_2.a()
        val emailKeyboardOptions = v0_2(0, 6, 6, 115)
        // One flag disables both fields and the forgot-password button while a sign-in is loading.
        val enabled = !isLoading
        AppTextFieldKt.AppTextField(email, onEmailChange as (String) -> Unit, "Email address", null, null, emailIcon, null, null, emailKeyboardOptions, null, false, null, false,
                0, enabled, false, null, null, composer, 100663680, 0, 245464)

        // Password field
        val password = LoginScreenKt.`LoginScreen$lambda$15`(passwordState)
        composerImpl.d0(521588746)
        val passwordStateChanged = composerImpl.g(passwordState)
        var onPasswordChange: Any? = composerImpl.R()
        if (passwordStateChanged || onPasswordChange === empty) {
            onPasswordChange = { value: String -> LoginScreenKt.`LoginScreen$lambda$16`(passwordState, value) }
            composerImpl.o0(onPasswordChange)
        }
        composerImpl.r(false)
        val passwordIcon = b8_2.a()
        composerImpl.d0(521597999)
        // `or` does not short-circuit, so both the focusManager and submit checks always run.
        val keyboardActionChanged = composerImpl.i(focusManager) or composerImpl.g(submit)
        var onKeyboardDone: Any? = composerImpl.R()
        if (keyboardActionChanged || onKeyboardDone === empty) {
            // Focus is moved before submit(), so the keyboard action clears focus and then starts
            // the same submit the button uses.
            onKeyboardDone = { _: t0_2 ->
                (focusManager as t2.l_2).b(8, false, true)
                submit()
            }
            composerImpl.o0(onKeyboardDone)
        }
        composerImpl.r(false)
        AppTextFieldKt.AppPasswordField_HkVuu2k(password, onPasswordChange as (String) -> Unit, "Password", null, passwordIcon, false, null, enabled, 7,
                m1.u0_2(62, onKeyboardDone as (t0_2) -> Unit, null), composer, 100663680, 104)

        // Forgot password row
        val forgotRowModifier = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
        val forgotRowMeasurePolicy = q1_2.a(e1.i_2.b, o2.c_2.U, composer, 6)
        val forgotRowKeyHash = d0_2.t(composer)
        val forgotRowLocalMap = composerImpl.m()
        val forgotRowMaterialized = o2.a_2.c(composer, forgotRowModifier)
        composerImpl.h0()
        if (composerImpl.S) {
            composerImpl.l(constructor)
        } else {
            composerImpl.r0()
        }
        d0_2.G(composer, forgotRowMeasurePolicy, setMeasurePolicy)
        d0_2.G(composer, forgotRowLocalMap, setLocalMap)
        if (composerImpl.S || composerImpl.R() != forgotRowKeyHash) {
            s8.a_2.o(forgotRowKeyHash, composerImpl, forgotRowKeyHash, setCompositeKeyHash)
        }
        d0_2.G(composer, forgotRowMaterialized, setModifier)
        AppButtonsKt.GhostButton("Forgot password?", onForgotPassword, null, enabled, null, composer, 6, 20)
        composerImpl.r(true)

        // Animated authentication error
        val showAuthError = LoginScreenKt.`LoginScreen$lambda$17`(authState) is ApiResult.Error
        val expandEnter = Motion.expandEnter
        val collapseExit = Motion.collapseExit
        val errorContent = k2.e_2.f(-1594248529, `LoginScreenKt$LoginScreen$9$1$8$1$7`(onOpenUpdater, viewModel, emailState, authState, authUi), composer)
        val columnScope = e1.z.a
        androidx.compose.animation.a_2.b(columnScope, showAuthError, null, expandEnter, collapseExit, null, errorContent, composer, 1600518)
        // The button is enabled by canSubmit alone. isLoading is passed separately, so the loading
        // state is shown on the button.
        AppButtonsKt.PrimaryButton("Sign in", submit, null, canSubmit, isLoading, null, false, composer, 6, 100)

        // "or" divider row
        val centerVertically = o2.c_2.V
        val dividerRowMeasurePolicy = q1_2.a(e1.i_2.g(Spacing.md), centerVertically, composer, 54)
        val dividerRowKeyHash = d0_2.t(composer)
        val dividerRowLocalMap = composerImpl.m()
        val dividerRowMaterialized = o2.a_2.c(composer, modifier)
        composerImpl.h0()
        if (composerImpl.S) {
            composerImpl.l(constructor)
        } else {
            composerImpl.r0()
        }
        d0_2.G(composer, dividerRowMeasurePolicy, setMeasurePolicy)
        d0_2.G(composer, dividerRowLocalMap, setLocalMap)
        if (composerImpl.S || composerImpl.R() != dividerRowKeyHash) {
            s8.a_2.o(dividerRowKeyHash, composerImpl, dividerRowKeyHash, setCompositeKeyHash)
        }
        d0_2.G(composer, dividerRowMaterialized, setModifier)
        val rowScope = u1.a
        // Both dividers take weight 1.0f with fill, so "or" sits centred between two equal lines.
        val leftDividerModifier = rowScope.a(modifier, 1.0f, true)
        val materialTheme = h5_2.a
        t7_2.i(leftDividerModifier, 0.0f, ThemeKt.getExtendedColors(materialTheme, composer, 0).hairline, composer, 0, 2)
        val orStyle = h5_2.c(composer).n
        db_2.b("or", null, h5_2.a(composer).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, orStyle, composer, 6, 0, 65530)
        t7_2.i(rowScope.a(modifier, 1.0f, true), 0.0f, ThemeKt.getExtendedColors(materialTheme, composer, 0).hairline, composer, 0, 2)
        composerImpl.r(true)

        // Google sign-in
        val googleLabel = if (LoginScreenKt.`LoginScreen$lambda$21`(googleBusyState)) "Opening Google\u2026" else "Continue with Google"
        composerImpl.d0(521689622)
        val googleActionChanged = composerImpl.g(googleErrorState) or composerImpl.i(scope) or composerImpl.i(context) or composerImpl.i(viewModel)
        var onGoogleClick: Any? = composerImpl.R()
        if (googleActionChanged || onGoogleClick === empty) {
            // The order is to clear the previous error, mark busy, then launch the coroutine in
            // scope. Marking busy before the launch disables the button on the next recomposition,
            // so repeat taps cannot stack.
            val googleAction: () -> Unit = {
                LoginScreenKt.`LoginScreen$lambda$26`(googleErrorState, null)
                LoginScreenKt.`LoginScreen$lambda$22`(googleBusyState, true)
                c0_2.t(scope, null, null, `LoginScreenKt$LoginScreen$9$1$8$1$9$1$1`(context, viewModel, googleErrorState, googleBusyState, null), 3)
            }
            composerImpl.o0(googleAction)
            onGoogleClick = googleAction
        }
        composerImpl.r(false)
        // Google sign-in needs no password sign-in loading, no Google attempt in progress, and a
        // connection.
        AppButtonsKt.OutlineButton(googleLabel, onGoogleClick as () -> Unit, null, !isLoading && !LoginScreenKt.`LoginScreen$lambda$21`(googleBusyState) && !offline, false, null,
                false, false, composer, 0, 244)
        val googleError = LoginScreenKt.`LoginScreen$lambda$25`(googleErrorState)
        composerImpl.d0(521714580)
        // Unlike the biometric banner, this one gets null in the dismiss position. The error is
        // reset only when the next Google attempt starts.
        if (googleError != null) {
            InlineBannerKt.InlineBanner(googleError, null, BannerTone.Error, null, null, null, null, null, composer, 384, 250)
        }
        composerImpl.r(false)

        // Fingerprint sign-in
        composerImpl.d0(521717572)
        // When biometricReady is false, no fingerprint button appears. When it is ready, the
        // button is disabled while loading or offline, but it does not depend on googleBusyState.
        if (biometricReady) {
            val biometricEnabled = !isLoading && !offline
            val fingerprintIcon = p6_2.a()
            val fingerprintModifier = columnScope.b(modifier, o2.c_2.Y)
            composerImpl.d0(521722274)
            val fingerprintActionChanged = composerImpl.g(usePasswordState) or composerImpl.g(startBiometric)
            var onFingerprintClick: Any? = composerImpl.R()
            if (fingerprintActionChanged || onFingerprintClick === empty) {
                // usePasswordState is set to false before startBiometric() runs.
                onFingerprintClick = {
                    LoginScreenKt.`LoginScreen$lambda$33`(usePasswordState, false)
                    startBiometric()
                }
                composerImpl.o0(onFingerprintClick)
            }
            composerImpl.r(false)
            AppButtonsKt.GhostButton("Sign in with fingerprint", onFingerprintClick as () -> Unit, fingerprintModifier, biometricEnabled, fingerprintIcon, composer, 6, 0)
        }
        // r(false) closes the d0 group opened at 285, and r(true) closes the outer column.
        composerImpl.r(false)
        composerImpl.r(true)
    }
}
