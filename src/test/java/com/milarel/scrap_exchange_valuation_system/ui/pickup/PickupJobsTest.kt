package com.milarel.scrap_exchange_valuation_system.ui.pickup

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.viewmodel.PickupViewModel
import app.viewmodel.open
import app.viewmodel.submitVerification
import com.milarel.scrap_exchange_valuation_system.MainActivity
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.local.SessionManager
import com.milarel.scrap_exchange_valuation_system.data.model.ConfirmPickupRequest
import com.milarel.scrap_exchange_valuation_system.data.model.DeclarePaymentRequest
import com.milarel.scrap_exchange_valuation_system.data.model.LoginRequest
import com.milarel.scrap_exchange_valuation_system.data.model.PaymentMethodType
import com.milarel.scrap_exchange_valuation_system.data.model.RecurringProposal
import com.milarel.scrap_exchange_valuation_system.data.model.RegisterRequest
import com.milarel.scrap_exchange_valuation_system.data.model.SlotRequest
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService
import com.milarel.scrap_exchange_valuation_system.data.network.RetrofitClient
import com.milarel.scrap_exchange_valuation_system.data.repository.AuthRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.PickupRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.RecurringPickupRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/**
 * P1-P6 from the program's start (the scrapex://app/pickups deep link) against the stand-in: a
 * seller and a buyer share one pickup; steps of the other side go through the app's repositories.
 */
@RunWith(RobolectricTestRunner::class)
class PickupJobsTest {
    private lateinit var server: StandInServer
    private lateinit var session: SessionManager
    private lateinit var api: ApiService
    private lateinit var auth: AuthRepository
    private lateinit var pickups: PickupRepository
    private var pickupId = 0

    @Before
    fun setUp() {
        server = startStandIn().loginCodes(false)
        session = SessionManager(ApplicationProvider.getApplicationContext<Application>())
        api = RetrofitClient.create(server.apiBase(), session)
        auth = AuthRepository(api, session)
        pickups = PickupRepository(api)
        runBlocking {
            assertTrue(auth.register(RegisterRequest("Sana Seller", SELLER, PASSWORD, role = "seller")) is ApiResult.Success)
            assertTrue(auth.register(RegisterRequest("Bilal Buyer", BUYER, PASSWORD)) is ApiResult.Success)
        }
        pickupId = server.addPickup(SELLER, BUYER, "Copper wire", "copper", 10.0, 900.0)
    }

    @After
    fun tearDown() = server.stop()

    /** The app reads its API base once per process (RetrofitClient.BASE_URL): each test's server takes that port. */
    private fun startStandIn(): StandInServer {
        // AppCache too stays from the first test's Application (its database is gone by now).
        com.milarel.scrap_exchange_valuation_system.data.local.db.AppCache.installForTest(null)
        val first = StandInServer.start(0)
        System.setProperty("scrapex.api.base", first.apiBase())
        val base = RetrofitClient::class.java.getDeclaredField("BASE_URL").apply { isAccessible = true }.get(null) as String
        if (base == first.apiBase()) return first
        first.stop()
        return StandInServer.start(java.net.URI(base).port).also { System.setProperty("scrapex.api.base", it.apiBase()) }
    }

    @Test
    fun myPickupsListsTheUpcomingPickupAndAnEmptyPast() {
        val root = openMyPickups()
        waitFor(root, "Copper wire")
        click(root, "Past")
        waitFor(root, "No past pickups yet")
    }

    @Test
    fun buyerConfirmsTheSellersTimeStartsTheTripAndArrives() {
        signIn(SELLER)
        runBlocking { assertTrue(pickups.proposeSlots(pickupId, listOf(SlotRequest(START, END))) is ApiResult.Success) }
        signIn(BUYER)
        val root = openMyPickups()
        click(root, "Copper wire")
        waitFor(root, "Sana Seller proposed")
        click(root, "Confirm this")
        click(root, "Start trip")
        click(root, "I've arrived")
        waitFor(root, "Verify the material")
    }

    @Test
    fun aWrongHandoverCodeIsRefusedAndTheRightOneSendsTheProof() {
        arriveAsBuyer()
        val vm = PickupViewModel(pickups, session)
        vm.open(pickupId)
        idle()
        val code = server.handoverCode(pickupId)!!
        vm.submitVerification(listOf(JPEG), 10.0, 900.0, null, "", if (code == "0000") "1111" else "0000", {}, null)
        repeat(40) { idle() }
        assertTrue(vm.state.value.message.orEmpty().contains("handover code is wrong"))
        vm.submitVerification(listOf(JPEG), 10.0, 900.0, null, "", code, {}, null)
        repeat(40) { idle() }
        assertEquals("Sent to the seller for confirmation", vm.state.value.message)
    }

    @Test
    fun sellerSeesThePaymentAndCompletesThenRatesTheBuyer() {
        arriveAsBuyer()
        runBlocking {
            pickups.submitVerification(pickupId, listOf(JPEG), 10.0, 900.0, null, null, server.handoverCode(pickupId))
            pickups.declarePayment(pickupId, DeclarePaymentRequest(PaymentMethodType.CASH, 9000.0))
        }
        signIn(SELLER)
        val root = openMyPickups()
        click(root, "Copper wire")
        waitFor(root, "Review the final terms")
        runBlocking { assertTrue(pickups.confirmCompletion(pickupId, ConfirmPickupRequest(PaymentMethodType.CASH, 9000.0)) is ApiResult.Success) }
        pressBack(root)
        click(root, "Past")
        click(root, "Copper wire")
        click(root, "Rate Bilal Buyer")
        click(root, "5 stars")
        click(root, "Submit rating")
        waitFor(root, "Thanks for rating")
    }

    @Test
    fun recurringPickupIsAcceptedPausedAndResumed() {
        arriveAsBuyer()
        runBlocking {
            pickups.submitVerification(pickupId, listOf(JPEG), 10.0, 900.0, null, null, server.handoverCode(pickupId))
            signIn(SELLER)
            pickups.confirmCompletion(pickupId, ConfirmPickupRequest(PaymentMethodType.CASH))
            signIn(BUYER)
            RecurringPickupRepository(api).propose(RecurringProposal(pickupId, "WEEKLY", 2, null, "10:00"))
        }
        signIn(SELLER)
        val root = openMyPickups()
        click(root, "Recurring pickups")
        click(root, "Accept")
        click(root, "Pause")
        click(root, "Resume")
        waitFor(root, "Pause")
    }

    private fun arriveAsBuyer() = runBlocking {
        signIn(SELLER)
        pickups.proposeSlots(pickupId, listOf(SlotRequest(START, END)))
        signIn(BUYER)
        val slot = (pickups.getPickup(pickupId) as ApiResult.Success).data.slots!!.first().id
        pickups.acceptSlot(pickupId, slot)
        pickups.startTrip(pickupId)
        assertTrue(pickups.markArrived(pickupId) is ApiResult.Success)
    }

    private fun signIn(email: String) = runBlocking {
        auth.logout()
        assertTrue(auth.login(LoginRequest(email, PASSWORD)) is ApiResult.Success)
    }

    private fun openMyPickups(): View = Robolectric.buildActivity(
        MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("scrapex://app/pickups")),
    ).setup().get().window.decorView

    private fun idle() {
        // Advances the clock too, so frames (and entrance animations) run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        Thread.sleep(20)
    }

    private fun composeRoot(v: View): ViewRootForTest? = v as? ViewRootForTest
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }

    private fun nodes(root: View): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        composeRoot(root)?.let { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun texts(root: View) = nodes(root).flatMap { it.texts() }

    private fun waitFor(root: View, text: String) {
        repeat(200) {
            idle()
            if (texts(root).any { it.contains(text) }) return
        }
        throw AssertionError("\"$text\" never shown; texts were ${texts(root)}")
    }

    private fun click(root: View, text: String) {
        waitFor(root, text)
        var target: SemanticsNode? = nodes(root).first { n -> n.texts().any { it.contains(text) } }
        while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
        checkNotNull(target) { "\"$text\" is not clickable" }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun pressBack(root: View) {
        (root.context as MainActivity).onBackPressedDispatcher.onBackPressed()
        idle()
    }

    private companion object {
        const val SELLER = "sana@example.test"
        const val BUYER = "bilal@example.test"
        const val PASSWORD = "Scrap1234"
        const val START = "2030-01-02T10:00:00.000Z"
        const val END = "2030-01-02T12:00:00.000Z"
        val JPEG = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 0xFF.toByte(), 0xE0.toByte())
    }
}
