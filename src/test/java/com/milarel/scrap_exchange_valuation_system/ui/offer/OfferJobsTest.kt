/*
 * Exercises offers between a buyer and a seller: creating and listing them, counters, accept and
 * reject rules, chat with text, photo and voice, the offline queue, and the typing indicator over
 * a socket. setUp resets the compose dispatcher, registers both users and seeds one listing from
 * the seller. It leaves the buyer signed in, so newOffer creates offers as the buyer on listingId.
 * Tests switch users with signInAs, and OfferRepository reads results back as whoever is signed
 * in.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

import app.viewmodel.ChatSendJob
import app.viewmodel.SendChatMessageAction
import app.viewmodel.SendChatVoice
import app.viewmodel.createCounterOffer
import app.viewmodel.uploadChatPhoto
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.connectivity.ConnectivityMonitor
import com.milarel.scrap_exchange_valuation_system.data.connectivity.ConnectivityStateMachine
import com.milarel.scrap_exchange_valuation_system.data.local.db.AppCache
import com.milarel.scrap_exchange_valuation_system.data.model.LoginRequest
import com.milarel.scrap_exchange_valuation_system.data.model.OfferStatus
import com.milarel.scrap_exchange_valuation_system.data.repository.OfferRepository
import com.milarel.scrap_exchange_valuation_system.ui.auth.AppDriver
import com.milarel.scrap_exchange_valuation_system.ui.auth.AppDriver.Companion.BILAL as BUYER
import com.milarel.scrap_exchange_valuation_system.ui.auth.AppDriver.Companion.PASSWORD
import com.milarel.scrap_exchange_valuation_system.ui.auth.AppDriver.Companion.SANA as SELLER
import com.milarel.scrap_exchange_valuation_system.ui.auth.resetComposeDispatcher
import com.milarel.scrap_exchange_valuation_system.ui.listing.waitUntil
import io.socket.client.IO
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The offer jobs against the stand-in: the real OfferViewModel over OfferRepository, the marketplace's offer dialog and the offer hub. */
@RunWith(RobolectricTestRunner::class)
class OfferJobsTest {
    private val app = AppDriver().apply { server.loginCodes(false) }
    private val session = app.session
    private val api = app.api
    private val offers = OfferRepository(api)
    /**
     * Set in setUp and reassigned in one test, so later newOffer calls target a second listing.
     */
    private var listingId = 0

    @Before
    fun setUp() {
        resetComposeDispatcher()
        app.register("Sana Seller", SELLER)
        app.register("Bilal Buyer", BUYER, "buyer")
        listingId = app.server.addListing(SELLER, "Copper wire", "copper", 10.0, 900.0)
        app.signInAs(BUYER)
    }

    @After
    fun tearDown() = app.stop()

    @Test
    fun makeOfferDialogRefusesAnEmptyPriceThenSendsTheOffer() {
        app.start().click("Browse market")
        app.click("Copper wire")
        app.click("Make an offer", last = true)
        app.click("Send offer", last = true)
        // An empty price is refused in the dialog before anything is sent.
        app.waitFor("Enter a price greater than zero.")
        app.type("Your price", "850")
        app.click("Send offer", last = true)
        app.waitFor("History")
        val sent = (runBlocking { offers.getMyOffers() } as ApiResult.Success).data.single()
        assertEquals(850.0, sent.price, 0.0)
        // Only a price was typed, so the weight comes from the listing's 10.0.
        assertEquals(10.0, sent.weight, 0.0)
    }

    @Test
    fun myOffersShowsTheSentOfferAndTheSellerReceivesItAndComparesIt() {
        val offerId = newOffer(850.0)
        val vm = app.offerViewModel()
        vm.loadMyOffers()
        waitUntil("the offers' state") { vm.state.value.myOffers.isNotEmpty() }
        assertEquals(offerId, vm.state.value.myOffers.single().id)
        app.signInAs(SELLER)
        // After the switch, the same view model loads the seller's received offers and the offers
        // on the listing.
        vm.loadReceivedOffers()
        vm.loadListingOffers(listingId)
        waitUntil("the offers' state") { vm.state.value.receivedOffers.isNotEmpty() && vm.state.value.listingOffers.isNotEmpty() }
        assertEquals(offerId, vm.state.value.receivedOffers.single().id)
        assertEquals("Copper wire", vm.state.value.listingOffers.single().listing?.title)
    }

    @Test
    @Config(qualifiers = "h900dp")
    fun sellerCountersWithASuggestionBuyerAcceptsOnTheHubAndTheHandshakeOpensAPickup() {
        val offerId = newOffer(800.0)
        app.signInAs(SELLER)
        val vm = app.offerViewModel()
        vm.refreshNegotiationWithBackoff(offerId)
        waitUntil("the offers' state") { vm.state.value.smartCounterSuggestions.isNotEmpty() }
        // For an 800 offer, the expected suggestions step up by 25: 825, 850 and 875.
        assertEquals(listOf(825.0, 850.0, 875.0), vm.state.value.smartCounterSuggestions)
        var countered: Boolean? = null
        // runBlocking makes the callback run before the assertion reads countered.
        runBlocking { vm.createCounterOffer(offerId, 850.0, 10.0) { countered = it } }
        assertEquals(true, countered)
        app.signInAs(BUYER)
        app.start().click("Chats")
        app.click("Copper wire")
        app.click("History")
        app.waitFor("Initial offer")
        app.waitFor("Seller countered")
        app.click("Compare")
        // Only one offer exists on the listing, so the comparison counts one.
        app.waitFor("1 offers")
        app.click("Chat")
        app.click("Accept")
        app.click("Confirm handshake with Sana Seller")
        app.until("the pickup") { "Pickup" in app.texts() }
    }

    @Test
    fun ownProposalCannotBeAcceptedAndAClosedOfferCannotBeCountered() {
        val offerId = newOffer(800.0)
        val vm = app.offerViewModel()
        // The buyer made this proposal, so accepting it is refused.
        vm.acceptOffer(offerId)
        waitUntil("the offers' state") { vm.state.value.message != null }
        assertEquals("You can't accept your own proposal. Wait for the other party to answer.", vm.state.value.message)
        // Clearing the message makes the next wait depend only on the rejection.
        vm.clearMessage()
        app.signInAs(SELLER)
        vm.rejectOffer(offerId)
        waitUntil("the offers' state") { vm.state.value.selectedOfferDetails?.offer?.status == OfferStatus.REJECTED }
        var countered: Boolean? = null
        runBlocking { vm.createCounterOffer(offerId, 850.0, 10.0) { countered = it } }
        // The offer is rejected, so a counter to it reports false.
        assertEquals(false, countered)
    }

    @Test
    fun chatCarriesTextPhotoAndVoiceToTheOtherParty() {
        val offerId = newOffer(850.0)
        val vm = app.offerViewModel()
        vm.openChat(offerId)
        waitUntil("the offers' state") { !vm.state.value.isLoadingChat }
        runBlocking {
            SendChatMessageAction(vm, offerId, "Can you come at 10?")
            // Three sends in order: text, a photo with a caption, and voice bytes with a duration
            // of 4500 ms.
            ChatSendJob({ vm.uploadChatPhoto(offerId, JPEG, "The scale") }, vm)()
            ChatSendJob(SendChatVoice(vm, offerId, byteArrayOf(1, 2, 3), 4500L)::invoke, vm)()
        }
        assertEquals(3, vm.state.value.chatMessages.size)
        app.signInAs(SELLER)
        val seen = (runBlocking { offers.getChatMessages(offerId) } as ApiResult.Success).data
        // The voice message carries no text, so its message is empty.
        assertEquals(listOf("Can you come at 10?", "The scale", ""), seen.map { it.message })
        assertNotNull(seen[1].attachmentUrl)
        assertEquals(4500, seen[2].durationMs?.toInt())
    }

    @Test
    fun messageWrittenOfflineIsQueuedInRoomAndSentWhenBackOnline() {
        val offerId = newOffer(850.0)
        val vm = app.offerViewModel()
        vm.openChat(offerId)
        waitUntil("the offers' state") { !vm.state.value.isLoadingChat }
        goOffline()
        assertNotNull(ConnectivityMonitor.offlineActionMessage())
        // While offline, the send goes to pendingMessages and to the cache's pending queue instead
        // of the server.
        runBlocking { SendChatMessageAction(vm, offerId, "Coming now") }
        assertEquals(listOf("Coming now"), vm.state.value.pendingMessages.map { it.text })
        assertEquals(listOf("Coming now"), runBlocking { AppCache.current!!.pendingChat(offerId) }.map { it.text })
        // Back online: the next call that succeeds brings the monitor back and the queue is sent.
        assertTrue(runBlocking { api.getProfile() }.isSuccessful)
        waitUntil("the offers' state") { vm.state.value.pendingMessages.isEmpty() && chatOnServer(offerId).isNotEmpty() }
        assertEquals(listOf("Coming now"), chatOnServer(offerId))
        assertTrue(runBlocking { AppCache.current!!.pendingChat(offerId) }.isEmpty())
    }

    /** The phone loses its network, as the monitor's network callback reports it (registered once per JVM). */
    private fun goOffline() =
        (ConnectivityMonitor::class.java.getDeclaredField("machine").apply { isAccessible = true }.get(null)
            as ConnectivityStateMachine).onNetworkChanged(online = false)

    /** Back online, the open chat sends its own queued message, not the first one written in another offer's chat. */
    @Test
    fun backOnlineTheOpenChatSendsItsOwnQueuedMessage() {
        val other = newOffer(850.0)
        listingId = app.server.addListing(SELLER, "Copper pipe", "copper", 5.0, 900.0)
        val open = newOffer(800.0)
        val vm = app.offerViewModel()
        vm.openChat(open)
        waitUntil("the offers' state") { !vm.state.value.isLoadingChat }
        goOffline()
        // The message for the other offer is queued first, so the test checks that the open chat
        // sends its own message and not the first one in the queue.
        runBlocking { SendChatMessageAction(vm, other, "Still there?"); SendChatMessageAction(vm, open, "Coming now") }
        assertTrue(runBlocking { api.getProfile() }.isSuccessful)
        waitUntil("the open chat's message") { chatOnServer(open) == listOf("Coming now") }
    }

    @Test
    fun theHubShowsTheOtherPartyTyping() {
        val offerId = newOffer(850.0)
        // View models that earlier tests of this JVM may leave alive all follow the one session store, so each
        // sign-in opens a socket in every one of them; socket.io's shared HTTP client runs 5 calls per host,
        // and their long polls would hold this test's sockets back.
        IO.setDefaultOkHttpCallFactory(OkHttpClient.Builder().readTimeout(1, TimeUnit.MINUTES)
            .dispatcher(Dispatcher().apply { maxRequests = 1024; maxRequestsPerHost = 1024 }).build())
        app.signInAs(SELLER)
        // The seller's token is read before the buyer logs in, so the socket below authenticates
        // as the seller.
        val sellerToken = runBlocking { session.accessToken.first() }
        runBlocking { app.auth.login(LoginRequest(BUYER, PASSWORD)) }
        app.start().click("Chats")
        app.click("Copper wire")
        // The seller's phone, typing in the same chat: each keystroke sends typing_start again.
        val seller = IO.socket(app.server.origin(), IO.Options().apply { forceNew = true; auth = mapOf("token" to sellerToken) }).connect()
        try {
            // Each poll emits typing_start again, so an emit sent before the hub was listening is
            // not the only chance to see it.
            app.until("typing…") { seller.emit("typing_start", JSONObject().put("offerId", offerId)); "typing…" in app.texts() }
        } finally {
            seller.close()
            // Clears the call factory set above, so later tests don't keep the enlarged client.
            IO.setDefaultOkHttpCallFactory(null)
        }
    }

    /**
     * Reads the chat as whoever is signed in and returns only the message texts.
     */
    private fun chatOnServer(offerId: Int) =
        (runBlocking { offers.getChatMessages(offerId) } as ApiResult.Success).data.map { it.message }

    private fun newOffer(price: Double): Int =
        (runBlocking { offers.createOffer(listingId, price, 10.0) } as ApiResult.Success).data.id

    private companion object {
        /**
         * Bytes sent as the photo upload in the chat test.
         */
        val JPEG = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 0xFF.toByte(), 0xE0.toByte())
    }
}
