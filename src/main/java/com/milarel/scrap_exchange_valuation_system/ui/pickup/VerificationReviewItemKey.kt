/*
 * Maps a list index to the result of the key function for the item at that index.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

class VerificationReviewItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
