/*
 * Passes the location mode flag, where true means manual, to the view model's
 * onLocationModeToggle.
 */
package com.milarel.scrap_exchange_valuation_system.ui.result

import app.viewmodel.ListingEditorViewModel

class LocationModeToggleFunction(private val receiver: ListingEditorViewModel):
	(Boolean) -> Unit {

	override fun invoke(manual: Boolean) {
		receiver.onLocationModeToggle(manual)
	}

}
