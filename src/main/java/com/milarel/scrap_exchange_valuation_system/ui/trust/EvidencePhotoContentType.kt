package com.milarel.scrap_exchange_valuation_system.ui.trust

import android.net.Uri

class EvidencePhotoContentType(private val items: List<Uri>) :
    (Int) -> Any? {
    // Looks the item up but gives no content type.
    override fun invoke(index: Int): Any? {
        // Indexing throws for an out-of-range index before null is returned.
        items[index]
        return null
    }
}
