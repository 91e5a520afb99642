/*
 * Turns a per-item content type function into a per-index one; an index outside items throws.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

private class ChatMessagesContentType(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
