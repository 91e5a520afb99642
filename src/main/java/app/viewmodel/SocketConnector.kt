/*
 * Keeps a chat view model's socket in step with its auth token, or refreshes its response cache,
 * depending on mode. connectSocket stores the new token and the API key read from preferences,
 * drops the previous socket and opens a forced new connection, binding each server event to a
 * SocketEventListener with its own case number. In cache mode a CacheRefreshJob is launched only
 * when a current cache exists.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import com.milarel.scrap_exchange_valuation_system.data.local.db.AppCache
import com.milarel.scrap_exchange_valuation_system.data.local.db.ResponseCache
import io.socket.client.IO
import java.net.URISyntaxException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Mode 0 collects auth tokens and reopens the socket for each new one;
 * any other mode refreshes the current response cache on every emission.
 */
class SocketConnector(
    private val viewModel: ChatViewModel,
    private val mode: Int,
) : FlowCollector<Any?> {

    suspend fun connectSocket(token: String?) {
        if (token == null) return
        val vm = viewModel
        // A repeated token returns early, so re-emitting the same value does not tear down and
        // rebuild the connection.
        if (token == vm.token) return
        vm.token = token
        vm.apiKey = vm.preferences.apiKey.first()
        try {
            // The old socket is disconnected and its listeners removed first, so events are not
            // handled twice.
            vm.socket?.disconnect()
            vm.socket?.off()
            // A blank token opens no new socket and leaves the old, disconnected one in place.
            if (!vm.token.isBlank()) {
                val options = IO.Options()
                options.forceNew = true
                // A missing API key is sent as an empty string.
                options.auth = mapOf("token" to vm.token, "apiKey" to (vm.apiKey ?: ""))
                val socket = IO.socket(vm.serverUrl, options)
                vm.socket = socket
                socket.on("connect", SocketEventListener(vm, 0))
                vm.socket?.on("disconnect", SocketEventListener(vm, 3))
                vm.socket?.on("new_message", SocketEventListener(vm, 4))
                vm.socket?.on("new_counter", SocketEventListener(vm, 5))
                vm.socket?.on("offer_accepted", SocketEventListener(vm, 6))
                vm.socket?.on("offer_rejected", SocketEventListener(vm, 7))
                vm.socket?.on("handshake_confirmed", SocketEventListener(vm, 8))
                vm.socket?.on("price_alert", SocketEventListener(vm, 9))
                vm.socket?.on("network_listing", SocketEventListener(vm, 10))
                vm.socket?.on("account_suspended", SocketEventListener(vm, 1))
                vm.socket?.on("user_typing", SocketEventListener(vm, 2))
                vm.socket?.connect()
            }
        } catch (e: URISyntaxException) {
            e.printStackTrace()
        }
    }

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> connectSocket(value as String?)
            else -> {
                val current: ResponseCache? = AppCache.current
                if (current != null) {
                    viewModel.viewModelScope.launch(
                        CrashReporter.coroutineHandler,
                        block = CacheRefreshJob(viewModel, current),
                    )
                }
            }
        }
    }
}
