package com.milarel.scrap_exchange_valuation_system.ui.auth

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.viewmodel.OfferViewModel
import com.milarel.scrap_exchange_valuation_system.MainActivity
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.local.SessionManager
import com.milarel.scrap_exchange_valuation_system.data.model.AnnouncementRequest
import com.milarel.scrap_exchange_valuation_system.data.model.LoginRequest
import com.milarel.scrap_exchange_valuation_system.data.model.RegisterRequest
import com.milarel.scrap_exchange_valuation_system.data.model.StaffStepUpCode
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService
import com.milarel.scrap_exchange_valuation_system.data.network.RetrofitClient
import com.milarel.scrap_exchange_valuation_system.data.repository.AuthRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.OfferRepository
import com.milarel.scrap_exchange_valuation_system.ui.listing.started
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/**
 * Compose's AndroidUiDispatcher.Main (and its frame clock) lives once per JVM: it keeps the first test's
 * Choreographer, and its dispatch flags stay set when a test ends with a callback queued, so later tests'
 * screens compose once and never again. Points it at this test's Choreographer.
 */
internal fun resetComposeDispatcher() {
    val ui = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    fun Any.set(name: String, value: Any) = javaClass.getDeclaredField(name).apply { isAccessible = true }.set(this, value)
    ui.set("choreographer", Choreographer.getInstance())
    ui.frameClock.set("choreographer", Choreographer.getInstance())
    ui.set("scheduledTrampolineDispatch", false)
    ui.set("scheduledFrameDispatch", false)
}

/** Drives the app from MainActivity against a fresh stand-in: every window's semantics tree. */
internal class AppDriver {
    val server: StandInServer = StandInServer.start(0).emailConfirmation(false).also { System.setProperty("scrapex.api.base", it.apiBase()) }
    val app: Application get() = ApplicationProvider.getApplicationContext()
    val session = SessionManager(app)
    val api: ApiService = RetrofitClient.create(server.apiBase(), session)
    val auth = AuthRepository(api, session)
    lateinit var activity: MainActivity
    /** View models a test makes itself; [stop] clears them, which closes their sockets. */
    private val viewModels = ViewModelStore()
    /** The activity of a screen shown by [show], else null (MainActivity's windows are driven). */
    private var screen: android.app.Activity? = null

    init {
        runBlocking { session.clearSession() }
    }

    /** Registers (and so signs in on this device) an account. */
    fun register(name: String, email: String, role: String = "seller") = runBlocking {
        assertTrue(auth.register(RegisterRequest(name, email, PASSWORD, role = role)) is ApiResult.Success)
    }

    /** Registers an account and signs this device out again (the account exists, nobody is signed in). */
    fun registerSignedOut(name: String, email: String, role: String = "seller") {
        register(name, email, role)
        runBlocking { session.clearSession() }
    }

    /** Registers an account and starts the app on its home (greeted by first name). */
    fun startSignedIn(name: String, email: String, role: String = "seller"): AppDriver {
        register(name, email, role)
        start().waitFor(", ${name.substringBefore(' ')}")
        return this
    }

    /** Signs this device out, then in as [email] through the repository (login codes off); returns the user's id. */
    fun signInAs(email: String): Int = runBlocking {
        auth.logout()
        assertTrue(auth.login(LoginRequest(email, PASSWORD)) is ApiResult.Success)
        session.currentUserId()!!
    }

    /** Fills the sign-in form and taps Sign in. */
    fun signIn(email: String, password: String = PASSWORD) {
        type("Email address", email)
        type("Password", password)
        click("Sign in")
    }

    /** Puts the device at [lat], [lon] (GPS and network) and grants the location permission, as a user did earlier. */
    fun locateDevice(lat: Double, lon: Double) {
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(android.location.LocationManager::class.java)
        for (provider in listOf(android.location.LocationManager.GPS_PROVIDER, android.location.LocationManager.NETWORK_PROVIDER))
            shadowOf(manager).simulateLocation(android.location.Location(provider).apply {
                latitude = lat; longitude = lon; time = System.currentTimeMillis(); elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
            })
    }

    fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
    }

    /** Publishes an announcement as the seeded staff account (then signed out). */
    fun announce(title: String, priority: String = "normal") = runBlocking {
        server.loginCodes(false)
        assertTrue(auth.login(LoginRequest(StandInServer.ADMIN_EMAIL, server.adminPassword())) is ApiResult.Success)
        api.staffStepUpStart()
        api.staffStepUpVerify(StaffStepUpCode(StandInServer.lastCode(StandInServer.ADMIN_EMAIL, "stepup")))
        assertTrue(api.publishAnnouncement(AnnouncementRequest(title, "$title today.", "all", priority, false)).isSuccessful)
        auth.logout()
        server.loginCodes(true)
    }

    fun start(intent: Intent? = null): AppDriver {
        resetComposeDispatcher()
        screen = null
        activity = (if (intent == null) Robolectric.buildActivity(MainActivity::class.java)
            else Robolectric.buildActivity(MainActivity::class.java, intent)).setup().also { started += it }.get()
        return this
    }

    /** Shows [content] (a screen with its real view model) in an activity of its own, under the app's theme. */
    fun show(content: @androidx.compose.runtime.Composable () -> Unit): AppDriver {
        resetComposeDispatcher()
        screen = Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup().also { started += it }.get().apply {
            setContent { com.milarel.scrap_exchange_valuation_system.ui.theme.ScrapExchangeTheme { content() } }
        }
        return this
    }

    fun stop() {
        viewModels.clear(); com.milarel.scrap_exchange_valuation_system.ui.listing.closeWindows(); server.stop()
        // Home orders its tiles by use, kept in a DataStore that lives once per JVM: forget this test's taps, as a new device would.
        @Suppress("UNCHECKED_CAST")
        val usage = Class.forName("com.milarel.scrap_exchange_valuation_system.data.local.QuickActionUsageKt")
            .getMethod("access\$getActivityStore", android.content.Context::class.java).invoke(null, app) as androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>
        runBlocking { usage.edit { it.clear() } }
    }

    /** A new OfferViewModel over this driver's API and session, kept until [stop]. */
    @Suppress("UNCHECKED_CAST")
    fun offerViewModel(): OfferViewModel = ViewModelProvider(viewModels, object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>) = OfferViewModel(OfferRepository(api), session) as T
    })["vm" + viewModels.keys().size, OfferViewModel::class.java]

    /** Runs the main looper 20 ms of (virtual) time on, so frames and screen transitions advance. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    fun idle() {
        // Compose's snapshot-apply loop (GlobalSnapshotManager) runs once per JVM on the first test's dispatcher:
        // state written outside composition (navigation, flows) is only seen once the writes are applied.
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        // Compose asks for a new layout by invalidating the view (drawing lays it out), which Robolectric never draws.
        if (screen != null || ::activity.isInitialized) roots().forEach { it.measureAndLayoutForTest() }
        Thread.sleep(20)
    }

    @Suppress("UNCHECKED_CAST")
    private fun roots(): List<ViewRootForTest> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = (global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<View>).toList()
        fun find(v: View): List<ViewRootForTest> = (v as? ViewRootForTest)?.let { listOf(it) }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { find(g.getChildAt(it)) } }.orEmpty()
        fun owner(v: View): Any? {
            var c: android.content.Context? = v.context
            while (c is android.content.ContextWrapper) { if (c is android.app.Activity) return c; c = c.baseContext }
            return null
        }
        // The activity's own window (its decor context leads to the application), then its dialogs.
        val host = screen ?: activity
        return views.filter { it === host.window.decorView || owner(it) === host }.flatMap(::find)
    }

    private fun nodes(): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        roots().forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text) +
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    fun texts() = nodes().flatMap { it.texts() }

    /** Whether a spinner (an indeterminate progress indicator) is on screen. */
    fun spinning() = nodes().any { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) == ProgressBarRangeInfo.Indeterminate }

    fun until(what: String, done: () -> Boolean) {
        repeat(300) { idle(); if (done()) return }
        throw AssertionError("timed out waiting for $what; texts were ${texts()}")
    }

    fun waitFor(text: String, gone: Boolean = false) =
        until(if (gone) "\"$text\" to go" else "\"$text\"") { texts().any { it.contains(text) } != gone }

    /** The nearest node at or above the first (or [last]) one showing exactly, else containing, [text] that has [key]. */
    fun <T> near(text: String, key: SemanticsPropertyKey<T>, last: Boolean = false): SemanticsNode {
        fun withKey(hit: SemanticsNode): SemanticsNode? {
            var n: SemanticsNode? = hit
            while (n != null && !n.config.contains(key)) n = n.parent
            return n
        }
        fun find(): SemanticsNode? {
            val all = nodes()
            val hits = all.filter { text in it.texts() }.ifEmpty { all.filter { it.texts().any { t -> t.contains(text) } } }
            val found = hits.mapNotNull(::withKey)
            return if (last) found.lastOrNull() else found.firstOrNull()
        }
        // Waits, too, for a button to be enabled (a disabled one has no click action).
        until("\"$text\" with $key") { find() != null }
        return find()!!
    }

    fun click(text: String, last: Boolean = false) {
        near(text, SemanticsActions.OnClick, last).config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Clicks the first [button] after the text [row] (the button of that row). */
    fun clickIn(row: String, button: String) {
        waitFor(row)
        val all = nodes()
        var n: SemanticsNode? = all.drop(all.indexOfFirst { row in it.texts() } + 1).first { button in it.texts() }
        while (n != null && !n.config.contains(SemanticsActions.OnClick)) n = n.parent
        checkNotNull(n) { "no \"$button\" after \"$row\"" }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    fun type(label: String, value: String) {
        near(label, SemanticsActions.SetText).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        idle()
    }

    companion object {
        const val PASSWORD = "Scrap1234"
        const val PHONE = "+923001234567"
        const val SANA = "sana@example.test"
        const val BILAL = "bilal@example.test"
    }
}
