/*
 * Adapts a per-tutorial content-type function into an index lookup by passing items[index] to
 * contentType.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import com.milarel.scrap_exchange_valuation_system.data.model.Tutorial

class ItemsDefaultContentType(
    private val contentType: (Tutorial) -> Any?,
    private val items: List<Tutorial>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
