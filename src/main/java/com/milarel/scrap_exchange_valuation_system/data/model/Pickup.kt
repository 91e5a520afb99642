/*
 * Pickup models one pickup deal between a seller and a buyer, together with fields that depend on
 * who is viewing it, and derives what that viewer may see and do. Its computed members read only
 * this instance's fields. can checks allowedActions, myRole decides which party is the
 * counterparty, and paymentDetailsOpen prefers the server flag over the legacy status set imported
 * from PickupModelsKt.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

import com.milarel.scrap_exchange_valuation_system.data.model.PickupModelsKt.LEGACY_PAYMENT_STATUSES

/**
 * Every field has a default, so an instance can be built from any subset of values, and the
 * nullable fields keep "not sent" apart from zero or false.
 */
data class Pickup(
    val id: Int = 0,
    val offerId: Int = 0,
    val listingId: Int = 0,
    val sellerId: Int = 0,
    val buyerId: Int = 0,
    val status: PickupStatus = PickupStatus.UNKNOWN,
    val agreedPrice: Double = 0.0,
    val agreedWeight: Double = 0.0,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val scheduledStart: String? = null,
    val scheduledEnd: String? = null,
    val buyerLatitude: Double? = null,
    val buyerLongitude: Double? = null,
    val distanceKm: Double? = null,
    val etaMinutes: Int? = null,
    val lastLocationAt: String? = null,
    val verificationPhotos: List<String>? = null,
    val finalWeight: Double? = null,
    val finalPrice: Double? = null,
    val finalTotal: Double? = null,
    val adjustmentNote: String? = null,
    val sellerNote: String? = null,
    val cancelledById: Int? = null,
    val cancelReason: String? = null,
    val listing: PickupListing? = null,
    val seller: PickupParty? = null,
    val buyer: PickupParty? = null,
    val slots: List<PickupSlot>? = null,
    val transaction: TransactionRef? = null,
    // Viewer-specific fields.
    val myRole: String? = null,
    val allowedActions: List<String>? = null,
    val hasRated: Boolean? = null,
    val counterpartyPhone: String? = null,
    val myPhoneShared: Boolean? = null,
    val canSharePhone: Boolean? = null,
    val weightCheck: WeightCheck? = null,
    val oldPhotos: Int? = null,
    val handoverCode: String? = null,
    val handoverVerified: Boolean? = null,
    val paymentDetailsAvailable: Boolean? = null,
    val buyerPayment: BuyerPayment? = null,
    val canDeclarePayment: Boolean? = null,
    val receiptCode: String? = null,
    // Cancellation reason code, distinct from the free-text cancelReason.
    val cancelReasonCode: String? = null,
) {
    // A null allowedActions counts as an empty list, so every action is refused. For example,
    // can("x") with allowedActions = null returns false.
    fun can(action: String): Boolean = action in allowedActions.orEmpty()
    // Any myRole other than exactly "buyer", including null, is treated as the seller side.
    val isBuyer: Boolean get() = myRole == "buyer"
    // A null or unrecognised role therefore returns buyer as the counterparty.
    val counterparty: PickupParty? get() = if (isBuyer) seller else buyer
    // This is true whenever paymentDetailsAvailable is present, even if it is false, because only
    // whether the value was sent matters here.
    val hasDealProof: Boolean get() = paymentDetailsAvailable != null
    // Without paymentDetailsAvailable from the server, falls back to the legacy status set.
    val paymentDetailsOpen: Boolean
    get() = paymentDetailsAvailable ?: (status in LEGACY_PAYMENT_STATUSES)
}
