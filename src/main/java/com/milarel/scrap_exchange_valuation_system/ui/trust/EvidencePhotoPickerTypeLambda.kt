/*
 * Gives every index the same null content type, after reading items[index].
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

import android.net.Uri

class EvidencePhotoPickerTypeLambda(private val items: List<Uri>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
