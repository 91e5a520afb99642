/*
 * Runs the app against a local server so its screen can be inspected by hand; nothing is asserted.
 * The server starts on a free port, and its API base goes into a system property before
 * MainActivity is built. The main looper is then advanced for a while, the Compose texts on screen
 * are printed, and the window's decor view is drawn into a PNG. screenTexts finds the Compose root
 * view under the decor view and walks its semantics tree.
 */
package com.milarel.scrap_exchange_valuation_system

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.StandInServer

/**
 * The program's start (README): the stand-in server on this machine, then MainActivity under Robolectric;
 * prints the texts on screen and writes target/screenshot.png. Not part of the test run (no *Test name):
 * `./aars.sh -q test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {
    @Test
    fun start() {
        // Port 0 lets the system choose a free port; apiBase() reports the address that was
        // actually bound.
        val server = StandInServer.start(0)
        // This is set before MainActivity is built, so the value is already in place when the app
        // starts.
        System.setProperty("scrapex.api.base", server.apiBase())
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // Twenty rounds of 100 ms of looper time plus 50 ms of real sleep: 2 s of simulated
            // time and about 1 s of wall time, which lets replies from background threads arrive
            // and be handled.
            repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(50) }
            println("Texts on screen: " + screenTexts(activity.window.decorView))
            val view = activity.window.decorView
            // The bitmap takes the decor view's size after setup has laid it out. ARGB_8888 keeps
            // full colour and alpha for the PNG.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // The screenshot system property can override the output path. The default path is
            // relative to the working directory.
            val out = File(System.getProperty("screenshot", "target/screenshot.png"))
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: ${out.absolutePath}")
        } finally {
            // The server is stopped even when building, drawing or writing the screenshot throws.
            server.stop()
        }
    }
}

/** The texts of the Compose tree under [view], in tree order. */
fun screenTexts(view: View): List<String> {
    // A depth-first search that returns the first view implementing ViewRootForTest, which is a
    // Compose host. If there is none, screenTexts returns an empty list.
    fun root(v: View): ViewRootForTest? = v as? ViewRootForTest
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
    val out = mutableListOf<String>()
    fun walk(n: SemanticsNode) {
        // The unmerged tree is walked, so each node reports its own texts. A Text property can
        // hold several strings, and each one is added; EditableText holds a single value.
        n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        n.config.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
        n.children.forEach(::walk)
    }
    root(view)?.let { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    return out
}
