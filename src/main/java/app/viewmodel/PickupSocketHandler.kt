/*
 * Acts as a socket callback whose behaviour is fixed by the kind given at construction. With 0 it
 * emits join_pickup with the current pickup id, or nothing if there is none. With 1 it handles
 * pickup updates, with 2 it posts a dispute message, and any other value applies buyer location.
 * Every branch reads or updates the shared PickupViewModel state.
 */
package app.viewmodel

import bd.a_2
import com.milarel.scrap_exchange_valuation_system.data.model.PickupTracking
import kotlinx.coroutines.flow.update
import org.json.JSONObject

// Socket listener; [kind] selects which pickup event this instance handles.
class PickupSocketHandler(
    private val owner: PickupViewModel,
    private val kind: Int
) : a_2 {
    override fun call(vararg args: Any?) {
        when (kind) {
            // Announce the current pickup on the socket
            0 -> owner.socket?.emit("join_pickup", owner.pickupId ?: return)
            // A pickup was updated
            1 -> {
                // If the value from the args is not a JSONObject, the call ends with no change.
                val payload = nd.k.t(args) as? JSONObject ?: return
                val changedId = payload.optInt("pickupId", -1)
                val current = owner.pickupId
                // A missing pickupId reads as -1. So an event for another pickup, or one arriving
                // with no current pickup, only shows a message, while a match reloads the open
                // pickup.
                if (current == null || changedId != current) {
                    owner.state.update {
                        it.copy(message = "One of your pickups was updated")
                    }
                } else {
                    owner.reloadPickup()
                }
                // The list is also reloaded whenever it holds loaded content, whichever pickup
                // changed.
                if (owner.state.value.list is ContentState.Success<*>) owner.reloadScope()
            }
            // A dispute was updated
            2 -> {
                owner.state.update {
                    it.copy(message = "A dispute on one of your deals was updated")
                }
            }
            // Buyer location for the current pickup.
            else -> {
                val payload = nd.k.t(args) as? JSONObject ?: return
                val changedId = payload.optInt("pickupId", -1)
                // With current pickupId 7, a payload with 7 updates tracking, while 8 or a missing
                // id (-1) is ignored.
                if (owner.pickupId != null && changedId == owner.pickupId) {
                    // distanceKm and etaMinutes become null when the key is absent or JSON null,
                    // since isNull is true in both cases.
                    val tracking = PickupTracking(
                        pickupId = payload.optInt("pickupId"),
                        buyerLatitude = payload.optDouble("buyerLatitude"),
                        buyerLongitude = payload.optDouble("buyerLongitude"),
                        distanceKm = if (payload.isNull("distanceKm")) null else payload.optDouble("distanceKm"),
                        etaMinutes = if (payload.isNull("etaMinutes")) null else payload.optInt("etaMinutes"),
                        lastLocationAt = payload.optString("lastLocationAt")
                    )
                    owner.state.update { it.copy(tracking = tracking) }
                }
            }
        }
    }
}
