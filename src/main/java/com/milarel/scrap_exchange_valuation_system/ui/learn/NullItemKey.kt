/*
 * A key function that gives null for any item, whatever its value.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

private class NullItemKey : (Any) -> Any? {
    override fun invoke(item: Any): Any? {
        return null
    }
}
