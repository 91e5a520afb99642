/*
 * Drives the map features through AppDriver in three ways: tapping through the screens, calling
 * MapViewModel directly over MapRepository, and calling clusterDealers as a plain function. setUp
 * registers a dealer and a buyer and places the dealer at 33.69, 73.05, so each test starts with
 * one located dealer. tearDown stops the driver after every test.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

import app.viewmodel.MapViewModel
import app.viewmodel.addLocation
import app.viewmodel.removeLocation
import com.milarel.scrap_exchange_valuation_system.data.model.DealerMapProfile
import com.milarel.scrap_exchange_valuation_system.data.repository.MapRepository
import com.milarel.scrap_exchange_valuation_system.ui.auth.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The map job from the program's start: Home, the market's Map, a dealer near the pin, favourites, a refused review, providers. */
@RunWith(RobolectricTestRunner::class)
class MapJobsTest {
    private val app = AppDriver()
    /**
     * Built on the driver's api, so the repository reads the same server data the screens show.
     */
    private val repo = MapRepository(app.api)

    @Before
    fun setUp() {
        app.register("Sana Dealer", "sana@example.test")
        app.register("Bilal Buyer", "bilal@example.test", role = "buyer")
        // The dealer needs a position to be listed on the map, which is why the dealer count below
        // expects exactly one.
        app.server.placeDealer("sana@example.test", 33.69, 73.05)
    }

    @After
    fun tearDown() = app.stop()

    @Test
    fun dealerNearMeIsOpenedFavoritedShownOnBothMapsAndNotReviewedWithoutADeal() {
        app.start().click("Browse market")
        app.click("Map")
        // The label's count is the single dealer placed in setUp.
        app.click("Dealers (1)")
        app.click("Sana Dealer")
        app.waitFor("Inventory")
        app.click("Add to favorites")
        app.waitFor("Remove from favorites")
        app.click("Map")
        app.click("Switch to Google Maps")
        app.waitFor("Switch to OpenStreetMap")
        // No review exists yet, so the count is zero, and submitting is refused because the buyer
        // has no completed deal with this dealer.
        app.click("Reviews (0)")
        app.click("Write a review")
        app.click("Submit review")
        app.waitFor("You can review Sana Dealer after you complete a deal with them")
    }

    @Test
    fun radiusFilterDropsFarDealersAndSavedPlacesComeAndGo() {
        val vm = MapViewModel(repo, app.session)
        // Dealers load asynchronously after construction, so the test polls until the first load
        // has answered.
        settle { vm.state.value.dealers.isNotEmpty() }
        assertEquals("Sana Dealer", vm.state.value.dealers.single().name)
        vm.updateSearchArea(radius = 0.5)
        // The placed dealer is expected to fall outside a 0.5 radius. The loading flag is checked
        // too, so the wait ends only once the reload has finished.
        settle { vm.state.value.dealers.isEmpty() && !vm.state.value.isLoadingDealers }
        vm.addLocation("Yard", 33.7, 73.1)
        settle { vm.state.value.savedLocations.isNotEmpty() }
        // The id is read from the state after the add, so the removal targets the row the server
        // created.
        vm.removeLocation(vm.state.value.savedLocations.single().id)
        settle { vm.state.value.savedLocations.isEmpty() }
    }

    @Test
    fun dealersCloseTogetherShareAClusterUntilTheMaximumZoom() {
        val a = DealerMapProfile(id = 1, latitude = 33.6900, longitude = 73.0500)
        // This dealer is 0.0001 degrees from the first in both latitude and longitude, while the
        // third is more than a degree away.
        val b = DealerMapProfile(id = 2, latitude = 33.6901, longitude = 73.0501)
        val far = DealerMapProfile(id = 3, latitude = 31.5, longitude = 74.3)
        // At zoom 10 the two nearby dealers merge into one group keyed "1,2", and the far one
        // stays alone as "3".
        val clusters = clusterDealers(listOf(a, b, far), 10f)
        assertEquals(listOf("1,2", "3"), clusters.map { it.key })
        assertTrue(clusters.first().isGroup)
        // At CLUSTER_MAX_ZOOM nothing merges, so there is one cluster per dealer: three.
        assertEquals(3, clusterDealers(listOf(a, b, far), CLUSTER_MAX_ZOOM).size)
    }

    private fun settle(done: () -> Boolean) = app.until("the map state", done)
}
