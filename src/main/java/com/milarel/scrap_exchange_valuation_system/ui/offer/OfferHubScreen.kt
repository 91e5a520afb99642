/*
 * Builds the negotiation screen for one offer. OfferHubScreen collects the view model's UI state,
 * works out whether the current user is the seller and who the counterparty is, and keeps the
 * flags for the selected tab, the chat input and each dialog. The top bar receives the report
 * flag, and the content receives the counter and decline flags, which renderChatActionFooter sets.
 * The dialogs drawn after the Scaffold read those flags and call back into OfferViewModel or the
 * report callback. ChatTab owns the recorder, the photo picker and the microphone permission flow,
 * and finishRecording carries a stopped recording on to onSendVoice. CounterOfferDialog checks its
 * fields and stays locked until the submit callback reports that it is done.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.common.FormatUtils
import app.viewmodel.OfferViewModel
import app.viewmodel.PendingChat
import app.viewmodel.createCounterOffer
import com.milarel.scrap_exchange_valuation_system.data.model.ApiChatMessage
import com.milarel.scrap_exchange_valuation_system.data.model.ApiOffer
import com.milarel.scrap_exchange_valuation_system.data.model.OfferStatus
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.pickup.PickupPhotoUtils
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Compresses the picked photo on IO and sends it, or shows a notice if it can't be read.
 */
private suspend fun pickAndSendPhoto(context: Context, uri: Uri, onSendPhoto: (ByteArray) -> Unit, onNotice: (String) -> Unit) {
    // Compression runs on the IO dispatcher because it reads the picked URI through the content
    // resolver; withContext then returns to the caller's context for the callbacks.
    val jpeg = withContext(Dispatchers.IO) { PickupPhotoUtils.compress(context.contentResolver, uri) }
    // A null result from compress becomes a notice, and no bytes are sent in that case.
    if (jpeg != null) onSendPhoto(jpeg) else onNotice("Couldn't open that photo.")
}

/** Titles of the hub tabs; a tab's position is the index kept in the hub's selected tab. */
internal val hubTabs: List<String> = listOf("Chat", "Compare", "History")

/**
 * The offer hub: the negotiation on one offer, with its chat, the other offers on the same
 * listing and the history of counters. The fragments of this screen (top bar, content, dialogs)
 * live in their own files; this function holds their state and joins them.
 */
@Composable
fun OfferHubScreen(
    viewModel: OfferViewModel,
    offerId: Int,
    currentUserId: Int,
    onNavigateBack: () -> Unit,
    onOpenPickup: (Int) -> Unit,
    modifier: Modifier = Modifier,
    onReportUser: ((Int, String, String) -> Unit)? = null,
) {
    // Values are read through uiState.value below, so each emission of uiStateFlow recomposes this
    // function and recomputes the derived values.
    val uiState = viewModel.uiStateFlow.collectAsState()
    // Keyed on offerId, the refresh restarts when another offer is shown and is cancelled when the
    // screen leaves composition.
    LaunchedEffect(offerId) { viewModel.refreshNegotiationWithBackoff(offerId) }
    val details = uiState.value.selectedOfferDetails
    val offer = details?.offer
    // isSeller is true only when the offer and its listing are loaded and the listing's owner is
    // the current user; while details are null it is false.
    val isSeller = offer != null && offer.listing?.userId == currentUserId
    // The counterparty is the buyer for a seller and the listing owner otherwise; its name and id
    // stay null until the offer, or its listing, is loaded.
    val counterpartyName = if (isSeller) offer?.buyer?.name else offer?.listing?.user?.name
    val counterpartyId = if (isSeller) offer?.buyerId else offer?.listing?.userId
    // This is an index into hubTabs, so 0 opens the Chat tab.
    val selectedTab = remember { mutableIntStateOf(0) }
    val chatInput = remember { mutableStateOf("") }
    // Like the other flags here, this is remembered without a key, so it survives recomposition
    // but is not reset when offerId changes.
    val handshakeOverlayDismissed = remember { mutableStateOf(false) }
    val showCounterDialog = remember { mutableStateOf(false) }
    val showDeclineConfirm = remember { mutableStateOf(false) }
    val showReport = remember { mutableStateOf(false) }

    // The top bar gets showReport and the content gets the counter and decline flags; the dialogs
    // below read those same states after the Scaffold.
    Scaffold(
        topBar = { TopBarSlot(offer, counterpartyName, onNavigateBack, onReportUser, counterpartyId, currentUserId, showReport)() },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        OfferHubScreenContent(
            modifier, details, viewModel, offerId, counterpartyName, handshakeOverlayDismissed, onNavigateBack, uiState,
            isSeller, selectedTab, currentUserId, chatInput, onOpenPickup, showCounterDialog, showDeclineConfirm,
        )(padding)
    }

    // The dialog needs a loaded offer. If details turn null while the flag is set, the dialog
    // disappears, but the flag stays true and the dialog comes back once the offer returns.
    if (offer != null && showCounterDialog.value) {
        // Only the Double entries of the smart suggestions are passed on; filterIsInstance drops
        // elements of any other type.
        CounterOfferDialog(
            offer = offer,
            suggestions = uiState.value.smartCounterSuggestions.filterIsInstance<Double>(),
            onDismiss = { showCounterDialog.value = false },
            onSubmit = { price, weight, onDone ->
                viewModel.viewModelScope.launch {
                    // The launch uses the view model's scope, so the request keeps running even if
                    // the dialog leaves composition.
                    viewModel.createCounterOffer(offer.id, price, weight) { ok ->
                        onDone()
                        // onDone first unlocks the form. The dialog closes only when ok is true,
                        // so a failed counter leaves the form open for another try.
                        if (ok) showCounterDialog.value = false
                    }
                }
            },
        )
    }
    // Dismissing or pressing Keep only clears the flag; rejectOffer runs from the Decline button
    // alone.
    if (offer != null && showDeclineConfirm.value) {
        AlertDialog(
            onDismissRequest = { showDeclineConfirm.value = false },
            title = { Text("Decline this offer?") },
            text = { Text("The other party will be told that you declined.") },
            confirmButton = {
                TextButton(onClick = { showDeclineConfirm.value = false; viewModel.rejectOffer(offer.id) }) { Text("Decline") }
            },
            dismissButton = { TextButton(onClick = { showDeclineConfirm.value = false }) { Text("Keep") } },
        )
    }
    // Reporting appears only when a callback exists and the counterparty id is known. onReport
    // clears the flag before passing the id, the reason and the details on.
    if (onReportUser != null && counterpartyId != null && showReport.value) {
        ReportUserDialog(
            counterpartyName = counterpartyName,
            onDismiss = { showReport.value = false },
            onReport = { reason, details -> showReport.value = false; onReportUser(counterpartyId, reason, details) },
        )
    }
}

/** Asks why the counterparty is reported; both texts go to the report callback. */
@Composable
private fun ReportUserDialog(counterpartyName: String?, onDismiss: () -> Unit, onReport: (String, String) -> Unit) {
    // The text is remembered inside the dialog, so it starts empty each time the dialog enters
    // composition.
    val reason = remember { mutableStateOf("") }
    // Report stays disabled while the text is blank; the callback gets the fixed reason code OTHER
    // and the trimmed text as the details.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Report ${counterpartyName ?: "this user"}") },
        text = { OutlinedTextField(value = reason.value, onValueChange = { reason.value = it }, label = { Text("What happened?") }) },
        confirmButton = { TextButton(onClick = { onReport("OTHER", reason.value.trim()) }, enabled = reason.value.isNotBlank()) { Text("Report") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
    )
}

/** The listing and terms of the offer, shown above the tabs. */
@Composable
internal fun OfferSummaryPanel(offer: ApiOffer, isSeller: Boolean) {
    AppCard(modifier = Modifier.fillMaxWidth().padding(horizontal = Spacing.screen, vertical = Spacing.sm)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(offer.listing?.title ?: "Listing", style = MaterialTheme.typography.titleSmall, modifier = Modifier.weight(1f))
            OfferStatusChip(offer.status)
        }
        // The line shows the price per kg times the quantity in kg, then a suffix: a seller sees
        // "offered to you" and a buyer sees "your offer".
        Text(
            "${FormatUtils.formatPricePerUnit(offer.price, "kg")} \u00D7 ${FormatUtils.formatQuantity(offer.weight, "kg")}" +
                if (isSeller) " offered to you" else " your offer",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
        // When offerExpiryText returns null, no expiry line is drawn.
        offerExpiryText(offer.expiresAt)?.let {
            Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.labelSmall)
        }
    }
}

/** The hub's tab row content: one tab per entry of [hubTabs]. */
@Composable
internal fun HubTabs(selectedTab: androidx.compose.runtime.MutableIntState) {
    TabSelectorSlot(selectedTab)()
}

/**
 * The actions under the chat for the offer's state: accept, counter or decline while it is open,
 * confirm the handshake once accepted, open the pickup once a pickup exists.
 */
@Composable
internal fun renderChatActionFooter(
    offer: ApiOffer,
    isSeller: Boolean,
    counterpartyName: String?,
    viewModel: OfferViewModel,
    onOpenPickup: (Int) -> Unit,
    showCounterDialog: MutableState<Boolean>,
    showDeclineConfirm: MutableState<Boolean>,
) {
    // Only PENDING and COUNTERED offers can be answered and only ACCEPTED offers lead to the
    // pickup; every other status shows no actions.
    when (offer.status) {
        OfferStatus.PENDING, OfferStatus.COUNTERED -> Row(horizontalArrangement = Arrangement.spacedBy(Spacing.sm)) {
            // Accept calls the view model directly with no confirmation, while Decline only raises
            // the confirmation flag.
            TextButton(onClick = { viewModel.acceptOffer(offer.id) }) { Text("Accept") }
            // Counter only sets the flag; OfferHubScreen shows the dialog once the offer is
            // loaded.
            OutlinedButton(onClick = { showCounterDialog.value = true }) { OfferHubScreenLambdas.`getLambda-9`()() }
            TextButton(onClick = { showDeclineConfirm.value = true }) { Text("Decline") }
        }
        OfferStatus.ACCEPTED -> {
            // Once a pickup exists the button opens it; before that, confirming the handshake is
            // the way to reach it.
            val pickupId = offer.pickup?.id
            if (pickupId != null) {
                TextButton(onClick = { onOpenPickup(pickupId) }) { Text("Open pickup") }
            } else {
                // The handshake callback receives a pickup id or null, and only a non-null id
                // navigates, for example 42 opens pickup 42.
                TextButton(onClick = { viewModel.confirmHandshake(offer.id) { id -> id?.let(onOpenPickup) } }) {
                    Text("Confirm handshake with ${counterpartyName ?: "the other party"}")
                }
            }
        }
        else -> Unit
    }
}

/** The chat tab: messages, queued messages, the typing indicator and the composer. */
@Composable
internal fun ChatTab(
    messages: List<ApiChatMessage>,
    pending: List<PendingChat>,
    currentUserId: Int,
    chatInput: String,
    onChatInputChange: (String) -> Unit,
    onSend: () -> Unit,
    isSending: Boolean,
    isActionEligible: Boolean,
    actionFooter: @Composable () -> Unit,
    quickReplies: List<String>,
    isUploading: Boolean,
    uploadError: String?,
    onRetryPending: (PendingChat) -> Unit,
    onDismissUploadError: () -> Unit,
    onAttachEvidence: (ByteArray) -> Unit,
    onSendVoice: (ByteArray, Long) -> Unit,
    isOtherUserTyping: Boolean = false,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // There is one recorder per context, rebuilt if the context changes; the DisposableEffect ties
    // the dispose handle to that recorder's lifetime in composition.
    val recorder = remember(context) { VoiceRecorder(context) }
    DisposableEffect(recorder) { RecorderDisposeHandle(recorder) }
    val recording = remember { mutableStateOf(false) }
    // Milliseconds for the recording bar, updated by the polling loop below.
    val elapsed = remember { mutableStateOf(0L) }
    // A local notice for photo, microphone and recording problems; an uploadError from the caller
    // takes its place whenever one is set.
    val notice = remember { mutableStateOf<String?>(null) }
    // The bar's clock follows the recorder while a recording runs.
    LaunchedEffect(recording.value) {
        // The effect restarts whenever recording changes. When it turns false, the loop exits and
        // the last elapsed value stays.
        while (recording.value) {
            elapsed.value = recorder.elapsedMs()
            // Polling every 200 ms updates the clock about five times a second.
            delay(200)
        }
    }
    // A cancelled pick gives a null uri and does nothing. A picked photo is compressed and sent in
    // the tab's scope, which is cancelled if the tab leaves composition.
    val photoPicker = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) scope.launch { pickAndSendPhoto(context, uri, onAttachEvidence) { notice.value = it } }
    }
    // When start() returns false, the tab shows a notice instead of switching to the recording
    // state.
    val startRecording = {
        if (recorder.start()) recording.value = true else notice.value = "Couldn't start the microphone."
    }
    // This runs after the system permission prompt; a denial leaves recording off and explains
    // why.
    val micPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) startRecording() else notice.value = "Allow the microphone to record a voice note."
    }
    Column(Modifier.fillMaxSize()) {
        LazyColumn(
            modifier = Modifier.weight(1f).fillMaxWidth(),
            contentPadding = androidx.compose.foundation.layout.PaddingValues(Spacing.screen),
            verticalArrangement = Arrangement.spacedBy(Spacing.sm),
        ) {
            // Delivered messages are keyed by id and queued ones by a prefixed local id, so id 5
            // and localId 5 still get distinct keys (5 and "pending-5").
            items(messages, key = { it.id }) { msg -> ChatBubble(msg, msg.senderId == currentUserId) }
            // Queued messages come after every delivered one, and each has a Retry that hands that
            // item back to the caller.
            items(pending, key = { "pending-${it.localId}" }) { item ->
                PendingChatBubble(item.text, onRetry = { onRetryPending(item) })
            }
            // The typing row always stays last in the list; only its visibility animates.
            item(key = "typing") {
                AnimatedVisibility(visible = isOtherUserTyping, content = OfferHubScreenLambdas.`getLambda-2`())
            }
        }
        // The notice shows uploadError first and the local notice otherwise, and dismissing it
        // clears both. sendingAttachment is true during an upload or a text send.
        ChatTabContent(
            actions = actionFooter,
            canChat = isActionEligible,
            input = chatInput,
            quickReplies = quickReplies,
            onInputChange = onChatInputChange,
            notice = uploadError ?: notice.value,
            recorder = recorder,
            onNotice = { notice.value = it },
            scope = scope,
            onSendVoice = onSendVoice,
            onSend = onSend,
            sendingAttachment = isUploading || isSending,
            photoPicker = photoPicker,
            onMic = {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    // When the permission is already held, recording starts at once; otherwise the
                    // system prompt opens and micPermission's callback starts the recording.
                    startRecording()
                } else {
                    micPermission.launch(Manifest.permission.RECORD_AUDIO)
                }
            },
            onDismissNotice = { notice.value = null; onDismissUploadError() },
            recording = recording,
            elapsed = elapsed,
        )
    }
}

/** Stops the recording and sends the note; a note too short or unreadable becomes a notice. */
internal fun finishRecording(
    recorder: VoiceRecorder,
    onNotice: (String?) -> Unit,
    scope: CoroutineScope,
    recording: MutableState<Boolean>,
    onSendVoice: (ByteArray, Long) -> Unit,
) {
    // The flag is cleared before stop() is checked, so it ends false on both the sent path and the
    // too-short path.
    recording.value = false
    // A null from stop() is treated as a note too short to send, and nothing is launched.
    val (file, durationMs) = recorder.stop() ?: run {
        onNotice("Hold on a little longer to record a voice note.")
        return
    }
    scope.launch {
        // The file is read on the IO dispatcher, and the duration from stop() travels with the
        // bytes unchanged.
        val bytes = withContext(Dispatchers.IO) { readRecordingBytes(file) }
        // The send or the notice runs back on the scope's dispatcher after the read.
        if (bytes != null) onSendVoice(bytes, durationMs) else onNotice("Couldn't read the recording.")
    }
}

/** One message: text, photo or voice note, on the right when I sent it. */
@Composable
internal fun ChatBubble(msg: ApiChatMessage, isMe: Boolean) {
    // Mine uses the primary container colours and the other party's the high surface container;
    // the content colour also goes to the voice player.
    val container = if (isMe) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceContainerHigh
    val content = if (isMe) MaterialTheme.colorScheme.onPrimaryContainer else MaterialTheme.colorScheme.onSurface
    Box(Modifier.fillMaxWidth(), contentAlignment = if (isMe) Alignment.CenterEnd else Alignment.CenterStart) {
        Surface(shape = RoundedCornerShape(16.dp), color = container, contentColor = content, modifier = Modifier.widthIn(max = 300.dp)) {
            Column(Modifier.padding(Spacing.sm), verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
                // Kind is matched as a string with two spellings per media type, and any other
                // kind falls back to the text. A missing durationMs is passed as 0 ms.
                when (msg.kind) {
                    "PHOTO", "IMAGE" -> ChatPhoto(msg.attachmentUrl, msg.message)
                    "VOICE", "AUDIO" -> VoiceNotePlayer(msg.attachmentUrl, (msg.durationMs ?: 0).toLong(), content)
                    else -> Text(msg.message, style = MaterialTheme.typography.bodyMedium)
                }
                // A safety warning, when present, is drawn under content of any kind.
                msg.safetyWarning?.let { ChatBubbleWarningContent(it) }
            }
        }
    }
}

/** A message written while offline, waiting in the queue to be sent. */
@Composable
internal fun PendingChatBubble(text: String, onRetry: (() -> Unit)? = null) {
    // Queued bubbles are always right-aligned and grey, with no sender check.
    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
        Surface(shape = RoundedCornerShape(16.dp), color = MaterialTheme.colorScheme.surfaceVariant, modifier = Modifier.widthIn(max = 300.dp)) {
            Column(Modifier.padding(Spacing.sm)) {
                Text(text, style = MaterialTheme.typography.bodyMedium)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("Waiting to send", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
                    // Retry appears only when a callback is given, and PendingItemsContent passes
                    // none.
                    if (onRetry != null) TextButton(onClick = onRetry) { Text("Retry") }
                }
            }
        }
    }
}

/** "typing…" under the last message while the other party types. */
@Composable
internal fun TypingIndicator() {
    Surface(shape = RoundedCornerShape(16.dp), color = MaterialTheme.colorScheme.surfaceContainerHigh) {
        OfferHubScreenLambdas.`getLambda-3`()()
    }
}

/** The input row: photo, text, then the microphone while empty or send once something is typed. */
@Composable
internal fun MessageComposer(
    input: String,
    onInputChange: (String) -> Unit,
    onSend: () -> Unit,
    sendingAttachment: Boolean,
    onAttach: () -> Unit,
    onMic: () -> Unit,
) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(Spacing.xs)) {
        IconButton(onClick = onAttach, enabled = !sendingAttachment, content = OfferHubScreenLambdas.`getLambda-4`())
        OutlinedTextField(
            value = input,
            onValueChange = onInputChange,
            modifier = Modifier.weight(1f),
            placeholder = OfferHubScreenLambdas.`getLambda-5`(),
            maxLines = 4,
        )
        // The trailing button depends on blank input: whitespace-only text still shows the
        // microphone, so it cannot be sent from here.
        if (input.isBlank()) {
            IconButton(onClick = onMic, enabled = !sendingAttachment, content = OfferHubScreenLambdas.`getLambda-6`())
        } else {
            // Send is not disabled by sendingAttachment, unlike the attach and microphone buttons.
            IconButton(onClick = onSend, content = OfferHubScreenLambdas.`getLambda-7`())
        }
    }
}

/** The other offers on the same listing; tapping one opens it. */
@Composable
internal fun CompareTab(compare: List<ApiOffer>, reloadToken: Int, onRetry: (Int) -> Unit) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = androidx.compose.foundation.layout.PaddingValues(Spacing.screen),
        verticalArrangement = Arrangement.spacedBy(Spacing.md),
    ) {
        item { CompareOffersHeader(compare) }
        // Each row is keyed by its offer's id; CompareTabItem gets the whole list and reloadToken,
        // and a retry reports that offer's id.
        items(compare.size, key = CompareTabItemKey(compare) { _, offer -> offer.id }, contentType = CompareTabNullContentType(compare)) { index ->
            CompareTabItem(compare, reloadToken) { offer -> onRetry(offer.id) }(this, index)
        }
    }
}

/** Every step of the negotiation, oldest first. */
@Composable
internal fun HistoryTab(history: List<ApiOffer>, offer: ApiOffer) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = androidx.compose.foundation.layout.PaddingValues(Spacing.screen),
        verticalArrangement = Arrangement.spacedBy(Spacing.sm),
    ) {
        item { HistoryHeaderSlot(history)(this) }
        // Steps are keyed by their id, and each row also receives the current offer; the header
        // above is built from the whole history.
        items(history.size, key = StepKeyLambda({ _, step -> step.id }, history), contentType = StepTypeLambda(history)) { index ->
            StepItemLambda(history, offer)(this, index)
        }
    }
}

/** Shown once the deal is complete; closing it leaves the hub. */
@Composable
internal fun HandshakeSuccessOverlay(otherPartyName: String, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        icon = OfferHubScreenLambdas.`getLambda-10`(),
        text = { Column { with(HandshakeSuccessOverlayContent(otherPartyName, onDismiss)) { invoke() } } },
        confirmButton = {},
    )
}

/**
 * The counter-offer form in a dialog. A price or weight that is empty, not a number or not above
 * zero is refused with a message under its field.
 */
@Composable
internal fun CounterOfferDialog(
    offer: ApiOffer,
    suggestions: List<Double>,
    onDismiss: () -> Unit,
    onSubmit: (price: Double, weight: Double, onDone: () -> Unit) -> Unit,
) {
    // The fields start from the current terms formatted by priceText, so 110.0 shows "110" and 2.5
    // shows "2.5". They reset when a different offer id is given.
    val price = remember(offer.id) { mutableStateOf(priceText(offer.price)) }
    val weight = remember(offer.id) { mutableStateOf(priceText(offer.weight)) }
    // submit sets these, and CounterOfferDialog4 receives both states to show them under the
    // fields.
    val priceError = remember { mutableStateOf<String?>(null) }
    val weightError = remember { mutableStateOf<String?>(null) }
    // This is true from a valid submit until onSubmit's done callback; meanwhile Cancel is
    // disabled and dismissal is blocked.
    val submitting = remember { mutableStateOf(false) }
    // Both fields are checked every time, so each bad field gets its own message; with price "0"
    // and weight "abc" both show errors and nothing is sent.
    val submit = {
        val p = price.value.toDoubleOrNull()
        val w = weight.value.toDoubleOrNull()
        if (p == null || p <= 0) priceError.value = "Enter a price above zero"
        if (w == null || w <= 0) weightError.value = "Enter a weight above zero"
        if (p != null && p > 0 && w != null && w > 0) {
            submitting.value = true
            // The done callback only unlocks the form and leaves closing the dialog to the caller.
            onSubmit(p, w) { submitting.value = false }
        }
    }
    // Outside taps and back presses are ignored while a submission runs.
    AlertDialog(
        onDismissRequest = { if (!submitting.value) onDismiss() },
        icon = OfferHubScreenLambdas.`getLambda-8`(),
        title = OfferHubScreenLambdas.`getLambda-9`(),
        text = { CounterOfferDialog4(price, weight, suggestions, priceError, submitting, weightError)() },
        confirmButton = { CounterOfferSubmitButton(submitting.value, submit) },
        dismissButton = { TextButton(onClick = onDismiss, enabled = !submitting.value) { Text("Cancel") } },
    )
}

/** A price as the form shows it: at most two decimals, without trailing zeros (110, 12.5). */
internal fun priceText(value: Double): String =
    BigDecimal(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
