/*
 * Compose screen that edits privacy preferences and drives data requests. The profile switches are
 * local state, seeded from ProfileViewModel's current profile, and are sent back through
 * updateProfile only when Save is tapped. The location and usage switches act at once: location
 * through a runtime permission request, usage by writing Usage.enabled. Data requests go through
 * the optional MyDataViewModel. Effects react to its export, sent and message fields and reset
 * each one after handling it, while DataRequestDialog collects a reason and DataRequestRow works
 * out each row's status from the request list.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.rounded.BarChart
import androidx.compose.material.icons.rounded.DeleteForever
import androidx.compose.material.icons.rounded.Download
import androidx.compose.material.icons.rounded.Email
import androidx.compose.material.icons.rounded.LocationOn
import androidx.compose.material.icons.rounded.Notifications
import androidx.compose.material.icons.rounded.Phone
import androidx.compose.material.icons.rounded.Visibility
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import com.milarel.scrap_exchange_valuation_system.core.usage.Usage
import com.milarel.scrap_exchange_valuation_system.data.model.AccountRequest
import com.milarel.scrap_exchange_valuation_system.ui.components.AppAlertDialog
import com.milarel.scrap_exchange_valuation_system.ui.components.SettingsRow
import com.milarel.scrap_exchange_valuation_system.ui.components.shareExport
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.viewmodel.MyDataUiState
import app.viewmodel.submitDataRequest
import app.viewmodel.MyDataViewModel
import app.viewmodel.ProfileViewModel
import app.viewmodel.export
import app.viewmodel.updateProfile

/**
 * Privacy settings: profile visibility, email/phone/newsletter opt-ins, location permission, usage data,
 * and the data-request flows (delete data / delete account). Profile settings are persisted with Save.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PrivacySettingsScreen(
    profileViewModel: ProfileViewModel,
    onBack: () -> Unit,
    myData: MyDataViewModel? = null,
) {
    val profile by profileViewModel.uiState.collectAsState()
    // Null when no MyDataViewModel is passed; then the delete rows are hidden and every
    // data-request effect below does nothing.
    val dataState = myData?.uiState?.collectAsState()?.value
    val ownProfile = profile.profile
    val context = LocalContext.current
    // These seeds are read only on first composition and then kept by rememberSaveable. If the
    // profile is still null at that point, visibility starts on and the three opt-ins start off.
    var profileVisible by rememberSaveable { mutableStateOf(ownProfile?.isPrivateProfile != true) }
    var showEmail by rememberSaveable { mutableStateOf(ownProfile?.showEmail == true) }
    var showPhone by rememberSaveable { mutableStateOf(ownProfile?.showPhone == true) }
    var newsletter by rememberSaveable { mutableStateOf(ownProfile?.newsletterOptIn == true) }
    // Read from the system's current permission state when this state is first remembered; it is
    // not saveable, unlike the switch value below.
    var locationGranted by remember {
        mutableStateOf(
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED,
        )
    }
    // The switch value is kept apart from the real grant, so the user can turn the switch off
    // while the permission itself stays granted.
    var permissible = rememberSaveable { mutableStateOf(locationGranted) }
    // Mirrors the global Usage.enabled; both row handlers below write the two values together.
    var anonymousCrash = remember { mutableStateOf(Usage.enabled) }
    var saved = rememberSaveable { mutableStateOf(false) }
    // Holds "DELETE_DATA" or "DELETE_ACCOUNT" while the confirmation dialog is open; null means no
    // dialog.
    var askingForType by remember { mutableStateOf<String?>(null) }
    val snackbar = remember { SnackbarHostState() }
    // The result map has one entry per requested permission. Granting only approximate location
    // gives coarse true, so the switch still turns on.
    val locationLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
    ) { result ->
        locationGranted = result[Manifest.permission.ACCESS_FINE_LOCATION] == true ||
            result[Manifest.permission.ACCESS_COARSE_LOCATION] == true
        permissible.value = locationGranted
    }

    // Visibility is inverted on the way out: profileVisible true is sent as isPrivateProfile
    // false.
    fun save() {
        profileViewModel.updateProfile(
            isPrivateProfile = !profileVisible,
            newsletterOptIn = newsletter,
            showEmail = showEmail,
            showPhone = showPhone,
        )
    }

// Load this user's data requests when the screen opens.
    LaunchedEffect(Unit) { myData?.load() }
// A completed self-service export hands a CSV to the system share sheet.
    LaunchedEffect(dataState?.export) {
        // Returns early on null, which also covers the rerun caused by clearing export below.
        val csv = dataState?.export ?: return@LaunchedEffect
        shareExport(context, csv)
        // Clearing export changes the key, so the same CSV is not shared again.
        myData?.state?.update { it.copy(export = null) }
    }
// After a request is sent, close the confirmation dialog.
    LaunchedEffect(dataState?.sent) {
        // Resetting sent to false lets the next successful submission change the key and fire this
        // effect again.
        if (dataState?.sent == true) {
            askingForType = null
            myData?.state?.update { it.copy(sent = false) }
        }
    }
// Surface request outcomes in a snackbar.
    LaunchedEffect(dataState?.message) {
        dataState?.message?.let {
            // showSnackbar suspends until the snackbar is gone, so the message is cleared only
            // afterwards. A new message changes the key and cancels the one being shown.
            snackbar.showSnackbar(it)
            myData?.state?.update { s -> s.copy(message = null) }
        }
    }

// Mark the settings as saved once the view model reports a message.
    LaunchedEffect(profile.successMessage) {
        // Nothing on this screen sets saved back to false, so the label stays once shown.
        if (!profile.successMessage.isNullOrBlank()) {
            saved.value = true
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Privacy") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Rounded.ArrowBack, contentDescription = "Back")
                    }
                },
                actions = {
                    TextButton(onClick = { save() }) { Text("Save") }
                },
            )
        },
        snackbarHost = { SnackbarHost(hostState = snackbar) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        Column(modifier = Modifier.padding(padding)) {
            if (saved.value) {
                Text("Saved")
            }
            SettingsRow(
                icon = Icons.Rounded.Visibility,
                title = "Show my profile",
                onClick = { profileVisible = !profileVisible },
                subtitle = "Others can see your profile",
                trailing = { Switch(checked = profileVisible, onCheckedChange = { profileVisible = it }) },
            )
            SettingsRow(
                icon = Icons.Rounded.Email,
                title = "Show email",
                onClick = { showEmail = !showEmail },
                subtitle = "Show your email on your profile",
                trailing = { Switch(checked = showEmail, onCheckedChange = { showEmail = it }) },
            )
            SettingsRow(
                icon = Icons.Rounded.Phone,
                title = "Show phone",
                onClick = { showPhone = !showPhone },
                subtitle = "Show your phone number on your profile",
                trailing = { Switch(checked = showPhone, onCheckedChange = { showPhone = it }) },
            )
            SettingsRow(
                icon = Icons.Rounded.Notifications,
                title = "Newsletter",
                onClick = { newsletter = !newsletter },
                subtitle = "Receive our newsletter",
                trailing = { Switch(checked = newsletter, onCheckedChange = { newsletter = it }) },
            )
            // Tapping the row itself does nothing; only the switch reacts.
            SettingsRow(
                icon = Icons.Rounded.LocationOn,
                title = "Location",
                onClick = {},
                subtitle = "Use your location for nearby results",
                trailing = {
                    Switch(
                        checked = permissible.value,
                        onCheckedChange = { checked ->
                            if (checked && !locationGranted) {
                                // Turning the switch on without a grant does not flip it here; it
                                // turns on only if the launcher callback reports a grant.
                                locationLauncher.launch(
                                    arrayOf(
                                        Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.ACCESS_COARSE_LOCATION,
                                    ),
                                )
                            } else {
                                // Turning it off, or on with a grant already held, only changes
                                // the switch; the system permission is left as it is.
                                permissible.value = checked
                            }
                        },
                    )
                },
            )
            // The row click and the switch write the same two values, just in opposite order, so
            // the end state is the same.
            SettingsRow(
                icon = Icons.Rounded.BarChart,
                title = "Usage data",
                onClick = { anonymousCrash.value = !anonymousCrash.value; Usage.enabled = anonymousCrash.value },
                subtitle = "Share anonymous usage data",
                trailing = {
                    Switch(checked = anonymousCrash.value, onCheckedChange = { Usage.enabled = it; anonymousCrash.value = it })
                },
            )

            // The CSV arrives later through dataState.export and the share effect above; with no
            // myData, the tap does nothing.
            SettingsRow(
                icon = Icons.Rounded.Download,
                title = "Download my data",
                onClick = { myData?.export() },
                subtitle = "Get a CSV copy of your data",
            )

            // Both deletion rows appear only when a MyDataViewModel is supplied, since they need
            // its request list.
            dataState?.let { requestState ->
                DataRequestRow(
                    type = "DELETE_DATA",
                    title = "Delete my data",
                    subtitle = "",
                    state = requestState,
                    onRequest = { askingForType = "DELETE_DATA" },
                    onCancel = { request -> myData?.let { CancelRequestBinding(it)(request.id) } },
                )

                DataRequestRow(
                    type = "DELETE_ACCOUNT",
                    title = "Delete my account",
                    subtitle = "",
                    state = requestState,
                    onRequest = { askingForType = "DELETE_ACCOUNT" },
                    onCancel = { request -> myData?.let { CancelRequestBinding(it)(request.id) } },
                    dangerous = true,
                )
            }
        }
    }

    val asking = askingForType
    // The dialog stays open until it is dismissed or the sent effect clears askingForType.
    if (asking != null) {
        DataRequestDialog(
            type = asking,
            sending = dataState?.sending == true,
            onConfirm = { reason ->
                // Only one request is sent at a time.
                if (myData != null && !myData.state.value.sending) {
                    // sending is set synchronously, before the coroutine starts, so a second tap
                    // already sees true and is ignored; sent is reset so the effect can fire on
                    // success.
                    myData.state.update { it.copy(sending = true, sent = false) }
                    // The request runs in the view model's scope, so it is not cancelled if this
                    // dialog leaves composition.
                    myData.viewModelScope.launch(CrashReporter.coroutineHandler) {
                        myData.submitDataRequest(asking, reason)
                    }
                }
            },
            onDismiss = { askingForType = null },
        )
    }
}

/**
 * The typed reason goes to onConfirm unchanged, even when empty. While sending is true, the
 * outside-tap and Cancel paths are blocked and Confirm is disabled. Only "DELETE_ACCOUNT" gets the
 * account title; any other type gets the data wording.
 */
@Composable
fun DataRequestDialog(
    type: String,
    sending: Boolean,
    onConfirm: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    var action by remember { mutableStateOf("") }
    val deletion = type == "DELETE_ACCOUNT"
    AppAlertDialog(
        onDismissRequest = { if (!sending) onDismiss() },
        title = { Text(if (deletion) "Delete your account?" else "Delete your data?") },
        text = {
            OutlinedTextField(value = action, onValueChange = { action = it })
        },
        confirmButton = {
            TextButton(enabled = !sending, onClick = { onConfirm(action) }) { Text("Confirm") }
        },
        dismissButton = { TextButton(onClick = onDismiss, enabled = !sending) { Text("Cancel") } },
    )
}

/** One privacy request row: status from the latest request of this type, Cancel while one is pending. */
@Composable
internal fun DataRequestRow(
    type: String,
    title: String,
    subtitle: String,
    state: MyDataUiState,
    onRequest: () -> Unit,
    onCancel: (AccountRequest) -> Unit,
    dangerous: Boolean = false,
) {
    // Both lookups take the first match in list order. lastProcessed may itself be a pending
    // request, but then the pending branch below wins. For example, [PENDING, COMPLETED] shows
    // "Requested…", and [REJECTED with a note] shows "Not done:" plus that note.
    val pending = state.requests.firstOrNull { it.type == type && it.status == "PENDING" }
    val lastProcessed = state.requests.firstOrNull { it.type == type }
    val icon = if (dangerous) Icons.Rounded.DeleteForever else Icons.Rounded.Download
    // A Cancel button is shown only while a pending request exists; otherwise the row has no
    // trailing content.
    val trailing: (@Composable () -> Unit)? = pending?.let { p ->
        { TextButton(onClick = { onCancel(p) }) { Text("Cancel") } }
    }
    // While a request is pending, a tap is ignored and the danger styling is dropped, so only
    // Cancel is offered.
    SettingsRow(
        icon = icon,
        title = title,
        subtitle = when {
            pending != null -> "Requested. Waiting for our team."
            // If the rejected request has no staffNote, the text falls back to "contact support".
            lastProcessed?.status == "REJECTED" ->
                "Not done: ${lastProcessed?.staffNote ?: "contact support"}"
            lastProcessed?.status == "COMPLETED" -> "Done"
            else -> subtitle
        },
        onClick = { if (pending == null) onRequest() },
        trailing = trailing,
        dangerous = dangerous && pending == null,
    )
}
