/*
 * Returns null for any item it is given and never reads the item.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

/** Default content type of the chat message list: none. */
private object ChatMessagesNoContentType : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? = null
}
