package com.milarel.scrap_exchange_valuation_system.ui.trust

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.net.Uri

// Compress the evidence photos off the main thread, update busy state, and
// forward the submission to the caller.
internal suspend fun submitEvidence(
    onSubmit: (String?, List<ByteArray>, () -> Unit) -> Unit,
    photos: MutableList<Uri>,
    context: Context,
    isPreparing: MutableState<Boolean>,
    note: MutableState<String>,
) {
    val evidence = withContext(Dispatchers.IO) {
        compressEvidencePhotos(photos, context)
    }
    // Preparing ends as soon as compression returns, before the caller's own submission begins.
    isPreparing.value = false
    // A blank or whitespace-only note is sent as null. The form is reset only if the caller
    // invokes the callback.
    onSubmit(note.value.trim().ifEmpty { null }, evidence) {
        note.value = ""
        photos.clear()
    }
}
