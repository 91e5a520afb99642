package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.OfferDetailsResponse

/**
 * Offers shown on a listing, the user's own offers, received offers, details and chat each have
 * their own loading flag and error, so one failed load leaves the other sections as they are.
 */
data class OfferUiState(
    val listingOffers: List<OfferListItem> = emptyList(),
    val isLoadingOffers: Boolean = false,
    val offersError: String? = null,
    val myOffers: List<OfferListItem> = emptyList(),
    val isLoadingMyOffers: Boolean = false,
    val myOffersError: String? = null,
    val receivedOffers: List<OfferListItem> = emptyList(),
    val isLoadingReceivedOffers: Boolean = false,
    val receivedOffersError: String? = null,
    val selectedOfferDetails: OfferDetailsResponse? = null,
    val isLoadingDetails: Boolean = false,
    val detailsError: String? = null,
    val chatMessages: List<ChatMessageItem> = emptyList(),
    val isLoadingChat: Boolean = false,
    val chatError: String? = null,
    val smartCounterSuggestions: List<Any> = emptyList(),
    val isSocketConnected: Boolean = false,
    val globalNotification: String? = null,
    val isOtherUserTyping: Boolean = false,
    val isSendingMessage: Boolean = false,
    val isSendingAttachment: Boolean = false,
    val chatNotice: String? = null,
    val pendingMessages: List<PendingChat> = emptyList()
)
