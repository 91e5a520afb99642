/*
 * Passes a suggested description string to applySuggestedDescription, as a single-argument
 * callback object that can be reused.
 */
package com.milarel.scrap_exchange_valuation_system.ui.result

import app.viewmodel.ListingEditorViewModel

class ApplySuggestedDescriptionFunction(private val receiver: ListingEditorViewModel):
	(String) -> Unit {

	override fun invoke(value: String) {
		receiver.applySuggestedDescription(value)
	}

}
