/*
 * Passes each edited price string to the view model's onPriceChange without parsing it here.
 */
package com.milarel.scrap_exchange_valuation_system.ui.result

import app.viewmodel.ListingEditorViewModel

class PriceChangeFunction(private val receiver: ListingEditorViewModel):
	(String) -> Unit {

	override fun invoke(value: String) {
		receiver.onPriceChange(value)
	}

}
