/*
 * Builds the account security page from the state flow of ProfileViewModel: a card with the
 * signed-in email, rows for changing the password, optional biometric sign-in and account status,
 * and a recovery email row. A password change runs through ChangePasswordSheet in two steps: it
 * checks the current password through checkPassword, then submits the new one through
 * updatePassword. SecurityScreen closes the sheet when a success message beginning with "Password"
 * arrives, then shows a confirmation dialog. Biometric enrolment goes through the optional
 * BiometricLoginViewModel, and its needsPassword flag opens a dialog that retries enrolment with
 * the typed password. SecurityRow and RecoveryRow lay out the rows inside the cards.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Face
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.PasswordVisualTransformation
import com.milarel.scrap_exchange_valuation_system.ui.auth.BiometricUnlock
import com.milarel.scrap_exchange_valuation_system.ui.components.AnimatedEntrance
import com.milarel.scrap_exchange_valuation_system.ui.components.AppAlertDialog
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import com.milarel.scrap_exchange_valuation_system.ui.components.ChipTone
import com.milarel.scrap_exchange_valuation_system.ui.components.OutlineButton
import com.milarel.scrap_exchange_valuation_system.ui.components.StatusChip
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.BiometricLoginViewModel
import app.viewmodel.ProfileViewModel
import app.viewmodel.checkPassword
import app.viewmodel.enableBiometric
import app.viewmodel.updatePassword

@Composable
fun SecurityScreen(
    profileViewModel: ProfileViewModel,
    onBack: () -> Unit,
    onPasswordChanged: () -> Unit = {},
    onOpenAccountStatus: () -> Unit = {},
    biometricViewModel: BiometricLoginViewModel? = null,
    isBiometricAvailable: (Context) -> Boolean = BiometricUnlock::isAvailable,
) {
    // Each new value from the profile state flow recomposes the screen. Until the profile loads,
    // profile is null, so the email texts show an empty string and the recovery row shows as
    // unverified.
    val state by profileViewModel.state.collectAsState()
    val profile = state.profile
    // Both flags use rememberSaveable, so an open password sheet or an open confirmation dialog
    // survives activity recreation, such as a rotation.
    var changing by rememberSaveable { mutableStateOf(false) }
    var changed by rememberSaveable { mutableStateOf(false) }
    val context = LocalContext.current
    // This is null when no biometric view model is passed. The password dialog further down is
    // then never shown.
    val bio = biometricViewModel?.uiState?.collectAsState()?.value
    // Availability is computed once for each context and kept across recompositions. If the device
    // changes during that time, the subtitle and the clickable state of the biometric row do not
    // update until the context changes.
    val biometricAvailable = remember(context) { isBiometricAvailable(context) }
    // The enable call gets the fingerprint prompt for the new key as a lambda. The profile name and
    // email may still be null if the profile has not loaded.
    val turnOnBiometric: (String?) -> Unit = { password ->
        biometricViewModel?.enableBiometric(
            password,
            { signature -> BiometricUnlock.unlock(context, "Turn on fingerprint sign-in", "Confirm with your fingerprint", signature) },
            profile?.name,
            profile?.email,
        )
    }

    // The Unit key makes this run once when the screen enters composition, not on every
    // recomposition, so each visit triggers a single refresh.
    LaunchedEffect(Unit) { profileViewModel.refresh() }

    Scaffold(
        topBar = {
            AppTopBar(
                title = "Security",
                subtitle = "How your account is protected",
                onBack = onBack,
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .contentMaxWidth()
                .padding(Spacing.screen),
            verticalArrangement = Arrangement.spacedBy(Spacing.xl),
        ) {
            // The three cards are wrapped in AnimatedEntrance, with delayMillis left at its
            // default for this one and set to 40 and 80 for the next two.
            AnimatedEntrance {
                Card(modifier = Modifier.fillMaxWidth()) {
                    Column(
                        modifier = Modifier.padding(Spacing.lg),
                        verticalArrangement = Arrangement.spacedBy(Spacing.xs),
                    ) {
                        Text(
                            "Signed in as",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall,
                        )
                        // The email sits in both this card and the recovery row, and both fall
                        // back to an empty string before the profile loads.
                        Text(profile?.email ?: "", style = MaterialTheme.typography.titleMedium)
                    }
                }
            }
            AnimatedEntrance(delayMillis = 40) {
                Card(modifier = Modifier.fillMaxWidth()) {
                    Column {
                        // A tap only sets changing, and that flag composes ChangePasswordSheet
                        // near the end of this function.
                        SecurityRow(
                            icon = Icons.Filled.Lock,
                            title = "Password",
                            subtitle = "Change your account password",
                            onClick = { changing = true },
                        )
                        // Without a biometric view model the row is left out entirely. When the
                        // device lacks support, onClick is null, so SecurityRow shows the row
                        // without click handling.
                        if (biometricViewModel != null) {
                            // A tap starts the enrolment without a password; the server asks
                            // for it (needsPassword), which opens the password dialog below.
                            SecurityRow(
                                icon = Icons.Filled.Face,
                                title = "Biometric sign-in",
                                subtitle = if (biometricAvailable) {
                                    "Unlock the app with your fingerprint or face"
                                } else {
                                    "Not available on this device"
                                },
                                onClick = if (biometricAvailable) ({ turnOnBiometric(null) }) else null,
                            )
                        }
                        // Both this row and the Verify button of the recovery row call
                        // onOpenAccountStatus.
                        SecurityRow(
                            icon = Icons.Filled.Info,
                            title = "Account status",
                            subtitle = "See how your account is verified",
                            onClick = onOpenAccountStatus,
                        )
                    }
                }
            }
            AnimatedEntrance(delayMillis = 80) {
                Card(modifier = Modifier.fillMaxWidth()) {
                    // The check uses == true, so a null profile counts as unverified. Because
                    // onVerify is always passed here, RecoveryRow never reaches its "Not verified"
                    // chip from this screen; an unverified account shows the Verify button.
                    RecoveryRow(
                        icon = Icons.Filled.Email,
                        label = "Recovery email",
                        value = profile?.email ?: "",
                        verified = profile?.isVerified == true,
                        onVerify = onOpenAccountStatus,
                    )
                }
            }
        }
    }

    // The sheet stays in composition only while changing is true. When it closes, its own saveable
    // fields are discarded, so reopening starts with empty inputs at the first step.
    if (changing) {
        // checking turns the error callback of checkPassword into a Boolean: a null error means
        // the password matched. Saving and error come straight from the shared profile state, so a
        // failed update shows its error inside the sheet.
        ChangePasswordSheet(
            checking = { password, onResult -> profileViewModel.checkPassword(password) { error -> onResult(error == null) } },
            saving = state.isLoading,
            error = state.error,
            onSave = { old, new -> profileViewModel.updatePassword(old, new) },
            onDismiss = { changing = false },
        )
    }

    // The dialog stays up as long as the view model reports needsPassword. Cancel and outside
    // dismissal both clear it through resetBiometricState.
    if (bio != null && bio.needsPassword) {
        // The password is declared inside the if, so it is dropped whenever the dialog closes and
        // starts empty the next time.
        var biometricPassword by rememberSaveable { mutableStateOf("") }
        AppAlertDialog(
            onDismissRequest = { if (!bio.saving) biometricViewModel?.resetBiometricState() },
            confirmButton = {
                TextButton(
                    onClick = { turnOnBiometric(biometricPassword) },
                    enabled = biometricPassword.isNotEmpty() && !bio.saving,
                ) { Text(if (bio.saving) "Enabling…" else "Enable") }
            },
            dismissButton = {
                TextButton(
                    onClick = { biometricViewModel?.resetBiometricState() },
                    enabled = !bio.saving,
                ) { Text("Cancel") }
            },
            title = { Text("Biometric sign-in") },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
                    // Confirm calls turnOnBiometric with the typed password, the same route as a
                    // tap on the row, which passes null.
                    Text("Confirm your password to turn on biometric sign-in.")
                    OutlinedTextField(
                        value = biometricPassword,
                        onValueChange = { biometricPassword = it },
                        label = { Text("Password") },
                        singleLine = true,
                        enabled = !bio.saving,
                        visualTransformation = PasswordVisualTransformation(),
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            },
        )
    }

    // A password message arriving while the sheet is open means the change went through.
    LaunchedEffect(state.successMessage) {
        // The effect reruns only when state.successMessage changes, and it acts only while the sheet is
        // open and the message starts with "Password". It closes the sheet and raises the
        // confirmation dialog. A repeat of the same message text does not rerun it.
        if (changing) {
            // This reads the current message rather than the effect key. The two are the same
            // value here because the effect restarts whenever the message changes.
            val message = state.successMessage
            // The prefix test is case-sensitive. Other success messages in the shared state leave
            // the sheet open.
            if (message != null && message.startsWith("Password")) {
                // Clearing changing removes the sheet from composition in the same pass that
                // setting changed adds the confirmation dialog.
                changing = false
                changed = true
            }
        }
    }

    // onDismissRequest does nothing, so only OK closes this dialog. The flag is cleared before
    // onPasswordChanged runs, so the dialog is gone whatever that callback does next.
    if (changed) {
        AppAlertDialog(
            onDismissRequest = {},
            confirmButton = {
                TextButton(onClick = {
                    changed = false
                    onPasswordChanged()
                }) { Text("OK") }
            },
            title = { Text("Password changed") },
            text = { Text("Your password has been updated.") },
        )
    }
}

/**
 * Asks for the password change in two steps. The current password has to pass checking before the
 * new-password fields appear, and the Update button hands both passwords to onSave. The sheet
 * never closes itself after a save; the caller does that by calling onDismiss or by removing the
 * sheet from composition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChangePasswordSheet(
    checking: (String, (Boolean) -> Unit) -> Unit,
    saving: Boolean,
    error: String?,
    onSave: (String, String) -> Unit,
    onDismiss: () -> Unit,
) {
    // The typed values and currentVerified survive recreation. verifying and verifyError use plain
    // remember, so recreation resets them to false and null.
    var current by rememberSaveable { mutableStateOf("") }
    // This flag switches the sheet between step one (the Continue button) and step two (the
    // new-password fields). Editing the current password clears it and returns the sheet to step
    // one.
    var currentVerified by rememberSaveable { mutableStateOf(false) }
    var verifying by remember { mutableStateOf(false) }
    var verifyError by remember { mutableStateOf<String?>(null) }
    var newPassword by rememberSaveable { mutableStateOf("") }
    var confirm by rememberSaveable { mutableStateOf("") }

    // Strength rules: at least 6 characters, one uppercase letter and one digit.
    val longEnough = newPassword.length >= 6
    // isUpperCase and isDigit use Unicode categories, so non-ASCII capitals and digits also count.
    // For example, "abc12" fails on length and case, while "Abc123" meets all three rules.
    val hasUpper = newPassword.any { it.isUpperCase() }
    val hasDigit = newPassword.any { it.isDigit() }
    val strong = longEnough && hasUpper && hasDigit
    // Editing current sends the sheet back to step one, so in step two this compares the new
    // password against the value that actually passed the check.
    val sameAsOld = newPassword.isNotEmpty() && newPassword == current
    // An empty confirmation shows no mismatch text, but Save still requires an exact match, so an
    // empty confirmation keeps Save disabled.
    val mismatch = confirm.isNotEmpty() && confirm != newPassword

    // rememberUpdatedState lets the confirmValueChange lambda, which the sheet state captures
    // once, read the latest busy value instead of the one from the first composition.
    val busy by rememberUpdatedState(saving || verifying)
    // Any move to Hidden is refused while a check or save is running. Other moves, such as to
    // expanded, are always allowed.
    val sheetState = rememberModalBottomSheetState(confirmValueChange = { it != SheetValue.Hidden || !busy })
    // Back hides the sheet without asking confirmValueChange, so it is brought back while busy.
    LaunchedEffect(sheetState.targetValue, busy) { if (busy && sheetState.targetValue == SheetValue.Hidden) sheetState.show() }
    // Swipe, outside-tap or back dismissal is ignored while a check or a save is in flight, so the
    // result callback never lands on a closed sheet.
    ModalBottomSheet(onDismissRequest = { if (!saving && !verifying) onDismiss() }, sheetState = sheetState) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Spacing.screen)
                .padding(bottom = Spacing.xl),
            verticalArrangement = Arrangement.spacedBy(Spacing.md),
        ) {
            Text("Change password", style = MaterialTheme.typography.titleLarge)
            OutlinedTextField(
                value = current,
                onValueChange = {
                    current = it
                    currentVerified = false
                    verifyError = null
                },
                label = { Text("Current password") },
                singleLine = true,
                enabled = !saving && !verifying,
                visualTransformation = PasswordVisualTransformation(),
                modifier = Modifier.fillMaxWidth(),
            )
            // Only the check in step one sets this error, and typing in the current field clears
            // it.
            verifyError?.let {
                Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
            }
            if (!currentVerified) {
                // verifying is set before checking is called, and the callback clears it. This
                // disables the button and the current field and blocks sheet dismissal until the
                // result arrives, whether that arrives at once or later.
                Button(
                    onClick = {
                        verifying = true
                        verifyError = null
                        checking(current) { ok ->
                            verifying = false
                            // A wrong password leaves the sheet in step one, shows the error, and
                            // lets the user edit and retry.
                            if (ok) currentVerified = true else verifyError = "Current password is incorrect"
                        }
                    },
                    enabled = current.isNotEmpty() && !verifying,
                    modifier = Modifier.fillMaxWidth(),
                ) { Text(if (verifying) "Checking…" else "Continue") }
            } else {
                // The new and confirm fields lock only while saving. The current field stays
                // editable, and editing it sends the sheet back to step one.
                OutlinedTextField(
                    value = newPassword,
                    onValueChange = { newPassword = it },
                    label = { Text("New password") },
                    singleLine = true,
                    enabled = !saving,
                    visualTransformation = PasswordVisualTransformation(),
                    modifier = Modifier.fillMaxWidth(),
                )
                // Each hint turns primary once its rule is met, so the three colours track the
                // strength flags computed above.
                Text(
                    "At least 6 characters",
                    color = if (longEnough) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
                Text(
                    "One uppercase letter",
                    color = if (hasUpper) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
                Text(
                    "One number",
                    color = if (hasDigit) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
                OutlinedTextField(
                    value = confirm,
                    onValueChange = { confirm = it },
                    label = { Text("Confirm new password") },
                    singleLine = true,
                    enabled = !saving,
                    visualTransformation = PasswordVisualTransformation(),
                    modifier = Modifier.fillMaxWidth(),
                )
                // This error appears as soon as the new password equals the verified current one,
                // even before a confirmation is typed.
                if (sameAsOld) {
                    Text(
                        "The new password must differ from the current one",
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                if (mismatch) {
                    Text(
                        "Passwords do not match",
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                // This error comes from the caller's shared state and is shown only in step two.
                // It stays until that state changes, since nothing in the sheet clears it.
                error?.let {
                    Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
                }
                // Example: with current "old1", new "Abc123" and confirm "Abc123", the button is
                // enabled. If confirm is "Abc12", it stays disabled and "Passwords do not match"
                // shows.
                Button(
                    onClick = { onSave(current, newPassword) },
                    enabled = strong && !sameAsOld && confirm == newPassword && !saving,
                    modifier = Modifier.fillMaxWidth(),
                ) { Text(if (saving) "Saving…" else "Update password") }
            }
        }
    }
}

/**
 * Lays out one settings row: an icon, a title over a subtitle, and an optional trailing slot. The
 * row takes taps only when onClick is given, and none of the rows in SecurityScreen passes a
 * trailing slot.
 */
@Composable
internal fun SecurityRow(
    icon: ImageVector,
    title: String,
    subtitle: String,
    onClick: (() -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = Spacing.lg, vertical = Spacing.md)
            .heightIn(min = Sizes.touchTarget),
        horizontalArrangement = Arrangement.spacedBy(Spacing.md),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description because the title text next to it already names the
        // row.
        Icon(
            icon,
            contentDescription = null,
            modifier = Modifier.size(Sizes.iconLg),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        // weight(1f) gives the text column all the width left over, which pushes any trailing
        // content to the end of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(Spacing.xs),
        ) {
            Text(title, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyLarge)
            Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        }
        trailing?.invoke()
    }
}

/**
 * Shows a labelled value with one of three endings, picked in order: a Verified chip, a Verify
 * button when onVerify is given, or a Not verified chip.
 */
@Composable
internal fun RecoveryRow(
    icon: ImageVector,
    label: String,
    value: String,
    verified: Boolean,
    onVerify: (() -> Unit)? = null,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Spacing.lg, vertical = Spacing.md),
        horizontalArrangement = Arrangement.spacedBy(Spacing.md),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            icon,
            contentDescription = null,
            modifier = Modifier.size(Sizes.iconLg),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(Spacing.xs),
        ) {
            Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            Text(value, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyMedium)
        }
        // verified takes priority, so onVerify is ignored for a verified address even when one is
        // passed.
        if (verified) {
            StatusChip("Verified", tone = ChipTone.Success, icon = Icons.Filled.CheckCircle)
        } else if (onVerify != null) {
            // fullWidth is false so the button fits beside the text column rather than stretching
            // across the row.
            OutlineButton("Verify", onClick = onVerify, fullWidth = false)
        } else {
            StatusChip("Not verified", tone = ChipTone.Warning)
        }
    }
}
