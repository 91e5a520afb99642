/*
 * Kind 0 marks arrival, 1 shares the phone, and any other kind starts the trip.
 */
package app.viewmodel

suspend fun PickupViewModel.pickupActions(
    kind: Int,
    pickupId: Int
) = when (kind) {
    0 -> pickupRepository.markArrived(pickupId)
    1 -> pickupRepository.sharePhone(pickupId)
    else -> pickupRepository.startTrip(pickupId)
}
