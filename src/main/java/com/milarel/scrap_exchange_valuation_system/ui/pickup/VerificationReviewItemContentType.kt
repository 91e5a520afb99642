/*
 * Adapts a per-item content-type function into a lookup by index over a fixed item list.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

class VerificationReviewItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
