/*
 * Opens the photo on the IO dispatcher and runs ML Kit's Latin text recognizer on it, turning the
 * recognizer's callback task into a suspending call. Each recognised line becomes a TextPiece with
 * its text and box height, and ScaleParser.parse picks the weight from that list. A new recognizer
 * is made for every call and closed afterwards.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import android.content.Context
import android.net.Uri
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/**
 * Reads the weight off a scale photo.
 *
 * Returns null when the photo can't be opened, its text can't be recognised or
 * no weight is found in it.
 */
internal object ScaleReader {
    suspend fun read(
        context: Context,
        uri: Uri,
    ): Double? =
        withContext(Dispatchers.IO) {
            // Opening an unreadable URI throws, and runCatching turns that into an early null.
            val image = runCatching { InputImage.fromFilePath(context, uri) }.getOrNull() ?: return@withContext null
            val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
            try {
                // A failed recognition resumes with null, so the ?.let skips parsing and read
                // returns null.
                suspendCancellableCoroutine { cont: CancellableContinuation<List<TextPiece>?> ->
                    recognizer
                        .process(image)
                        .addOnSuccessListener { result ->
                            val pieces =
                                result.textBlocks.flatMap { block ->
                                    block.lines.map { line ->
                                        TextPiece(
                                            text = line.text ?: "",
                                            height = line.boundingBox?.height() ?: 0,
                                        )
                                    }
                                }
                            // A line without a bounding box gets height 0, so it ranks below
                            // taller text when ScaleParser breaks ties.
                            cont.resume(pieces)
                        }.addOnFailureListener { cont.resume(null) }
                }?.let(ScaleParser::parse)
            } finally {
                // The finally block closes the recognizer on success, failure or cancellation
                // alike.
                recognizer.close()
            }
        }
}
