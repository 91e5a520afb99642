/*
 * Tests the process-level services against real Android pieces from Robolectric, with small
 * HttpServer instances on loopback where a network reply is needed. These services are the
 * response cache, usage tracking, the token session, crash reports, update checks and downloads,
 * the 401 handling of the Retrofit client, connectivity states, app links and error messages. Some
 * tests reach into process-wide singletons (Usage, the update loop) by reflection to reset or
 * cancel them, because those singletons outlive one test's application. Tests that need screens
 * drive MainActivity through AppDriver and always stop it in finally.
 */
package com.milarel.scrap_exchange_valuation_system.core

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import com.milarel.scrap_exchange_valuation_system.core.usage.PrefsUsageStore
import com.milarel.scrap_exchange_valuation_system.core.usage.Usage
import com.milarel.scrap_exchange_valuation_system.core.usage.UsageEvent
import com.milarel.scrap_exchange_valuation_system.data.connectivity.ConnectionState
import com.milarel.scrap_exchange_valuation_system.data.connectivity.ConnectivityMonitor
import com.milarel.scrap_exchange_valuation_system.data.connectivity.ConnectivityStateMachine
import com.milarel.scrap_exchange_valuation_system.data.local.SessionEvents
import com.milarel.scrap_exchange_valuation_system.data.local.SessionManager
import com.milarel.scrap_exchange_valuation_system.data.local.TestOnlyBox
import com.milarel.scrap_exchange_valuation_system.data.local.db.AppDatabase
import com.milarel.scrap_exchange_valuation_system.data.local.db.ResponseCache
import com.milarel.scrap_exchange_valuation_system.data.model.SlotRequest
import com.milarel.scrap_exchange_valuation_system.data.network.RetrofitClient
import com.milarel.scrap_exchange_valuation_system.data.repository.PickupRepository
import com.milarel.scrap_exchange_valuation_system.data.update.AppUpdater
import com.milarel.scrap_exchange_valuation_system.data.update.ResumableDownload
import com.milarel.scrap_exchange_valuation_system.data.update.UpdateNotifier
import com.milarel.scrap_exchange_valuation_system.MainActivity
import com.milarel.scrap_exchange_valuation_system.ui.auth.AppDriver
import com.milarel.scrap_exchange_valuation_system.ui.listing.waitUntil
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.Base64
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Process-level jobs of the core: cache, usage, session, crash, updates, connectivity. */
@RunWith(RobolectricTestRunner::class)
class CoreJobsTest {
    /**
     * This is a getter rather than a stored field, so each access returns the application
     * Robolectric created for the current test.
     */
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Test
    fun processStartSetsUpCacheAndUsage() {
        // Robolectric starts ScrapExchangeApplication, whose onCreate installs the response cache.
        assertTrue(context is com.milarel.scrap_exchange_valuation_system.ScrapExchangeApplication)
        // AppCache.current must be set by the time any test code runs.
        assertTrue(com.milarel.scrap_exchange_valuation_system.data.local.db.AppCache.current != null)
    }

    @Test
    fun cacheRowsAndQueuedChatBelongToTheirUser() = runBlocking {
        // The cache calls the user lambda on every call, so reassigning user changes whose rows
        // are visible in the middle of the test.
        var user: Int? = 1
        val cache = ResponseCache({ AppDatabase.open(context) }, Gson(), { user })
        cache.write("profile", "Ali")
        assertEquals("Ali", cache.read<String>("profile", String::class.java)?.value)
        // queueChat returns a nullable row. The !! both asserts that it was queued and keeps its
        // localId for removal later.
        val queued = cache.queueChat(offerId = 5, text = "hello")!!
        user = 2
        // While user 2 is current, user 1's cached profile and queued chat are invisible: read
        // returns null and pendingChat is empty.
        assertNull(cache.read<String>("profile", String::class.java))
        assertTrue(cache.pendingChat(5).isEmpty())
        user = 1
        // After switching back to user 1 the queued message is there again, so switching users hid
        // the rows without deleting them.
        assertEquals(listOf("hello"), cache.pendingChat(5).map { it.text })
        cache.removePendingChat(queued.localId)
        assertTrue(cache.pendingChat(5).isEmpty())
        // After clearAll, even the current user's profile read returns null.
        cache.clearAll()
        assertNull(cache.read<String>("profile", String::class.java))
    }

    @Test
    fun usageIsQueuedWhileSharingAndFlushedOnBackground() {
        // Each test has a new application; the process-wide tracker is pointed at this one's store.
        Usage::class.java.getDeclaredField("store").apply { isAccessible = true }.set(Usage, null)
        Usage.init(context)
        Usage.enabled = true
        Usage.track(UsageEvent.OFFER_SENT)
        Usage.enabled = false
        // This event is tracked while Usage.enabled is false and must not be queued.
        Usage.track(UsageEvent.DEAL_COMPLETED)
        // onBackground flushes the queue to preferences, where a new PrefsUsageStore on the same
        // context reads it back. Event names are stored in lower snake case.
        Usage.onBackground()
        val names = PrefsUsageStore(context).loadQueue().map { it.name }
        assertTrue("offer_sent" in names)
        assertFalse("deal_completed" in names)
    }

    @Test
    fun sessionUserComesFromTheTokenAndSignOutClearsIt() = runBlocking {
        // Builds a three-part, JWT-shaped token whose middle part is the URL-safe, unpadded Base64
        // of {"id":42}. currentUserId reads the id from that middle part.
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("{\"id\":42}".toByteArray())
        val session = SessionManager(context, TestOnlyBox)
        assertTrue(session.saveTokens("h.$payload.s", "refresh"))
        assertEquals(42, session.currentUserId())
        session.clearSession()
        assertNull(session.currentUserId())
        // A string without the dot-separated parts gives null instead of throwing.
        assertNull(SessionManager.userIdOf("not-a-jwt"))
    }

    @Test
    fun crashIsStoredScrubbedAndOfferedOnNextStart() {
        // The report must keep the exception's class name in error but remove the e-mail-shaped
        // text from the message offered as feedback.
        CrashReporter.record(context, IllegalStateException("boom for ali@example.com"))
        val report = CrashReporter.pending(context)!!
        assertTrue(report.error.contains("IllegalStateException"))
        assertFalse(report.toFeedbackMessage().contains("ali@example.com"))
        // After discard, pending returns null, so the report is offered only once.
        CrashReporter.discard(context)
        assertNull(CrashReporter.pending(context))
    }

    @Test
    fun aCrashReportNamesTheScreenShown() {
        val app = AppDriver()
        try {
            // The screen recorded with the crash comes from what the app shows when record is
            // called; after opening Settings it is "settings".
            app.startSignedIn("Bilal Buyer", "bilal@example.test", "buyer").click("Settings")
            app.waitFor("Sign out")
            CrashReporter.record(context, IllegalStateException("boom"))
            assertEquals("settings", CrashReporter.pending(context)!!.screen)
            CrashReporter.discard(context)
        } finally {
            app.stop()
        }
    }

    @Test
    fun onlyAppUpdatePushesWithAVersionBecomeNotices() {
        // A notice needs type app_update and a versionCode. versionName is trimmed, and "TRUE" is
        // read as true regardless of case.
        assertNull(UpdateNotifier.noticeFrom(mapOf("type" to "chat", "versionCode" to "200", "versionName" to "2.0")))
        assertNull(UpdateNotifier.noticeFrom(mapOf("type" to "app_update", "versionName" to "2.0")))
        val notice = UpdateNotifier.noticeFrom(mapOf("type" to "app_update", "versionCode" to "200", "versionName" to " 2.0 ", "required" to "TRUE"))
        assertEquals(UpdateNotifier.Notice(200, "2.0", true), notice)
    }

    @Test
    fun updateCheckOffersOnlyANewerRelease() = runBlocking {
        // The handler reads latest on every request, so lowering it later changes what the next
        // check sees.
        var latest = 200
        // Binds to loopback on a free port (0). The backlog of 0 leaves the queue length to the
        // system default.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
        server.createContext("/api/app/latest") { ex ->
            val bytes = """{"success":true,"message":"","data":{"versionCode":$latest,"versionName":"2.0","minSupportedVersionCode":150}}""".toByteArray()
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        try {
            val session = SessionManager(context, TestOnlyBox)
            // The base URL ends in /api/, so the client's app/latest call reaches the
            // /api/app/latest context.
            val updater = AppUpdater(context, RetrofitClient.create("http://127.0.0.1:${server.address.port}/api/", session))
            // The process-wide loop (an earlier test's may still run) checks at once, never having checked, and posts the notice.
            val loop = AppUpdater::class.java.getDeclaredField("background").apply { isAccessible = true }
            (loop.get(null) as Job?)?.cancel()
            // The notification permission is granted first so the update notice can be posted at
            // all.
            shadowOf(context as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            updater.scheduleBackgroundChecks()
            val notices = shadowOf(context.getSystemService(NotificationManager::class.java))
            // Polls the shadow NotificationManager until the background loop has posted its
            // notice.
            waitUntil("the update notice") { notices.allNotifications.isNotEmpty() }
            assertEquals("Update available: Scrap Exchange 2.0", notices.allNotifications.single().extras.getString(Notification.EXTRA_TITLE))
            (loop.get(null) as Job).cancel()
            val release = updater.checkOrThrow()!!
            // Installed version 144 is below the release's minSupportedVersionCode of 150, so this
            // release counts as required.
            assertTrue(AppUpdater.isRequired(release, 144))
            // Skipping is remembered (wasSkipped), and after it shouldAutoCheck returns false.
            updater.skip(release)
            assertTrue(updater.wasSkipped(release))
            assertFalse(updater.shouldAutoCheck())
            // The server now reports versionCode 144, and checkOrThrow must return null instead of
            // offering it.
            latest = 144
            assertNull(updater.checkOrThrow())
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun downloadResumesAndRejectsADamagedFile() {
        // 100,000 bytes following a repeating pattern (index mod 251), so a wrong offset on resume
        // changes the content.
        val bytes = ByteArray(100_000) { (it % 251).toByte() }
        // The expected digest is lowercase hex SHA-256 over the whole file, which fetch compares
        // with what it downloaded.
        val sha = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }
        val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
        server.createContext("/app.apk") { ex ->
            val from = ex.requestHeaders.getFirst("Range")?.removePrefix("bytes=")?.removeSuffix("-")?.toInt() ?: 0
            ex.sendResponseHeaders(if (from > 0) 206 else 200, (bytes.size - from).toLong())
            ex.responseBody.use { it.write(bytes, from, bytes.size - from) }
        }
        server.start()
        try {
            val url = "http://127.0.0.1:${server.address.port}/app.apk"
            val dir = File(context.cacheDir, "dl").apply { mkdirs() }
            // The part file already holds the first 40,000 bytes, so a resumed fetch should ask
            // for the remaining 60,000.
            val part = File(dir, "a.part").apply { writeBytes(bytes.copyOf(40_000)) }
            val target = File(dir, "a.apk")
            ResumableDownload(OkHttpClient()).fetch(url, part, target, sha, bytes.size.toLong()) {}
            // The finished target must equal all 100,000 bytes, so the kept prefix and the resumed
            // tail were joined at the right place.
            assertTrue(target.readBytes().contentEquals(bytes))
            val damaged = File(dir, "b.part")
            val failed = runCatching {
                // "00" can never equal a 64-character SHA-256, so the check fails after the
                // download completes.
                ResumableDownload(OkHttpClient()).fetch(url, damaged, File(dir, "b.apk"), "00", bytes.size.toLong()) {}
            }.exceptionOrNull()
            assertTrue(failed is IOException)
            // A part file that failed its check is deleted, so a retry starts again from byte 0.
            assertFalse(damaged.exists())
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun a401RefreshesOnceAndAReplacedSessionSignsOut() = runBlocking {
        // Once replaced is true, every request other than a refresh gets a 401 with code
        // SESSION_REPLACED.
        var replaced = false
        val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
        server.createContext("/api/") { ex ->
            val (code, body) = when {
                ex.requestURI.path.endsWith("/auth/refresh") ->
                    200 to """{"success":true,"message":"","data":{"accessToken":"new","refreshToken":"r2"}}"""
                replaced -> 401 to """{"success":false,"message":"Signed in elsewhere","code":"SESSION_REPLACED"}"""
                ex.requestHeaders.getFirst("Authorization") == "Bearer new" ->
                    200 to """{"success":true,"message":"","data":{"user":{"name":"Ali"}}}"""
                else -> 401 to """{"success":false,"message":"expired","code":"TOKEN_EXPIRED"}"""
            }
            val bytes = body.toByteArray()
            ex.sendResponseHeaders(code, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        try {
            val session = SessionManager(context, TestOnlyBox)
            // The old session is cleared, then a token the server rejects with TOKEN_EXPIRED is
            // saved.
            session.clearSession()
            session.saveTokens("old", "r1")
            val api = RetrofitClient.create("http://127.0.0.1:${server.address.port}/api/", session)
            // The first getProfile gets a 401. The client refreshes and retries with "new", which
            // gets a 200, and the stored access token becomes "new".
            assertEquals(200, api.getProfile().code())
            assertEquals("new", session.accessToken.first())
            replaced = true
            // With the session replaced, the caller sees the 401, the access token is cleared, and
            // SessionEvents carries a notice with its own title.
            assertEquals(401, api.getProfile().code())
            assertNull(session.accessToken.first())
            assertEquals("Signed in on another phone", SessionEvents.notice.value?.title)
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun goingOfflineAndBackCountsARecovery() {
        var reachable = false
        // Dispatchers.Unconfined runs the machine's work at once on the calling thread, so state
        // can be asserted right after each call. The lambda is the server reachability probe.
        val machine = ConnectivityStateMachine(CoroutineScope(Dispatchers.Unconfined)) { reachable }
        machine.onNetworkChanged(online = false)
        assertEquals(ConnectionState.NoInternet, machine.state.value)
        machine.onNetworkChanged(online = true)
        // With the network back but the probe still false, the state is ServerUnreachable, not
        // Online.
        assertEquals(ConnectionState.ServerUnreachable, machine.state.value)
        reachable = true
        machine.retryNow()
        assertEquals(ConnectionState.Online, machine.state.value)
        // Going from NoInternet through ServerUnreachable to Online counts as exactly one
        // recovery.
        assertEquals(1, machine.recoveries.value)
    }

    @Test
    fun anUnreachableServerShowsTheBannerAndItsReturnReloadsHome() {
        val app = AppDriver()
        try {
            app.register("Sana Seller", "sana@scrapex.test")
            app.start().waitFor("Level 1 · Starter")
            // The server stops answering, and retryNow probes at once instead of waiting for the
            // next scheduled try.
            app.server.down(true)
            ConnectivityMonitor.retryNow()
            app.waitFor("Can't reach Scrap Exchange right now. We'll keep trying.")
            // Five listings are added while the server is down. Home can move from level 1 to
            // level 2 only if it reloads after the server returns.
            repeat(5) { app.server.addListing("sana@scrapex.test", "Copper wire $it", "copper", 10.0, 900.0) }
            app.server.down(false)
            app.click("Retry")
            app.waitFor("Back online")
            app.waitFor("Level 2 · Collector")
        } finally {
            app.stop()
        }
    }

    @Test
    fun aConfirmedPickupTimeIsCountedAndThePrivacySwitchTurnsCountingOff() {
        // This reset works the same way as in the usage-queue test, because Usage outlives each
        // test's application.
        Usage::class.java.getDeclaredField("store").apply { isAccessible = true }.set(Usage, null)
        Usage.init(context)
        Usage.enabled = true
        val app = AppDriver().apply { server.loginCodes(false) }
        try {
            app.register("Sana Seller", "sana@scrapex.test")
            app.register("Bilal Buyer", "bilal@scrapex.test", role = "buyer")
            val pickup = app.server.addPickup("sana@scrapex.test", "bilal@scrapex.test", "Copper wire", "copper", 10.0, 900.0)
            app.signInAs("sana@scrapex.test")
            // The seller proposes a slot directly through PickupRepository; the buyer then
            // confirms it through the pickups screen.
            runBlocking { PickupRepository(app.api).proposeSlots(pickup, listOf(SlotRequest("2030-01-02T10:00:00.000Z", "2030-01-02T12:00:00.000Z"))) }
            app.signInAs("bilal@scrapex.test")
            app.start(Intent(Intent.ACTION_VIEW, Uri.parse("scrapex://app/pickups"))).click("Copper wire")
            app.click("Confirm this")
            // Each poll calls onBackground, because the event reaches preferences only when the
            // queue is flushed.
            app.until("the scheduled pickup to be counted") {
                Usage.onBackground()
                "pickup_scheduled" in PrefsUsageStore(context).loadQueue().map { it.name }
            }
            app.start().click("Settings")
            app.click("Privacy")
            app.click("Usage data")
            // The Usage data switch on the Privacy screen sets Usage.enabled to false.
            assertFalse(Usage.enabled)
        } finally {
            app.stop()
        }
    }

    @Test
    fun siteLinksOpenTheAppAtTheirListing() {
        val app = AppDriver()
        try {
            app.register("Sana Seller", "sana@scrapex.test")
            val listing = app.server.addListing("sana@scrapex.test", "Copper wire", "copper", 10.0, 900.0)
            // A browsable VIEW intent for a site URL that ends in the listing's id.
            // resolveActivity checks that the manifest routes it to MainActivity, and starting it
            // must open that listing.
            val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://listing-host.example/scrap/copper-wire-$listing"))
                .addCategory(Intent.CATEGORY_BROWSABLE)
            assertEquals(MainActivity::class.java.name, context.packageManager.resolveActivity(link, 0)?.activityInfo?.name)
            app.start(link).waitFor("Copper wire")
        } finally {
            app.stop()
        }
    }

    @Test
    fun errorMessagesHideServerDetails() {
        assertEquals(
            "Something went wrong on our side. Please try again in a moment.",
            AppError.ApiError(500, "PrismaClientKnownRequestError").getUserMessage(),
        )
        assertEquals("Your session has expired. Please sign in again.", AppError.ApiError(401, "").userMessage)
        assertEquals("Listing not found", AppError.ApiError(404, "Listing not found").getUserMessage())
    }
}
