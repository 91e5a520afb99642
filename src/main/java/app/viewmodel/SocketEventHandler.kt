/*
 * Socket listener for an AuctionViewModel whose behaviour depends on mode. Mode 0 clears the
 * disconnected flag, and any other mode refreshes the auction when the event's id matches the
 * current one.
 */
package app.viewmodel

import io.socket.emitter.Emitter
import kotlinx.coroutines.flow.update
import org.json.JSONObject

private class SocketEventHandler(
  private val mode: Int,
  private val owner: AuctionViewModel,
) : Emitter.Listener {
  override fun call(vararg args: Any?) {
    when (mode) {
      0 -> owner.mutableState.update {
        it.copy(
          disconnected = false,
        )
      }
      else -> {
        // A missing or non-object payload yields -1.
        val id = (args.getOrNull(0) as? JSONObject)?.optInt("id", -1) ?: -1
        if (owner.currentAuctionId == id) owner.refreshAuction()
      }
    }
  }
}
