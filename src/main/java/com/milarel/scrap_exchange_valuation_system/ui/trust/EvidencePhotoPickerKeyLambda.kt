/*
 * Turns an (index, URI) key function into an index-only one by looking up items[index].
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

import android.net.Uri

class EvidencePhotoPickerKeyLambda(
    private val key: (Int, Uri) -> Any, private val items: List<Uri>
) :
    (Int) -> Any {
    override operator fun invoke(index: Int): Any = key(index, items[index])
}
