/*
 * Renders the add-evidence form, with a note field, a photo picker and a submit button, and all
 * three are disabled while busy is true. Pressing submit sets isPreparing and then launches
 * submitEvidence in the given scope. submitEvidence compresses the photos off the main thread and
 * clears isPreparing. It then passes the trimmed note (or null), the photo bytes and a reset
 * callback to onSubmit.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.pickup.SectionTitle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import android.net.Uri

@Composable
internal fun AddEvidenceFormContent(
    note: MutableState<String>,
    busy: Boolean,
    photos: SnapshotStateList<Uri>,
    scope: CoroutineScope,
    context: Context,
    onSubmit: (String?, List<ByteArray>, () -> Unit) -> Unit,
    isPreparing: MutableState<Boolean>,
) {
    SectionTitle(title = "Add evidence")
    // An edit that would make the note longer than 1000 characters is dropped whole, so a paste
    // that crosses the limit leaves the note unchanged.
    AppTextField(
        value = note.value,
        onValueChange = { if (it.length <= 1000) note.value = it },
        label = "Note",
        singleLine = false,
        minLines = 2,
        enabled = !busy,
    )
    EvidencePhotoPicker(photos, enabled = !busy)
    // Submit is enabled only when there is a non-blank note or at least one photo, so an empty
    // submission cannot be sent.
    PrimaryButton(
        text = "Submit evidence",
        onClick = {
            isPreparing.value = true
            scope.launch {
                submitEvidence(onSubmit, photos, context, isPreparing, note)
            }
        },
        enabled = (note.value.isNotBlank() || photos.isNotEmpty()) && !busy,
        loading = busy,
    )
}
