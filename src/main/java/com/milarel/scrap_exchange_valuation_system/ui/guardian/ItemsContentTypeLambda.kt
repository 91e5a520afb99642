package com.milarel.scrap_exchange_valuation_system.ui.guardian

/** Content type of the item at an index: `contentType(items[index])`. */
class ItemsContentTypeLambda(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    /**
     * An index outside items throws IndexOutOfBoundsException. The content type may be null.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
