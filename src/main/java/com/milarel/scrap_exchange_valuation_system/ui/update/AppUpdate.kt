/*
 * Shows an in-app update prompt driven by the state flow of AppUpdateController. The composable
 * collects that state and starts an automatic check once. It draws nothing unless the state holds
 * both a release and the showDialog flag. While a download runs, both buttons and dismissal are
 * disabled, and the buttons hand control back to the controller's update or later. A small helper
 * reads once whether the active network is metered, to decide whether to show a mobile-data
 * warning.
 */
package com.milarel.scrap_exchange_valuation_system.ui.update

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.ui.components.AppAlertDialog
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.SystemUpdate

/**
 * In-app update prompt. Renders the app-styled [AppAlertDialog]
 * when the controller's state holds a release and asks for the dialog.
 *
 *  • optional  -> "Update available": version info + release notes,
 *                 Later / Update now.
 *  • required  -> "Update required": no Later button.
 *  • downloading -> progress + percentage.
 *  • install permission missing -> explains what to allow.
 *
 * Warns when on mobile data. Checks for updates on first composition.
 */
@Composable
fun AppUpdateDialog(controller: AppUpdateController) {
    // Each new state emission recomposes the dialog, so progress, error and permission text track
    // the controller without extra wiring.
    val state by controller.state.collectAsState()

    // With Unit as the key, the check runs once when the composable enters composition and is not
    // repeated on recomposition.
    LaunchedEffect(Unit) { controller.autoCheck() }

    // The early returns sit after the LaunchedEffect, so the automatic check still starts even
    // when nothing is shown yet.
    val release = state.release ?: return
    if (!state.showDialog) return

    // A non-null progress counts as an active download; it blocks the dismiss request and disables
    // both buttons until the controller clears it.
    val downloading = state.progress != null
    val required = state.required

    AppAlertDialog(
        onDismissRequest = { if (!downloading) controller.later() },
        title = { Text(if (required) "Update required" else "Update available") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // The size uses integer division, so 15,728,640 bytes shows as 15 MB and anything
                // under 1 MiB shows as 0 MB. The beta suffix appears only when the channel is
                // exactly "beta".
                Text(
                    "Version ${release.versionName}" +
                        (if (release.channel == "beta") " (beta)" else "") +
                        " · ${release.sizeBytes / (1024 * 1024)} MB" +
                        " (you have 1.3.18)" +
                        if (required) ". Your version is no longer supported." else "",
                    style = MaterialTheme.typography.bodyMedium
                )
                // Mobile-data warning: the whole app is downloaded.
                if (onMobileData()) {
                    Text(
                        "You're on mobile data. The whole app is downloaded " +
                            "(Android can't update only the changes), so Wi-Fi is better.",
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
                // The whole notes block, header included, is skipped when the release has no
                // notes.
                if (release.notes.isNotEmpty()) {
                    // The height cap of 180 dp with scrolling keeps long notes from pushing the
                    // buttons out of view.
                    Column(
                        modifier = Modifier
                            .heightIn(max = 180.dp)
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        Text("What's new", style = MaterialTheme.typography.labelLarge)
                        release.notes.forEach { line ->
                            Text(
                                "• $line",
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                    }
                }
                state.progress?.let { p ->
                    LinearProgressIndicator(
                        progress = { p },
                        modifier = Modifier.fillMaxWidth()
                    )
                    // The fraction p is expected to be from 0 to 1, and toInt truncates, so 0.427
                    // shows as 42%.
                    Text(
                        "Downloading… ${(p * 100).toInt()}%",
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                if (state.needsInstallPermission) {
                    Text(
                        "Allow Scrap Exchange to install updates in the screen that opened, " +
                            "then come back and tap Update now.",
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                state.error?.let {
                    Text(
                        it,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.error
                    )
                }
            }
        },
        icon = {
            Icon(
                Icons.Rounded.SystemUpdate,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.primary
            )
        },
        confirmButton = {
            TextButton(onClick = controller::update, enabled = !downloading) {
                // One update action serves both labels; the label becomes Install once the state
                // holds a downloaded value.
                Text(if (state.downloaded != null) "Install" else "Update now")
            }
        },
        dismissButton = if (required) null else {
            {
                // This button exists only for optional updates, so a required update can only be
                // accepted.
                TextButton(onClick = controller::later, enabled = !downloading) {
                    Text("Later")
                }
            }
        }
    )
}

@Composable
private fun onMobileData(): Boolean {
    val ctx = androidx.compose.ui.platform.LocalContext.current
    // remember has no key, so the value is read once per entry into composition and does not
    // follow network changes while the dialog stays shown.
    return remember {
        // Any exception from the lookup or the cast becomes false, so the warning is hidden rather
        // than the dialog crashing.
        runCatching {
            val cm = ctx.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
            cm.isActiveNetworkMetered
        }.getOrDefault(false)
    }
}
