package app.viewmodel

/**
 * Pickup actions that send the user's note along with the pickup id.
 */
private suspend fun PickupViewModel.makeRejectTermsCall(pickupId: Int, note: String) =
    pickupRepository.rejectTerms(pickupId, note)

/**
 * As with rejectTerms, the note is passed along with the pickup id.
 */
private suspend fun PickupViewModel.makeReportPaymentNotReceivedCall(pickupId: Int, note: String) =
    pickupRepository.reportPaymentNotReceived(pickupId, note)
