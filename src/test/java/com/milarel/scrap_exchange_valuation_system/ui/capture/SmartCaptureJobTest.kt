package com.milarel.scrap_exchange_valuation_system.ui.capture

import com.milarel.scrap_exchange_valuation_system.data.model.CreateListingRequest
import kotlinx.coroutines.runBlocking
import android.content.Intent
import android.net.Uri
import com.milarel.scrap_exchange_valuation_system.ui.auth.AppDriver
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Smart capture, from the program's start: the scan deep link opens the guided scan, the three
 * required angles are taken with the (stand-in) camera, the photos are analysed by
 * POST analysis/multi, and the chosen material leads on to the valuation result.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SmartCaptureJobTest {
    private val app = AppDriver()

    @After
    fun tearDown() = app.stop()

    @Test
    fun guidedScanTakesThreeAnglesAndOpensTheValuation() {
        app.register("Sara Scanner", "scanner@example.test")
        app.allowScanning().start(Intent(Intent.ACTION_VIEW, Uri.parse("scrapex://app/scan")))
        app.scanThreeAngles()
        // The stand-in camera's frames are brown; the stand-in server reads that as cardboard,
        // listed first as the best match.
        app.waitFor("Cardboard")
        app.click("Continue")
        app.waitFor("Scan result")
        assertTrue("the valuation shows the chosen material", "Cardboard" in app.texts())
    }

    @Test
    fun compareWithExamplesShowsTheListingsPhotos() {
        app.register("Sam Seller", "sam@example.test")
        val photo = "data:image/jpeg;base64," + java.util.Base64.getEncoder().encodeToString(byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 0xFF.toByte(), 0xE0.toByte()))
        val listing = runBlocking { app.api.createListing(CreateListingRequest("Cardboard boxes", material = "cardboard", price = 35.0, weight = 20.0, images = listOf(photo))).body()!!.data!! }
        val url = listing.images!!.single().substringAfter(app.server.origin())
        app.register("Sara Scanner", "scanner@example.test")
        app.allowScanning().start(Intent(Intent.ACTION_VIEW, Uri.parse("scrapex://app/scan")))
        app.scanThreeAngles()
        val before = app.server.served("GET $url")
        app.click("Not sure? Compare with examples")
        app.waitFor("Choose the material")
        app.until("the cardboard example photo") { app.server.served("GET $url") > before }
    }
}
