/*
 * Turns a per-Uri content type function into an index-based one; an out-of-range index throws.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import android.net.Uri

class ItemsContentTypeLambda(
    private val contentType: (Uri) -> Any?,
    private val items: List<Uri>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
