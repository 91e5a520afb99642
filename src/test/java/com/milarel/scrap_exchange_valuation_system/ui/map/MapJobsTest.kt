package com.milarel.scrap_exchange_valuation_system.ui.map

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.viewmodel.MapViewModel
import app.viewmodel.addLocation
import app.viewmodel.removeLocation
import com.milarel.scrap_exchange_valuation_system.MainActivity
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.local.SessionManager
import com.milarel.scrap_exchange_valuation_system.data.model.DealerMapProfile
import com.milarel.scrap_exchange_valuation_system.data.model.RegisterRequest
import com.milarel.scrap_exchange_valuation_system.data.network.RetrofitClient
import com.milarel.scrap_exchange_valuation_system.data.repository.AuthRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.MapRepository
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

/** MP1 from the program's start: Home, the market's Map, a dealer near the pin, favourites, providers. */
@RunWith(RobolectricTestRunner::class)
class MapJobsTest {
    private lateinit var server: StandInServer
    private lateinit var repo: MapRepository
    private lateinit var session: SessionManager

    @Before
    fun setUp() {
        server = startStandIn().loginCodes(false)
        session = SessionManager(ApplicationProvider.getApplicationContext<Application>())
        val api = RetrofitClient.create(server.apiBase(), session)
        repo = MapRepository(api)
        runBlocking {
            val auth = AuthRepository(api, session)
            assertTrue(auth.register(RegisterRequest("Sana Dealer", "sana@example.test", "Scrap1234", role = "seller")) is ApiResult.Success)
            assertTrue(auth.register(RegisterRequest("Bilal Buyer", "bilal@example.test", "Scrap1234")) is ApiResult.Success)
        }
        server.placeDealer("sana@example.test", 33.69, 73.05)
    }

    @After
    fun tearDown() = server.stop()

    /** The app reads its API base once per process (RetrofitClient.BASE_URL): each test's server takes that port. */
    private fun startStandIn(): StandInServer {
        // AppCache too stays from the first test's Application (its database is gone by now).
        com.milarel.scrap_exchange_valuation_system.data.local.db.AppCache.installForTest(null)
        val first = StandInServer.start(0)
        System.setProperty("scrapex.api.base", first.apiBase())
        val base = RetrofitClient::class.java.getDeclaredField("BASE_URL").apply { isAccessible = true }.get(null) as String
        if (base == first.apiBase()) return first
        first.stop()
        return StandInServer.start(java.net.URI(base).port).also { System.setProperty("scrapex.api.base", it.apiBase()) }
    }

    @Test
    fun dealerNearMeIsOpenedFavoritedAndShownOnBothMaps() {
        val root = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        click(root, "Browse market")
        click(root, "Map")
        click(root, "Dealers (1)")
        click(root, "Sana Dealer")
        waitFor(root, "Inventory")
        click(root, "Add to favorites")
        waitFor(root, "Remove from favorites")
        click(root, "Map")
        click(root, "Switch to Google Maps")
        waitFor(root, "Switch to OpenStreetMap")
    }

    @Test
    fun radiusFilterDropsFarDealersAndSavedPlacesComeAndGo() {
        val vm = MapViewModel(repo, session)
        settle { vm.state.value.dealers.isNotEmpty() }
        assertEquals("Sana Dealer", vm.state.value.dealers.single().name)
        vm.updateSearchArea(radius = 0.5)
        settle { vm.state.value.dealers.isEmpty() && !vm.state.value.isLoadingDealers }
        vm.addLocation("Yard", 33.7, 73.1)
        settle { vm.state.value.savedLocations.isNotEmpty() }
        vm.removeLocation(vm.state.value.savedLocations.single().id)
        settle { vm.state.value.savedLocations.isEmpty() }
    }

    @Test
    fun dealersCloseTogetherShareAClusterUntilTheMaximumZoom() {
        val a = DealerMapProfile(id = 1, latitude = 33.6900, longitude = 73.0500)
        val b = DealerMapProfile(id = 2, latitude = 33.6901, longitude = 73.0501)
        val far = DealerMapProfile(id = 3, latitude = 31.5, longitude = 74.3)
        val clusters = clusterDealers(listOf(a, b, far), 10f)
        assertEquals(listOf("1,2", "3"), clusters.map { it.key })
        assertTrue(clusters.first().isGroup)
        assertEquals(3, clusterDealers(listOf(a, b, far), CLUSTER_MAX_ZOOM).size)
    }

    private fun settle(done: () -> Boolean) {
        repeat(100) { if (done()) return; idle() }
        throw AssertionError("state never settled")
    }

    private fun idle() {
        // Advances the clock too, so frames (and entrance animations) run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        Thread.sleep(20)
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
            if (nodes(root).any { n -> n.texts().any { it == text } }) return
        }
        throw AssertionError("\"$text\" never shown; texts were ${nodes(root).flatMap { it.texts() }}")
    }

    private fun click(root: View, text: String) {
        waitFor(root, text)
        var target: SemanticsNode? = nodes(root).first { n -> n.texts().any { it == text } }
        while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
        checkNotNull(target) { "\"$text\" is not clickable" }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }
}
