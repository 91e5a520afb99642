package com.milarel.scrap_exchange_valuation_system.ui.result

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.viewmodel.ListingEditorViewModel
import com.milarel.scrap_exchange_valuation_system.data.local.SessionManager
import com.milarel.scrap_exchange_valuation_system.data.network.RetrofitClient
import com.milarel.scrap_exchange_valuation_system.data.repository.AnalysisRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.ListingRepository
import com.milarel.scrap_exchange_valuation_system.ui.listing.click
import com.milarel.scrap_exchange_valuation_system.ui.listing.showScreen
import com.milarel.scrap_exchange_valuation_system.ui.listing.waitFor
import java.net.URLEncoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
        server = StandInServer.start(0).also { System.setProperty("scrapex.api.base", it.apiBase()) }
        val api = RetrofitClient.create(server.apiBase(), SessionManager(ApplicationProvider.getApplicationContext<Application>()))
        vm = ListingEditorViewModel(ListingRepository(api), AnalysisRepository(api))
    }

    @After
    fun tearDown() { com.milarel.scrap_exchange_valuation_system.ui.listing.closeWindows(); server.stop() }

    private fun show(json: String) = showScreen { ResultScreen(URLEncoder.encode(json, "UTF-8"), vm, onNavigateBack = { backs++ }) }

    @Test
    fun aFreshScanFillsTheEditorAndShowsTheSummary() {
        val root = show("""{"detectedMaterials":[{"material":"copper","confidence":0.8}],"primaryMaterial":"copper","estimatedSize":{"widthCm":30.0}}""")
        root.waitFor("Copper")
        root.waitFor("30 cm")
        assertEquals("Scrap copper", vm.uiState.value.title)
        assertEquals("30.0", vm.uiState.value.userSize)
        assertEquals(0.8f, vm.uiState.value.confidence)
    }

    @Test
    fun anUnreadableResultOffersToGoBack() {
        val root = show("{not a scan")
        root.waitFor("Something went wrong")
        root.click("Go back")
        assertEquals(1, backs)
    }
}
