/*
 * Says whether the item with this id was removed; the defaults are id 0 and false.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class RemovedResult(val id: Int = 0, val removed: Boolean = false)
