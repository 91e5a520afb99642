/*
 * Returns null for any item, so all items share one content type.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

object ManualLocationPickerNullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
