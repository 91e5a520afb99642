package com.milarel.scrap_exchange_valuation_system.ui.capture

import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.NavController
import com.milarel.scrap_exchange_valuation_system.ui.auth.AppDriver
import com.milarel.scrap_exchange_valuation_system.ui.listing.tap
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Quick capture, from the capture route that Scan history's Reuse opens with the scan's material (no
 * tap reaches Scan history): three photos with the (stand-in) camera, analysed by POST analysis/estimate;
 * continuing opens the valuation result.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QuickCaptureScreenTest {
    private val app = AppDriver().apply { register("Quinn Quick", "snap@example.test") }

    @After
    fun tearDown() = app.stop()

    @Test
    fun threePhotosWithAPickedMaterialGiveItsValuation() {
        app.allowScanning().start().waitFor(", Quinn")
        // What Reuse does with a copper scan, on the app's NavController (the observer it adds to the activity's
        // lifecycle holds it).
        val observers = LifecycleRegistry::class.java.getDeclaredField("observerMap").apply { isAccessible = true }
            .get(app.activity.lifecycle) as Iterable<*>
        val nav = observers.firstNotNullOf { (it as Map.Entry<*, *>).key!!.let { o -> o.javaClass.declaredFields.firstOrNull()?.apply { isAccessible = true }?.get(o) as? NavController } }
        nav.navigate(Screen.Capture.createRoute("Copper", null))
        // The shutter reads raw pointer input.
        repeat(3) { app.activity.window.decorView.tap("Take photo") }
        app.waitFor("3/5")
        app.click("Analyze now")
        // The confirmation is an AlertDialog.
        app.waitFor("Scan complete")
        app.click("Continue")
        app.waitFor("Scan result")
        assertTrue("the valuation shows the picked material", "Copper" in app.texts())
    }
}
