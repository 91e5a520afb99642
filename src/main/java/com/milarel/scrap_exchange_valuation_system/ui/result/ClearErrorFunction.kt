/*
 * Exposes ListingEditorViewModel.clearError as a no-argument callback that UI code can hold.
 */
package com.milarel.scrap_exchange_valuation_system.ui.result

import app.viewmodel.ListingEditorViewModel

class ClearErrorFunction(private val receiver: ListingEditorViewModel):
	() -> Unit {

	override fun invoke() {
		receiver.clearError()
	}

}
