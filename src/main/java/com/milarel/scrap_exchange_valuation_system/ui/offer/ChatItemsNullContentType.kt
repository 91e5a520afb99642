/*
 * A content-type function that ignores its item and always returns null.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

internal class ChatItemsNullContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
