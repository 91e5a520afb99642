/*
 * Passes a suggested title string to applySuggestedTitle and leaves all handling to the view
 * model.
 */
package com.milarel.scrap_exchange_valuation_system.ui.result

import app.viewmodel.ListingEditorViewModel

class ApplySuggestedTitleFunction(private val receiver: ListingEditorViewModel):
	(String) -> Unit {

	override fun invoke(value: String) {
		receiver.applySuggestedTitle(value)
	}

}
