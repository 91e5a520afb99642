package app.viewmodel

import app.common.ApiConfig
import com.milarel.scrap_exchange_valuation_system.data.local.SessionManager
import io.socket.client.IO
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Started by AuctionViewModel's constructor: for each session token it opens the auction socket,
 * which joins the open auction's room on connect (JoinAuctionListener); [AuctionViewModel.status]
 * holds the token the socket was opened with. Written from its callers, after the offer socket's
 * session job (SocketSessionCollector).
 */
class AuctionSessionJob(private val sessionManager: SessionManager, private val viewModel: AuctionViewModel, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sessionManager.accessToken.collect { token ->
            if (token == viewModel.status) return@collect
            viewModel.socket?.disconnect()
            viewModel.socket?.off()
            viewModel.socket = null
            viewModel.status = token ?: ""
            if (token.isNullOrBlank()) return@collect
            val options = IO.Options()
            options.reconnection = true
            options.auth = mapOf("token" to token)
            val socket = IO.socket(ApiConfig.apiBaseUrl, options)
            viewModel.socket = socket
            socket.on("connect", JoinAuctionListener(viewModel, socket))
            socket.connect()
        }
    }
}
