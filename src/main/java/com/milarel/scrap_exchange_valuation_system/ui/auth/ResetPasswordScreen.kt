/*
 * Runs a two-step password reset: the user first confirms an email and a 6-digit code, and then
 * picks a new password. The form fields are saveable locals, while loading, error, message and
 * success flags come from the view model's uiState. The first step calls verifyResetCode, and the
 * screen moves to step two only when uiState reports resetCodeVerified. The second step sends the
 * email, the same code and the new password to resetPassword. On entry the screen clears old
 * flags, and after a success it waits 1.5 seconds before calling onNavigateToLogin.
 */
package com.milarel.scrap_exchange_valuation_system.ui.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import app.viewmodel.SignInViewModel as AuthViewModel
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import com.milarel.scrap_exchange_valuation_system.ui.components.*
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The email and otp arguments only pre-fill the fields, and either may be empty if the caller has
 * neither.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ResetPasswordScreen(
    viewModel: AuthViewModel,
    email: String = "",
    otp: String = "",
    onNavigateToLogin: () -> Unit,
) {
    // Every emission of uiState recomposes the screen, and isLoading from it turns off all submit
    // buttons while a request runs.
    val uiState by viewModel.uiState.collectAsState()
    // rememberSaveable reads the email argument only once and keeps the user's edits across
    // rotation, so a later change to the argument is ignored.
    var emailState by rememberSaveable { mutableStateOf(email) }
    var otpState by rememberSaveable { mutableStateOf(otp) }
    var newPasswordState by rememberSaveable { mutableStateOf("") }
    var confirmPasswordState by rememberSaveable { mutableStateOf("") }
    // Only the Reset button sets this, and any edit to either password field clears it.
    var passwordMismatch by rememberSaveable { mutableStateOf(false) }
    // Two-phase flow on one screen: verify the OTP first, then show the new-password fields.
    var phase by rememberSaveable { mutableIntStateOf(1) }
    // This is read again on each recomposition, and it drives the banner, the field locking and
    // the delayed navigation below.
    val isSuccess = uiState.passwordResetSuccess

    // Clear any lingering auth state when entering this screen.
    LaunchedEffect(Unit) {
        // A success flag left over from an earlier reset would make the isSuccess effect navigate
        // away at once, and a leftover resetCodeVerified would skip the code step.
        val updated = viewModel.mutableUiState.value.copy(
            error = null,
            recoveryMessage = null,
            passwordResetSuccess = false,
            resetCodeVerified = false,
        )
        viewModel.mutableUiState.value = updated
        // The same cleared value is written to the saved state handle, so a restored process does
        // not bring back the old flags.
        viewModel.savedStateHandle["auth_ui_state"] = updated
    }

    // Advance to the password phase once the OTP checks out.
    LaunchedEffect(uiState.resetCodeVerified) {
        // This effect runs again only when the flag changes value, and it only moves the phase
        // forward, while the Back button is what lowers it.
        if (uiState.resetCodeVerified) phase = 2
    }

    // After a successful reset, return to sign in.
    LaunchedEffect(isSuccess) {
        if (isSuccess) {
            // If the screen leaves composition during this pause, the effect is cancelled and
            // onNavigateToLogin is not called.
            delay(1500)
            onNavigateToLogin()
        }
    }

    // In step two, Back returns to the code step and keeps the entered email and code, and in step
    // one it leaves for sign in.
    Scaffold(
        topBar = {
            AppTopBar(
                title = if (phase == 1) "Enter your code" else "Choose a new password",
                subtitle = "Step $phase of 2",
                onBack = {
                    if (phase > 1) phase -= 1 else onNavigateToLogin()
                },
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .imePadding()
                .verticalScroll(rememberScrollState())
                .contentMaxWidth()
                .padding(Spacing.screen),
            verticalArrangement = Arrangement.spacedBy(Spacing.lg),
        ) {
            // The code step shows email, code, Continue and Resend, and the password step shows
            // two password fields and Reset.
            AnimatedEntrance {
                AppCard(spacing = Spacing.lg) {
                    Text(
                        text = if (phase == 1) {
                            "We sent a 6-digit code to $emailState."
                        } else {
                            "Use at least 8 characters with an uppercase letter and a number."
                        },
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )

                    // Banners have a fixed priority: success first, then a non-blank error, and
                    // last, in step one only, a resend notice shown whenever recoveryMessage is
                    // set.
                    if (isSuccess) {
                        InlineBanner(
                            message = uiState.recoveryMessage ?: "Password updated. Taking you to sign in…",
                            tone = BannerTone.Success,
                        )
                    } else if (uiState.error?.isNotBlank() == true) {
                        // The isNotBlank check on the line above has already ruled out null here.
                        InlineBanner(message = uiState.error!!, tone = BannerTone.Error)
                    } else if (phase == 1 && uiState.recoveryMessage != null) {
                        // This text does not use recoveryMessage itself; the message's presence
                        // only decides whether the notice shows.
                        InlineBanner(
                            message = "We sent a new code to $emailState. The code from an earlier email still works too.",
                            tone = BannerTone.Success,
                        )
                    }

                    // The code step edits emailState, and the same value is later sent with the
                    // new password.
                    if (phase == 1) {
                        AppTextField(
                            value = emailState,
                            onValueChange = { emailState = it },
                            label = "Email address",
                            leadingIcon = Icons.Default.Email,
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                        )
                        // Any bad input is rejected as a whole rather than trimmed. For example,
                        // typing "12a" or pasting "1234567" leaves the earlier value unchanged.
                        AppTextField(
                            value = otpState,
                            onValueChange = { value ->
                                if (value.length <= 6 && value.all { it.isDigit() }) otpState = value
                            },
                            label = "6-digit code",
                            placeholder = "000000",
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.NumberPassword,
                                imeAction = ImeAction.Done,
                            ),
                            textStyle = MaterialTheme.typography.headlineSmall.copy(
                                letterSpacing = 8.sp,
                                textAlign = TextAlign.Center,
                            ),
                        )

                        // The length check in onClick matches the enabled rule, so a click with
                        // fewer than 6 digits does nothing.
                        PrimaryButton(
                            text = "Continue",
                            onClick = {
                                if (otpState.length == 6) {
                                    // The call runs in the view model's scope, so it keeps going
                                    // if this screen leaves, and uncaught exceptions go to the
                                    // crash reporter's handler.
                                    viewModel.viewModelScope.launch(CrashReporter.coroutineHandler) {
                                        viewModel.verifyResetCode(
                                            email = emailState,
                                            otp = otpState,
                                        )
                                    }
                                }
                            },
                            enabled = otpState.length == 6 && !uiState.isLoading,
                            loading = uiState.isLoading,
                        )

                        // Request a fresh code for the entered email.
                        GhostButton(
                            text = "Didn't get it? Resend code",
                            onClick = {
                                viewModel.viewModelScope.launch(CrashReporter.coroutineHandler) {
                                    // This uses the email as currently typed, and success is
                                    // reported back through recoveryMessage, which shows the
                                    // resend notice.
                                    viewModel.sendPasswordResetOtp(email = emailState)
                                }
                            },
                            modifier = Modifier.fillMaxWidth(),
                            enabled = !uiState.isLoading,
                        )
                    } else {
                        // The field is locked after a success, so its value cannot change during
                        // the pause before navigation.
                        AppPasswordField(
                            value = newPasswordState,
                            onValueChange = {
                                newPasswordState = it
                                passwordMismatch = false
                            },
                            label = "New password",
                            leadingIcon = Icons.Default.Lock,
                            isError = passwordMismatch,
                            enabled = !isSuccess,
                            imeAction = ImeAction.Next,
                        )

                        // Both fields get the red error outline, but only this one shows the
                        // mismatch text.
                        AppPasswordField(
                            value = confirmPasswordState,
                            onValueChange = {
                                confirmPasswordState = it
                                passwordMismatch = false
                            },
                            label = "Confirm password",
                            leadingIcon = Icons.Default.Lock,
                            isError = passwordMismatch,
                            error = if (passwordMismatch) "Passwords don't match" else null,
                            enabled = !isSuccess,
                        )

                        // The new and confirm values are compared exactly as typed, and only
                        // matching values are sent.
                        PrimaryButton(
                            text = "Reset password",
                            onClick = {
                                if (newPasswordState != confirmPasswordState) {
                                    // No request is sent in this case, and the flag stays on until
                                    // either password field is edited.
                                    passwordMismatch = true
                                } else {
                                    viewModel.viewModelScope.launch(CrashReporter.coroutineHandler) {
                                        // otpState still holds the code checked in step one, so
                                        // the code goes to the server a second time along with the
                                        // new password.
                                        viewModel.resetPassword(
                                            email = emailState,
                                            otp = otpState,
                                            newPassword = newPasswordState,
                                        )
                                    }
                                }
                            },
                            enabled = newPasswordState.isNotBlank()
                                && confirmPasswordState.isNotBlank()
                                && !uiState.isLoading
                                && !isSuccess,
                            loading = uiState.isLoading,
                        )
                    }
                }
            }
        }
    }
}
