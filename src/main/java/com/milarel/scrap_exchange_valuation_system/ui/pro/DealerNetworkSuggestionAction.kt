/*
 * Wraps a dealer suggestion in a no-argument function so it can be passed as a click handler.
 * Invoking it calls runAction, which passes the view model an add-contact call, a message built
 * from the suggestion's name and an updater for the same dealer id.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import com.milarel.scrap_exchange_valuation_system.data.model.NetworkSuggestion

import app.viewmodel.DealerNetworkUpdater
import app.viewmodel.ValuationViewModel

/** Runs the view model's network action for a suggested dealer. */
internal class DealerNetworkSuggestionAction(
	private val viewModel: ValuationViewModel,
	private val suggestion: NetworkSuggestion,
) : () -> Unit {
	override fun invoke() = runAction()

	fun runAction() {
		// The id is read once so the repository call and the updater both get the same dealer.
		val dealerId = suggestion.dealerId
		viewModel.runAction(
			{ viewModel.proRepository.addContact(dealerId) },
			{ "${suggestion.name} added to your network" },
			DealerNetworkUpdater.onSuggestionSaved(viewModel, dealerId),
		)
	}
}
