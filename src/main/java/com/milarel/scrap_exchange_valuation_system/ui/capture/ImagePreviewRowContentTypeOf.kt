/*
 * Maps a list index to the content type of the angle at that index; an out-of-range index throws.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

import com.milarel.scrap_exchange_valuation_system.data.model.CaptureAngle

class ImagePreviewRowContentTypeOf(
    private val contentType: (CaptureAngle) -> Any?,
    private val items: List<CaptureAngle>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
