package app.viewmodel

/** A chat message for an offer that is waiting to be sent, keyed by a local id. */
data class PendingChat(val offerId: Int, val localId: Long, val text: String)
