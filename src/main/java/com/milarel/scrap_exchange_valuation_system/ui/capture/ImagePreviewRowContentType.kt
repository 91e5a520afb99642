/*
 * Gives every capture angle a null content type, so all preview items share one type.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

import com.milarel.scrap_exchange_valuation_system.data.model.CaptureAngle

object ImagePreviewRowContentType : (CaptureAngle) -> Any? {
    override fun invoke(angle: CaptureAngle): Any? = null
}
