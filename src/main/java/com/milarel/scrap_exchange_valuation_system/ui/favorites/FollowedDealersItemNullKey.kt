package com.milarel.scrap_exchange_valuation_system.ui.favorites

// Default content type: no distinct type for any row.
internal object FollowedDealersItemNullKey : (Any?) -> Any? {
    /**
     * Ignores its argument, so null and non-null items both map to null.
     */
    override fun invoke(item: Any?): Nothing? = null
}
