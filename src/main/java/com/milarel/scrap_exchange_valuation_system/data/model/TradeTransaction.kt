/*
 * Models one completed trade with a default for every field, so records with missing values still
 * build; the viewer's side of the deal comes from myRole.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class TradeTransaction(
    val id: Int = 0,
    val pickupId: Int = 0,
    val sellerId: Int = 0,
    val buyerId: Int = 0,
    val listingTitle: String = "",
    val material: String = "",
    val weight: Double = 0.0,
    val pricePerKg: Double = 0.0,
    val amount: Double = 0.0,
    val paymentMethod: PaymentMethodType = PaymentMethodType.UNKNOWN,
    val completedAt: String = "",
    val seller: TradeParty? = null,
    val buyer: TradeParty? = null,
    val myRole: String? = null,
    val hasOpenDispute: Boolean? = null,
    val pickup: TransactionPickup? = null,
    val disputes: List<DisputeSummary>? = null,
    val canDispute: Boolean? = null,
    val disputeWindowEndsAt: String? = null,
    val paymentStatus: String? = null,
    val receivedAmount: Double? = null,
    val handoverVerified: Boolean? = null,
    val receiptCode: String? = null,
) {
    /**
     * Any role other than "seller", including null, resolves to the seller, which may itself be
     * null.
     */
    val counterparty: TradeParty?
        get() = if (isSale) buyer else seller

    /**
     * This is an exact string comparison, so "Seller" or null gives false.
     */
    val isSale: Boolean
        get() = myRole == "seller"
}
