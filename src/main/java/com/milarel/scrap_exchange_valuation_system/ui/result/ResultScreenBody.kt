/*
 * Draws the result screen body inside the padding it is given. It shows an empty-state prompt when
 * there is no capture, and otherwise a form. ResultScreenBody is itself a composable function of
 * PaddingValues, so it can be passed wherever such a content lambda is expected. It holds
 * callbacks, the editor view model, the location resolver and three mutable state holders, and
 * hands all of these except the capture and the back callback to ResultScreenFormContent. The
 * caller owns the mutable states, so the form reads and writes the same picker, previous-price and
 * condition-guide values the caller sees.
 */
package com.milarel.scrap_exchange_valuation_system.ui.result

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import app.core.ResourceStrings

import app.viewmodel.ListingEditorViewModel
import app.viewmodel.ListingUiState

import com.milarel.scrap_exchange_valuation_system.R
import com.milarel.scrap_exchange_valuation_system.data.model.CaptureResult
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService
import com.milarel.scrap_exchange_valuation_system.ui.components.CenteredBox
import com.milarel.scrap_exchange_valuation_system.ui.components.EmptyState
import com.milarel.scrap_exchange_valuation_system.ui.components.FormColumn
import com.milarel.scrap_exchange_valuation_system.ui.listing.ListingLocationResolver

import icons.ResultIcons

class ResultScreenBody (
	private val captureResult: CaptureResult?,
	private val onNavigateBack: () -> Unit,
	private val onContinueToListing: () -> Unit,
	private val apiService: ApiService,
	private val onOpenTutorial: (String) -> Unit,
	private val stateDelegate: State<ListingUiState>,
	private val viewModel: ListingEditorViewModel,
	private val location: ListingLocationResolver,
	private val showMaterialPickerDelegate: MutableState<Boolean>,
	private val previousPriceDelegate: MutableState<String?>,
	private val showConditionGuideDelegate: MutableState<Boolean>
): @Composable (PaddingValues) -> Unit {

	@Composable
	operator override fun invoke(padding: PaddingValues) {
		// A null capture shows the broken-result empty state, whose action calls onNavigateBack.
		if (captureResult == null) {
			CenteredBox(modifier = Modifier.padding(paddingValues = padding), content = {
				EmptyState(icon = ResultIcons.brokenImage(), title = ResourceStrings.getString(resource = R.string.result_broken_title), message = ResourceStrings.getString(resource = R.string.result_broken_body), actionLabel = ResourceStrings.getString(resource = R.string.result_broken_action), onAction = onNavigateBack)
			})
			// Returning early keeps the form from composing at all, because the form content never
			// receives captureResult and cannot check it itself.
			return
		}
		// Both branches apply the same padding, so the empty state and the form fill the same
		// area.
		FormColumn(modifier = Modifier.padding(paddingValues = padding), content = ResultScreenFormContent(onContinueToListing, apiService, onOpenTutorial, stateDelegate, viewModel, location, showMaterialPickerDelegate, previousPriceDelegate, showConditionGuideDelegate))
	}

}
