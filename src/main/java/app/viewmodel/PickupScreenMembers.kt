package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.CancelReason
import com.milarel.scrap_exchange_valuation_system.data.model.ConfirmPickupRequest
import com.milarel.scrap_exchange_valuation_system.data.model.DeclarePaymentRequest
import com.milarel.scrap_exchange_valuation_system.data.model.ScaleReading
import com.milarel.scrap_exchange_valuation_system.data.model.StepLocation

// Members of PickupViewModel that only the pickup screen calls (written from its callers in
// ui/pickup). Each runs through runAction, so one action runs at a time and its event message
// shows once it succeeds.

/** Cancels the shown pickup with the reason, its code and the fix taken when it was sent. */
fun PickupViewModel.cancelPickup(reason: String, code: CancelReason, location: StepLocation?, onDone: () -> Unit) =
    runAction("Pickup cancelled", onDone) { id -> pickupRepository.cancel(id, reason, code, location) }

/** Shares my phone number with the other side. */
fun PickupViewModel.sharePhone() =
    runAction("Phone number shared", {}) { id -> pickupRepository.sharePhone(id) }

/** The buyer's statement of how much was paid and how. */
fun PickupViewModel.declarePayment(request: DeclarePaymentRequest, onDone: () -> Unit) =
    runAction("Payment details sent to the seller", onDone) { id -> pickupRepository.declarePayment(id, request) }

/** The seller reports that the declared payment has not arrived. */
fun PickupViewModel.reportPaymentNotReceived(note: String?, onDone: () -> Unit) =
    runAction("The buyer has been told", onDone) { id -> pickupRepository.reportPaymentNotReceived(id, note) }

/** The seller confirms the proof and the payment; the deal is complete. */
fun PickupViewModel.confirmPickup(request: ConfirmPickupRequest, onDone: () -> Unit) =
    runAction("Pickup completed. Saved to your transactions", onDone) { id -> pickupRepository.confirmCompletion(id, request) }

/** The seller sends the proof back to the buyer with what should change. */
fun PickupViewModel.sendBackToBuyer(note: String, onDone: () -> Unit) =
    runAction("Sent back to the buyer", onDone) { id -> pickupRepository.rejectTerms(id, note) }

/**
 * The buyer's completion proof: compressed photos, the weighed amount and price, the scale reading
 * (the scale photo is the last one taken), the note, the seller's handover code and the fix.
 */
fun PickupViewModel.submitVerification(
    photos: List<ByteArray>,
    weight: Double,
    price: Double,
    scaleKg: Double?,
    note: String,
    handoverCode: String,
    onDone: () -> Unit,
    location: StepLocation?,
) = runAction("Sent to the seller for confirmation", onDone) { id ->
    pickupRepository.submitVerification(
        id, photos, weight, price, note,
        scaleKg?.let { ScaleReading(it, photos.lastIndex) }, handoverCode, location,
    )
}
