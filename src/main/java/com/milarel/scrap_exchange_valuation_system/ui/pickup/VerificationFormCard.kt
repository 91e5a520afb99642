/*
 * Renders the pickup verification form as a callable Compose section: a photo strip, camera and
 * scale-reading buttons, weight and price fields, a terms comparison, an optional handover code, a
 * note, and a submit button. All editable values live in MutableState and SnapshotStateList
 * holders passed in, so the caller owns them and this class only reads and writes them. Weight,
 * price, codeOk, priceChanged and canSubmit arrive already derived. The scale photo is tracked
 * twice, as an entry in photos and as scaleUri, with scaleKg holding its reading, and both the
 * removal button and the retake button clear the three together.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.outlined.PhotoCamera
import androidx.compose.material.icons.outlined.Scale
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.milarel.scrap_exchange_valuation_system.data.model.Pickup
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.components.OutlineButton
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The verification form rendered inside the pickup card.
 */
internal class VerificationFormCard(
    private val photos: SnapshotStateList<Uri>,
    private val scaleUri: MutableState<Uri?>,
    private val scaleKg: MutableState<Double?>,
    private val openCamera: (Boolean) -> Unit,
    private val weight: Double?,
    private val price: Double?,
    private val pickup: Pickup,
    private val codeOk: Boolean,
    private val handoverCode: MutableState<String>,
    private val note: MutableState<String>,
    private val priceChanged: Boolean,
    private val scope: CoroutineScope,
    private val context: Context,
    private val onSubmit: (List<Uri>, Double, Double, Double?, String, String) -> Unit,
    private val canSubmit: Boolean,
    private val isSubmitting: Boolean,
    /** Set while the scale photo is being read, so a tap can't start a second read. */
    private val isReadingScale: MutableState<Boolean>,
    /** The weight field's text. */
    private val weightText: MutableState<String>,
    /** The price field's text. */
    private val priceText: MutableState<String>,
    /** Held while the submission is prepared, so a tap can't double-send. */
    private val isPreparing: MutableState<Boolean>,
) {
    /**
     * As an operator invoke, an instance is called like a function from inside the card's column
     * and emits its children there in order.
     */
    @Composable
    operator fun invoke(pickupCard: ColumnScope) {
        SectionTitle(
            "Verify the material",
            "Photograph what you're collecting and record what the scale shows.",
        )
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Items are addressed by position, so the index drives both the labels and removal,
            // and removing one photo shifts every later photo one place left.
            itemsIndexed(photos) { index, uri ->
                Box {
                    AsyncImage(
                        model = uri,
                        contentDescription = "Verification photo ${index + 1}",
                        modifier = Modifier.size(88.dp).clip(RoundedCornerShape(12.dp)),
                        contentScale = ContentScale.Crop,
                    )
                    // removeAt returns the removed Uri, and the reading is cleared only when that
                    // Uri is the scale photo. For photos [a, s, b] with scaleUri s, tapping index
                    // 1 clears scaleUri and scaleKg, while tapping index 0 removes a and keeps the
                    // reading.
                    IconButton(
                        onClick = {
                            // Removing the scale photo also drops its reading.
                            val removed = photos.removeAt(index)
                            if (removed == scaleUri.value) {
                                scaleUri.value = null
                                scaleKg.value = null
                            }
                        },
                        modifier = Modifier.align(Alignment.TopEnd).size(Sizes.touchTarget),
                    ) {
                        Icon(Icons.Default.Close, contentDescription = "Remove photo ${index + 1}")
                    }
                }
            }
        }
        // The flag passed here is false and the scale button passes true, which keeps the two
        // camera requests apart. The cap of 5 matches the counter text below.
        OutlineButton(
            text = "Take a photo",
            onClick = { openCamera(false) },
            enabled = photos.size < 5,
            icon = Icons.Outlined.PhotoCamera,
        )
        Text(
            "${photos.size}/5 photos \u00b7 at least 1 required \u00b7 taken now, at the pickup",
            color = PickupColors.textSecondary,
            style = MaterialTheme.typography.labelSmall,
        )
        // Read once per composition, this value decides the scale button's label, whether it is
        // enabled, and whether the reading note shows.
        val scaleOnScreen = scaleUri.value != null
        OutlineButton(
            text = if (scaleOnScreen) {
                "Read the scale again"
            } else {
                "Read the weight from the scale"
            },
            onClick = {
                // A retake replaces the previous scale photo and its reading.
                val previous = scaleUri.value
                if (previous != null) {
                    // Removal is by value, so a scale photo already removed from the strip is
                    // simply not found. Both values are cleared before the camera opens, so a new
                    // reading can never pair with the old photo. With 5 photos including a scale
                    // photo the retake stays enabled, but with 5 ordinary photos it is disabled.
                    photos.remove(previous)
                }
                scaleUri.value = null
                scaleKg.value = null
                openCamera(true)
            },
            // Needs room in photos only when it must add one (a retake frees
            // its own slot), and not while a read is already in flight.
            enabled = (photos.size < 5 || scaleOnScreen) &&
                !isReadingScale.value,
            loading = isReadingScale.value,
            icon = Icons.Outlined.Scale,
        )
        // The note appears only once a scale photo exists and no read is running. It receives both
        // the scale's reading and the weight parsed from the field.
        ScaleReadingNote(
            scaleOnScreen && !isReadingScale.value,
            scaleKg.value,
            weight,
        )
        // Delegated reads subscribe this composable to the text states, so typing recomposes the
        // fields.
        val weightField by weightText
        val priceField by priceText
        Row(horizontalArrangement = Arrangement.spacedBy(Spacing.md)) {
            // The error flag follows the parsed weight passed in, not the text, so it changes only
            // when the caller recomputes weight from weightText.
            AppTextField(
                value = weightField,
                onValueChange = { weightText.value = it },
                label = "Weighed (kg)",
                modifier = Modifier.weight(1f),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                isError = weight == null,
            )
            AppTextField(
                value = priceField,
                onValueChange = { priceText.value = it },
                label = "Price (Rs/kg)",
                modifier = Modifier.weight(1f),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                isError = price == null,
            )
        }
        val offeredWeight = weight
        val offeredPrice = price
        // The comparison is shown only when both fields hold numbers the caller could parse.
        if (offeredWeight != null && offeredPrice != null) {
            TermsComparison(pickup, offeredWeight, offeredPrice)
        }
        // The code field exists only for pickups with deal proof. The name falls back to "the
        // seller" when the counterparty or its name is null, and every keystroke is passed through
        // codeDigits before it is stored.
        if (pickup.hasDealProof) {
            val sellerFirstName = pickup.counterparty?.name ?: "the seller"
            AppTextField(
                value = handoverCode.value,
                onValueChange = { handoverCode.value = codeDigits(it) },
                label = "Pickup code from the seller",
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                isError = !codeOk,
                supportingText =
                    "Ask $sellerFirstName to show you the 4-digit code on their phone. " +
                        "It proves you met. If their app doesn't show one yet, leave this empty.",
            )
        }
        // When the price changed, the note becomes required and a blank note shows an error.
        // Otherwise it stays optional.
        AppTextField(
            value = note.value,
            onValueChange = {
                // Capped at 500 characters.
                if (it.length <= 500) {
                    // An edit that would pass 500 characters is dropped whole rather than
                    // truncated. A 5-character paste into 498 characters leaves the note
                    // unchanged.
                    note.value = it
                }
            },
            label = if (priceChanged) "Why did the price change? (required)" else "Note for the seller (optional)",
            isError = priceChanged && note.value.isBlank(),
            singleLine = false,
            minLines = 2,
        )
        // Weight and price are checked again because canSubmit is computed elsewhere and may not
        // guarantee both are non-null. Arguments follow onSubmit's order: photos, weight, price,
        // scale reading, note, code.
        PrimaryButton(
            text = "Send to seller for confirmation",
            onClick = {
                val submittedWeight = weight
                val submittedPrice = price
                if (submittedWeight != null && submittedPrice != null) {
                    // The flag is set before launching, so the loading state shows at once, and
                    // the toList copy means later edits to the strip don't alter what was sent.
                    isPreparing.value = true
                    scope.launch {
                        try {
                            onSubmit(
                                photos.toList(),
                                submittedWeight,
                                submittedPrice,
                                scaleKg.value,
                                note.value,
                                handoverCode.value,
                            )
                        } finally {
                            // Reset in finally, so the button leaves its loading state even if
                            // onSubmit throws.
                            isPreparing.value = false
                        }
                    }
                }
            },
            enabled = canSubmit,
            loading = isPreparing.value || isSubmitting,
        )
    }
}
