/*
 * Adapts a key function of index and Uri into an index-only lookup over items.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

import android.net.Uri

class EvidencePhotoKey(
    private val key: (Int, Uri) -> Any,
    private val items: List<Uri>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
