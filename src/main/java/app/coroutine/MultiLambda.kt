/*
 * Bundles many unrelated zero-argument callbacks into one function class. The kind picks the
 * branch, and the target is cast to whatever type that branch needs, so pairing a kind with the
 * wrong target throws ClassCastException. Some branches build and return a value, such as the slot
 * array SwitchFlow hands to combineInternal, a database helper or an input connection. Others
 * perform a side effect and return Unit. Any kind not matched falls through to calling target as a
 * ValueFactory.
 */
package app.coroutine

import android.content.Context
import android.os.Trace
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager

import androidx.room.SharedSQLiteStatement

import anim.FloatTracker
import anim.ValueSource

import collection.EmptyValues

import connection.SecureConnection

import dispatch.PositionDispatcher

import draw.DrawNode

import factory.Spec
import factory.SpecInstance

import focus.FocusNode

import geometry.Anchor

import holder.LazyHolder
import holder.ValueHolder

import input.InputController
import input.InputTarget

import item.Item

import java.io.File
import java.security.cert.X509Certificate

import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.flow.Flow

import layout.SlotLayoutState
import layout.SlotState

import locals.LocalKey
import locals.LocalsManager

import model.ItemModel

import nav.RouteController
import nav.RouteInflater
import nav.RouteSpec

import node.CompatNode
import node.NodeInvalidation
import node.UiNode

import popup.PopupLayout

import prefs.PreferencesFileProducer

import selection.IdleSelection
import selection.SelectionHolder

import sqlite.DatabaseOpenHelper
import sqlite.DatabaseRef
import sqlite.OpenHelperConfig

import storage.ActiveFiles

import tasks.TaskScopes

import textinput.TextInputHandler
import textinput.TextInputSession

import toggle.ToggleNode

import util.ContextFactory

import vector.VectorList

/**
 * An arity of 0 matches the no-argument invoke; the type of the returned value depends entirely on
 * kind.
 */
class MultiLambda(val kind: Int, val target: Any) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            // Builds the empty slot array for combining, with one null entry per source flow:
            // three flows give [null, null, null].
            0 -> arrayOfNulls<FlowState>((target as Array<Flow<*>>).size)
            1 -> (target as SharedSQLiteStatement).createNewStatement()
            2 -> { val spec = target as Spec; SpecInstance(spec) }
            3 -> { (target as ValueHolder).value }
            4 -> { (target as LazyHolder).create() }
            5 -> {
                val item = target as Item
                ItemModel(item, EmptyValues)
            }
            6 -> { val controller = target as RouteController; RouteInflater() }
            7 -> { val s = target as String; RouteSpec(s) }
            8 -> { ContextFactory.create(target as Context) }
            // Reports the negation of the current value through onValueChange rather than writing
            // value directly.
            9 -> { val toggle = target as ToggleNode; toggle.onValueChange(!toggle.value); Unit }
            // The composition is deactivated only while the slot is inactive, and a null
            // composition is skipped.
            10 -> { val slot = target as SlotState; if (!(slot.active.value as Boolean)) { slot.composition?.deactivate() }; Unit }
            11 -> {
                val manager = (target as SlotLayoutState).state()
                val root = manager.root
                val childCount = (root.children() as VectorList).vector.size
                // Nothing happens unless the recorded child count differs from the root's actual
                // number of children.
                if (manager.knownChildCount != childCount) {
                    val slotStates = manager.slotStates
                    val values = slotStates.values
                    val metadata = slotStates.metadata
                    val lastIndex = metadata.size - 2
                    // Walks the occupied entries of the hash table and marks each slot for recomposition
                    if (lastIndex >= 0) {
                        var groupIndex = 0
                        while (true) {
                            // Each metadata word covers eight entries of one byte each, and an
                            // entry's value sits at index groupIndex * 8 + entry.
                            var word = metadata[groupIndex]
                            // A group whose word fails this mask test is skipped whole, without
                            // reading its bytes.
                            if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // Every group yields 8 entries except the last, which yields 7.
                                // For groupIndex < lastIndex the difference is negative, its
                                // inverse is non-negative and the shift gives 0; at groupIndex ==
                                // lastIndex the inverse of 0 is -1, the shift gives 1, and 8 - 1 =
                                // 7.
                                val entryCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                                for (entry in 0 until entryCount) {
                                    // A low byte under 128 marks an occupied entry; shifting the
                                    // word right by 8 brings the next entry's byte down.
                                    if ((word and 0xffL) < 128L) {
                                        (values[(groupIndex shl 3) + entry] as SlotState).forceRecompose = true
                                    }
                                    word = word shr 8
                                }
                                // Only the last group has fewer than 8 entries, so the walk ends
                                // there.
                                if (entryCount != 8) {
                                    break
                                }
                            }
                            if (groupIndex == lastIndex) {
                                break
                            }
                            groupIndex++
                        }
                    }
                    // Requests a lookahead remeasure if the root has a lookahead root and a
                    // regular remeasure otherwise, and skips the request when that measure is
                    // already pending.
                    if (root.lookaheadRoot != null) {
                        if (!root.layoutDelegate.lookaheadMeasurePending) {
                            root.requestLookaheadRemeasure()
                        }
                    } else if (!root.isMeasurePending()) {
                        root.requestRemeasure()
                    }
                }
                Unit
            }
            12 -> {
                val holder = target as SelectionHolder
                // Resets the selection to idle by writing the holder's shared state.
                holder.state.value = IdleSelection
                Unit
            }
            13 -> { val source = target as ValueSource; source.current() }
            14 -> {
                FloatTracker.Companion
                val anchor = target as Anchor
                // Tracking starts at 0.0f for the given anchor.
                FloatTracker(anchor, 0.0f)
            }
            15 -> {
                val manager = target as LocalsManager
                val insertedLocals = manager.insertedLocals
                val inserted = manager.inserted
                val removedLocals = manager.removedLocals
                // The flag is cleared first, so an invalidation raised while the consumers update
                // leaves it set again.
                manager.invalidated = false
                // Consumers are collected into a set, so one reached by several keys is updated
                // only once, after every key has been processed.
                val consumers = HashSet<CompatNode>()
                val removed = manager.removed
                val removedContent = removed.content
                val removedSize = removed.size
                var index = 0
                // removed and removedLocals are parallel lists, where entry i pairs a node with
                // its key. A removed node is checked through the attachment of its head node, and
                // detached ones are skipped.
                while (index < removedSize) {
                    val node = removedContent[index] as UiNode
                    val key = removedLocals.content[index] as LocalKey
                    val head = node.nodes.head
                    if (head.isAttached) LocalsManager.invalidateConsumers(head, key, consumers)
                    index++
                }
                // Both lists are cleared after the walk so the same removals are not processed
                // again on the next call.
                removed.clear()
                removedLocals.clear()
                val insertedContent = inserted.content
                val insertedSize = inserted.size
                var insertedIndex = 0
                while (insertedIndex < insertedSize) {
                    // An inserted node is checked for attachment directly and pairs with the key
                    // at the same index in insertedLocals.
                    val node = insertedContent[insertedIndex] as CompatNode
                    val key = insertedLocals.content[insertedIndex] as LocalKey
                    if (node.isAttached) LocalsManager.invalidateConsumers(node, key, consumers)
                    insertedIndex++
                }
                inserted.clear()
                insertedLocals.clear()
                // Consumers update only after both lists have been drained.
                for (consumer in consumers) consumer.updateConsumers()
                Unit
            }
            16 -> {
                val connection = target as SecureConnection
                // Requires a handshake: a null handshake throws NullPointerException. Each peer
                // certificate is cast to X509Certificate, so any other certificate type throws
                // ClassCastException.
                connection.handshake!!.peerCertificates().map { it as X509Certificate }
            }
            17 -> {
                val delegate = (target as UiNode).layoutDelegate
                delegate.measurePass.childrenDirty = true
                delegate.lookaheadPass?.childrenDirty = true
                Unit
            }
            // "input_method" is the Context.INPUT_METHOD_SERVICE name, so this returns the system
            // InputMethodManager for the view's context.
            18 -> { ((target as InputController).view as View).context.getSystemService("input_method") as InputMethodManager }
            // Passing false as fullEditor creates a connection without full editor support.
            19 -> { val inputTarget = target as InputTarget; BaseInputConnection(inputTarget.view, false) }
            // Cancels the session's scope without giving a cause.
            20 -> { TaskScopes.cancel((target as TextInputSession).scope, null); Unit }
            21 -> { (target as TextInputHandler).pendingRequest = null; Unit }
            22 -> {
                val popup = target as PopupLayout
                // The result is true only when parent coordinates exist and are attached and the
                // popup content size is known.
                val parent = popup.parentCoordinates
                (if (parent == null || !parent.isAttached()) null else parent) != null && popup.popupContentSize != null
            }
            23 -> {
                val lock = ActiveFiles.lock
                val file = target as File
                // The path is removed while holding ActiveFiles.lock and is keyed by absolute
                // path.
                synchronized(lock) {
                    ActiveFiles.paths.remove(file.absolutePath)
                }
                Unit
            }
            24 -> {
                val node = target as FocusNode
                node.pendingRequest = null
                NodeInvalidation.invalidateDraw(node)
                NodeInvalidation.invalidateLayer(node)
                NodeInvalidation.invalidateSemantics(node)
                // After the pending request is cleared and draw, layer and semantics are
                // invalidated, this branch returns true.
                true
            }
            25 -> {
                val file = (target as PreferencesFileProducer).invoke() as File
                // The extension is the text after the last dot, or empty when there is no dot:
                // settings.preferences_pb passes, while settings or settings.pb throws.
                if (file.name.substringAfterLast('.', "") != "preferences_pb") {
                    throw IllegalStateException("File extension for file: $file does not match required extension for Preferences file: preferences_pb")
                }
                // The absolute form is returned, so later use of the file does not depend on the
                // working directory.
                file.absoluteFile
            }
            26 -> { (target as DrawNode).refresh(); Unit }
            27 -> {
                val config = target as OpenHelperConfig
                val name = config.name
                when {
                    // The no-backup directory is used only when a name is given and
                    // useNoBackupDirectory is set; otherwise config.name is passed unchanged, even
                    // when it is null.
                    name == null || !config.useNoBackupDirectory -> DatabaseOpenHelper(config.context, config.name, DatabaseRef(), config.callback, config.allowDataLossOnRecovery)
                    else -> DatabaseOpenHelper(config.context, File(config.context.noBackupFilesDir, name).absolutePath, DatabaseRef(), config.callback, config.allowDataLossOnRecovery)
                }.apply {
                    // Write-ahead logging is set after construction, whichever path built the
                    // helper.
                    setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled)
                }
            }
            28 -> {
                val dispatcher = target as PositionDispatcher
                // The callback is cleared before dispatch, so a callback scheduled during dispatch
                // is kept rather than wiped afterwards.
                dispatcher.pendingCallback = null
                Trace.beginSection("OnPositionedDispatch")
                try {
                    dispatcher.dispatch()
                } finally {
                    Trace.endSection()
                }
                Unit
            }

            else -> (target as ValueFactory).invoke()
        }
    }
}
