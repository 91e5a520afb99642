/*
 * Turns a per-Uri key function into an index-based one by looking up the Uri in items.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import android.net.Uri

class ItemsKeyLambda(
    private val key: (Uri) -> Any,
    private val items: List<Uri>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
