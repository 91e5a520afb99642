/*
 * A list item for the verification stage. If the pickup allows submitting verification, it shows
 * the form and proposes the submission with its photos, weight, amount, note and reading;
 * otherwise it shows a waiting card. The form's onDone is passed straight through to propose.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.milarel.scrap_exchange_valuation_system.data.model.Pickup
import icons.waitingIcon
import app.viewmodel.PickupViewModel
import app.viewmodel.SubmitVerificationAction

internal class PickupVerificationLambda(
    private val pickup: Pickup,
    private val isSubmitting: Boolean,
    private val viewModel: PickupViewModel,
) : Function3<LazyItemScope, Composer?, Int, Unit> {
    override fun invoke(item: LazyItemScope, composer: Composer?, changed: Int) {
        // The string must match an action name that Pickup.can recognizes; any other result falls
        // through to the waiting card.
        if (pickup.can("submitVerification")) {
            VerificationForm(
                pickup = pickup,
                isSubmitting = isSubmitting,
                onSubmitVerification = { photos, weight, amount, note, reading, onDone ->
                    viewModel.propose(
                        "Sent to the seller for confirmation",
                        onDone,
                        SubmitVerificationAction(viewModel, photos, weight, amount, note, reading, null)
                    )
                },
            )
        } else {
            val icon = waitingIcon()
            // Falls back to a generic subject when the counterparty or its name is missing, for
            // example "The buyer has arrived and is weighing and photographing the material."
            val buyerName = pickup.counterparty?.name ?: "The buyer"
            WaitingCard(icon, "$buyerName has arrived and is weighing and photographing the material.")
        }
    }
}
