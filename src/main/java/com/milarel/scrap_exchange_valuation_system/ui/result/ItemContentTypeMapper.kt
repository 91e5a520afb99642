/*
 * Maps a list index to its item's content type by applying contentType to items[index].
 */
package com.milarel.scrap_exchange_valuation_system.ui.result

class ItemContentTypeMapper(private val contentType: (Any?) -> Any?,private val items: List<Any?>):
	(Int) -> Any? {

	override fun invoke(index: Int): Any? {
		return contentType.invoke(items[index])
	}

}
