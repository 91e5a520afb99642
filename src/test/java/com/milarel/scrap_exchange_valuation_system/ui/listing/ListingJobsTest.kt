package com.milarel.scrap_exchange_valuation_system.ui.listing

import com.milarel.scrap_exchange_valuation_system.data.model.UpdateProfileRequest
import org.robolectric.annotation.Config
import app.viewmodel.FeaturedViewModel
import app.viewmodel.ListingEditorViewModel
import app.viewmodel.ListingViewModel
import app.viewmodel.LoadedState
import app.viewmodel.cancelFeatureRequest
import app.viewmodel.deleteListing
import app.viewmodel.fetchOverview
import app.viewmodel.refreshSuggestedPrice
import app.viewmodel.requestFeature
import app.viewmodel.saveDraft
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.repository.AnalysisRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.FeaturedRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.ListingRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.OfferRepository
import com.milarel.scrap_exchange_valuation_system.ui.auth.AppDriver
import com.milarel.scrap_exchange_valuation_system.ui.auth.AppDriver.Companion.BILAL as BUYER
import com.milarel.scrap_exchange_valuation_system.ui.auth.AppDriver.Companion.SANA as SELLER
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** L1-L5 through the listing view models and screens over the real repositories, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ListingJobsTest {
    private val app = AppDriver().apply { server.loginCodes(false) }
    private val api = app.api
    private val listings = ListingRepository(api)
    private lateinit var editor: ListingEditorViewModel

    @Before
    fun setUp() {
        app.register("Bilal Buyer", BUYER, "buyer")
        app.register("Sana Seller", SELLER)
        app.signInAs(SELLER)
        editor = ListingEditorViewModel(listings, AnalysisRepository(api))
    }

    @After
    fun tearDown() = app.stop()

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
        val id = app.server.addListing(SELLER, "Copper wire bundle", "copper", 10.0, 900.0)
        editor.fetchOverview()
        waitUntil("overview") { editor.uiState.value.overview?.active?.any { it.id == id } == true }
        editor.deleteListing(id)
        waitUntil("delete") { !editor.uiState.value.isDeleting && editor.uiState.value.overview?.active?.none { it.id == id } == true }
        assertTrue(mine().isEmpty())
    }

    @Test
    fun featureRequestIsSentRefusedTwiceAndWithdrawn() {
        val id = app.server.addListing(SELLER, "Brass fittings", "brass", 20.0, 700.0)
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
        val id = app.server.addListing(SELLER, "Steel rods", "steel", 50.0, 200.0)
        app.signInAs(BUYER)
        runBlocking { assertTrue(OfferRepository(api).createOffer(id, 180.0, 50.0) is ApiResult.Success) }
        app.signInAs(SELLER)
        val vm = app.offerViewModel()
        val root = showScreen { ListingOffersScreen(vm, id, {}, {}) }
        root.waitFor("From Bilal Buyer")
        root.waitFor("1 offer")
        val missing = showScreen { ListingOffersScreen(app.offerViewModel(), 999, {}, {}) }
        missing.waitFor("Listing not found")
    }

    @Test
    @Config(qualifiers = "h2000dp") // the home's Sell button on screen
    fun newListingTakesTheDevicesLocation() {
        runBlocking { assertTrue(api.updateProfile(UpdateProfileRequest(location = "Rawalpindi")).isSuccessful) }
        app.locateDevice(33.6007, 73.0679)
        app.start().click("Sell")
        // The form shows no location card; its autosaved draft carries the position.
        app.waitFor("1 draft")
        val draft = runBlocking { api.getMyDrafts().body()!!.data!!.single() }
        assertEquals(33.6007 to 73.0679, draft.latitude to draft.longitude)
    }
}
