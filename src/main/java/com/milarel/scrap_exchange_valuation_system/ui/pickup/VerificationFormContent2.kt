/*
 * Renders the pickup verification step inside a card: photo thumbnails, camera and gallery
 * buttons, a scale-reading button, weight and price fields, a terms comparison, a note and a
 * submit button. Every mutable value is a MutableState or SnapshotStateList owned by the caller,
 * so writes here and there are shared. A scale photo is tracked both in photos and in scaleUri,
 * and each removal path clears scaleUri and scaleKg together. Submitting passes a snapshot of the
 * photos, the weight, the price and the note to onSubmit inside a coroutine, with isPreparing set
 * while that runs.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.PhotoCamera
import androidx.compose.material.icons.outlined.PhotoLibrary
import androidx.compose.material.icons.outlined.Scale
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.data.model.Pickup
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.components.OutlineButton
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The weight and price arrive as nullable numbers separate from their text states, and the form
 * reads them only to flag errors and gate submission.
 */
private class VerificationFormContent2(
    private val photos: SnapshotStateList<Uri>,
    private val scaleUri: MutableState<Uri?>,
    private val scaleKg: MutableState<Double?>,
    private val openCamera: (Boolean) -> Unit,
    private val weight: Double?,
    private val price: Double?,
    private val pickup: Pickup,
    private val note: MutableState<String>,
    private val priceChanged: Boolean,
    private val scope: CoroutineScope,
    private val context: Context,
    private val onSubmit: (List<Uri>, Double, Double, String) -> Unit,
    private val canSubmit: Boolean,
    private val isSubmitting: Boolean,
    private val pickFromGallery: ManagedActivityResultLauncher<PickVisualMediaRequest, *>,
    private val isReadingScale: MutableState<Boolean>,
    private val weightText: MutableState<String>,
    private val priceText: MutableState<String>,
    private val isPreparing: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        SectionTitle(
            "Verify the material",
            "Photograph what you're collecting and record what the scale shows."
        )
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Removing the thumbnail that is also the scale photo clears scaleUri and scaleKg as
            // well, so no reading remains without its photo.
            itemsIndexed(photos) { _, uri ->
                PhotoThumbnail(
                    uri = uri,
                    onRemove = {
                        photos.remove(uri)
                        if (uri == scaleUri.value) {
                            scaleUri.value = null
                            scaleKg.value = null
                        }
                    }
                )
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(Spacing.sm)
        ) {
            // The condition photos.size < 5 gates both add buttons, matching the limit of five
            // shown in the counter below.
            OutlineButton(
                "Camera", { openCamera(false) }, Modifier.weight(1f),
                photos.size < 5, false, Icons.Outlined.PhotoCamera
            )
            OutlineButton(
                "Gallery",
                { pickFromGallery.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) },
                Modifier.weight(1f),
                photos.size < 5, false, Icons.Outlined.PhotoLibrary
            )
        }
        Text(
            text = "${photos.size}/5 photos · at least 1 required",
            color = PickupColors.textSecondary,
            style = MaterialTheme.typography.labelSmall
        )
        val label =
            if (scaleUri.value == null) "Read the weight from the scale" else "Read the scale again"
        // Retaking drops the old scale photo from photos and clears the reading before the camera
        // opens with true. With five photos including a scale photo, the button stays usable
        // because the old one is removed first, bringing the count to four; it is blocked while a
        // reading runs.
        OutlineButton(label, {
            // The previous scale photo is dropped before a new one is taken
            val previous = scaleUri.value
            if (previous != null) {
                photos.remove(previous)
            }
            scaleUri.value = null
            scaleKg.value = null
            openCamera(true)
        }, Modifier, (photos.size < 5 || scaleUri.value != null) && !isReadingScale.value, isReadingScale.value,
            Icons.Outlined.Scale)
        // The note gets the read value and the entered weight, and is switched on only once a
        // scale photo exists and reading has finished.
        ScaleReadingNote(
            scaleUri.value != null && !isReadingScale.value,
            scaleKg.value, weight
        )
        Row(horizontalArrangement = Arrangement.spacedBy(Spacing.md)) {
            // Each field is flagged as an error when its matching number passed in is null.
            AppTextField(
                weightText.value, { weightText.value = it }, "Weighed (kg)",
                Modifier.weight(1f),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                isError = weight == null
            )
            AppTextField(
                priceText.value, { priceText.value = it }, "Price (Rs/kg)",
                Modifier.weight(1f),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                isError = price == null
            )
        }
        // The terms comparison is drawn only when both numbers are present.
        if (weight != null && price != null) {
            TermsComparison(pickup, weight, price)
        }
        val noteLabel =
            if (priceChanged) "Why did the price change? (required)" else "Note for the seller (optional)"
        // An edit that would push the note past 500 characters is discarded, keeping the earlier
        // text; when the price changed, a blank note is flagged.
        AppTextField(note.value, {
            if (it.length <= 500) {
                note.value = it
            }
        }, noteLabel, isError = priceChanged && note.value.isBlank(), singleLine = false, minLines = 2)
        // The click does nothing unless weight and price are both non-null, and photos.toList()
        // hands over a copy so later list edits do not reach onSubmit.
        PrimaryButton("Send to seller for confirmation", {
            if (weight != null && price != null) {
                isPreparing.value = true
                // isPreparing is set before the launch and cleared after onSubmit returns, and it
                // feeds the button's busy flag meanwhile.
                scope.launch {
                    onSubmit(photos.toList(), weight, price, note.value)
                    isPreparing.value = false
                }
            }
        }, Modifier, canSubmit, isPreparing.value || isSubmitting)
    }
}
