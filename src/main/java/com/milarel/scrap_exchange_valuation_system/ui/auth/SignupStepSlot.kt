/*
 * Renders the body of the signup card as a callable composable object. On each composition it
 * reads the auth UI state, then shows either the email-confirmation notice or one of three step
 * forms. Typed input is written into the MutableState holders supplied by the caller, and the
 * buttons pass trimmed copies of those values to the view model. The password flags arrive as
 * plain Booleans, so they keep the values captured when the slot was built, and the caller has to
 * build a new slot to update them. Most inputs and buttons are disabled while isLoading is true,
 * and an error from the state is shown under whichever branch rendered.
 */
package com.milarel.scrap_exchange_valuation_system.ui.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CardGiftcard
import androidx.compose.material.icons.rounded.Email
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.Phone
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.milarel.scrap_exchange_valuation_system.ui.components.AppPasswordField
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.ChoiceChip
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner
import com.milarel.scrap_exchange_valuation_system.ui.components.OutlineButton
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.components.RequirementRow
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.AuthUiState
import app.viewmodel.SignInViewModel as AuthViewModel

/**
 * Content of the signup card: the email-confirmation notice while an email signup awaits
 * confirmation, otherwise the form of the current [SignupStep] (phone -> otp -> details).
 *
 * The state holders are passed as mutable state objects, not extracted values, because the
 * event handlers write back into them.
 */
internal class SignupStepSlot(
    private val onNavigateToLogin: () -> Unit,
    private val viewModel: AuthViewModel,
    private val step: SignupStep,
    private val phone: MutableState<String>,
    private val useEmail: () -> Unit,
    private val otp: MutableState<String>,
    private val resendTimer: MutableIntState,
    private val name: MutableState<String>,
    private val email: MutableState<String>,
    private val password: MutableState<String>,
    private val inviteCode: MutableState<String>,
    private val selectedRole: MutableState<String>,
    private val isPasswordValid: Boolean,
    private val uiState: State<AuthUiState>,
    private val withEmail: MutableState<Boolean>,
    private val hasMinLength: Boolean,
    private val hasUpper: Boolean,
    private val hasDigit: Boolean,
) {

    /**
     * Reading uiState.value inside this composable subscribes the slot to that State. A change to
     * verificationEmailSentTo, isLoading, error or smsUnavailable therefore recomposes it and can
     * switch branches.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        val state = uiState.value
        val pendingEmail = state.verificationEmailSentTo
        // A non-null verificationEmailSentTo takes precedence over step, so the confirmation
        // notice replaces whichever step form would otherwise show.
        if (pendingEmail != null) {
            // Post-signup: account exists but needs email confirmation. No auto-login.
            StepTitle(
                title = "Check your email",
                subtitle = "We sent a link to $pendingEmail. Open it to confirm your address, then sign in. The link works for 24 hours.",
            )
            // This button has no enabled flag, so the user can leave for sign-in even while a
            // resend request is loading.
            PrimaryButton(text = "Go to sign in", onClick = onNavigateToLogin)
            // The resend passes pendingEmail from the state, not the email field, so it goes to
            // the same address the notice names.
            GhostButton(
                text = "Didn't get it? Send the link again",
                onClick = { viewModel.resendConfirmationEmail(pendingEmail) },
                modifier = Modifier.fillMaxWidth(),
                enabled = !uiState.value.isLoading,
            )
            // The success banner appears only under the confirmation notice. The step forms never
            // show verificationNotice.
            val successMessage = uiState.value.verificationNotice
            if (successMessage != null) InlineBanner(message = successMessage, tone = BannerTone.Success)
        } else when (step) {
            SignupStep.PHONE -> {
                StepTitle(
                    title = "Let's start with your phone",
                    subtitle = "We'll text you a 6-digit code to verify it's you.",
                )
                // The phone number is stored exactly as typed. Whitespace is trimmed only when it
                // is checked and sent.
                AppTextField(
                    value = phone.value,
                    onValueChange = { phone.value = it },
                    label = "Phone number",
                    placeholder = "+92 300 1234567",
                    leadingIcon = Icons.Rounded.Phone,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
                    enabled = !uiState.value.isLoading,
                )
                // The length check counts every character left after trimming, including inner
                // spaces and a leading plus sign. For example, "0300123456" is 10 characters and
                // enables the button, while "300 12" is 6 and keeps it disabled.
                PrimaryButton(
                    text = "Send code",
                    onClick = { viewModel.sendOtp(phone.value.trim()) },
                    enabled = !uiState.value.isLoading && phone.value.trim().length >= 10,
                    loading = uiState.value.isLoading,
                )
                // Both branches call useEmail. smsUnavailable only changes how prominent the
                // email option is.
                if (uiState.value.smsUnavailable) {
                    OutlineButton(
                        text = "Sign up with email instead",
                        onClick = useEmail,
                        enabled = !uiState.value.isLoading,
                    )
                } else {
                    GhostButton(
                        text = "No phone? Sign up with email",
                        onClick = useEmail,
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !uiState.value.isLoading,
                    )
                }
            }
            SignupStep.OTP -> {
                // A blank onboardingPhone falls back to the phone as typed. The subtitle therefore never
                // reads "Sent to " with nothing after it.
                val sentTo = uiState.value.onboardingPhone
                StepTitle(
                    title = "Enter the code",
                    subtitle = "Sent to ${if (sentTo.isBlank()) phone.value else sentTo}",
                )
                // The OTP filter accepts or rejects each change as a whole. A pasted "123-456"
                // contains a non-digit and is ignored completely rather than stripped, and a
                // seventh digit leaves the field at its earlier six.
                AppTextField(
                    value = otp.value,
                    // Accept at most six digits.
                    onValueChange = { if (it.length <= 6 && it.all { ch -> ch.isDigit() }) otp.value = it },
                    label = "6-digit code",
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword, imeAction = ImeAction.Done),
                    enabled = !uiState.value.isLoading,
                    textStyle = MaterialTheme.typography.headlineSmall.copy(
                        letterSpacing = 8.sp,
                        textAlign = TextAlign.Center,
                    ),
                )
                // With the digits-only filter, the length check of exactly 6 means verifyOtp is
                // only called with a six-digit code.
                PrimaryButton(
                    text = "Verify and continue",
                    onClick = { viewModel.verifyOtp(otp.value.trim()) },
                    enabled = !uiState.value.isLoading && otp.value.length == 6,
                    loading = uiState.value.isLoading,
                )
                // The button stays disabled until resendTimer is back to 0. This slot only sets it
                // to 30 and never counts it down. The resend uses the current phone field, not
                // onboardingPhone.
                GhostButton(
                    text = if (resendTimer.intValue > 0) "Resend code in ${resendTimer.intValue}s"
                    else "Didn't get it? Resend",
                    onClick = {
                        viewModel.sendOtp(phone.value.trim())
                        resendTimer.intValue = 30
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !uiState.value.isLoading && resendTimer.intValue == 0,
                )
            }
            // Phone-verified and email signups share this form and the same register call. Here
            // withEmail only changes the subtitle text.
            SignupStep.DETAILS -> {
                StepTitle(
                    title = "Tell us about yourself",
                    subtitle = if (withEmail.value) "We'll email you a link to confirm your address. You can add your phone later."
                    else "This is how other traders will see you.",
                )
                // The name is kept untrimmed while typing. It must be non-blank for Finish setup
                // to enable and is trimmed when it is passed to register.
                AppTextField(
                    value = name.value,
                    onValueChange = { name.value = it },
                    label = "Full name",
                    leadingIcon = Icons.Rounded.Person,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    enabled = !uiState.value.isLoading,
                )
                // Whitespace is trimmed on every keystroke, so a typed space disappears at once.
                // The only format check before submitting is that the text contains "@". For
                // example, "a@" already passes.
                AppTextField(
                    value = email.value,
                    onValueChange = { email.value = it.trim() },
                    label = "Email address",
                    leadingIcon = Icons.Rounded.Email,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
                    enabled = !uiState.value.isLoading,
                )
                // The password is never trimmed. It reaches register exactly as typed, and leading
                // or trailing spaces count toward the requirement flags that the caller computes.
                AppPasswordField(
                    value = password.value,
                    onValueChange = { password.value = it },
                    label = "Create password",
                    leadingIcon = Icons.Rounded.Lock,
                    enabled = !uiState.value.isLoading,
                )
                // These rows only display the three flags passed in. Finish setup is gated by the
                // separate isPasswordValid flag, not by these rows.
                Column(verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
                    RequirementRow("At least 8 characters", hasMinLength)
                    RequirementRow("One uppercase letter", hasUpper)
                    RequirementRow("One number", hasDigit)
                }

                // Role picker.
                Column(verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
                    Text(
                        text = "I want to",
                        style = MaterialTheme.typography.labelLarge,
                        color = MaterialTheme.colorScheme.onSurface,
                    )
                    Row(horizontalArrangement = Arrangement.spacedBy(Spacing.sm)) {
                        // Selecting a chip stores one of "buyer", "seller" or "both", and that
                        // string is passed to register unchanged. If selectedRole holds any other
                        // value, no chip appears selected, yet register still receives that value.
                        ChoiceChip(
                            label = "Buy scrap",
                            selected = selectedRole.value == "buyer",
                            onClick = { selectedRole.value = "buyer" },
                        )
                        ChoiceChip(
                            label = "Sell scrap",
                            selected = selectedRole.value == "seller",
                            onClick = { selectedRole.value = "seller" },
                        )
                        ChoiceChip(
                            label = "Both",
                            selected = selectedRole.value == "both",
                            onClick = { selectedRole.value = "both" },
                        )
                    }
                }

                // The length check runs on the raw input before uppercasing, so a paste longer
                // than 12 characters is dropped whole. KeyboardCapitalization.Characters is only a
                // keyboard hint, and uppercase() is what actually keeps the stored code in
                // capitals.
                AppTextField(
                    value = inviteCode.value,
                    // Invite codes are at most 12 characters and kept upper-case.
                    onValueChange = { if (it.length <= 12) inviteCode.value = it.uppercase() },
                    label = "Invite code (optional)",
                    leadingIcon = Icons.Rounded.CardGiftcard,
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Characters,
                        imeAction = ImeAction.Done,
                    ),
                    enabled = !uiState.value.isLoading,
                    supportingText = "From a friend who uses ScrapEx",
                )
                // The invite code is trimmed and then turned into null if it is empty, so a field
                // of only spaces sends null. For example, "  " becomes "" and then null, while "
                // ab12 " is sent as "AB12". Only the name and email are otherwise trimmed, and the
                // role and password are passed as stored.
                PrimaryButton(
                    text = "Finish setup",
                    onClick = {
                        viewModel.register(
                            name.value.trim(),
                            email.value.trim(),
                            password.value,
                            selectedRole.value,
                            inviteCode.value.trim().ifEmpty { null },
                        )
                    },
                    enabled = !uiState.value.isLoading && name.value.isNotBlank()
                            && email.value.contains("@") && isPasswordValid,
                    loading = uiState.value.isLoading,
                )
            }
        }
        // Shown regardless of step.
        if (!uiState.value.error.isNullOrBlank()) InlineBanner(message = uiState.value.error!!, tone = BannerTone.Error)
    }
}
