package com.milarel.scrap_exchange_valuation_system.ui.pickup

import android.content.Context
import android.net.Uri

/** Reads the scale in a taken picture and fills in the weight when a number was found. */
internal suspend fun readScaleForPicture(
    context: Context,
    uri: Uri,
    setWeightText: (String) -> Unit,
    setScaleKg: (Double?) -> Unit,
    setIsReadingScale: (Boolean) -> Unit,
) {
    val kilograms = ScaleReader.read(context, uri)
    // Set even when nothing was read, so an earlier scale reading is cleared while the typed
    // weight stays.
    setScaleKg(kilograms)
    if (kilograms != null) setWeightText(kilograms.plainNumber())
    setIsReadingScale(false)
}
