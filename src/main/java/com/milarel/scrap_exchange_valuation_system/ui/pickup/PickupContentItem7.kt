/*
 * Shows the verification review item and wires three actions to the view model: confirming the
 * pickup, sending it back to the buyer with a note, and reporting that payment was not received.
 * Only confirmation goes through withFix. The fix's latitude, longitude and accuracy replace those
 * fields of the request through copy, so all three become null when no fix is supplied. The other
 * two callbacks pass the note and the completion callback straight through.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.milarel.scrap_exchange_valuation_system.data.model.ConfirmPickupRequest
import com.milarel.scrap_exchange_valuation_system.data.model.Pickup
import com.milarel.scrap_exchange_valuation_system.data.model.StepLocation
import app.viewmodel.PickupViewModel
import app.viewmodel.confirmPickup
import app.viewmodel.sendBackToBuyer
import app.viewmodel.reportPaymentNotReceived

class PickupContentItem7(
    private val pickup: Pickup,
    private val isSubmitting: Boolean,
    private val withFix: (suspend (StepLocation?) -> Unit) -> Unit,
    private val viewModel: PickupViewModel,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // The confirmation carries the location fix taken when it is sent.
        val onConfirm: (ConfirmPickupRequest, () -> Unit) -> Unit = remember(withFix, viewModel) {
            { req, onDone ->
                withFix { loc ->
                    viewModel.confirmPickup(
                        req.copy(latitude = loc?.latitude, longitude = loc?.longitude, accuracyM = loc?.accuracyM),
                        onDone,
                    )
                }
            }
        }
        // Each callback is remembered with the objects it captures as keys, so VerificationReview
        // receives stable lambdas until viewModel or withFix changes.
        VerificationReview(
            pickup, isSubmitting, onConfirm,
            remember(viewModel) {
                { note, onDone -> viewModel.sendBackToBuyer(note, onDone) }
            },
            remember(viewModel) {
                { note, onDone -> viewModel.reportPaymentNotReceived(note, onDone) }
            },
        )
    }
}
