/*
 * Renders the multi-step signup flow. SignupStepper draws a progress row over the SignupStep
 * entries, and SignupWorkflowScreen keeps every form field in saveable state. The screen moves
 * currentStep forward when the view model's uiState raises its OTP flags, and moves it back or
 * ahead through the goBack and useEmail lambdas. The same state holders are handed to
 * SignupWorkflowScreenContent, so the content and this screen read and write one shared set of
 * values. The resend timer counts down once per second, and password strength is recomputed on
 * every recomposition.
 */
package com.milarel.scrap_exchange_valuation_system.ui.auth

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors
import kotlinx.coroutines.delay
import app.viewmodel.SignInViewModel as AuthViewModel

@Composable
internal fun SignupStepper(step: SignupStep) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = Spacing.lg),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each entry's state comes from comparing ordinals with the active step. For example, if
        // step is the second entry, the first is done and gets a check mark, the second is current
        // and shows "2" on primary, and the third shows "3" on surfaceVariant.
        SignupStep.entries.forEachIndexed { index, item ->
            val done = item.ordinal < step.ordinal
            val current = item == step
            Column(
                verticalArrangement = Arrangement.spacedBy(Spacing.xs),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The circle is filled with primary for done and current steps, so the current
                // step looks filled even though it is not yet done.
                Box(
                    modifier = Modifier.size(28.dp).clip(CircleShape).background(
                        if (done || current) MaterialTheme.colorScheme.primary
                        else MaterialTheme.colorScheme.surfaceVariant
                    ),
                    contentAlignment = Alignment.Center
                ) {
                    // Done steps swap their number for a check icon, which is tinted onPrimary to
                    // sit on the primary fill.
                    if (done) {
                        Icon(
                            imageVector = Icons.Filled.Check,
                            contentDescription = null,
                            modifier = Modifier.size(Sizes.iconSm),
                            tint = MaterialTheme.colorScheme.onPrimary
                        )
                    } else {
                        Text(
                            text = (index + 1).toString(),
                            color = if (current) MaterialTheme.colorScheme.onPrimary
                            else MaterialTheme.colorScheme.onSurfaceVariant,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.labelLarge
                        )
                    }
                }
                Text(
                    text = item.label,
                    color = if (done || current) MaterialTheme.colorScheme.onSurface
                    else MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium
                )
            }
            // Connector line between two step circles
            if (index < SignupStep.entries.size - 1) {
                // One connector is drawn between each pair of adjacent circles, so with n entries
                // there are n-1 lines. weight(1f) splits the leftover row width evenly among them,
                // and the 18dp bottom padding shifts each line up from the row's vertical center.
                // A line turns primary only when the step on its left is done.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = Spacing.sm)
                        .padding(bottom = 18.dp)
                        .height(2.dp)
                        .background(
                            if (done) MaterialTheme.colorScheme.primary
                            else MaterialTheme.extendedColors.hairline
                        )
                )
            }
        }
    }
}

/**
 * The fields use rememberSaveable, so their values survive configuration changes. MutableState
 * holders rather than plain values are passed to the content, which lets the content edit them in
 * place.
 */
@Composable
fun SignupWorkflowScreen(
    viewModel: AuthViewModel,
    onNavigateToLogin: () -> Unit,
    onSignupComplete: () -> Unit
) {
    // The State object is kept alongside the delegated value because the content needs the State
    // itself.
    val uiStateState = viewModel.uiState.collectAsState()
    val uiState by uiStateState
    // Every signup starts on the PHONE step.
    val currentStepState = rememberSaveable { mutableStateOf(SignupStep.PHONE) }
    var currentStep by currentStepState
    val phone = rememberSaveable { mutableStateOf("") }
    val code = rememberSaveable { mutableStateOf("") }
    val fullName = rememberSaveable { mutableStateOf("") }
    val email = rememberSaveable { mutableStateOf("") }
    val passwordState = rememberSaveable { mutableStateOf("") }
    val password by passwordState
    // Role defaults to "buyer" until the user picks another one.
    val selectedRole = rememberSaveable { mutableStateOf("buyer") }
    val inviteCode = rememberSaveable { mutableStateOf("") }
    val withEmailState = rememberSaveable { mutableStateOf(false) }
    var withEmail by withEmailState
    var confirmPassword by rememberSaveable { mutableStateOf("") }
    var agreed by rememberSaveable { mutableStateOf(false) }
    // A value of 0 means no countdown is running.
    val resendTimerState = rememberSaveable { mutableIntStateOf(0) }
    var resendTimer by resendTimerState

    // Counts the resend timer down by one every second
    LaunchedEffect(resendTimer) {
        // The effect is keyed on the value, so each decrement relaunches it. A timer set to 30
        // reaches 29 after one second, relaunches, and keeps going until it stops at 0.
        if (resendTimer > 0) {
            delay(1_000)
            resendTimer -= 1
        }
    }

    // All three checks must pass. For example, "Abcdefg1" is strong, while "abcdefg1" fails only
    // the uppercase check.
    val hasMinLength = password.length >= 8
    val hasUppercase = password.any { it.isUpperCase() }
    val hasNumber = password.any { it.isDigit() }
    val isStrongPassword =  hasMinLength&&hasUppercase&&hasNumber

    // This moves forward only when the flag is true; if the flag later turns false, the step is
    // left where it is.
    LaunchedEffect(uiState.onboardingOtpSent) {
        if ((uiState.onboardingOtpSent)) currentStep = SignupStep.OTP
    }
    // Verification jumps straight to DETAILS, whatever the current step is.
    LaunchedEffect(uiState.onboardingOtpVerified) {
        if ((uiState.onboardingOtpVerified)) currentStep = SignupStep.DETAILS
    }
    LaunchedEffect(uiState.registeredEmail) {
        // Completion fires each time registrationSuccess becomes true.
        if ((uiState.registrationSuccess)) onSignupComplete()
    }

    // From PHONE this leaves for the login screen. From any later step it returns to PHONE, resets
    // agreed and clears the status message, but the phone and code entered so far are kept.
    val goBack = {
        when (currentStep) {
            SignupStep.PHONE -> onNavigateToLogin()
            SignupStep.OTP, SignupStep.DETAILS ->{
                currentStep = SignupStep.PHONE
                agreed = false
                viewModel.clearStatusMessage()
            }
        }
    }

    // Used by useEmail, this sets withEmail before jumping to DETAILS, so the phone and OTP steps
    // are bypassed.
    val onContinue = {
        viewModel.clearStatusMessage()
        agreed = true
        currentStep = SignupStep.DETAILS
    }
    // Signing up with email skips the phone steps.
    val useEmail = {
        withEmail = true
        onContinue()
    }

    // SignupWorkflowScreenContent is called with the state holders in a fixed positional order.
    // The function it returns is then invoked with the Scaffold padding, so any change to its
    // parameter order must be made here as well.
    Scaffold(
        topBar = {
            AppTopBar (
                title = "Create account",
                onBack = goBack,
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
        content = { padding -> SignupWorkflowScreenContent(
            withEmailState, currentStepState, onNavigateToLogin, viewModel, phone, useEmail, code, resendTimerState,
            fullName, email, passwordState, inviteCode, selectedRole, isStrongPassword, uiStateState, hasMinLength,
            hasUppercase, hasNumber
        )(padding) }
    )

}

/**
 * Draws a title over a dimmer subtitle, spaced by Spacing.xs, as a heading for one signup step.
 */
@Composable
internal fun StepTitle(title: String, subtitle: String) {
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
        Text(text = title, style = MaterialTheme.typography.titleLarge, color = MaterialTheme.colorScheme.onSurface)
        Text(
            text = subtitle,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
