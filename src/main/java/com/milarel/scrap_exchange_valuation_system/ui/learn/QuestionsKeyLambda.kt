/*
 * Turns an index into a key by applying the key function to items[index].
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

internal class QuestionsKeyLambda(private val key: (Any) -> Any, private val items: List<Any>) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
