/*
 * kind 0 marks the auction screen disconnected. Any other kind reads an id from the first JSON
 * argument and reloads only when it matches the auction being viewed.
 */
package app.viewmodel

import io.socket.emitter.Emitter
import kotlinx.coroutines.flow.update
import org.json.JSONObject

// kind selects which socket event this listener handles.
class EventCallback(
    private val viewModel: AuctionViewModel,
    private val kind: Int,
) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        when (kind) {
            0 -> viewModel._uiState.update { it.copy(connected = false) }
            else -> {
                val data = args.firstOrNull() as? JSONObject
                // A missing or non-JSON argument gives -1.
                val updatedAuctionId = data?.optInt("id", -1) ?: -1
                val auctionId = viewModel.auctionId
                // While no auction is set, every update is ignored.
                if (auctionId != null && updatedAuctionId == auctionId) {
                    viewModel.loadAuction()
                }
            }
        }
    }
}
