package com.milarel.scrap_exchange_valuation_system.ui.capture

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.local.SessionManager
import com.milarel.scrap_exchange_valuation_system.data.model.LoginRequest
import com.milarel.scrap_exchange_valuation_system.data.model.RegisterRequest
import com.milarel.scrap_exchange_valuation_system.data.network.RetrofitClient
import com.milarel.scrap_exchange_valuation_system.data.repository.AnalysisRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.AuthRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.ScanRepositoryImpl
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.StandInServer

/**
 * Robolectric's native graphics look up their JNI classes on the first decode; analysis/multi reads
 * the photos on three IO threads at once, and three first decodes together abort the JVM.
 */
internal fun warmUpImageDecoding() {
    val jpeg = File.createTempFile("warm", ".jpg")
    jpeg.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    BitmapFactory.decodeFile(jpeg.path)
}

/** The smart-capture rules: which photos are needed, which go to the crop, what the analysis yields. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SmartCaptureViewModelTest {
    private lateinit var server: StandInServer
    private lateinit var vm: SmartCaptureViewModel

    @Before
    fun setUp() {
        server = StandInServer.start(0).also { System.setProperty("scrapex.api.base", it.apiBase()) }
        val app = ApplicationProvider.getApplicationContext<Application>()
        val session = SessionManager(app)
        val api = RetrofitClient.create(server.apiBase(), session)
        val auth = AuthRepository(api, session)
        runBlocking {
            assertTrue(auth.register(RegisterRequest("Sara Scanner", "vm@example.test", "Scrap1234", role = "seller")) is ApiResult.Success)
            auth.logout()
            val first = auth.login(LoginRequest("vm@example.test", "Scrap1234")) as ApiResult.Success
            first.data.preAuthToken?.let { auth.verifyLoginCode(it, StandInServer.lastCode("vm@example.test", "login")) }
        }
        vm = SmartCaptureViewModel(ScanRepositoryImpl(api), AnalysisRepository(api))
        vm.startCapture()
        warmUpImageDecoding()
    }

    @After
    fun tearDown() { com.milarel.scrap_exchange_valuation_system.ui.listing.closeWindows(); server.stop() }

    private fun photo(color: Int): File {
        val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        return File.createTempFile("angle", ".jpg").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) } }
    }

    private fun await(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("state was ${vm.uiState.value}")
    }

    /** Takes front, side and close-up; each goes through the crop screen, which keeps it whole. */
    private fun takeRequiredAngles(color: Int) = repeat(3) {
        vm.validateAndCapture(photo(color))
        await { vm.uiState.value.phase == CapturePhase.CROPPING }
        vm.skipCrop()
    }

    @Test
    fun analysisNeedsFrontSideAndCloseUp() {
        vm.analyzePhotos()
        assertEquals("Capture the front, side and close-up photos before analysing.", vm.uiState.value.error)
        assertEquals(CapturePhase.CAPTURING, vm.uiState.value.phase)
    }

    @Test
    fun everyAngleButTheSizeReferenceIsCropped() {
        takeRequiredAngles(Color.rgb(150, 120, 90))
        assertEquals(3, vm.uiState.value.capturedCount)
        assertEquals("SCALE", vm.uiState.value.currentAngle?.key)
        vm.validateAndCapture(photo(Color.GRAY))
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
        assertTrue(s.error.orEmpty(), s.error.orEmpty().contains("too dark"))
        assertTrue(s.suggestions.isEmpty())
        assertNull(s.selectedMaterial)
        assertEquals("Unknown", vm.buildCaptureResult().primaryMaterial)
    }
}
