/*
 * Shows a listing's featuring state and the bottom sheet for asking to feature it.
 * FeatureListingSection turns the listing's FeatureRequest into a status with featureStatus and
 * picks which buttons to show. FeatureListingSheet picks a skeleton, an error banner, the form or
 * a notice based on the offer's load state. FeatureForm keeps the chosen payment method, the typed
 * transaction ID and a submitted flag in saveable state, and passes the method and trimmed ID to
 * onSubmit. PaymentAccount and CopyLine show the chosen method's account details, with a clipboard
 * copy button on each line.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.Star
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import com.milarel.scrap_exchange_valuation_system.data.model.FeatureMethod
import com.milarel.scrap_exchange_valuation_system.data.model.FeatureOffer
import com.milarel.scrap_exchange_valuation_system.data.model.FeatureRequest
import com.milarel.scrap_exchange_valuation_system.ui.activity.ActivityFormat
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.ChipTone
import com.milarel.scrap_exchange_valuation_system.ui.components.ChoiceChip
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner
import com.milarel.scrap_exchange_valuation_system.ui.components.OutlineButton
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.components.SkeletonList
import com.milarel.scrap_exchange_valuation_system.ui.components.StatusChip
import com.milarel.scrap_exchange_valuation_system.ui.pickup.PickupTime
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.common.FormatUtils
import app.viewmodel.ContentState
import app.viewmodel.ErrorState
import app.viewmodel.IdleState
import app.viewmodel.LoadedState

/**
 * Card for the listing's featuring. It shows the derived status chip and its detail, or a short
 * pitch when there is no status, and then the actions that fit that state.
 */
@Composable
fun FeatureListingSection(
    request: FeatureRequest?,
    onFeature: () -> Unit,
    onWithdraw: () -> Unit,
) {
    // featureStatus returns null when there is no request, when the status is unknown, and when an
    // ACTIVE request has expired. All three cases show the pitch text and the feature button.
    val status = featureStatus(request)
    AppCard(containerColor = MaterialTheme.colorScheme.surfaceContainerLowest, spacing = Spacing.sm) {
        Text("Feature this listing", style = MaterialTheme.typography.titleSmall)
        if (status != null) {
            StatusChip(label = status.label, tone = status.tone, icon = Icons.Outlined.Star)
            if (status.detail != null) {
                Text(
                    status.detail,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        } else {
            Text(
                "Show it first in the marketplace for a week, marked Featured.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // The button shows when nothing is pending or live, or when the last request was rejected,
        // since REJECTED is the only Error-toned status. A pending request or live feature hides
        // it. For REJECTED the label reads "Try again".
        if (status == null || status.tone == ChipTone.Error) {
            OutlineButton(
                text = if (request?.status == "REJECTED") "Try again" else "Feature this listing",
                onClick = onFeature,
                icon = Icons.Outlined.Star,
            )
        }
        // Withdrawing is offered only while the request still waits for review.
        if (request?.status == "REQUESTED") {
            GhostButton("Withdraw request", onWithdraw)
        }
    }
}

/**
 * Bottom sheet for requesting a feature. offer is the load state of the price and payment methods.
 * sending and error come from the caller's own submit handling.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FeatureListingSheet(
    title: String,
    offer: ContentState<FeatureOffer>?,
    sending: Boolean,
    error: String?,
    onSubmit: (method: String, transactionId: String) -> Unit,
    onRetry: () -> Unit,
    onDismiss: () -> Unit,
) {
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = MaterialTheme.colorScheme.surface) {
        Column(
            Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = Spacing.screen)
                .padding(bottom = Spacing.lg)
                .imePadding(),
            verticalArrangement = Arrangement.spacedBy(Spacing.md),
        ) {
            Text("Feature this listing", style = MaterialTheme.typography.titleMedium)
            // A null offer and IdleState both mean nothing has loaded yet, so both show the
            // skeleton.
            when (offer) {
                null, IdleState -> SkeletonList()
                is ErrorState -> InlineBanner(
                    message = offer.message,
                    tone = BannerTone.Error,
                    actionLabel = "Try again",
                    onAction = onRetry,
                )
                is LoadedState -> {
                    // FeatureForm calls methods.first(), so the form is shown only when at least
                    // one method exists. An unavailable offer or an empty method list shows the
                    // notice instead.
                    if (offer.value.available && offer.value.methods.isNotEmpty()) {
                        FeatureForm(
                            listingName = title,
                            offer = offer.value,
                            sending = sending,
                            error = error,
                            onSubmit = onSubmit,
                        )
                    } else {
                        Text(
                            "Featuring listings isn't available right now. Please check again later.",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun FeatureForm(
    listingName: String,
    offer: FeatureOffer,
    sending: Boolean,
    error: String?,
    onSubmit: (method: String, transactionId: String) -> Unit,
) {
    // rememberSaveable keeps the method choice, the typed ID and the submitted flag across
    // configuration changes. The first offered method is selected at the start.
    var selectedMethod by rememberSaveable { mutableStateOf(offer.methods.first().method) }
    var transactionId by rememberSaveable { mutableStateOf("") }
    var submitted by rememberSaveable { mutableStateOf(false) }

    // Falls back to the first method when the saved key is not among the offered methods, so
    // chosen is never null.
    val chosen = offer.methods.firstOrNull { it.method == selectedMethod } ?: offer.methods.first()
    // The trimmed ID needs at least 6 characters. For example, "  12345 " trims to 5 characters
    // and fails, while "ABC123" passes.
    val txValid = transactionId.trim().length >= 6
    // A failed local check replaces the error passed in from the caller.
    val txError = when {
        // submitted is set on the first press of Send, so the ID hint stays hidden until then.
        // After that it follows each keystroke, and a local failure hides the caller's error.
        submitted && !txValid -> "Enter the transaction ID from your payment message"
        else -> error
    }

    // pricePkr is converted to Double for FormatUtils.formatPrice. The sentence combines price,
    // days and the listing name.
    Text(
        "${FormatUtils.formatPrice(offer.pricePkr.toDouble())} for ${offer.days} days. $listingName shows first in the " +
            "marketplace, marked Featured.",
        style = MaterialTheme.typography.bodyMedium,
    )

    Text("1. Send the amount to", style = MaterialTheme.typography.labelLarge)
    Row(
        modifier = Modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
    ) {
        // One chip per method. A tap stores that method's key, and chosen is recomputed on the
        // next recomposition, which switches the PaymentAccount details too.
        offer.methods.forEach { m ->
            ChoiceChip(
                label = m.label,
                selected = chosen.method == m.method,
                onClick = { selectedMethod = m.method },
            )
        }
    }
    PaymentAccount(method = chosen)

    Text("2. Enter the transaction ID", style = MaterialTheme.typography.labelLarge)
    // take(40) caps the input at 40 characters. The value is stored untrimmed and trimmed only for
    // validation and submission.
    AppTextField(
        value = transactionId,
        onValueChange = { transactionId = it.take(40) },
        label = "Transaction ID",
        placeholder = "e.g. 01234567890",
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Characters,
            keyboardType = KeyboardType.Ascii,
        ),
        isError = txError != null,
        supportingText = txError ?: "From the confirmation message of your payment",
    )

    InlineBanner(
        message = "We check the payment and feature your listing, usually within a day. " +
            "If we can't find it, we tell you why.",
        tone = BannerTone.Info,
    )
    // Every press marks the form as submitted so the ID check becomes visible. onSubmit runs only
    // when the trimmed ID passes, and it receives the chosen method key with the trimmed ID.
    PrimaryButton(
        text = "Send request",
        onClick = {
            submitted = true
            if (txValid) onSubmit(chosen.method, transactionId.trim())
        },
        loading = sending,
        icon = Icons.Outlined.Star,
    )
}

/** Account details with a copy button per line. */
@Composable
private fun PaymentAccount(method: FeatureMethod) {
    // Read here because a CompositionLocal's current value can only be read during composition,
    // not inside the copy lambdas.
    val clipboard = LocalClipboardManager.current
    AppCard(containerColor = MaterialTheme.colorScheme.surfaceContainerLowest, spacing = Spacing.xs) {
        // Bank name and account name are joined with ": " on one line.
        Text(
            listOf(method.bankName, method.accountName).joinToString(": "),
            style = MaterialTheme.typography.bodyMedium,
        )
        // Copies exactly the account number shown, as an AnnotatedString.
        CopyLine("Account number", method.accountNumber) {
            clipboard.setText(AnnotatedString(method.accountNumber))
        }
        // The IBAN line appears only when the method has one.
        method.iban?.let {
            CopyLine("IBAN", it) { clipboard.setText(AnnotatedString(it)) }
        }
    }
}

@Composable
private fun CopyLine(label: String, value: String, onCopy: () -> Unit) {
    // Content description built from the label, e.g. "IBAN" gives "Copy iban".
    val cd = "Copy ${label.lowercase()}"
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text column the remaining width, which keeps the copy button at the
        // row's end.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                label,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall,
            )
            Text(value, style = MaterialTheme.typography.titleSmall)
        }
        IconButton(onClick = onCopy) {
            Icon(
                Icons.Outlined.ContentCopy,
                contentDescription = cd,
                tint = MaterialTheme.colorScheme.primary,
            )
        }
    }
}

/**
 * The listing's current feature state, or null when there is none to show. Derived on
 * read: an ACTIVE request past its endsAt counts as not featured.
 */
fun featureStatus(request: FeatureRequest?, nowMillis: Long = System.currentTimeMillis()): FeatureStatus? {
    if (request == null) return null
    // Statuses are matched as exact strings, and any other value yields null. nowMillis defaults
    // to the current time but can be passed in to evaluate at a fixed moment.
    return when (request.status) {
        "REQUESTED" -> FeatureStatus(
            label = "Waiting for confirmation",
            tone = ChipTone.Warning,
            detail = "We are checking your payment (transaction ID ${request.paymentRef}). " +
                "This usually takes less than a day.",
        )
        "ACTIVE" -> {
            val endsAt = PickupTime.parse(request.endsAt)
            // An endsAt that does not parse becomes 0L, so it counts as expired and gives null,
            // just like a past end time. Only an end strictly after nowMillis gives the Brand
            // chip.
            if ((endsAt?.time ?: 0L) > nowMillis) {
                // When ActivityFormat.shortDate returns null, the label reads "Featured until
                // soon".
                FeatureStatus(
                    label = "Featured until ${ActivityFormat.shortDate(request.endsAt) ?: "soon"}",
                    tone = ChipTone.Brand,
                    detail = "Your listing shows first in the marketplace, marked Featured.",
                )
            } else {
                null
            }
        }
        "REJECTED" -> FeatureStatus(
            label = "Not approved",
            tone = ChipTone.Error,
            detail = request.note,
        )
        else -> null
    }
}
