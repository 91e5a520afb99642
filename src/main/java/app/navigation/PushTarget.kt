package app.navigation

/**
 * Target of a push notification: its type and the id of the object it refers to.
 */
data class PushTarget(
    val type: String = "link",
    val offerId: Int? = null,
    val pickupId: Int? = null,
    val listingId: Int? = null,
    val auctionId: Int? = null,
    val dealerId: Int? = null,
    val questionId: Int? = null,
    val eventId: Int? = null,
    val disputeId: Int? = null,
)
