/*
 * A key function that returns null for any item it receives.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

internal object QuestionThreadDefaultKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
