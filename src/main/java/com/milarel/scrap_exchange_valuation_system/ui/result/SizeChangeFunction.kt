/*
 * Stores the typed size directly as userSize in the view model's uiState, without calling a
 * handler method. update reruns the copy if the state changed concurrently, so no other edit is
 * lost.
 */
package com.milarel.scrap_exchange_valuation_system.ui.result

import app.viewmodel.ListingEditorViewModel

import kotlinx.coroutines.flow.update

class SizeChangeFunction(private val receiver: ListingEditorViewModel):
	(String) -> Unit {

	override fun invoke(value: String) {
		receiver.uiState.update { state -> state.copy(userSize = value) }
	}

}
