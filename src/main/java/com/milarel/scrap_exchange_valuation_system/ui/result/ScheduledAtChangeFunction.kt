/*
 * Passes a nullable scheduled-time string to onScheduledAtChange; a null is passed through
 * unchanged.
 */
package com.milarel.scrap_exchange_valuation_system.ui.result

import app.viewmodel.ListingEditorViewModel

class ScheduledAtChangeFunction(private val receiver: ListingEditorViewModel):
	(String?) -> Unit {

	override fun invoke(value: String?) {
		receiver.onScheduledAtChange(value)
	}

}
