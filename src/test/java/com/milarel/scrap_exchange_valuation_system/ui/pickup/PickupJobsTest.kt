/*
 * Drives the pickup flow end to end under Robolectric: setUp registers a seller and a buyer and
 * seeds one shared pickup on the driver's server, and each test moves it through slots, trip,
 * verification, payment, completion, rating or recurring plans. Steps taken by the side not on
 * screen go straight through PickupRepository over the same api, and signIn swaps the session so
 * later UI and repository calls act as that user. Screens are reached through the pickups deep
 * link or Home's Pickups tab, and checks wait for text to appear. The handover-code test drives a
 * PickupViewModel over the same repository and session.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import app.viewmodel.PickupViewModel
import app.viewmodel.open
import app.viewmodel.submitVerification
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.model.ConfirmPickupRequest
import com.milarel.scrap_exchange_valuation_system.data.model.CreatePaymentMethodRequest
import com.milarel.scrap_exchange_valuation_system.data.model.DeclarePaymentRequest
import com.milarel.scrap_exchange_valuation_system.data.model.LoginRequest
import com.milarel.scrap_exchange_valuation_system.data.model.PaymentMethodType
import com.milarel.scrap_exchange_valuation_system.data.model.RecurringProposal
import com.milarel.scrap_exchange_valuation_system.data.model.SlotRequest
import com.milarel.scrap_exchange_valuation_system.data.repository.PickupRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.RecurringPickupRepository
import com.milarel.scrap_exchange_valuation_system.ui.auth.AppDriver
import com.milarel.scrap_exchange_valuation_system.ui.learn.resetRobolectricStatics
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The pickup jobs from the program's start (the scrapex://app/pickups deep link) against the stand-in: a
 * seller and a buyer share one pickup; steps of the other side go through the app's repositories.
 */
@RunWith(RobolectricTestRunner::class)
class PickupJobsTest {
    /**
     * JUnit builds a fresh instance for every test, so the driver, its server and the session
     * never carry over between tests.
     */
    private val app = AppDriver().apply { server.loginCodes(false) }
    /**
     * Shares app.api, so each call runs as whichever user signIn last logged in.
     */
    private val pickups = PickupRepository(app.api)
    /**
     * Set in setUp from addPickup; every repository call and server lookup below uses this id.
     */
    private var pickupId = 0

    @Before
    fun setUp() {
        app.register("Sana Seller", SELLER)
        app.register("Bilal Buyer", BUYER, role = "buyer")
        // The 10.0 and 900.0 come back in the verification calls, and the 9000.0 declared later is
        // their product, 10 × 900.
        pickupId = app.server.addPickup(SELLER, BUYER, "Copper wire", "copper", 10.0, 900.0)
    }

    @After
    fun tearDown() = app.stop()

    @Test
    fun myPickupsListsTheUpcomingPickupAndAnEmptyPast() {
        openMyPickups().waitFor("Copper wire")
        // The list loads twice at start, unscoped (the view model, then the screen): a later answer would
        // replace the past list, so the tab is tapped once both have come.
        app.until("both loads of the list") { app.server.served("GET /api/pickups?scope=") >= 2 }
        app.idle()
        app.click("Past")
        app.waitFor("No past pickups yet")
    }

    @Test
    fun buyerConfirmsTheSellersTimeStartsTheTripAndArrives() {
        signIn(SELLER)
        // The seller proposes one window through the repository, and the buyer then confirms it on
        // screen.
        runBlocking { assertTrue(pickups.proposeSlots(pickupId, listOf(SlotRequest(START, END))) is ApiResult.Success) }
        signIn(BUYER)
        // The three clicks follow the pickup's order of steps, and the test ends when the
        // verification stage shows.
        openMyPickups().click("Copper wire")
        app.waitFor("Sana Seller proposed")
        app.click("Confirm this")
        app.click("Start trip")
        app.click("I've arrived")
        app.waitFor("Verify the material")
    }

    @Test
    fun aWrongHandoverCodeIsRefusedAndTheRightOneSendsTheProof() {
        arriveAsBuyer()
        // The view model is used without a screen, so its state message can be polled directly.
        val vm = PickupViewModel(pickups, app.session)
        vm.open(pickupId)
        val code = app.server.handoverCode(pickupId)!!
        // The code sent always differs from the real one: "1111" when the real code is "0000",
        // otherwise "0000".
        vm.submitVerification(listOf(JPEG), 10.0, 900.0, null, "", if (code == "0000") "1111" else "0000", {}, null)
        // orEmpty keeps a null message from failing the poll before the answer lands.
        app.until("the refusal") { vm.state.value.message.orEmpty().contains("handover code is wrong") }
        vm.submitVerification(listOf(JPEG), 10.0, 900.0, null, "", code, {}, null)
        app.until("the proof to be sent") { vm.state.value.message == "Sent to the seller for confirmation" }
    }

    @Test
    fun sellerSeesThePaymentAndCompletesThenRatesTheBuyer() {
        arriveAsBuyer()
        runBlocking {
            // The buyer is still signed in from arriveAsBuyer, sends the proof with the real
            // handover code and declares cash of 10 × 900 = 9000.
            pickups.submitVerification(pickupId, listOf(JPEG), 10.0, 900.0, null, null, app.server.handoverCode(pickupId))
            pickups.declarePayment(pickupId, DeclarePaymentRequest(PaymentMethodType.CASH, 9000.0))
        }
        signIn(SELLER)
        openMyPickups().click("Copper wire")
        app.waitFor("Review the final terms")
        // Completion is confirmed through the repository while the detail screen is open; back
        // then returns to the list, where the pickup has moved to Past.
        runBlocking { assertTrue(pickups.confirmCompletion(pickupId, ConfirmPickupRequest(PaymentMethodType.CASH, 9000.0)) is ApiResult.Success) }
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.click("Past")
        app.click("Copper wire")
        app.click("Rate Bilal Buyer")
        app.click("5 stars")
        app.click("Submit rating")
        app.waitFor("Thanks for rating")
    }

    @Test
    fun aCompletedPickupOpensItsTransactionRecord() {
        // The server marks the pickup completed directly, skipping slots, trip and verification.
        app.server.completePickup(pickupId)
        signIn(SELLER)
        // Reached from Home's Pickups tab instead of the deep link, so the same double load is
        // awaited before tapping Past.
        app.start().click("Pickups")
        app.until("both loads of the list") { app.server.served("GET /api/pickups?scope=") >= 2 }
        app.idle()
        app.click("Past")
        app.click("Copper wire")
        app.click("View transaction")
        app.waitFor("Transaction record")
        app.waitFor("Sold to Bilal Buyer")
    }

    @Test
    fun recurringPickupIsAcceptedPausedAndResumed() {
        arriveAsBuyer()
        runBlocking {
            pickups.submitVerification(pickupId, listOf(JPEG), 10.0, 900.0, null, null, app.server.handoverCode(pickupId))
            // The sign-ins inside the block switch the repositories' user: the buyer verifies, the
            // seller confirms, then the buyer proposes the recurrence.
            signIn(SELLER)
            pickups.confirmCompletion(pickupId, ConfirmPickupRequest(PaymentMethodType.CASH))
            signIn(BUYER)
            RecurringPickupRepository(app.api).propose(RecurringProposal(pickupId, "WEEKLY", 2, null, "10:00"))
        }
        signIn(SELLER)
        openMyPickups().click("Recurring pickups")
        app.click("Accept")
        app.click("Pause")
        app.click("Resume")
        // Pause showing again after Resume is what marks the plan as active once more.
        app.waitFor("Pause")
    }

    @Test
    fun theProofPhotoGoesToAFileTheCameraMayWrite() {
        resetRobolectricStatics()
        arriveAsBuyer()
        openMyPickups().click("Copper wire")
        app.click("Take a photo")
        // No camera runs; Robolectric records the started intent, which is read back here.
        val capture = shadowOf(app.activity).nextStartedActivity
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        // The output Uri must use the app's own FileProvider authority, the package name plus
        // ".fileprovider", so the camera app may write to it.
        assertEquals("${app.app.packageName}.fileprovider", capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.authority)
    }

    /**
     * Brings the shared pickup to the arrived stage through the repository, one step per call, and
     * leaves the buyer signed in, which the callers rely on.
     */
    private fun arriveAsBuyer() = runBlocking {
        signIn(SELLER)
        pickups.proposeSlots(pickupId, listOf(SlotRequest(START, END)))
        signIn(BUYER)
        // The cast and !! fail the test unless getPickup succeeds with at least one slot.
        val slot = (pickups.getPickup(pickupId) as ApiResult.Success).data.slots!!.first().id
        pickups.acceptSlot(pickupId, slot)
        pickups.startTrip(pickupId)
        assertTrue(pickups.markArrived(pickupId) is ApiResult.Success)
    }

    /**
     * Logging out first makes the login replace any earlier session; the assert stops the test at
     * once if the switch fails.
     */
    private fun signIn(email: String) = runBlocking {
        app.auth.logout()
        assertTrue(app.auth.login(LoginRequest(email, AppDriver.PASSWORD)) is ApiResult.Success)
    }

    /**
     * Starts the activity with a VIEW intent for the pickups deep link, and the result is used for
     * chained waits and clicks.
     */
    private fun openMyPickups() = app.start(Intent(Intent.ACTION_VIEW, Uri.parse("scrapex://app/pickups")))

    private companion object {
        const val SELLER = "sana@example.test"
        const val BUYER = "bilal@example.test"
        // START and END give a two-hour window as ISO-8601 UTC strings.
        const val START = "2030-01-02T10:00:00.000Z"
        const val END = "2030-01-02T12:00:00.000Z"
        val JPEG = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 0xFF.toByte(), 0xE0.toByte())
    }

    @Test
    @Config(qualifiers = "h2000dp") // the payment card below the proof on screen
    fun buyerRecordsThePaymentAfterSendingTheProof() {
        signIn(SELLER)
        // The seller adds a mobile wallet as a payment method first, so the buyer's payment card
        // has details to show.
        runBlocking { app.api.addPaymentMethod(CreatePaymentMethodRequest(PaymentMethodType.JAZZCASH, "Sana Seller", "03012345678")) }
        arriveAsBuyer()
        runBlocking { pickups.submitVerification(pickupId, listOf(JPEG), 10.0, 900.0, null, null, app.server.handoverCode(pickupId)) }
        openMyPickups().click("Copper wire")
        app.waitFor("What you hand over")
        app.waitFor("How to pay Sana Seller")
        app.waitFor("0301-2345678") // the wallet number whole
        // The reference field is found by its label text.
        app.type("Transaction reference (JazzCash TID / bank reference)", "TID12345")
        app.click("Declare payment")
        app.waitFor("Your payment to Sana Seller")
        // The declared payment then appears on the buyer's view with the typed reference.
        app.waitFor("Transaction ref · TID12345")
    }

    @Test
    fun aCompletedPickupShowsItsReceiptCode() {
        arriveAsBuyer()
        runBlocking { pickups.submitVerification(pickupId, listOf(JPEG), 10.0, 900.0, null, null, app.server.handoverCode(pickupId)) }
        signIn(SELLER)
        // Once the cash confirmation completes the pickup, getPickup carries a receipt code, and
        // the screen must show that same code.
        runBlocking { assertTrue(pickups.confirmCompletion(pickupId, ConfirmPickupRequest(PaymentMethodType.CASH, 9000.0)) is ApiResult.Success) }
        val code = runBlocking { (pickups.getPickup(pickupId) as ApiResult.Success).data.receiptCode!! }
        openMyPickups()
        app.until("both loads of the list") { app.server.served("GET /api/pickups?scope=") >= 2 }
        app.idle()
        app.click("Past")
        app.click("Copper wire")
        app.waitFor("Your receipt")
        app.waitFor(code)
    }

    @Test
    fun buyerOnTheWaySendsTheLiveLocationTheSellerSees() {
        signIn(SELLER)
        runBlocking { pickups.proposeSlots(pickupId, listOf(SlotRequest(START, END))) }
        signIn(BUYER)
        // The pickup is at 33.6844, 73.0479; the buyer stands 0.02° (2.2 km) north of it.
        app.locateDevice(33.7044, 73.0479)
        openMyPickups().click("Copper wire")
        app.click("Confirm this")
        app.click("Start trip")
        // The buyer's screen shows the distance once the trip starts, and the server must have
        // taken at least one location post.
        app.waitFor("2.2 km away")
        assertTrue(app.server.served("POST /api/pickups/$pickupId/location") >= 1)
        signIn(SELLER)
        openMyPickups().click("Copper wire")
        app.waitFor("Bilal Buyer is on the way")
        // The seller's view shows the same distance from the buyer's posted location, with a time
        // estimate.
        app.waitFor("2.2 km away · about 5 min")
    }
}
