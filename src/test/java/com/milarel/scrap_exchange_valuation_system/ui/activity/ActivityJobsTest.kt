package com.milarel.scrap_exchange_valuation_system.ui.activity

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.viewmodel.AnnouncementsViewModel2
import app.viewmodel.EarningsQuery
import app.viewmodel.LoadEarningsStatementAction
import app.viewmodel.LoadedState
import app.viewmodel.MarketQuery
import app.viewmodel.TimelineQuery
import com.milarel.scrap_exchange_valuation_system.MainActivity
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.local.QuickActionUsage
import com.milarel.scrap_exchange_valuation_system.data.local.SessionManager
import com.milarel.scrap_exchange_valuation_system.data.model.RegisterRequest
import com.milarel.scrap_exchange_valuation_system.data.network.RetrofitClient
import com.milarel.scrap_exchange_valuation_system.data.repository.ActivityRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.AuthRepository
import com.milarel.scrap_exchange_valuation_system.ui.theme.ScrapExchangeTheme
import java.io.File
import java.time.YearMonth
import java.time.ZoneOffset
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

/** AC1-AC5 against the stand-in, for a seller with one completed copper deal (10 kg at Rs 900). */
@RunWith(RobolectricTestRunner::class)
class ActivityJobsTest {
    private lateinit var server: StandInServer
    private lateinit var vm: AnnouncementsViewModel2
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        server = startStandIn().loginCodes(false)
        val session = SessionManager(app)
        val api = RetrofitClient.create(server.apiBase(), session)
        val auth = AuthRepository(api, session)
        runBlocking {
            assertTrue(auth.register(RegisterRequest("Bilal Buyer", "bilal@example.test", "Scrap1234")) is ApiResult.Success)
            assertTrue(auth.register(RegisterRequest("Sana Seller", "sana@example.test", "Scrap1234", role = "seller")) is ApiResult.Success)
        }
        server.completePickup(server.addPickup("sana@example.test", "bilal@example.test", "Copper wire", "copper", 10.0, 900.0))
        vm = AnnouncementsViewModel2(ActivityRepository(api), QuickActionUsage(app))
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

    @Test
    fun activityHubShowsTheSale() {
        val root = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("scrapex://app/activity")))
            .setup().get().window.decorView
        waitFor(root, "Your scrap journey")
    }

    @Test
    fun journeyTimelineFiltersToDeals() {
        vm.setFilter(TimelineQuery.DEALS)
        until { vm.uiState.value.timeline.items.isNotEmpty() }
        val item = vm.uiState.value.timeline.items.single()
        assertEquals("SALE" to "Sold Copper wire", item.type to item.title)
    }

    @Test
    fun earningsGoalAndTheMonthlyStatementDownloadToTheShareSheet() {
        vm.setTimeRange(EarningsQuery("30d", "sold"))
        until { vm.uiState.value.earnings is LoadedState }
        until { vm.uiState.value.overview is LoadedState }
        vm.setMonthlyGoal(18000.0)
        until { vm.uiState.value.message != null }
        assertEquals("Monthly goal saved", vm.uiState.value.message)
        assertEquals(0.5, (vm.uiState.value.overview as LoadedState).data.thisMonth.goalProgress!!, 1e-9)

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { ScrapExchangeTheme { EarningsAnalysisScreen(vm, {}, {}, {}) } }
        val month = YearMonth.now(ZoneOffset.UTC).toString()
        runBlocking { LoadEarningsStatementAction(vm, month, "sold", "csv")() }
        until { vm.uiState.value.pendingExport == null }
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val name = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment!!
        assertEquals("text/csv", send.type)
        assertTrue(name, name.matches(Regex("scrapex-\\w+-$month\\.csv")))
        val lines = File(activity.cacheDir, "exports/$name").readLines()
        assertEquals("date,transaction_id,role,material,weight_kg,price_per_kg,amount,counterparty", lines[0])
        assertTrue(lines[1], lines[1].contains(",copper,10.0,900.0,9000.0,Bilal Buyer"))
        assertTrue(lines[2], lines[2].startsWith("total,,,,10.0,,9000.0"))
    }

    @Test
    fun aFutureStatementAndAZeroGoalAreRefused() {
        val next = YearMonth.now(ZoneOffset.UTC).plusMonths(1).toString()
        runBlocking { LoadEarningsStatementAction(vm, next, "sold", "pdf")() }
        assertEquals("Couldn't download the file. Try again.", vm.uiState.value.message)
        assertEquals(null, vm.uiState.value.pendingExport)
        vm.clearMessage()
        vm.setMonthlyGoal(0.0)
        until { vm.uiState.value.message != null }
        assertEquals("Set a goal above 0", vm.uiState.value.message)
    }

    @Test
    fun marketPulseListsCopperAndSharesThePricePage() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { ScrapExchangeTheme { MarketTrendsScreen(vm, {}, {}) } }
        vm.applyQuery(MarketQuery("national", 25, 30))
        until { vm.uiState.value.market is LoadedState }
        val copper = (vm.uiState.value.market as LoadedState).data.materials.single()
        assertEquals("copper" to 900.0, copper.material to copper.price)
        click(activity.window.decorView, "Share prices")
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("/prices?src=app-prices"))
    }

    @Test
    fun aNewAchievementIsCelebratedThenMarkedSeen() {
        until { vm.uiState.value.celebration != null }
        assertEquals("FIRST_DEAL", vm.uiState.value.celebration!!.code)
        vm.markAchievementsSeen()
        assertEquals(null, vm.uiState.value.celebration)
        repeat(20) { idle() }
        vm.loadActivity()
        until { vm.uiState.value.achievements is LoadedState }
        val firstDeal = (vm.uiState.value.achievements as LoadedState).data.achievements.single { it.code == "FIRST_DEAL" }
        assertEquals(true to false, firstDeal.earned to firstDeal.isNew)
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }

    private fun until(cond: () -> Boolean) {
        repeat(250) { idle(); if (cond()) return }
        throw AssertionError("condition never met; state ${vm.uiState.value}")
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
}
