package com.milarel.scrap_exchange_valuation_system.ui.listing

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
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
import androidx.compose.ui.text.AnnotatedString
import com.milarel.scrap_exchange_valuation_system.ui.auth.resetComposeDispatcher
import com.milarel.scrap_exchange_valuation_system.ui.theme.ScrapExchangeTheme
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Idles the main looper until [done] holds, for at most 10 s. */
internal fun waitUntil(what: String, done: () -> Boolean) {
    repeat(500) {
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
    // Destroying the activities clears their view models, which closes their sockets.
    started.forEach { runCatching { it.pause().stop().destroy() } }
    started.clear()
    runCatching {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        global.getMethod("closeAll", android.os.IBinder::class.java, String::class.java, String::class.java)
            .invoke(instance, null, null, null)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** The activities this test built (see [closeWindows]). */
internal val started = mutableListOf<ActivityController<*>>()

/** [content] composed in an activity under the app's theme; returns its root view. */
internal fun showScreen(content: @Composable () -> Unit): View {
    resetComposeDispatcher()
    val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { started += it }.get()
    activity.setContent { ScrapExchangeTheme { content() } }
    return activity.window.decorView
}

private fun composeRoot(v: View): ViewRootForTest? = v as? ViewRootForTest
    ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }

internal fun nodes(v: View): List<SemanticsNode> {
    val out = mutableListOf<SemanticsNode>()
    fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
    // A dialog (AlertDialog) has a window of its own.
    val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
    listOfNotNull(v, dialog).forEach { w -> composeRoot(w)?.let { walk(it.semanticsOwner.unmergedRootSemanticsNode) } }
    return out
}

private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
    config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

internal fun View.texts() = nodes(this).flatMap { it.texts() }

/** The first node showing exactly [text], else the first whose text contains it. */
private fun View.node(text: String): SemanticsNode {
    val all = nodes(this)
    return all.firstOrNull { text in it.texts() } ?: all.first { it.texts().any { t -> t.contains(text) } }
}

/** Robolectric never draws: applies state changes and lays out what was composed, as a frame would. */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
internal fun View.layOut() {
    androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
    composeRoot(this)?.measureAndLayoutForTest()
}

internal fun View.waitFor(text: String) =
    try { waitUntil(text) { layOut(); texts().any { it.contains(text) } } } catch (e: AssertionError) {
        throw AssertionError("\"$text\" never shown; texts were ${texts()}")
    }

/** Clicks the nearest clickable node around the one showing [text] (see [node]), waiting while it is disabled. */
internal fun View.click(text: String) {
    waitFor(text)
    fun target(): SemanticsNode? {
        var n: SemanticsNode? = node(text)
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        return n
    }
    try { waitUntil("\"$text\" to be clickable") { layOut(); target() != null } } catch (e: AssertionError) {
        throw AssertionError("\"$text\" is not clickable")
    }
    target()!!.config[SemanticsActions.OnClick].action!!.invoke()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Types [value] into the field labelled [label]. */
internal fun View.type(label: String, value: String) {
    waitFor(label)
    var n: SemanticsNode? = node(label)
    while (n != null && n.config.getOrNull(SemanticsActions.SetText) == null) n = n.parent
    checkNotNull(n) { "\"$label\" is no field" }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
    shadowOf(Looper.getMainLooper()).idle()
}

/** A finger tap on the centre of the node showing [text], for controls that read raw pointer input. */
internal fun View.tap(text: String) {
    waitFor(text)
    val centre = node(text).boundsInRoot.center
    val view = checkNotNull(composeRoot(this)).view
    val t = SystemClock.uptimeMillis()
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, centre.x, centre.y, 0))
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, centre.x, centre.y, 0))
    shadowOf(Looper.getMainLooper()).idle()
}
