/*
 * Returns key of the item at index, which must be within items.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

private operator fun ItemKeyAt.invoke(index: Int): Any = key(items[index])
