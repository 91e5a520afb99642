/*
 * Compose screens for viewing a dispute, opening one against a transaction, and attaching evidence
 * to it. DisputeDetailScreen collects DisputeViewModel's uiState, asks the view model to load the
 * dispute by id, and hands the result to DisputeContent, which lists the evidence and, when
 * allowed, shows AddEvidenceForm. OpenDisputeScreen and AddEvidenceForm both keep picked image
 * Uris in a snapshot list filled by EvidencePhotoPicker. They read each image into a Base64 string
 * on the IO dispatcher, and only then call the view model or callback. A local preparing flag,
 * combined with the view model's isSubmitting, disables the inputs and shows loading from encoding
 * through submission.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

import android.net.Uri
import android.util.Base64
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.milarel.scrap_exchange_valuation_system.data.model.Dispute
import com.milarel.scrap_exchange_valuation_system.data.model.DisputeReason
import com.milarel.scrap_exchange_valuation_system.data.model.DisputeStatus
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import com.milarel.scrap_exchange_valuation_system.ui.components.ConfirmDialog
import com.milarel.scrap_exchange_valuation_system.ui.components.OutlineButton
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.DisputeViewModel
import app.viewmodel.LoadedState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// ─────────────────────────────────────────────────────────────────────────────
// Detail
// ─────────────────────────────────────────────────────────────────────────────

@Composable
fun DisputeDetailScreen(viewModel: DisputeViewModel, disputeId: Int, onNavigateBack: () -> Unit) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so ui
    // holds the last value seen while the screen is visible.
    val ui by viewModel.uiState.collectAsStateWithLifecycle()

    // Plain remember, not rememberSaveable, so an open withdraw dialog is dropped if the activity
    // is recreated.
    var showWithdrawDialog by remember { mutableStateOf(false) }

    // Only reload when the cached dispute is missing or belongs to another id.
    LaunchedEffect(disputeId) {
        // The effect is keyed only on disputeId, so ui is read once when the id changes and the
        // check does not rerun on later state updates.
        val loaded = (ui.dispute as? LoadedState<Dispute>)?.data
        if (loaded == null || loaded.id != disputeId) viewModel.load(disputeId)
    }

    // Filtering by id keeps a stale dispute from showing, for example cached #3 while navigating
    // to #7, in which case this is null and the spinner shows until #7 arrives.
    val dispute = (ui.dispute as? LoadedState<Dispute>)?.data?.takeIf { it.id == disputeId }

    Scaffold(
        topBar = {
            AppTopBar(
                title = "Dispute #$disputeId",
                subtitle = dispute?.reason?.label(),
                onBack = onNavigateBack,
                actions = {
                    if (dispute != null && dispute.status != DisputeStatus.RESOLVED) {
                        // Withdraw is offered for every status except RESOLVED; the button only
                        // opens the confirmation dialog.
                        TextButton(onClick = { showWithdrawDialog = true }) { Text("Withdraw") }
                    }
                },
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            // Any time no dispute with this id is loaded, the spinner is shown instead of content.
            if (dispute != null) {
                DisputeContent(
                    dispute = dispute,
                    baseUrl = viewModel.fileBaseUrl,
                    submitting = ui.isSubmitting,
                    onAddEvidence = { note, photos, onDone ->
                        viewModel.addEvidence(disputeId, note, photos, onDone)
                    },
                )
            } else {
                CircularProgressIndicator(Modifier.align(Alignment.Center))
            }
        }
    }

    // Confirming calls withdraw and closes the dialog at once, without waiting for the view model
    // to finish.
    if (showWithdrawDialog) {
        ConfirmDialog(
            title = "Withdraw this dispute?",
            message = "It will be closed and can't be reopened. You won't be able to report this deal again if the 7-day window has passed.",
            confirmText = "Withdraw dispute",
            onConfirm = {
                viewModel.withdraw(disputeId)
                showWithdrawDialog = false
            },
            onDismiss = { showWithdrawDialog = false },
            dismissText = "Keep it open",
            destructive = true,
            icon = Icons.Default.Warning,
        )
    }
}


// ─────────────────────────────────────────────────────────────────────────────
// Open new dispute
// ─────────────────────────────────────────────────────────────────────────────

@Composable
fun OpenDisputeScreen(
    viewModel: DisputeViewModel,
    transactionId: Int,
    onNavigateBack: () -> Unit,
    onOpened: (Int) -> Unit,
) {
    val ui by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // reason and description use rememberSaveable and survive recreation; the photo list and
    // preparing flag below use plain remember and start empty again.
    var reason by rememberSaveable { mutableStateOf<DisputeReason?>(null) }
    var description by rememberSaveable { mutableStateOf("") }
    val photos = remember { mutableStateListOf<Uri>() }
    var preparing by remember { mutableStateOf(false) } // reading URIs -> base64

    val busy = ui.isSubmitting || preparing
    // All three conditions must hold. For example, "  broken scale  " trims to 12 characters,
    // which is below 20, so submit stays disabled.
    val canSubmit = reason != null && description.trim().length >= MIN_DESCRIPTION && !busy
    // Goes negative once the trimmed text exceeds the minimum; the hint below shows only while it
    // is positive, so 12 characters displays "8 more characters needed".
    val remaining = MIN_DESCRIPTION - description.trim().length

    Scaffold(
        topBar = {
            AppTopBar(
                title = "Report a problem",
                onBack = onNavigateBack,
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .imePadding()
                .verticalScroll(rememberScrollState())
                .contentMaxWidth()
                .padding(Spacing.screen),
            verticalArrangement = Arrangement.spacedBy(Spacing.lg),
        ) {
            AppCard {
                Text("What went wrong?", style = MaterialTheme.typography.titleMedium)
                // One radio row per enum entry in declaration order; nothing is preselected, which
                // keeps canSubmit false until the user chooses.
                DisputeReason.entries.forEach { option ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        RadioButton(
                            selected = reason == option,
                            onClick = { reason = option },
                            enabled = !busy,
                        )
                        Text(option.label(), style = MaterialTheme.typography.bodyMedium)
                    }
                }
            }
            AppCard {
                OutlinedTextField(
                    value = description,
                    onValueChange = { description = it },
                    label = { Text("Describe what happened") },
                    enabled = !busy,
                    minLines = 4,
                    modifier = Modifier.fillMaxWidth(),
                )
                if (remaining > 0) {
                    Text(
                        text = "$remaining more characters needed",
                        style = MaterialTheme.typography.labelSmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
            AppCard {
                EvidencePhotoPicker(photos, enabled = !busy)
            }
            // The reason is captured before launching, and the null return is a guard even though
            // the button is disabled without a reason.
            PrimaryButton(
                text = "Submit report",
                onClick = {
                    val selected = reason ?: return@PrimaryButton
                    preparing = true
                    scope.launch {
                        // Copying the state list means the IO block iterates a plain list rather
                        // than the snapshot list the UI can change.
                        val picked = photos.toList()
                        val encoded = try {
                            withContext(Dispatchers.IO) {
                                // mapNotNull with runCatching drops any Uri that throws or yields
                                // a null stream, so three picked photos with one unreadable send
                                // only two strings.
                                picked.mapNotNull { uri ->
                                    runCatching {
                                        // readBytes loads the whole image into memory; NO_WRAP
                                        // produces a single string without line breaks.
                                        context.contentResolver.openInputStream(uri)?.use { input ->
                                            Base64.encodeToString(input.readBytes(), Base64.NO_WRAP)
                                        }
                                    }.getOrNull()
                                }
                            }
                        } finally {
                            // Runs whether the IO block returns or throws, re-enabling the form;
                            // from here busy depends only on the view model's isSubmitting.
                            preparing = false
                        }
                        // description is trimmed again at this point, so edits made during
                        // encoding are what get sent; onOpened is passed to the view model
                        // unchanged.
                        viewModel.openDispute(transactionId, selected, description.trim(), encoded, onOpened)
                    }
                },
                enabled = canSubmit,
                loading = busy,
            )
        }
    }
}

// ─────────────────────────────────────────────────────────────────────────────
// Shared local pieces
// ─────────────────────────────────────────────────────────────────────────────

/** Lets the user pick up to [MAX_PHOTOS] images as evidence. */
@Composable
internal fun EvidencePhotoPicker(
    photos: MutableList<Uri>,
    enabled: Boolean = true,
) {
    // The contract caps one pick at MAX_PHOTOS, and take caps the running total. With 3 held and 4
    // picked, take(2) adds only two, while a cancelled pick adds nothing.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia(MAX_PHOTOS)
    ) { uris ->
        photos.addAll(uris.take(MAX_PHOTOS - photos.size))
    }

    if (photos.isNotEmpty()) {
        LazyRow(horizontalArrangement = Arrangement.spacedBy(Spacing.sm)) {
            // Rows are identified by position, so removing one renumbers the labels of those after
            // it.
            itemsIndexed(photos) { index, _ ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("Photo ${index + 1}", style = MaterialTheme.typography.labelMedium)
                    // Removal is by index into the shared list and is disabled while the parent is
                    // busy.
                    IconButton(onClick = { photos.removeAt(index) }, enabled = enabled) {
                        Icon(Icons.Default.Close, contentDescription = "Remove photo")
                    }
                }
            }
        }
    }

    // Disabled once the list is full, so the launcher is never opened with no room left.
    OutlineButton(
        text = "Add photos (${photos.size}/$MAX_PHOTOS)",
        onClick = {
            launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        },
        enabled = enabled && photos.size < MAX_PHOTOS,
        icon = Icons.Default.Add,
    )
}

/** Form for adding evidence to an existing dispute. */
@Composable
internal fun AddEvidenceForm(submitting: Boolean, onSubmit: (String, List<String>, () -> Unit) -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The note survives recreation, but the picked photos and preparing flag do not.
    var note by rememberSaveable { mutableStateOf("") }
    val photos = remember { mutableStateListOf<Uri>() }
    var preparing by remember { mutableStateOf(false) } // reading URIs -> base64
    val busy = submitting || preparing

    AppCard {
        Text("Add evidence", style = MaterialTheme.typography.titleMedium)
        OutlinedTextField(
            value = note,
            onValueChange = { note = it },
            label = { Text("Note") },
            enabled = !busy,
            minLines = 3,
            modifier = Modifier.fillMaxWidth(),
        )
        EvidencePhotoPicker(photos, enabled = !busy)
        // Uses the same snapshot, encode-on-IO and drop-unreadable steps as OpenDisputeScreen's
        // submit.
        PrimaryButton(
            text = "Add evidence",
            onClick = {
                preparing = true
                scope.launch {
                    val picked = photos.toList()
                    val encoded = try {
                        withContext(Dispatchers.IO) {
                            picked.mapNotNull { uri ->
                                runCatching {
                                    context.contentResolver.openInputStream(uri)?.use { input ->
                                        Base64.encodeToString(input.readBytes(), Base64.NO_WRAP)
                                    }
                                }.getOrNull()
                            }
                        }
                    } finally {
                        preparing = false
                    }
                    // The third argument is the reset callback; DisputeDetailScreen forwards it as
                    // onDone to addEvidence, so the form clears only if the view model invokes it.
                    onSubmit(note.trim(), encoded) {
                        // Reset the form after a successful submit.
                        note = ""
                        photos.clear()
                    }
                }
            },
            enabled = !busy && (note.isNotBlank() || photos.isNotEmpty()),
            loading = busy,
        )
    }
}

/**
 * Builds one LazyColumn with a header card, an optional resolved banner, the evidence heading,
 * either a placeholder or one card per evidence item, and the add-evidence form at the end.
 */
@Composable
internal fun DisputeContent(
    dispute: Dispute,
    baseUrl: String,
    submitting: Boolean,
    onAddEvidence: (String, List<String>, () -> Unit) -> Unit,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(Spacing.screen),
        verticalArrangement = Arrangement.spacedBy(Spacing.lg),
    ) {
        item {
            AppCard {
                // reason is nullable here, and "Dispute" stands in when it is missing.
                Text(
                    text = dispute.reason?.label() ?: "Dispute",
                    style = MaterialTheme.typography.titleMedium,
                    color = MaterialTheme.colorScheme.onSurface,
                )
                // The status is shown through its string form, so the displayed text follows
                // DisputeStatus's toString.
                Text(
                    text = "Status: ${dispute.status}",
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
        if (dispute.status == DisputeStatus.RESOLVED) {
            item {
                AppCard {
                    Text("This dispute has been resolved.", style = MaterialTheme.typography.bodyMedium)
                }
            }
        }
        item {
            Text("Evidence", style = MaterialTheme.typography.titleMedium)
        }
        // A null evidence list is treated like an empty one, so the placeholder appears in both
        // cases.
        val evidence = dispute.evidence ?: emptyList()
        if (evidence.isEmpty()) {
            item {
                Text(
                    text = "No evidence has been added yet.",
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
        // Keys come from evidence ids, which Compose requires to be unique within the list; they
        // let each card keep its state when items move.
        items(evidence, key = { it.id }) { item ->
            AppCard {
                // Blank or null notes render nothing, so a photo-only item shows just its
                // attachment lines.
                item.note?.takeIf { it.isNotBlank() }?.let {
                    Text(text = it, style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurface)
                }
                // Attachments appear as text, with baseUrl and each url joined directly and no
                // separator added.
                item.photoUrls.forEach { url ->
                    Text(
                        text = "Attachment: $baseUrl$url",
                        style = MaterialTheme.typography.labelSmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
        }
        // canAddEvidence is a nullable Boolean, so null counts as false and hides the form.
        if (dispute.canAddEvidence == true) {
            item {
                AddEvidenceForm(submitting, onAddEvidence)
            }
        }
    }
}

/**
 * Limits the photos a single picker list can hold, across repeated picks.
 */
private const val MAX_PHOTOS = 5
/**
 * Measured on trimmed text, so leading and trailing spaces do not count toward it.
 */
private const val MIN_DESCRIPTION = 20
