/*
 * Draws the detail screen for one pickup and steers it from the pickup's status. PickupScreen
 * collects the view model's state, opens the pickup for orderId, shows queued messages in a
 * snackbar and hosts the cancel and repeat dialogs around the body. PickupContent maps the status
 * to a keyed lazy list of section rows, and every section only draws state and reports taps
 * through callbacks. Dialog visibility lives in remembered local flags that each section owns.
 * Steps stamped with a location go through withFix or withOptionalFix, which launch in the
 * composition's coroutine scope.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.foundation.layout.Arrangement
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.HourglassEmpty
import androidx.compose.material3.Icon
import androidx.compose.material3.TextButton
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.core.content.FileProvider
import com.milarel.scrap_exchange_valuation_system.data.model.ConfirmPickupRequest
import com.milarel.scrap_exchange_valuation_system.ui.components.AppAlertDialog
import java.io.File
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import app.viewmodel.PickupLoaded
import app.viewmodel.PickupViewModel
import app.viewmodel.UpdateLocationAction
import app.viewmodel.RecurringPickupViewModel
import app.viewmodel.open
import app.viewmodel.propose
import com.milarel.scrap_exchange_valuation_system.data.model.Pickup
import com.milarel.scrap_exchange_valuation_system.data.model.PickupSlotStatus
import com.milarel.scrap_exchange_valuation_system.data.model.PickupStatus
import com.milarel.scrap_exchange_valuation_system.data.model.PickupTracking
import com.milarel.scrap_exchange_valuation_system.data.model.StepLocation
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import com.milarel.scrap_exchange_valuation_system.ui.components.OutlineButton
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * One pickup: its progress, the time slots, the trip, the handover and the follow-ups. The route
 * hands the pickup id over as [orderId]. Joined from the screen's fragments (PickupScreenLambda5
 * is the body, the *Item functions and classes are its list rows).
 */
@Composable
fun PickupScreen(
    vm: PickupViewModel,
    orderId: Int,
    onBackToOrders: () -> Unit,
    onClose: (String) -> Unit,
    viewModel: RecurringPickupViewModel?,
) {
    // This holds the State object, not a snapshot, so each read of uiState.value below subscribes
    // the composable, and every new emission recomposes it.
    val uiState = vm.state.collectAsState()
    // This is null when no recurring view model is passed. The repeat sheet then never shows,
    // because its condition also needs viewModel.
    val recurringState = viewModel?.uiState?.collectAsState()
    val snackbar = remember { SnackbarHostState() }
    // These flags use plain remember rather than rememberSaveable, so a configuration change
    // closes any open dialog.
    val showRepeat = remember { mutableStateOf(false) }
    val showCancelDialog = remember { mutableStateOf(false) }
    // This stays null until the detail is a PickupLoaded. Until then the top-bar action gets null
    // and the cancel dialog cannot open.
    val loaded = (uiState.value.detail as? PickupLoaded)?.pickup
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The effect is keyed on orderId, so open runs again only when the route hands over a
    // different id, not on every recomposition.
    LaunchedEffect(orderId) { vm.open(orderId) }
    // Leaving the screen sends the leave event for the pickup shown and forgets its id.
    DisposableEffect(vm) { onDispose { PickupScreenDisposable(vm).dispose() } }
    // Each message shows once; clearing it lets the same text show again later.
    LaunchedEffect(uiState.value.message) {
        uiState.value.message?.let {
            snackbar.showSnackbar(it)
            // showSnackbar suspends until the snackbar is dismissed or times out, so the message
            // is cleared only after it has been seen. A new message restarts the effect and
            // cancels the pending show.
            vm.uiState.update { s -> s.copy(message = null) }
        }
    }
    Scaffold(
        topBar = {
            AppTopBar(title = "Pickup", onBack = onBackToOrders, actions = { PickupCancelDialogOpener(loaded, showCancelDialog)(this) })
        },
        snackbarHost = { SnackbarHost(snackbar) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        PickupScreenLambda5(vm, uiState, onClose, viewModel, showRepeat)(padding)
    }
    // Both conditions are checked on every recomposition. If the detail stops being loaded, the
    // dialog disappears even while the flag is still true.
    if (showCancelDialog.value && loaded != null) {
        // The confirm action launches in this screen's remembered scope, so leaving the screen
        // cancels a cancellation that is still running.
        CancelPickupDialog(
            loaded, uiState.value.isSubmitting,
            onConfirm = { code, text -> scope.launch { PickupCancelAction(vm, text, code, context, showCancelDialog)() } },
            onDismiss = { showCancelDialog.value = false },
        )
    }
    // sending is true only when isProposing is exactly true. A null recurring state counts as not
    // sending.
    if (showRepeat.value && viewModel != null) {
        RepeatPickupSheet(
            pickupId = orderId,
            sending = recurringState?.value?.isProposing == true,
            onPropose = { viewModel.propose(it) },
            onDismiss = { showRepeat.value = false },
        )
    }
}

/**
 * The rows of one pickup. Location-stamped steps (start trip, arrive) run through withFix, which
 * looks up the current fix first and passes an empty StepLocation when there is none.
 */
@Composable
internal fun PickupContent(
    pickup: Pickup,
    tracking: PickupTracking?,
    isSubmitting: Boolean,
    viewModel: PickupViewModel,
    onOpenTransaction: (String) -> Unit,
    onRepeat: (() -> Unit)?,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The lambda is remembered on context and scope, so child rows get the same instance across
    // recompositions. A missing fix becomes a default StepLocation, so the action always receives
    // a non-null value.
    val withFix: (suspend (StepLocation) -> Unit) -> Unit = remember(context, scope) {
        { action -> scope.launch(block = ConfirmPickupFix({ action(it ?: StepLocation()) }, context)) }
    }
    // The same lookup for steps that send no location when there is no fix.
    val withOptionalFix: (suspend (StepLocation?) -> Unit) -> Unit = remember(context, scope) {
        { action -> scope.launch(block = ConfirmPickupFix(action, context)) }
    }
    // While the buyer is on the way, the live location goes to the seller at a fixed interval.
    if (pickup.isBuyer && pickup.status == PickupStatus.EN_ROUTE) {
        // The effect is keyed on pickup.id and sits inside the status check. When the pickup
        // leaves EN_ROUTE, the effect leaves composition and the loop is cancelled at its next
        // suspension.
        LaunchedEffect(pickup.id) {
            // The loop has no exit of its own, so only cancellation of the effect ends it.
            while (true) {
                val fix = lastKnownFix(context)
                val lat = fix?.latitude
                val lon = fix?.longitude
                // A fix without both coordinates skips this round but keeps the loop running. For
                // example, a missing fix at 0 s means the next attempt comes at 30 s.
                if (lat != null && lon != null) UpdateLocationAction(viewModel, pickup.id, lat, lon)
                delay(LIVE_LOCATION_INTERVAL_MS)
            }
        }
    }
    // This reads the same state flow again, so a change in the seller's payment methods also
    // recomposes this list.
    val sellerMethods = viewModel.state.collectAsState().value.sellerPaymentMethods
    val clipboard = LocalClipboardManager.current
    // Each row has a fixed key, so Compose keeps per-row state, such as a form's remembered
    // fields, while other rows appear or vanish.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(Spacing.screen),
        verticalArrangement = Arrangement.spacedBy(Spacing.md),
    ) {
        item(key = "card", content = pickupCardItem(pickup))
        // Only the first matching branch adds a row. EN_ROUTE with tracking shows the tracking
        // row. EN_ROUTE without tracking falls through to the schedule row. Any other status,
        // CANCELLED included, adds no status row here.
        when {
            pickup.status == PickupStatus.EN_ROUTE && tracking != null ->
                item(key = "tracking", content = trackingSectionItem(pickup, tracking, isSubmitting, withFix, viewModel))
            pickup.status == PickupStatus.SCHEDULING || pickup.status == PickupStatus.SCHEDULED ||
                pickup.status == PickupStatus.EN_ROUTE ->
                item(key = "schedule", content = scheduleSectionItem(pickup, isSubmitting, viewModel, withFix))
            pickup.status == PickupStatus.ARRIVED ->
                item(key = "verify") { PickupContentItem6(pickup, isSubmitting, withOptionalFix, viewModel)(this) }
            pickup.status == PickupStatus.AWAITING_CONFIRMATION -> {
                item(key = "review") { PickupContentItem7(pickup, isSubmitting, withOptionalFix, viewModel)(this) }
                if (pickup.isBuyer && pickup.paymentDetailsOpen) {
                    // The how-to-pay card needs at least one seller method, but the payment row
                    // shows whenever the buyer's payment details are open.
                    if (sellerMethods.isNotEmpty()) {
                        item(key = "how-to-pay") { AppCard { SellerPaymentCardContent(pickup.counterparty?.name, sellerMethods, clipboard) } }
                    }
                    item(key = "payment") { PickupContentItem9(pickup, isSubmitting, viewModel)(this) }
                }
            }
            pickup.status == PickupStatus.COMPLETED ->
                item(key = "completed") {
                    // The completed section reports the transaction id as an Int, and the route
                    // callback takes it as a String.
                    PickupContentItem8(pickup, isSubmitting, { onOpenTransaction(it.toString()) }, viewModel)(this)
                }
            else -> Unit
        }
        // The contact row shows in every status except the two final ones.
        if (pickup.status != PickupStatus.COMPLETED && pickup.status != PickupStatus.CANCELLED) {
            item(key = "contact") { ContactCardItem(pickup, isSubmitting, viewModel)(this) }
        }
        // The seller shows the code; the buyer types it in with the completion proof.
        if (!pickup.isBuyer && pickup.handoverCode != null && pickup.status in HANDOVER_STATUSES) {
            item(key = "handover", content = handoverCodeItem(pickup))
        }
        // Repeat needs both a handler and a completed pickup, so the button never shows when no
        // recurring view model was given.
        if (onRepeat != null && pickup.status == PickupStatus.COMPLETED) {
            item(key = "repeat") { OutlineButton("Repeat this pickup", onRepeat) }
        }
    }
}

/**
 * 30 000 ms, so one live-location send every 30 seconds while en route.
 */
private const val LIVE_LOCATION_INTERVAL_MS = 30_000L

/**
 * These are the statuses in which the seller sees the handover code. AWAITING_CONFIRMATION is not
 * among them, so the code is hidden once the proof has been sent.
 */
private val HANDOVER_STATUSES = setOf(PickupStatus.SCHEDULED, PickupStatus.EN_ROUTE, PickupStatus.ARRIVED)

/**
 * The agreed time with the buyer's trip steps, then the slot card (proposed times, drafts, share).
 */
@Composable
internal fun ScheduleSection(
    pickup: Pickup,
    isSubmitting: Boolean,
    onShareAvailability: (List<Pair<Long, Long>>, () -> Unit) -> Unit,
    onAcceptSlot: (Int) -> Unit,
    onStartPickup: () -> Unit,
    onArrived: () -> Unit,
) {
    // Draft slots are start/end pairs kept only in memory. The picker below appends to them, and
    // no duplicate check is made, so the same pair can be added twice.
    val drafts = remember { mutableStateListOf<Pair<Long, Long>>() }
    val showSlotPicker = remember { mutableStateOf(false) }
    // When PickupTime.window returns null, the agreed-time card and its trip buttons are skipped
    // entirely.
    val agreedWindow = PickupTime.window(pickup.scheduledStart, pickup.scheduledEnd)
    // A null slot list counts as empty, and only slots still PROPOSED are offered for acceptance.
    val openSlots = pickup.slots.orEmpty().filter { it.status == PickupSlotStatus.PROPOSED }
    if (agreedWindow != null) {
        AppCard {
            SectionTitle("Pickup time", agreedWindow)
            if (pickup.isBuyer && pickup.status == PickupStatus.SCHEDULED) {
                PrimaryButton("Start trip", onStartPickup, enabled = !isSubmitting)
            }
            if (pickup.isBuyer && pickup.status == PickupStatus.EN_ROUTE) {
                PrimaryButton("I've arrived", onArrived, enabled = !isSubmitting)
            }
        }
    }
    // While en route, only the agreed-time card remains, so slots cannot be changed during the
    // trip.
    if (pickup.status != PickupStatus.EN_ROUTE) {
        AppCard {
            ScheduleSectionLambda(
                agreedWindow, pickup, openSlots, drafts, onShareAvailability, isSubmitting, onAcceptSlot,
                showSlotPicker,
            )(this)
        }
    }
    // Adding a slot appends it and closes the picker in one step. Dismissing leaves the drafts
    // unchanged.
    if (showSlotPicker.value) {
        SlotPickerDialog(
            onDismiss = { showSlotPicker.value = false },
            onAdd = { start, end ->
                drafts.add(start to end)
                showSlotPicker.value = false
            },
        )
    }
}

/** The buyer on the way: distance and arrival estimate, and the arrival step for the buyer. */
@Composable
internal fun TrackingSection(
    pickup: Pickup,
    tracking: PickupTracking,
    isSubmitting: Boolean,
    onMarkArrived: () -> Unit,
) {
    AppCard {
        // The buyer sees a second-person title. The seller sees the buyer's name, or "The buyer"
        // when there is no counterparty.
        SectionTitle(
            if (pickup.isBuyer) "You're on the way" else "${pickup.counterparty?.name ?: "The buyer"} is on the way",
            PickupTime.window(pickup.scheduledStart, pickup.scheduledEnd),
        )
        // listOfNotNull drops missing figures. With 2.345 km and 7 min the line reads "2.3 km away
        // · about 7 min". %.1f uses the default locale, so the decimal mark can be a comma.
        val parts = listOfNotNull(
            tracking.distanceKm?.let { "%.1f km away".format(it) },
            tracking.etaMinutes?.let { "about $it min" },
        )
        // With neither distance nor ETA, no status line is drawn at all.
        if (parts.isNotEmpty()) {
            Text(parts.joinToString(" · "), color = PickupColors.textPrimary, style = MaterialTheme.typography.bodyMedium)
        }
        if (pickup.isBuyer) {
            PrimaryButton("I've arrived", onMarkArrived, enabled = !isSubmitting)
        }
    }
}

/** A cancelled pickup: who cancelled and why. */
@Composable
internal fun CancelledSection(pickup: Pickup) {
    AppCard {
        // A null cancelledById gives no subtitle. An id equal to the counterparty's gives
        // "Cancelled by" with the name. Any other id, including when there is no counterparty,
        // reads as the user's own cancellation.
        SectionTitle(
            "Pickup cancelled",
            if (pickup.cancelledById == null) null
            else if (pickup.cancelledById == pickup.counterparty?.id) "Cancelled by ${pickup.counterparty?.name}"
            else "You cancelled this pickup",
        )
        pickup.cancelReason?.let {
            Text(it, color = PickupColors.textSecondary, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/** A card that says what the other side is doing now. */
@Composable
internal fun WaitingCard(icon: ImageVector, text: String) {
    AppCard {
        Row(horizontalArrangement = Arrangement.spacedBy(Spacing.md), verticalAlignment = Alignment.CenterVertically) {
            // The icon is decorative, so contentDescription is null and the text beside it carries
            // the meaning.
            Icon(icon, contentDescription = null, tint = PickupColors.brand)
            Text(text, color = PickupColors.textPrimary, style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/** Icons of the pickup screen's waiting states. */
internal object PickupIllustrations {
    fun waitingIcon(): ImageVector = Icons.Outlined.HourglassEmpty
}

/**
 * The buyer's completion proof at the pickup: photos taken now (one may be the scale, which is
 * read for the weight), the weighed amount and price, the seller's handover code and a note. The
 * photos are compressed before they are handed on.
 */
@Composable
internal fun VerificationForm(
    pickup: Pickup,
    isSubmitting: Boolean,
    onSubmitVerification: (List<ByteArray>, Double, Double, Double?, String, String, () -> Unit) -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Photos and scale state use plain remember, while the text fields use rememberSaveable. A
    // configuration change therefore drops the photos but keeps the typed values.
    val photos = remember { mutableStateListOf<Uri>() }
    val scaleUri = remember { mutableStateOf<Uri?>(null) }
    val scaleKg = remember { mutableStateOf<Double?>(null) }
    val handoverCode = rememberSaveable { mutableStateOf("") }
    val note = rememberSaveable { mutableStateOf("") }
    val isReadingScale = remember { mutableStateOf(false) }
    // Weight and price start from the agreed terms, so leaving them untouched submits the agreed
    // figures.
    val weightText = rememberSaveable { mutableStateOf(pickup.agreedWeight.plainNumber()) }
    val priceText = rememberSaveable { mutableStateOf(pickup.agreedPrice.plainNumber()) }
    val isPreparing = remember { mutableStateOf(false) }
    // This holds the capture URI and whether it is the scale photo. TakePicture's callback only
    // returns a Boolean, so both must be stashed before launch.
    val pending = remember { mutableStateOf<Pair<Uri, Boolean>?>(null) }
    val camera = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        val (uri, forScale) = pending.value ?: return@rememberLauncherForActivityResult
        // pending is cleared before checking the result, so a cancelled capture leaves nothing
        // behind for the next one.
        pending.value = null
        if (taken) {
            photos.add(uri)
            // Only the scale photo starts a reading. isReadingScale blocks submission until
            // readScaleForPicture sets it through the last callback.
            if (forScale) {
                scaleUri.value = uri
                isReadingScale.value = true
                scope.launch {
                    readScaleForPicture(context, uri, { weightText.value = it }, { scaleKg.value = it }, { isReadingScale.value = it })
                }
            }
        }
    }
    // Each capture gets a new cache file named with the current time. The authority must match a
    // FileProvider declared with packageName plus ".fileprovider".
    val openCamera: (Boolean) -> Unit = { forScale ->
        val file = File(context.cacheDir, "pickup_${System.currentTimeMillis()}.jpg")
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
        pending.value = uri to forScale
        camera.launch(uri)
    }
    // Weight must parse and be above zero, but price may be zero. "0" is accepted as a price and
    // rejected as a weight.
    val weight = weightText.value.toDoubleOrNull()?.takeIf { it > 0 }
    val price = priceText.value.toDoubleOrNull()?.takeIf { it >= 0 }
    // The code is optional until the seller's app shows one; when typed it must be complete.
    val codeOk = handoverCode.value.isEmpty() || handoverCode.value.length == 4
    // This is an exact Double comparison. With an agreed price of 12.0, typing "12.00" parses to
    // 12.0 and does not count as a change.
    val priceChanged = price != null && price != pickup.agreedPrice
    // A note is required only when the price differs from the agreed one. A scale reading in
    // progress also blocks submission.
    val canSubmit = photos.isNotEmpty() && weight != null && price != null && codeOk &&
        (!priceChanged || note.value.isNotBlank()) && !isSubmitting && !isReadingScale.value
    val card = VerificationFormCard(
            photos, scaleUri, scaleKg, openCamera, weight, price, pickup, codeOk, handoverCode, note, priceChanged,
            scope, context,
            { uris, w, p, kg, n, code ->
                // The scale photo goes last, where the reading's photo index points.
                val bytes = uris.sortedBy { it == scaleUri.value }.mapNotNull { PickupPhotoUtils.compress(context.contentResolver, it) }
                // The trailing callback clears only the photos and the scale state. The caller
                // decides when to run it, and the weight, price, code and note fields keep their
                // text.
                onSubmitVerification(bytes, w, p, kg, n, code) { photos.clear(); scaleUri.value = null; scaleKg.value = null }
            },
            canSubmit, isSubmitting, isReadingScale, weightText, priceText, isPreparing,
        )
    AppCard { card(this) }
}

/** The agreed terms next to the weighed ones, with the new total. */
@Composable
internal fun TermsComparison(pickup: Pickup, weight: Double, price: Double) {
    // For example, an agreed 100 kg at 12 gives 1200. Weighing 98 kg at 12 gives 1176, shown in
    // the warning colour because the two totals differ by exact Double equality.
    val agreed = pickup.agreedWeight * pickup.agreedPrice
    val now = weight * price
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
        Text("Agreed: ${kg(pickup.agreedWeight)} × ${rupees(pickup.agreedPrice)} = ${rupees(agreed)}",
            color = PickupColors.textSecondary, style = MaterialTheme.typography.bodySmall)
        Text("Now: ${kg(weight)} × ${rupees(price)} = ${rupees(now)}",
            color = if (now == agreed) PickupColors.textPrimary else PickupColors.warning,
            style = MaterialTheme.typography.bodyMedium)
    }
}

/**
 * The proof as the seller reviews it (the buyer sees that the seller is checking): confirm and
 * complete with how the payment came, send it back with what should change, or report that the
 * payment did not arrive.
 */
@Composable
internal fun VerificationReview(
    pickup: Pickup,
    isSubmitting: Boolean,
    onConfirm: (ConfirmPickupRequest, () -> Unit) -> Unit,
    onSendBack: (String, () -> Unit) -> Unit,
    onNotReceived: (String, () -> Unit) -> Unit,
) {
    // Each dialog has its own flag. The done callbacks below close a dialog only when the caller
    // invokes them, so it stays open while the request runs.
    val showPaidDialog = remember { mutableStateOf(false) }
    val showRejectDialog = remember { mutableStateOf(false) }
    val showNotReceived = remember { mutableStateOf(false) }
    AppCard { VerificationReviewContent(pickup, isSubmitting, showPaidDialog, showRejectDialog, showNotReceived) }
    if (showPaidDialog.value) {
        SellerConfirmDialog(pickup, isSubmitting, { request -> onConfirm(request) { showPaidDialog.value = false } }, { showPaidDialog.value = false })
    }
    if (showRejectDialog.value) {
        ReasonDialog(
            "Request changes", "Tell the buyer what to fix. They send the proof again.", "What should change?",
            "Send back", false, isSubmitting,
            { onSendBack(it) { showRejectDialog.value = false } }, { showRejectDialog.value = false },
        )
    }
    if (showNotReceived.value) {
        // This passes destructive as true, unlike the send-back dialog, and the reason rule is the
        // same.
        ReasonDialog(
            "Payment not received", "The buyer is told the payment hasn't arrived.", "Note for the buyer",
            "Report", true, isSubmitting,
            { onNotReceived(it) { showNotReceived.value = false } }, { showNotReceived.value = false },
        )
    }
}

/** A dialog that asks for a reason of at least 3 characters. */
@Composable
internal fun ReasonDialog(
    title: String,
    body: String,
    fieldLabel: String,
    confirmLabel: String,
    destructive: Boolean,
    isSubmitting: Boolean,
    onConfirm: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // The reason is remembered only while the dialog is in composition, so every opening starts
    // empty.
    var reason by remember { mutableStateOf("") }
    // Tapping outside does nothing while a request is in flight, and the Close button is disabled
    // then too. The confirm button needs at least 3 characters after trimming, so "  ab " with
    // only 2 keeps it disabled.
    AppAlertDialog(
        onDismissRequest = { if (!isSubmitting) onDismiss() },
        confirmButton = { ReasonDialogConfirmButton(destructive, confirmLabel, reason.trim().length >= 3, isSubmitting, reason, onConfirm) },
        dismissButton = { TextButton(onClick = onDismiss, enabled = !isSubmitting) { Text("Close") } },
        title = { Text(title) },
        text = { ReasonDialogContent(body, fieldLabel, reason, { reason = it }, 3, isSubmitting) },
    )
}

/**
 * A completed pickup: the final figures, the receipt, the transaction and the rating of the other
 * side.
 */
@Composable
internal fun CompletedSection(
    pickup: Pickup,
    isSubmitting: Boolean,
    onOpenTransaction: (Int) -> Unit,
    onComplete: (Int, String?, () -> Unit) -> Unit,
) {
    val showRating = remember { mutableStateOf(false) }
    AppCard {
        SectionTitle("Pickup complete", pickup.counterparty?.name?.let { "With $it" })
        // Final figures fall back to the agreed ones. With no final weight, an agreed 50 kg and a
        // final price of 10, the total shown is 500 when finalTotal is also missing.
        val weight = pickup.finalWeight ?: pickup.agreedWeight
        val price = pickup.finalPrice ?: pickup.agreedPrice
        Text("${kg(weight)} × ${rupees(price)} = ${rupees(pickup.finalTotal ?: weight * price)}",
            color = PickupColors.textPrimary, style = MaterialTheme.typography.bodyMedium)
        pickup.transaction?.let { tx -> OutlineButton("View transaction", { onOpenTransaction(tx.id) }) }
        // hasRated is nullable, and null counts as not yet rated.
        if (pickup.hasRated != true) {
            PrimaryButton("Rate ${pickup.counterparty?.name ?: "the other side"}", { showRating.value = true }, enabled = !isSubmitting)
        }
    }
    // The receipt card appears only when the pickup carries a receipt code.
    pickup.receiptCode?.let { ReceiptCodeCard(it) }
    if (showRating.value) {
        // Stars and comment are remembered inside the if, so each opening of the rating dialog
        // starts at 0 stars and an empty comment.
        val stars = remember { mutableIntStateOf(0) }
        val comment = remember { mutableStateOf("") }
        // Dismissing the rating dialog closes it without sending anything.
        AppAlertDialog(
            onDismissRequest = { showRating.value = false },
            confirmButton = {
                RatingDialogContent({ rating, text -> onComplete(rating, text) { showRating.value = false } }, isSubmitting, stars, comment)()
            },
            title = { Text("How did it go?") },
            text = { RatingDialogContent(stars.intValue, { stars.intValue = it }, comment.value, { comment.value = it }) },
        )
    }
}

/** The other side's name and phone, and sharing my own number. */
@Composable
internal fun ContactCard(
    counterpartyName: String,
    phone: String?,
    canShare: Boolean,
    alreadyShared: Boolean,
    isSubmitting: Boolean,
    onSharePhone: () -> Unit,
) {
    AppCard {
        SectionTitle("Contact", counterpartyName)
        // Without a phone number, the fallback sentence is drawn in the secondary colour.
        Text(phone ?: "$counterpartyName hasn't shared a phone number yet",
            color = if (phone != null) PickupColors.textPrimary else PickupColors.textSecondary,
            style = MaterialTheme.typography.bodyMedium)
        // alreadyShared wins over canShare, so the share button never shows once the number is
        // shared.
        if (alreadyShared) {
            Text("Your number is shared", color = PickupColors.textSecondary, style = MaterialTheme.typography.labelSmall)
        } else if (canShare) {
            OutlineButton("Share my phone number", onSharePhone, enabled = !isSubmitting)
        }
    }
}
