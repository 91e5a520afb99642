/*
 * Maps a list index to the content type of the item at that index; an out-of-range index throws.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

class ImagePreviewContentTypeSelector(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
