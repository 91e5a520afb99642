/*
 * Turns a per-item key function into an index-based one over the captured list.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

class QuestionThreadItemKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override operator fun invoke(index: Int): Any = key.invoke(items[index])
}
