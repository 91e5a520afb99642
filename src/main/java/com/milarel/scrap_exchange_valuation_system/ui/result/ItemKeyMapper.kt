/*
 * Turns an item key function into an index-based one by applying it to items[index]; an index
 * outside the list throws.
 */
package com.milarel.scrap_exchange_valuation_system.ui.result

class ItemKeyMapper(private val key: (Any?) -> Any?,private val items: List<Any?>):
	(Int) -> Any? {

	override fun invoke(index: Int): Any? {
		return key.invoke(items[index])
	}

}
