package com.milarel.scrap_exchange_valuation_system.ui.offer

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.viewmodel.ChatSendJob
import app.viewmodel.MarketViewModel
import app.viewmodel.OfferViewModel
import app.viewmodel.SendChatMessageAction
import app.viewmodel.SendChatVoice
import app.viewmodel.createCounterOffer
import app.viewmodel.uploadChatPhoto
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.connectivity.ConnectivityMonitor
import com.milarel.scrap_exchange_valuation_system.data.connectivity.ConnectivityStateMachine
import com.milarel.scrap_exchange_valuation_system.data.local.SessionManager
import com.milarel.scrap_exchange_valuation_system.data.local.db.AppCache
import com.milarel.scrap_exchange_valuation_system.data.model.LoginRequest
import com.milarel.scrap_exchange_valuation_system.data.model.OfferStatus
import com.milarel.scrap_exchange_valuation_system.data.model.RegisterRequest
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService
import com.milarel.scrap_exchange_valuation_system.data.network.RetrofitClient
import com.milarel.scrap_exchange_valuation_system.data.repository.AuthRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.OfferRepository
import com.milarel.scrap_exchange_valuation_system.ui.auth.resetComposeDispatcher
import com.milarel.scrap_exchange_valuation_system.ui.listing.click
import com.milarel.scrap_exchange_valuation_system.ui.listing.layOut
import com.milarel.scrap_exchange_valuation_system.ui.listing.showScreen
import com.milarel.scrap_exchange_valuation_system.ui.listing.texts
import com.milarel.scrap_exchange_valuation_system.ui.listing.waitFor
import com.milarel.scrap_exchange_valuation_system.ui.listing.waitUntil
import com.milarel.scrap_exchange_valuation_system.ui.market.MarketplaceScreen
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

/** O1-O4 against the stand-in: the real OfferViewModel over OfferRepository, the marketplace's offer dialog and the offer hub. */
@RunWith(RobolectricTestRunner::class)
class OfferJobsTest {
    private lateinit var server: StandInServer
    private lateinit var session: SessionManager
    private lateinit var api: ApiService
    private lateinit var auth: AuthRepository
    private lateinit var offers: OfferRepository
    private var listingId = 0
    private val viewModels = ViewModelStore()

    @Before
    fun setUp() {
        resetComposeDispatcher()
        server = StandInServer.start(0).loginCodes(false).emailConfirmation(false)
        System.setProperty("scrapex.api.base", server.apiBase())
        session = SessionManager(ApplicationProvider.getApplicationContext<Application>())
        api = RetrofitClient.create(server.apiBase(), session)
        auth = AuthRepository(api, session)
        offers = OfferRepository(api)
        runBlocking {
            assertTrue(auth.register(RegisterRequest("Sana Seller", SELLER, PASSWORD, role = "seller")) is ApiResult.Success)
            assertTrue(auth.register(RegisterRequest("Bilal Buyer", BUYER, PASSWORD)) is ApiResult.Success)
        }
        listingId = server.addListing(SELLER, "Copper wire", "copper", 10.0, 900.0)
        signIn(BUYER)
    }

    @After
    fun tearDown() { com.milarel.scrap_exchange_valuation_system.ui.listing.closeWindows(); viewModels.clear(); server.stop() }

    @Test
    fun makeOfferDialogRefusesAnEmptyPriceThenSendsTheOffer() {
        var placed: Int? = null
        showScreen { MarketplaceScreen(MarketViewModel(api), offerVm(), {}, { placed = it }, openListingId = listingId) }
        click("Make an offer")
        click("Send offer")
        waitFor("Enter a price greater than zero.")
        type("Your price", "850")
        click("Send offer")
        poll { placed != null }
        val sent = (runBlocking { offers.getMyOffers() } as ApiResult.Success).data.single()
        assertEquals(placed, sent.id)
        assertEquals(850.0, sent.price, 0.0)
        assertEquals(10.0, sent.weight, 0.0)
    }

    @Test
    fun myOffersShowsTheSentOfferAndTheSellerReceivesItAndComparesIt() {
        val offerId = newOffer(850.0)
        val vm = offerVm()
        vm.loadMyOffers()
        poll { vm.state.value.myOffers.isNotEmpty() }
        assertEquals(offerId, vm.state.value.myOffers.single().id)
        signIn(SELLER)
        vm.loadReceivedOffers()
        vm.loadListingOffers(listingId)
        poll { vm.state.value.receivedOffers.isNotEmpty() && vm.state.value.listingOffers.isNotEmpty() }
        assertEquals(offerId, vm.state.value.receivedOffers.single().id)
        assertEquals("Copper wire", vm.state.value.listingOffers.single().listing?.title)
    }

    @Test
    @Config(qualifiers = "h900dp")
    fun sellerCountersWithASuggestionBuyerAcceptsOnTheHubAndTheHandshakeOpensAPickup() {
        val offerId = newOffer(800.0)
        val buyerId = runBlocking { session.currentUserId() }!!
        signIn(SELLER)
        val vm = offerVm()
        vm.refreshNegotiationWithBackoff(offerId)
        poll { vm.state.value.smartCounterSuggestions.isNotEmpty() }
        assertEquals(listOf(825.0, 850.0, 875.0), vm.state.value.smartCounterSuggestions)
        var countered: Boolean? = null
        runBlocking { vm.createCounterOffer(offerId, 850.0, 10.0) { countered = it } }
        assertEquals(true, countered)
        signIn(BUYER)
        var pickupId: Int? = null
        val hub = showScreen { OfferHubScreen(offerVm(), offerId, buyerId, {}, { pickupId = it }) }
        hub.click("History")
        hub.waitFor("Initial offer")
        hub.waitFor("Seller countered")
        hub.click("Compare")
        hub.waitFor("1 offers")
        hub.click("Chat")
        hub.click("Accept")
        hub.click("Confirm handshake with Sana Seller")
        waitUntil("the pickup") { pickupId != null }
    }

    @Test
    fun ownProposalCannotBeAcceptedAndAClosedOfferCannotBeCountered() {
        val offerId = newOffer(800.0)
        val vm = offerVm()
        vm.acceptOffer(offerId)
        poll { vm.state.value.message != null }
        assertEquals("You can't accept your own proposal. Wait for the other party to answer.", vm.state.value.message)
        vm.clearMessage()
        signIn(SELLER)
        vm.rejectOffer(offerId)
        poll { vm.state.value.selectedOfferDetails?.offer?.status == OfferStatus.REJECTED }
        var countered: Boolean? = null
        runBlocking { vm.createCounterOffer(offerId, 850.0, 10.0) { countered = it } }
        assertEquals(false, countered)
    }

    @Test
    fun chatCarriesTextPhotoAndVoiceToTheOtherParty() {
        val offerId = newOffer(850.0)
        val vm = offerVm()
        vm.openChat(offerId)
        poll { !vm.state.value.isLoadingChat }
        runBlocking {
            SendChatMessageAction(vm, offerId, "Can you come at 10?")
            ChatSendJob({ vm.uploadChatPhoto(offerId, JPEG, "The scale") }, vm)()
            ChatSendJob(SendChatVoice(vm, offerId, byteArrayOf(1, 2, 3), 4500L)::invoke, vm)()
        }
        assertEquals(3, vm.state.value.chatMessages.size)
        signIn(SELLER)
        val seen = (runBlocking { offers.getChatMessages(offerId) } as ApiResult.Success).data
        assertEquals(listOf("Can you come at 10?", "The scale", ""), seen.map { it.message })
        assertNotNull(seen[1].attachmentUrl)
        assertEquals(4500, seen[2].durationMs?.toInt())
    }

    @Test
    fun messageWrittenOfflineIsQueuedInRoomAndSentWhenBackOnline() {
        val offerId = newOffer(850.0)
        val vm = offerVm()
        vm.openChat(offerId)
        poll { !vm.state.value.isLoadingChat }
        // The phone loses its network, as the monitor's network callback reports it (registered once per JVM).
        (ConnectivityMonitor::class.java.getDeclaredField("machine").apply { isAccessible = true }.get(null)
            as ConnectivityStateMachine).onNetworkChanged(online = false)
        assertNotNull(ConnectivityMonitor.offlineActionMessage())
        runBlocking { SendChatMessageAction(vm, offerId, "Coming now") }
        assertEquals(listOf("Coming now"), vm.state.value.pendingMessages.map { it.text })
        assertEquals(listOf("Coming now"), runBlocking { AppCache.current!!.pendingChat(offerId) }.map { it.text })
        // Back online: the next call that succeeds brings the monitor back and the queue is sent.
        assertTrue(runBlocking { api.getProfile() }.isSuccessful)
        poll { vm.state.value.pendingMessages.isEmpty() && chatOnServer(offerId).isNotEmpty() }
        assertEquals(listOf("Coming now"), chatOnServer(offerId))
        assertTrue(runBlocking { AppCache.current!!.pendingChat(offerId) }.isEmpty())
    }

    @Test
    fun theHubShowsTheOtherPartyTyping() {
        val offer = (runBlocking { offers.getOfferDetails(newOffer(850.0)) } as ApiResult.Success).data.offer
        // View models that earlier tests of this JVM left alive all follow the one session store, so each
        // sign-in opens a socket in every one of them; socket.io's shared HTTP client runs 5 calls per host,
        // and their long polls would hold this test's sockets back.
        IO.setDefaultOkHttpCallFactory(OkHttpClient.Builder().readTimeout(1, TimeUnit.MINUTES)
            .dispatcher(Dispatcher().apply { maxRequests = 1024; maxRequestsPerHost = 1024 }).build())
        signIn(SELLER)
        val sellerToken = runBlocking { session.accessToken.first() }
        runBlocking { auth.login(LoginRequest(BUYER, PASSWORD)) }
        val hub = showScreen { OfferHubScreen(offerVm(), offer.id, offer.buyerId, {}, {}) }
        hub.waitFor("Copper wire")
        // The seller's phone, typing in the same chat: each keystroke sends typing_start again.
        val seller = IO.socket(server.origin(), IO.Options().apply { forceNew = true; auth = mapOf("token" to sellerToken) }).connect()
        try {
            waitUntil("typing…") { seller.emit("typing_start", JSONObject().put("offerId", offer.id)); hub.layOut(); "typing…" in hub.texts() }
        } finally {
            seller.close()
            IO.setDefaultOkHttpCallFactory(null)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun offerVm(): OfferViewModel = ViewModelProvider(viewModels, object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>) = OfferViewModel(offers, session) as T
    })["vm" + viewModels.keys().size, OfferViewModel::class.java]

    private fun chatOnServer(offerId: Int) =
        (runBlocking { offers.getChatMessages(offerId) } as ApiResult.Success).data.map { it.message }

    private fun newOffer(price: Double): Int =
        (runBlocking { offers.createOffer(listingId, price, 10.0) } as ApiResult.Success).data.id

    private fun signIn(email: String) = runBlocking {
        auth.logout()
        assertTrue(auth.login(LoginRequest(email, PASSWORD)) is ApiResult.Success)
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }

    private fun poll(times: Int = 250, done: () -> Boolean) {
        repeat(times) { idle(); if (done()) return }
        throw AssertionError("not done in time")
    }

    /** Every window's Compose root: the activity's and those of dialogs and sheets. */
    @Suppress("UNCHECKED_CAST")
    private fun nodes(): List<SemanticsNode> {
        val wmg = Class.forName("android.view.WindowManagerGlobal")
        val views = wmg.getDeclaredField("mViews").apply { isAccessible = true }
            .get(wmg.getMethod("getInstance").invoke(null)) as List<View>
        fun root(v: View): ViewRootForTest? = v as? ViewRootForTest
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        views.toList().mapNotNull(::root).forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun find(text: String): SemanticsNode {
        var found: SemanticsNode? = null
        try { poll { found = nodes().lastOrNull { n -> n.texts().any { it.contains(text) } }; found != null } }
        catch (e: AssertionError) { throw AssertionError("\"$text\" never shown; texts were ${nodes().flatMap { it.texts() }}") }
        return found!!
    }

    private fun waitFor(text: String) { find(text) }

    private fun click(text: String) {
        var target: SemanticsNode? = find(text)
        while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
        checkNotNull(target) { "\"$text\" is not clickable" }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun type(label: String, value: String) {
        var target: SemanticsNode? = find(label)
        while (target != null && target.config.getOrNull(SemanticsActions.SetText) == null) target = target.parent
        checkNotNull(target) { "\"$label\" is no text field" }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        idle()
    }

    private companion object {
        const val SELLER = "sana@example.test"
        const val BUYER = "bilal@example.test"
        const val PASSWORD = "Scrap1234"
        val JPEG = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 0xFF.toByte(), 0xE0.toByte())
    }
}
