/*
 * Handles socket events for the live listing feed on the map, with type choosing the role of each
 * handler instance. Type 0 marks the feed live and, if a job exists, tracks a join_feed event for
 * islamabad. Type 1 marks it not live. Any other type reads the first argument as a JSON listing,
 * builds an ApiDealerListing from it and puts it at the front of the live activity feed.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.ApiDealerListing
import kotlinx.coroutines.flow.update
import org.json.JSONObject
import socket.SocketListener

class ListingSocketHandler(
    private val type: Int,
    private val viewModel: MapViewModel
) : SocketListener {
    override fun call(vararg args: Any) {
        when (type) {
            0 -> {
                viewModel.state.update { it.copy(isLive = true) }
                viewModel.job?.track("join_feed", "islamabad")
            }
            1 -> viewModel.state.update { it.copy(isLive = false) }
            else -> {
                // Events with no arguments, or whose first argument is not a JSONObject, are
                // dropped without changing state.
                if (args.isNotEmpty()) {
                    val data = args[0] as? JSONObject
                    if (data != null) {
                        try {
                            // optInt yields 0 when id is missing or not numeric, so such listings
                            // all share id 0.
                            val id = data.optInt("id")
                            val title = data.optString("title", "New Listing")
                            val material = data.optString("material", "unknown")
                            // Missing price or weight falls back to 0.0 rather than failing the
                            // whole listing.
                            val price = data.optDouble("price", 0.0)
                            val weight = data.optDouble("weight", 0.0)
                            val unit = data.optString("unit", "kg")
                            // An empty or JSON-null imageUrl is stored as null below.
                            val imageUrl = if (data.isNull("imageUrl")) "" else data.optString("imageUrl", "")
                            
                            val listing = ApiDealerListing(
                                id = id, title = title, type = material, pricePerKg = price,
                                weight = weight, unit = unit, imageUrl = imageUrl.takeIf { it.isNotEmpty() },
                                latitude = if (data.has("latitude") && !data.isNull("latitude")) data.optDouble("latitude") else null,
                                longitude = if (data.has("longitude") && !data.isNull("longitude")) data.optDouble("longitude") else null,
                                userId = if (data.has("userId") && !data.isNull("userId")) data.optInt("userId") else null
                            )
                            
                            // Newest listing first, feed capped at 30 entries
                            viewModel.state.update { current ->
                                current.copy(
                                    liveActivityFeed = (listOf(listing) + current.liveActivityFeed).take(30)
                                )
                            }
                        } catch (e: Exception) {
                            // A parse or update failure is only printed, and the feed stays as it
                            // was.
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }
}
