/*
 * Maps a list index to the key of the angle at that index; an out-of-range index throws.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

import com.milarel.scrap_exchange_valuation_system.data.model.CaptureAngle

class ImagePreviewRowKey(
    private val key: (CaptureAngle) -> Any,
    private val items: List<CaptureAngle>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
