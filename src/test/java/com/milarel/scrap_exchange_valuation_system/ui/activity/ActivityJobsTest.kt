package com.milarel.scrap_exchange_valuation_system.ui.activity

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.test.core.app.ApplicationProvider
import app.viewmodel.AnnouncementsViewModel2
import app.viewmodel.EarningsQuery
import app.viewmodel.LoadEarningsStatementAction
import app.viewmodel.LoadedState
import app.viewmodel.MarketQuery
import app.viewmodel.TimelineQuery
import app.viewmodel.exportEarningsAction
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.local.QuickActionUsage
import com.milarel.scrap_exchange_valuation_system.data.local.SessionManager
import com.milarel.scrap_exchange_valuation_system.data.model.RegisterRequest
import com.milarel.scrap_exchange_valuation_system.data.network.RetrofitClient
import com.milarel.scrap_exchange_valuation_system.data.repository.ActivityRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.AuthRepository
import com.milarel.scrap_exchange_valuation_system.ui.learn.resetRobolectricStatics
import com.milarel.scrap_exchange_valuation_system.ui.listing.click
import com.milarel.scrap_exchange_valuation_system.ui.listing.showScreen
import com.milarel.scrap_exchange_valuation_system.ui.listing.waitFor
import com.milarel.scrap_exchange_valuation_system.ui.listing.waitUntil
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
        resetRobolectricStatics()
        server = StandInServer.start(0).loginCodes(false)
        System.setProperty("scrapex.api.base", server.apiBase())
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
    fun tearDown() { com.milarel.scrap_exchange_valuation_system.ui.listing.closeWindows(); server.stop() }

    @Test
    fun activityHubShowsTheLevelEarnedByTheSale() {
        val hub = showScreen { ActivityHubScreen(vm, false, false, {}, {}, {}, {}) }
        hub.waitFor("5 pts · 45 to level 2")
    }

    @Test
    fun journeyTimelineFiltersToDealsAndOpensTheItemsPhotos() {
        vm.setFilter(TimelineQuery.DEALS)
        waitUntil("the timeline") { vm.uiState.value.timeline.items.isNotEmpty() }
        val item = vm.uiState.value.timeline.items.single()
        assertEquals("SALE" to "Sold Copper wire", item.type to item.title)
        val photo = showScreen { JourneyPhotoScreen(item, {}, {}, {}) }
        photo.waitFor("Sold Copper wire")
        photo.waitFor("No photos saved")
    }

    @Test
    fun earningsGoalExportAndTheMonthlyStatementGoToTheShareSheet() {
        vm.setTimeRange(EarningsQuery("30d", "sold"))
        waitUntil("the earnings and overview") { vm.uiState.value.earnings is LoadedState && vm.uiState.value.overview is LoadedState }
        vm.setMonthlyGoal(18000.0)
        waitUntil("a message") { vm.uiState.value.message != null }
        assertEquals("Monthly goal saved", vm.uiState.value.message)
        assertEquals(0.5, (vm.uiState.value.overview as LoadedState).data.thisMonth.goalProgress!!, 1e-9)

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { ScrapExchangeTheme { EarningsAnalysisScreen(vm, {}, {}, {}) } }
        fun shared(): List<String> {
            waitUntil("the share sheet") { vm.uiState.value.pendingExport == null }
            val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals("text/csv", send.type)
            return File(activity.cacheDir, "exports/" + send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment!!).readLines()
        }
        runBlocking { vm.exportEarningsAction(EarningsQuery("30d", "sold")) }
        assertTrue(shared()[1].contains(",copper,10.0,900.0,9000.0,Bilal Buyer"))
        val month = YearMonth.now(ZoneOffset.UTC).toString()
        runBlocking { LoadEarningsStatementAction(vm, month, "sold", "csv")() }
        val lines = shared()
        assertEquals("date,transaction_id,role,material,weight_kg,price_per_kg,amount,counterparty", lines[0])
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
        waitUntil("a message") { vm.uiState.value.message != null }
        assertEquals("Set a goal above 0", vm.uiState.value.message)
    }

    @Test
    fun marketPulseListsCopperAndSharesThePricePage() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { ScrapExchangeTheme { MarketTrendsScreen(vm, {}, {}) } }
        vm.applyQuery(MarketQuery("national", 25, 30))
        waitUntil("the market") { vm.uiState.value.market is LoadedState }
        val copper = (vm.uiState.value.market as LoadedState).data.materials.single()
        assertEquals("copper" to 900.0, copper.material to copper.price)
        activity.window.decorView.click("Share prices")
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("/prices?src=app-prices"))
    }

    @Test
    fun aNewAchievementIsCelebratedThenMarkedSeen() {
        waitUntil("the celebration") { vm.uiState.value.celebration != null }
        assertEquals("FIRST_DEAL", vm.uiState.value.celebration!!.code)
        vm.markAchievementsSeen()
        assertEquals(null, vm.uiState.value.celebration)
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        vm.loadActivity()
        waitUntil("the achievements") { vm.uiState.value.achievements is LoadedState }
        val firstDeal = (vm.uiState.value.achievements as LoadedState).data.achievements.single { it.code == "FIRST_DEAL" }
        assertEquals(true to false, firstDeal.earned to firstDeal.isNew)
    }
}
