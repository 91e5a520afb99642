package com.milarel.scrap_exchange_valuation_system.ui.offer

import android.content.Context
import android.net.Uri
import com.milarel.scrap_exchange_valuation_system.ui.pickup.PickupPhotoUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Compresses the picked photo on IO and sends it, or shows a notice if it can't be read.
 */
private suspend fun pickAndSendPhoto(context: Context, uri: Uri, onSendPhoto: (ByteArray) -> Unit, onNotice: (String) -> Unit) {
    // Reading and compressing the image runs on Dispatchers.IO, off the caller's thread.
    val jpeg = withContext(Dispatchers.IO) { PickupPhotoUtils.compress(context.contentResolver, uri) }
    // A null result is treated as an unreadable photo.
    if (jpeg != null) onSendPhoto(jpeg) else onNotice("Couldn't open that photo.")
}
