package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.StepLocation

/**
 * Thin wrappers; the repository result is returned unchanged for the caller.
 */
suspend fun PickupViewModel.markArrivedStep(pickupId: Int, location: StepLocation) =
    pickupRepository.markArrived(pickupId, location)

suspend fun PickupViewModel.startTripStep(pickupId: Int, location: StepLocation) =
    pickupRepository.startTrip(pickupId, location)
