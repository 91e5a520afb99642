/*
 * Renders the sign-in code step from a SignInCodeState owned by the caller, and reports each user
 * action back through callbacks. The only local state is the typed code. Input is cut down to at
 * most six digits. Both the Sign in button and the keyboard Done action call onVerify only when
 * six digits are present. The screen changes only when the caller feeds back a new state.
 * codeSentTo and resendLabel are plain string builders that turn that state into the step's
 * explanatory text and the resend button label.
 */
package com.milarel.scrap_exchange_valuation_system.ui.auth

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Email
import androidx.compose.material.icons.rounded.Sms
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner
import com.milarel.scrap_exchange_valuation_system.ui.components.OutlineButton
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.SignInCodeState

/**
 * Verifying, resending, errors, notices and the resend countdown all come from state, so the
 * caller must update state in response to the callbacks for anything here to change.
 */
@Composable
fun SignInCodeContent(
    state: SignInCodeState,
    onVerify: (String) -> Unit,
    onResend: () -> Unit,
    onUseDifferentAccount: () -> Unit,
    onClearError: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    // The typed code starts over whenever a new challenge arrives.
    var codeInput by rememberSaveable(state.preAuthToken) { mutableStateOf("") }
    val focusManager = LocalFocusManager.current
    // Clearing focus first closes the keyboard before verification starts. onVerify gets whatever
    // code is typed at the moment submit runs.
    val submit = {
        focusManager.clearFocus()
        onVerify(codeInput)
    }

    // System back always calls onUseDifferentAccount, even while verifying, when the matching
    // GhostButton below is disabled.
    BackHandler(onBack = onUseDifferentAccount)

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(Spacing.lg)
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
            Surface(
                modifier = Modifier.size(48.dp),
                shape = MaterialTheme.shapes.medium,
                color = MaterialTheme.colorScheme.primaryContainer
            ) {
                Box(contentAlignment = Alignment.Center) {
                    // Only a method of exactly "sms" shows the Sms icon; any other value falls
                    // back to Email. The icon has no content description because the text below
                    // already names the channel.
                    Icon(
                        imageVector = if (state.method == "sms") Icons.Rounded.Sms else Icons.Rounded.Email,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = MaterialTheme.colorScheme.onPrimaryContainer
                    )
                }
            }
            Text(
                text = "Enter your sign-in code",
                modifier = Modifier.semantics { heading() },
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.titleLarge
            )
            Text(
                text = codeSentTo(state),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
            Text(
                text = "We ask for a code on a new phone, and once every 30 days.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        }

        // Typed or pasted text keeps only digits, truncated to six: pasting "12 34-567" gives
        // "123456". The field and onClearError react only when the filtered value differs, so
        // typing a letter changes nothing and leaves a shown error in place.
        AppTextField(
            value = codeInput,
            onValueChange = { input: String ->
                val digits = input.filter { c -> c.isDigit() }.take(6)
                if (digits != codeInput) {
                    codeInput = digits
                    // Editing the code clears a shown error.
                    if (state.error != null) onClearError()
                }
                Unit
            },
            label = "6-digit code",
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.NumberPassword,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = { if (codeInput.length == 6) submit() }
            ),
            isError = state.error != null,
            enabled = !state.verifying
        )

        // The assertive live region makes accessibility services announce the error as soon as it
        // appears.
        if (state.error != null) {
            InlineBanner(
                message = state.error,
                tone = BannerTone.Error,
                modifier = Modifier.semantics {
                    liveRegion = LiveRegionMode.Assertive
                }
            )
        }
        state.notice?.let {
            InlineBanner(
                message = it,
                tone = BannerTone.Success,
                modifier = Modifier.semantics {
                    liveRegion = LiveRegionMode.Assertive
                }
            )
        }

        // Sign in is disabled until six digits are typed, and stays disabled during verification
        // while showing its loading state.
        PrimaryButton(
            text = "Sign in",
            enabled = codeInput.length == 6 && !state.verifying,
            loading = state.verifying,
            onClick = submit
        )
        // Resend is blocked while the countdown is above zero, while a resend is in flight, or
        // while verification is running.
        OutlineButton(
            text = resendLabel(state),
            enabled = state.resendInSeconds <= 0 && !state.resending && !state.verifying,
            loading = state.resending,
            onClick = onResend
        )
        // A null sendsLeft hides this line. A value of 1 reads "1 new code left", 3 reads "3 new
        // codes left", and 0 or below reads "No more new codes".
        state.sendsLeft?.let { left ->
            Text(
                text = if (left <= 0) "No more new codes for this sign-in."
                else "$left new ${if (left == 1) "code" else "codes"} left for this sign-in.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        }

        GhostButton(
            text = "Use a different account",
            enabled = !state.verifying,
            onClick = onUseDifferentAccount
        )
    }
}

/**
 * With method "email", no destination and expiresInMinutes 10, this returns "We sent a 6-digit
 * code by email. It works for 10 minutes." A null destination simply drops the " to …" part.
 */
fun codeSentTo(state: SignInCodeState): String {
    val via = if (state.method == "sms") "by text message" else "by email"
    val destination = state.destination?.let { " to $it" } ?: ""
    return "We sent a 6-digit code $via$destination. It works for ${state.expiresInMinutes} minutes."
}

fun resendLabel(state: SignInCodeState): String {
    val seconds = state.resendInSeconds
    if (seconds > 0) {
        // The seconds are shown as minutes and zero-padded seconds: 75 becomes "1:15" and 5
        // becomes "0:05". Zero or negative values skip this branch and give the plain label.
        return "Send a new code in %d:%02d".format(seconds / 60, seconds % 60)
    }
    return "Send a new code"
}
