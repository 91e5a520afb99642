/*
 * Shows a consent dialog for uploading a pending crash report. The first overload builds a
 * CrashReportSender from the current context and the API, then hands it to the second overload,
 * which drives the dialog. Once canSend is true, a pending report is loaded off the main thread at
 * most once, and the dialog renders only while a report is held. Sending runs on the IO
 * dispatcher: success clears the report, and failure switches the dialog to a close-only form
 * without declining.
 */
package com.milarel.scrap_exchange_valuation_system.core.crash

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService
import com.milarel.scrap_exchange_valuation_system.ui.components.AppAlertDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Dialog that offers to upload a pending crash report once [canSend] allows it.
 *
 * On accept the report is sent; declining calls [CrashReportSender.decline].
 */
@Composable
fun CrashReportPrompt(api: ApiService, canSend: Boolean) {
    val context = LocalContext.current
    // Because remember has no keys, one sender is kept for this composition, and a later change of
    // context or api is not picked up.
    val sender = remember { CrashReportSender.forApi(context, api) }
    CrashReportPrompt(sender = sender, canSend = canSend)
}

/** Overload that takes an explicit [CrashReportSender]. */
@Composable
fun CrashReportPrompt(sender: CrashReportSender, canSend: Boolean) {
    // checked stops a second lookup if canSend goes false and back to true within the same
    // composition.
    var checked by remember { mutableStateOf(false) }
    // While sending is true, closing is ignored and both buttons are disabled.
    var sending by remember { mutableStateOf(false) }
    var failed by remember { mutableStateOf(false) }
    var report by remember { mutableStateOf<CrashReport?>(null) }
    val scope = rememberCoroutineScope()

    // Look for a pending report only once while this prompt stays in composition.
    LaunchedEffect(canSend) {
        if (canSend && !checked) {
            checked = true
            // If pending() throws, the result is treated as no report, so the prompt stays hidden.
            report = withContext(Dispatchers.IO) { runCatching { sender.pending() }.getOrNull() }
        }
    }

    val current = report
    // When canSend turns false, report is not cleared, so the dialog reappears once canSend is
    // true again.
    if (current == null || !canSend) return

    // Ignored during an upload, so the dialog cannot be dismissed mid-send.
    fun closeDiscardingConsent() {
        if (!sending) {
            // After a failed upload the report is kept rather than declined.
            if (!failed) sender.decline()
            report = null
        }
    }

    AppAlertDialog(
        onDismissRequest = { closeDiscardingConsent() },
        icon = {
            Icon(Icons.Default.Warning, contentDescription = null)
        },
        title = {
            Text("Something went wrong")
        },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(
                    "Sorry about that. Send us a short report so we can fix it? " +
                        "It has the app version, your phone model and the error, nothing personal.",
                    style = MaterialTheme.typography.bodyMedium
                )
                if (failed) {
                    Text(
                        "The report couldn't be sent right now. We'll ask again next time you open the app.",
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        },
        confirmButton = {
            if (failed) {
                // Closing after a failure only clears local state and skips decline.
                TextButton(onClick = { report = null }) {
                    Text("Close")
                }
            } else {
            TextButton(
                onClick = {
                    sending = true
                    scope.launch {
                        // current is the report captured when the dialog was composed, and send's
                        // Boolean result picks the branch below.
                        val sent = withContext(Dispatchers.IO) { sender.send(current) }
                        sending = false
                        if (sent) {
                            report = null
                        } else {
                            // Leave the report pending and show the failure message.
                            failed = true
                        }
                    }
                },
                enabled = !sending
            ) {
                Text(if (sending) "Sending…" else "Send report")
            }
            }
        },
        dismissButton = if (failed) {
            // With no dismiss button after a failure, Close is the only action left.
            null
        } else {
            {
                TextButton(
                    onClick = {
                        sender.decline()
                        report = null
                    },
                    enabled = !sending
                ) {
                    Text("Not now")
                }
            }
        }
    )
}
