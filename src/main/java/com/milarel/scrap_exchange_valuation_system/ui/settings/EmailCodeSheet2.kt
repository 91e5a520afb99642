/*
 * Renders a two-stage bottom sheet that either confirms the current email or changes it, driven by
 * the caller's EmailFlow state. The stage depends on whether flow.sentTo is set: until then the
 * user requests a code, and afterwards enters it. Text typed into the fields goes into
 * caller-owned MutableState holders, which the buttons read when they call onSend or onVerify.
 * EmailFlow's busy and error values set the buttons' loading state and the error messages.
 */
package com.milarel.scrap_exchange_valuation_system.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import app.viewmodel.EmailFlow
import com.milarel.scrap_exchange_valuation_system.ui.components.AppPasswordField
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

/**
 * The newEmail, password and code holders belong to the caller, so whatever they contain is what
 * the callbacks receive. emailOk affects only the Send button, and only in change mode.
 */
private class EmailCodeSheet2(
    private val flow: EmailFlow,
    private val newEmail: MutableState<String>,
    private val password: MutableState<String>,
    private val currentEmail: String?,
    private val emailOk: Boolean,
    private val onSend: (newEmail: String?, password: String?) -> Unit,
    private val code: MutableState<String>,
    private val onVerify: (String) -> Unit,
) {

    // Content of the bottom sheet.
    @Composable
    fun ColumnScope.invoke() {
    // imePadding is applied last, which lifts the sheet's content above the on-screen keyboard.
    Column(
        Modifier.padding(horizontal = Spacing.screen).padding(bottom = Spacing.lg).imePadding(),
        verticalArrangement = Arrangement.spacedBy(Spacing.md),
    ) {
        Text(
            text = if (flow.changing) "Change your email" else "Verify your email",
            style = MaterialTheme.typography.titleMedium,
        )

        // A null sentTo means no code has gone out yet. A non-null value switches the sheet to
        // code entry and names the address the code was sent to.
        if (flow.sentTo == null) {
            // Stage 1 — collect the new address (email-change) or just confirm the send.
            if (flow.changing) {
                Text(
                    text = "We'll send a code to the new address. Your email only changes once you enter it.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
                // Input is trimmed on every keystroke, so leading and trailing spaces never get
                // into newEmail.
                AppTextField(
                    value = newEmail.value,
                    onValueChange = { newEmail.value = it.trim() },
                    label = "New email address",
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                )
                AppPasswordField(
                    value = password.value,
                    onValueChange = { password.value = it },
                    label = "Current password",
                )
            } else {
                Text(
                    text = "We'll send a 6-digit code to ${currentEmail ?: "your email"}.",
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // In stage one the error appears as its own line. In stage two it appears as the code
            // field's supporting text.
            flow.error?.let {
                Text(
                    text = it,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            PrimaryButton(
                "Send code",
                onClick = { onSend(if (flow.changing) newEmail.value else null, if (flow.changing) password.value.ifEmpty { null } else null) },
                enabled = if (flow.changing) emailOk else true,
                loading = flow.busy,
            )
        } else {
            // Stage 2 — enter the 6-digit code.
            Text(
                text = "Enter the 6-digit code we sent to ${flow.sentTo}. It expires in 15 minutes.",
                style = MaterialTheme.typography.bodyMedium,
            )
            // Any edit that would make the code longer than 6 characters or add a non-digit is
            // ignored completely. Pasting "12a4" leaves the previous value in place.
            AppTextField(
                value = code.value,
                onValueChange = { if (it.length <= 6 && it.all(Char::isDigit)) code.value = it },
                label = "Code",
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                isError = flow.error != null,
                supportingText = flow.error,
            )
            // Verify is enabled only when exactly six digits have been entered.
            PrimaryButton("Verify", onClick = { onVerify(code.value) }, enabled = code.value.length == 6, loading = flow.busy)
            // The resend button repeats the Send code arguments but has no enabled or loading
            // gating.
            GhostButton("Send a new code", onClick = { onSend(if (flow.changing) newEmail.value else null, if (flow.changing) password.value.ifEmpty { null } else null) })
        }
    }
}

}
