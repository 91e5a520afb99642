package com.milarel.scrap_exchange_valuation_system

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The program's start: with no saved session, MainActivity opens on the sign-in screen. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startWithoutSessionShowsSignIn() {
        // The session store lives on across the tests of one JVM.
        kotlinx.coroutines.runBlocking {
            com.milarel.scrap_exchange_valuation_system.data.local.SessionManager(
                androidx.test.core.app.ApplicationProvider.getApplicationContext()).clearSession()
        }
        com.milarel.scrap_exchange_valuation_system.ui.auth.resetComposeDispatcher()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val texts = mutableListOf<String>()
        // The auth gate renders nothing until the stored session has been read.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            texts.clear()
            findComposeRoot(activity.window.decorView)?.let { collectTexts(it.semanticsOwner.unmergedRootSemanticsNode, texts) }
            if ("Welcome back" in texts) break
            Thread.sleep(100)
        }
        assertTrue("texts were $texts", texts.containsAll(listOf("Welcome back", "Sign in to continue", "Sign in")))
    }

    private fun findComposeRoot(v: View): ViewRootForTest? {
        if (v is ViewRootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findComposeRoot(v.getChildAt(i))?.let { return it }
        return null
    }

    private fun collectTexts(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        node.children.forEach { collectTexts(it, out) }
    }
}
