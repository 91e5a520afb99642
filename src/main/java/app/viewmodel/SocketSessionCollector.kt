/*
 * Collects a flow for OfferDetailViewModel in one of two modes. In mode 0, each value is a session
 * token. A null token tears down the socket and resets the session fields. A token equal to the
 * current one is ignored, and a new one replaces the socket with a freshly configured Socket.IO
 * connection. In any other mode, each emission launches PendingChatSender for the cached user, and
 * does nothing when no user is cached.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import com.milarel.scrap_exchange_valuation_system.data.local.db.AppCache
import io.socket.client.IO
import io.socket.thread.EventThread
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.net.URISyntaxException

internal class SocketSessionCollector(
    private val owner: OfferDetailViewModel,
    private val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> connectSocket(value as String?)
            else -> {
                AppCache.current?.let { user ->
                    owner.viewModelScope.launch(CrashReporter.coroutineHandler) { PendingChatSender(owner, user)(this) }
                }
            }
        }
    }

    private suspend fun connectSocket(token: String?) {
        if (token == null) {
            // Signed out: tear down the socket and reset the session state.
            if (owner.repositoryToken.isNotEmpty()) {
                owner.socket?.disconnect()
                owner.socket?.off()
                owner.socket = null
                owner.repositoryToken = ""
                owner.apiKey = null
                owner.openOfferId = null
                owner.joinedOfferIds.clear()
                owner.uiState.value = OfferUiState()
            }
            return
        }
        if (token == owner.repositoryToken) return

        // The token is stored before the API key is awaited, so a repeated emission of the same
        // token returns at the check above.
        owner.repositoryToken = token
        owner.apiKey = owner.sessionManager.apiKey.first()
        try {
            owner.socket?.disconnect()
            owner.socket?.off()
            // A blank token still disconnects the old socket but creates no new one.
            if (owner.repositoryToken.isNotBlank()) {
                val options = IO.Options()
                options.reconnection = true
                // A missing API key is sent as an empty string.
                options.auth = mapOf("token" to owner.repositoryToken, "apiKey" to (owner.apiKey ?: ""))
                val socket = IO.socket(owner.backendUrl, options)
                owner.socket = socket
                socket.on("connect", OfferSocketListener(0, owner))
                owner.socket?.on("disconnect", OfferSocketListener(3, owner))
                owner.socket?.on("new_message", OfferSocketListener(4, owner))
                owner.socket?.on("new_counter", OfferSocketListener(5, owner))
                owner.socket?.on("offer_accepted", OfferSocketListener(6, owner))
                owner.socket?.on("offer_rejected", OfferSocketListener(7, owner))
                owner.socket?.on("handshake_confirmed", OfferSocketListener(8, owner))
                owner.socket?.on("price_alert", OfferSocketListener(9, owner))
                owner.socket?.on("network_listing", OfferSocketListener(10, owner))
                owner.socket?.on("account_suspended", OfferSocketListener(1, owner))
                owner.socket?.on("user_typing", OfferSocketListener(2, owner))
                // connect runs on the library's event thread only after every listener is
                // registered.
                owner.socket?.let { current -> EventThread.exec { current.connect() } }
            }
        } catch (e: URISyntaxException) {
            // A malformed backendUrl is only printed. repositoryToken already holds the new token,
            // so the same token is not tried again.
            e.printStackTrace()
        }
    }
}
