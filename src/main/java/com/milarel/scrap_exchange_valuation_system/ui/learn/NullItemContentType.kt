package com.milarel.scrap_exchange_valuation_system.ui.learn

/**
 * Every item gets a null content type, whatever it holds.
 */
private class NullItemContentType : (Any) -> Any? {
    override fun invoke(p1: Any): Any? {
        return null
    }
}
