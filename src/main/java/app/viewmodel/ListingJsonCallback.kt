/*
 * Socket listener for the map screen whose kind selects the behavior: 0 marks the view model
 * connected and joins the feed, 1 marks it disconnected, and any other value parses a JSONObject
 * into a dealer listing. Every branch writes through mutableState.update, so each change is
 * applied to the current state atomically.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.ApiDealerListing
import io.socket.emitter.Emitter
import kotlinx.coroutines.flow.update
import org.json.JSONObject

class ListingJsonCallback(private val viewModel: MapViewModel, private val kind: Int) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        when (kind) {
            0 -> {
                viewModel.mutableState.update { it.copy(connected = true) }
                // Rejoins the feed on every connect; nothing is emitted while socket is null.
                viewModel.socket?.emit("join_feed", "islamabad")
            }

            1 -> {
                viewModel.mutableState.update { it.copy(connected = false) }
            }

            else -> {
                // Events whose first argument is not a JSONObject are dropped silently.
                val json = args.firstOrNull() as? JSONObject ?: return
                try {
                    // Missing fields fall back to defaults; imageUrl becomes null when it is null
                    // or empty, and coordinates and userId stay null unless present and non-null,
                    // because optDouble with no default returns NaN and optInt returns 0.
                    val incoming = ApiDealerListing(
                        id = json.optInt("id"),
                        title = json.optString("title", "New Listing"),
                        material = json.optString("material", "unknown"),
                        price = json.optDouble("price", 0.0),
                        weight = json.optDouble("weight", 0.0),
                        unit = json.optString("unit", "kg"),
                        imageUrl = if (json.isNull("imageUrl")) null else json.optString("imageUrl", "").ifEmpty { null },
                        latitude = if (json.has("latitude") && !json.isNull("latitude")) json.optDouble("latitude") else null,
                        longitude = if (json.has("longitude") && !json.isNull("longitude")) json.optDouble("longitude") else null,
                        userId = if (json.has("userId") && !json.isNull("userId")) json.optInt("userId") else null
                    )
                    // Newest listing goes first; keep at most 30
                    viewModel.mutableState.update { state ->
                        state.copy(
                            listings = listOf(incoming).plus(state.listings).take(30)
                        )
                    }
                } catch (e: Exception) {
                    // A failure only prints the stack trace; the listings are left as they were.
                    e.printStackTrace()
                }
            }
        }
    }
}
