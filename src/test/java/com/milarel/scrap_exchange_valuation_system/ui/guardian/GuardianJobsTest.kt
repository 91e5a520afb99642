package com.milarel.scrap_exchange_valuation_system.ui.guardian

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.model.AppFeedbackRequest
import com.milarel.scrap_exchange_valuation_system.data.model.AskQuestionRequest
import com.milarel.scrap_exchange_valuation_system.data.model.CreateOfferRequest
import com.milarel.scrap_exchange_valuation_system.data.model.LoginRequest
import com.milarel.scrap_exchange_valuation_system.data.model.RatePickupRequest
import com.milarel.scrap_exchange_valuation_system.data.model.ReportRequest
import com.milarel.scrap_exchange_valuation_system.data.repository.AnalysisRepository
import com.milarel.scrap_exchange_valuation_system.ui.auth.AppDriver
import kotlinx.coroutines.runBlocking
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import standin.StandInServer

/**
 * The Guardian jobs from the program's start: staff open the Guardian Portal from Settings, unlock it with the
 * step-up code the stand-in "mails", and work the queues. A non-staff account does not get in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp") // the portal's rows all on screen at once
class GuardianJobsTest {
    /**
     * A new driver for each test; no account is registered until a test or helper registers one.
     */
    private val app = AppDriver()

    @After
    fun tearDown() = app.stop()

    /** Signs in as the seeded staff account, then Settings, Admin and the step-up code. */
    private fun openPortal(wrongCodeFirst: Boolean = false): AppDriver {
        // Login codes are off only for this sign-in, so the API login succeeds in one step, then
        // they are switched back on. The Admin entry still asks for its own step-up code.
        runBlocking {
            app.server.loginCodes(false)
            // The admin password is read from the server rather than written into the test.
            assertTrue(app.auth.login(LoginRequest(StandInServer.ADMIN_EMAIL, app.server.adminPassword())) is ApiResult.Success)
            app.server.loginCodes(true)
        }
        app.start()
        click("Settings")
        click("Admin")
        app.waitFor("Confirm it's you")
        if (wrongCodeFirst) {
            // A wrong code must be rejected while the screen stays open, so the right code can
            // still be entered after it.
            app.type("Code", "000000")
            click("Unlock staff tools")
            app.waitFor("That code is incorrect")
        }
        // lastCode gives the newest step-up code issued for the admin, so it is read only after
        // Admin has asked for one.
        app.type("Code", StandInServer.lastCode(StandInServer.ADMIN_EMAIL, "stepup"))
        click("Unlock staff tools")
        // openPortal returns only once this text is on screen, after the unlock.
        app.waitFor("Needs attention")
        return app
    }

    /** Taps [text], then lets the screen transition run out (the test's clock stands still otherwise). */
    private fun click(text: String, last: Boolean = false) {
        // last picks the final node with the text. Tests use it where a confirmation repeats the
        // label of the button that opened it.
        app.click(text, last)
        settle()
    }

    /**
     * Runs the tasks queued for the next 500 ms of the main looper's clock.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun back() {
        // Goes through the activity's dispatcher, as a system back press does.
        app.activity.onBackPressedDispatcher.onBackPressed()
        settle()
    }

    @Test
    fun overviewOpensOnlyWithTheRightStepUpCode() {
        openPortal(wrongCodeFirst = true)
        app.waitFor("Last 30 days")
        app.waitFor("Flagged content")
    }

    @Test
    fun nonStaffAccountDoesNotGetIn() = runBlocking {
        app.register("Sam Seller", SELLER)
        // Checked at the API: both staff endpoints answer a seller with 403.
        assertEquals(403, app.api.staffStepUpStart().code())
        assertEquals(403, app.api.getGuardianOverview().code())
    }

    @Test
    fun flaggedListingIsKeptAndTheQueueIsClear() {
        app.register("Sam Seller", SELLER)
        // Added through the server helper, so only Bob's report goes through the API.
        val listing = app.server.addListing(SELLER, "Copper wire", "copper", 10.0, 500.0)
        app.register("Bob Buyer", BUYER, role = "buyer")
        // Sent on Bob's session because he registered last.
        runBlocking { assertTrue(app.api.reportContent(ReportRequest("LISTING", listing, "FAKE")).isSuccessful) }
        openPortal()
        click("Flagged content")
        app.waitFor("Copper wire")
        click("Keep it")
        // The second Keep it is the confirmation's button.
        click("Keep it", last = true)
        app.waitFor("All clear")
    }

    /** Bob reports Sam, the other side of a deal Bob rated 4 stars. */
    private fun samReportedByBob() {
        app.register("Sam Seller", SELLER)
        // Read while Sam is still signed in, before Bob's registration replaces the session.
        val sam = runBlocking { app.session.currentUserId()!! }
        app.register("Bob Buyer", BUYER, role = "buyer")
        val deal = app.server.addPickup(SELLER, BUYER, "Copper wire", "copper", 10.0, 500.0)
        app.server.completePickup(deal)
        runBlocking {
            // This 4-star rating later shows in the account review as 4.0 ★ and 1 review.
            assertTrue(app.api.ratePickup(deal, RatePickupRequest(4, "On time")).isSuccessful)
            assertTrue(app.api.reportContent(ReportRequest("USER", sam, "SCAM")).isSuccessful)
        }
    }

    @Test
    fun moderatedUserIsSuspendedAndReinstatedOnTheRecord() {
        samReportedByBob()
        openPortal()
        click("User reports")
        click("View account")
        app.waitFor("Account review")
        app.waitFor("Sam Seller")
        app.waitFor("4.0 ★")
        app.waitFor("1 review")
        click("Suspend account")
        app.type("Reason", "Asked buyers to pay before pickup")
        click("Suspend", last = true)
        app.waitFor("Suspended")
        click("Reinstate account")
        // Reinstating brings the Suspend account button back.
        app.waitFor("Suspend account")
        back()
        // The two back presses lead from the account review back past User reports before
        // Moderation log is tapped.
        back()
        click("Moderation log")
        app.waitFor("Reinstated")
    }

    @Test
    fun warnedUserSeesTheWarningInAccountStatus() {
        samReportedByBob()
        openPortal()
        click("User reports")
        click("Warn")
        app.type("Note (optional)", "Take payment only at the pickup")
        click("Warn", last = true)
        app.waitFor("All clear")
        // Codes are off again so signInAs can sign Sam in without one.
        app.server.loginCodes(false)
        app.signInAs(SELLER)
        app.start().waitFor(", Sam")
        click("Settings")
        click("Security")
        click("Account status")
        app.waitFor("1 warning from moderators")
        app.waitFor("Take payment only at the pickup")
    }

    @Test
    fun disputeIsDecidedFromTheQueue() {
        app.register("Sam Seller", SELLER)
        app.register("Bob Buyer", BUYER, role = "buyer")
        val deal = app.server.addPickup(SELLER, BUYER, "Copper wire", "copper", 10.0, 500.0)
        app.server.completePickup(deal)
        runBlocking {
            // The reason and description go as text request bodies, with no attachments.
            assertTrue(app.api.openDispute(deal, "WEIGHT_MISMATCH".toRequestBody(), "The scale read 8 kg".toRequestBody(), emptyList()).isSuccessful)
        }
        openPortal()
        click("Disputes")
        app.waitFor("Weight mismatch")
        click("Decide")
        // The outcome's label is plain text beside its radio button.
        val label = app.near("Side with the person who raised it", SemanticsProperties.Text)
        // Finds the label's sibling that has a click action and runs that action directly.
        label.parent!!.children.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        click("Resolve", last = true)
        app.waitFor("No open disputes")
    }

    @Test
    fun marketplaceHealthShowsItsReport() {
        // Sam scans once; Bob's offer on Sam's listing is accepted.
        app.register("Sam Seller", SELLER)
        val listing = app.server.addListing(SELLER, "Copper wire", "copper", 10.0, 500.0)
        // This is Sam's one scan. The bytes are only a JPEG header, and the material is picked by
        // hand.
        runBlocking { assertTrue(AnalysisRepository(app.api).analyzeImages(listOf(JPEG), manualMaterial = "copper") is ApiResult.Success) }
        app.register("Bob Buyer", BUYER, role = "buyer")
        val offer = runBlocking { app.api.createOffer(CreateOfferRequest(listing, 480.0, 10.0)).body()!!.data!!.id }
        app.server.loginCodes(false)
        app.signInAs(SELLER)
        // Sam accepts Bob's only offer, so 1 of 1 offers is accepted, which the portal shows as
        // 100%.
        runBlocking { assertTrue(app.api.acceptOffer(offer).isSuccessful) }
        openPortal()
        click("Marketplace health")
        app.waitFor("Deals per day")
        val texts = app.texts()
        assertTrue("no error shown", "Retry" !in texts)
        // Each figure is read as the text right after its label, which ties the check to the
        // screen's order.
        assertEquals("1", texts[texts.indexOf("Scans") + 1])
        assertEquals("100%", texts[texts.indexOf("Offers accepted") + 1])
    }

    @Test
    fun announcementIsPublishedEditedArchivedRestoredAndDeleted() {
        openPortal()
        click("Announcements")
        click("New announcement")
        app.type("Title", "Copper prices up")
        app.type("Message", "Copper is paying more this week.")
        click("Publish")
        click("Edit")
        app.type("Title", "Copper prices up again")
        click("Save changes")
        app.waitFor("Copper prices up again")
        click("Archive")
        // Archive, Restore and Delete each ask for confirmation with a button of the same label.
        click("Archive", last = true)
        app.waitFor("Copper prices up again", gone = true)
        click("Archived")
        click("Restore")
        click("Restore", last = true)
        // Once restored, the announcement leaves the Archived tab.
        app.waitFor("Copper prices up again", gone = true)
        click("Showing")
        click("Delete")
        click("Delete", last = true)
        app.waitFor("Copper prices up again", gone = true)
    }

    @Test
    fun feedbackIsAnsweredAndFiledUnderItsStatus() {
        app.register("Sam Seller", SELLER)
        runBlocking { assertTrue(app.api.sendFeedback(AppFeedbackRequest("BUG", "The map does not load for me", 3)).isSuccessful) }
        openPortal()
        click("Feedback")
        // The BUG category shows as Something's broken, beside the sender and the 3-star rating.
        app.waitFor("Sam Seller · Something's broken · 3 ★")
        click("Reply / update")
        // last picks the Resolved status in the dialog, not the earlier node with that text.
        click("Resolved", last = true)
        app.type("Reply to the user (optional)", "Fixed in the next update")
        click("Save")
        // After the save, no entry is left on the list the portal shows first.
        app.waitFor("Nothing here")
        click("Resolved")
        app.waitFor("Fixed in the next update")
    }

    @Test
    fun reportedQuestionIsKeptFromTheReviewQueue() {
        val question = questionReportedAsSpam()
        openPortal()
        click("Stories and events")
        // The row names the question by its id and its report count.
        app.waitFor("#$question · 1 report")
        click("Keep it up")
        app.waitFor("All clear")
    }

    @Test
    fun questionRemovedFromTheReviewQueueShowsHiddenAmongResolvedCases() {
        questionReportedAsSpam()
        openPortal()
        click("Stories and events")
        click("Remove")
        app.waitFor("All clear")
        back()
        click("Flagged content")
        click("Resolved")
        // Removing the question files the case under Resolved with its hidden state, the action
        // taken, and the question's text and author.
        app.waitFor("Hidden")
        app.waitFor("Action taken")
        app.waitFor("Is brass worth more than copper?")
        app.waitFor("By Sam Seller")
    }

    /** Sam asks a question that Bob reports as spam; returns its id. */
    private fun questionReportedAsSpam(): Int {
        app.register("Sam Seller", SELLER)
        val question = runBlocking { app.api.askQuestion(AskQuestionRequest("Is brass worth more than copper?", "I have a box of brass fittings.")).body()!!.data!!.id }
        app.register("Bob Buyer", BUYER, role = "buyer")
        runBlocking { assertTrue(app.api.reportContent(ReportRequest("QUESTION", question, "SPAM")).isSuccessful) }
        return question
    }

    private companion object {
        /**
         * register and signInAs are given these addresses to choose between Sam's and Bob's
         * accounts.
         */
        const val SELLER = "sam@example.test"
        const val BUYER = "bob@example.test"
        /** The start of a JPEG: a photo the scan keeps but whose colours it can't read. */
        val JPEG = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 0xFF.toByte(), 0xE0.toByte())
    }

    @Test
    fun listingReportedFromItsSheetReachesFlaggedContent() {
        reportFromTheMarket("Report this listing")
        openPortal()
        click("Flagged content")
        app.waitFor("Copper wire")
    }

    @Test
    fun dealerReportedFromTheirProfileReachesUserReports() {
        // Tapping Sam Seller in the listing opens the profile that holds its own report action.
        reportFromTheMarket("Sam Seller", "Report this person")
        openPortal()
        click("User reports")
        app.waitFor("Sam Seller")
    }

    /** A buyer opens the seller's listing in the market, taps through [taps] and reports it as a scam. */
    private fun reportFromTheMarket(vararg taps: String) {
        app.register("Sam Seller", SELLER)
        app.server.addListing(SELLER, "Copper wire", "copper", 10.0, 500.0)
        app.register("Bob Buyer", BUYER, role = "buyer")
        app.start()
        click("Browse market")
        click("Copper wire")
        taps.forEach { click(it) }
        click("Scam or fraud")
        click("Report")
        // Waits until the server has served exactly one report POST, then logs Bob out before
        // openPortal signs the admin in.
        app.until("the report") { app.server.served("POST /api/reports") == 1 }
        runBlocking { app.auth.logout() }
    }
}
