/*
 * Runs the Learn features against the driver's server with two registered accounts, a seller (ME)
 * and a buyer (OTHER). The hub, guide and certificate tests tap through MainActivity; the event,
 * question and story tests call LearnViewModel directly and poll its uiState with waitUntil. Rules
 * that depend on who acts are exercised by switching the shared session with signIn, and asStaff
 * signs in as the admin with a step-up code to approve pending events and stories before returning
 * to ME.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import app.viewmodel.LearnViewModel
import app.viewmodel.LoadedState
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.model.AskQuestionRequest
import com.milarel.scrap_exchange_valuation_system.data.model.CommunityQuestion
import com.milarel.scrap_exchange_valuation_system.data.model.CreateStoryRequest
import com.milarel.scrap_exchange_valuation_system.data.model.LoginRequest
import com.milarel.scrap_exchange_valuation_system.data.model.StaffStepUpCode
import com.milarel.scrap_exchange_valuation_system.data.repository.LearnRepository
import com.milarel.scrap_exchange_valuation_system.ui.auth.AppDriver
import com.milarel.scrap_exchange_valuation_system.ui.auth.resetComposeDispatcher
import com.milarel.scrap_exchange_valuation_system.ui.listing.waitUntil
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** The learn jobs against the stand-in: the learn hub, the finished guide, the impact calculator and the certificate share from the program's start, the others through the learn screens and LearnViewModel. */
@RunWith(RobolectricTestRunner::class)
class LearnJobsTest {
    private val app = AppDriver().apply { server.loginCodes(false) }
    private val server = app.server
    private val api = app.api
    private val auth = app.auth
    /**
     * Built on the driver's api, so every LearnRepository call and every view model made from it
     * acts as whichever account auth last signed in.
     */
    private val learn = LearnRepository(api)

    @Before
    fun setUp() {
        // Runs before the accounts are made and before any screen is composed, so each test starts
        // with empty FileProvider roots and a fresh Compose dispatcher.
        resetRobolectricStatics()
        app.register("Bilal Buyer", OTHER, role = "buyer")
        // ME is registered last and is the account the tests act as until signIn switches it,
        // which the asker and story-writer steps below rely on.
        app.register("Sana Seller", ME)
    }

    @After
    fun tearDown() = app.stop()

    @Test
    fun learnHubOpensFromItsLinkAndItsGuidesTileOpensTheGuideList() {
        // The link opens the Learn hub directly; the guides tile is found by its progress text, 0
        // of 5 on a new account.
        app.start(Intent(Intent.ACTION_VIEW, Uri.parse("scrapex://app/learn"))).click("0 of 5 done")
        app.waitFor("Sort metals with a magnet")
    }

    @Test
    fun aFinishedGuideIsMarkedDone() {
        app.start().click("Learn")
        app.click("0 of 5 done")
        app.click("Sort metals with a magnet")
        app.waitFor("Get a strong magnet")
        app.click("Finish guide")
        app.waitFor("1 of 5")
        // The opened guide has id "1", and the server must also record it as completed.
        assertTrue((runBlocking { learn.getTutorial("1") } as ApiResult.Success).data.completed)
    }

    @Test
    fun impactIsCalculatedAndTheCertificateIsSharedThroughTheFileProvider() {
        app.start().click("Learn")
        app.click("Try the calculator")
        app.click("Remove item 1")
        app.type("Weight", "10")
        app.waitFor("Aluminium · 10 kg")
        val vm = LearnViewModel(learn)
        // Asked for a certificate with no completed deal, the action ends in a refusal message
        // rather than a certificate.
        IssueCertificateAction(vm)()
        waitUntil("a message") { vm.uiState.value.message != null }
        assertEquals("Complete a deal first to earn a certificate", vm.uiState.value.message)
        // A completed pickup between the two accounts is the deal the certificate needs; the
        // screen then asks for the certificate again.
        server.completePickup(server.addPickup(ME, OTHER, "Copper wire", "copper", 10.0, 900.0))
        app.back()
        app.click("Share certificate")
        app.waitFor("Your impact certificate")
        // The certificate's code is taken from the verification line as SX- followed by word
        // characters, and it reappears in the shared file name.
        val code = Regex("SX-\\w+").find(app.texts().first { it.startsWith("Anyone can check it at") })!!.value
        app.click("Share")
        // The share goes through a chooser, so the send intent sits in the started activity's
        // EXTRA_INTENT.
        val send = shadowOf(app.activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "image/png", send.action to send.type)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content://com.milarel.scrap_exchange_valuation_system.fileprovider/exports/scrapex-impact-$code.png", uri.toString())
        // The PNG is written under this test's own cache dir; the URI resolves only because setUp
        // cleared FileProvider's cached roots.
        assertTrue(File(app.activity.cacheDir, "exports/scrapex-impact-$code.png").length() > 0)
    }

    @Test
    fun aProposedEventIsReviewedListedAndRsvped() {
        val vm = LearnViewModel(learn)
        var proposed = false
        vm.propose("Cable stripping workshop", "Bring your own wire and we strip it together.", "WORKSHOP", "Town hall",
            "Lahore", 10, START, END) { proposed = true }
        // Proposing reloads the events, so the wait needs both the callback and a loaded list.
        waitUntil("the list refreshed after proposing") { proposed && vm.uiState.value.events is LoadedState }
        assertEquals("Thanks! Your event will be listed once it's reviewed.", vm.uiState.value.message)
        // Until staff approve it, the new event is found only in the caller's own list, "mine".
        val eventId = (runBlocking { learn.getEvents("national", 500) } as ApiResult.Success).data.mine.single().id
        asStaff { runBlocking { assertTrue(learn.reviewEvent(eventId, true, "") is ApiResult.Success) } }
        vm.loadEvents("national")
        waitUntil("the events") { vm.uiState.value.events is LoadedState }
        val event = (vm.uiState.value.events as LoadedState).data.single()
        assertEquals("Cable stripping workshop", event.title)
        vm.loadEventDetail(event.id)
        waitUntil("the event") { vm.uiState.value.event is LoadedState }
        vm.toggleRsvp(event.id)
        waitUntil("the RSVP") { (vm.uiState.value.event as LoadedState).data.going }
        // One RSVP from the proposer marks the event going and makes the count 1.
        assertEquals(1, (vm.uiState.value.event as LoadedState).data.rsvpCount)
    }

    @Test
    fun aQuestionIsAskedAnsweredVotedAcceptedAndReported() {
        val vm = LearnViewModel(learn)
        // 0 means no id yet; the callback replaces it with the server's question id.
        var id = 0
        vm.postQuestion("Is brass magnetic at all?", "My pile of taps does not stick to the magnet. Brass?", "brass") { id = it }
        waitUntil("the question") { id != 0 }
        // Votes, answers and reports come from the other account, since nobody may vote on their
        // own post.
        signIn(OTHER)
        val other = LearnViewModel(learn)
        other.loadQuestion(id)
        waitUntil("the question") { other.uiState.value.question is LoadedState }
        other.voteQuestion(id, 1)
        waitUntil("the vote") { question(other).voteScore == 1 }
        other.postAnswer(id, "Brass is not magnetic; a steel screw inside may be.") {}
        waitUntil("the answer") { question(other).answers.orEmpty().isNotEmpty() }
        other.report(id, "QUESTION", "spam", null)
        waitUntil("the report") { other.uiState.value.message == "Thanks for reporting. A moderator will review it." }
        // Only the asker may accept, so the session returns to ME before accepting.
        signIn(ME)
        vm.loadQuestion(id)
        waitUntil("the question") { vm.uiState.value.question is LoadedState }
        val answerId = question(vm).answers!!.single().id
        vm.acceptAnswer(id, answerId)
        waitUntil("the accept") { vm.uiState.value.message == "Answer accepted" }
        assertEquals(answerId, question(vm).acceptedAnswerId)
    }

    @Test
    fun aPostedQuestionShowsInTheListItWasAskedFrom() {
        val vm = LearnViewModel(learn)
        vm.loadQuestions()
        // The list is loaded empty first, so the posted question must be added to a list already
        // shown rather than appear on a first load.
        waitUntil("the empty list") { vm.uiState.value.questions.loaded }
        vm.postQuestion("Is brass magnetic at all?", "My pile of taps does not stick to the magnet. Brass?", "brass") {}
        waitUntil("the question in the list") { vm.uiState.value.questions.items.any { it.title == "Is brass magnetic at all?" } }
    }

    @Test
    fun onlyTheAskerAcceptsAndNobodyVotesOnTheirOwnPost() {
        // Asked through the repository as ME, then answered as OTHER, so OTHER is neither the
        // asker nor free to vote on that answer.
        val id = (runBlocking { learn.askQuestion(AskQuestionRequest("How do I grade copper?", "Is insulated wire worth stripping first?", "copper")) }
            as ApiResult.Success).data.id
        signIn(OTHER)
        val answerId = (runBlocking { learn.answer(id, "Strip thick cable; thin wire rarely pays.") } as ApiResult.Success).data.id
        val vm = LearnViewModel(learn)
        vm.acceptAnswer(id, answerId)
        waitUntil("a message") { vm.uiState.value.message != null }
        assertEquals("Only the person who asked can accept an answer", vm.uiState.value.message)
        vm.loadQuestion(id)
        waitUntil("the question") { vm.uiState.value.question is LoadedState }
        vm.voteAnswer(id, answerId, 1)
        // The accept refusal is still the current message, so the wait is for a different one.
        waitUntil("another message") { vm.uiState.value.message != "Only the person who asked can accept an answer" }
        assertEquals("You can't vote on your own post", vm.uiState.value.message)
        assertEquals(null, question(vm).acceptedAnswerId)
    }

    @Test
    fun aSharedStoryIsReviewedThenReadAndLiked() {
        val vm = LearnViewModel(learn)
        var done = false
        vm.submitStory(CreateStoryRequest("From scrap to school fees", "Sorting copper paid my daughter's school fees this year.", "copper", "Lahore")) { done = true }
        waitUntil("the story") { done }
        assertEquals("Thanks! Your story will appear once it's reviewed.", vm.uiState.value.message)
        // The pending story is listed among the writer's own stories, which gives its id for the
        // review.
        val storyId = (vm.uiState.value.myStories as LoadedState).data.single().id
        asStaff { runBlocking { assertTrue(learn.reviewStory(storyId, true, "") is ApiResult.Success) } }
        signIn(OTHER)
        val reader = LearnViewModel(learn)
        reader.refreshStories()
        waitUntil("the stories") { reader.uiState.value.stories.loaded }
        assertEquals("From scrap to school fees", reader.uiState.value.stories.items.single().title)
        reader.toggleStoryLike(storyId)
        // The like is first confirmed on the server, then the reader's own state must show it
        // liked once.
        waitUntil("the like on the server") { (runBlocking { learn.getStories(null) } as ApiResult.Success).data.items.single().likedByMe }
        val story = reader.uiState.value.stories.items.single()
        assertEquals(true to 1, story.likedByMe to story.likeCount)
    }

    /**
     * Casts the question slot to LoadedState, and throws ClassCastException if the question is not
     * loaded yet.
     */
    private fun question(vm: LearnViewModel): CommunityQuestion = (vm.uiState.value.question as LoadedState).data

    /** Runs [block] signed in as the stand-in's admin with the staff step-up done, then signs back in as ME. */
    private fun asStaff(block: () -> Unit) {
        // The admin password comes from the server, and the step-up code is read back the same way
        // as other issued codes.
        signIn(StandInServer.ADMIN_EMAIL, server.adminPassword())
        runBlocking {
            api.staffStepUpStart()
            // Start comes before verify, because the code verified is the last one issued for the
            // admin's email.
            api.staffStepUpVerify(StaffStepUpCode(StandInServer.lastCode(StandInServer.ADMIN_EMAIL, "stepup")))
        }
        block()
        // Every caller continues as ME afterwards, whoever was signed in before.
        signIn(ME)
    }

    private fun signIn(email: String, password: String = PASSWORD) = runBlocking {
        // Logging out first drops the current session; the login must succeed or the test stops
        // here.
        auth.logout()
        assertTrue(auth.login(LoginRequest(email, password)) is ApiResult.Success)
    }

    private companion object {
        const val ME = "sana@example.test"
        const val OTHER = "bilal@example.test"
        /**
         * The driver registers accounts with this password, so signIn works for both accounts
         * without passing one.
         */
        const val PASSWORD = AppDriver.PASSWORD
        const val START = "2030-01-02T10:00:00.000Z"
        const val END = "2030-01-02T12:00:00.000Z"
    }
}

/**
 * Robolectric gives each test a new app data dir and Choreographer, but some library state lives once per JVM:
 * FileProvider's cached roots (the first test's cache dir) and Compose's AndroidUiDispatcher.Main with its frame
 * clock (the first test's Choreographer, and dispatch flags left set when a test ends with a callback queued).
 * Without this reset, screens of later tests compose once and never update, and file shares find no root.
 */
internal fun resetRobolectricStatics() {
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    // Comes between clearing the FileProvider roots and clearing GlobalSnapshotManager's sent
    // flag; once that flag is reset, the next state change schedules its apply notifications
    // again.
    resetComposeDispatcher()
    (Class.forName("androidx.compose.ui.platform.GlobalSnapshotManager").getDeclaredField("sent").apply { isAccessible = true }.get(null)
        as java.util.concurrent.atomic.AtomicBoolean).set(false)
}
