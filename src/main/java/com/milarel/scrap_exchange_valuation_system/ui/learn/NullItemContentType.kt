/*
 * A content-type function that returns null for every item it is given.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

private class NullItemContentType : (Any) -> Any? {
    override fun invoke(item: Any): Any? {
        return null
    }
}
