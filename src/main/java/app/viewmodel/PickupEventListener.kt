/*
 * Reacts to socket events by updating PickupViewModel's uiState. Branch 0 emits join_pickup with
 * the tracked pickup id. Branch 1 reloads the tracked pickup, or shows a generic message for any
 * other pickup. Branch 2 only shows a dispute message. Every other branch copies location data
 * into tracking, but only for the tracked pickup.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.PickupTracking
import io.socket.emitter.Emitter
import kotlinx.coroutines.flow.update
import org.json.JSONObject

// One listener class serves several events; [branch] picks the handler.
class PickupEventListener(
    private val viewModel: PickupViewModel,
    private val branch: Int,
) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        when (branch) {
            // Nothing is emitted while no pickup is tracked.
            0 -> viewModel.pickupId?.let { pickupId ->
                viewModel.socket?.emit("join_pickup", pickupId)
            }

            1 -> {
                // A payload that is not a JSONObject is ignored, and a missing pickupId reads as
                // -1.
                val data = args.firstOrNull() as? JSONObject ?: return
                val pickupId = data.optInt("pickupId", -1)
                val trackedPickupId = viewModel.pickupId
                if (trackedPickupId == null || pickupId != trackedPickupId) {
                    viewModel.uiState.update {
                        it.copy(message = "One of your pickups was updated")
                    }
                } else {
                    viewModel.reloadPickup()
                }
                // This runs after either outcome above, but only once the list has loaded, so
                // loading or error list states are left alone.
                if (viewModel.uiState.value.list is LoadedState) viewModel.refresh()
            }

            2 -> viewModel.uiState.update {
                it.copy(message = "A dispute on one of your deals was updated")
            }

            else -> {
                val data = args.firstOrNull() as? JSONObject ?: return
                val pickupId = data.optInt("pickupId", -1)
                val trackedPickupId = viewModel.pickupId
                // Location updates for other pickups are dropped without any message.
                if (trackedPickupId != null && pickupId == trackedPickupId) {
                    val tracking = PickupTracking(
                        pickupId = data.optInt("pickupId"),
                        buyerLatitude = data.optDouble("buyerLatitude"),
                        buyerLongitude = data.optDouble("buyerLongitude"),
                        distanceKm = if (data.isNull("distanceKm")) null else data.optDouble("distanceKm"),
                        etaMinutes = if (data.isNull("etaMinutes")) null else data.optInt("etaMinutes"),
                        lastLocationAt = data.optString("lastLocationAt"),
                    )
                    viewModel.uiState.update { it.copy(tracking = tracking) }
                }
            }
        }
    }
}
