/*
 * A list item for reviewing a pickup's verification: it shows VerificationReview and routes the
 * review's two outcomes to the view model. Final approval carries a payment method and a dispute
 * carries a note. Each outcome goes through propose, by way of the companion helpers, with a
 * success message and the caller's onDone.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.milarel.scrap_exchange_valuation_system.data.model.PaymentMethodType
import com.milarel.scrap_exchange_valuation_system.data.model.Pickup
import app.viewmodel.PickupActionLambda
import app.viewmodel.PickupViewModel
import app.viewmodel.ViewModelActionCoroutine

internal class PickupReviewLambda(
    private val pickup: Pickup,
    private val isSubmitting: Boolean,
    private val viewModel: PickupViewModel,
) : Function3<LazyItemScope, Composer?, Int, Unit> {
    override fun invoke(item: LazyItemScope, composer: Composer?, changed: Int) {
        VerificationReview(
            pickup = pickup,
            isSubmitting = isSubmitting,
            onFinalApprove = { method, onDone -> completePickup(viewModel, method, onDone) },
            onDispute = { note, onDone -> sendBackToBuyer(viewModel, note, onDone) },
        )
    }

    companion object {
        /**
         * Proposes sending the pickup back to the buyer, with the note wrapped in
         * PickupActionLambda. The onDone here comes from the review UI, not from a fixed callback.
         */
        internal fun sendBackToBuyer(
            viewModel: PickupViewModel,
            note: String,
            onDone: () -> Unit
        ) {
            viewModel.propose("Sent back to the buyer", onDone, PickupActionLambda(viewModel, note, null, 1))
        }

        /**
         * Proposes completing the pickup with the chosen payment method. The success message tells
         * the user the pickup was saved to their transactions.
         */
        internal fun completePickup(
            viewModel: PickupViewModel,
            method: PaymentMethodType,
            onDone: () -> Unit
        ) {
            viewModel.propose("Pickup completed. Saved to your transactions", onDone, ViewModelActionCoroutine(viewModel, method, null, 2))
        }
    }
}
