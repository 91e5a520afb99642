package com.milarel.scrap_exchange_valuation_system.ui.capture

import android.graphics.Bitmap
import android.graphics.Color
import androidx.lifecycle.viewModelScope
import app.viewmodel.AnalysisViewModel
import app.viewmodel.loadHistory
import com.milarel.scrap_exchange_valuation_system.data.repository.AnalysisRepository
import com.milarel.scrap_exchange_valuation_system.ui.auth.AppDriver
import com.milarel.scrap_exchange_valuation_system.ui.listing.waitUntil
import java.io.File
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Quick capture (analysis/estimate) and scan history rules, through AnalysisViewModel. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QuickCaptureRulesTest {
    /**
     * Registering at construction means every request in every test is made as this user.
     */
    private val app = AppDriver().apply { register("Quinn Quick", "quick@example.test") }
    private val vm = AnalysisViewModel(AnalysisRepository(app.api))

    @After
    fun tearDown() = app.stop()

    /**
     * A 64×48 photo of a single colour, so the colour alone decides whether it reads as usable or
     * too dark.
     */
    private fun photo(color: Int): File {
        val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        return File.createTempFile("quick", ".jpg").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) } }
    }

    /**
     * Needed because analyze returns before the repository call completes.
     */
    private fun await(done: () -> Boolean) = waitUntil("the analysis state", done)

    @Test
    fun aPickedMaterialWinsOverTheDetectedOneAndResetClearsTheResult() {
        vm.analyze(listOf(photo(Color.rgb(150, 120, 90))), "Credit Card", "copper")
        await { vm.uiState.value.result != null }
        val result = vm.uiState.value.result!!
        assertEquals("Copper", result.primaryMaterial)
        // A picked material is reported with exactly 1.0 confidence, not the detector's score.
        assertEquals(1.0, result.confidence, 0.0)
        assertTrue(result.priceLowerBound <= result.estimatedPrice && result.estimatedPrice <= result.priceUpperBound)

        vm.reset()
        assertNull(vm.uiState.value.result)
    }

    @Test
    fun aDarkPhotoGivesAQualityIssueAndNoResult() {
        vm.analyze(listOf(photo(Color.rgb(5, 5, 5))), null, null)
        await { vm.uiState.value.error != null }
        assertNull(vm.uiState.value.result)
        // single() also checks that darkness is the only issue raised.
        assertEquals("TOO_DARK", vm.uiState.value.qualityIssues.single().code)
    }

    @Test
    fun historyListsOnlyTheSignedInUsersScansNewestFirst() {
        vm.analyze(listOf(photo(Color.rgb(150, 120, 90))), null, "steel")
        await { vm.uiState.value.result != null }
        vm.analyze(listOf(photo(Color.rgb(150, 120, 90)), photo(Color.rgb(150, 120, 90))), null, "copper")
        // The first scan's Steel result is still in uiState, so waiting for any non-null result
        // would pass at once. Waiting for Copper waits for the second scan instead.
        await { vm.uiState.value.result?.primaryMaterial == "Copper" }

        // loadHistory suspends, so it is launched on the view model's own scope and its effect is
        // polled.
        vm.viewModelScope.launch { vm.loadHistory() }
        await { vm.liveGuessUiState.value.scans.size == 2 }
        val scans = vm.liveGuessUiState.value.scans
        assertEquals(listOf("Copper", "Steel"), scans.map { it.primaryMaterial })
        // anglesCount matches the two photos sent with the newest scan.
        assertEquals(2, scans.first().anglesCount)
    }
}
