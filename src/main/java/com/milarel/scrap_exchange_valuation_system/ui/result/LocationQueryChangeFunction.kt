/*
 * Passes each typed location query string unchanged to the view model's onLocationQueryChange.
 */
package com.milarel.scrap_exchange_valuation_system.ui.result

import app.viewmodel.ListingEditorViewModel

class LocationQueryChangeFunction(private val receiver: ListingEditorViewModel):
	(String) -> Unit {

	override fun invoke(value: String) {
		receiver.onLocationQueryChange(value)
	}

}
