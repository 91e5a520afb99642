/*
 * Collects in one of several ways, chosen by kind. Kind 0 combines an array of flows, using
 * MultiLambda kind 0 for the slot array and CombineSuspendLambda to emit the first non-default
 * state. Kinds 1 and 2 collect source through a ForwardingCollector built with 0 or 3. Any other
 * kind, including the 3 set by the block constructor, runs source as a collector block.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutine

import collectors.ForwardingCollector

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.flow.internal.combineInternal

class SwitchFlow(val kind: Int, val source: Any) : Flow<Any?> {
    constructor(block: suspend FlowCollector<Any?>.() -> Unit) : this(3, block)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                val flows = source as Array<Flow<FlowState>>
                collector.combineInternal(
                    flows,
                    MultiLambda(0, flows) as () -> Array<FlowState?>?,
                    CombineSuspendLambda(3, null) as suspend FlowCollector<Any?>.(Array<FlowState>) -> Unit,
                )
            }
            1 -> (source as yd.q_2).collect(ForwardingCollector(collector, 0))
            2 -> (source as yd.q_2).collect(ForwardingCollector(collector, 3))
            else -> {
                // The block receives a SafeCollector, which is released in finally even if the
                // block throws.
                val safeCollector = SafeCollector(collector, coroutineContext)
                try {
                    (source as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
                } finally {
                    safeCollector.releaseIntercepted()
                }
            }
        }
    }
}
