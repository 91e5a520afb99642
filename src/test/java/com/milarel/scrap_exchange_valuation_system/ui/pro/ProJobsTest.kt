/*
 * Exercises the pro seller tools in two ways: some tests call ValuationViewModel directly over a
 * real ProRepository and poll its uiState with await, and others open Pro tools from Home and
 * click through analytics, the planner, manage listings and bulk listing from photos. setUp
 * registers a seller and a buyer and signs the seller in, and tests seed listings and pickups on
 * the driver's server before acting. signInAs changes who every repository call acts as, so the
 * order of sign-ins inside a test decides which side does each step. Photo flows are fed a
 * generated copper-coloured JPEG.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.viewmodel.LoadedState
import app.viewmodel.OfferViewModel
import app.viewmodel.ProUiState
import app.viewmodel.RowStatus
import app.viewmodel.ValuationViewModel
import app.viewmodel.loadMyListings
import app.viewmodel.loadNetwork
import app.viewmodel.removeDealer
import app.viewmodel.removeItem
import app.viewmodel.setPriceForAll
import app.viewmodel.toggleListingSelection
import app.viewmodel.updateContact
import app.viewmodel.updateItem
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.model.SlotRequest
import com.milarel.scrap_exchange_valuation_system.data.repository.AnalysisRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.OfferRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.PickupRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.ProRepository
import com.milarel.scrap_exchange_valuation_system.ui.auth.AppDriver
import com.milarel.scrap_exchange_valuation_system.ui.auth.AppDriver.Companion.BILAL as BUYER
import com.milarel.scrap_exchange_valuation_system.ui.auth.AppDriver.Companion.SANA as SELLER
import com.milarel.scrap_exchange_valuation_system.ui.learn.resetRobolectricStatics
import com.milarel.scrap_exchange_valuation_system.ui.listing.waitUntil
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PipedInputStream
import java.io.PipedOutputStream
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The pro seller jobs against the stand-in: the pro view model over the real ProRepository; the hub, manage and bulk screens, analytics and the planner from the program's start. */
@RunWith(RobolectricTestRunner::class)
class ProJobsTest {
    /**
     * Fresh for each test; server and api below are shortcuts into it, and pro is the repository
     * the view models are built over.
     */
    private val app = AppDriver().apply { server.loginCodes(false) }
    private val server = app.server
    private val api = app.api
    private val pro = ProRepository(api)

    @Before
    fun setUp() {
        app.register("Sana Seller", SELLER)
        app.register("Bilal Buyer", BUYER, "buyer")
        // Tests start as the seller, and those that need the buyer switch explicitly.
        app.signInAs(SELLER)
    }

    @After
    fun tearDown() = app.stop()

    @Test
    fun proHubShowsTheSellersToolsAndOpensOne() {
        server.addListing(SELLER, "Copper wire", "copper", 10.0, 900.0)
        // The hub's summary counts the one seeded listing as live.
        openProTools().waitFor("1 live · 0 paused")
        app.click("Dealer network")
        app.waitFor("Most deals")
    }

    @Test
    fun watchlistAlertIsAddedReachedEditedAndRemoved() {
        server.addListing(SELLER, "Steel rods", "steel", 1.0, 900.0)
        val vm = vm()
        // The watch on iron has an 800 target; the seeded steel listing at 900 already beats it,
        // so the watch comes back reached.
        vm.setPriceForAll("iron", 800.0, "ABOVE") {}
        await(vm) { it.message == "Iron & steel added to your watchlist" && watches(vm)?.size == 1 }
        val watch = watches(vm)!!.single()
        assertTrue("the steel listing's 900 is above the 800 target", watch.reached)
        // A target of 1000 is above the 900 listing, so reached turns false.
        vm.updateItem(watch, 1000.0, "ABOVE")
        await(vm) { it.message == "Alert saved" }
        assertEquals(1000.0, watches(vm)!!.single().targetPrice!!, 0.0)
        assertFalse(watches(vm)!!.single().reached)
        // A second add for the same category is refused with a notice instead of making a
        // duplicate.
        vm.setPriceForAll("iron", null, "ABOVE") {}
        await(vm) { it.message == "You already watch Iron & steel" }
        vm.removeItem(watch.id)
        await(vm) { it.message == "Removed from your watchlist" && watches(vm)?.isEmpty() == true }
    }

    @Test
    fun aWatchedPriceReachingItsTargetIsAlertedLive() {
        val id = server.addListing(SELLER, "Copper wire", "copper", 1.0, 900.0)
        // A ViewModelStore owns the OfferViewModel, so clear() in finally ends it even when an
        // assertion fails.
        val store = ViewModelStore()
        val offers = ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) = OfferViewModel(OfferRepository(api), app.session) as T
        })[OfferViewModel::class.java]
        try {
            val vm = vm()
            vm.setPriceForAll("copper", 1000.0, "ABOVE") {}
            // The alert arrives on the offer view model, so the wait also needs its socket
            // connected before the price moves.
            await(vm) { it.message == "Copper added to your watchlist" && offers.uiStateFlow.value.isSocketConnected }
            vm.toggleListingSelection(id)
            // Repricing by 20 lifts the 900 listing to 900 × 1.20 = 1080, crossing the 1000
            // target.
            vm.updateSelected("reprice", 20.0)
            await(vm) { offers.uiStateFlow.value.message != null }
            assertEquals("Copper is at Rs 1080/kg, above your Rs 1000 target", offers.uiStateFlow.value.message)
        } finally {
            store.clear()
        }
    }

    @Test
    fun analyticsShowTheSaleOverTimeAndItsOfferAndExportAsCsv() {
        resetRobolectricStatics()
        // A seller who has used the pro tools finds them among Home's tiles beside the attention ones (Sell again).
        usedProTools()
        val offers = OfferRepository(api)
        val copper = server.addListing(SELLER, "Copper wire", "copper", 10.0, 900.0)
        server.addListing(SELLER, "Old cans", "aluminum", 5.0, 200.0)
        app.signInAs(BUYER)
        // The buyer offers 900 for 10 on the copper listing; the seller accepts, the handshake
        // creates a pickup, and the server completes it.
        val offer = runBlocking { (offers.createOffer(copper, 900.0, 10.0) as ApiResult.Success).data.id }
        app.signInAs(SELLER)
        runBlocking { assertTrue(offers.acceptOffer(offer) is ApiResult.Success) }
        server.completePickup(runBlocking { (offers.confirmHandshake(offer) as ApiResult.Success).data.pickup!!.id })
        // Sales of items not listed in the period: one today, one 60 days back.
        server.completePickup(server.addPickup(SELLER, BUYER, "Copper wire", "copper", 10.0, 900.0))
        // The 60 puts this sale outside 30 days but inside 90, which is why the count goes from 2
        // to 3.
        server.completePickup(server.addPickup(SELLER, BUYER, "Steel rods", "steel", 20.0, 100.0), 60)
        openProTools().click("Business analytics")
        app.waitFor("2 completed sales in the last 30 days.")
        // One of the two listings got an offer and sold; the one offer was accepted.
        app.until("the funnel and the offers") { app.texts().count { it == "1 · 50%" } == 2 && "100%" in app.texts() }
        app.click("90 days")
        app.waitFor("3 completed sales in the last 90 days.")
        app.click("Export")
        // The export lands under the app's cache dir with the period in its name, and the test
        // polls until the file exists.
        val csv = File(app.app.cacheDir, "exports/scrapex-analytics-90d.csv")
        app.until("the export") { csv.exists() }
        // Index 1 skips the header row; 9000.0 is 10.0 kg × 900, followed by the buyer's name.
        assertTrue(csv.readLines()[1].contains("copper,10.0,9000.0,Bilal Buyer"))
    }

    @Test
    @Config(qualifiers = "h1200dp") // the agenda's days all on screen
    fun plannerTotalsEveryOpenPickupAndFlagsTwoThatOverlap() {
        // Dates are built in UTC from tomorrow, so every slot is in the future at any time of day.
        val tomorrow = LocalDate.now(ZoneOffset.UTC).plusDays(1)
        // The copper pickup starts ten days out: it counts in the hub and the planner totals but
        // falls beyond the 7-day agenda.
        schedule(server.addPickup(SELLER, BUYER, "Copper wire", "copper", 10.0, 900.0), tomorrow.plusDays(9).atTime(10, 0))
        schedule(server.addPickup(SELLER, BUYER, "Old cans", "aluminum", 5.0, 200.0), tomorrow.atTime(10, 0))
        // Both slots last two hours (see schedule), so 10:00–12:00 and 11:00–13:00 overlap.
        schedule(server.addPickup(SELLER, BUYER, "Steel rods", "steel", 20.0, 100.0), tomorrow.atTime(11, 0))
        // 35 kg is 10 + 5 + 20 across the three open pickups.
        openProTools().waitFor("3 open pickups · 35 kg")
        app.click("Pickup planner")
        // Rs. 12,000 is 10 × 900 + 5 × 200 + 20 × 100 = 9,000 + 1,000 + 2,000.
        app.waitFor("Rs. 12,000")
        app.waitFor("2 pickups overlap in time")
        // Counted above, the pickup 10 days ahead is listed only under 14 days, not the default 7.
        app.waitFor("Old cans")
        assertFalse("Copper wire" in app.texts())
        app.click("14 days")
        app.waitFor("Copper wire")
    }

    @Test
    fun dealerNetworkSavesASuggestionEditsAndRemovesIt() {
        // The completed pickup between the two is what makes the seller a suggestion for the
        // buyer.
        server.completePickup(server.addPickup(SELLER, BUYER, "Copper wire", "copper", 10.0, 900.0))
        app.signInAs(BUYER)
        val vm = vm()
        vm.loadNetwork()
        await(vm) { it.suggestions.isNotEmpty() && it.network is LoadedState<*> }
        val suggestion = vm.uiState.value.suggestions.single()
        assertEquals("Sana Seller", suggestion.name)
        DealerNetworkSuggestionAction(vm, suggestion).runAction()
        // The save reloads the network: its answer must land before the edit, or it puts the old contact back.
        await(vm) { it.message == "Sana Seller added to your network" && contacts(vm)?.size == 1 }
        // The label and the false notify flag are read back from a fresh load below.
        vm.updateContact(suggestion.dealerId, "Supplier", false, "Good copper")
        await(vm) { it.message == "Contact saved" }
        // A fresh view model: a reload of this one could land after the removal and put the contact back.
        val reloaded = vm().apply { loadNetwork() }
        await(reloaded) { contacts(reloaded)?.singleOrNull()?.label == "Supplier" }
        assertFalse(contacts(reloaded)!!.single().notifyOnListing)
        vm.removeDealer(suggestion.dealerId)
        await(vm) { it.message == "Removed from your network" && contacts(vm)?.isEmpty() == true }
    }

    @Test
    fun selectedListingsArePausedTogether() {
        server.addListing(SELLER, "Copper wire", "copper", 10.0, 900.0)
        server.addListing(SELLER, "Old cans", "aluminum", 5.0, 200.0)
        val vm = vm()
        vm.loadMyListings()
        // Both seeded listings must load before they can be selected.
        await(vm) { (it.manage.listings as? LoadedState)?.data?.size == 2 }
        (vm.uiState.value.manage.listings as LoadedState).data.forEach { vm.toggleListingSelection(it.id) }
        // One call pauses every selected id; afterwards the selection is cleared and each listing
        // is inactive.
        vm.updateSelected("pause", null)
        await(vm) { it.message == "Listings updated" }
        assertTrue(vm.uiState.value.manage.selectedIds.isEmpty())
        assertTrue((vm.uiState.value.manage.listings as LoadedState).data.all { it.isActive == false })
    }

    @Test
    fun aLiveListingIsSharedWithTheNetworkFromManageListings() {
        // usedProTools keeps the Pro tools tile on Home, and buyerFollowsSeller gives the share
        // exactly one contact to reach.
        usedProTools()
        buyerFollowsSeller()
        server.addListing(SELLER, "Copper wire", "copper", 10.0, 900.0)
        openProTools().click("Manage listings")
        app.click("Tell my network about Copper wire")
        app.waitFor("Sent to 1 contact")
    }

    @Test
    fun bulkRowIsFilledFromItsPhotoAndPublishedToTheNetwork() {
        usedProTools()
        buyerFollowsSeller()
        // The gallery hands back one photo, readable once the test writes it: the row is "checking" until then.
        val photo = Uri.parse("content://photo/1")
        // The pipe's buffer holds the whole image, so the single write later never blocks, and
        // closing it ends the read.
        val gallery = PipedOutputStream()
        shadowOf(app.app.contentResolver).registerInputStream(photo, PipedInputStream(gallery, COPPER_JPEG.size))
        openProTools().click("List from photos")
        app.click("Choose photos")
        // Answers the picker's launch with the photo Uri, as a gallery would.
        shadowOf(app.activity).receiveResult(shadowOf(app.activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(photo))
        // Reading waits on the empty pipe, so the row stays checking.
        app.waitFor("1 photo · 1 checking")
        app.click("Publish all")
        // The program's own pro view model (MainActivity's), which the screen shows.
        val vm = ViewModelProvider(app.activity)[ValuationViewModel::class.java]
        // Publishing while the only row is still checking sends nothing, so there is no result
        // yet.
        assertNull("a row still being checked is not sent", vm.uiState.value.bulk.result)
        // Writing and closing the pipe lets the read finish, and the row turns READY with copper
        // as its material.
        gallery.use { it.write(COPPER_JPEG) }
        await(vm) { it.bulk.rows.single().status == RowStatus.READY }
        val ready = vm.uiState.value.bulk.rows.single()
        assertEquals("copper", ready.material)
        app.type("Title", "Cu")
        // Two characters break the five-or-more title rule, and that is the row's only error.
        assertEquals(listOf("Title needs 5+ characters"), vm.uiState.value.bulk.rows.single().validationErrors)
        app.type("Title", "Copper offcuts")
        app.type("Weight", "10")
        app.click("Publish all")
        app.waitFor("1 listing published · 1 contact told")
        // The created listing's price must equal the row's price divided by the typed weight of
        // 10, within 0.01.
        assertEquals("the price per kg is kept", ready.price.toDouble() / 10, vm.uiState.value.bulk.result!!.created.single().price!!, 0.01)
    }

    @Test
    fun photosListedAfterAPublishShowAsNewRows() {
        val photos = listOf(Uri.parse("content://photo/1"), Uri.parse("content://photo/2"))
        // Each Uri gets its own in-memory stream, so each row is readable as soon as it is picked.
        photos.forEach { shadowOf(app.app.contentResolver).registerInputStream(it, COPPER_JPEG.inputStream()) }
        openProTools().click("List from photos")
        app.click("Choose photos")
        pick(photos[0])
        val vm = ViewModelProvider(app.activity)[ValuationViewModel::class.java]
        await(vm) { it.bulk.rows.singleOrNull()?.status == RowStatus.READY }
        app.type("Title", "Copper offcuts")
        app.type("Weight", "10")
        app.click("Publish all")
        // After a publish, List more photos reopens the picker, and the next pick starts a new
        // row.
        app.click("List more photos")
        pick(photos[1])
        // The new row's card replaces the published view.
        app.waitFor("Remove")
    }

    /**
     * Returns the given Uri as the result of the most recently launched activity-for-result.
     */
    private fun pick(photo: Uri) =
        shadowOf(app.activity).receiveResult(shadowOf(app.activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(photo))

    /** The buyer, after a completed pickup, saves the seller from the suggestions; then the seller signs in. */
    private fun buyerFollowsSeller() {
        server.completePickup(server.addPickup(SELLER, BUYER, "Copper wire", "copper", 10.0, 900.0))
        app.signInAs(BUYER)
        runBlocking {
            // single() needs exactly one suggestion: the seller from the completed pickup.
            val sellerId = (pro.suggestions() as ApiResult.Success).data.single().dealerId
            assertTrue(pro.addContact(sellerId) is ApiResult.Success)
        }
        app.signInAs(SELLER)
    }

    /** From the program's start: Home's Pro tools tile. */
    private fun openProTools() = app.apply { start().click("Pro tools") }

    /** Opens the pro tools once, so Home keeps their tile beside the Sell-again one that a sale brings. */
    private fun usedProTools() = openProTools().waitFor("Business analytics")

    /** The seller (signed in) offers two hours from [start] for the pickup and the buyer takes them. */
    private fun schedule(pickupId: Int, start: LocalDateTime) = runBlocking {
        val pickups = PickupRepository(api)
        // The local date-time is read as UTC, and the slot ends 7200 s (two hours) later.
        val from = start.toInstant(ZoneOffset.UTC)
        assertTrue(pickups.proposeSlots(pickupId, listOf(SlotRequest("$from", "${from.plusSeconds(7200)}"))) is ApiResult.Success)
        // The buyer accepts the only slot, then the seller is signed back in, as the callers
        // expect.
        app.signInAs(BUYER)
        assertTrue(pickups.acceptSlot(pickupId, (pickups.getPickup(pickupId) as ApiResult.Success).data.slots!!.single().id) is ApiResult.Success)
        app.signInAs(SELLER)
    }

    /**
     * Each call builds a new view model over the shared repository, with the lambda handing it
     * COPPER_JPEG.
     */
    private fun vm() = ValuationViewModel(pro, AnalysisRepository(api)) { COPPER_JPEG }

    /**
     * Null until the watchlist is a LoadedState, so callers compare with == and do not
     * dereference.
     */
    private fun watches(vm: ValuationViewModel) = (vm.uiState.value.watchlist as? LoadedState)?.data?.items

    private fun contacts(vm: ValuationViewModel) = (vm.uiState.value.network as? LoadedState)?.data?.items

    private fun await(vm: ValuationViewModel, done: (ProUiState) -> Boolean) =
        try { waitUntil("the pro state") { done(vm.uiState.value) } } catch (e: AssertionError) { throw AssertionError("state was ${vm.uiState.value}") }

    private companion object {
        /** A copper-coloured photo (the stand-in's analysis reads the average colour). */
        val COPPER_JPEG: ByteArray = ByteArrayOutputStream().also { out ->
            val image = BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB)
            val g = image.createGraphics()
            // One colour fills the whole 32×32 image, so its average colour is that colour.
            g.color = java.awt.Color(180, 90, 40)
            g.fillRect(0, 0, 32, 32)
            g.dispose()
            // Encoded as JPEG into the stream, whose bytes become the constant.
            ImageIO.write(image, "jpg", out)
        }.toByteArray()
    }
}
