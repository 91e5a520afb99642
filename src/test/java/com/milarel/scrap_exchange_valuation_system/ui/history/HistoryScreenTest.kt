/*
 * Records real scans for one registered account through AnalysisRepository, then composes
 * HistoryScreen with a real AnalysisViewModel over that same repository and reads the list back by
 * its texts. The driver's server answers both the scan uploads and the history request, and the
 * driver is stopped after each test.
 */
package com.milarel.scrap_exchange_valuation_system.ui.history

import android.graphics.Bitmap
import android.graphics.Color
import app.viewmodel.AnalysisViewModel
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.model.ScanRecord
import com.milarel.scrap_exchange_valuation_system.data.repository.AnalysisRepository
import com.milarel.scrap_exchange_valuation_system.ui.auth.AppDriver
import com.milarel.scrap_exchange_valuation_system.ui.listing.click
import com.milarel.scrap_exchange_valuation_system.ui.listing.showScreen
import com.milarel.scrap_exchange_valuation_system.ui.listing.texts
import com.milarel.scrap_exchange_valuation_system.ui.listing.waitFor
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Scan history: the signed-in user's past scans (GET analysis/history), and reusing one. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HistoryScreenTest {
    private val app = AppDriver().apply { register("Hana History", "history@example.test") }
    /**
     * The repository uses this driver's api client, so the scans it makes belong to the account
     * registered just above.
     */
    private val repository = AnalysisRepository(app.api)

    @After
    fun tearDown() = app.stop()

    private fun scan(material: String) = runBlocking {
        val photo = ByteArrayOutputStream().also {
            // A 32 by 32 bitmap of one colour, compressed to JPEG at quality 90, serves as the
            // photo; the material is given explicitly, and the call must return Success before any
            // screen is shown.
            Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(150, 120, 90)) }
                .compress(Bitmap.CompressFormat.JPEG, 90, it)
        }.toByteArray()
        assertTrue(repository.analyzeImages(listOf(photo), null, material) is ApiResult.Success)
    }

    private fun show(onReuse: (ScanRecord) -> Unit = {}) = showScreen { HistoryScreen(AnalysisViewModel(repository), {}, onReuse) }

    @Test
    fun pastScansAreListedAndOneCanBeReused() {
        scan("steel")
        scan("copper")
        var reused: ScanRecord? = null
        val root = show { reused = it }
        root.waitFor("2 scans")
        assertTrue("Steel" in root.texts())
        // The row reads "Copper" although the scan was sent as "copper"; tapping it hands that
        // row's ScanRecord to onReuse.
        root.click("Copper")
        assertEquals("Copper", reused?.primaryMaterial)
    }

    @Test
    fun noScansShowsTheEmptyState() {
        show().waitFor("No scans yet")
    }
}
