/*
 * Wraps the view model's selectMaterial call as a function that takes the material string.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

private class SmartCaptureSelectMaterial(private val receiver: SmartCaptureViewModel) : (String) -> Unit {
    override fun invoke(material: String) = receiver.selectMaterial(material)
}
