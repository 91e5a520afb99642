/*
 * Maps a list position to the content type the callback returns for that position's item.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

internal class ItemsContentTypeLambda(
    val contentType: (Any?) -> Any?,
    val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
