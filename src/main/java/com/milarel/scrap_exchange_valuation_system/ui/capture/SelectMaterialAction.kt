/*
 * Passes the chosen material string unchanged to the view model's selectMaterial.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

class SelectMaterialAction(
    private val viewModel: SmartCaptureViewModel
) : Function1<String, Unit> {
    override fun invoke(material: String) {
        viewModel.selectMaterial(material)
    }
}
