/*
 * Turns a list index into a content type by taking the item at that index and passing it to
 * contentType.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

private class ContentTypeItemsLambda(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return contentType(item)
    }
}
