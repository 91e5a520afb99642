/*
 * Drives the valuation result screen in three ways under Robolectric. Two tests run the whole app
 * through AppDriver: they register a user, scan three angles and follow the result into the
 * listing editor, then read the activity's ListingEditorViewModel to check what the scan put
 * there. The third test renders ResultScreen alone with a malformed payload. The screen takes its
 * scan as URL-encoded JSON and reports leaving through onNavigateBack, which is counted in backs.
 * AppDriver is stopped after every test.
 */
package com.milarel.scrap_exchange_valuation_system.ui.result

import androidx.lifecycle.ViewModelProvider
import app.viewmodel.ListingEditorViewModel
import com.milarel.scrap_exchange_valuation_system.data.model.UpdateProfileRequest
import com.milarel.scrap_exchange_valuation_system.data.repository.AnalysisRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.ListingRepository
import com.milarel.scrap_exchange_valuation_system.ui.auth.AppDriver
import com.milarel.scrap_exchange_valuation_system.ui.capture.SmartCaptureViewModel
import com.milarel.scrap_exchange_valuation_system.ui.capture.allowScanning
import com.milarel.scrap_exchange_valuation_system.ui.capture.scanThreeAngles
import com.milarel.scrap_exchange_valuation_system.ui.listing.click
import com.milarel.scrap_exchange_valuation_system.ui.listing.showScreen
import com.milarel.scrap_exchange_valuation_system.ui.listing.waitFor
import java.io.File
import java.net.URLEncoder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The valuation result: a scan is loaded into the listing editor; a scan started from the editor
 * goes on into it; an unreadable one offers a way back.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ResultScreenTest {
    /**
     * JUnit builds a new instance of the class for each test, so every test gets its own app and
     * API.
     */
    private val app = AppDriver()
    /**
     * Only the standalone screen test uses this instance. The full-app tests read the activity's
     * own ListingEditorViewModel through ViewModelProvider instead.
     */
    private val vm = ListingEditorViewModel(ListingRepository(app.api), AnalysisRepository(app.api))
    /**
     * Counts onNavigateBack calls so the unreadable-result test can require exactly one.
     */
    private var backs = 0

    @After
    fun tearDown() = app.stop()

    /**
     * Encodes the JSON the way a navigation argument would be, so the screen decodes it before
     * parsing. For example, "{not a scan" arrives as "%7Bnot+a+scan".
     */
    private fun show(json: String) = showScreen { ResultScreen(URLEncoder.encode(json, "UTF-8"), vm, onNavigateBack = { backs++ }) }

    @Test
    fun aFreshScanFillsTheEditorAndShowsTheSummary() {
        app.register("Sara Seller", "fresh@example.test")
        // The profile is updated through the API before the UI starts, and the call must succeed
        // or the test stops here.
        runBlocking { assertTrue(app.api.updateProfile(UpdateProfileRequest(location = "Lahore")).isSuccessful) }
        app.allowScanning().start().waitFor("Pro tools") // the seller's profile has loaded
        app.click("Sell scrap")
        app.scanThreeAngles()
        // The top suggestion is read before Continue so its confidence can be compared with what
        // the editor receives.
        val best = ViewModelProvider(app.activity)[SmartCaptureViewModel::class.java].uiState.value.suggestions.first()
        app.click("Continue")
        app.waitFor("Scan result")
        app.waitFor("Cardboard")
        val editor = ViewModelProvider(app.activity)[ListingEditorViewModel::class.java].uiState
        // Polls rather than reading once, since the title may not be set yet when the result text
        // appears.
        app.until("the scan in the editor") { editor.value.title.contains("Cardboard") }
        // The confidence must pass unchanged from the first suggestion into the editor.
        assertEquals(best.confidence, editor.value.confidence)
    }

    @Test
    fun aScanStartedFromTheListingEditorContinuesIntoItWithTheResult() {
        app.register("Sara Seller", "result@example.test")
        app.allowScanning().start().waitFor(", Sara")
        app.click("Sell")
        // Waits for the home greeting to leave the screen, so Scan is clicked on the listing
        // editor and not on home.
        app.waitFor(", Sara", gone = true)
        app.click("Scan")
        app.scanThreeAngles()
        app.click("Continue")
        app.click("Continue to listing")
        app.waitFor("Create listing")
        // The editor is the app's one ListingEditorViewModel, which the result screen loaded.
        val editor = ViewModelProvider(app.activity)[ListingEditorViewModel::class.java].uiState.value
        assertEquals("Cardboard", editor.material)
        assertTrue(editor.title, editor.title.contains("Cardboard"))
        // single() fails unless exactly one photo came along, and its path must name a file that
        // exists on disk.
        assertTrue("the front photo alone goes along", File(editor.localPhotoUris.single().path!!).exists())
        app.back() // the one editor is left: Home, not the scan result behind a second editor
        app.waitFor(", Sara")
    }

    @Test
    fun anUnreadableResultOffersToGoBack() {
        // The payload is not valid JSON. show returns the compose root used for the waits and
        // clicks below.
        val root = show("{not a scan")
        root.waitFor("Something went wrong")
        root.click("Go back")
        // Zero calls or two calls would both fail here.
        assertEquals(1, backs)
    }
}
