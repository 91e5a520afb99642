package com.milarel.scrap_exchange_valuation_system.ui.listing

import androidx.test.core.app.ApplicationProvider
import app.viewmodel.FeaturedViewModel
import app.viewmodel.ListingEditorViewModel
import app.viewmodel.ListingViewModel
import app.viewmodel.LoadedState
import app.viewmodel.OfferViewModel
import app.viewmodel.cancelFeatureRequest
import app.viewmodel.deleteListing
import app.viewmodel.fetchOverview
import app.viewmodel.refreshSuggestedPrice
import app.viewmodel.requestFeature
import app.viewmodel.saveDraft
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.local.SessionManager
import com.milarel.scrap_exchange_valuation_system.data.model.LoginRequest
import com.milarel.scrap_exchange_valuation_system.data.model.RegisterRequest
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService
import com.milarel.scrap_exchange_valuation_system.data.network.RetrofitClient
import com.milarel.scrap_exchange_valuation_system.data.repository.AnalysisRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.AuthRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.FeaturedRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.ListingRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.OfferRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/** L1-L5 through the listing view models and screens over the real repositories, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ListingJobsTest {
    private lateinit var server: StandInServer
    private lateinit var session: SessionManager
    private lateinit var api: ApiService
    private lateinit var auth: AuthRepository
    private lateinit var listings: ListingRepository
    private lateinit var editor: ListingEditorViewModel

    @Before
    fun setUp() {
        server = StandInServer.start(0).loginCodes(false).emailConfirmation(false)
        System.setProperty("scrapex.api.base", server.apiBase())
        session = SessionManager(ApplicationProvider.getApplicationContext())
        api = RetrofitClient.create(server.apiBase(), session)
        auth = AuthRepository(api, session)
        listings = ListingRepository(api)
        runBlocking {
            assertTrue(auth.register(RegisterRequest("Bilal Buyer", BUYER, PASSWORD)) is ApiResult.Success)
            assertTrue(auth.register(RegisterRequest("Sana Seller", SELLER, PASSWORD, role = "seller")) is ApiResult.Success)
        }
        signIn(SELLER)
        editor = ListingEditorViewModel(listings, AnalysisRepository(api))
    }

    @After
    fun tearDown() { com.milarel.scrap_exchange_valuation_system.ui.listing.closeWindows(); server.stop() }

    private fun signIn(email: String) = runBlocking {
        auth.logout()
        assertTrue(auth.login(LoginRequest(email, PASSWORD)) is ApiResult.Success)
    }

    private fun mine() = runBlocking { (listings.getUserListings() as ApiResult.Success).data }

    @Test
    fun publishTakesTheSuggestedTitleAndPrice() {
        editor.setMaterial("copper")
        editor.setWeight("12")
        editor.estimateListing()
        editor.refreshSuggestedPrice()
        waitUntil("suggestions") { editor.uiState.value.titleSuggestions.isNotEmpty() && editor.uiState.value.price.isNotEmpty() }
        assertEquals("1200.0", editor.uiState.value.price)
        editor.setTitle(editor.uiState.value.titleSuggestions.first())
        editor.publish(null)
        waitUntil("publish") { editor.savedSnapshot?.state?.publishSuccess != null }
        assertEquals("Published successfully.", editor.savedSnapshot!!.state.publishSuccess)
        val listing = mine().single()
        assertEquals("12 kg Copper scrap" to 1200.0, listing.title to listing.price)
    }

    @Test
    fun publishRefusesAShortTitleAndAMissingPrice() {
        editor.setMaterial("iron")
        editor.setWeight("5")
        editor.publish(null)
        assertEquals("Title too short" to "Invalid price", editor.uiState.value.titleError to editor.uiState.value.priceError)
        editor.setTitle("Iron")
        editor.setPrice("0")
        editor.publish(null)
        assertEquals("Title too short" to "Invalid price", editor.uiState.value.titleError to editor.uiState.value.priceError)
        waitUntil("nothing sent") { !editor.uiState.value.isSubmitting }
        assertTrue(mine().isEmpty())
    }

    @Test
    fun autosavedDraftIsPublishedFromTheDraftsScreen() {
        editor.setMaterial("aluminium")
        editor.setTitle("Aluminium window frames")
        editor.setPrice("300")
        editor.setWeight("40")
        runBlocking { editor.saveDraft(editor.uiState.value) }
        assertEquals(null, editor.uiState.value.error)
        val root = showScreen { DraftListScreen(ListingViewModel(listings), {}, {}) }
        root.waitFor("Aluminium window frames")
        root.click("Publish")
        root.waitFor("No drafts yet")
        assertEquals(40.0, mine().single().weight)
    }

    @Test
    fun myListingsOverviewThenDeleteRemovesTheListing() {
        val id = server.addListing(SELLER, "Copper wire bundle", "copper", 10.0, 900.0)
        editor.fetchOverview()
        waitUntil("overview") { editor.uiState.value.overview?.active?.any { it.id == id } == true }
        editor.deleteListing(id)
        waitUntil("delete") { !editor.uiState.value.isDeleting && editor.uiState.value.overview?.active?.none { it.id == id } == true }
        assertTrue(mine().isEmpty())
    }

    @Test
    fun featureRequestIsSentRefusedTwiceAndWithdrawn() {
        val id = server.addListing(SELLER, "Brass fittings", "brass", 20.0, 700.0)
        val vm = FeaturedViewModel(FeaturedRepository(api))
        vm.refreshFeatured()
        waitUntil("offer") { vm.state.value.offer is LoadedState }
        vm.requestFeature(id, "easypaisa", "TX12345")
        waitUntil("request") { vm.state.value.sent }
        assertEquals("REQUESTED", vm.state.value.latest[id]?.status)
        vm.requestFeature(id, "easypaisa", "TX99999")
        waitUntil("second request") { !vm.state.value.isSending }
        assertEquals("This listing is already waiting for confirmation", vm.state.value.sendError)
        vm.cancelFeatureRequest(id)
        waitUntil("withdraw") { vm.state.value.message == "Request withdrawn" }
        assertEquals("CANCELLED", vm.state.value.latest[id]?.status)
    }

    @Test
    fun sellerSeesTheOfferOnTheListingAndAMissingListingShowsItsError() {
        val id = server.addListing(SELLER, "Steel rods", "steel", 50.0, 200.0)
        signIn(BUYER)
        runBlocking { assertTrue(OfferRepository(api).createOffer(id, 180.0, 50.0) is ApiResult.Success) }
        signIn(SELLER)
        val vm = OfferViewModel(OfferRepository(api), session)
        val root = showScreen { ListingOffersScreen(vm, id, {}, {}) }
        root.waitFor("From Bilal Buyer")
        root.waitFor("1 offer")
        val missing = showScreen { ListingOffersScreen(OfferViewModel(OfferRepository(api), session), 999, {}, {}) }
        missing.waitFor("Listing not found")
    }

    private companion object {
        const val SELLER = "sana@example.test"
        const val BUYER = "bilal@example.test"
        const val PASSWORD = "Scrap1234"
    }
}
