package com.milarel.scrap_exchange_valuation_system.ui.capture

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import androidx.lifecycle.ViewModelProvider
import com.milarel.scrap_exchange_valuation_system.data.repository.AnalysisRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.ScanRepositoryImpl
import com.milarel.scrap_exchange_valuation_system.ui.auth.AppDriver
import com.milarel.scrap_exchange_valuation_system.ui.listing.waitUntil
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The smart-capture rules: which photos are needed, which go to the crop, what the analysis yields. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SmartCaptureViewModelTest {
    private val app = AppDriver().apply { register("Sara Scanner", "vm@example.test") }
    /**
     * startCapture runs before any test step. Decoding is warmed up here because analysis reads
     * photos on several threads at once, and concurrent first decodes abort the JVM under
     * Robolectric.
     */
    private val vm = SmartCaptureViewModel(ScanRepositoryImpl(app.api), AnalysisRepository(app.api))
        .apply { startCapture() }.also { warmUpImageDecoding() }

    @After
    fun tearDown() = app.stop()

    private fun photo(color: Int): File {
        val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        return File.createTempFile("angle", ".jpg").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) } }
    }

    private fun await(done: () -> Boolean) = waitUntil("the capture state", done)

    /** Takes front, side and close-up; each goes through the crop screen, which keeps it whole. */
    private fun takeRequiredAngles(color: Int) = repeat(3) {
        vm.validateAndCapture(photo(color))
        // validateAndCapture finishes asynchronously, so skipCrop waits until the crop phase is
        // reached.
        await { vm.uiState.value.phase == CapturePhase.CROPPING }
        vm.skipCrop()
    }

    @Test
    fun analysisNeedsFrontSideAndCloseUp() {
        vm.analyzePhotos()
        // With nothing captured, analysis is refused on the spot: the error is set and the phase
        // stays CAPTURING.
        assertEquals("Capture the front, side and close-up photos before analysing.", vm.uiState.value.error)
        assertEquals(CapturePhase.CAPTURING, vm.uiState.value.phase)
    }

    @Test
    fun cropAndUseKeepsTheCroppedPhotoForTheAngle() {
        app.allowScanning().start().waitFor(", Sara")
        app.click("Sell")
        app.waitFor(", Sara", gone = true)
        app.click("Scan")
        app.click("Start Scanning")
        app.click("Take photo")
        app.waitFor("Crop & Use")
        // This is the app's own instance, scoped to the activity. The test's vm field plays no
        // part in this test.
        val vm = ViewModelProvider(app.activity)[SmartCaptureViewModel::class.java]
        val taken = vm.uiState.value.pendingCropFile!!
        val whole = BitmapFactory.decodeFile(taken.path)
        app.click("Crop & Use")
        // The pending file must be gone as well as the angle counted, so the wait ends only after
        // the crop is finished.
        app.until("the cropped photo") { vm.uiState.value.capturedCount == 1 && !taken.exists() }
        val kept = BitmapFactory.decodeFile(vm.uiState.value.angles.first { it.isCaptured }.capturedFile!!.path)
        // Both dimensions must shrink, so the kept file is a real crop and not the whole photo
        // saved again.
        assertTrue("${kept.width}x${kept.height} is a crop of ${whole.width}x${whole.height}", kept.width < whole.width && kept.height < whole.height)
        assertEquals(CapturePhase.CAPTURING, vm.uiState.value.phase)
    }

    @Test
    fun everyAngleButTheSizeReferenceIsCropped() {
        takeRequiredAngles(Color.rgb(150, 120, 90))
        assertEquals(3, vm.uiState.value.capturedCount)
        // After the three required angles, the fourth angle, SCALE, becomes current.
        assertEquals("SCALE", vm.uiState.value.currentAngle?.key)
        vm.validateAndCapture(photo(Color.GRAY))
        // No crop phase is awaited because the scale photo is captured directly, which leaves
        // pendingCropFile null.
        await { vm.uiState.value.allCaptured }
        assertEquals(CapturePhase.CAPTURING, vm.uiState.value.phase)
        assertNull(vm.uiState.value.pendingCropFile)
    }

    @Test
    fun tooDarkPhotosEndWithTheServersMessageAndNothingChosen() {
        takeRequiredAngles(Color.BLACK)
        vm.analyzePhotos()
        await { vm.uiState.value.phase == CapturePhase.SUGGESTIONS }
        val s = vm.uiState.value
        // The message comes from the server, and only the phrase "too dark" is checked.
        assertTrue(s.error.orEmpty(), s.error.orEmpty().contains("too dark"))
        assertTrue(s.suggestions.isEmpty())
        assertNull(s.selectedMaterial)
        // With no material chosen, the built result names Unknown.
        assertEquals("Unknown", vm.buildCaptureResult().primaryMaterial)
    }
}
