/*
 * Passes each edited title string to the view model's onTitleChange and does no checking of its
 * own.
 */
package com.milarel.scrap_exchange_valuation_system.ui.result

import app.viewmodel.ListingEditorViewModel

class TitleChangeFunction(private val receiver: ListingEditorViewModel):
	(String) -> Unit {

	override fun invoke(value: String) {
		receiver.onTitleChange(value)
	}

}
