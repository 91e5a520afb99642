/*
 * Content-type function that returns null for every item it gets.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

private object AgendaListNoContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
