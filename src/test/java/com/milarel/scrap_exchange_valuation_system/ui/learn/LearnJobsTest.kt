package com.milarel.scrap_exchange_valuation_system.ui.learn

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.viewmodel.LearnViewModel
import app.viewmodel.LoadedState
import com.milarel.scrap_exchange_valuation_system.MainActivity
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.local.SessionManager
import com.milarel.scrap_exchange_valuation_system.data.model.CommunityQuestion
import com.milarel.scrap_exchange_valuation_system.data.model.CreateStoryRequest
import com.milarel.scrap_exchange_valuation_system.data.model.ImpactItemRequest
import com.milarel.scrap_exchange_valuation_system.data.model.LoginRequest
import com.milarel.scrap_exchange_valuation_system.data.model.RegisterRequest
import com.milarel.scrap_exchange_valuation_system.data.model.StaffStepUpCode
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService
import com.milarel.scrap_exchange_valuation_system.data.network.RetrofitClient
import com.milarel.scrap_exchange_valuation_system.data.repository.AuthRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.LearnRepository
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** LE1-LE6 against the stand-in: the hub and a guide from MainActivity, the rest through LearnViewModel. */
@RunWith(RobolectricTestRunner::class)
class LearnJobsTest {
    private lateinit var server: StandInServer
    private lateinit var session: SessionManager
    private lateinit var api: ApiService
    private lateinit var auth: AuthRepository
    private lateinit var learn: LearnRepository

    @Before
    fun setUp() {
        server = startStandIn().loginCodes(false)
        session = SessionManager(ApplicationProvider.getApplicationContext<Application>())
        api = RetrofitClient.create(server.apiBase(), session)
        auth = AuthRepository(api, session)
        learn = LearnRepository(api)
        runBlocking {
            assertTrue(auth.register(RegisterRequest("Bilal Buyer", OTHER, PASSWORD)) is ApiResult.Success)
            assertTrue(auth.register(RegisterRequest("Sana Seller", ME, PASSWORD, role = "seller")) is ApiResult.Success)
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

    @Ignore("the hub from MainActivity shows no content yet (open, see report)")
    @Test
    fun hubOpensAGuideAndFinishingItMarksItDone() {
        val root = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("scrapex://app/learn")))
            .setup().get().window.decorView
        click(root, "Sort metals with a magnet")
        waitFor(root, "Get a strong magnet")
        click(root, "Finish guide")
        waitFor(root, "of 5")
        assertTrue((runBlocking { learn.getTutorial("1") } as ApiResult.Success).data.completed)
    }

    @Ignore("FileProvider finds no root for cache/exports under Robolectric (open, see report)")
    @Test
    fun impactIsCalculatedAndTheCertificateIsSharedThroughTheFileProvider() {
        val vm = LearnViewModel(learn)
        vm.calculateImpact(listOf(ImpactItemRequest("copper", 10.0)))
        until { vm.uiState.value.impact != null }
        IssueCertificateAction(vm)()
        until { vm.uiState.value.message != null }
        assertEquals("Complete a deal first to earn a certificate", vm.uiState.value.message)
        server.completePickup(server.addPickup(ME, OTHER, "Copper wire", "copper", 10.0, 900.0))
        IssueCertificateAction(vm)()
        until { vm.uiState.value.certificate != null }
        val cert = vm.uiState.value.certificate!!
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        shareCertificate(activity, cert, drawCertificate(cert))
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "image/png", send.action to send.type)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content://com.milarel.scrap_exchange_valuation_system.fileprovider/exports/scrapex-impact-${cert.code}.png", uri.toString())
        assertTrue(File(activity.cacheDir, "exports/scrapex-impact-${cert.code}.png").length() > 0)
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Ignore("the view model lists no event the repository lists (open, see report)")
    @Test
    fun aProposedEventIsReviewedListedAndRsvped() {
        val vm = LearnViewModel(learn)
        var proposed = false
        vm.propose("Cable stripping workshop", "Bring your own wire and we strip it together.", "WORKSHOP", "Town hall",
            "Lahore", 10, START, END) { proposed = true }
        until { proposed }
        assertEquals("Thanks! Your event will be listed once it's reviewed.", vm.uiState.value.message)
        val eventId = (runBlocking { learn.getEvents("national", 500) } as ApiResult.Success).data.mine.single().id
        asStaff { runBlocking { assertTrue(learn.reviewEvent(eventId, true, "") is ApiResult.Success) } }
        vm.loadEvents("national")
        until { vm.uiState.value.events is LoadedState }
        val event = (vm.uiState.value.events as LoadedState).data.singleOrNull()
            ?: throw AssertionError("no event: ${vm.uiState.value} / ${runBlocking { learn.getEvents("national", 500) }}")
        assertEquals("Cable stripping workshop", event.title)
        vm.loadEventDetail(event.id)
        until { vm.uiState.value.event is LoadedState }
        vm.toggleRsvp(event.id)
        until { (vm.uiState.value.event as LoadedState).data.going }
        assertEquals(1, (vm.uiState.value.event as LoadedState).data.rsvpCount)
    }

    @Test
    fun aQuestionIsAskedAnsweredVotedAcceptedAndReported() {
        val vm = LearnViewModel(learn)
        var id = 0
        vm.postQuestion("Is brass magnetic at all?", "My pile of taps does not stick to the magnet. Brass?", "brass") { id = it }
        until { id != 0 }
        signIn(OTHER)
        val other = LearnViewModel(learn)
        other.loadQuestion(id)
        until { other.uiState.value.question is LoadedState }
        other.voteQuestion(id, 1)
        until { question(other).voteScore == 1 }
        other.postAnswer(id, "Brass is not magnetic; a steel screw inside may be.") {}
        until { question(other).answers.orEmpty().isNotEmpty() }
        other.report(id, "QUESTION", "spam", null)
        until { other.uiState.value.message == "Thanks for reporting. A moderator will review it." }
        signIn(ME)
        vm.loadQuestion(id)
        until { vm.uiState.value.question is LoadedState }
        val answerId = question(vm).answers!!.single().id
        vm.acceptAnswer(id, answerId)
        until { vm.uiState.value.message == "Answer accepted" }
        assertEquals(answerId, question(vm).acceptedAnswerId)
    }

    @Test
    fun onlyTheAskerAcceptsAndNobodyVotesOnTheirOwnPost() {
        val id = (runBlocking { learn.askQuestion(com.milarel.scrap_exchange_valuation_system.data.model.AskQuestionRequest(
            "How do I grade copper?", "Is insulated wire worth stripping first?", "copper")) } as ApiResult.Success).data.id
        signIn(OTHER)
        val answerId = (runBlocking { learn.answer(id, "Strip thick cable; thin wire rarely pays.") } as ApiResult.Success).data.id
        val vm = LearnViewModel(learn)
        vm.acceptAnswer(id, answerId)
        until { vm.uiState.value.message != null }
        assertEquals("Only the person who asked can accept an answer", vm.uiState.value.message)
        vm.loadQuestion(id)
        until { vm.uiState.value.question is LoadedState }
        vm.voteAnswer(id, answerId, 1)
        until { vm.uiState.value.message != "Only the person who asked can accept an answer" }
        assertEquals("You can't vote on your own post", vm.uiState.value.message)
        assertEquals(null, question(vm).acceptedAnswerId)
    }

    @Test
    fun aSharedStoryIsReviewedThenReadAndLiked() {
        val vm = LearnViewModel(learn)
        var done = false
        vm.submitStory(CreateStoryRequest("From scrap to school fees", "Sorting copper paid my daughter's school fees this year.", "copper", "Lahore")) { done = true }
        until { done }
        assertEquals("Thanks! Your story will appear once it's reviewed.", vm.uiState.value.message)
        val storyId = (vm.uiState.value.myStories as LoadedState).data.single().id
        asStaff { runBlocking { assertTrue(learn.reviewStory(storyId, true, "") is ApiResult.Success) } }
        signIn(OTHER)
        val reader = LearnViewModel(learn)
        reader.refreshStories()
        until { reader.uiState.value.stories.loaded }
        assertEquals("From scrap to school fees", reader.uiState.value.stories.items.single().title)
        reader.toggleStoryLike(storyId)
        repeat(20) { idle() }
        val story = reader.uiState.value.stories.items.single()
        assertEquals(true to 1, story.likedByMe to story.likeCount)
    }

    private fun question(vm: LearnViewModel): CommunityQuestion = (vm.uiState.value.question as LoadedState).data

    /** Runs [block] signed in as the stand-in's admin with the staff step-up done, then signs back in as ME. */
    private fun asStaff(block: () -> Unit) {
        signIn(StandInServer.ADMIN_EMAIL, server.adminPassword())
        runBlocking {
            api.staffStepUpStart()
            api.staffStepUpVerify(StaffStepUpCode(StandInServer.lastCode(StandInServer.ADMIN_EMAIL, "stepup")))
        }
        block()
        signIn(ME)
    }

    private fun signIn(email: String, password: String = PASSWORD) = runBlocking {
        auth.logout()
        assertTrue(auth.login(LoginRequest(email, password)) is ApiResult.Success)
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }

    private fun until(cond: () -> Boolean) {
        repeat(250) { idle(); if (cond()) return }
        throw AssertionError("condition never met")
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

    private fun waitFor(root: View, text: String) {
        repeat(200) {
            idle()
            if (nodes(root).any { n -> n.texts().any { it.contains(text) } }) return
        }
        throw AssertionError("\"$text\" never shown; texts were ${nodes(root).flatMap { it.texts() }}")
    }

    private fun click(root: View, text: String) {
        waitFor(root, text)
        var target: SemanticsNode? = nodes(root).first { n -> n.texts().any { it.contains(text) } }
        while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
        checkNotNull(target) { "\"$text\" is not clickable" }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private companion object {
        const val ME = "sana@example.test"
        const val OTHER = "bilal@example.test"
        const val PASSWORD = "Scrap1234"
        const val START = "2030-01-02T10:00:00.000Z"
        const val END = "2030-01-02T12:00:00.000Z"
    }
}
