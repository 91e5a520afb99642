package com.milarel.scrap_exchange_valuation_system.ui.listing

import com.milarel.scrap_exchange_valuation_system.data.model.UpdateProfileRequest
import org.robolectric.annotation.Config
import app.viewmodel.FeaturedViewModel
import app.viewmodel.ListingEditorViewModel
import app.viewmodel.LoadedState
import app.viewmodel.cancelFeatureRequest
import app.viewmodel.deleteListing
import app.viewmodel.fetchOverview
import app.viewmodel.refreshSuggestedPrice
import app.viewmodel.requestFeature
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

/** The listing jobs by taps from MainActivity where a tap leads there, and the rules under them through the view models, against the stand-in. */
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
    private fun drafts() = runBlocking { api.getMyDrafts().body()!!.data!! }
    private fun autosaves() = app.server.served("POST /api/drafts")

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

    /**
     * By taps: two listings typed on the Sell tab; publishing without a city is refused until one is picked. The
     * second's city is found by the card's search, and a buyer sees the listing placed there.
     */
    @Test
    fun sellerTypesAndPublishesTwoListingsFromTheSellTab() {
        app.start().waitFor(", Sana")
        app.click("Sell")
        app.click("Copper")
        app.type("Weight (kg)", "12")
        app.click("12 kg Copper scrap")
        app.click("Use Rs. 1,200/kg")
        app.waitFor("Weak listing (")
        app.click("Publish")
        app.waitFor("Please select a valid location from suggestions")
        assertTrue(mine().isEmpty())
        app.click("Lahore")
        app.click("Publish")
        app.until("first listing") { mine().size == 1 }
        // The confirmation shows (its spinner holds the looper until it closes itself) and takes the
        // seller back Home; Sell opens a fresh form.
        app.waitFor(", Sana")
        app.click("Sell")
        app.click("Aluminium")
        app.type("Title", "Aluminium window frames")
        // The card's search lists the app's cities; the picked one is tagged.
        app.type("City", "kar")
        app.click("Karachi", last = true)
        app.waitFor("Location tagged: Karachi")
        app.type("Weight (kg)", "40")
        // The product model stays as typed (none): the estimate is asked with no model.
        app.until("estimate") { app.server.served("GET /api/listings/price-suggestion?material=aluminum&weight=40.0&condition=&model=") > 0 }
        app.type("Price", "300")
        app.click("Publish")
        app.until("second listing") { mine().size == 2 }
        assertEquals(
            setOf("12 kg Copper scrap" to 1200.0, "Aluminium window frames" to 40.0),
            mine().map { it.title to if (it.material == "copper") it.price else it.weight }.toSet(),
        )
        // Sent with Karachi's coordinates, the listing is named after Karachi.
        val placed = mine().single { it.title == "Aluminium window frames" }
        assertEquals(listOf(24.8607, 67.0011), listOf(placed.latitude, placed.longitude))
        app.signInAs(BUYER)
        app.start().click("Browse market")
        app.click("Aluminium window frames")
        app.waitFor("Karachi")
    }

    /** By taps: the autosave keeps the seller on the form; "Save draft" opens Drafts, where a draft publishes once it has a title. */
    @Test
    fun autosaveKeepsTheFormAndSaveDraftOpensDraftsToPublish() {
        app.start().waitFor(", Sana")
        app.click("Sell")
        app.until("blank form autosaved") { autosaves() == 1 }
        app.click("Aluminium")
        app.type("Weight (kg)", "40")
        app.until("autosave") { autosaves() == 2 }
        repeat(40) { app.idle() }
        assertTrue("Add photos and details to sell your scrap" in app.texts())
        app.click("Save draft")
        app.waitFor("Save draft", gone = true)
        val untitled = drafts().first()
        app.click("Publish")
        app.until("refused publish") { app.server.served("POST /api/drafts/${untitled.id}/publish") == 1 }
        assertTrue(mine().isEmpty())
        app.back()
        app.type("Title", "Aluminium window frames")
        app.until("autosave with the title") { drafts().count { it.title == "Aluminium window frames" } == 1 }
        app.click("Save draft")
        app.waitFor("Save draft", gone = true)
        app.until("saved with the title") { drafts().count { it.title == "Aluminium window frames" } == 2 }
        app.clickIn("Aluminium window frames", "Publish")
        app.until("published draft") { mine().size == 1 }
        assertEquals("Aluminium window frames" to 40.0, mine().single().title to mine().single().weight)
    }

    /**
     * On My listings (no tap leads there for a new seller: its home tile is the 7th of six shown, and the
     * hub shows no such tile): the sheet loads the offer; a request without a transaction ID is held back, one with it is sent.
     */
    @Test
    fun featureSheetLoadsTheOfferAndSendsTheRequest() {
        app.server.addListing(SELLER, "Brass fittings", "brass", 20.0, 700.0)
        val id = app.server.addListing(SELLER, "Copper pipes", "copper", 8.0, 1100.0)
        app.show { MyListingsScreen(editor, {}, {}, {}, featuredViewModel = FeaturedViewModel(FeaturedRepository(api))) }
        app.click("Copper pipes")
        app.click("Feature this listing")
        app.waitFor("1. Send the amount to")
        app.click("Send request")
        app.waitFor("Enter the transaction ID from your payment message")
        app.type("Transaction ID", "TX12345")
        app.click("Send request")
        app.until("request sent") { app.server.served("POST /api/listings/$id/feature") == 1 }
        app.click("Copper pipes")
        app.waitFor("Waiting for confirmation")
    }

    /** On My listings: the sheet's "Withdraw request" withdraws a request still waiting for confirmation. */
    @Test
    fun waitingFeatureRequestIsWithdrawnFromTheSheet() {
        val id = app.server.addListing(SELLER, "Copper pipes", "copper", 8.0, 1100.0)
        runBlocking { assertTrue(FeaturedRepository(api).request(id, "easypaisa", "TX12345") is ApiResult.Success) }
        app.show { MyListingsScreen(editor, {}, {}, {}, featuredViewModel = FeaturedViewModel(FeaturedRepository(api))) }
        app.click("Copper pipes")
        app.click("Withdraw request")
        app.until("request withdrawn") { app.server.served("DELETE /api/listings/$id/feature") == 1 }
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

    /** By taps (Your activity > the listing); no tap opens a listing that never was (the stand-in keeps deleted ones), so that one is shown directly. */
    @Test
    @Config(qualifiers = "h3000dp") // the hub's recent items on screen
    fun sellerSeesTheOfferOnTheListingAndAMissingListingShowsItsError() {
        val id = app.server.addListing(SELLER, "Steel rods", "steel", 50.0, 200.0)
        app.signInAs(BUYER)
        runBlocking { assertTrue(OfferRepository(api).createOffer(id, 180.0, 50.0) is ApiResult.Success) }
        app.signInAs(SELLER)
        app.start().click("Your activity")
        app.click("Steel rods")
        app.waitFor("From Bilal Buyer")
        app.waitFor("1 offer")
        val missing = showScreen { ListingOffersScreen(app.offerViewModel(), 999, {}, {}) }
        missing.waitFor("Listing not found")
    }

    @Test
    @Config(qualifiers = "h2000dp") // the home's Sell button on screen
    fun newListingTakesTheDevicesLocation() {
        runBlocking { assertTrue(api.updateProfile(UpdateProfileRequest(location = "Rawalpindi")).isSuccessful) }
        app.locateDevice(33.6007, 73.0679)
        app.start().click("Sell")
        // The form's location card tags the device's position.
        app.waitFor("Location tagged")
        app.waitFor("33.6007, 73.0679")
    }
}
