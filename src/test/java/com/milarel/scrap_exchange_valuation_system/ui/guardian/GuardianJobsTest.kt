package com.milarel.scrap_exchange_valuation_system.ui.guardian

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.milarel.scrap_exchange_valuation_system.MainActivity
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.local.SessionManager
import com.milarel.scrap_exchange_valuation_system.data.model.AppFeedbackRequest
import com.milarel.scrap_exchange_valuation_system.data.model.LoginRequest
import com.milarel.scrap_exchange_valuation_system.data.model.RegisterRequest
import com.milarel.scrap_exchange_valuation_system.data.model.ReportRequest
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService
import com.milarel.scrap_exchange_valuation_system.data.network.RetrofitClient
import com.milarel.scrap_exchange_valuation_system.data.repository.AuthRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/**
 * G1-G8 from the program's start: staff open the Guardian Portal from Settings, unlock it with
 * the step-up code the stand-in "mails" (a wrong code is refused), and work the queues.
 * A non-staff account does not get in.
 */
@RunWith(RobolectricTestRunner::class)
class GuardianJobsTest {
    private lateinit var server: StandInServer
    private lateinit var api: ApiService
    private lateinit var auth: AuthRepository
    private val seller = "sam@example.test"
    private var sellerId = 0

    @Before
    fun setUp() {
        server = startStandIn()
        val session = SessionManager(ApplicationProvider.getApplicationContext<Application>())
        api = RetrofitClient.create(server.apiBase(), session)
        auth = AuthRepository(api, session)
        runBlocking {
            assertTrue(auth.register(RegisterRequest("Sam Seller", seller, "Scrap1234", role = "seller")) is ApiResult.Success)
            sellerId = session.currentUserId()!!
        }
    }

    @After
    fun tearDown() = server.stop()

    /** The app reads its API base once per process (RetrofitClient.BASE_URL): each test's server takes that port. */
    private fun startStandIn(): StandInServer {
        val first = StandInServer.start(0)
        System.setProperty("scrapex.api.base", first.apiBase())
        val base = RetrofitClient::class.java.getDeclaredField("BASE_URL").apply { isAccessible = true }.get(null) as String
        if (base == first.apiBase()) return first
        first.stop()
        return StandInServer.start(java.net.URI(base).port).also { System.setProperty("scrapex.api.base", it.apiBase()) }
    }

    private fun signIn(email: String, password: String) = runBlocking {
        auth.logout()
        val first = auth.login(LoginRequest(email, password)) as ApiResult.Success
        assertTrue(auth.verifyLoginCode(first.data.preAuthToken!!, StandInServer.lastCode(email, "login")) is ApiResult.Success)
    }

    /** Settings, then the Admin row (the Guardian Portal), then the step-up code (a wrong one first). */
    private fun openPortal(): View {
        signIn(StandInServer.ADMIN_EMAIL, server.adminPassword())
        val root = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        click(root, "Settings")
        click(root, "Admin")
        waitFor(root, "Confirm it's you")
        type(root, "Code", "000000")
        click(root, "Unlock staff tools")
        waitFor(root, "That code is incorrect")
        type(root, "Code", StandInServer.lastCode(StandInServer.ADMIN_EMAIL, "stepup"))
        click(root, "Unlock staff tools")
        waitFor(root, "Needs attention")
        return root
    }

    @Test
    fun nonStaffAccountDoesNotGetIn() = runBlocking {
        // The step-up refuses a seller, and so does every guardian endpoint.
        assertEquals(403, api.staffStepUpStart().code())
        assertEquals(403, api.getGuardianOverview().code())
    }

    @Test
    fun flaggedListingIsKeptAndTheQueueIsClear() {
        val listing = server.addListing(seller, "Copper wire", "copper", 10.0, 500.0)
        runBlocking { assertTrue(api.reportContent(ReportRequest("LISTING", listing, "FAKE")).isSuccessful) }
        val root = openPortal()
        click(root, "Flagged content")
        waitFor(root, "Copper wire")
        click(root, "Keep it")
        click(root, "Keep it", last = true)
        waitFor(root, "All clear")
    }

    @Test
    fun moderatedUserIsSuspendedAndReinstatedOnTheRecord() {
        // Another member reports the seller; the record opens from the user-report queue.
        runBlocking { assertTrue(auth.register(RegisterRequest("Bob Buyer", "bob@example.test", "Scrap1234", role = "buyer")) is ApiResult.Success) }
        runBlocking { assertTrue(api.reportContent(ReportRequest("USER", sellerId, "SCAM")).isSuccessful) }
        val root = openPortal()
        click(root, "User reports")
        click(root, "View account")
        waitFor(root, "Account review")
        waitFor(root, "Sam Seller")
        click(root, "Suspend account")
        type(root, "Reason", "Asked buyers to pay before pickup")
        click(root, "Suspend", last = true)
        waitFor(root, "Suspended")
        click(root, "Reinstate account")
        waitFor(root, "Suspend account")
        pressBack(root)
        pressBack(root)
        click(root, "Moderation log")
        waitFor(root, "Reinstated")
    }

    @Test
    fun announcementIsPublishedArchivedRestoredAndDeleted() {
        val root = openPortal()
        click(root, "Announcements")
        waitFor(root, "No announcements showing")
        click(root, "New announcement")
        type(root, "Title", "Copper prices up")
        type(root, "Message", "Copper is paying more this week.")
        click(root, "Publish")
        waitFor(root, "Copper prices up")
        click(root, "Archive")
        click(root, "Archive", last = true)
        waitFor(root, "Copper prices up", gone = true)
        click(root, "Archived")
        waitFor(root, "Copper prices up")
        click(root, "Restore")
        click(root, "Restore", last = true)
        waitFor(root, "Copper prices up", gone = true)
        click(root, "Showing")
        click(root, "Delete")
        click(root, "Delete", last = true)
        waitFor(root, "No announcements showing")
    }

    @Test
    fun feedbackIsAnsweredFromTheInbox() {
        runBlocking { assertTrue(api.sendFeedback(AppFeedbackRequest("BUG", "The map does not load for me", 3)).isSuccessful) }
        val root = openPortal()
        click(root, "Feedback")
        waitFor(root, "The map does not load for me")
        click(root, "Reply / update")
        click(root, "Resolved", last = true)
        type(root, "Reply to the user (optional)", "Fixed in the next update")
        click(root, "Save")
        // The inbox shows new feedback; the answered one leaves it.
        waitFor(root, "The map does not load for me", gone = true)
        val mine = runBlocking { api.getFeedbackInbox("RESOLVED", 1).body()!!.data!!.items }
        assertEquals("Fixed in the next update", mine.single().adminReply)
    }

    @Test
    fun healthAndDisputesShowTheirQueues() {
        val root = openPortal()
        click(root, "Marketplace health")
        waitFor(root, "Deals per day")
        assertFalse("no error shown", "Retry" in texts(root))
        pressBack(root)
        click(root, "Disputes")
        waitFor(root, "No open disputes")
    }

    // ── driving the Compose tree like a user ───────────────────────────────

    private fun idle() {
        // Advance the paused main looper's clock too, so Compose frames and navigation transitions run.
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

    private fun waitFor(root: View, text: String, gone: Boolean = false) {
        repeat(200) {
            idle()
            if ((texts(root).any { it.contains(text) }) != gone) return
        }
        throw AssertionError("\"$text\" ${if (gone) "still shown" else "never shown"}; texts were ${texts(root)}")
    }

    /** Clicks the (first, or with [last] the last: a dialog's confirm) clickable holding [text]. */
    private fun click(root: View, text: String, last: Boolean = false) {
        waitFor(root, text)
        val holders = nodes(root).filter { n -> text in n.texts() }
        var target: SemanticsNode? = if (last) holders.last() else holders.first()
        while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
        checkNotNull(target) { "\"$text\" is not clickable" }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Types into the text field labelled [label]. */
    private fun type(root: View, label: String, value: String?) {
        waitFor(root, label)
        val field = nodes(root).first { n ->
            n.config.getOrNull(SemanticsActions.SetText) != null &&
                (label in n.texts() || n.children.any { c -> label in c.texts() || c.children.any { label in it.texts() } })
        }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value.orEmpty()))
        idle()
    }

    private fun pressBack(root: View) {
        (root.context as MainActivity).onBackPressedDispatcher.onBackPressed()
        idle()
    }
}
