/*
 * Renders the login screen, keeping the typed email and password and watching the sign-in view
 * model's result, ui and code-step flows. It optionally offers biometric unlock, prompting once
 * automatically when nothing blocks it. Side effects react to results: any success, password or
 * biometric, clears the stored result before calling onLoginSuccess, and an update-required error
 * opens the updater. Holders and state objects, rather than plain values, go to LoginScreenScroll,
 * which reads and writes them directly, so this function and the layout share one copy of each
 * field.
 */
package com.milarel.scrap_exchange_valuation_system.ui.auth

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.isUpdateRequired
import com.milarel.scrap_exchange_valuation_system.data.local.SignOutNotice
import com.milarel.scrap_exchange_valuation_system.data.model.AuthResponse
import com.milarel.scrap_exchange_valuation_system.ui.common.offline.isOffline
import app.viewmodel.BiometricLoginViewModel
import app.viewmodel.BiometricSignIn
import kotlinx.coroutines.launch
import app.viewmodel.SignInViewModel

@Composable
fun LoginScreen(
    viewModel: SignInViewModel,
    onNavigateToRegister: () -> Unit,
    onLoginSuccess: () -> Unit,
    onForgotPassword: () -> Unit = {},
    notice: SignOutNotice? = null,
    onDismissNotice: () -> Unit = {},
    onOpenUpdater: () -> Unit = {},
    updateAvailable: String? = null,
    onOpenUpdate: () -> Unit = {},
    biometricViewModel: BiometricLoginViewModel? = null,
    isBiometricAvailable: (Context) -> Boolean = BiometricUnlock::isAvailable
) {
    // Survives configuration changes, so typed text is kept across rotation.
    val emailState = rememberSaveable { mutableStateOf("") }
    var email by emailState
    val passwordState = rememberSaveable { mutableStateOf("") }
    var password by passwordState
    val authStateState = viewModel.authResult.collectAsState()
    val authState by authStateState
    val uiStateState = viewModel.uiState.collectAsState()
    val codeStepState = viewModel.codeState.collectAsState()
    val codeStep by codeStepState
    val focusManager = LocalFocusManager.current
    val isLoading = authState is ApiResult.Loading
    val offline = isOffline()
    // Gates both the button and submit, e.g. a blank password or no connection keeps it false and
    // signIn is never called.
    val canSubmit = !isLoading && !offline && email.isNotBlank() && password.isNotBlank()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Uses remember, not rememberSaveable, so a Google attempt cut short by a configuration change
    // does not leave the button busy.
    val googleBusyState = remember { mutableStateOf(false) }
    // Saveable, unlike the busy flag, so a Google error message stays visible after rotation.
    val googleErrorState = rememberSaveable { mutableStateOf<String?>(null) }

    val submit: () -> Unit = {
        if (canSubmit) {
            // Only the email is trimmed, so leading or trailing spaces in the password are sent as
            // typed.
            viewModel.signIn(email.trim(), password)
        }
    }

    val bio = biometricViewModel?.uiState?.collectAsState()?.value
    val enrollment = bio?.enrollment
    // The availability check runs only when an enrollment exists, and its result is cached per
    // context.
    val biometricAvailable = enrollment != null && remember(context) { isBiometricAvailable(context) }
    // Exposed to the layout as usePassword; once true, the biometric option is hidden for this
    // screen.
    val biometricDismissedState = rememberSaveable { mutableStateOf(false) }
    var biometricDismissed by biometricDismissedState
    val showBiometric = biometricAvailable && !biometricDismissed

    val startBiometric: () -> Unit = {
        if (biometricViewModel != null && enrollment != null) {
            // Runs on the composition's scope, so the attempt is cancelled if the screen leaves
            // composition.
            scope.launch { biometricViewModel.BiometricSignIn(enrollment) { LoginScreenStartBiometricLambda(this, context) } }
        }
    }

    // Saveable so a rotation does not trigger a second automatic prompt.
    var autoPrompted by rememberSaveable { mutableStateOf(false) }

    // Prompts for biometric unlock once, unless offline or a code step is pending
    LaunchedEffect(showBiometric, offline, codeStep) {
        // The effect re-runs when any key changes, but autoPrompted limits it to one prompt per
        // saved screen state.
        if (showBiometric && !offline && codeStep == null && !autoPrompted) {
            autoPrompted = true
            startBiometric()
        }
    }

    // Clearing the biometric response before navigating keeps a later recomposition from seeing
    // signedIn again and repeating navigation.
    LaunchedEffect(bio?.signedIn) {
        if (bio?.signedIn != null) {
            biometricViewModel?.clearAuthResponse()
            onLoginSuccess()
        }
    }

    LaunchedEffect(authState) {
        if (authState is ApiResult.Success<*>) {
            if (biometricViewModel != null) {
                // Falls back to the typed email when the response has no user or a blank email,
                // e.g. a null user yields the field's current text.
                val signedInEmail = (authState as ApiResult.Success<AuthResponse>).data.user?.email
                    ?.takeIf { it.isNotBlank() } ?: email
                // Drops the stored biometric enrollment when another account signed in
                biometricViewModel.onPasswordSignIn(signedInEmail)
            }
            // Cleared before navigating so the Success value does not re-fire this effect on
            // return.
            viewModel.clearAuthState()
            onLoginSuccess()
        }
        val error = (authState as? ApiResult.Error)?.error
        // Checked independently of success, so only an error flagged as update-required reaches
        // the updater.
        if (error != null && error.isUpdateRequired()) {
            onOpenUpdater()
        }
    }

    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        // Sign-in, ui and code-step states are passed as State objects, so the layout reads their
        // latest values itself.
        LoginScreenScroll(
            notice = notice,
            updateAvailable = updateAvailable,
            offline = offline,
            viewModel = viewModel,
            password = passwordState,
            showBiometric = showBiometric,
            enrollment = enrollment,
            onDismissNotice = onDismissNotice,
            onOpenUpdate = onOpenUpdate,
            codeStep = codeStepState,
            biometricState = bio,
            onBiometric = startBiometric,
            biometricViewModel = biometricViewModel,
            usePassword = biometricDismissedState,
            email = emailState,
            isLoading = isLoading,
            focusManager = focusManager,
            onLogin = submit,
            canSubmit = canSubmit,
            googleError = googleErrorState,
            scope = scope,
            context = context,
            biometricAvailable = biometricAvailable,
            onForgotPassword = onForgotPassword,
            signInState = authStateState,
            onOpenUpdater = onOpenUpdater,
            uiState = uiStateState,
            googleBusy = googleBusyState,
            onRegister = onNavigateToRegister
        )
    }
}
