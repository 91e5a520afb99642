package com.milarel.scrap_exchange_valuation_system.ui.capture

import android.Manifest
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.milarel.scrap_exchange_valuation_system.MainActivity
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.local.SessionManager
import com.milarel.scrap_exchange_valuation_system.data.model.LoginRequest
import com.milarel.scrap_exchange_valuation_system.data.model.RegisterRequest
import com.milarel.scrap_exchange_valuation_system.data.network.RetrofitClient
import com.milarel.scrap_exchange_valuation_system.data.repository.AuthRepository
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.StandInServer

/**
 * C1 smart capture, from the program's start: the scan deep link opens the guided scan, the three
 * required angles are taken with the (stand-in) camera, the photos are analysed by
 * POST analysis/multi, and the chosen material leads on to the valuation result.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SmartCaptureJobTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = StandInServer.start(0).also { System.setProperty("scrapex.api.base", it.apiBase()) }
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        warmUpImageDecoding()
        val session = SessionManager(app)
        val auth = AuthRepository(RetrofitClient.create(server.apiBase(), session), session)
        runBlocking {
            val email = "scanner@example.test"
            assertTrue(auth.register(RegisterRequest("Sara Scanner", email, "Scrap1234", role = "seller")) is ApiResult.Success)
            auth.logout()
            val first = auth.login(LoginRequest(email, "Scrap1234")) as ApiResult.Success
            first.data.preAuthToken?.let { assertTrue(auth.verifyLoginCode(it, StandInServer.lastCode(email, "login")) is ApiResult.Success) }
        }
    }

    @After
    fun tearDown() { com.milarel.scrap_exchange_valuation_system.ui.listing.closeWindows(); server.stop() }

    @Test
    fun guidedScanTakesThreeAnglesAndOpensTheValuation() {
        // With animations off (as a user can set them) the empty angle slots stop pulsing, so the
        // looper can go idle.
        Settings.Global.putFloat(ApplicationProvider.getApplicationContext<Application>().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        // Compose's main dispatcher outlives a test (see showScreen in ui/listing/JobScreen.kt).
        val ui = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch"))
            AndroidUiDispatcher::class.java.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(ui, false)
        val scan = Intent(Intent.ACTION_VIEW, Uri.parse("scrapex://app/scan"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, scan).setup().get()
        val root = activity.window.decorView

        click(root, "Start Scanning")
        // Front, side and close-up: each photo goes through the crop screen, kept whole here.
        repeat(3) { taken ->
            clickLabel(root, "Take photo")
            click(root, "Skip")
            waitFor(root, "${taken + 1}/4")
            waitFor(root, "Skip", gone = true)
        }
        click(root, "Analyze Now")

        // The stand-in camera's frames are brown; the stand-in server reads that as cardboard,
        // listed first as the best match.
        waitFor(root, "Best match")
        waitFor(root, "Cardboard")
        click(root, "Continue")
        waitFor(root, "Scan result")
        assertTrue("the valuation shows the chosen material", "Cardboard" in texts(root))
    }

    // ── driving the Compose tree like a user ───────────────────────────────

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }

    private fun composeRoot(v: View): ViewRootForTest? = v as? ViewRootForTest
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }

    private fun nodes(root: View): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) {
            out += n
            n.children.forEach(::walk)
        }
        composeRoot(root)?.let { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    private fun texts(root: View) = nodes(root).flatMap { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    }

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun waitFor(root: View, text: String, gone: Boolean = false) {
        repeat(200) {
            idle()
            // Robolectric never draws: lay out what navigation composed, as a frame would.
            androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
            composeRoot(root)?.measureAndLayoutForTest()
            if ((text in texts(root)) != gone) return
        }
        throw AssertionError("\"$text\" ${if (gone) "still shown" else "never shown"}; texts were ${texts(root)}")
    }

    /** Clicks the clickable node that holds [text] (or the one labelled [text] when [byLabel]). */
    private fun click(root: View, text: String, byLabel: Boolean = false) {
        waitFor(root, text)
        val node = nodes(root).first { n ->
            if (byLabel) text in n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
            else n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        }
        var target: SemanticsNode? = node
        while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
        checkNotNull(target) { "\"$text\" is not clickable" }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun clickLabel(root: View, label: String) = click(root, label, byLabel = true)
}
