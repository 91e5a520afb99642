package com.milarel.scrap_exchange_valuation_system.ui.capture

import android.Manifest
import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.viewmodel.AnalysisViewModel
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.local.SessionManager
import com.milarel.scrap_exchange_valuation_system.data.model.AnalysisResult
import com.milarel.scrap_exchange_valuation_system.data.model.LoginRequest
import com.milarel.scrap_exchange_valuation_system.data.model.RegisterRequest
import com.milarel.scrap_exchange_valuation_system.data.network.RetrofitClient
import com.milarel.scrap_exchange_valuation_system.data.repository.AnalysisRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.AuthRepository
import com.milarel.scrap_exchange_valuation_system.ui.listing.showScreen
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer

/**
 * C2 quick capture: three photos with the (stand-in) camera and a picked material, analysed by
 * POST analysis/estimate; continuing hands the result on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QuickCaptureScreenTest {
    private lateinit var server: StandInServer
    private lateinit var vm: AnalysisViewModel

    @Before
    fun setUp() {
        server = StandInServer.start(0).also { System.setProperty("scrapex.api.base", it.apiBase()) }
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val session = SessionManager(app)
        val api = RetrofitClient.create(server.apiBase(), session)
        val auth = AuthRepository(api, session)
        runBlocking {
            assertTrue(auth.register(RegisterRequest("Quinn Quick", "snap@example.test", "Scrap1234", role = "seller")) is ApiResult.Success)
            auth.logout()
            val first = auth.login(LoginRequest("snap@example.test", "Scrap1234")) as ApiResult.Success
            first.data.preAuthToken?.let { auth.verifyLoginCode(it, StandInServer.lastCode("snap@example.test", "login")) }
        }
        vm = AnalysisViewModel(AnalysisRepository(api))
    }

    @After
    fun tearDown() { com.milarel.scrap_exchange_valuation_system.ui.listing.closeWindows(); server.stop() }

    @Test
    fun threePhotosWithAPickedMaterialGiveItsValuation() {
        var handedOn: AnalysisResult? = null
        val root = showScreen { CaptureScreen(vm, initialMaterial = "copper", onResultReady = { handedOn = it }) }

        repeat(3) { tap(root, "Take photo") }
        waitFor(root, "3/5")
        click(root, "Analyze now")
        waitFor(root, "Scan complete")
        click(root, "Continue")
        assertEquals("Copper", handedOn?.primaryMaterial)
        assertTrue("the capture starts over", "0/5" in texts(root))
    }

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
        // The confirmation is an AlertDialog, which has a window of its own.
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        listOfNotNull(root, dialog).forEach { v -> composeRoot(v)?.let { walk(it.semanticsOwner.unmergedRootSemanticsNode) } }
        return out
    }

    private fun texts(root: View) = nodes(root).flatMap { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    }

    private fun waitFor(root: View, text: String) {
        repeat(200) {
            idle()
            if (text in texts(root)) return
        }
        throw AssertionError("\"$text\" never shown; texts were ${texts(root)}, state ${vm.uiState.value}")
    }

    private fun node(root: View, text: String): SemanticsNode {
        waitFor(root, text)
        return nodes(root).first { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
                text in n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        }
    }

    private fun click(root: View, text: String) {
        var target: SemanticsNode? = node(root, text)
        while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
        checkNotNull(target) { "\"$text\" is not clickable" }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** A finger tap on the node's centre, for controls that read raw pointer input. */
    private fun tap(root: View, label: String) {
        val centre = node(root, label).boundsInRoot.center
        val view = composeRoot(root)!!.view
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, centre.x, centre.y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, centre.x, centre.y, 0))
        idle()
    }
}
