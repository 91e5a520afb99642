package com.milarel.scrap_exchange_valuation_system.ui.guardian

// Default content type for lazy items: always null.
private object NullKeyLambda : Function1<Any?, Nothing?> {
    /**
     * The item is ignored, so every item gets the same null.
     */
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
