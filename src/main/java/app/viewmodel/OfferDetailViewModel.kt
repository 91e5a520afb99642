package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.ApiConfig
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.data.connectivity.ConnectivityMonitor
import com.milarel.scrap_exchange_valuation_system.data.local.SessionManager
import com.milarel.scrap_exchange_valuation_system.data.local.db.AppCache
import com.milarel.scrap_exchange_valuation_system.data.model.ApiChatMessage
import com.milarel.scrap_exchange_valuation_system.data.model.ApiOffer
import com.milarel.scrap_exchange_valuation_system.data.repository.OfferRepository
import io.socket.client.IO
import io.socket.client.Socket
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * Holds offer lists, offer details and one offer's chat for the screen. A single socket is shared
 * by every offer, and chat text typed offline waits in AppCache until the device is back online.
 */
class OfferDetailViewModel(
    internal val offerRepository: OfferRepository,
    internal val sessionManager: SessionManager,
    internal val backendUrl: String = ApiConfig.apiBaseUrl,
) : ViewModel() {

    private val _state = MutableStateFlow(OfferUiState())
    val state: StateFlow<OfferUiState> = _state.asStateFlow()
    /** Names the tasks in this package use for the state. */
    internal val uiState get() = _state

    internal var socket: Socket? = null
    internal var openOfferId: Int? = null
    private var currentUserName: String = ""
    private var currentUserId: String? = null
    /**
     * Concurrent set of offer ids already passed to joinOffers. Because the id is added before the
     * emit, each offer is emitted as "join_offer" at most once in this ViewModel's lifetime.
     */
    internal val joinedOfferIds = ConcurrentHashMap.newKeySet<Int>()

    init {
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            connectOfferSocket()
        }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            // On each reconnect only the chat currently open is flushed. Offers that are not open
            // wait until openChat is called for them.
            ConnectivityMonitor.events.collect { connected ->
                if (connected) {
                    openOfferId?.let { flushPendingChats(it) }
                }
            }
        }
    }

    // Serialises sending of the offline-queued chats.
    private val flushMutex = Mutex()

    /**
     * Loads the chats queued for [offerId] into the state and, when online, starts sending them.
     */
    private suspend fun flushPendingChats(offerId: Int) {
        // With no cache, the pending list in the state is left untouched and nothing is sent.
        val cache = AppCache.current ?: return
        val pending = cache.pendingChat(offerId)
            .map { PendingChat(it.offerId, it.localId, it.text) }
        // The state's pending list is replaced with what the cache holds now. It is not merged
        // with the list already shown.
        _state.update { it.copy(pendingMessages = pending) }
        // A null offline message means the device is online.
        if (pending.isNotEmpty() && ConnectivityMonitor.offlineActionMessage() == null) {
            val current = AppCache.current
            if (current != null) {
                viewModelScope.launch(CrashReporter.coroutineHandler) {
                    // The mutex lets only one queued chat be sent at a time. The recursive call
                    // launches a new coroutine instead of waiting on it, so it does not block on
                    // the lock held here.
                    flushMutex.withLock {
                        val next = current.nextChat()
                        // nextChat may belong to any offer, not only [offerId]. On a failed send
                        // the entry stays queued and sending stops until the next reconnect or
                        // openChat.
                        if (next != null
                            && offerRepository.sendChatMessage(next.offerId, next.text, "", null)
                        ) {
                            current.removeQueuedChat(next.localId)
                            // Reloads the queue of the offer just sent, which starts the next send
                            // while any remain.
                            flushPendingChats(next.offerId)
                        }
                    }
                }
            }
        }
    }

    private fun connectOfferSocket() {
        // Otherwise a new socket replaces the old one. If IO.socket throws, socket keeps its
        // previous value, which is null on the first call, and the socket calls below do nothing.
        if (socket?.connected() == true) return
        try {
            socket = IO.socket(backendUrl)
            socket?.connect()
        } catch (_: Exception) {}
    }

    /**
     * Returns false when there is no cache or queueChat returns null; in both cases nothing was
     * queued.
     */
    private suspend fun queueOfflineChat(offerId: Int, text: String, side: String): Boolean {
        val cache = AppCache.current ?: return false
        val entry = cache.queueChat(offerId, text, side) ?: return false
        _state.update {
            it.copy(
                offlineNotice = "You're offline. Your message will be sent when you're back online.",
                pendingMessages = it.pendingMessages + PendingChat(entry.offerId, entry.localId, entry.text),
            )
        }
        return true
    }

    private fun joinOffers(offers: List<ApiOffer>) {
        offers.forEach { offer ->
            if (joinedOfferIds.add(offer.id) && socket?.connected() == true) {
                socket?.emit("join_offer", offer.id)
            }
        }
    }

    /** Adds [message] to the chat unless a message with the same id is already shown. */
    fun appendChatMessage(message: ApiChatMessage) {
        _state.update {
            // The same message arriving both from the socket and from a fetch is shown once.
            if (it.chatMessages.any { m -> m.id == message.id }) it
            else it.copy(chatMessages = it.chatMessages + message)
        }
    }

    fun stopTyping(offerId: Int) {
        if (socket?.connected() == true) {
            val payload = JSONObject()
            payload.put("offerId", offerId)
            socket?.emit("typing_stop", payload)
        }
    }

    fun openChat(offerId: Int) {
        _state.update { it.copy(isLoadingChat = true, chatError = null) }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            // Set before the fetch, so the reconnect flush and onCleared refer to this offer.
            openOfferId = offerId
            when (val result = offerRepository.getChatMessages(offerId)) {
                is ApiResult.Success -> _state.update {
                    it.copy(chatMessages = result.data, isLoadingChat = false)
                }
                is ApiResult.Error -> _state.update {
                    it.copy(chatError = result.error.getUserMessage(), isLoadingChat = false)
                }
                is ApiResult.Loading -> Unit
            }
            // Runs whether or not the fetch succeeded.
            flushPendingChats(offerId)
        }
    }

    fun loadMyOffers() {
        _state.update { it.copy(isLoadingMyOffers = true, myOffersError = null) }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            when (val result = offerRepository.getMyOffers()) {
                is ApiResult.Success -> {
                    _state.update { it.copy(myOffers = result.data, isLoadingMyOffers = false) }
                    joinOffers(result.data)
                }
                is ApiResult.Error -> _state.update {
                    it.copy(myOffersError = result.error.getUserMessage(), isLoadingMyOffers = false)
                }
                is ApiResult.Loading -> Unit
            }
        }
    }

    fun loadListingOffers(listingId: Int) {
        _state.update { it.copy(isLoadingListingOffers = true, listingOffersError = null) }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            when (val result = offerRepository.getOffersByListing(listingId)) {
                is ApiResult.Success -> {
                    _state.update { it.copy(listingOffers = result.data, isLoadingListingOffers = false) }
                    joinOffers(result.data)
                }
                is ApiResult.Error -> _state.update {
                    it.copy(listingOffersError = result.error.getUserMessage(), isLoadingListingOffers = false)
                }
                is ApiResult.Loading -> Unit
            }
        }
    }

    fun loadOffer(offerId: Int) {
        _state.update { it.copy(isLoadingDetails = true, detailsError = null) }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            when (val result = offerRepository.getOfferDetails(offerId)) {
                is ApiResult.Success -> _state.update {
                    it.copy(offer = result.data, isLoadingDetails = false)
                }
                is ApiResult.Error -> _state.update {
                    it.copy(detailsError = result.error.getUserMessage(), isLoadingDetails = false)
                }
                is ApiResult.Loading -> Unit
            }
        }
    }

    fun loadReceivedOffers() {
        _state.update { it.copy(isLoadingReceivedOffers = true, receivedOffersError = null) }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            when (val result = offerRepository.getReceivedOffers()) {
                is ApiResult.Success -> {
                    _state.update { it.copy(receivedOffers = result.data, isLoadingReceivedOffers = false) }
                    joinOffers(result.data)
                }
                is ApiResult.Error -> _state.update {
                    it.copy(receivedOffersError = result.error.getUserMessage(), isLoadingReceivedOffers = false)
                }
                is ApiResult.Loading -> Unit
            }
        }
    }

    fun executeIfOnline(action: suspend () -> Unit) {
        // A call made while an action is still running is dropped, not queued.
        if (_state.value.isSending) return
        val message = ConnectivityMonitor.offlineActionMessage()
        if (message == null) {
            _state.update { it.copy(isSending = true) }
            viewModelScope.launch(CrashReporter.coroutineHandler) {
                try {
                    action()
                } finally {
                    // The flag is cleared even when the action throws or is cancelled.
                    _state.update { it.copy(isSending = false) }
                }
            }
        } else {
            // When offline the action never runs; only the notice is shown.
            _state.update { it.copy(offlineNotice = message) }
        }
    }

    fun setError(message: String) {
        _state.update { it.copy(error = message) }
    }

    override fun onCleared() {
        // Only the last opened offer gets an explicit "leave_offer".
        openOfferId?.let { socket?.emit("leave_offer", it) }
        socket?.disconnect()
        socket?.off()
    }
}
