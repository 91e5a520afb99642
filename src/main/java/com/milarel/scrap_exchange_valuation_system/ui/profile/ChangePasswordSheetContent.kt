/*
 * Renders a two-step password change inside a bottom sheet and keeps no state of its own: every
 * value it shows or changes belongs to the caller. The MutableState fields (typed passwords, step
 * flag, check error, check-in-progress flag) are read and written here. The plain values (strong,
 * same, mismatch, the three requirement flags, error, saving) come in already computed and are
 * only read. Step one asks `checking` about the current password and moves to step two when its
 * callback reports no message. Step two collects the new password twice and passes it, with the
 * still-held current password, to `onSave`.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material.icons.rounded.LockOpen
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import com.milarel.scrap_exchange_valuation_system.ui.components.AppPasswordField
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.components.RequirementRow
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

/**
 * Body of the Change Password [ModalBottomSheet]. Two phases under one title:
 *
 *  1. CONFIRM — asks for the current password and checks it through [checking]
 *     before a new password can be entered.
 *  2. NEW — shown only once the check succeeds: new password, requirements strip,
 *     confirm-again field and the save button.
 */
private class ChangePasswordSheetContent(
    private val current: MutableState<String>,
    private val checking: (String, (String?) -> Unit) -> Unit,
    private val confirmedCurrent: MutableState<Boolean>,
    private val newPassword: MutableState<String>,
    private val strong: Boolean,
    private val same: Boolean,
    private val again: MutableState<String>,
    private val mismatch: Boolean,
    private val error: String?,
    private val onSave: (String, String) -> Unit,
    private val saving: Boolean,
    private val checkError: MutableState<String?>,
    private val checkingNow: MutableState<Boolean>,
    private val hasLength: Boolean,
    private val hasUpper: Boolean,
    private val hasDigit: Boolean,
) {
    @Composable
    operator fun invoke(sheetScope: ColumnScope) {
        // Navigation-bar and IME padding keep the fields and button above the system bar and the
        // on-screen keyboard when the sheet is open.
        Column(
            modifier = Modifier
                .padding(horizontal = Spacing.screen)
                .padding(bottom = Spacing.lg)
                .navigationBarsPadding()
                .imePadding(),
            verticalArrangement = Arrangement.spacedBy(Spacing.md),
        ) {
            Text("Change password", style = MaterialTheme.typography.titleMedium)
            // The subtitle and the branch below both key off `confirmedCurrent`, so flipping that
            // one state switches the whole sheet to step two.
            Text(
                if (!confirmedCurrent.value) "Step 1 of 2: confirm it's you." else "Step 2 of 2: choose a new password.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            if (!confirmedCurrent.value) {
                // Editing the field clears `checkError`, so after a rejected check the red state
                // and message go away as soon as the user types again.
                AppPasswordField(
                    value = current.value,
                    onValueChange = {
                        current.value = it
                        checkError.value = null
                    },
                    label = "Current password",
                    leadingIcon = Icons.Rounded.Lock,
                    isError = checkError.value != null,
                    error = checkError.value,
                    imeAction = ImeAction.Done,
                )
                // `checkingNow` is set before `checking` is called so the button shows loading
                // until the callback runs; the callback clears it on both outcomes. The button
                // stays disabled while the field is empty.
                PrimaryButton(
                    text = "Continue",
                    onClick = {
                        checkingNow.value = true
                        // A null message means the current password was accepted.
                        checking(current.value) { message ->
                            checkingNow.value = false
                            // Any non-null message is stored in `checkError` and shown under the
                            // current-password field, and the step stays at one.
                            if (message == null) {
                                confirmedCurrent.value = true
                            } else {
                                checkError.value = message
                            }
                        }
                    },
                    enabled = current.value.isNotEmpty(),
                    loading = checkingNow.value,
                )
            } else {
                // The field is only marked red once something is typed. It turns red when the
                // value is not strong or matches the old one, but only the "same" case has text; a
                // weak password shows red with no message, and the requirement rows below carry
                // the detail.
                AppPasswordField(
                    value = newPassword.value,
                    onValueChange = { newPassword.value = it },
                    label = "New password",
                    leadingIcon = Icons.Rounded.LockOpen,
                    isError = newPassword.value.isNotEmpty() && (!strong || same),
                    error = if (same) "Choose a password you haven't used here" else null,
                    imeAction = ImeAction.Next,
                )
                // These rows show the three flags passed in; whether each rule is met is worked
                // out by the caller, not here.
                Column(verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
                    RequirementRow("At least 6 characters", hasLength)
                    RequirementRow("One uppercase letter", hasUpper)
                    RequirementRow("One number", hasDigit)
                }
                // The red state here follows the caller's `mismatch` flag, while the save button
                // below compares the two fields directly.
                AppPasswordField(
                    value = again.value,
                    onValueChange = { again.value = it },
                    label = "New password again",
                    leadingIcon = Icons.Rounded.Lock,
                    isError = mismatch,
                    error = if (mismatch) "The two passwords don't match" else null,
                )
                // `error` is the failure from saving, shown as a banner above the button rather
                // than on a single field.
                if (error != null) InlineBanner(message = error, tone = BannerTone.Error)
                // `current.value` still holds what was typed in step one, so it must not be
                // cleared between the steps. Saving is enabled only when the new password is
                // strong, differs from the old one and equals the repeat exactly, and `saving`
                // drives the loading state.
                PrimaryButton(
                    text = "Update password",
                    onClick = { onSave(current.value, newPassword.value) },
                    enabled = strong && !same && again.value == newPassword.value,
                    loading = saving,
                )
            }
        }
    }
}
