/*
 * Binds the pickup step calls to a fixed location, so a step can be run from just a pickup id.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.StepLocation

suspend fun PickupViewModel.markArrivedStep(pickupId: Int, location: StepLocation) =
    pickupRepository.markArrived(pickupId, location)

suspend fun PickupViewModel.startTripStep(pickupId: Int, location: StepLocation) =
    pickupRepository.startTrip(pickupId, location)

/** The step actions the pickup screens hand to PickupViewModel.runAction: kind 0 marks arrived, 1 starts the trip. */
class PickupStepAction(
    private val viewModel: PickupViewModel,
    private val location: StepLocation,
    continuation: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (Int) -> Any? {
    // Any kind other than 0 starts the trip, so only 0 marks arrival; the repository result is
    // returned untyped as Any?.
    override suspend fun invoke(pickupId: Int): Any? =
        if (kind == 0) viewModel.markArrivedStep(pickupId, location) else viewModel.startTripStep(pickupId, location)
}
