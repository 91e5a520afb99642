/*
 * Renders the buyer's and seller's cards and dialogs for a pickup handover, plus the small helpers
 * they share. The forms do not submit anything themselves. They build a DeclarePaymentRequest, a
 * ConfirmPickupRequest or a cancel reason and hand it to a callback, and they disable their inputs
 * while isSubmitting is true. Both payment UIs work out the amount owed the same way and read only
 * a buyer payment flagged currentRound. codeDigits and isShort support the seller dialog, and
 * lastKnownFix is a standalone suspend helper that reads the device position.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.SystemClock
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import com.milarel.scrap_exchange_valuation_system.data.model.CancelReason
import com.milarel.scrap_exchange_valuation_system.data.model.ConfirmPickupRequest
import com.milarel.scrap_exchange_valuation_system.data.model.DeclarePaymentRequest
import com.milarel.scrap_exchange_valuation_system.data.model.PaymentMethodType
import com.milarel.scrap_exchange_valuation_system.data.model.Pickup
import com.milarel.scrap_exchange_valuation_system.data.model.StepLocation
import com.milarel.scrap_exchange_valuation_system.ui.components.AppAlertDialog
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import kotlin.math.max
import kotlin.math.roundToLong

// The handover-pickup screens:
//
//   PaymentStatementCard - the settlement amount + the buyer's Declare panel.
//   SellerConfirmDialog  - seller-only confirm with the received amount and a short-paid acknowledgement.
//   CancelPickupDialog   - the cancel flow (a reason is required).

// How long a fresh fix may take, and how old a cached fix may be, before it is not used.
private const val FIX_TIMEOUT_MS = 4_000L
/**
 * 2 * 60_000 is 120,000 ms. lastKnownFix compares it inclusively against the fix's age, so a fix
 * exactly two minutes old is still used.
 */
private const val MAX_FIX_AGE_MS = 2 * 60_000L

// The methods the buyer may declare for a pickup.
val DECLARE_METHODS: List<PaymentMethodType> = listOf(
    PaymentMethodType.JAZZCASH,
    PaymentMethodType.EASYPAISA,
    PaymentMethodType.BANK_TRANSFER,
    PaymentMethodType.CASH,
)

// Accepts ASCII, Arabic-Indic and Extended Arabic-Indic digits.
val CODE_DIGIT = Regex("[0-9٠-٩۰-۹]")

// Buyer: declare what was handed over. Collapsed to a read-only summary once the current round is
// declared; the editor offers the method, the amount prefilled with the required total, and a
// transaction reference for non-cash payments.
@Composable
fun PaymentStatementCard(
    pickup: Pickup,
    isSubmitting: Boolean,
    onDeclare: (DeclarePaymentRequest, Boolean) -> Unit,
) {
    // buyerPayment is split by its currentRound flag, so at most one of current and stale is
    // non-null. A declaration made before a re-weigh therefore never prefills the form; it only
    // triggers the warning further down.
    val payment = pickup.buyerPayment
    val current = payment?.takeIf { it.currentRound }
    val stale = payment?.takeIf { !it.currentRound } // re-weighed since the last declaration: invalidated
    val counterparty = pickup.counterparty?.name ?: "the seller"
    // The amount owed is finalTotal when present, otherwise price times weight, with each factor
    // preferring its final value over the agreed one. For example, with no finalTotal or
    // finalPrice, agreedPrice 40.0 and finalWeight 12.5 give 500.0. SellerConfirmDialog derives
    // its total with the same expression.
    val required = pickup.finalTotal ?: (pickup.finalPrice ?: pickup.agreedPrice) * (pickup.finalWeight ?: pickup.agreedWeight)
    // Collapsed (read-only) by default once the round has been declared; Edit reveals the editor.
    var expanded by rememberSaveable(pickup.id, current?.declaredAt) { mutableStateOf(current == null) }

    // expanded is keyed on current?.declaredAt, so a newly arrived declaration for this round
    // resets it to collapsed. Before any declaration it starts expanded, which shows the editor.
    if (current != null && !expanded) {
        PickupCard {
            Text(
                text = "Your payment to $counterparty",
                style = MaterialTheme.typography.titleSmall,
                color = PickupColors.textPrimary,
            )
            // A declaration without a method shows the fallback wording, and the amount is rounded
            // to a whole number, so 499.6 is shown as 500.
            val methodLabel = current.method?.name ?: "Payment recorded"
            val detail = "$methodLabel · Rs ${current.amount.roundToLong()}" +
                if (current.paidAtShop) " · paid at shop" else ""
            Text(text = detail, style = MaterialTheme.typography.bodySmall, color = PickupColors.textSecondary)
            current.transactionRef?.let {
                Text(
                    text = "Transaction ref · $it",
                    style = MaterialTheme.typography.bodySmall,
                    color = PickupColors.textSecondary,
                )
            }
            // Edit is offered only when canDeclarePayment is exactly true; null counts as not
            // allowed, and the summary stays read-only.
            if (pickup.canDeclarePayment == true) {
                GhostButton("Edit - the seller is notified", { expanded = true }, Modifier, !isSubmitting)
            }
        }
        // The summary replaces the editor entirely, so nothing below runs while collapsed.
        return
    }
    // Reaching this line means there is no declaration for this round or the buyer pressed Edit.
    // Without permission to declare (false or null), the card renders nothing, not even the stale
    // warning.
    if (pickup.canDeclarePayment != true) return

    // The editor fields are keyed only on pickup.id, so a different pickup re-seeds them. They
    // take their starting values from current when a current-round declaration exists.
    var method by rememberSaveable(pickup.id) {
        // A previously declared method that is not in DECLARE_METHODS is not offered as a choice,
        // so the selection falls back to the first entry of that list.
        mutableStateOf(current?.method?.takeIf { it in DECLARE_METHODS } ?: PaymentMethodType.JAZZCASH)
    }
    var amount by rememberSaveable(pickup.id) {
        // The amount is seeded as a whole-number string, so either a declared or a required 499.6
        // appears as "500".
        mutableStateOf((current?.amount ?: required).roundToLong().toString())
    }
    var transactionRef by rememberSaveable(pickup.id) { mutableStateOf(current?.transactionRef ?: "") }
    var paidAtShop by rememberSaveable(pickup.id) { mutableStateOf(current?.paidAtShop == true) }
    // The sender account and note are never prefilled from a declaration; they start empty
    // whenever these fields are created.
    var senderAccount by rememberSaveable(pickup.id) { mutableStateOf("") }
    var note by rememberSaveable(pickup.id) { mutableStateOf("") }

    // Blank, non-numeric, zero or negative text gives null, which disables submitting. "12,5" also
    // fails to parse. The parsed value is sent exactly as typed, so "499.5" goes out as 499.5.
    val roundedTotal = amount.toDoubleOrNull()?.takeIf { it > 0.0 }
    // A reference is required only for non-cash payments that were not made at the shop. For
    // those, the trimmed reference needs at least 4 characters, so " ab1 " keeps the button
    // disabled.
    val needsRef = method != PaymentMethodType.CASH && !paidAtShop
    val canSubmit = roundedTotal != null &&
        (!needsRef || transactionRef.trim().length >= 4)

    PickupCard {
        // The warning appears only when the sole declaration belongs to an earlier round, because
        // stale is null whenever current is set.
        if (stale != null) {
            Text(
                text = "Weigh-in was corrected after your payment",
                style = MaterialTheme.typography.titleSmall,
                color = PickupColors.textPrimary,
            )
            Text(
                text = "Your declaration for the earlier weight was voided - declare the payment "
                    + "for the current weight below.",
                style = MaterialTheme.typography.bodySmall,
                color = PickupColors.textSecondary,
            )
        }
        Text(
            text = if (current != null) "Your payment to $counterparty" else "What you hand over",
            style = MaterialTheme.typography.titleSmall,
            color = PickupColors.textPrimary,
        )
        Text(
            text = "Record what you handed over at the door. This is the record of the deal - not "
                + "the platform taking the money.",
            style = MaterialTheme.typography.bodySmall,
            color = PickupColors.textSecondary,
        )
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
            // The radio options follow DECLARE_METHODS in order and use each enum name as the
            // visible label.
            DECLARE_METHODS.forEach { option ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    RadioButton(
                        selected = method == option,
                        onClick = { method = option },
                        enabled = !isSubmitting,
                    )
                    Text(text = option.name, color = PickupColors.textPrimary)
                }
            }
            OutlinedTextField(
                value = amount,
                onValueChange = { amount = it },
                label = { Text("Total handed over (gross)") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                enabled = !isSubmitting,
            )
            // Resets the amount to the required total rounded to a whole number, which is the same
            // string the field starts with when there is no declaration.
            GhostButton(
                "Match required total · Rs ${required.roundToLong()}",
                { amount = required.roundToLong().toString() },
                Modifier,
                !isSubmitting,
            )

            // The reference, sender and shop fields appear only for non-cash methods. Their values
            // stay in state after switching to cash, but they are dropped from the request at
            // submit.
            if (method != PaymentMethodType.CASH) {
                OutlinedTextField(
                    value = transactionRef,
                    onValueChange = { transactionRef = it },
                    label = { Text("Transaction reference (JazzCash TID / bank reference)") },
                    enabled = !isSubmitting,
                )
                OutlinedTextField(
                    value = senderAccount,
                    onValueChange = { senderAccount = it },
                    label = { Text("Sent from (account or number)") },
                    enabled = !isSubmitting,
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Ticking this removes the reference requirement from canSubmit.
                    Checkbox(
                        checked = paidAtShop,
                        onCheckedChange = { paidAtShop = it },
                        enabled = !isSubmitting,
                    )
                    Text(text = "Buyer paid at the cash shop instead", color = PickupColors.textPrimary)
                }
            }
            OutlinedTextField(
                value = note,
                onValueChange = { note = it },
                label = { Text("Note (optional)") },
                enabled = !isSubmitting,
            )

            // The resubmit notice is shown only when editing an existing declaration for this
            // round.
            if (current != null) {
                Text(
                    text = "Problem with your earlier declaration? Declare the payment again - the seller "
                        + "is notified that you resubmitted instead of silence.",
                    style = MaterialTheme.typography.bodySmall,
                    color = PickupColors.textSecondary,
                )
            }

            // The label tells a first declaration apart from an update of this round's
            // declaration.
            val declareLabel = if (current == null) "Declare payment" else "Update payment declaration"
            // Enabled only while canSubmit holds and nothing is in flight; while isSubmitting is
            // true the label reads Saving... instead.
            PrimaryButton(
                if (isSubmitting) "Saving..." else declareLabel,
                {
                    // roundedTotal is checked again so the request gets a non-null amount, even
                    // though the enabled state already requires it.
                    if (roundedTotal != null) {
                        // The second argument tells the caller whether a declaration for this
                        // round already existed, meaning this submit is an update rather than a
                        // first declaration.
                        onDeclare(
                            DeclarePaymentRequest(
                                method = method,
                                amount = roundedTotal,
                                transactionRef = if (method != PaymentMethodType.CASH) {
                                    // A reference that is blank after trimming is sent as null
                                    // rather than an empty string; the sender and note are handled
                                    // the same way.
                                    transactionRef.trim().ifEmpty { null }
                                } else {
                                    // Cash never carries a reference, even one typed before
                                    // switching to cash. In the same way, paidAtShop is sent as
                                    // false whenever the method is cash.
                                    null
                                },
                                paidAtShop = paidAtShop && method != PaymentMethodType.CASH,
                                senderNumber = if (method != PaymentMethodType.CASH) {
                                    senderAccount.trim().ifEmpty { null }
                                } else {
                                    null
                                },
                                note = note.trim().ifEmpty { null },
                            ),
                            current != null,
                        )
                    }
                },
                Modifier,
                canSubmit && !isSubmitting,
                isSubmitting,
                null,
                false,
            )
            if (current != null) {
                // Collapses back to the read-only summary without sending anything.
                GhostButton("Keep my earlier declaration", { expanded = false }, Modifier, !isSubmitting)
            }
        }
    }
}

// The locked payment panel: shown while the buyer may not declare yet.
@Composable
fun PaymentLockedCard(sellerName: String?) {
    PickupCard {
        Row(horizontalArrangement = Arrangement.spacedBy(Spacing.md)) {
            Icon(
                imageVector = Icons.Filled.Lock,
                contentDescription = null,
                tint = PickupColors.textSecondary,
            )
            Column(verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
                // Only a null sellerName falls back to the generic wording; this card has no
                // actions.
                Text(
                    text = "Paying ${sellerName ?: "the seller"}",
                    color = PickupColors.textPrimary,
                    style = MaterialTheme.typography.titleSmall,
                )
                Text(
                    text = "You'll see how to pay after the scrap is weighed in front of you. Never pay in "
                        + "advance, even if you are asked to.",
                    color = PickupColors.textSecondary,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

// Buyer: the receipt code, with a copy action.
@Composable
fun ReceiptCodeCard(code: String) {
    // Both values are read during composition, because the click lambda runs outside composition
    // and cannot read composition locals itself.
    val clipboard = LocalClipboardManager.current
    val context = LocalContext.current
    PickupCard {
        Text(
            text = "Your receipt",
            style = MaterialTheme.typography.titleSmall,
            color = PickupColors.textPrimary,
        )
        Text(
            text = code,
            style = MaterialTheme.typography.headlineSmall,
            color = PickupColors.textPrimary,
        )
        GhostButton(
            "Copy code",
            {
                clipboard.setText(AnnotatedString(code))
                // The clipboard receives exactly the code with no label, and the toast confirms
                // the copy.
                Toast.makeText(context, "Code copied", Toast.LENGTH_SHORT).show()
            },
        )
    }
}

/**
 * Seller: confirms what was received and completes the pickup. The method and amount are prefilled
 * from the buyer's current-round declaration, otherwise from the total. For non-cash methods the
 * seller reads in the last 4 digits, and a short amount needs an explicit tick. The state uses
 * plain remember, so it is rebuilt each time the dialog enters composition and is not restored
 * after a configuration change.
 */
@Composable
fun SellerConfirmDialog(
    pickup: Pickup,
    isSubmitting: Boolean,
    onConfirm: (ConfirmPickupRequest) -> Unit,
    onDismiss: () -> Unit,
) {
    // A declaration from an earlier round is ignored, so after a re-weigh the prefill comes from
    // the new total.
    val declaration = pickup.buyerPayment?.takeIf { it.currentRound }
    val buyerName = pickup.counterparty?.name ?: "The buyer"
    val total = pickup.finalTotal ?: (pickup.finalPrice ?: pickup.agreedPrice) * (pickup.finalWeight ?: pickup.agreedWeight)

    // Prefilled from the buyer's declaration when there is one, else from the total.
    var method by remember {
        // A declared method that is not in PaymentMethodType.choosable falls back to CASH, which
        // also hides the digits field.
        mutableStateOf(
            declaration?.method?.takeIf { it in PaymentMethodType.choosable } ?: PaymentMethodType.CASH,
        )
    }
    var receivedAmount by remember {
        mutableStateOf((declaration?.amount ?: total).roundToLong().toString())
    }
    // last4 only ever holds what codeDigits lets through, which is at most four digits.
    var last4 by remember { mutableStateOf("") }
    var shortOk by remember { mutableStateOf(false) }

    // Zero is accepted here, unlike in the buyer's form, so receiving nothing can be confirmed
    // once the shortfall is acknowledged. Negative or unparseable text yields null and disables
    // confirming. When received is null, short is false.
    val received = receivedAmount.toDoubleOrNull()?.takeIf { it >= 0.0 }
    // Short-paid (more than the round-off): confirming must then be an explicit act.
    val short = received != null && isShort(received, total)

    AppAlertDialog(
        onDismissRequest = { if (!isSubmitting) onDismiss() },
        confirmButton = {
            PrimaryButton(
                "Confirm and complete",
                {
                    if (received != null) {
                        // The digits are sent only for non-cash methods and only when exactly four
                        // were entered; otherwise null goes out, and this never blocks the button.
                        // The acknowledgement is null when the amount is not short. When it is
                        // short, the value is always true, because the button stays disabled until
                        // shortOk is ticked.
                        onConfirm(
                            ConfirmPickupRequest(
                                method,
                                received,
                                if (method != PaymentMethodType.CASH && last4.length == 4) last4 else null,
                                // Sent only when it must be explicit: an acknowledgement of the shortfall.
                                if (short) shortOk else null,
                            ),
                        )
                    }
                },
                Modifier,
                received != null && (!short || shortOk) && !isSubmitting,
                isSubmitting,
                null,
                false,
            )
        },
        dismissButton = {
            GhostButton("Not yet", onDismiss, Modifier, !isSubmitting)
        },
        title = { Text("Confirm payment") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
                Text(
                    text = "Receipt total · Rs ${total.roundToLong()}",
                    style = MaterialTheme.typography.titleSmall,
                    color = PickupColors.textPrimary,
                )
                // The buyer's declared figure is shown for comparison only and does not limit what
                // the seller may enter.
                if (declaration != null) {
                    Text(
                        text = "$buyerName declared Rs ${declaration.amount.roundToLong()} via "
                            + (declaration.method?.name ?: "Payment recorded") + ".",
                        style = MaterialTheme.typography.bodySmall,
                        color = PickupColors.textSecondary,
                    )
                }
                PaymentMethodType.choosable.forEach { option ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Picking cash clears the digits, so switching back to a non-cash method
                        // starts with an empty field and no earlier digits can be sent.
                        RadioButton(
                            selected = method == option,
                            onClick = {
                                method = option
                                if (option == PaymentMethodType.CASH) last4 = "" // Cash: no digits to read out
                            },
                            enabled = !isSubmitting,
                        )
                        Text(text = option.name, color = PickupColors.textPrimary)
                    }
                }
                OutlinedTextField(
                    value = receivedAmount,
                    onValueChange = { receivedAmount = it },
                    label = { Text("Amount received") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    supportingText = {
                        Text(
                            "Confirming an amount that does not match what the buyer declared flags the "
                                + "deal for review - check the money before you confirm.",
                        )
                    },
                    enabled = !isSubmitting,
                )
                if (method != PaymentMethodType.CASH) {
                    Text(
                        text = "Read out the 4 digits the buyer just sent. Each code matches exactly one payment, "
                            + "so it stops a screenshot of an older one being used for new goods.",
                        style = MaterialTheme.typography.bodySmall,
                        color = PickupColors.textSecondary,
                    )
                    // Each edit passes through codeDigits, so pasting "12-34-56" leaves "1234" and
                    // letters are dropped. Arabic-Indic digits are kept as typed.
                    OutlinedTextField(
                        value = last4,
                        onValueChange = { last4 = codeDigits(it) },
                        label = { Text("His 4 digits") },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                        enabled = !isSubmitting,
                    )
                }
                // short already implies received is non-null; the check lets the shortfall be
                // computed. With total 3000 and received 2900, the allowance is max(50, 30) = 50,
                // so the amount is short and the text reads Rs 100.
                if (short && received != null) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Checkbox(
                            checked = shortOk,
                            onCheckedChange = { shortOk = it },
                            enabled = !isSubmitting,
                        )
                        Text(
                            text = "Rs ${(total - received).roundToLong()} is short · I have the money. "
                                + "I have made the buyer pay the rest",
                            color = PickupColors.textPrimary,
                        )
                    }
                }
            }
        },
    )
}

// The buyer's pickup code, shown to the buyer only. Once the code was entered at the door the card
// shrinks to a confirmation banner.
@Composable
fun HandoverCodeCard(pickup: Pickup) {
    // The fallback wording is used as written when the counterparty has no name.
    val sellerName = pickup.counterparty?.name ?: "the buyer"
    // Once handoverVerified is true, the banner replaces the code even if handoverCode is still
    // set. A false or null value leads to the code below.
    if (pickup.handoverVerified == true) {
        InlineBanner(
            "$sellerName entered your code at the door. It is part of this deal's record.",
            Modifier,
            BannerTone.Success,
            "Pickup code confirmed",
            Icons.Outlined.CheckCircle,
        )
        return
    }
    // When the handover is unverified and there is no code, nothing is rendered.
    val code = pickup.handoverCode ?: return
    PickupCard {
        Text(
            text = "Your pickup code",
            style = MaterialTheme.typography.titleSmall,
            color = PickupColors.textPrimary,
        )
        Row(horizontalArrangement = Arrangement.spacedBy(Spacing.xs)) {
            // Each character gets its own Text, so the glyphs are separated by Spacing.xs.
            code.forEach { glyph ->
                Text(
                    text = glyph.toString(),
                    style = MaterialTheme.typography.headlineSmall,
                    color = PickupColors.textPrimary,
                )
            }
        }
        Text(
            text = "Show this to $sellerName when he comes for it. He enters it, and the door opens. "
                + "You do not type anything.",
            style = MaterialTheme.typography.bodySmall,
            color = PickupColors.textSecondary,
        )
    }
}

/**
 * Asks for a cancel reason before calling onConfirm. The dialog state uses plain remember, so
 * every opening starts with no reason picked and an empty note.
 */
@Composable
fun CancelPickupDialog(
    pickup: Pickup,
    isSubmitting: Boolean,
    onConfirm: (CancelReason, String) -> Unit,
    onDismiss: () -> Unit,
) {
    // Seller-only reasons are hidden from the buyer.
    val buyer = pickup.isBuyer
    // A buyer sees only reasons not marked sellerOnly, while a seller sees every CancelReason
    // entry.
    val options = CancelReason.entries.filter { !it.sellerOnly || !buyer }
    var reason by remember { mutableStateOf<CancelReason?>(null) }
    // canConfirm follows from these two states. Picking a reason whose label has at least 3
    // characters, with the note left blank, stores the label and enables the button. Picking OTHER
    // with "ok" typed stays disabled, because the note is under 3 characters. Typing "  damaged  "
    // stores "damaged" whichever reason is picked.
    var typed by remember { mutableStateOf("") }
    // The stored reason: the typed note, or the picked option's label when nothing was typed.
    val stored = typed.trim().ifEmpty { reason?.label ?: "" }
    // A reason is required; 'Other' needs a real note.
    val canConfirm = reason != null && stored.length >= 3 &&
        (reason != CancelReason.OTHER || typed.trim().length >= 3)
    // Only the seller sees this note, and it appears for any recorded buyer payment, including one
    // from an earlier round.
    val hasBuyerPayment = !buyer && pickup.buyerPayment != null

    // Never dismiss mid-submit.
    fun dismissUnlessSubmitting() {
        // This guard is wired only to onDismissRequest; the Keep pickup button calls onDismiss
        // directly.
        if (!isSubmitting) onDismiss()
    }

    // The confirm click re-checks reason for null before calling onConfirm, even though canConfirm
    // already requires a picked reason.
    AppAlertDialog(
        onDismissRequest = ::dismissUnlessSubmitting,
        confirmButton = {
            PrimaryButton(
                "Cancel pickup",
                { reason?.let { onConfirm(it, stored) } },
                Modifier,
                canConfirm && !isSubmitting,
                isSubmitting,
                null,
                false,
            )
        },
        dismissButton = {
            GhostButton("Keep pickup", onDismiss, Modifier, !isSubmitting)
        },
        title = { Text("Cancel this pickup?") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
                Text(
                    text = "Choose the reason · it is required, and it protects your record either way.",
                    style = MaterialTheme.typography.bodySmall,
                    color = PickupColors.textSecondary,
                )
                options.forEach { option ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        RadioButton(
                            selected = reason == option,
                            onClick = { reason = option },
                            enabled = !isSubmitting,
                        )
                        Text(text = option.label, color = PickupColors.textPrimary)
                    }
                }
                if (hasBuyerPayment) {
                    Text(
                        text = "Payment already recorded",
                        style = MaterialTheme.typography.bodySmall,
                        color = PickupColors.textSecondary,
                    )
                }
                OutlinedTextField(
                    value = typed,
                    onValueChange = { typed = it },
                    label = { Text("Reason details") },
                    enabled = !isSubmitting,
                )
            }
        },
    )
}

// Keeps only digits (ASCII or Arabic-Indic) and at most four of them.
fun codeDigits(raw: String): String =
    raw.filter { CODE_DIGIT.matches(it.toString()) }.take(4)

// Short-paid by more than the round-off allowance: 50 or 1% of the total, whichever is larger.
fun isShort(received: Double, total: Double): Boolean =
    received < total - max(50.0, 0.01 * total)

// A cached position when the OS already has a recent one, else a fresh balanced-power read within a
// short budget; nothing when there is no location permission or the read fails.
suspend fun lastKnownFix(context: Context): StepLocation? {
    // Location accuracy is the estimated horizontal accuracy radius in metres as a Float, widened
    // to Double for StepLocation.
    fun toStep(location: Location) = StepLocation(
        location.latitude,
        location.longitude,
        location.accuracy.toDouble(),
    )

    val fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
        PackageManager.PERMISSION_GRANTED
    val coarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
        PackageManager.PERMISSION_GRANTED
    // Either permission is enough, because the fused provider can still answer with only coarse
    // access, at lower precision.
    if (!fine && !coarse) return null
    val client = LocationServices.getFusedLocationProviderClient(context)
    return try {
        // lastLocation resolves to null when no cached fix exists, and a failure also becomes
        // null; both cases fall through to a fresh read.
        val last = suspendCancellableCoroutine<Location?> { continuation ->
            client.lastLocation
                .addOnSuccessListener { continuation.resume(it) }
                .addOnFailureListener { continuation.resume(null) }
        }
        if (last != null) {
            // Both timestamps come from the elapsed-realtime clock, so changes to the wall clock
            // do not affect the age. Dividing nanoseconds by 1,000,000 gives milliseconds, so a
            // fix 90,000 ms old is used and one 130,000 ms old is not.
            val ageMillis = (SystemClock.elapsedRealtimeNanos() - last.elapsedRealtimeNanos) / 1_000_000
            // A negative age, meaning a fix stamped later than now, is rejected along with
            // anything older than MAX_FIX_AGE_MS.
            if (ageMillis in 0..MAX_FIX_AGE_MS) {
                return toStep(last)
            }
        }
        // If the fresh read takes longer than FIX_TIMEOUT_MS, withTimeoutOrNull cancels the block
        // and returns null, so there is no fix.
        val current = withTimeoutOrNull(FIX_TIMEOUT_MS) {
            val cts = CancellationTokenSource()
            // When the coroutine is cancelled, including by the timeout, the token is cancelled
            // too, so the pending location request is abandoned.
            suspendCancellableCoroutine<Location?> { continuation ->
                continuation.invokeOnCancellation { cts.cancel() }
                // getCurrentLocation can succeed with a null Location when no fix can be computed;
                // that case and any failure both resume with null.
                client.getCurrentLocation(Priority.PRIORITY_BALANCED_POWER_ACCURACY, cts.token)
                    .addOnSuccessListener { continuation.resume(it) }
                    .addOnFailureListener { continuation.resume(null) }
            }
        }
        current?.let { toStep(it) }
    } catch (_: Exception) {
        // Any exception, such as a SecurityException if permission is revoked between the check
        // and the call, is turned into no fix.
        null
    }
}
