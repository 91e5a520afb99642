package com.milarel.scrap_exchange_valuation_system.ui.capture

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.Settings
import com.milarel.scrap_exchange_valuation_system.ui.auth.AppDriver
import java.io.File
import org.robolectric.Shadows.shadowOf

/**
 * Robolectric's native graphics look up their JNI classes on the first decode; analysis/multi reads
 * the photos on three IO threads at once, and three first decodes together abort the JVM.
 */
internal fun warmUpImageDecoding() {
    val jpeg = File.createTempFile("warm", ".jpg")
    jpeg.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    BitmapFactory.decodeFile(jpeg.path)
}

/**
 * The camera allowed, and animations off (as a user can set them) so that the guided scan's empty angle
 * slots stop pulsing and the looper can go idle.
 */
internal fun AppDriver.allowScanning(): AppDriver {
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
    warmUpImageDecoding()
    return this
}

/**
 * From the guided scan's start: front, side and close-up taken with the stand-in camera (each goes through
 * the crop screen, kept whole here), then analysed by POST analysis/multi up to the suggestions.
 */
internal fun AppDriver.scanThreeAngles() {
    click("Start Scanning")
    repeat(3) { taken ->
        click("Take photo")
        click("Skip")
        waitFor("${taken + 1}/4")
        waitFor("Skip", gone = true)
    }
    click("Analyze Now")
    waitFor("Best match")
}
