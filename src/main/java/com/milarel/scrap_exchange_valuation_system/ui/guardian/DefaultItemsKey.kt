/*
 * Turns a list index into an item key by applying key to items[index]; bad indexes throw.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

class DefaultItemsKey(private val key: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int ): Any? { return invokeAt( index)
    }

    fun invokeAt(index : Int): Any? {
        return key.invoke( items.get(index))
    }
}
