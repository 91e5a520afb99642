/*
 * Compresses every photo and drops any that fail, then clears isPreparing. It builds a
 * ScaleReading only when a scale photo, a kilogram value and a full set of compressed photos all
 * exist. It then sends everything to onSubmit.b with a callback that can reset the inputs.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import android.net.Uri
import com.milarel.scrap_exchange_valuation_system.data.model.ScaleReading
import i2.q_2
import ld.h_2
import vd.u_2
import vd.w_2
import y1.a1_2

internal class VerificationSubmitAction(
    private val photos: q_2<Uri>,
    private val onSubmit: h_2,
    private val weight: Double?,
    private val price: Double?,
    private val context: android.content.Context,
    private val isPreparing: a1_2<Boolean>,
    private val scaleUri: a1_2<Uri?>,
    private val scaleKg: a1_2<Double?>,
    private val note: a1_2<String>,
) : suspend (u_2) -> Unit {
    override suspend fun invoke(scope: u_2) {
        // Compress every photo off the main thread, skipping the ones that fail
        val compressed = w_2.D(ce.d_2.L) {
            buildList {
                photos.forEach { uri ->
                    PickupPhotoUtils.compress(context.contentResolver, uri)?.let { add(it) }
                }
            }
        }
        isPreparing.value = false
        val scale = scaleUri.value?.let { uri ->
            val kg = scaleKg.value
            val idx = photos.indexOf(uri)
            // The size check keeps idx pointing at the same photo in compressed. For example, with
            // photos [a,b,c], if b fails, compressed has two entries and the scale index 2 for c
            // would be out of range.
            if (kg != null && idx >= 0 && compressed.size == photos.size) {
                ScaleReading(kg, idx)
            } else {
                null
            }
        }
        // A note of "  x " is sent as "x", and a blank note is sent as null.
        onSubmit.b(compressed, weight, price, note.value.trim().ifBlank { null }, scale, ResetVerificationCallback(photos, scaleUri, scaleKg))
    }

    companion object {
        /**
         * Empties the photo list and nulls both scale fields. It returns nothing and does not
         * touch note or isPreparing.
         */
        fun resetVerificationInputs(
            photos: q_2<Uri>,
            scaleUri: a1_2<Uri?>,
            scaleKg: a1_2<Double?>,
        ) {
            photos.clear()
            scaleUri.value = null
            scaleKg.value = null
        }
    }
}
