/*
 * Passes each edited description string unchanged to the view model's onDescriptionChange handler.
 */
package com.milarel.scrap_exchange_valuation_system.ui.result

import app.viewmodel.ListingEditorViewModel

class DescriptionChangeFunction(private val receiver: ListingEditorViewModel):
	(String) -> Unit {

	override fun invoke(value: String) {
		receiver.onDescriptionChange(value)
	}

}
