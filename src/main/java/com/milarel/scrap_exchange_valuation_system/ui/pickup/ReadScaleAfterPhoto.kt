/*
 * Stores the reading for a scale photo in shared state, copies it into the weight text only when
 * non-null, then clears the reading flag.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState

private suspend fun readScaleAfterPhoto(
    context: Context,
    uri: Uri,
    scaleKg: MutableState<Double?>,
    weightText: MutableState<String>,
    isReadingScale: MutableState<Boolean>,
) {
    val kg = ScaleReader.read(context, uri)
    scaleKg.value = kg
    if (kg != null) weightText.value = kg.plainNumber()
    isReadingScale.value = false
}
