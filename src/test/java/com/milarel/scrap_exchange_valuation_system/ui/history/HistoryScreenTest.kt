package com.milarel.scrap_exchange_valuation_system.ui.history

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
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
import app.viewmodel.AnalysisViewModel
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.local.SessionManager
import com.milarel.scrap_exchange_valuation_system.data.model.LoginRequest
import com.milarel.scrap_exchange_valuation_system.data.model.RegisterRequest
import com.milarel.scrap_exchange_valuation_system.data.model.ScanRecord
import com.milarel.scrap_exchange_valuation_system.data.network.RetrofitClient
import com.milarel.scrap_exchange_valuation_system.data.repository.AnalysisRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.AuthRepository
import com.milarel.scrap_exchange_valuation_system.ui.theme.ScrapExchangeTheme
import java.io.ByteArrayOutputStream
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
import org.robolectric.annotation.GraphicsMode
import standin.StandInServer

/** C4 scan history: the signed-in user's past scans (GET analysis/history), and reusing one. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HistoryScreenTest {
    private lateinit var server: StandInServer
    private lateinit var repository: AnalysisRepository

    @Before
    fun setUp() {
        server = StandInServer.start(0)
        val session = SessionManager(ApplicationProvider.getApplicationContext<Application>())
        val api = RetrofitClient.create(server.apiBase(), session)
        val auth = AuthRepository(api, session)
        runBlocking {
            assertTrue(auth.register(RegisterRequest("Hana History", "history@example.test", "Scrap1234", role = "seller")) is ApiResult.Success)
            auth.logout()
            val first = auth.login(LoginRequest("history@example.test", "Scrap1234")) as ApiResult.Success
            first.data.preAuthToken?.let { auth.verifyLoginCode(it, StandInServer.lastCode("history@example.test", "login")) }
        }
        repository = AnalysisRepository(api)
    }

    @After
    fun tearDown() = server.stop()

    private fun scan(material: String) = runBlocking {
        val photo = ByteArrayOutputStream().also {
            Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(150, 120, 90)) }
                .compress(Bitmap.CompressFormat.JPEG, 90, it)
        }.toByteArray()
        assertTrue(repository.analyzeImages(listOf(photo), null, material) is ApiResult.Success)
    }

    private fun show(onReuse: (ScanRecord) -> Unit = {}): View {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { ScrapExchangeTheme { HistoryScreen(AnalysisViewModel(repository), {}, onReuse) } }
        return activity.window.decorView
    }

    @Test
    fun pastScansAreListedAndOneCanBeReused() {
        scan("steel")
        scan("copper")
        var reused: ScanRecord? = null
        val root = show { reused = it }
        waitFor(root, "2 scans")
        assertTrue("Steel" in texts(root))
        click(root, "Copper")
        assertEquals("Copper", reused?.primaryMaterial)
    }

    @Test
    fun noScansShowsTheEmptyState() {
        waitFor(show(), "No scans yet")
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
        composeRoot(root)?.let { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    private fun texts(root: View) = nodes(root).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun waitFor(root: View, text: String) {
        repeat(200) {
            idle()
            if (text in texts(root)) return
        }
        throw AssertionError("\"$text\" never shown; texts were ${texts(root)}")
    }

    private fun click(root: View, text: String) {
        var target: SemanticsNode? = nodes(root).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
        checkNotNull(target) { "\"$text\" is not clickable" }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }
}
