/*
 * Runs one of several bound actions on a function-reference receiver, chosen by kind: clearing
 * SessionEvents, retrying connectivity, setting up content capture for a root view, or a focus
 * invalidation pass. The focus pass reads the FocusInvalidator's queued target nodes and its
 * listener set. It notifies listeners on the ancestor path of the active focus target with that
 * target's state or ActiveParent, and marks every listener left in the set Inactive. It then
 * clears both sets and the scheduled flag.
 */
package app.navigation

import android.os.Build
import android.view.View
import capturesupport.CaptureSupport
import com.milarel.scrap_exchange_valuation_system.data.connectivity.ConnectivityMonitor
import com.milarel.scrap_exchange_valuation_system.data.local.SessionEvents
import contentcapture.SessionAdapter
import errors.Failures
import focus.FocusInvalidator
import focus.FocusListenerNode
import focus.FocusStatus
import kotlin.jvm.internal.FunctionReferenceImpl
import layout.TreeNode
import layout.TreeNodes
import modifier.ElementNode
import viewsupport.ViewSupport

class ReceiverCallback(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                (receiver as SessionEvents).clear()
                return Unit
            }
            1 -> {
                (receiver as ConnectivityMonitor).retryNow()
                return Unit
            }
            2 -> {
                val rootView = receiver as View

                // Content capture is enabled only on API 30 and above, while the session lookup
                // below runs from API 29.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    ViewSupport.enableContentCapture(rootView)
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    CaptureSupport.getSession(rootView)?.let {
                        val session = it
                        return SessionAdapter(session, rootView)
                    }
                }

                // Returns null below API 29 or when the view has no capture session.
                return null
            }
            else -> {
                val rootNode = receiver as FocusInvalidator
                val targetNodes = rootNode.targetNodes
                val candidateMarkers = rootNode.eventNodes
                val focusHost = rootNode.host
                val activeWrapper = focusHost.activeTarget

                if (activeWrapper == null) {
                    // Walk every occupied slot of the packed set and mark its node inactive.
                    val elements = candidateMarkers.elements
                    val metadata = candidateMarkers.metadata
                    // Each metadata long packs eight one-byte slot markers. Groups run from 0 to
                    // metadata.size - 2, and an array with fewer than two words is not scanned.
                    val lastGroup = metadata.size - 2
                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var word = metadata[group]
                            // A byte with its top bit set and lowest bit clear counts as
                            // unoccupied, and the group is skipped only when all eight bytes match
                            // that pattern.
                            if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // Gives 8 for every group before lastGroup and 7 for lastGroup
                                // itself. With lastGroup 2, group 1 gives (-1).inv() = 0 and 8
                                // slots, while group 2 gives 0.inv() = -1, ushr 31 = 1, and 7
                                // slots.
                                val slots = 8 - ((group - lastGroup).inv() ushr 31)
                                for (slot in 0 until slots) {
                                    // A low byte below 128 marks an occupied slot, whose element
                                    // sits at index group * 8 + slot.
                                    if ((word and 0xffL) < 128L) {
                                        (elements[(group shl 3) + slot] as FocusListenerNode).onStateChanged(FocusStatus.Inactive)
                                    }
                                    word = word shr 8
                                }
                                // Only the last group scans fewer than eight slots, so this ends
                                // the sweep.
                                if (slots != 8) {
                                    break
                                }
                            }
                            if (group == lastGroup) {
                                break
                            }
                            group++
                        }
                    }
                } else if (activeWrapper.isAttached) {
                    // The active target is refreshed only when it was queued among the target
                    // nodes.
                    if (targetNodes.contains(activeWrapper)) {
                        activeWrapper.refreshFocus()
                    }

                    val focusState = activeWrapper.currentState()
                    if (!activeWrapper.node.isAttached) {
                        Failures.illegalState("visitAncestors called on an unattached node")
                    }

                    var candidate: ElementNode? = activeWrapper.node
                    var ancestorDelegate: TreeNode? = TreeNodes.owningNode(activeWrapper)
                    var depth = 0

                    while (ancestorDelegate != null) {
                        // A tree node whose head has none of the 0x1400 bits in its aggregate
                        // kinds is skipped without walking its element nodes.
                        if ((ancestorDelegate.nodes.head.aggregateKinds and 0x1400) != 0) {
                            while (candidate != null) {
                                val kinds = candidate.kinds
                                if ((kinds and 0x1400) != 0) {
                                    // depth counts the nodes with bit 0x400 met so far on the
                                    // upward walk. The first one gives depth 1 and receives the
                                    // target's own state, and later ones get ActiveParent.
                                    if ((kinds and 0x400) != 0) {
                                        depth += 1
                                    }

                                    if (candidate is FocusListenerNode && candidateMarkers.contains(candidate)) {
                                        if (depth <= 1) {
                                            candidate.onStateChanged(focusState)
                                        } else {
                                            candidate.onStateChanged(FocusStatus.ActiveParent)
                                        }
                                        // Removing the node keeps the final sweep from marking it
                                        // Inactive.
                                        candidateMarkers.remove(candidate)
                                    }
                                }

                                candidate = candidate.parent
                            }
                        }

                        // The walk continues from the parent tree node's tail element and climbs
                        // through parent links.
                        ancestorDelegate = ancestorDelegate.parentNode()
                        candidate = ancestorDelegate?.nodes?.tail
                    }

                    // Nodes not reached from the active target become inactive.
                    val elements = candidateMarkers.elements
                    val metadata = candidateMarkers.metadata
                    val lastGroup = metadata.size - 2
                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var word = metadata[group]
                            if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val slots = 8 - ((group - lastGroup).inv() ushr 31)
                                for (slot in 0 until slots) {
                                    if ((word and 0xffL) < 128L) {
                                        (elements[(group shl 3) + slot] as FocusListenerNode).onStateChanged(FocusStatus.Inactive)
                                    }
                                    word = word shr 8
                                }
                                if (slots != 8) {
                                    break
                                }
                            }
                            if (group == lastGroup) {
                                break
                            }
                            group++
                        }
                    }
                }

                // Focus is reset when nothing holds it or the root target ended up Inactive.
                if (focusHost.activeTarget == null || focusHost.rootTarget.currentState() == FocusStatus.Inactive) {
                    focusHost.resetFocus()
                }

                // Clearing both sets and the scheduled flag lets the next invalidation queue fresh
                // nodes and schedule another pass.
                targetNodes.clear()
                candidateMarkers.clear()
                rootNode.scheduled = false
                return Unit
            }
        }
    }
}
