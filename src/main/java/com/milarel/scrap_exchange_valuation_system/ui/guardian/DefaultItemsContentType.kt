/*
 * Turns a list index into a content type by applying contentType to that item; a bad index throws.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

class DefaultItemsContentType(private val contentType: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int):Any?{return  invokeAt(index)
    }
    fun invokeAt(index : Int): Any? {
        return  contentType.invoke( items.get(index))
    }
}
