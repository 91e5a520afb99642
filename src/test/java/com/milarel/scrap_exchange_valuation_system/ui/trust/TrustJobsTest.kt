/*
 * Exercises TrustViewModel over TrustRepository against the app's test server, and the trust
 * screens through AppDriver. Every test starts from the same setup: a seller and a buyer are
 * registered, one pickup between them is added and completed, the seller is signed in and a fresh
 * view model is built. The view model's results arrive asynchronously, so each check polls uiState
 * through poll, which reports the whole state if it times out. Small helpers wrap poll to wait for
 * a callback, a loaded value or a payment-method list that meets a condition.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import app.viewmodel.LoadedState
import app.viewmodel.TrustViewModel
import com.milarel.scrap_exchange_valuation_system.data.model.CreatePaymentMethodRequest
import com.milarel.scrap_exchange_valuation_system.data.model.Dispute
import com.milarel.scrap_exchange_valuation_system.data.model.DisputeReason
import com.milarel.scrap_exchange_valuation_system.data.model.DisputeStatus
import com.milarel.scrap_exchange_valuation_system.data.model.PaymentMethod
import com.milarel.scrap_exchange_valuation_system.data.model.PaymentMethodType
import com.milarel.scrap_exchange_valuation_system.data.model.TrustSummary
import com.milarel.scrap_exchange_valuation_system.data.repository.TrustRepository
import com.milarel.scrap_exchange_valuation_system.ui.auth.AppDriver
import com.milarel.scrap_exchange_valuation_system.ui.auth.AppDriver.Companion.BILAL as BUYER
import com.milarel.scrap_exchange_valuation_system.ui.auth.AppDriver.Companion.SANA as SELLER
import com.milarel.scrap_exchange_valuation_system.ui.auth.resetComposeDispatcher
import com.milarel.scrap_exchange_valuation_system.ui.listing.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The trust and transaction jobs against the stand-in: the real TrustViewModel over TrustRepository, its safety screen, and the transactions from the program's start. */
@RunWith(RobolectricTestRunner::class)
class TrustJobsTest {
    private val app = AppDriver().apply { server.loginCodes(false) }
    /**
     * Built in setUp with app.session. Tests switch users with signInAs and keep calling this same
     * instance.
     */
    private lateinit var vm: TrustViewModel
    /**
     * The id of the completed pickup. Every dispute in these tests is opened against it.
     */
    private var dealId = 0

    @Before
    fun setUp() {
        resetComposeDispatcher()
        app.register("Sana Seller", SELLER)
        app.register("Bilal Buyer", BUYER, "buyer")
        // The summary test expects 9000.0 in earnings from this one deal, which matches 10.0 ×
        // 900.0.
        dealId = app.server.addPickup(SELLER, BUYER, "Copper wire", "copper", 10.0, 900.0)
        // Only after completion does the summary count this pickup as a deal and award FIRST_DEAL.
        app.server.completePickup(dealId)
        // The seller is signed in last, so every test begins as the seller.
        app.signInAs(SELLER)
        vm = TrustViewModel(TrustRepository(app.api), app.session)
    }

    @After
    fun tearDown() = app.stop()

    @Test
    fun trustCenterSummaryCountsTheCompletedSale() {
        vm.loadSummary()
        val summary = loaded<TrustSummary> { vm.uiState.value.summary }
        // A delta of 0.0 requires the total to match exactly.
        assertEquals(9000.0, summary.earnings.total, 0.0)
        assertEquals(1, summary.earnings.deals)
        assertTrue(summary.badges.single { it.code == "FIRST_DEAL" }.earned)
        // The safety badge stays unearned because this test never acknowledges the guidelines.
        assertTrue(!summary.badges.single { it.code == "SAFETY_CERTIFIED" }.earned)
    }

    @Test
    fun safetyGuidelinesAreReadAndAcknowledgedOnTheScreen() {
        app.start().click("Settings")
        app.click("Trust")
        app.click("Review")
        app.waitFor("Meet safely")
        // The user scrolls to the end of the guidelines.
        app.near("Meet safely", SemanticsActions.ScrollToIndex).config[SemanticsActions.ScrollToIndex].action!!.invoke(3)
        app.click("I've read these and will follow them")
        app.waitFor("Thanks. You're now Safety certified")
        app.waitFor("You hold the Safety certified badge.")
        // The test's vm was built directly, so it reloads the summary to read the acknowledgement
        // back from the server.
        vm.loadSummary()
        poll { (vm.uiState.value.summary as? LoadedState<TrustSummary>)?.data?.safety?.acknowledged == true }
    }

    @Test
    fun paymentMethodsAreAddedMadeDefaultAndDeleted() {
        // The first method added becomes the default, as the assertion below checks.
        add(CreatePaymentMethodRequest(PaymentMethodType.JAZZCASH, "Sana", "0301 2345678"))
        add(CreatePaymentMethodRequest(PaymentMethodType.BANK_TRANSFER, "Sana", "PK36SCBL0000001123456702", "Standard Chartered"))
        var methods = methods { it.size == 2 }
        assertEquals(PaymentMethodType.JAZZCASH, methods.single { it.isDefault }.type)
        val bank = methods.single { it.type == PaymentMethodType.BANK_TRANSFER }
        vm.makeDefaultPaymentMethod(bank.id)
        // Reassigns methods to the list once the bank entry is the default.
        methods = methods { list -> list.single { it.isDefault }.id == bank.id }
        vm.deletePaymentMethod(bank.id)
        // After the default is deleted, the one method left must have been made the default.
        methods = methods { it.size == 1 }
        assertTrue("the one left becomes the default", methods.single().isDefault)
    }

    @Test
    fun aWrongWalletNumberAndASecondCashAreRefused() {
        // The callback is left empty, and the refusal is read from the message instead.
        vm.addPaymentMethod(CreatePaymentMethodRequest(PaymentMethodType.EASYPAISA, "Sana", "12345")) {}
        poll { vm.uiState.value.message != null }
        assertEquals("Wallet numbers look like 03XXXXXXXXX", vm.uiState.value.message)
        // Waits for the first cash method to be added, so the second request meets one already on
        // the list.
        add(CreatePaymentMethodRequest(PaymentMethodType.CASH))
        vm.addPaymentMethod(CreatePaymentMethodRequest(PaymentMethodType.CASH)) {}
        // Waiting only for a non-null message would pass on the success message left by the first
        // cash add. So this waits for a different message and for no submission in progress.
        poll { vm.uiState.value.message != "Payment method added" && !vm.uiState.value.isSubmitting }
        assertEquals("Cash is already on your list", vm.uiState.value.message)
    }

    @Test
    @Config(qualifiers = "w400dp-h1400dp")
    fun theTrustCenterListsTheSaleWhoseRecordOpensANewDisputeThenItsDispute() {
        app.start().click("Settings")
        app.click("Trust")
        app.click("Transaction history")
        app.click("Copper wire")
        app.waitFor("Sold to Bilal Buyer")
        app.click("Report a problem")
        app.waitFor("What went wrong?")
        // Leaves the report form without submitting it, because the dispute is opened through the
        // view model instead.
        app.back()
        val id = openDispute()
        // Back on the list, the sale's record now shows the dispute under its reason.
        app.back()
        app.click("Copper wire")
        app.click("Weight didn't match")
        app.waitFor("Dispute #$id")
    }

    @Test
    fun buyerOpensADisputeWithAPhotoAndCannotOpenASecond() {
        // Here the buyer raises the dispute, and openDispute attaches one photo.
        app.signInAs(BUYER)
        val id = openDispute()
        vm.load(id)
        val dispute = loaded<Dispute> { vm.uiState.value.dispute }
        assertEquals(DisputeReason.WEIGHT_MISMATCH, dispute.reason)
        // The single evidence entry, with its one photo, comes from the opening request.
        assertEquals(1, dispute.evidence!!.single().photoUrls.size)
        // Clears any earlier message so the poll below waits for the refusal and not a leftover.
        vm.clearMessage()
        vm.openDispute(dealId, DisputeReason.OTHER, "Again", emptyList()) {}
        poll { vm.uiState.value.message != null }
        assertEquals("You already reported a problem with this deal", vm.uiState.value.message)
    }

    @Test
    fun tappingADisputeNotificationOpensThatDispute() {
        app.signInAs(BUYER)
        val id = openDispute()
        // Starts the app with the extras of a dispute notification. The id is passed as a string.
        app.start(Intent().putExtra("type", "dispute").putExtra("disputeId", "$id"))
        app.waitFor("Dispute #$id")
        app.waitFor("Weight didn't match")
    }

    @Test
    fun evidenceIsAddedAndOnlyTheRaiserWithdraws() {
        app.signInAs(BUYER)
        val id = openDispute()
        var added = false
        // Adds a second evidence entry to the one made when the dispute was opened, hence the
        // count of 2.
        vm.addEvidence(id, "The scale at the yard", listOf(JPEG64)) { added = true }
        poll { added }
        assertEquals(2, (vm.uiState.value.dispute as LoadedState<Dispute>).data.evidence!!.size)
        app.signInAs(SELLER)
        // The seller did not raise this dispute, so the withdrawal must be refused with a message.
        vm.withdraw(id)
        poll { vm.uiState.value.message == "Only the person who reported the problem can withdraw it" }
        app.signInAs(BUYER)
        vm.withdraw(id)
        poll { (vm.uiState.value.dispute as? LoadedState<Dispute>)?.data?.status == DisputeStatus.WITHDRAWN }
    }

    /**
     * Opens a weight-mismatch dispute on dealId with one photo, waits for the callback to deliver
     * the new id, then returns it.
     */
    private fun openDispute(): Int {
        var id: Int? = null
        vm.openDispute(dealId, DisputeReason.WEIGHT_MISMATCH, "The scale read 8 kg, not 10", listOf(JPEG64)) { id = it }
        poll { id != null }
        return id!!
    }

    /**
     * Adds a method and waits until the view model's success callback has run.
     */
    private fun add(request: CreatePaymentMethodRequest) {
        var done = false
        vm.addPaymentMethod(request) { done = true }
        poll { done }
    }

    @Suppress("UNCHECKED_CAST")
    private fun methods(until: (List<PaymentMethod>) -> Boolean): List<PaymentMethod> {
        var list: List<PaymentMethod>? = null
        // The list is captured inside the poll, so the returned value is the one that passed the
        // check and not a later read.
        poll { list = (vm.uiState.value.paymentMethods as? LoadedState<List<PaymentMethod>>)?.data; list?.let(until) == true }
        return list!!
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> loaded(state: () -> Any): T {
        poll { state() is LoadedState<*> }
        return (state() as LoadedState<T>).data
    }

    /**
     * Wraps waitUntil so that a timeout reports the view model's whole state and not just the
     * label.
     */
    private fun poll(done: () -> Boolean) =
        try { waitUntil("the trust state", done) } catch (e: AssertionError) { throw AssertionError("not done in 10 s; state was ${vm.uiState.value}") }

    private companion object {
        /**
         * A short base64 string passed as the photo data in the dispute and evidence requests.
         */
        val JPEG64: String = java.util.Base64.getEncoder()
            .encodeToString(byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 0xFF.toByte(), 0xE0.toByte()))
    }
}
