/*
 * Exercises the marketplace, saved-search, favourites, review and auction flows, sometimes driving
 * view models directly and sometimes tapping screens through AppDriver. setUp registers a seller
 * and a buyer and signs in as each, keeping the seller's id. It leaves the buyer signed in and
 * seeds two listings owned by the seller. Tests change the acting user with signInAs. View models
 * and repositories built on the shared api act as whoever is signed in at the moment of each call.
 * Asynchronous results are awaited by polling state with waitUntil or app.until.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import org.robolectric.annotation.Config
import app.viewmodel.ApiRepository
import app.viewmodel.AuctionViewModel
import app.viewmodel.FavoritesViewModel
import app.viewmodel.LoadedState
import app.viewmodel.MarketViewModel
import app.viewmodel.ReviewViewModel
import app.viewmodel.SavedSearchViewModel
import app.viewmodel.loadAuctions
import app.viewmodel.loadResults
import app.viewmodel.save
import app.viewmodel.start
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.local.db.AppCache
import com.milarel.scrap_exchange_valuation_system.data.local.db.CacheKeys
import com.milarel.scrap_exchange_valuation_system.data.model.Auction
import com.milarel.scrap_exchange_valuation_system.data.model.SavedSearchRequest
import com.milarel.scrap_exchange_valuation_system.data.repository.AuctionRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.FavoritesRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.SavedSearchRepository
import com.milarel.scrap_exchange_valuation_system.ui.auth.AppDriver
import com.milarel.scrap_exchange_valuation_system.ui.auth.AppDriver.Companion.BILAL as BUYER
import com.milarel.scrap_exchange_valuation_system.ui.auth.AppDriver.Companion.SANA as SELLER
import com.milarel.scrap_exchange_valuation_system.ui.listing.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The market, favourites and alerts jobs through the market view models and screens over the real repositories (some from the program's start), against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class MarketJobsTest {
    private val app = AppDriver().apply { server.loginCodes(false) }
    private val session = app.session
    private val api = app.api
    /**
     * Filled in setUp. JUnit 4 creates a fresh instance for each test, so these never carry over
     * between tests.
     */
    private var sellerId = 0
    private var copper = 0
    private var aluminium = 0

    @Before
    fun setUp() {
        app.register("Sana Seller", SELLER)
        app.register("Bilal Buyer", BUYER, "buyer")
        // The seller's returned id is used later as the dealer id for follows, reviews and
        // eligibility.
        sellerId = app.signInAs(SELLER)
        app.signInAs(BUYER)
        copper = app.server.addListing(SELLER, "Copper wire bundle", "copper", 10.0, 900.0)
        aluminium = app.server.addListing(SELLER, "Aluminium cans", "aluminium", 30.0, 250.0)
    }

    @After
    fun tearDown() = app.stop()

    @Test
    fun marketplaceFiltersByMaterialOpensAListingAndItsRelated() {
        val vm = MarketViewModel(api)
        vm.applyFilters(MarketFilters(material = "copper"))
        // Both conditions are checked, so the assertion reads the list only after loading has
        // ended.
        waitUntil("copper feed") { vm.listings.value.isNotEmpty() && !vm.isLoading.value }
        assertEquals(listOf(copper), vm.listings.value.map { it.id })
        var opened: String? = null
        // launchAction takes two callbacks. Here only the second, which receives the opened
        // listing, is expected to fire.
        vm.launchAction(copper, {}, { opened = it.title })
        vm.loadRelated(copper)
        waitUntil("listing and related") { opened != null && vm.related.value is RelatedState.Loaded }
        assertEquals("Copper wire bundle", opened)
        // Related listings from the same seller leave out the opened copper listing, so only the
        // aluminium one remains.
        assertEquals(listOf(aluminium), (vm.related.value as RelatedState.Loaded).related.fromSeller!!.map { it.id })
        var gone: Boolean? = null
        // No listing has id 999, so the first callback is expected to report true.
        vm.launchAction(999, { gone = it }, {})
        waitUntil("missing listing") { gone != null }
        assertEquals(true, gone)
    }

    @Test
    fun savedSearchIsSavedShowsItsMatchesAndIsDeletedFromTheScreen() {
        val vm = SavedSearchViewModel(SavedSearchRepository(api))
        // A search with only a name is refused, and the refusal message is asserted.
        vm.save(SavedSearchRequest(name = "Everything"))
        waitUntil("refusal") { !vm.state.value.isSaving }
        assertEquals("Add a material, keywords or another filter to save this search", vm.state.value.message)
        // The rule filters on the copper material with a 1000.0 cap, so of the two seeded listings
        // only copper matches.
        vm.save(SavedSearchViewModel.composeSavedSearchRule("Copper under 1000", "copper", 1000.0, null, false, 0f))
        waitUntil("save") { vm.state.value.saved != null }
        vm.loadResults(vm.state.value.saved!!.id)
        waitUntil("results") { vm.state.value.results is LoadedState }
        assertEquals(listOf(copper), (vm.state.value.results as LoadedState).data.items.map { it.id })
        // The list reload that follows the save must finish here, before the screen test starts.
        waitUntil("reload after the save") { (vm.state.value.searches as? LoadedState)?.data?.isNotEmpty() == true }
        // No cached copy: the row shows only once the screen's own load has answered, so that load
        // can't put the row back after the delete.
        runBlocking { AppCache.current?.remove(CacheKeys.SAVED_SEARCHES) }
        app.start().click("Browse market")
        app.click("Saved searches")
        app.waitFor("Copper under 1000")
        app.click("Delete saved search")
        app.waitFor("No saved searches yet")
        // The screen's empty text can appear before the delete reaches the server, so a fresh
        // repository polls the server's list until it is empty.
        waitUntil("the delete on the server") { runBlocking { (SavedSearchRepository(api).list() as? ApiResult.Success)?.data } == emptyList<Any>() }
    }

    /** By taps: two listings saved and their seller followed from the marketplace show in Favourites, with the alerts switch; one dealer's alerts go off. */
    @Test
    fun savedListingsAndFollowedDealerShowInFavourites() {
        app.register("Zara Trader", "zara@example.test")
        val zara = app.signInAs("zara@example.test")
        app.signInAs(BUYER)
        // A second dealer is followed through the repository rather than the screen. After the
        // Follow tap below, Followed dealers therefore holds two dealers.
        runBlocking { FavoritesRepository(api).setFollowing(zara, true) }
        // The home greeting with the buyer's name shows that the app has started signed in as the
        // buyer.
        app.start().waitFor(", Bilal")
        app.click("Favourites")
        app.click("Browse the marketplace")
        app.click("Copper wire bundle")
        app.click("Save Copper wire bundle to favourites")
        app.waitFor("Saved to your favourites")
        // Follow on the open listing follows its seller, who later appears next to the second
        // dealer.
        app.click("Follow")
        app.waitFor("Following")
        app.click("Close")
        app.click("Aluminium cans")
        app.click("Save Aluminium cans to favourites")
        // Unlike the first save, this one is awaited on the server, where exactly one save request
        // for the aluminium listing must have arrived.
        app.until("both saved") { app.server.served("PUT /api/listings/$aluminium/save") == 1 }
        app.back()
        app.waitFor("Alerts")
        app.waitFor("Copper wire bundle")
        app.waitFor("Aluminium cans")
        app.click("Followed dealers")
        app.waitFor("Zara Trader")
        // Taps "New listings" inside the seller's row only, turning that dealer's alerts off.
        app.clickIn("Sana Seller", "New listings")
        app.waitFor("Alerts off. You still follow this dealer.")
        val reloaded = runBlocking { (FavoritesRepository(api).followedDealers() as ApiResult.Success).data.items }
        // Read back from the server: the seller's alerts are off and the repository-followed
        // dealer's are still on.
        assertEquals(mapOf("Sana Seller" to false, "Zara Trader" to true), reloaded.associate { it.name to it.newListingAlerts })
    }

    @Test
    fun dealerProfileFollowsTheDealer() {
        app.start().click("Browse market")
        app.click("Copper wire bundle")
        app.click("Sana Seller", last = true)
        // Both seeded listings belong to this seller, hence the count of 2.
        app.waitFor("Listings for sale (2)")
        app.click("Follow")
        app.waitFor("Following")
        // the follow is sent after the button shows it: load again until the server has it
        fun followed() = runBlocking { (FavoritesRepository(api).followedDealers() as ApiResult.Success).data.items }
        app.until("followed dealers") { followed().isNotEmpty() }
        // The one followed dealer must be the seller whose id was kept in setUp.
        assertEquals(sellerId, followed().single().dealerId)
    }

    @Test
    fun favoritesSaveAListingMuteADealerAndUnfollow() {
        val fav = FavoritesViewModel(FavoritesRepository(api))
        fav.setSellerFavorited(sellerId, true) {}
        // The message prefix shows that the follow's answer has arrived before alerts are changed.
        waitUntil("follow") { fav.state.value.message?.startsWith("Following") == true }
        // Alerts are turned off right after the follow. The refresh below shows that the change
        // was stored.
        fav.setNewListingAlerts(sellerId, false)
        fav.setListingSaved(copper, true) {}
        waitUntil("save") { fav.state.value.message == "Saved to your favourites" }
        fav.refresh()
        waitUntil("lists") { fav.state.value.listings.items.isNotEmpty() && fav.state.value.dealers.items.isNotEmpty() }
        assertEquals(listOf(copper), fav.state.value.listings.items.map { it.listingId })
        assertEquals(false, fav.state.value.dealers.items.single().newListingAlerts)
        fav.unfollowDealer(sellerId)
        waitUntil("unfollow") { fav.state.value.message == "You no longer follow this dealer" }
        assertTrue(fav.state.value.dealers.items.isEmpty())
    }

    @Test
    fun savingYourOwnListingIsRefusedAndRolledBack() {
        app.signInAs(SELLER)
        val fav = FavoritesViewModel(FavoritesRepository(api))
        fav.setListingSaved(copper, true) {}
        // The id appears in savedIds at once, before the server answers. The refusal then removes
        // it again.
        assertTrue(copper in fav.state.value.savedIds)
        waitUntil("refusal") { fav.state.value.message != null }
        assertEquals("You can't save your own listing", fav.state.value.message)
        assertTrue(copper !in fav.state.value.savedIds)
    }

    @Test
    fun dealerReviewIsWrittenThenEdited() {
        // Reviews come from deals: the buyer has completed one with the dealer.
        app.server.completePickup(app.server.addPickup(SELLER, BUYER, "Copper wire bundle", "copper", 10.0, 900.0))
        val vm = ReviewViewModel(ApiRepository(api))
        vm.selectItem(sellerId)
        // Eligibility loads after selectItem, and canReview turns true only because of the
        // completed pickup above.
        waitUntil("eligibility") { vm.state.value.eligibility?.canReview == true }
        vm.updateReview(sellerId, 4, " Fair weighing ") {}
        waitUntil("review") { vm.state.value.message != null }
        assertEquals("Thanks. Your review is on their profile.", vm.state.value.message)
        // The first review must show in the reloaded eligibility, so the second update is treated
        // as an edit.
        waitUntil("eligibility reloaded") { vm.state.value.eligibility?.mine?.isNotEmpty() == true }
        vm.updateReview(sellerId, 2, "Scale was off") {}
        waitUntil("edit") { vm.state.value.message == "Review updated" }
        // single() confirms that the edit replaced the review instead of adding a second one.
        waitUntil("edited review") { vm.state.value.eligibility?.mine?.single()?.rating == 2 }
    }

    @Test
    fun theMarketplaceTopBarOpensTheLiveAuctions() {
        sellerStartsAnAuction()
        app.signInAs(BUYER)
        app.start().click("Browse market")
        app.click("Auctions")
        // The intro text, then the copper listing that sellerStartsAnAuction put up.
        app.waitFor("Big lots go to the highest bid")
        app.waitFor("Copper wire bundle")
    }

    @Test
    fun auctionIsStartedBrowsedBidOnAndCannotBeCancelledAfterABid() {
        val seller = sellerStartsAnAuction()
        val auctionId = seller.state.value.started!!.id
        app.signInAs(BUYER)
        val buyer = AuctionViewModel(AuctionRepository(api), session)
        // Argument 0 fills the live list. Later, 1 fills the caller's own auctions.
        buyer.loadAuctions(0)
        waitUntil("live auctions") { buyer.state.value.live is LoadedState }
        assertEquals(listOf(auctionId), (buyer.state.value.live as LoadedState<List<Auction>>).data.map { it.id })
        buyer.switchAuction(auctionId)
        // A bid of 90 is below the 100.0 floor given when the auction was started, so it is
        // refused.
        BidReference(buyer)(90.0)
        waitUntil("low bid") { buyer.state.value.message != null }
        assertEquals("Bid at least Rs 100/kg", buyer.state.value.message)
        // The message is cleared directly in state, so the next wait sees only the answer to the
        // second bid.
        buyer.state.value = buyer.state.value.copy(message = null)
        BidReference(buyer)(105.0)
        // Waits for both the answer and the reloaded detail showing one bid, so the count comes
        // from the server.
        waitUntil("bid") { buyer.state.value.message != null && (buyer.state.value.detail as? LoadedState<Auction>)?.data?.bidCount == 1 }
        assertEquals("You're the highest bidder.", buyer.state.value.message)
        app.signInAs(SELLER)
        seller.switchAuction(auctionId)
        CancelReference(seller)()
        // The seller's message still reads "Auction started." from the start, so a change there
        // means the cancel has answered.
        waitUntil("cancel refused") { seller.state.value.message != "Auction started." }
        assertEquals("An auction can't be cancelled once someone has bid", seller.state.value.message)
        seller.loadAuctions(1)
        waitUntil("my auctions") { seller.state.value.mine is LoadedState }
        // The cancel was refused, so the auction is still LIVE.
        assertEquals("LIVE", (seller.state.value.mine as LoadedState<List<Auction>>).data.single().status)
    }

    @Test
    @Config(qualifiers = "h2000dp") // the dealer's review button on screen
    fun dealerCanBeReviewedOnlyAfterACompletedDeal() {
        fun openDealer() {
            app.click("Copper wire bundle")
            app.click("Sana Seller")
            app.waitFor("Report this person")
        }
        app.start().click("Browse market")
        openDealer()
        // Waits for the dealer screen's eligibility request to reach the server. idle then lets
        // the screen apply the answer, so the missing button reflects that answer and not a
        // pending load.
        app.until("the review eligibility") { app.server.served("GET /api/dealers/$sellerId/review-eligibility") == 1 }
        app.idle()
        assertTrue("no review button without a deal", "Write a review" !in app.texts())
        app.server.completePickup(app.server.addPickup(SELLER, BUYER, "Copper wire bundle", "copper", 10.0, 900.0))
        // Going back and reopening the dealer makes the screen load eligibility again, now with a
        // completed deal.
        app.back()
        openDealer()
        app.click("Write a review")
        // The review form names the completed deal's listing.
        app.waitFor("For your deal “Copper wire bundle”")
    }

    /** The seller starts an auction on the copper listing; its view model, with the auction started. */
    private fun sellerStartsAnAuction(): AuctionViewModel {
        app.signInAs(SELLER)
        val seller = AuctionViewModel(AuctionRepository(api), session)
        // The 100.0 is the floor that the auction test's bid of 90 is refused against.
        seller.start(copper, 100.0, 120.0, 24)
        waitUntil("start") { seller.state.value.started != null }
        return seller
    }
}
