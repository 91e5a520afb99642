/*
 * Item function that ignores its argument and returns null.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

val QuestionsNoKey = object : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
