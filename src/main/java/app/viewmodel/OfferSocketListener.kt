/*
 * Turns socket events into updates on an offer detail view model, and each instance handles the
 * single event kind that its integer selects in call. The connection branches set the connected
 * flag and, on connect, join the tracked offers. The chat branch builds a message from the JSON
 * payload and appends it only when it belongs to the open offer. The offer and alert branches
 * reload the open offer where relevant and post a notice through setError. The listener reads and
 * writes the view model's uiState, socket, openOfferId, joinedOfferIds and sessionManager.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import com.milarel.scrap_exchange_valuation_system.data.local.SessionEvents
import com.milarel.scrap_exchange_valuation_system.data.model.ApiChatMessage
import com.milarel.scrap_exchange_valuation_system.data.model.BuyerSummary
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import io.socket.emitter.Emitter
import org.json.JSONObject

/** Socket event listener for the offer screen; [kind] selects which event it handles. */
class OfferSocketListener(
        private val kind: Int,
        private val viewModel: OfferDetailViewModel,
) : Emitter.Listener {
    override fun call(vararg os: Any?) {
        when (kind) {
            0 -> {
                // On connect, join_offer is emitted for every joined offer id plus the open offer
                // id when one is set.
                viewModel.uiState.update { it.copy(isSocketConnected = true) }
                (viewModel.joinedOfferIds + listOfNotNull(viewModel.openOfferId)).forEach {
                    viewModel.socket?.emit("join_offer", it)
                }
            }
            1 -> {
                val data = os.firstOrNull() as? JSONObject
                // A blank reason, or the literal text null, is passed on as a null reason.
                val reason = data?.optString("reason")?.takeUnless { it.isBlank() || it == "null" }
                SessionEvents.accountSuspended(reason)
                // The session is cleared after the suspension event is sent, in a view model
                // coroutine with the crash reporter's handler.
                viewModel.viewModelScope.launch(CrashReporter.coroutineHandler) {
                    viewModel.sessionManager.clearSession()
                }
            }
            2 -> {
                // A call without arguments leaves the typing flag as it was, while a non-JSON
                // payload sets it to false.
                if (os.isNotEmpty()) {
                    val data = os[0] as? JSONObject
                    val isTyping = data?.optBoolean("isTyping") ?: false
                    viewModel.uiState.update { it.copy(isOtherUserTyping = isTyping) }
                }
            }
            3 -> {
                viewModel.uiState.update { it.copy(isSocketConnected = false) }
            }
            4 -> {
                val data = os.firstOrNull() as? JSONObject
                if (data != null) {
                    try {
                        // optInt yields 0 for missing ids, so a message without an offerId is
                        // never treated as belonging to an open offer with a positive id.
                        val id = data.optInt("id")
                        val offerId = data.optInt("offerId")
                        val senderId = data.optInt("senderId")
                        val message = data.optString("message")
                        val createdAt = data.optString("createdAt")
                        val sender = data.optJSONObject("sender")
                        // optString returns an empty string when the sender has no name, so "User"
                        // is used only when the sender object itself is missing.
                        val senderName = sender?.optString("name") ?: "User"
                        val senderPhoto = if (sender != null && !sender.isNull("photoUrl")) sender.optString("photoUrl") else null
                        
                        val senderSummary = BuyerSummary(
                            id = senderId,
                            name = senderName,
                            photoUrl = senderPhoto
                        )

                        // Missing kind defaults to TEXT.
                        val kind = data.optString("kind", "TEXT")
                        // isNull is true for both absent keys and JSON null, so these optional
                        // fields stay null in either case, and blank strings also become null.
                        val attachmentUrl = if (!data.isNull("attachmentUrl")) data.optString("attachmentUrl").takeIf { it.isNotBlank() } else null
                        val durationMs = if (!data.isNull("durationMs")) data.optInt("durationMs") else null
                        val safetyFlag = if (!data.isNull("safetyFlag")) data.optString("safetyFlag").takeIf { it.isNotBlank() } else null
                        val safetyWarning = if (!data.isNull("safetyWarning")) data.optString("safetyWarning").takeIf { it.isNotBlank() } else null

                        val msg = ApiChatMessage(
                            id = id,
                            offerId = offerId,
                            senderId = senderId,
                            message = message,
                            createdAt = createdAt,
                            sender = senderSummary,
                            kind = kind,
                            attachmentUrl = attachmentUrl,
                            durationMs = durationMs,
                            safetyFlag = safetyFlag,
                            safetyWarning = safetyWarning,
                        )

                        // Messages for other offers are not appended here; they only raise the
                        // notice below.
                        if (offerId == viewModel.openOfferId) {
                            viewModel.appendChatMessage(msg)
                        }
                    } catch (e: Exception) {
                        // A failure while building the message is printed and swallowed, so the
                        // notice check below still runs.
                        e.printStackTrace()
                    }
                    // offerId is read again outside the try block so the notice can still be shown
                    // if building the message failed.
                    val offerId = data.optInt("offerId")
                    // The notice shows whenever no offer is open or the message is for a different
                    // offer, for example open offer 12 with a message for offer 7.
                    if (viewModel.openOfferId == null || offerId != viewModel.openOfferId) {
                        val name = data.optJSONObject("sender")?.optString("name") ?: "Someone"
                        viewModel.setError("New message from $name")
                    }
                }
            }
            5 -> {
                // The open offer is reloaded on every counter offer event, even when the event is
                // for another offer.
                viewModel.openOfferId?.let { viewModel.loadOfferDetails(it) }
                val data = os.firstOrNull() as? JSONObject
                val offerId = data?.optInt("offerId") ?: -1
                
                // The notice needs a positive id, so a payload without offerId (optInt gives 0) or
                // without JSON (-1) raises none.
                if ((viewModel.openOfferId == null || offerId != viewModel.openOfferId) && offerId > 0) {
                    viewModel.setError("You received a new counter offer!")
                }
            }
            6 -> {
                viewModel.openOfferId?.let { viewModel.loadOfferDetails(it) }
                // Accept, decline and handshake events post their notice whatever offer they
                // concern.
                viewModel.setError("An offer was accepted!")
            }
            7 -> {
                viewModel.openOfferId?.let { viewModel.loadOfferDetails(it) }
                viewModel.setError("An offer was declined.")
            }
            8 -> {
                viewModel.openOfferId?.let { viewModel.loadOfferDetails(it) }
                viewModel.setError("Handshake confirmed. Time to schedule the pickup")
            }
            9 -> {
                val payload = os.firstOrNull() as? JSONObject
                // A blank or missing message falls back to the default price alert text.
                val body = payload?.optString("message")?.takeIf { it.isNotBlank() }
                    ?: "A price you watch reached your target"
                viewModel.setError(body)
            }
            else -> {
                val data = os.firstOrNull() as? JSONObject
                val from = data?.optJSONObject("from")?.optString("name")?.takeIf { it.isNotBlank() }
                    ?: "Someone in your network"
                // With count 3 and sender name Ana, the text is "Ana listed 3 new lots", while a
                // count of 1 gives "Ana listed new scrap".
                val count = data?.optInt("count", 1) ?: 1
                val text = if (count == 1) "$from listed new scrap" else "$from listed $count new lots"
                viewModel.setError(text)
            }
        }
    }
}
