/*
 * Collects an optional note and a set of photos, then compresses the photos off the main thread
 * and passes the trimmed note and the byte arrays to the caller's submit callback. The caller owns
 * the note, the photo list and the preparing flag, so this composable only reads and writes them.
 * isPreparing is raised before compression and lowered before onSubmit runs. Note and photos are
 * cleared only when the callback invokes onDone.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.pickup.PickupPhotoUtils
import com.milarel.scrap_exchange_valuation_system.ui.pickup.SectionTitle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Body of the add-evidence card: note field, photo picker and submit button.
@Composable
@Suppress("longMethod")
internal fun ColumnScope.addEvidenceForm(
    note: MutableState<String>,
    busy: Boolean,
    photos: SnapshotStateList<Uri>,
    scope: CoroutineScope,
    context: Context,
    onSubmit: (note: String?, photos: List<ByteArray>, onDone: () -> Unit) -> Unit,
    isPreparing: MutableState<Boolean>,
) {
    SectionTitle("Add evidence")
    AppTextField(
        note.value,
        // Notes longer than 1000 characters are not accepted.
        { if (it.length <= 1000) note.value = it },
        "Note",
        singleLine = false,
        maxLines = 2,
        enabled = !busy,
    )
    EvidencePhotoPicker(photos, !busy)
    // Submit needs non-blank text or at least one photo, and never while busy; a note of only
    // spaces with no photos keeps the button disabled.
    val canSubmit = (note.value.isNotBlank() || photos.isNotEmpty()) && !busy
    PrimaryButton(
        text = "Submit evidence",
        onClick = {
            isPreparing.value = true
            scope.launch {
                val blobs =
                    withContext(Dispatchers.IO) {
                        // mapNotNull drops any photo for which compress returns null, so blobs can
                        // be shorter than photos or even empty.
                        photos.mapNotNull { PickupPhotoUtils.compress(context.contentResolver, it) }
                    }
                isPreparing.value = false
                // The note is trimmed and a blank result is sent as null, so "  ok " becomes "ok"
                // and "   " becomes null.
                onSubmit(
                    note.value.trim().ifEmpty { null },
                    blobs,
                    {
                        // Clearing the shared state here also makes canSubmit false on the next
                        // recomposition, until new input arrives.
                        note.value = ""
                        photos.clear()
                    },
                )
            }
        },
        enabled = canSubmit,
        loading = busy,
    )
}
