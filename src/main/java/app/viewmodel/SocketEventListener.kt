/*
 * Reacts to socket events for the offer screen, with the kind fixed at construction selecting
 * which event an instance handles. Every branch works through the OfferViewModel it was given:
 * connection and typing flags go into uiState, incoming chat messages go to addChatMessage, and
 * offer changes reload details for the currently open offer. Payloads are read from the first
 * element of os as a JSONObject, and a missing or non-object payload falls back to defaults.
 * User-facing notices, including ones about other offers, are routed through showError.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import com.milarel.scrap_exchange_valuation_system.data.model.BuyerSummary
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nc.SocketListener
import org.json.JSONObject

class SocketEventListener(
    private val viewModel: OfferViewModel,
    private val kind: Int,
) : SocketListener {

    override fun call(os: Array<Any?>) {
        when (kind) {
            0 -> {
                viewModel.uiState.update { it.copy(isSocketConnected = true) }
                // The room is joined only when an offer is open, and only after the connected flag
                // is set; offerId is converted to Int for the emitted payload.
                viewModel.offerId?.let { viewModel.socket?.track("join_offer", it.toInt()) }
            }
            1 -> {
                val payload = os.firstOrNull() as? JSONObject
                // A blank reason, or the literal text null that optString yields for a JSON null,
                // becomes a null reason.
                val reason = payload?.optString("reason")?.takeIf { it.isNotBlank() && it != "null" }
                com.milarel.scrap_exchange_valuation_system.data.local.SessionEvents
                    .accountSuspended(reason)
                // The server recheck suspends, so it runs in viewModelScope, with the crash
                // reporter's handler receiving failures.
                viewModel.viewModelScope.launch(CrashReporter.coroutineHandler) {
                    viewModel.recheckServerForBlock()
                }
            }
            2 -> {
                if (os.isNotEmpty()) {
                    val data = os[0] as? JSONObject
                    // A non-object payload or an absent key counts as not typing.
                    val typing = data?.optBoolean("isTyping") ?: false
                    viewModel.uiState.update { it.copy(isOtherUserTyping = typing) }
                }
            }
            3 -> {
                viewModel.uiState.update { it.copy(isSocketConnected = false) }
            }
            4 -> {
                if (os.isNotEmpty()) {
                    val data = os[0] as? JSONObject
                    if (data != null) {
                        try {
                            // optInt and optString return 0 and empty text for absent keys, so a
                            // message without ids still builds and is then filtered by the offer
                            // check below.
                            val id = data.optInt("id")
                            val offerId = data.optInt("offerId")
                            val senderId = data.optInt("senderId")
                            val text = data.optString("message")
                            val createdAt = data.optString("createdAt")
                            val senderObj = data.optJSONObject("sender")
                            val senderName = senderObj?.optString("name") ?: "User"
                            val photoUrl = if (senderObj != null && !senderObj.isNull("photoUrl")) senderObj.optString("photoUrl") else null
                            val sender = BuyerSummary(id = senderId, name = senderName, photoUrl = photoUrl)
                            val kind = data.optString("kind", "TEXT")
                            // isNull is true for a missing key as well as for JSON null, so either
                            // case leaves attachmentUrl and durationMs null.
                            val attachmentUrl = if (!data.isNull("attachmentUrl")) data.optString("attachmentUrl").takeIf { it.isNotBlank() } else null
                            val durationMs = if (!data.isNull("durationMs")) data.optInt("durationMs") else null
                            val msg = com.milarel.scrap_exchange_valuation_system.data.model.ApiChatMessage(
                                id = id, offerId = offerId, senderId = senderId,
                                message = text, createdAt = createdAt, sender = sender,
                                kind = kind, attachmentUrl = attachmentUrl, durationMs = durationMs,
                            )
                            // Only messages for the offer currently open are appended; with no
                            // open offer nothing is added.
                            if (offerId == viewModel.offerId?.toInt()) {
                                viewModel.addChatMessage(msg)
                            }
                        } catch (e: Exception) {
                            // Parse failures are only logged, and the notice below still runs
                            // because it sits outside the try.
                            e.printStackTrace()
                        }
                        val msgOfferId = data.optInt("offerId")
                        // For example, a message with offerId 7 while offer 5 is open, or while no
                        // offer is open, produces a notice instead of a chat entry.
                        if (msgOfferId != viewModel.offerId?.toInt()) {
                            val senderName = data.optJSONObject("sender")?.optString("name") ?: "Someone"
                            viewModel.showError("New message from $senderName")
                        }
                    }
                }
            }
            5 -> {
                // Details for the open offer are reloaded first, whichever offer the counter offer
                // belongs to.
                viewModel.offerId?.let { viewModel.loadOfferDetails(it.toInt()) }
                if (os.isNotEmpty()) {
                    val data = os[0] as? JSONObject
                    val msgOfferId = data?.optInt("offerId") ?: -1
                    // A missing payload gives -1 and a missing key gives 0, so the positive check
                    // suppresses the notice in both cases.
                    if (msgOfferId != viewModel.offerId?.toInt() && msgOfferId > 0) {
                        viewModel.showError("You received a new counter offer!")
                    }
                }
            }
            6 -> {
                viewModel.offerId?.let { viewModel.loadOfferDetails(it.toInt()) }
                viewModel.showError("An offer was accepted!")
            }
            7 -> {
                viewModel.offerId?.let { viewModel.loadOfferDetails(it.toInt()) }
                viewModel.showError("An offer was declined.")
            }
            8 -> {
                viewModel.offerId?.let { viewModel.loadOfferDetails(it.toInt()) }
                viewModel.showError("Handshake confirmed. Time to schedule the pickup")
            }
            9 -> {
                val data = os.firstOrNull() as? JSONObject
                val message = data?.optString("message")?.takeIf { it.isNotBlank() }
                    ?: "A price you watch reached your target"
                viewModel.showError(message)
            }
            else -> {
                val data = os.firstOrNull() as? JSONObject
                val from = data?.optJSONObject("from")?.optString("name")?.takeIf { it.isNotBlank() } ?: "Someone in your network"
                // count defaults to 1 when absent; with count 3 the text reads "<name> listed 3
                // new lots", and with count 1 it reads "<name> listed new scrap".
                val count = data?.optInt("count", 1) ?: 1
                val message = if (count == 1) "$from listed new scrap" else "$from listed $count new lots"
                viewModel.showError(message)
            }
        }
    }
}
