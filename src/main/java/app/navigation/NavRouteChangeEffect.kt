/*
 * Runs the reload for whichever route the navigation graph is showing, at most once per value of a
 * shared refresh counter. A caller bumps refreshTick to ask for a refresh. invoke compares it with
 * handledTick, records the new value, then dispatches on route to the matching view model. Home
 * gets its own reset of the message, the refreshing flag and the announcements. A route with no
 * branch only marks the tick as handled.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.viewmodel.AnnouncementsViewModel
import app.viewmodel.ListingViewModel2
import app.viewmodel.MarketViewModel
import app.viewmodel.OfferViewModel
import app.viewmodel.PickupViewModel
import app.viewmodel.ProfileViewModel
import app.viewmodel.SavedSearchViewModel
import app.viewmodel.ActivityViewModel
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen

internal class NavRouteChangeEffect(
    private val route: String?,
    private val loginFields: ProfileViewModel,
    private val shellState: ActivityViewModel,
    private val announcements: AnnouncementsViewModel,
    private val offers: OfferViewModel,
    private val arguments: Bundle?,
    private val pickups: PickupViewModel,
    private val market: MarketViewModel,
    private val listings: ListingViewModel2,
    private val savedSearches: SavedSearchViewModel,
    private val refreshTick: MutableState<Int>,
    private val handledTick: MutableIntState
) {
    operator fun invoke() {
        val intValue = refreshTick.value
        val current = handledTick.intValue
        // Reload only once per new refresh tick
        if (intValue == current) return
        // The tick is stored before dispatching, so a repeated call with the same tick returns
        // early at the check above.
        handledTick.intValue = refreshTick.value
        if (route != Screen.Home.route) {
            if (route == Screen.Settings.route) {
                loginFields.clearMessage()
            } else if (route == Screen.MyOffers.route) {
                offers.refreshOffers()
                offers.openChat()
            } else if (route == Screen.OfferHub.route) {
                // The offer id comes from the navigation arguments. getInt yields 0 when the key
                // is absent, so a missing Bundle, a missing key, or an id of 0 or below all skip
                // the chat load.
                arguments?.getInt("offerId")?.takeIf { it > 0 }?.let { offerId ->
                    offers.loadChatMessages(
                        offerId
                    )
                }
            } else if (route == Screen.MyPickups.route) {
                pickups.reload()
            } else if (route == Screen.Pickup.route) {
                pickups.loadTracking()
            } else if (route == Screen.Marketplace.route) {
                market.reload()
            } else if (route == Screen.MyListings.route) {
                listings.refresh()
            } else if (route == Screen.SavedSearches.route) {
                savedSearches.loadSavedSearches()
            } else if (route == Screen.Activity.route) {
                shellState.loadActivity(true)
            } else if (route == Screen.Updates.route) {
                announcements.loadAnnouncements()
            }
        } else {
            loginFields.clearMessage()
            shellState.setRefreshing(false)
            announcements.loadAnnouncements()
        }
    }
}
