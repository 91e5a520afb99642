/*
 * Turns a per-item key function into a per-index one by reading items at that index.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

private class ChatMessagesKey(
    private val key: Function1<Any?, Any?>,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = key(items[index])
}
