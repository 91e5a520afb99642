package app.viewmodel

/** A chat message for an offer that is waiting to be sent, keyed by a local id. */
data class PendingChat(val localId: Long, val offerId: Int, val text: String)
