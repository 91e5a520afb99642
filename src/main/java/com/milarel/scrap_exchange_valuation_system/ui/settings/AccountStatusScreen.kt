/*
 * Shows the account status page: moderation standing, a completion checklist, the sign-in email
 * and the list of devices, plus dialogs and a bottom sheet for ending sessions and changing the
 * email. AccountStatusScreen collects the view model's uiState, unpacks a loaded AccountStatus and
 * passes it to the stateless AccountStatusContent, which reports every tap back through callbacks.
 * Pending sign-out confirmations live in saveable local state, and the view model is called only
 * when a dialog's confirm button is pressed. EmailCodeSheet is shown whenever uiState.emailFlow is
 * non-null, and deviceKind supplies the label shared by device rows, icons and the sign-out dialog
 * title.
 */
package com.milarel.scrap_exchange_valuation_system.ui.settings

import app.viewmodel.AccountViewModel
import app.viewmodel.EmailFlow
import app.viewmodel.LoadedState
import app.viewmodel.closeEmail
import app.viewmodel.deleteDevice
import app.viewmodel.reset
import app.viewmodel.sendEmailCode
import app.viewmodel.signOutEverywhere
import app.viewmodel.verifyEmailCode
import android.util.Patterns
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AdminPanelSettings
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.Language
import androidx.compose.material.icons.rounded.PhoneAndroid
import androidx.compose.material.icons.rounded.RadioButtonUnchecked
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.data.model.AccountDevice
import com.milarel.scrap_exchange_valuation_system.data.model.AccountStatus
import com.milarel.scrap_exchange_valuation_system.data.model.AccountTask
import com.milarel.scrap_exchange_valuation_system.ui.activity.ActivityFormat
import com.milarel.scrap_exchange_valuation_system.ui.components.AppAlertDialog
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.ChipTone
import com.milarel.scrap_exchange_valuation_system.ui.components.DestructiveButton
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner
import com.milarel.scrap_exchange_valuation_system.ui.components.OutlineButton
import com.milarel.scrap_exchange_valuation_system.ui.components.StatusChip
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors

/**
 * Reads everything from its parameters and sends every action out through callbacks, so it holds
 * no state of its own and needs no view model. endingDeviceId names the device whose sign-out is
 * running; while it is non-null every row's sign-out button is disabled, and only the matching row
 * shows loading.
 */
@Composable
fun AccountStatusContent(
    status: AccountStatus,
    errorMessage: String?,
    signingOutEverywhere: Boolean,
    onTask: (String) -> Unit,
    onSignOutEverywhere: () -> Unit,
    onErrorDismiss: () -> Unit = {},
    successMessage: String? = null,
    onSuccessDismiss: () -> Unit = {},
    onEmailChange: () -> Unit = {},
    onPasswordChange: () -> Unit = {},
    onDeviceSelected: (AccountDevice) -> Unit = {},
    endingDeviceId: String? = null,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .contentMaxWidth()
            .padding(Spacing.screen),
        verticalArrangement = Arrangement.spacedBy(Spacing.lg),
    ) {
        // The error and success banners can both show at once, and each is dismissed through its
        // own callback, which defaults to doing nothing.
        if (errorMessage != null) {
            InlineBanner(
                message = errorMessage,
                tone = BannerTone.Error,
                onDismiss = onErrorDismiss,
            )
        }
        if (successMessage != null) {
            InlineBanner(
                message = successMessage,
                tone = BannerTone.Success,
                onDismiss = onSuccessDismiss,
            )
        }

        // standing is matched as a plain string, so any value other than SUSPENDED or WARNED,
        // including null or an unknown value, falls through to the good-standing banner.
        val standing = status.standing
        // For WARNED the title pluralises the count: 1 gives "1 warning from moderators" and 3
        // gives "3 warnings from moderators". The message is the note of the first recent warning,
        // or the default text when the list is empty or that note is null.
        when (standing) {
            "SUSPENDED" -> InlineBanner(
                message = "A moderator suspended this account. Contact support if you think this is a mistake.",
                tone = BannerTone.Error,
                title = "Account suspended",
            )
            "WARNED" -> InlineBanner(
                message = status.moderation.recentWarnings.firstOrNull()?.note
                    ?: "Please follow the community rules.",
                tone = BannerTone.Warning,
                title = "${status.moderation.warnings} warning${if (status.moderation.warnings == 1) "" else "s"} from moderators",
            )
            else -> InlineBanner(
                message = "No warnings and nothing taken down.",
                tone = BannerTone.Success,
                title = "Your account is in good standing",
            )
        }

        // Completion tasks as the server lists them.
        AppCard(spacing = Spacing.sm) {
            Text("Account completion", style = MaterialTheme.typography.titleMedium)
            // Tasks are drawn in list order; each unfinished one gets a Fix button that hands its
            // key to onTask.
            status.checklist.forEach { task ->
                TaskRow(task = task, onTask = onTask)
            }
        }

        // Email and password.
        AppCard(spacing = Spacing.sm) {
            Text("Sign-in", style = MaterialTheme.typography.titleMedium)
            val email = status.email
            // Without an address the Email row is skipped, but both change buttons still show.
            if (email.address != null) {
                DetailRow(
                    label = "Email",
                    value = email.address,
                    verified = email.verified,
                )
            }
            // Both buttons get weight 1f, so the row is split evenly between them.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(Spacing.xs),
            ) {
                OutlineButton(
                    text = "Change email",
                    onClick = onEmailChange,
                    modifier = Modifier.weight(1f),
                )
                OutlineButton(
                    text = "Change password",
                    onClick = onPasswordChange,
                    modifier = Modifier.weight(1f),
                )
            }
        }

        // Devices and sessions.
        AppCard(spacing = Spacing.sm) {
            Text("Devices", style = MaterialTheme.typography.titleMedium)
            // A null device list becomes an empty one, so the card then shows only its title.
            // Because signOutEnabled is false on every row while any one device is being signed
            // out, this screen starts only one device sign-out at a time.
            status.devices.orEmpty().forEach { device ->
                DeviceRow(
                    device = device,
                    signingOut = device.id == endingDeviceId,
                    signOutEnabled = endingDeviceId == null,
                    onSignOut = { onDeviceSelected(device) },
                )
            }
            // The button shows only when at least one listed session is not the current one, so
            // with just this device, or none at all, it is hidden. While signingOutEverywhere is
            // true it stays visible but disabled.
            if (status.devices.orEmpty().any { !it.current }) {
                GhostButton(
                    text = "Sign out all",
                    onClick = onSignOutEverywhere,
                    enabled = !signingOutEverywhere,
                )
            }
        }
    }
}

/** Account at one glance and everything that keeps it in good standing. */
@Composable
fun AccountStatusScreen(
    viewModel: AccountViewModel,
    onBack: () -> Unit,
    onTask: (String) -> Unit,
    onSignedOutEverywhere: () -> Unit,
) {
    val uiState by viewModel.uiState.collectAsState()
    // Both confirmations are saveable, so an open dialog survives a configuration change. The
    // device is kept as its id and is looked up again in the latest status below.
    var confirmSignOutEverywhere by rememberSaveable { mutableStateOf(false) }
    var confirmDeviceId by rememberSaveable { mutableStateOf<String?>(null) }

    // Keyed on Unit, so the load starts once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadAccount()
    }

    // Once every session is gone, clear the screen state and leave.
    LaunchedEffect(uiState.signedOutEverywhere) {
        // The effect also runs when the flag turns false, and this check stops the reset from
        // happening then. The reset comes before the callback, so the view model is already
        // cleared when the caller leaves.
        if (uiState.signedOutEverywhere) {
            viewModel.reset()
            onSignedOutEverywhere()
        }
    }

    Scaffold(
        topBar = { AppTopBar(title = "Account status", onBack = onBack) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        val status = (uiState.status as? LoadedState<AccountStatus>)?.value
        // Until status is a LoadedState, the Scaffold shows only the top bar and no body.
        if (status != null) {
            Box(Modifier.padding(padding)) {
                // Change password goes through the same task route as the checklist, using the key
                // CHANGE_PASSWORD. A device tap only records its id, which opens the confirmation
                // dialog below.
                AccountStatusContent(
                    status = status,
                    errorMessage = uiState.message,
                    signingOutEverywhere = uiState.isSigningOut,
                    onTask = onTask,
                    onSignOutEverywhere = { confirmSignOutEverywhere = true },
                    onEmailChange = { viewModel.setRefreshing(true) },
                    onPasswordChange = { onTask("CHANGE_PASSWORD") },
                    onDeviceSelected = { confirmDeviceId = it.id },
                    endingDeviceId = uiState.signingOutDeviceId,
                )
            }
        }
    }

    // The sheet is drawn outside the Scaffold, and its visibility is owned by the view model: it
    // shows while emailFlow is set, and dismissal goes through closeEmail.
    val emailFlow = uiState.emailFlow
    if (emailFlow != null) {
        // currentEmail is null when the status is not loaded or has no address, and the sheet then
        // falls back to its generic wording.
        val currentEmail = (uiState.status as? LoadedState<AccountStatus>)?.value?.email?.address
        EmailCodeSheet(
            flow = emailFlow,
            currentEmail = currentEmail,
            onSend = viewModel::sendEmailCode,
            onVerify = viewModel::verifyEmailCode,
            onDismiss = viewModel::closeEmail,
        )
    }

    // The device is looked up again on every composition. If it is no longer in the list,
    // deviceToEnd is null and no dialog shows, while confirmDeviceId keeps its value.
    val deviceToEnd = confirmDeviceId?.let { id ->
        (uiState.status as? LoadedState<AccountStatus>)?.value?.devices?.firstOrNull { it.id == id }
    }
    if (deviceToEnd != null) {
        // With no name the title uses the kind, e.g. an unnamed android device with no channel
        // gives "Sign out Phone?".
        val label = deviceToEnd.name ?: deviceKind(deviceToEnd)
        // Confirming clears the id first so the dialog closes at once; progress then shows on the
        // device row through signingOutDeviceId.
        AppAlertDialog(
            onDismissRequest = { confirmDeviceId = null },
            confirmButton = {
                DestructiveButton(
                    text = "Sign out",
                    onClick = {
                        confirmDeviceId = null
                        viewModel.deleteDevice(deviceToEnd.id)
                    },
                )
            },
            dismissButton = {
                GhostButton(text = "Cancel", onClick = { confirmDeviceId = null })
            },
            title = { Text("Sign out $label?") },
            text = { Text("That device loses its sign-in. You can sign in there again anytime.") },
        )
    }
    // The flag is cleared before signOutEverywhere is called. Leaving the screen is handled by the
    // signedOutEverywhere effect above, not by this dialog.
    if (confirmSignOutEverywhere) {
        AppAlertDialog(
            onDismissRequest = { confirmSignOutEverywhere = false },
            confirmButton = {
                DestructiveButton(
                    text = "Sign out everywhere",
                    onClick = {
                        confirmSignOutEverywhere = false
                        viewModel.signOutEverywhere()
                    },
                )
            },
            dismissButton = {
                GhostButton(text = "Cancel", onClick = { confirmSignOutEverywhere = false })
            },
            title = { Text("Sign out everywhere?") },
            text = { Text("Every device, even this one, loses its sign-in. This cannot be undone.") },
        )
    }
}

/**
 * The label takes the remaining width, which pushes the value and chip to the end. When verified
 * is null no chip is drawn; true and false show the success and warning chips.
 */
@Composable
private fun DetailRow(label: String, value: String, verified: Boolean? = null) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
    ) {
        Text(
            label,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
        Text(
            value,
            style = MaterialTheme.typography.bodyMedium,
        )
        when (verified) {
            true -> StatusChip(label = "Verified", tone = ChipTone.Success)
            false -> StatusChip(label = "Not verified", tone = ChipTone.Warning)
            null -> {}
        }
    }
}

/**
 * The current device gets a chip instead of a button, so its own session cannot be ended from its
 * row; the other rows sign out through onSignOut.
 */
@Composable
private fun DeviceRow(
    device: AccountDevice,
    signingOut: Boolean,
    signOutEnabled: Boolean,
    onSignOut: () -> Unit,
) {
    val kind = deviceKind(device)
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
    ) {
        // The icon is picked by comparing the kind string, so these literals must match what
        // deviceKind returns. Browser, and any other label, gets the Language icon.
        val icon = when (kind) {
            "Phone" -> Icons.Rounded.PhoneAndroid
            "Admin website" -> Icons.Rounded.AdminPanelSettings
            else -> Icons.Rounded.Language
        }
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(Spacing.xs),
        ) {
            Text(
                device.name ?: kind,
                style = MaterialTheme.typography.bodyMedium,
            )
            // The app version only means something for the phone app.
            val version = device.appVersion?.takeIf { kind == "Phone" }?.let { "app $it" }
            // The subtitle joins its parts with a middle dot and drops the version when it is
            // null. An unnamed web session whose lastSeenAt gives null from shortDate shows
            // "Browser · last seen -".
            val lastSeen = ActivityFormat.shortDate(device.lastSeenAt)
            Text(
                listOfNotNull(kind, version, "last seen ${lastSeen ?: "-"}").joinToString(" \u00b7 "),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall,
            )
        }
        // The chip says "This phone" only for the Phone kind; every other kind reads "This
        // device".
        if (device.current) {
            StatusChip(label = if (kind == "Phone") "This phone" else "This device", tone = ChipTone.Brand)
        } else {
            OutlineButton(
                text = "Sign out",
                onClick = onSignOut,
                enabled = signOutEnabled,
                loading = signingOut,
                fullWidth = false,
            )
        }
    }
}

/** Short label for the kind of client a session runs on. */
fun deviceKind(device: AccountDevice): String {
    // An explicit channel wins. Only when channel is null is the platform consulted: android maps
    // to app, and any other platform, including null, maps to web.
    val channel = device.channel ?: if (device.platform == "android") "app" else "web"
    // Only app and portal get their own labels; web and every unrecognised channel become Browser,
    // e.g. channel null with platform "ios" gives web, then Browser.
    return when {
        channel == "app" -> "Phone"
        channel == "portal" -> "Admin website"
        else -> "Browser"
    }
}

/** Changes the account email after a code sent by email is confirmed. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EmailCodeSheet(
    flow: EmailFlow,
    currentEmail: String?,
    onSend: (newEmail: String, reason: String) -> Unit,
    onVerify: (code: String) -> Unit,
    onDismiss: () -> Unit,
) {
    // All three inputs are saveable for as long as the sheet stays in composition. Because the
    // caller removes the sheet when emailFlow becomes null, reopening it starts with empty fields.
    var newEmail by rememberSaveable { mutableStateOf("") }
    var reason by rememberSaveable { mutableStateOf("") }
    var code by rememberSaveable { mutableStateOf("") }
    // Validity is recomputed on every recomposition from the trimmed text using Android's
    // EMAIL_ADDRESS pattern. It gates the Send button and drives the field's error state.
    val emailValid = Patterns.EMAIL_ADDRESS.matcher(newEmail.trim()).matches()

    // The sheet cannot be closed while a request is running.
    val busy by rememberUpdatedState(flow.busy)
    // The lambda passed to the sheet state is kept once, so it reads busy through
    // rememberUpdatedState to see the latest value. Only a move to Hidden is refused, and only
    // while busy; every other change passes.
    val sheetState = rememberModalBottomSheetState(confirmValueChange = { it != SheetValue.Hidden || !busy })
    // Back hides the sheet without asking confirmValueChange, so it is brought back while busy.
    LaunchedEffect(sheetState.targetValue, busy) { if (busy && sheetState.targetValue == SheetValue.Hidden) sheetState.show() }
    // flow.busy is checked again here, so a dismiss request during a running request is ignored
    // and emailFlow stays set in the view model.
    ModalBottomSheet(onDismissRequest = { if (!flow.busy) onDismiss() }, sheetState = sheetState) {
        Column(
            Modifier.fillMaxWidth().padding(horizontal = Spacing.screen),
            verticalArrangement = Arrangement.spacedBy(Spacing.sm),
        ) {
            // sentTo is checked first, so once a code is out the prompt names the address it went
            // to, whatever currentEmail holds.
            Text(
                text = when {
                    flow.sentTo != null -> "Enter the code we sent to ${flow.sentTo}"
                    currentEmail != null -> "We will email a code to $currentEmail to confirm it is you."
                    else -> "We will email a code to your current address to confirm it is you."
                },
                style = MaterialTheme.typography.bodyMedium,
            )
            // The sheet has two stages. Until flow.sentTo is set, the user enters the new address
            // and the current password; after that, only the code. Typed values stay remembered
            // across both stages.
            if (flow.sentTo == null) {
                // The field is marked as an error only after something is typed, so it does not
                // open in the error state while empty.
                OutlinedTextField(
                    value = newEmail,
                    onValueChange = { newEmail = it },
                    label = { Text("New email address") },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                    isError = newEmail.isNotBlank() && !emailValid,
                    modifier = Modifier.fillMaxWidth(),
                )
                // reason backs the field labelled Current password. The text is masked on screen
                // and is passed trimmed to onSend together with the new address.
                OutlinedTextField(
                    value = reason,
                    onValueChange = { reason = it },
                    label = { Text("Current password") },
                    singleLine = true,
                    visualTransformation = PasswordVisualTransformation(),
                    modifier = Modifier.fillMaxWidth(),
                )
            } else {
                // Only the keyboard type is set here and input is not filtered, so the length
                // check on Confirm is what limits the code.
                OutlinedTextField(
                    value = code,
                    onValueChange = { code = it },
                    label = { Text("6-digit code") },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            // The same error slot serves both stages and shows whatever error the flow currently
            // carries.
            flow.error?.let { InlineBanner(message = it, tone = BannerTone.Error) }
            if (flow.sentTo == null) {
                // Only the address is validated before sending; the password value is passed as
                // typed, after trimming. While busy the button is disabled and shows loading.
                OutlineButton(
                    text = "Send code",
                    onClick = { onSend(newEmail.trim(), reason.trim()) },
                    enabled = emailValid && !flow.busy,
                    loading = flow.busy,
                )
            } else {
                // Confirm is enabled when the trimmed code has exactly six characters: " 123456 "
                // qualifies and "12345" does not. The characters are not checked to be digits.
                OutlineButton(
                    text = "Confirm",
                    onClick = { onVerify(code.trim()) },
                    enabled = code.trim().length == 6 && !flow.busy,
                    loading = flow.busy,
                )
            }
        }
    }
}

/**
 * Finished tasks show a checkmark in the success colour and no button. Unfinished ones show an
 * empty circle and a Fix button that passes task.key to onTask.
 */
@Composable
private fun TaskRow(task: AccountTask, onTask: (String) -> Unit) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
    ) {
        Icon(
            imageVector = if (task.done) Icons.Rounded.CheckCircle else Icons.Rounded.RadioButtonUnchecked,
            contentDescription = if (task.done) "Done" else "To do",
            tint = if (task.done) {
                MaterialTheme.extendedColors.success
            } else {
                MaterialTheme.colorScheme.onSurfaceVariant
            },
        )
        Text(
            text = task.label,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyMedium,
        )
        if (!task.done) {
            GhostButton(text = "Fix", onClick = { onTask(task.key) })
        }
    }
}
