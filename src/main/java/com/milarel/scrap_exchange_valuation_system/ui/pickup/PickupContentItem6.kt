/*
 * Picks the list item for the verification step of a pickup. If the pickup allows
 * submitVerification, the verification form is shown. Otherwise a waiting card tells the seller
 * that the counterparty is weighing and photographing the material. Each form submission goes
 * through withFix, which supplies an optional location fix before viewModel.submitVerification
 * runs with the form values and that fix.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.milarel.scrap_exchange_valuation_system.data.model.Pickup
import com.milarel.scrap_exchange_valuation_system.data.model.StepLocation
import app.viewmodel.PickupViewModel
import app.viewmodel.submitVerification

class PickupContentItem6(
    private val pickup: Pickup,
    private val isSubmitting: Boolean,
    private val withFix: (suspend (StepLocation?) -> Unit) -> Unit,
    private val viewModel: PickupViewModel,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        when {
            // The action name is passed to can() as a string, so a change in the spelling would
            // quietly switch this item to the waiting card.
            pickup.can("submitVerification") -> {
                // The submit lambda is keyed on withFix and viewModel, so it is rebuilt only when
                // one of them changes. The location is added as the last argument, after onDone,
                // and may be null when no fix is available.
                VerificationForm(
                    pickup, isSubmitting,
                    remember(withFix, viewModel) {
                        { photos, weight, price, witness, reading, witnessPhone, onDone ->
                            withFix { loc ->
                                viewModel.submitVerification(
                                    photos, weight, price, witness, reading,
                                    witnessPhone, onDone, loc,
                                )
                            }
                        }
                    },
                )
            }
            else -> WaitingCard(
                PickupIllustrations.waitingIcon(),
                "${pickup.counterparty?.name ?: "The buyer"} has arrived and is " +
                "weighing and photographing the material.",
            )
        }
    }
}
