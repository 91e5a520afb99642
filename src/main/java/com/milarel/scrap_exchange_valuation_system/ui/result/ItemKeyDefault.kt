/*
 * Key function that ignores its argument and returns null for every item.
 */
package com.milarel.scrap_exchange_valuation_system.ui.result

object ItemKeyDefault: (Any?) -> Any? {
	override fun invoke(it: Any?): Any? {
		return null
	}
}
