/*
 * Returns null for every item, so all items share one content type.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

object DealerReviewsNullContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
