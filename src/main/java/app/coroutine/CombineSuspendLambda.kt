/*
 * Implements two suspend lambdas in one class, chosen by kind. Kind 0 receives a flow collector
 * and an array of FlowState values and emits the first state that is not DefaultFlowState. Kind 1
 * holds a ScopeHolder and an ActionBlock and runs the block on the holder's current ContentState.
 * Both kinds use the same label state machine: label 0 does the work, label 1 handles the resume
 * after a suspension, and any other label throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutine

import action.ActionBlock
import content.ContentState
import java.io.Serializable
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.FlowCollector
import scope.ScopeHolder
import w9.z9

class CombineSuspendLambda private constructor(
    val kind: Int,
    arity: Int,
    completion: Continuation<Any?>?,
) : SuspendLambda(arity, completion), Function3<Any?, Any?, Any?, Any?> {
    /**
     * Resume point that invokeSuspend branches on: 0 before the first run, 1 once the suspending
     * call has been started.
     */
    var label = 0
    /**
     * Kind 0 stores the collector here and the state array in second; kind 1 stores the
     * ScopeHolder here and the ActionBlock in second.
     */
    var first: Any? = null
    var second: Serializable? = null

    constructor(arity: Int, completion: Continuation<Any?>?) : this(0, arity, completion)

    constructor(owner: ScopeHolder, block: ActionBlock, completion: Continuation<Any?>?) : this(1, 3, completion) {
        first = owner
        second = block
    }

    override fun invoke(
        p0: Any?,
        p1: Any?,
        p2: Any?,
    ): Any? {
        // Each call builds a fresh instance bound to that call's continuation, so the fields a
        // kind-1 template captured are copied and running never changes them.
        return when (kind) {
            0 -> {
                val lambda = CombineSuspendLambda(3, p2 as Continuation<Any?>)
                lambda.first = p0
                lambda.second = p1 as Array<*>
                lambda.invokeSuspend(Unit)
            }
            else -> CombineSuspendLambda(first as ScopeHolder, second as ActionBlock, p2 as Continuation<Any?>).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(obj: Any?): Any? {
        when (kind) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        z9.e(obj)
                        val collector = first as FlowCollector<Any?>
                        val states = second as Array<FlowState>
                        // Emit the first state that differs from the default one
                        var found: FlowState? = null
                        for (state in states) {
                            if (state != DefaultFlowState) {
                                found = state
                                break
                            }
                        }
                        // Example: [DefaultFlowState, A, B] emits A, while an empty array or one
                        // holding only DefaultFlowState emits DefaultFlowState.
                        val value = found ?: DefaultFlowState
                        // Set before the emit starts so that, if the emit suspends, the resumed
                        // call enters branch 1 instead of emitting again.
                        label = 1
                        if (suspend { collector.emit(value) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> z9.e(obj)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            else -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    z9.e(obj)
                } else {
                    z9.e(obj)
                    // The holder's value is read once, when the block starts, and a resume does
                    // not read it again.
                    val state = (first as ScopeHolder).value as ContentState
                    val block = second as ActionBlock
                    label = 1
                    if (block.invoke(state, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }
}
