/*
 * Shows the payment statement card and passes each declared payment request on to
 * viewModel.declarePayment.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.milarel.scrap_exchange_valuation_system.data.model.Pickup
import app.viewmodel.PickupViewModel
import app.viewmodel.declarePayment

class PickupContentItem9(
    private val pickup: Pickup,
    private val isSubmitting: Boolean,
    private val viewModel: PickupViewModel,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // The card's second callback argument is ignored and an empty completion lambda is passed
        // instead. As a result, nothing here ever invokes the card's own completion callback.
        PaymentStatementCard(
            pickup, isSubmitting,
            remember(viewModel) {
                { request, _ -> viewModel.declarePayment(request) {} }
            },
        )
    }
}
