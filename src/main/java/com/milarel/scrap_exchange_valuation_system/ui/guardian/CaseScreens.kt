/*
 * Compose screens for guardian moderation: the case queues (user reports or other flagged
 * content), the open disputes queue, and the review page for one account. Each screen reads
 * GuardianViewModel.state through collectAsStateWithLifecycle and starts its load from a
 * LaunchedEffect. Every decision goes through viewModel.submitRequest with a repository call as
 * the block and a reload (setFilter, loadDisputes or loadUser) as onDone. Which dialog is open
 * lives in local state (the pending case and action, the dispute being decided, or the suspend
 * flag), and it is cleared as soon as the request is handed off or the dialog is dismissed. The
 * top-level string helpers turn server codes into display text.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.milarel.scrap_exchange_valuation_system.data.model.ModeratedUser
import com.milarel.scrap_exchange_valuation_system.data.model.ModerationCase
import com.milarel.scrap_exchange_valuation_system.data.model.OpenDispute
import com.milarel.scrap_exchange_valuation_system.ui.activity.ActivityFormat
import com.milarel.scrap_exchange_valuation_system.ui.components.AppAlertDialog
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner
import com.milarel.scrap_exchange_valuation_system.ui.components.OutlineButton
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader
import com.milarel.scrap_exchange_valuation_system.ui.components.StatTile
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.CaseFilter
import app.viewmodel.GuardianViewModel
import app.viewmodel.ErrorState as ErrorLoadState
import app.viewmodel.LoadedState
import com.milarel.scrap_exchange_valuation_system.data.model.ResolveCaseRequest
import com.milarel.scrap_exchange_valuation_system.ui.activity.SectionSkeleton
import com.milarel.scrap_exchange_valuation_system.ui.components.EmptyState
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Gavel

/**
 * Each pair holds the outcome code sent to decideDispute and the label shown beside its radio
 * button; the list order is the order the radio buttons appear in the dispute dialog.
 */
internal val OUTCOMES = listOf(
    "RAISER_FAVORED" to "Side with the person who raised it",
    "RESPONDENT_FAVORED" to "Side with the other party",
    "SETTLED_MUTUALLY" to "They settled it between themselves"
)

/**
 * Maps a report reason code to display text; any code not listed here falls through to "Other", so
 * an unrecognised code such as "FRAUD" shows as "Other".
 */
fun reasonName(reason: String): String = when (reason) {
    "SCAM" -> "Scam"
    "SPAM" -> "Spam"
    "OFFENSIVE" -> "Offensive"
    "WRONG_INFO" -> "Wrong advice"
    else -> "Other"
}

/**
 * Dispute counterpart of reasonName, used for the subtitle of each dispute card; unrecognised
 * codes also become "Other".
 */
fun disputeReasonName(reason: String): String = when (reason) {
    "WEIGHT_MISMATCH" -> "Weight mismatch"
    "QUALITY_MISMATCH" -> "Quality mismatch"
    "PAYMENT_ISSUE" -> "Payment issue"
    "MISCONDUCT" -> "Misconduct"
    else -> "Other"
}

/**
 * Past-tense wording for entries in a user's moderation history. An unknown action is shown with
 * only its first letter uppercased, so "restore" becomes "Restore" rather than "Other".
 */
fun loggedAction(action: String): String = when (action) {
    "suspend" -> "Suspended"
    "reinstate" -> "Reinstated"
    "remove" -> "Removed"
    "archive" -> "Archived"
    "publish" -> "Published"
    "resolve" -> "Resolved"
    "dismiss" -> "Kept, reports dismissed"
    "warn" -> "Warned"
    else -> action.replaceFirstChar { it.uppercase() }
}

/**
 * Imperative wording used for case buttons, the decision dialog title and its confirm button. An
 * unknown action is returned unchanged, so "archive" shows as the raw lowercase "archive".
 */
fun actionLabel(action: String): String = when (action) {
    "suspend" -> "Suspend"
    "remove" -> "Remove"
    "warn" -> "Warn"
    "dismiss" -> "Keep it"
    else -> action
}

/**
 * The moderation queues. With [usersOnly] only user reports are listed; otherwise every
 * other kind of flagged content.
 */
@Composable
fun CasesScreen(
    viewModel: GuardianViewModel,
    usersOnly: Boolean,
    onNavigateBack: () -> Unit,
    onOpenUser: (Int) -> Unit
) {
    // Kept as the State object rather than only delegated, because CasesScreenBody receives
    // uiState itself; s is the delegated read used here.
    val uiState = viewModel.state.collectAsStateWithLifecycle()
    val s by uiState
    val queue = s.cases
    // Holds the case and the action the guardian picked; a non-null value shows the decision
    // dialog below. The MutableState itself goes to CasesScreenBody, so that code can set it.
    val pendingState = remember { mutableStateOf<Pair<ModerationCase, String>?>(null) }
    var pending by pendingState

    // Each entry opens the queue on the open tab and on this screen's filter.
    LaunchedEffect(usersOnly) {
        // Keyed on usersOnly, so switching between the two queue screens reruns this and resets
        // the tab to "open" with the matching filter.
        viewModel.setFilter(
            "open",
            if (usersOnly) CaseFilter.USERS else CaseFilter.ALL
        )
    }

    // User reports get only the USERS chip; flagged content gets every other CaseFilter entry, so
    // the two screens never share a filter.
    val filters = if (usersOnly) {
        listOf(CaseFilter.USERS)
    } else {
        CaseFilter.entries.filter { it != CaseFilter.USERS }
    }

    // CasesScreenBody is called with the shared state and callbacks, and the function it returns
    // is then invoked with the Scaffold padding.
    Scaffold(
        topBar = {
            AppTopBar(
                title = if (usersOnly) "User reports" else "Flagged content",
                onBack = onNavigateBack
            )
        },
        containerColor = MaterialTheme.colorScheme.background
    ) { padding ->
        // Open / resolved tabs, the filter chips, and the case list with its loading, error and
        // empty states.
        CasesScreenBody(queue, viewModel, usersOnly, filters, uiState, onOpenUser, pendingState)(padding)
    }

    // Placed after the Scaffold so the dialog draws over the screen; the pair is destructured into
    // the case and the chosen action.
    pending?.let { (case, action) ->
        val target = actionLabel(action)
        // The target name is lowercased for the title, which for a remove decision on target 42
        // reads "Remove: <name> #42".
        val who = targetName(case.targetType).lowercase()
        // Only "suspend" requires a note, and only remove and suspend count as destructive. Any
        // action other than remove, dismiss or warn gets the account-disabled explanation, and the
        // success message's else branch covers dismiss.
        DecisionDialog(
            title = "$target: $who #${case.targetId}",
            explanation = when (action) {
                "remove" ->
                    "It will be taken down and the ${counted(case.count, "report")} closed."
                "dismiss" ->
                    "It stays up (or goes back up) and the reports are closed."
                "warn" ->
                    "The user gets a warning notification. Their account keeps working."
                else ->
                    "The account is disabled immediately, on every device, until you reinstate it."
            },
            noteLabel = if (action == "suspend") "Reason (shown on the record)" else "Note (optional)",
            requireNote = action == "suspend",
            destructive = action == "remove" || action == "suspend",
            confirmLabel = actionLabel(action),
            onConfirm = { note ->
                viewModel.submitRequest(
                    successMessage = when (action) {
                        "suspend" -> "User suspended"
                        "remove" -> "Removed"
                        "warn" -> "User warned"
                        else -> "Reports dismissed"
                    },
                    block = { viewModel.repository.resolveCase(ResolveCaseRequest(case.targetType, case.targetId, action, note)) },
                    onDone = { viewModel.setFilter() })
                pending = null
            },
            onDismiss = { pending = null }
        )
    }
}

/**
 * One row in a case queue. When decided is true the buttons are hidden entirely; busy disables
 * only the decision buttons, so Open stays usable while a request is running.
 */
@Composable
private fun CaseCard(
    case: ModerationCase,
    decided: Boolean,
    busy: Boolean,
    onOpenTarget: (Int) -> Unit,
    onDecide: (String) -> Unit
) {
    AppCard {
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
            Text(
                text = "${targetName(case.targetType)} #${case.targetId}",
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleSmall
            )
            Text(
                text = counted(case.count, "report"),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
            if (!decided) {
                Row(horizontalArrangement = Arrangement.spacedBy(Spacing.sm)) {
                    GhostButton("Open", onClick = { onOpenTarget(case.targetId) })
                    // One button per action the case carries, so the available decisions come from
                    // the case data rather than from this screen.
                    case.actions.forEach { action ->
                        OutlineButton(
                            text = actionLabel(action),
                            onClick = { onDecide(action) },
                            enabled = !busy
                        )
                    }
                }
            }
        }
    }
}

/**
 * Asks for a decision, with an optional or required note. A required note has to be at
 * least [minNoteLength] characters before the decision can be confirmed.
 */
@Composable
fun DecisionDialog(
    title: String,
    explanation: String,
    noteLabel: String,
    requireNote: Boolean,
    destructive: Boolean,
    confirmLabel: String,
    onConfirm: (String) -> Unit,
    onDismiss: () -> Unit,
    minNoteLength: Int = 10
) {
    // rememberSaveable keeps the typed note across recomposition and configuration changes; it
    // starts empty each time the dialog enters composition.
    var note by rememberSaveable { mutableStateOf("") }
    // Whitespace is trimmed before counting. With a required note and the default of 10, "   too
    // short  " trims to 9 characters and keeps Confirm disabled. When no note is required,
    // confirming is always allowed, even with an empty note.
    val canConfirm = !requireNote || note.trim().length >= minNoteLength

    AppAlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            PrimaryButton(
                text = confirmLabel,
                onClick = { onConfirm(note.trim()) },
                enabled = canConfirm
            )
        },
        dismissButton = { GhostButton("Cancel", onClick = onDismiss) },
        title = { Text(title) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
                Text(explanation)
                OutlinedTextField(
                    value = note,
                    onValueChange = { note = it },
                    label = { Text(noteLabel) },
                    isError = requireNote && note.isNotEmpty() && note.trim().length < minNoteLength,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    )
}

/**
 * The guardian's queue of open disputes, oldest first, each of which can be decided
 * with one of the outcomes and an optional note.
 */
@Composable
fun GuardianDisputesScreen(
    viewModel: GuardianViewModel,
    onNavigateBack: () -> Unit,
    onOpenUser: (Int) -> Unit
) {
    // The same view-model state is shared with the case and user screens; only its disputes and
    // isSubmitting fields are read here.
    val s by viewModel.state.collectAsStateWithLifecycle()
    // The dispute whose decision dialog is open, or null when no dialog is shown.
    var decide by remember { mutableStateOf<OpenDispute?>(null) }

    // Keyed on Unit, so disputes load once each time this screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.loadDisputes() }
    val disputes = s.disputes

    Scaffold(
        topBar = { AppTopBar(title = "Disputes", subtitle = "Oldest first", onBack = onNavigateBack) },
        containerColor = MaterialTheme.colorScheme.background
    ) { padding ->
      Box(Modifier.fillMaxSize().padding(padding)) {
        // Order matters: an error wins first, then any state that is not loaded yet shows
        // skeletons, and only then is data read. The !is LoadedState branch is what smart-casts
        // disputes so that .data compiles in the later branches.
        when {
            disputes is ErrorLoadState -> ErrorState(
                message = disputes.message,
                modifier = Modifier.align(Alignment.Center),
                onRetry = viewModel::loadDisputes,
            )
            // Five placeholder sections stand in for the list while it loads.
            disputes !is LoadedState -> Column(Modifier.padding(Spacing.screen)) { repeat(5) { SectionSkeleton() } }
            disputes.data.isEmpty() -> EmptyState(
                icon = Icons.Outlined.Gavel,
                title = "No open disputes",
                modifier = Modifier.align(Alignment.Center),
                message = "When a buyer or seller disputes a deal, it lands here.",
            )
            else -> LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .contentMaxWidth(),
            contentPadding = PaddingValues(Spacing.screen),
            verticalArrangement = Arrangement.spacedBy(Spacing.md)
        ) {
            // Keying by id keeps each row tied to its dispute when the list reloads or reorders.
            items(disputes.data, key = { it.id }) { dispute ->
                AppCard {
                    Column(verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
                        Text(
                            text = "Dispute #${dispute.id}",
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.titleSmall
                        )
                        Text(
                            text = disputeReasonName(dispute.reason),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall
                        )
                        // Disabled while any request is submitting, so a second dialog can't be
                        // opened mid-request.
                        PrimaryButton(
                            text = "Decide",
                            onClick = { decide = dispute },
                            enabled = !s.isSubmitting
                        )
                    }
                }
            }
        }
        }
      }
    }

    decide?.let { open ->
        var outcome by rememberSaveable(open.id) { mutableStateOf<String?>(null) }
        var note by rememberSaveable(open.id) { mutableStateOf("") }
        AppAlertDialog(
            onDismissRequest = { decide = null },
            confirmButton = {
                PrimaryButton(
                    text = "Resolve",
                    onClick = {
                        val result = outcome ?: return@PrimaryButton
                        viewModel.submitRequest(
                            successMessage = "Dispute resolved",
                            block = { viewModel.repository.decideDispute(open.id, result, note) },
                            onDone = { viewModel.loadDisputes() })
                        decide = null
                    },
                    enabled = outcome != null
                )
            },
            dismissButton = { GhostButton("Cancel", onClick = { decide = null }) },
            title = { Text("Decide dispute #${open.id}") },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
                    // One radio row per outcome; selecting a row stores its code, which enables
                    // Resolve.
                    OUTCOMES.forEach { (key, label) ->
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            RadioButton(selected = outcome == key, onClick = { outcome = key })
                            Text(label)
                        }
                    }
                    OutlinedTextField(
                        value = note,
                        onValueChange = { note = it },
                        label = { Text("Note (optional)") },
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
        )
    }
}

/**
 * Account review for one user. Suspending the account asks for a reason first.
 */
@Composable
fun ModeratedUserScreen(
    viewModel: GuardianViewModel,
    userId: Int,
    onNavigateBack: () -> Unit
) {
    // Kept as a State object because ModeratedUserScreenContent receives it directly.
    val uiState = viewModel.state.collectAsStateWithLifecycle()
    // Passed to ModeratedUserScreenContent as a MutableState so code there can set it; true shows
    // the suspend dialog below.
    val suspendState = remember { mutableStateOf(false) }
    var suspend by suspendState

    // Keyed on userId, so navigating to another user reloads the record.
    LaunchedEffect(userId) { viewModel.loadUser(userId) }

    Scaffold(
        topBar = { AppTopBar(title = "Account review", onBack = onNavigateBack) },
        containerColor = MaterialTheme.colorScheme.background
    ) { padding ->
        // A skeleton while the user loads, an error with retry, or the user's record.
        ModeratedUserScreenContent(viewModel, userId, uiState, suspendState)(padding)
    }

    if (suspend) {
        // The reason is required, so with the default minNoteLength it must be at least 10
        // characters after trimming before Suspend enables.
        DecisionDialog(
            title = "Suspend this account?",
            explanation = "They are signed out everywhere and can't sign in until you reinstate them.",
            noteLabel = "Reason",
            requireNote = true,
            destructive = true,
            confirmLabel = "Suspend",
            onConfirm = { reason ->
                viewModel.submitRequest(
                    successMessage = "User suspended",
                    block = { viewModel.repository.suspend(userId, reason) },
                    onDone = { viewModel.loadUser(userId) })
                suspend = false
            },
            onDismiss = { suspend = false }
        )
    }
}

/**
 * Renders one account's record. busy disables the Suspend and Reinstate buttons; the actions
 * themselves are supplied by the caller as callbacks.
 */
@Composable
internal fun UserContent(
    user: ModeratedUser,
    busy: Boolean,
    onSuspend: () -> Unit,
    onReinstate: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .contentMaxWidth()
            .padding(Spacing.screen),
        verticalArrangement = Arrangement.spacedBy(Spacing.lg)
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
            Text(
                text = user.name,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.headlineSmall
            )

            // listOfNotNull drops a null location, so a buyer with no location reads "Buyer ·
            // joined <date>"; the role only has its first letter uppercased.
            Text(
                text =
                    listOfNotNull(
                        user.role.replaceFirstChar { it.uppercase() },
                        user.location,
                        "joined " + ActivityFormat.shortDate(user.createdAt)
                    ).joinToString(" · "),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )

            // Email and phone are skipped when null, while the verification text is always
            // present, so the line is never empty.
            Text(
                text =
                    listOfNotNull(
                        user.email,
                        user.phone,
                        if (user.phoneVerified) "phone verified" else "phone not verified"
                    ).joinToString(" · "),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        }

        // The banner appears only for inactive accounts, with a fallback text when no suspension
        // reason is stored.
        if (!user.isActive) {
            InlineBanner(
                message = user.suspensionReason ?: "No reason recorded",
                tone = BannerTone.Error,
                title = "Suspended"
            )
        }

        Row(horizontalArrangement = Arrangement.spacedBy(Spacing.md)) {
            // Deals is the sum of purchases and sales, so 3 bought and 4 sold shows 7, with the
            // split underneath.
            StatTile(label = "Deals", value = (user.stats.purchases + user.stats.sales).toString(), modifier = Modifier.weight(1f), supporting = "${user.stats.sales} sold · ${user.stats.purchases} bought")
            // The average is shown to one decimal place only when there are reviews, so 4.26 shows
            // as "4.3 ★"; with zero reviews the tile shows "-".
            StatTile(label = "Rating", value = if (user.reviewCount > 0) "%.1f ★".format(user.averageRating) else "-", modifier = Modifier.weight(1f), supporting = counted(user.reviewCount, "review"))
        }
        Row(horizontalArrangement = Arrangement.spacedBy(Spacing.md)) {
            // Reports adds up the counts for every status in the map, while the supporting line
            // reads only the "OPEN" entry, defaulting to 0. For example, OPEN=2 and CLOSED=3 shows
            // 5 reports with "2 open".
            StatTile(label = "Reports", value = user.stats.reports.values.sum().toString(), modifier = Modifier.weight(1f), supporting = "${user.stats.reports["OPEN"] ?: 0} open")
            StatTile(label = "Disputes lost", value = user.stats.disputesLost.toString(), modifier = Modifier.weight(1f), supporting = counted(user.stats.listings, "listing"))
        }
        if (user.history.isNotEmpty()) {
            SectionHeader(title = "History")
            // Each entry reads as time, action wording and an optional ": note"; a null note adds
            // nothing, because orEmpty turns the null into an empty string.
            user.history.forEach { moderation ->
                Text(
                    text = ActivityFormat.eventTime(moderation.createdAt) + " · " + loggedAction(
                        moderation.action
                    ) + moderation.note?.let { ": $it" }.orEmpty(),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }

        // Admin accounts get neither button. Other accounts get Suspend while active and Reinstate
        // while suspended, and Reinstate also shows a loading state while busy.
        if (user.role == "admin") {
            // No moderation action is offered on an admin account.
        } else if (user.isActive) {
            OutlineButton(
                text = "Suspend account",
                onClick = onSuspend,
                enabled = !busy,
                destructive = true
            )
        } else {
            PrimaryButton(
                text = "Reinstate account",
                onClick = onReinstate,
                enabled = !busy,
                loading = busy
            )
        }
    }
}
