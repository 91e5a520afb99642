/*
 * Tests the activity screens and AnnouncementsViewModel2 against a local test server. setUp
 * registers a buyer and a seller and completes one copper deal: 10 kg at Rs 900, Rs 9,000 in all.
 * Some tests drive the whole app through AppDriver from a launch or a deep link and wait for
 * texts. Others call the view model or ActivityRepository directly and poll uiState until the
 * expected state arrives. Several tests add older deals with a days-ago offset to test earnings
 * comparisons, statements and price changes.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import org.robolectric.annotation.Config
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaType
import android.content.Intent
import android.net.Uri
import app.viewmodel.AnnouncementsViewModel2
import app.viewmodel.EarningsQuery
import app.viewmodel.LoadEarningsStatementAction
import app.viewmodel.LoadedState
import app.viewmodel.TimelineQuery
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.local.QuickActionUsage
import com.milarel.scrap_exchange_valuation_system.data.repository.ActivityRepository
import com.milarel.scrap_exchange_valuation_system.ui.auth.AppDriver
import com.milarel.scrap_exchange_valuation_system.ui.learn.resetRobolectricStatics
import com.milarel.scrap_exchange_valuation_system.ui.listing.showScreen
import com.milarel.scrap_exchange_valuation_system.ui.listing.waitFor
import com.milarel.scrap_exchange_valuation_system.ui.listing.waitUntil
import java.io.File
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The activity jobs against the stand-in, for a seller with one completed copper deal (10 kg at Rs 900): screens from the program's start where a tap reaches them, the timeline filter, goal and statement rules through AnnouncementsViewModel2. */
@RunWith(RobolectricTestRunner::class)
class ActivityJobsTest {
    private val app = AppDriver().apply { server.loginCodes(false) }
    private val server = app.server
    /**
     * lazy defers building the view model until its first use inside a test, which comes after
     * setUp has registered both users.
     */
    private val vm by lazy { AnnouncementsViewModel2(ActivityRepository(app.api), QuickActionUsage(app.app)) }

    @Before
    fun setUp() {
        // Clears static state left by earlier tests before this test's app is set up.
        resetRobolectricStatics()
        app.register("Bilal Buyer", "bilal@example.test", role = "buyer")
        app.register("Sana Seller", "sana@example.test")
        // 10 kg × Rs 900 = Rs 9,000, the month total that later checks expect.
        server.completePickup(server.addPickup("sana@example.test", "bilal@example.test", "Copper wire", "copper", 10.0, 900.0))
    }

    @After
    fun tearDown() = app.stop()

    @Test
    fun aSellersHubSettlesOnceTheOverviewHasLoaded() {
        // Active on Monday and Tuesday of last week, and today: two weeks in a row.
        val lastMonday = LocalDate.now(ZoneOffset.UTC).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).minusWeeks(1)
        for (day in listOf(lastMonday, lastMonday.plusDays(1))) server.activeOn("sana@example.test", day)
        // A later aluminium sale makes aluminium the last material sold, which
        // openHubAsKnownSeller waits for on home.
        server.completePickup(server.addPickup("sana@example.test", "bilal@example.test", "Drink cans", "aluminum", 10.0, 300.0))
        openHubAsKnownSeller()
        app.waitFor("Earned this month")
        app.waitFor("2-week streak")
        // The hub must stop its refresh spinner once the overview has loaded, not keep spinning.
        app.until("the refresh spinner to stop") { !app.spinning() }
    }

    @Test
    fun activityHubOpensFromItsLinkWithTheMonthsEarnings() {
        openHub().waitFor("Earned this month")
        // The month's earnings are the one setUp deal: 10 × 900 = Rs 9,000.
        app.until("the month's Rs. 9,000") { "Rs. 9,000" in app.texts() }
    }

    @Test
    fun journeyTimelineFiltersToDealsAndOpensTheItemsPhotos() {
        // The DEALS filter leaves only the completed sale, of type SALE titled "Sold Copper wire".
        vm.setFilter(TimelineQuery.DEALS)
        waitUntil("the timeline") { vm.uiState.value.timeline.items.isNotEmpty() }
        val item = vm.uiState.value.timeline.items.single()
        assertEquals("SALE" to "Sold Copper wire", item.type to item.title)
        // The photo screen is shown on its own with no-op callbacks, for a timeline item that has
        // no photos.
        val photo = showScreen { JourneyPhotoScreen(item, {}, {}, {}) }
        photo.waitFor("Sold Copper wire")
        photo.waitFor("No photos saved")
    }

    @Test
    fun earningsGoalExportAndTheMonthlyStatementGoToTheShareSheet() {
        // A Rs 3,440 sale 40 days ago, in the previous 30 days (and last month): Rs 9,000 is 162% up on it.
        server.completePickup(server.addPickup("sana@example.test", "bilal@example.test", "Copper pipe", "copper", 4.0, 860.0), 40)
        vm.setTimeRange(EarningsQuery("30d", "sold"))
        waitUntil("the earnings and overview") { vm.uiState.value.earnings is LoadedState && vm.uiState.value.overview is LoadedState }
        // A goal of 18,000 against this month's 9,000 gives a goalProgress of 0.5.
        vm.setMonthlyGoal(18000.0)
        waitUntil("a message") { vm.uiState.value.message != null }
        assertEquals("Monthly goal saved", vm.uiState.value.message)
        assertEquals(0.5, (vm.uiState.value.overview as LoadedState).data.thisMonth.goalProgress!!, 1e-9)

        app.start().waitFor(", Sana")
        app.click("Earnings")
        app.click("30 days")
        app.waitFor("Earned · last 30 days")
        app.waitFor("+162% vs previous")
        // Taps Share and then each menu item in turn, waits for the chooser intent, checks it
        // sends CSV, and reads the exported file from the exports folder in the cache, named by
        // the last path segment of the stream URI.
        fun shared(vararg taps: String): List<String> {
            app.click("Share")
            taps.forEach { app.click(it, last = true) }
            app.until("the share sheet") { shadowOf(app.activity).peekNextStartedActivity() != null }
            val send = shadowOf(app.activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals("text/csv", send.type)
            return File(app.activity.cacheDir, "exports/" + send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment!!).readLines()
        }
        // Row 1 is the first data row, holding the copper deal: 10.0 kg, 900.0 per kg, 9000.0 in
        // all.
        assertTrue(shared("Export full period")[1].contains(",copper,10.0,900.0,9000.0,Bilal Buyer"))
        // The current month is formatted "MMM yyyy" in the US locale to match the menu entry.
        val lines = shared(YearMonth.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("MMM yyyy", Locale.US)), "CSV")
        assertEquals("date,transaction_id,role,material,weight_kg,price_per_kg,amount,counterparty", lines[0])
        // Row 2 is already the total row, because the statement holds only this month's 10 kg
        // deal. The 40-day-old sale always falls before the start of the current month.
        assertTrue(lines[2], lines[2].startsWith("total,,,,10.0,,9000.0"))
    }

    @Test
    fun aFutureStatementAndAZeroGoalAreRefused() {
        // Next month as a yyyy-MM key, a period that has not happened yet.
        val next = YearMonth.now(ZoneOffset.UTC).plusMonths(1).toString()
        // The action is run directly. A refused statement leaves an error message and no pending
        // export.
        runBlocking { LoadEarningsStatementAction(vm, next, "sold", "pdf")() }
        assertEquals("Couldn't download the file. Try again.", vm.uiState.value.message)
        assertEquals(null, vm.uiState.value.pendingExport)
        vm.clearMessage()
        vm.setMonthlyGoal(0.0)
        waitUntil("a message") { vm.uiState.value.message != null }
        // A goal of 0 is refused with a message instead of being saved.
        assertEquals("Set a goal above 0", vm.uiState.value.message)
    }

    @Test
    fun marketPulseListsCopperAndSharesThePricePage() {
        // Aluminium sold at 325 then 300 (a 7.7% drop), both before the 30-day window and within 90 days.
        server.completePickup(server.addPickup("sana@example.test", "bilal@example.test", "Drink cans", "aluminum", 10.0, 325.0), 60)
        server.completePickup(server.addPickup("sana@example.test", "bilal@example.test", "Drink cans", "aluminum", 10.0, 300.0), 40)
        app.start().waitFor(", Sana")
        app.click("Local prices")
        app.click("Pakistan")
        app.waitFor("Across Pakistan · last 30 days · 1 deal,")
        app.waitFor("Copper")
        app.waitFor("Rs. 900/kg")
        app.click("Share prices")
        val send = shadowOf(app.activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared text must contain the prices page path together with its app source
        // parameter.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("/prices?src=app-prices"))
        app.click("90 days")
        // The chip uses the Unicode minus sign, and it must come straight after "Aluminium" in the
        // screen's text order.
        app.until("aluminium's \u22128% chip") { app.texts().let { it.indexOf("\u22128%") == it.indexOf("Aluminium") + 1 } }
    }

    @Test
    @Config(qualifiers = "h2000dp") // the board's sections on screen
    fun aNewAchievementIsCelebratedThenMarkedSeen() {
        openHub().waitFor("Achievement unlocked")
        app.click("See achievements")
        // One of nine achievements is earned, and in the Earning section one of two.
        app.waitFor("1 / 9")
        app.waitFor("1 of 2 unlocked") // the Earning section: First deal and Dealmaker
        app.until("the achievement to be marked seen") {
            // Polls the API until FIRST_DEAL is earned and no longer new, which shows that opening
            // the board marks it seen.
            val board = runBlocking { ActivityRepository(app.api).getAchievements() } as ApiResult.Success
            board.data.achievements.single { it.code == "FIRST_DEAL" }.let { it.earned && !it.isNew }
        }
    }

    @Test
    @Config(qualifiers = "h4000dp") // the journey's whole first page on screen
    fun theJourneyLoadsItsNextPageWhileTheFirstFitsOnScreen() {
        // The oldest listing is added first, and the 5 ms pause gives it a strictly earlier time
        // than the 20 that follow. It can appear only if the journey loads a further page by
        // itself while no scrolling happens.
        server.addListing("sana@example.test", "Oldest lot", "iron", 10.0, 50.0)
        Thread.sleep(5)
        repeat(20) { server.addListing("sana@example.test", "Scrap lot $it", "iron", 10.0, 50.0) }
        openHub().click("Journey")
        app.waitFor("Oldest lot")
    }

    /** The hub once the app knows the seller's role (home loads the profile, and offers the last sale's material again, by the app's name). */
    private fun openHubAsKnownSeller() {
        app.start().waitFor(", Sana")
        app.waitFor("Sell aluminium again")
        app.click("Your activity")
    }

    /**
     * Starts the app through its own deep-link scheme, straight at the activity hub.
     */
    private fun openHub() = app.start(Intent(Intent.ACTION_VIEW, Uri.parse("scrapex://app/activity")))

    @Test
    @Config(qualifiers = "h3000dp") // the hub's recent items on screen
    fun aScanOnTheJourneyOpensItsPhotos() {
        val jpeg = java.io.ByteArrayOutputStream().also {
            val image = java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB)
            for (x in 0 until 8) for (y in 0 until 8) image.setRGB(x, y, 0xAAAAAA) // light grey: aluminum, the app's "Aluminium"
            javax.imageio.ImageIO.write(image, "jpg", it)
        }.toByteArray()
        fun photo(name: String) = okhttp3.MultipartBody.Part.createFormData(name, "$name.jpg", jpeg.toRequestBody("image/jpeg".toMediaType()))
        // Posts the three photos to the analysis endpoint directly, so the hub has one scan to
        // show.
        runBlocking { assertTrue(app.api.analyzeMultiAngle(photo("front"), photo("side"), photo("closeup")).isSuccessful) }
        // "scan" must appear twice, once in the month's counts and once in the week's.
        openHub().until("the month's and week's 1 scan") { app.texts().count { it == "scan" } == 2 }
        app.waitFor("1 deal this month")
        app.waitFor("List your aluminium")
        app.waitFor("You scanned aluminium at about Rs 250/kg. List it to get offers.")
        app.click("Scanned ")
        // Tapping the scan opens the photo viewer on the first of its three photos.
        app.waitFor("Photo 1 of 3")
        app.waitFor("1 / 3")
    }
}
