package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import com.milarel.scrap_exchange_valuation_system.data.connectivity.ConnectivityMonitor
import com.milarel.scrap_exchange_valuation_system.data.local.SessionManager
import com.milarel.scrap_exchange_valuation_system.data.local.db.AppCache
import com.milarel.scrap_exchange_valuation_system.data.model.ApiChatMessage
import com.milarel.scrap_exchange_valuation_system.data.repository.OfferRepository
import dispatch.EventQueue
import io.socket.client.Socket
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONObject
import util.ApiConfig

class OfferViewModel(
    internal val offerRepository: OfferRepository,
    internal val sessionManager: SessionManager
) : ViewModel() {

    private val backendUrl = ApiConfig.API_BASE
    internal val _uiState = MutableStateFlow(OfferUiState())
    val uiStateFlow: StateFlow<OfferUiState> = _uiState.asStateFlow()
    /** Names the tasks in this package use for the state. */
    internal val uiState get() = _uiState

    internal var socket: Socket? = null
    internal var offerId: Int? = null
    private var currentChatKey: String? = null


    private var pendingNotice: String = ""


    init {
        // Show and resend queued chat messages
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            offerId?.let { syncPendingChat(it) }
        }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            sessionManager.sessionState.collect { session ->
                if (session.user == null) socket?.disconnect()
            }
        }
    }

    private val eventQueue = EventQueue()


    /** Shows the queued chat messages of an offer and sends them when we are online. */
    private suspend fun syncPendingChat(offerId: Int) {
        // Without a cache there is nothing queued to show or send.
        val cache = AppCache.current ?: return
        val pending = cache.pendingChat(offerId).map { msg ->
            PendingChat(msg.offerId, msg.localId, msg.text)
        }
        
        // Replaces the whole pending list with the cache contents.
        _uiState.update { it.copy(pendingMessages = pending) }
        
        // Queued messages are always shown, but they are sent only when no offline message is
        // reported.
        if (pending.isNotEmpty() && ConnectivityMonitor.offlineActionMessage() == null) {
            AppCache.current?.also { db ->
                viewModelScope.launch(CrashReporter.coroutineHandler) {
                    // Reads the current list rather than the cached snapshot, so messages queued
                    // after the snapshot are sent too.
                    _uiState.value.pendingMessages.forEach { p ->
                        offerRepository.sendChatMessage(p.offerId, p.text).onSuccess { sent ->
                            // On success, remove from pending and add to real messages
                            db.removePending(p.localId)
                            // Only successful sends leave the queue. Failed ones stay in the cache
                            // and on screen for a later retry.
                            _uiState.update { state ->
                                state.copy(pendingMessages = state.pendingMessages - p)
                            }
                            removeChatMessage(sent)
                        }
                    }
                }
            }
        }
    }

    /** Queues the message locally and shows the offline notice. */
    private suspend fun queueOfflineChat(offerId: Int, text: String): Boolean {
        val db = AppCache.current ?: return false
        // A null from the cache means nothing was queued. The notice is left unchanged and false
        // is returned.
        val queued = db.queueChat(offerId, text) ?: return false
        _uiState.update {
            it.copy(
                offlineNotice = "You're offline. Your message will be sent when you're back online.",
                pendingMessages = it.pendingMessages + PendingChat(queued.offerId, queued.localId, queued.text)
            )
        }
        return true
    }

    /**
     * Runs at most one action at a time. A call made while an action is running is ignored, and
     * when offline the action is not run and the notice is shown instead.
     */
    fun runWhenOnline(action: () -> Unit) {
        if (!_uiState.value.isActionRunning) {
            val message = ConnectivityMonitor.offlineActionMessage()
            if (message == null) {
                // The flag is set before launching so that a second call made right away already
                // sees it.
                _uiState.update { it.copy(isActionRunning = true) }
                viewModelScope.launch(CrashReporter.coroutineHandler) {
                    action()
                    _uiState.update { it.copy(isActionRunning = false) }
                }
            } else {
                _uiState.update { it.copy(offlineNotice = message) }
            }
        }
    }

    fun showError(message: String) {
        _uiState.update { it.copy(globalNotification = message) }
    }

    
    /**
     * Appends the message unless one with the same id is already shown, so a message delivered
     * twice appears once.
     */
    fun removeChatMessage(message: ApiChatMessage) {
        _uiState.update { current ->
            if (current.chatMessages.any { it.id == message.id }) return@update current
            current.copy(
                chatMessages = current.chatMessages + message
            )
        }
    }

    /**
     * Sends nothing unless the socket exists and is connected.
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





    /**
     * Fetches only the first page, replacing any messages already shown.
     */
    fun requestOffer(offerId: Int) {
        _uiState.update { it.copy(isLoadingChat = true, chatError = null) }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            // Sends a typing stop for this offer before loading its messages.
            sendTypingStop(offerId)
            offerRepository.getChatMessages(offerId, page = 1).fold(
                onSuccess = { page ->
                    _uiState.update {
                        it.copy(
                            chatMessages = page.messages,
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
                        // A failed load clears the list instead of keeping stale offers.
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
                            offerDetails = details,
                            isLoadingDetails = false
                        )
                    }
                },
                onFailure = { error ->
                    _uiState.update {
                        // A failed load clears the previous details.
                        it.copy(
                            offerDetails = null,
                            isLoadingDetails = false,
                            detailsError = error.message
                        )
                    }
                }
            )
        }
    }

    fun submitOffer(productId: Int) {
        _uiState.update { it.copy(isLoadingOffers = true, offersError = null) }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            offerRepository.createOffer(productId).fold(
                onSuccess = { _ ->
                    _uiState.update {
                        // The created offer is not kept; success only ends loading.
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
     * Loads the received offers. On failure the list is emptied and the error is kept.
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

    override fun onCleared() {
        // Leaves the offer room before disconnecting, since the emit needs a connected socket.
        offerId?.let { socket?.emit("leave_offer", it) }
        socket?.disconnect()
        // Removes all listeners so no callback reaches this cleared view model.
        socket?.off()
    }
}
