package com.milarel.scrap_exchange_valuation_system.ui.capture

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/** Saves the crop off the main thread, then hands the file to [onConfirm] or flags the failure. */
internal suspend fun confirmCrop(
    bmp: Bitmap,
    cr: Rect,
    tf: ImageTransform,
    rotation: Int,
    chosen: PhotoFilter,
    context: Context,
    onConfirm: (File) -> Unit,
    isProcessing: MutableState<Boolean>,
    saveFailed: MutableState<Boolean>,
) {
    // Crop and filter run on Default, and the file write moves to IO inside cropAndSave.
    val result = withContext(Dispatchers.Default) {
        cropAndSave(bmp, cr, tf, rotation, chosen, context)
    }
    // Cleared on both outcomes, before onConfirm runs.
    isProcessing.value = false
    if (result != null) onConfirm(result)
    else saveFailed.value = true
}
