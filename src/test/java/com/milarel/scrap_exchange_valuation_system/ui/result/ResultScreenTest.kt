package com.milarel.scrap_exchange_valuation_system.ui.result

import android.app.Application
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
import app.viewmodel.ListingEditorViewModel
import com.milarel.scrap_exchange_valuation_system.data.local.SessionManager
import com.milarel.scrap_exchange_valuation_system.data.network.RetrofitClient
import com.milarel.scrap_exchange_valuation_system.data.repository.AnalysisRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.ListingRepository
import com.milarel.scrap_exchange_valuation_system.ui.theme.ScrapExchangeTheme
import java.net.URLEncoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.StandInServer

/** The valuation result: a scan is loaded into the listing editor; an unreadable one offers a way back. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ResultScreenTest {
    private lateinit var server: StandInServer
    private lateinit var vm: ListingEditorViewModel
    private var backs = 0

    @Before
    fun setUp() {
        server = StandInServer.start(0)
        val api = RetrofitClient.create(server.apiBase(), SessionManager(ApplicationProvider.getApplicationContext<Application>()))
        vm = ListingEditorViewModel(ListingRepository(api), AnalysisRepository(api))
    }

    @After
    fun tearDown() = server.stop()

    private fun show(json: String): View {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { ScrapExchangeTheme { ResultScreen(URLEncoder.encode(json, "UTF-8"), vm, onNavigateBack = { backs++ }) } }
        return activity.window.decorView
    }

    @Test
    fun aFreshScanFillsTheEditorAndShowsTheSummary() {
        val root = show("""{"detectedMaterials":[{"material":"copper","confidence":0.8}],"primaryMaterial":"copper","estimatedSize":{"widthCm":30.0}}""")
        waitFor(root, "Copper")
        waitFor(root, "30 cm")
        assertEquals("Scrap copper", vm.uiState.value.title)
        assertEquals("30.0", vm.uiState.value.userSize)
        assertEquals(0.8f, vm.uiState.value.confidence)
    }

    @Test
    fun anUnreadableResultOffersToGoBack() {
        val root = show("{not a scan")
        waitFor(root, "Something went wrong")
        click(root, "Go back")
        assertEquals(1, backs)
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
