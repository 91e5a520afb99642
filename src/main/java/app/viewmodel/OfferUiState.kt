/*
 * Holds one immutable snapshot of the offer screens. It covers listing, own and received offers,
 * each with its own loading flag and error text, plus the selected offer's details, chat messages,
 * socket and typing flags, and outgoing messages still pending. Callers change single fields
 * through copy.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.OfferDetailsResponse

/**
 * Every default is empty, false or null, so a new instance shows nothing loading and no error. The
 * message getter returns globalNotification when it is set and otherwise error; for example, a
 * null globalNotification and an error of "Timeout" give "Timeout".
 */
data class OfferUiState(
    val listingOffers: List<com.milarel.scrap_exchange_valuation_system.data.model.ApiOffer> = emptyList(),
    val isLoadingOffers: Boolean = false,
    val offersError: String? = null,
    val myOffers: List<com.milarel.scrap_exchange_valuation_system.data.model.ApiOffer> = emptyList(),
    val isLoadingMyOffers: Boolean = false,
    val myOffersError: String? = null,
    val receivedOffers: List<com.milarel.scrap_exchange_valuation_system.data.model.ApiOffer> = emptyList(),
    val isLoadingReceivedOffers: Boolean = false,
    val receivedOffersError: String? = null,
    val selectedOfferDetails: OfferDetailsResponse? = null,
    val isLoadingDetails: Boolean = false,
    val detailsError: String? = null,
    val chatMessages: List<com.milarel.scrap_exchange_valuation_system.data.model.ApiChatMessage> = emptyList(),
    val isLoadingChat: Boolean = false,
    val chatError: String? = null,
    val smartCounterSuggestions: List<Any> = emptyList(),
    val isSocketConnected: Boolean = false,
    val globalNotification: String? = null,
    val isOtherUserTyping: Boolean = false,
    val isSendingMessage: Boolean = false,
    val isSendingAttachment: Boolean = false,
    val chatNotice: String? = null,
    val pendingMessages: List<PendingChat> = emptyList(),
    // Fields the offer detail and chat tasks set (written from those callers).
    val offer: OfferDetailsResponse? = null,
    val offerDetails: OfferDetailsResponse? = null,
    val isLoadingListingOffers: Boolean = false,
    val listingOffersError: String? = null,
    val isSending: Boolean = false,
    val sendError: String? = null,
    val offlineNotice: String? = null,
    val isActionRunning: Boolean = false,
    val error: String? = null,
) {
    /** The notice the app's shared snackbar shows once: the latest failed action's message. */
    val message: String? get() = globalNotification ?: error
}
