/*
 * Runs the per-screen reload when the refresh index changes. navigationState keeps the last index
 * handled, routeIndexState holds the wanted one, and currentRoute chooses which view model methods
 * are called.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.viewmodel.AnnouncementsViewModel
import app.viewmodel.AnnouncementsViewModel2
import app.viewmodel.ListingEditorViewModel
import app.viewmodel.MarketViewModel
import app.viewmodel.OfferDetailViewModel
import app.viewmodel.PickupViewModel
import app.viewmodel.ProfileViewModel
import app.viewmodel.SavedSearchViewModel
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen

// Reloads the current screen's data once for each new refresh index.
suspend fun NavigateOnRouteChange(
    currentRoute: String?,
    session: ProfileViewModel,
    accountState: AnnouncementsViewModel2,
    drawerState: AnnouncementsViewModel,
    offerActions: OfferDetailViewModel,
    routeArgs: Bundle?,
    pickupActions: PickupViewModel,
    marketplaceActions: MarketViewModel,
    listingActions: ListingEditorViewModel,
    savedSearchActions: SavedSearchViewModel,
    routeIndexState: MutableState<Int>,
    navigationState: MutableIntState
) {
    val currentRouteIndex = routeIndexState.value
    val previous = navigationState.intValue
    // Writing the new index before the reloads marks it handled, so if the index goes from 3 to 4
    // the first call reloads and later calls with 4 do nothing until it changes again.
    if (currentRouteIndex != previous) {
        navigationState.intValue = routeIndexState.value
        val route = currentRoute
        // Routes are matched by string equality against Screen patterns, and only the first match
        // runs; a route that is not listed, or null, only updates the stored index.
        if (route == Screen.Home.route) {
            session.refresh()
            accountState.fetchItems(false)
            drawerState.fetchAnnouncements()
        }
        else if (route == Screen.Settings.route) session.refresh()
        else if (route == Screen.MyOffers.route) {
            offerActions.refreshListings()
            offerActions.loadProfile()
        } else if (route == Screen.OfferHub.route) {
            // Bundle.getInt gives 0 for a missing key, so a null bundle, a missing offerId or any
            // value of 0 or less yields null and no history load.
            val id = routeArgs?.getInt("offerId").takeIf { it?.let { (it > 0) } == true }
            id?.let(offerActions::loadHistory)
        } else if (route == Screen.MyPickups.route) pickupActions.reloadScope()
        else if (route == Screen.Pickup.route) pickupActions.reloadPickup()
        else if (route == Screen.Marketplace.route) marketplaceActions.reload()
        else if (route == Screen.MyListings.route) listingActions.estimateListing()
        else if (route == Screen.SavedSearches.route) savedSearchActions.load()
        else if (route == Screen.Activity.route) accountState.refresh(true)
        else if (route == Screen.Updates.route) drawerState.fetchAnnouncements()
    }
}
