/*
 * Compresses a picked photo on the IO dispatcher, then routes the outcome to one of two callbacks.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

import android.content.Context
import android.net.Uri

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs [compressJpeg] on the IO dispatcher, then hands the bytes to
 * [onSendPhoto], or a notice on failure. */
private suspend fun sendPickedPhoto(
    onSendPhoto: (ByteArray) -> Unit, onNotice: (String) -> Unit, context: Context, uri: Uri
) {
    val bytes = withContext(Dispatchers.IO) { compressJpeg(context, uri) }
    // withContext returns to the caller's dispatcher, so either callback runs there rather than on
    // IO.
    if (bytes != null) onSendPhoto(bytes) else onNotice("Couldn't open that photo.")
}
