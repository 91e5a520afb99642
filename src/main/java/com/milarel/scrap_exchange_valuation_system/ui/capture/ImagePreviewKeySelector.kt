package com.milarel.scrap_exchange_valuation_system.ui.capture

class ImagePreviewKeySelector(
    private val key: Function1<Any, Any>,
    private val items: List<Any>
) : Function1<Int, Any> {
    /**
     * Maps a list position to the key of the item there. An out-of-range index throws.
     */
    override fun invoke(index: Int): Any = key.invoke(items[index])
}
