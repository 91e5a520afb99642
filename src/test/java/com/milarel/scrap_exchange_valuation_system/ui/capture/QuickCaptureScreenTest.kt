package com.milarel.scrap_exchange_valuation_system.ui.capture

import android.Manifest
import app.viewmodel.AnalysisViewModel
import com.milarel.scrap_exchange_valuation_system.data.model.AnalysisResult
import com.milarel.scrap_exchange_valuation_system.data.repository.AnalysisRepository
import com.milarel.scrap_exchange_valuation_system.ui.auth.AppDriver
import com.milarel.scrap_exchange_valuation_system.ui.listing.click
import com.milarel.scrap_exchange_valuation_system.ui.listing.showScreen
import com.milarel.scrap_exchange_valuation_system.ui.listing.tap
import com.milarel.scrap_exchange_valuation_system.ui.listing.texts
import com.milarel.scrap_exchange_valuation_system.ui.listing.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * C2 quick capture: three photos with the (stand-in) camera and a picked material, analysed by
 * POST analysis/estimate; continuing hands the result on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QuickCaptureScreenTest {
    private val app = AppDriver().apply { register("Quinn Quick", "snap@example.test") }

    @After
    fun tearDown() = app.stop()

    @Test
    fun threePhotosWithAPickedMaterialGiveItsValuation() {
        shadowOf(app.app).grantPermissions(Manifest.permission.CAMERA)
        var handedOn: AnalysisResult? = null
        val root = showScreen { CaptureScreen(AnalysisViewModel(AnalysisRepository(app.api)), initialMaterial = "copper", onResultReady = { handedOn = it }) }

        // The shutter reads raw pointer input.
        repeat(3) { root.tap("Take photo") }
        root.waitFor("3/5")
        root.click("Analyze now")
        // The confirmation is an AlertDialog.
        root.waitFor("Scan complete")
        root.click("Continue")
        assertEquals("Copper", handedOn?.primaryMaterial)
        assertTrue("the capture starts over", "0/5" in root.texts())
    }
}
