/*
 * Picks the body shown inside the result screen's padded area: with no capture result it draws a
 * centered empty-state box that offers a way back, otherwise a form column built from the shared
 * services and state holders. Both branches wrap their content in the same padding-derived
 * modifier.
 */
package com.milarel.scrap_exchange_valuation_system.ui.result

import app.compose.o1
import androidx.compose.foundation.layout.a_2
import app.viewmodel.ListingViewModel2
import com.milarel.scrap_exchange_valuation_system.data.model.CaptureResult
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService
import com.milarel.scrap_exchange_valuation_system.ui.components.CenteredBox
import com.milarel.scrap_exchange_valuation_system.ui.components.FormColumn
import com.milarel.scrap_exchange_valuation_system.ui.listing.ListingLocationResolver
import k2.o_2
import y1.a1_2
import y1.m_2
import y1.n2_2

/**
 * Implementing the three-argument function type lets an instance be passed wherever such a lambda
 * is expected; the constructor only captures the values that the two branches forward.
 */
class ResultScreenPaddedContent(
    private val captureResult: CaptureResult?,
    private val onNavigateBack: () -> Unit,
    private val apiService: ApiService,
    private val onOpenTutorial: (String) -> Unit,
    private val state: n2_2<Any?>,
    private val viewModel: ListingViewModel2,
    private val location: ListingLocationResolver,
    private val showMaterialPicker: a1_2<Boolean>,
    private val previousPrice: a1_2<String>,
    private val showConditionGuide: a1_2<Boolean>,
) : (o1, m_2, Int) -> Unit {
    /** Shows a centered fallback when there is no capture result, otherwise the result form. */
    override fun invoke(padding: o1, composer: m_2, changed: Int) {
        val result = captureResult
        // With no result, only onNavigateBack reaches the content, and every other captured value
        // goes unused.
        if (result == null) {
            CenteredBox(
                modifier = a_2.j(o_2.K, padding),
                content = ResultScreenEmptyContent(onNavigateBack),
            )
            // Returning here stops the form from being emitted below the empty box.
            return
        }

        // The form never receives captureResult itself, only the services, view model and state
        // holders.
        FormColumn(
            modifier = a_2.j(o_2.K, padding),
            content = ResultScreenFormContent(
                apiService = apiService,
                onOpenTutorial = onOpenTutorial,
                state = state,
                viewModel = viewModel,
                location = location,
                showMaterialPicker = showMaterialPicker,
                previousPrice = previousPrice,
                showConditionGuide = showConditionGuide,
            ),
        )
    }
}
