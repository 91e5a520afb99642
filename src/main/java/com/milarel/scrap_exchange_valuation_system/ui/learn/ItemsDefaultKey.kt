/*
 * A key function that returns null for every item it is given.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

object ItemsDefaultKey : Function1<Any?, Void?> {
    override fun invoke(item: Any?): Void? = null
}
