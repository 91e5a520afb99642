package com.milarel.scrap_exchange_valuation_system.ui.listing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.milarel.scrap_exchange_valuation_system.ui.auth.resetComposeDispatcher
import com.milarel.scrap_exchange_valuation_system.ui.theme.ScrapExchangeTheme
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Idles the main looper until [done] holds, for at most 5 s. */
internal fun waitUntil(what: String, done: () -> Boolean) {
    repeat(250) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    throw AssertionError("timed out waiting for $what")
}

/**
 * Removes this test's windows (their Compose views detach), so that no frame of theirs is left to run when
 * Robolectric sets up the next test, before its application exists.
 */
internal fun closeWindows() {
    runCatching {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        global.getMethod("closeAll", android.os.IBinder::class.java, String::class.java, String::class.java)
            .invoke(instance, null, null, null)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** [content] composed in an activity under the app's theme; returns its root view. */
internal fun showScreen(content: @Composable () -> Unit): View {
    resetComposeDispatcher()
    val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    activity.setContent { ScrapExchangeTheme { content() } }
    return activity.window.decorView
}

private fun nodes(v: View): List<SemanticsNode> {
    fun root(v: View): ViewRootForTest? = v as? ViewRootForTest
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
    val out = mutableListOf<SemanticsNode>()
    fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
    root(v)?.let { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    return out
}

private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
    config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

internal fun View.texts() = nodes(this).flatMap { it.texts() }

/** Robolectric never draws: applies state changes and lays out what was composed, as a frame would. */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
internal fun View.layOut() {
    fun root(v: View): ViewRootForTest? = v as? ViewRootForTest
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
    androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
    root(this)?.measureAndLayoutForTest()
}

internal fun View.waitFor(text: String) =
    try { waitUntil(text) { layOut(); texts().any { it.contains(text) } } } catch (e: AssertionError) {
        throw AssertionError("\"$text\" never shown; texts were ${texts()}")
    }

/** Clicks the nearest clickable node around the first one showing [text]. */
internal fun View.click(text: String) {
    waitFor(text)
    var n: SemanticsNode? = nodes(this).first { it.texts().any { t -> t.contains(text) } }
    while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
    checkNotNull(n) { "\"$text\" is not clickable" }.config[SemanticsActions.OnClick].action!!.invoke()
    shadowOf(Looper.getMainLooper()).idle()
}
