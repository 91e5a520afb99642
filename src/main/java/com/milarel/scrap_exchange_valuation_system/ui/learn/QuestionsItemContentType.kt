/*
 * Adapts a per-item contentType function into an index-based one by looking up the item in the
 * captured list.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

class QuestionsItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
