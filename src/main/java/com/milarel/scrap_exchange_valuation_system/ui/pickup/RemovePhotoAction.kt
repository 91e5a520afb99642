package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Removes photo [index], clearing the scale photo and its reading if that photo was the
 * scale photo.
 */
internal fun RemovePhotoAction(
    photos: SnapshotStateList<String?>,
    index: Int,
    scaleUri: MutableState<String?>,
    scaleKg: MutableState<Double?>,
): Unit {
    // Compared before removeAt, because after removal the index points at a different photo.
    if (photos[index] == scaleUri.value) {
        scaleUri.value = null
        scaleKg.value = null
    }
    photos.removeAt(index)
}
