/*
 * Shows the staff tools only after a step-up check, and otherwise shows a screen that collects and
 * verifies a code. On first composition it asks the server for the step-up status; a verified
 * answer opens the tools, and any other answer asks the server to start a code flow. The `state`
 * value drives the view: the spinner, the error with Retry, the code entry form, or the wrapped
 * content. Every server call runs in a coroutine and writes its result back into `state`.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.data.model.StaffStepUpCode
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import kotlinx.coroutines.launch
import org.json.JSONObject

/*
 * Step-up code gate that wraps the staff tools.
 * First checks the step-up status — if already verified the tools open
 * immediately; otherwise it starts a code flow matching the staff
 * member's method (authenticator → TOTP or backup code; email →
 * emailed code with resend).
 */

// GateState (GateState.kt): checking, waiting for a code ("totp" | "email"), open, or failed.

@Composable
fun StaffGate(
    api: ApiService,
    title: String,
    onBack: () -> Unit,
    content: @Composable () -> Unit,
) {
    // Starts as Checking so the spinner shows until the status call in the LaunchedEffect below
    // returns.
    var state by remember { mutableStateOf<GateState>(GateState.Checking) }
    // The typed code lives outside the NeedsCode state, so it stays in the field after a failed
    // verify and is cleared only by Resend.
    var code by remember { mutableStateOf("") }
    val scope = rememberCoroutineScope()

    // Requests a new step-up flow. It goes to NeedsCode only when the call returns, the response
    // succeeds and the body has data. Otherwise it goes to Failed, with the "message" field from
    // the JSON error body when that field is present and not blank, or with the connection text.
    suspend fun startCode() {
        val resp = runCatching { api.staffStepUpStart() }.getOrNull()
        val data = resp?.body()?.data
        // A thrown call gives a null resp and so the connection text. A successful response with
        // no data has no error body, so it shows the same fallback text.
        state = if (resp != null && resp.isSuccessful && data != null) {
            GateState.NeedsCode(data.method, data.emailHint)
        } else {
            GateState.Failed(
                resp?.errorBody()?.string()
                    ?.let { body -> runCatching { JSONObject(body).optString("message") }.getOrNull() }
                    ?.takeIf { it.isNotBlank() }
                    ?: "Couldn't reach the server. Check your connection."
            )
        }
    }

    // The Unit key runs this once while the gate stays in composition. A null, false or failed
    // status all lead to startCode rather than to an error.
    LaunchedEffect(Unit) {
        val verified = runCatching { api.staffStepUpStatus().body()?.data?.verified }.getOrNull()
        if (verified == true) state = GateState.Open else startCode()
    }

    // The delegated `state` can't be smart-cast, so it is copied into a local. This lets the
    // `when` below read fields such as `message` and `method`.
    val s = state
    if (s == GateState.Open) {
        content()
    } else {
        Scaffold(topBar = { AppTopBar(title = title, onBack = onBack) }) { padding ->
            Box(
                Modifier.fillMaxSize().padding(padding).padding(24.dp),
                contentAlignment = Alignment.Center,
            ) {
                // Open never reaches this point because the outer if renders content for it, so
                // this branch only shows the spinner during Checking.
                when (s) {
                    GateState.Checking, GateState.Open -> CircularProgressIndicator()

                    is GateState.Failed -> Column(
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(s.message, textAlign = TextAlign.Center)
                        // Retry skips the status check and goes straight to startCode. It sets
                        // Checking first so the spinner replaces the error while the request runs.
                        TextButton(onClick = {
                            state = GateState.Checking
                            scope.launch { startCode() }
                        }) {
                            Text("Retry")
                        }
                    }

                    is GateState.NeedsCode -> Column(
                        Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Icon(Icons.Filled.Lock, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
                        Text("Confirm it's you", style = MaterialTheme.typography.titleLarge)
                        Text(
                            if (s.method == "totp")
                                "Enter the 6-digit code from your authenticator app, or a backup code."
                            else
                                "We emailed a 6-digit code to ${s.hint ?: "your staff address"}. It expires in 10 minutes.",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodyMedium,
                        )

                        // Input is trimmed and capped at nine characters, so " 1234567890 "
                        // becomes "123456789". The email method gets a numeric password keyboard,
                        // and the totp method gets ASCII so non-digit characters can be entered.
                        OutlinedTextField(
                            value = code,
                            onValueChange = { code = it.trim().take(9) },
                            modifier = Modifier.fillMaxWidth(),
                            label = { Text("Code") },
                            supportingText = s.error?.let { err -> { Text(err) } },
                            isError = s.error != null,
                            keyboardOptions = KeyboardOptions(
                                keyboardType = if (s.method != "totp") KeyboardType.NumberPassword else KeyboardType.Ascii,
                            ),
                            singleLine = true,
                        )

                        // The button is enabled from six characters upward and is disabled while
                        // busy, so a second tap can't send a second verify.
                        PrimaryButton(
                            "Unlock staff tools",
                            {
                                // Setting busy before launching disables the button and clears any
                                // old error at once.
                                state = s.copy(error = null, busy = true)
                                scope.launch {
                                    // Any thrown call or non-success response keeps the same
                                    // NeedsCode, now with an error. The message comes from the
                                    // server JSON or falls back to "didn't work". Network failures
                                    // get that fallback too, not a connection message.
                                    val resp = runCatching { api.staffStepUpVerify(StaffStepUpCode(code)) }.getOrNull()
                                    state = if (resp != null && resp.isSuccessful) GateState.Open
                                    else s.copy(
                                        error = resp?.errorBody()?.string()
                                            ?.let { body -> runCatching { JSONObject(body).optString("message") }.getOrNull() }
                                            ?.takeIf { it.isNotBlank() }
                                            ?: "That code didn't work. Try again.",
                                        busy = false,
                                    )
                                }
                            },
                            Modifier.fillMaxWidth(),
                            code.length >= 6 && !s.busy,
                            s.busy,
                        )

                        Text(
                            "Unlocks the Guardian Portal and review queue for 12 hours.",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall,
                        )

                        // Resend is offered only for the email method. It clears the typed code
                        // and runs startCode again, so the form is rebuilt from the fresh
                        // NeedsCode that the server returns.
                        if (s.method == "email") {
                            TextButton(onClick = {
                                code = ""
                                state = GateState.Checking
                                scope.launch { startCode() }
                            }) {
                                Text("Resend code")
                            }
                        }
                    }
                }
            }
        }
    }
}
