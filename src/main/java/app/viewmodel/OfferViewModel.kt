/*
 * Holds the offer screens' state in a single StateFlow of OfferUiState and fills it from
 * OfferRepository: the sent, received and listing offers, one offer's details with suggestions,
 * and an offer's chat. Each loader sets its loading flag, launches a coroutine in viewModelScope,
 * and turns the ApiResult into data or a user-facing message on that same state. Chat messages
 * written while offline are queued in AppCache, shown as pending, and sent one at a time under a
 * mutex when connectivity recovers or a chat opens. A Socket.IO socket carries join_offer,
 * typing_stop and leave_offer, and user actions pass through guards that refuse to run offline or
 * while another action is running.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import com.milarel.scrap_exchange_valuation_system.data.connectivity.ConnectivityMonitor
import com.milarel.scrap_exchange_valuation_system.data.local.SessionManager
import com.milarel.scrap_exchange_valuation_system.data.local.db.AppCache
import com.milarel.scrap_exchange_valuation_system.data.model.ApiChatMessage
import com.milarel.scrap_exchange_valuation_system.data.model.ApiOffer
import com.milarel.scrap_exchange_valuation_system.data.repository.OfferRepository
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.delay
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import io.socket.client.IO
import java.util.concurrent.ConcurrentHashMap
import io.socket.client.Socket
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONObject
import util.ApiConfig

/**
 * Both dependencies are internal so that helper classes in this package that are handed this view
 * model can reach them.
 */
class OfferViewModel(
    internal val offerRepository: OfferRepository,
    internal val sessionManager: SessionManager
) : ViewModel() {

    /**
     * Base URL that connectOfferSocket hands to IO.socket.
     */
    internal val backendUrl = ApiConfig.API_BASE
    /**
     * Every change goes through update {}, so coroutines that finish at the same time merge their
     * changes instead of overwriting each other.
     */
    internal val _uiState = MutableStateFlow(OfferUiState())
    val uiStateFlow: StateFlow<OfferUiState> = _uiState.asStateFlow()
    /** Names the tasks in this package use for the state. */
    internal val uiState get() = _uiState

    /**
     * Null until a socket is opened. Every emit except the one in onCleared checks connected()
     * first.
     */
    internal var socket: Socket? = null
    /**
     * openOfferId delegates to this field, so both names always hold the same offer. onCleared
     * uses it to leave that offer's room.
     */
    internal var offerId: Int? = null
    /** The access token and API key the socket was opened with; empty while signed out. */
    internal var repositoryToken: String = ""
    internal var apiKey: String? = null
    private var currentChatKey: String? = null


    private var pendingNotice: String = ""


    init {
        // Show and resend queued chat messages
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            offerId?.let { syncPendingChat(it) }
        }
        // When the access token turns null, which is sign-out, the socket is disconnected. A new
        // token does not reconnect it here.
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            sessionManager.accessToken.collect { session ->
                if (session == null) socket?.disconnect()
            }
        }
    }

    internal val pendingEvents = Mutex()


    /** Shows the queued chat messages of an offer and sends them when we are online. */
    internal suspend fun syncPendingChat(offerId: Int) {
        // Without an open cache nothing can be queued, so the call returns and leaves the state
        // unchanged.
        val cache = AppCache.current ?: return
        val pending = cache.pendingChat(offerId).map { msg ->
            PendingChat(msg.offerId, msg.localId, msg.text)
        }
        
        // The pending list is replaced, not appended to, so entries belonging to other offers drop
        // out of the view.
        _uiState.update { it.copy(pendingMessages = pending) }
        
        // offlineActionMessage returns null when online. Sending is skipped when nothing is queued
        // or the device is offline.
        if (pending.isNotEmpty() && ConnectivityMonitor.offlineActionMessage() == null) {
            AppCache.current?.also { db ->
                viewModelScope.launch(CrashReporter.coroutineHandler) {
                    // Iterates the pending list as it stands when the coroutine starts. Each
                    // success deletes the cache row, removes that entry from the state by equality
                    // and adds the server's copy. Each failure leaves both the row and the entry
                    // for the next sync.
                    _uiState.value.pendingMessages.forEach { p ->
                        offerRepository.sendChatMessage(p.offerId, p.text).onSuccess { sent ->
                            // On success, remove from pending and add to real messages
                            db.removePendingChat(p.localId)
                            _uiState.update { state ->
                                state.copy(pendingMessages = state.pendingMessages - p)
                            }
                            // addChatMessage ignores ids that are already shown, so a message that
                            // also arrives another way is not doubled.
                            addChatMessage(sent)
                        }
                    }
                }
            }
        }
    }

    /** Queues the message locally and shows the offline notice. */
    private suspend fun queueOfflineChat(offerId: Int, text: String): Boolean {
        // Returns false when there is no cache or queueChat yields null, so the caller knows the
        // message was not queued.
        val db = AppCache.current ?: return false
        val queued = db.queueChat(offerId, text) ?: return false
        // The notice and the new pending entry are set in one update, so the UI never shows one
        // without the other.
        _uiState.update {
            it.copy(
                offlineNotice = "You're offline. Your message will be sent when you're back online.",
                pendingMessages = it.pendingMessages + PendingChat(queued.offerId, queued.localId, queued.text)
            )
        }
        return true
    }

    /**
     * Allows one action at a time: while isActionRunning is true, further calls return silently.
     * When offline, the offline message is set as offlineNotice and the action does not run.
     */
    fun runWhenOnline(action: () -> Unit) {
        if (!_uiState.value.isActionRunning) {
            val message = ConnectivityMonitor.offlineActionMessage()
            if (message == null) {
                // The flag is set before the launch, so a second tap that arrives before the
                // coroutine starts is already refused.
                _uiState.update { it.copy(isActionRunning = true) }
                viewModelScope.launch(CrashReporter.coroutineHandler) {
                    try {
                        action()
                    } finally {
                        // Clearing the flag in finally releases the guard even when the action
                        // throws.
                        _uiState.update { it.copy(isActionRunning = false) }
                    }
                }
            } else {
                _uiState.update { it.copy(offlineNotice = message) }
            }
        }
    }

    fun showError(message: String) {
        _uiState.update { it.copy(globalNotification = message) }
    }

    
    fun addChatMessage(message: ApiChatMessage) {
        _uiState.update { current ->
            if (current.chatMessages.any { it.id == message.id }) return@update current
            current.copy(
                chatMessages = current.chatMessages + message
            )
        }
    }

    /**
     * Sends typing_stop with {"offerId": offerId} only on a connected socket. Otherwise the stop
     * is dropped and not queued.
     */
    fun sendTypingStop(offerId: Int) {
        socket?.let {
            if (it.connected()) {
                val data = JSONObject()
                data.put("offerId", offerId)
                it.emit("typing_stop", data)
            }
        }
    }





    fun loadChatMessages(offerId: Int) {
        // Clearing chatError here means a retry hides the previous failure while it loads.
        _uiState.update { it.copy(isLoadingChat = true, chatError = null) }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            sendTypingStop(offerId)
            // On success the server page replaces chatMessages. On failure the old messages stay
            // and chatError carries the message.
            offerRepository.getChatMessages(offerId).fold(
                onSuccess = { page ->
                    _uiState.update {
                        it.copy(
                            chatMessages = page,
                            isLoadingChat = false
                        )
                    }
                },
                onFailure = { error ->
                    _uiState.update { it.copy(isLoadingChat = false, chatError = error.message) }
                }
            )
        }
    }



    /**
     * Unlike loadMyOffers, a failure here empties myOffers, and no offer rooms are joined on
     * success.
     */
    fun refreshOffers() {
        _uiState.update { it.copy(isLoadingMyOffers = true, myOffersError = null) }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            offerRepository.getMyOffers().fold(
                onSuccess = { offers ->
                    _uiState.update {
                        it.copy(
                            myOffers = offers,
                            isLoadingMyOffers = false
                        )
                    }
                },
                onFailure = { error ->
                    _uiState.update {
                        it.copy(
                            myOffers = emptyList(),
                            isLoadingMyOffers = false,
                            myOffersError = error.message
                        )
                    }
                }
            )
        }
    }

    fun loadOfferDetails(offerId: Int) {
        _uiState.update { it.copy(isLoadingDetails = true, detailsError = null) }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            offerRepository.getOfferDetails(offerId).fold(
                onSuccess = { details ->
                    _uiState.update {
                        it.copy(
                            selectedOfferDetails = details,
                            isLoadingDetails = false
                        )
                    }
                },
                onFailure = { error ->
                    _uiState.update {
                        // Clearing selectedOfferDetails keeps an earlier offer from showing next
                        // to the error.
                        it.copy(
                            selectedOfferDetails = null,
                            isLoadingDetails = false,
                            detailsError = error.message
                        )
                    }
                }
            )
        }
    }

    /**
     * Changes only isLoadingOffers and offersError. The created offer is added to no list, so the
     * lists change only when they are next loaded.
     */
    fun submitOffer(productId: Int, price: Double, weight: Double) {
        _uiState.update { it.copy(isLoadingOffers = true, offersError = null) }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            offerRepository.createOffer(productId, price, weight).fold(
                onSuccess = { _ ->
                    _uiState.update {
                        it.copy(
                            isLoadingOffers = false,

                        )
                    }
                },
                onFailure = { error ->
                    _uiState.update {
                        it.copy(isLoadingOffers = false, offersError = error.message)
                    }
                }
            )
        }
    }

    /**
     * Loads the received offers into receivedOffers and empties that list on failure. The
     * openChat(offerId) overload loads a chat instead.
     */
    fun openChat() {
        _uiState.update { it.copy(isLoadingReceivedOffers = true, receivedOffersError = null) }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            offerRepository.getReceivedOffers().fold(
                onSuccess = { offers ->
                    _uiState.update {
                        it.copy(
                            receivedOffers = offers,
                            isLoadingReceivedOffers = false
                        )
                    }
                },
                onFailure = { error ->
                    _uiState.update {
                        it.copy(
                            receivedOffers = emptyList(),
                            isLoadingReceivedOffers = false,
                            receivedOffersError = error.message
                        )
                    }
                }
            )
        }
    }

    // The members below stood in OfferDetailViewModel.kt, the same view model under another name.
    // The state under the name these members use; the one flow of this view model.
    private val _state get() = _uiState
    /**
     * The same flow as uiStateFlow, exposed under a second name.
     */
    val state: StateFlow<OfferUiState> = _state.asStateFlow()

    /**
     * Delegated property: reads and writes go straight to offerId.
     */
    internal var openOfferId: Int? by this::offerId
    private var currentUserName: String = ""
    private var currentUserId: String? = null
    /**
     * A concurrent set, because joinOffers runs from several loader coroutines. add returns false
     * for an id already present, which prevents a second join_offer.
     */
    internal val joinedOfferIds = ConcurrentHashMap.newKeySet<Int>()

    init {
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            // Opens the socket with the session's token for each sign-in, with the offer event
            // listeners (connectOfferSocket below opens one without them).
            SessionTask(0, this@OfferViewModel).run()
        }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            // Each value above zero from recoveries flushes the open chat's queue. With no chat
            // open, nothing happens.
            ConnectivityMonitor.recoveries.collect { connected ->
                if (connected > 0) {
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
    internal suspend fun flushPendingChats(offerId: Int) {
        val cache = AppCache.current ?: return
        val pending = cache.pendingChat(offerId)
            .map { PendingChat(it.offerId, it.localId, it.text) }
        // As in syncPendingChat, the shown list is replaced with this offer's cached entries.
        _state.update { it.copy(pendingMessages = pending) }
        if (pending.isNotEmpty() && ConnectivityMonitor.offlineActionMessage() == null) {
            val current = AppCache.current
            if (current != null) {
                viewModelScope.launch(CrashReporter.coroutineHandler) {
                    // Only one pass holds the lock, so concurrent flushes read the cache one after
                    // another and do not pick up the same first entry together.
                    flushMutex.withLock {
                        // One entry per pass: the first cached entry for this offer.
                        val next = current.allPendingChat().firstOrNull { it.offerId == offerId }
                        // Only the chats queued for [offerId] are sent here. On a failed send
                        // the entry stays queued and sending stops until the next reconnect or
                        // openChat.
                        val sent = next?.let { offerRepository.sendChatMessage(it.offerId, it.text, it.clientMessageId) }
                        if (next != null
                            && sent is ApiResult.Success
                        ) {
                            current.removePendingChat(next.localId)
                            // The sent message joins the chat of the open offer.
                            if (next.offerId == openOfferId) appendChatMessage(sent.data)
                            // After a success the function runs again. It reloads the list and
                            // launches a new pass that waits on the mutex this pass still holds.
                            // With three entries queued, three passes send them in turn, and a
                            // fourth call finds the list empty and launches nothing. The inner
                            // call only launches, so holding the lock here does not block it.
                            flushPendingChats(next.offerId)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns early while a socket is connected. An exception from creating or connecting is
     * swallowed, so callers can see the outcome only through connected().
     */
    private fun connectOfferSocket() {
        if (socket?.connected() == true) return
        try {
            socket = IO.socket(backendUrl)
            socket?.connect()
        } catch (_: Exception) {}
    }

    /**
     * Same as the two-argument queueOfflineChat, except that side is passed on to the cache.
     */
    internal suspend fun queueOfflineChat(offerId: Int, text: String, side: String): Boolean {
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

    /**
     * Emits join_offer once per offer id for the life of this view model. The id is recorded even
     * when the socket is not connected, and later calls then emit no join for it.
     */
    internal fun joinOffers(offers: List<ApiOffer>) {
        offers.forEach { offer ->
            if (joinedOfferIds.add(offer.id) && socket?.connected() == true) {
                socket?.emit("join_offer", offer.id)
            }
        }
    }

    /** Adds [message] to the chat unless a message with the same id is already shown. */
    fun appendChatMessage(message: ApiChatMessage) {
        // Same id check as addChatMessage: a message whose id is already shown leaves the state
        // unchanged.
        _state.update {
            if (it.chatMessages.any { m -> m.id == message.id }) it
            else it.copy(chatMessages = it.chatMessages + message)
        }
    }

    /**
     * Same effect as sendTypingStop: nothing is sent when the socket is missing or disconnected.
     */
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
            // Set before the fetch, so a reconnect during loading already flushes this offer's
            // queue.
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
            // Runs after the load, whatever its outcome. Messages it sends then append to the
            // fresh list instead of being overwritten by it.
            flushPendingChats(offerId)
        }
    }

    fun loadMyOffers() {
        _state.update { it.copy(isLoadingMyOffers = true, myOffersError = null) }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            // On failure the previous myOffers stay visible with the error. On success the rooms
            // of the loaded offers are joined.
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
        _state.update { it.copy(isLoadingOffers = true, offersError = null) }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            // Writes to listingOffers but shares isLoadingOffers and offersError with submitOffer,
            // so the two can clear each other's flag.
            when (val result = offerRepository.getOffersByListing(listingId)) {
                is ApiResult.Success -> {
                    _state.update { it.copy(listingOffers = result.data, isLoadingOffers = false) }
                    joinOffers(result.data)
                }
                is ApiResult.Error -> _state.update {
                    it.copy(offersError = result.error.getUserMessage(), isLoadingOffers = false)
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
                    // Writes to offer, not to selectedOfferDetails, which the negotiation loaders
                    // fill.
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
            // On failure the previous receivedOffers stay visible, unlike openChat() which empties
            // them.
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

    /**
     * Works like runWhenOnline but takes a suspend action and guards with isSending, so the two
     * guards do not block each other.
     */
    fun executeIfOnline(action: suspend () -> Unit) {
        if (_state.value.isSending) return
        val message = ConnectivityMonitor.offlineActionMessage()
        if (message == null) {
            // Set before the launch, so a repeat call made before the coroutine starts returns
            // early.
            _state.update { it.copy(isSending = true) }
            viewModelScope.launch(CrashReporter.coroutineHandler) {
                try {
                    action()
                } finally {
                    _state.update { it.copy(isSending = false) }
                }
            }
        } else {
            _state.update { it.copy(offlineNotice = message) }
        }
    }

    fun setError(message: String) {
        // Shown until clearMessage clears it along with globalNotification.
        _state.update { it.copy(error = message) }
    }

    /**
     * Loads the negotiation of [offerId]: its details and smart suggestions, the offers on the same
     * listing for the compare tab, and its chat. A failed details load is tried again after 1 s and
     * then 2 s before the error is shown.
     */
    fun refreshNegotiationWithBackoff(offerId: Int) {
        _uiState.update { it.copy(isLoadingDetails = true, detailsError = null) }
        // The chat loads beside the details and flushes the messages queued for this offer.
        openChat(offerId)
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            // Backoff trace: the first request fails, the code waits 1000 ms, and backoff becomes
            // 2000. The second fails, 2000 ≤ 2000, so it waits 2000 ms and backoff becomes 4000.
            // The third request's result is final, so there are at most three requests and about 3
            // s of waiting.
            var backoffMs = 1_000L
            var result = offerRepository.getOfferDetails(offerId)
            while (result is ApiResult.Error && backoffMs <= 2_000L) {
                delay(backoffMs)
                backoffMs *= 2
                result = offerRepository.getOfferDetails(offerId)
            }
            when (result) {
                is ApiResult.Success -> {
                    val details = result.data
                    // Requested only after the details succeed. A failed suggestions call shows an
                    // empty list rather than an error.
                    val suggestions = offerRepository.getSmartSuggestions(offerId)
                    _uiState.update {
                        it.copy(
                            selectedOfferDetails = details,
                            smartCounterSuggestions = (suggestions as? ApiResult.Success)?.data ?: emptyList(),
                            isLoadingDetails = false,
                        )
                    }
                    // Joins this offer's room unless it was already joined.
                    joinOffers(listOf(details.offer))
                    loadListingOffers(details.offer.listingId)
                }
                is ApiResult.Error -> _uiState.update {
                    it.copy(isLoadingDetails = false, detailsError = result.error.getUserMessage())
                }
                ApiResult.Loading -> Unit
            }
        }
    }

    /** Accepts the offer; the negotiation reloads on success and a failure shows as a notification. */
    fun acceptOffer(offerId: Int) = executeIfOnline { afterOfferDecision(offerId, offerRepository.acceptOffer(offerId)) }

    /** Declines the offer; the negotiation reloads on success and a failure shows as a notification. */
    fun rejectOffer(offerId: Int) = executeIfOnline { afterOfferDecision(offerId, offerRepository.rejectOffer(offerId)) }

    /**
     * On success only the details are reloaded, through loadOfferDetails. Suggestions and chat
     * keep their current values.
     */
    private fun afterOfferDecision(offerId: Int, result: ApiResult<com.milarel.scrap_exchange_valuation_system.data.model.ApiOffer>) {
        when (result) {
            is ApiResult.Success -> loadOfferDetails(offerId)
            is ApiResult.Error -> showError(result.error.getUserMessage())
            ApiResult.Loading -> Unit
        }
    }

    /** Confirms the handshake; [onResult] gets the id of the pickup it created, or null. */
    fun confirmHandshake(offerId: Int, onResult: (Int?) -> Unit) =
        executeIfOnline { OfferHandshakeConfirm(this, offerId, onResult).run() }

    /** Tries the queued messages of [pending]'s offer again now. */
    fun retryPendingMessage(pending: PendingChat) {
        // Flushes the whole queue of that offer, not just this entry, one entry per pass as in
        // flushPendingChats.
        viewModelScope.launch(CrashReporter.coroutineHandler) { flushPendingChats(pending.offerId) }
    }

    /** Hides the notice of a failed upload or unsent message. */
    fun dismissUploadError() {
        _uiState.update { it.copy(chatNotice = null) }
    }

    /** Marks the snackbar notice as shown. */
    fun clearMessage() {
        // Clears both notice fields at once, so a pending error disappears together with the
        // snackbar text.
        _uiState.update { it.copy(globalNotification = null, error = null) }
    }

    /** Reloads the sent and the received offers. */
    fun refresh() {
        loadMyOffers()
        loadReceivedOffers()
    }

    override fun onCleared() {
        // Leaves the room of the offer that was last opened, without checking the connection. Then
        // it disconnects and removes every listener with off().
        offerId?.let { socket?.emit("leave_offer", it) }
        socket?.disconnect()
        socket?.off()
    }
}

/**
 * Hands a repository result to [onSuccess], or its error, as an exception carrying the user
 * message, to [onFailure]; a Loading result to neither.
 */
private inline fun <T> ApiResult<T>.fold(onSuccess: (T) -> Unit, onFailure: (Exception) -> Unit) = when (this) {
    is ApiResult.Success -> onSuccess(data)
    is ApiResult.Error -> onFailure(Exception(error.getUserMessage()))
    // Loading reaches neither callback, so a loader that receives it keeps its loading flag set.
    ApiResult.Loading -> Unit
}

/**
 * Runs action only for Success. Errors and Loading are dropped silently, so the caller sees no
 * failure.
 */
private inline fun <T> ApiResult<T>.onSuccess(action: (T) -> Unit) {
    if (this is ApiResult.Success) action(data)
}
