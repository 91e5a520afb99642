/*
 * Returns contentType of the item at index, which must be within items.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

private operator fun ItemContentTypeAt.invoke(index: Int): Any? =
            contentType(items[index])
