/*
 * Holds many unrelated coroutine bodies in one class, and the integer variant picks which one
 * runs. Each instance keeps up to five captured values in arg1–arg4 and scope. create copies them
 * into a new instance bound to the given continuation, and for most variants it puts the receiver
 * value into scope. invoke runs create and then invokeSuspend, which branches on variant into a
 * resumable state machine driven by label. At each suspension point a body stores its next label
 * and returns COROUTINE_SUSPENDED, and resuming re-enters at that stored label. The bodies include
 * a Room table-change flow, predictive back handling, bring-into-view for text, drag gestures,
 * seeking a transition, a lifecycle-bound repeat and a Recomposer run loop.
 */
package androidx.room

import android.view.View
import androidx.lifecycle.m0_2
import androidx.lifecycle.o0_2
import androidx.lifecycle.v0_2
import androidx.work.impl.WorkDatabase_Impl
import app.compose2.b1_2
import app.compose2.f1_2
import app.compose2.m1_2
import app.compose2.n1
import app.compose2.u1_2
import app.compose2.w0_2
import java.util.concurrent.CancellationException
import k3.r0_2
import m1.g0_2
import u0.p1
import u3.l0_2
import u3.n0_2
import vd.x0_2
import w9.l9_2
import w9.r8_2
import w9.z9
import x0.k1_2
import x0.q0_2
import x0.r1
import x0.w1_2
import x0.y1_2
import y1.a1_2
import y1.e1_2
import y1.i1_2
import y1.n2_2
import y1.t1_2
import y1.u0_2
import y1.v1_2
import y1.y0_2
import yd.p0_2

class c_2 : ed.j_2, ld.e_2<Any?, Any?, Any?> {

    /**
     * The first captured value. Variants 7 and 11 also use it as a slot to keep a value across a
     * suspension: the mutex in variant 7 and the unregister handle in variant 11.
     */
    @JvmField
    var arg1: Any? = null
    /**
     * The second captured value. Variant 7 also uses it to keep the locked transition across the
     * label-1 suspension, and clears it before later suspensions.
     */
    @JvmField
    var arg2: Any? = null
    /**
     * arg3 and arg4 are assigned only in constructors, so they stay fixed for the life of an
     * instance and are copied as they are by create.
     */
    @JvmField
    val arg3: Any?
    @JvmField
    val arg4: Any?
    @JvmField
    var scope: Any? = null

    /**
     * Builds a variant-9 instance. The body of variant 4 calls this with a null completion, and
     * create calls it again to bind the real continuation. scope stays null until create assigns
     * the receiver.
     */
    constructor(
        inputScope: d3.z_2,
        action: ld.f_2<Any?, Any?, Any?, Any?>,
        callback: ld.c_2<Any?, Any?>,
        dragState: q0_2,
        completion: cd.d_2<Any?>?,
    ) : super(2, completion) {
        this.variant = 9
        this.arg1 = inputScope
        this.arg2 = action
        this.arg3 = callback
        this.arg4 = dragState
    }

    /**
     * Generic constructor that leaves scope null. This suits variants 0, 1, 4, 6, 8 and 10, whose
     * create branch sets scope from the receiver right after construction.
     */
    constructor(
        companion: Any?,
        violation: Any?,
        token: Any?,
        orderBy: Any?,
        completion: cd.d_2<Any?>?,
        variant: Int,
    ) : super(2, completion) {
        this.variant = variant
        this.arg1 = companion
        this.arg2 = violation
        this.arg3 = token
        this.arg4 = orderBy
    }

    /**
     * Its first argument goes into scope rather than arg1. Variants 2, 3 and 5 use it so that
     * their captured scope value survives create unchanged, and the receiver passed to create is
     * ignored.
     */
    constructor(
        appProvider: Any?,
        context: Any?,
        name: Any?,
        key: Any?,
        value: Any?,
        completion: cd.d_2<Any?>?,
        variant: Int,
    ) : super(2, completion) {
        this.variant = variant
        this.scope = appProvider
        this.arg1 = context
        this.arg2 = name
        this.arg3 = key
        this.arg4 = value
    }

    /**
     * Builds a variant-7 instance. arg1 and arg2 start null because the body uses them only as
     * spill slots, for the mutex and the locked transition, while it waits on label 1.
     */
    constructor(
        code: u0.w0_2,
        error: Any?,
        query: p1,
        completion: cd.d_2<Any?>?,
    ) : super(2, completion) {
        this.variant = 7
        this.arg3 = code
        this.scope = error
        this.arg4 = query
    }

    /**
     * Builds a variant-11 instance. arg1 starts null and is filled with the unregister handle only
     * once the run block is about to suspend, so the resumed path can undo the registration.
     */
    constructor(
        getAppProvider: v1_2,
        self: y1.u1_2,
        target: y1.v0_2,
        completion: cd.d_2<Any?>?,
    ) : super(2, completion) {
        this.variant = 11
        this.arg2 = getAppProvider
        this.arg3 = self
        this.arg4 = target
    }

    /**
     * Returns a fresh instance with label 0 for each call, so repeated invocations never share a
     * state machine. Every branch reproduces the captured values and differs only in whether the
     * receiver lands in scope. For example, variant 2 passes the old scope first and drops value.
     */
    override fun create(value: Any?, completion: cd.d_2<*>): cd.d_2<yc.q_2> {
        @Suppress("UNCHECKED_CAST")
        val continuation = completion as cd.d_2<Any?>
        when (variant) {
            0 -> {
                val instance = c_2(arg1, arg2, arg3, arg4, continuation, 0)
                instance.scope = value
                return instance
            }
            1 -> {
                val instance = c_2(arg1, arg2, arg3, arg4, continuation, 1)
                instance.scope = value
                return instance
            }
            // Variants 2, 3 and 5 keep their constructed scope and ignore the receiver value.
            2 -> return c_2(scope, arg1, arg2, arg3, arg4, continuation, 2)
            3 -> return c_2(scope, arg1, arg2, arg3, arg4, continuation, 3)
            4 -> {
                val instance = c_2(arg1, arg2, arg3, arg4, continuation, 4)
                instance.scope = value
                return instance
            }
            5 -> return c_2(scope, arg1, arg2, arg3, arg4, continuation, 5)
            6 -> {
                val instance = c_2(arg1, arg2, arg3, arg4, continuation, 6)
                instance.scope = value
                return instance
            }
            // Variant 7 also ignores the receiver: the target stays in scope and the transition
            // and seek state are re-cast from arg3 and arg4.
            7 -> return c_2(arg3 as u0.w0_2, scope, arg4 as p1, continuation)
            8 -> {
                val instance = c_2(arg1, arg2, arg3, arg4, continuation, 8)
                instance.scope = value
                return instance
            }
            9 -> {
                @Suppress("UNCHECKED_CAST")
                val instance = c_2(
                    arg1 as d3.z_2,
                    arg2 as ld.f_2<Any?, Any?, Any?, Any?>,
                    arg3 as ld.c_2<Any?, Any?>,
                    arg4 as q0_2,
                    continuation,
                )
                instance.scope = value
                return instance
            }
            10 -> {
                val instance = c_2(arg1, arg2, arg3, arg4, continuation, 10)
                instance.scope = value
                return instance
            }
            else -> {
                val instance = c_2(arg2 as v1_2, arg3 as y1.u1_2, arg4 as y1.v0_2, continuation)
                instance.scope = value
                return instance
            }
        }
    }

    /**
     * p1 is the receiver and p2 the continuation, so each call runs on a brand-new instance
     * created for that continuation.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        if (variant == 6) {
            // this body never completes normally, so the caller always sees a suspension
            (create(p1, p2 as cd.d_2<*>) as c_2).invokeSuspend(yc.q_2.a)
            return dd.a_2.COROUTINE_SUSPENDED
        }
        return (create(p1, p2 as cd.d_2<*>) as c_2).invokeSuspend(yc.q_2.a)
    }

    /**
     * result is the value delivered to the last suspension. Each branch handles label 0 as the
     * first entry, and any label the branch does not expect throws IllegalStateException.
     */
    public override fun invokeSuspend(result: Any?): Any? {
        when (variant) {
            // Ties a WorkDatabase_Impl to a collector. arg3 is the array of table names given to
            // the k1.o_2 observer, arg4 is passed to the o0_2 block, and arg2 is the collector.
            0 -> {
                val database = arg1 as WorkDatabase_Impl
                var outcome: Any? = yc.q_2.a
                val suspended = dd.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    z9.e(result)
                } else {
                    z9.e(result)
                    val coroutineScope = scope as vd.u_2
                    // notifications feeds the observer and the o0_2 block. The Unit value is
                    // passed to notifications.l before anything is started.
                    val notifications = l9_2.a(-1, 6, null)
                    @Suppress("UNCHECKED_CAST")
                    val observer = k1.o_2(arg3 as Array<String>, notifications)
                    notifications.l(outcome)
                    // a d0_2 element in the calling context is rejected
                    if (coroutineScope.k().get(d0_2.K) != null) {
                        throw ClassCastException()
                    }
                    val dispatcher = f_2.d(database)
                    // results is shared between the o0_2 block given to vd.w_2.t and the p0_2.h
                    // call below, which is what links the background block to the collector in
                    // arg2.
                    val results = l9_2.a(0, 7, null)
                    vd.w_2.t(
                        coroutineScope,
                        dispatcher,
                        null,
                        o0_2(database, observer, notifications, arg4 as ac.e_2, results, null),
                        2,
                    )
                    val collector = arg2 as yd.i_2
                    // label is set before the call, so that if p0_2.h suspends, the resume
                    // re-enters the state-1 branch instead of rebuilding the channels.
                    label = 1
                    val emitted = p0_2.h(collector, results, true, this)
                    // This returns COROUTINE_SUSPENDED only when p0_2.h suspended. Any other value
                    // from it is replaced by Unit.
                    if ((if (emitted !== suspended) outcome else emitted) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Tracks a back gesture over the list held in backStack. arg1 is the navigator, arg3
            // the progress holder and arg4 the in-progress flag, and the receiver in scope is the
            // flow of back events.
            1 -> {
                val progress = arg3 as y0_2
                val inPredictiveBack = arg4 as a1_2
                val navigator = arg1 as f6.i_2
                val backStack: n2_2 = arg2 as a1_2
                val suspended = dd.a_2.COROUTINE_SUSPENDED
                val state = label
                var cancelled = false
                val entry: e6.l_2?
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    entry = scope as e6.l_2?
                    try {
                        z9.e(result)
                    } catch (e: CancellationException) {
                        cancelled = true
                    }
                } else {
                    z9.e(result)
                    val backEvents = scope as yd.h_2
                    // Navigator work happens only when the stack has at least two entries. With
                    // three entries, for example, entry comes from zc.l_2.H of the list and the
                    // element at index 1 is also passed to navigator.g. With one entry, entry is
                    // null and collection runs alone.
                    if ((backStack.value as List<*>).size > 1) {
                        (progress as e1_2).i(0.0f)
                        entry = zc.l_2.H(backStack.value as List<*>) as e6.l_2?
                        navigator.g(entry!!)
                        navigator.g((backStack.value as List<*>)[(backStack.value as List<*>).size - 2] as e6.l_2)
                    } else {
                        entry = null
                    }
                    try {
                        val collector = f6.r_2(backStack, inPredictiveBack, progress, 0)
                        // scope is reused to hold entry across the suspension of collect, because
                        // the event flow is no longer needed. The state-1 branch reads it back
                        // from scope.
                        scope = entry
                        label = 1
                        if (backEvents.collect(collector, this) === suspended) {
                            return suspended
                        }
                    } catch (e: CancellationException) {
                        cancelled = true
                    }
                }
                // Normal completion path: if the stack still holds more than one entry, the flag
                // is cleared and navigator.e receives the saved entry with false.
                if (!cancelled) {
                    try {
                        if ((backStack.value as List<*>).size > 1) {
                            inPredictiveBack.value = false
                            navigator.e(entry!!, false)
                        }
                    } catch (e: CancellationException) {
                        cancelled = true
                    }
                }
                // cancellation is swallowed after resetting the flag
                if (cancelled) {
                    if ((backStack.value as List<*>).size > 1) {
                        inPredictiveBack.value = false
                    }
                }
                return yc.q_2.a
            }
            2 -> {
                // fieldState comes from the captured scope. i1.r0_2.g(fieldState) runs on every
                // exit: after a normal finish, when setup or collect throws, and when the resumed
                // result throws.
                val fieldState = scope as w0_2
                val suspended = dd.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    try {
                        z9.e(result)
                    } catch (e: Throwable) {
                        i1.r0_2.g(fieldState)
                        throw e
                    }
                } else {
                    z9.e(result)
                    try {
                        // The flow of changes is built from the a1_2 in arg1 through b1.m_2 and
                        // y1.x_2.F. It is collected by an i1.m_2 that combines fieldState with
                        // arg2, arg3 and arg4.
                        val changes = y1.x_2.F(b1.m_2(3, arg1 as a1_2))
                        val collector = i1.m_2(fieldState, arg2 as z3.z_2, arg3 as g0_2, arg4 as z3.k, 0)
                        label = 1
                        if (changes.collect(collector, this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        i1.r0_2.g(fieldState)
                        throw e
                    }
                }
                i1.r0_2.g(fieldState)
                return yc.q_2.a
            }
            // Picks a rectangle around the current offset and hands it to the requester in scope.
            // The resumed path only checks the result.
            3 -> {
                var outcome: Any? = yc.q_2.a
                val suspended = dd.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    z9.e(result)
                } else {
                    z9.e(result)
                    val requester = scope as f1.c_2
                    val textValue = arg1 as z3.y
                    val layoutInput: b1_2 = (arg2 as w0_2).a
                    val layoutResult: l0_2 = (arg3 as u1_2).a
                    val offsetMapping = arg4 as z3.r_2
                    label = 1
                    // The offset is textValue.b mapped through n0_2.d and then offsetMapping.o, so
                    // the rectangle follows the laid-out position rather than the raw one.
                    val offset = offsetMapping.o(n0_2.d(textValue.b))
                    val rect: q2.c_2
                    // Three cases. Take a length of 5 for layoutResult.a.a.L: offset 2 uses b(2),
                    // and offset 5 falls past the end and uses b(4). With length 0 and offset 0
                    // there is no position to ask about, so a 1-unit-wide rectangle is built
                    // instead.
                    if (offset < layoutResult.a.a.L.length) {
                        rect = layoutResult.b(offset)
                    } else if (offset != 0) {
                        rect = layoutResult.b(offset - 1)
                    } else {
                        val size = f1_2.b(layoutInput.b, layoutInput.g, layoutInput.h)
                        // The fourth coordinate is the low 32 bits of the packed long from f1_2.b,
                        // converted to Float.
                        rect = q2.c_2(0.0f, 0.0f, 1.0f, (size and 0xffffffffL).toInt().toFloat())
                    }
                    val brought = requester.a(rect, this)
                    if ((if (brought !== suspended) outcome else brought) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Builds the drag callbacks from the captured values and a q0_2 for the receiver input
            // scope. It then runs a variant-9 instance of this class through vd.w_2.g and waits
            // for it.
            4 -> {
                var outcome: Any? = yc.q_2.a
                val suspended = dd.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    z9.e(result)
                } else {
                    z9.e(result)
                    val inputScope = scope as d3.z_2
                    val onDrag = m1_2(arg1 as vd.u_2, arg2 as a1_2, arg3 as z0.l_2, null)
                    val onDragEnd = n1(0, arg4 as a1_2)
                    label = 1
                    val defaults: x0.g0_2 = w1_2.a
                    val dragState = q0_2(inputScope)
                    // The nested instance gets a null completion because vd.w_2.g goes through
                    // create, which rebinds it to a real continuation.
                    val awaited = vd.w_2.g(c_2(inputScope, onDrag, onDragEnd, dragState, null), this)
                    if ((if (awaited !== suspended) outcome else awaited) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // outcome starts as COROUTINE_SUSPENDED. On first entry the value next.d returns is
            // passed back unchanged. On resume, result itself becomes the return value.
            5 -> {
                var outcome: Any? = dd.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    z9.e(result)
                    outcome = result
                } else {
                    z9.e(result)
                    val chain = scope as t7.i_2
                    // The last argument becomes true exactly when arg4 is non-null. The chain in
                    // scope is passed both as the first and the fourth argument.
                    val next = a0.p1(
                        chain,
                        (arg1 as i7.g_2).g,
                        0,
                        chain,
                        arg2 as u7.g_2,
                        arg3 as i7.c_2,
                        arg4 != null,
                    )
                    label = 1
                    val proceeded = next.d(chain, this)
                    if (proceeded !== outcome) {
                        outcome = proceeded
                    }
                }
                return outcome
            }
            // Sets holder.c to the new input while host.a runs and clears it on the way out. This
            // body has no normal return path, only a suspension or a throw.
            6 -> {
                val holder = arg3 as k1.c_2
                val host = arg1 as r0_2
                val suspended = dd.a_2.COROUTINE_SUSPENDED
                val state = label
                val failure: Throwable
                if (state == 0) {
                    z9.e(result)
                    val coroutineScope = scope as vd.u_2
                    val sessionFactory: k1.r_2 = k1.s_2.a
                    val view: View = host.K
                    val session = k1.o_2(view)
                    val input = k1.t_2(host.K, gc.i_2(arg4 as k1.p_2), session)
                    // The extra a7.g_2 job is started in the receiver scope only when j1.b_2.a is
                    // true.
                    if (j1.b_2.a) {
                        vd.w_2.t(coroutineScope, null, null, a7.g_2(holder, session, null, 13), 3)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onStart = arg2 as ld.c_2<Any?, Any?>?
                    if (onStart != null) {
                        onStart.invoke(input)
                    }
                    holder.c = input
                    try {
                        label = 1
                        // Whatever host.a returns, the body reports COROUTINE_SUSPENDED. Only an
                        // exception thrown synchronously by the call reaches the catch.
                        host.a(input, this)
                        return suspended
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    try {
                        z9.e(result)
                        // Even a successful resume ends by throwing da.g_2. It is caught so that
                        // holder.c is cleared first, then rethrown.
                        throw da.g_2()
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                // Every route reaches here with failure set, so holder.c is reset to null before
                // the exception leaves.
                holder.c = null
                throw failure
            }
            // Moves a transition to the target in scope. The labels map to suspension points: 1
            // for taking the mutex, 2 for waiting for a frame or E, 3 for D, 4 for B, and 5 for C.
            7 -> {
                val targetValue = u0.w0_2.c0
                val finished = yc.q_2.a
                val seekState = arg4 as p1
                var velocityVector = u0.w0_2.b0
                val target = scope
                val transition = arg3 as u0.w0_2
                val suspended = dd.a_2.COROUTINE_SUSPENDED
                val state = label
                // stage 2: wait for the running animation, 3: set up the seek animation, 4: finish
                var stage: Int
                if (state == 0 || state == 1) {
                    val mutex: de.e_2
                    val lockedTransition: u0.w0_2
                    if (state == 1) {
                        lockedTransition = arg2 as u0.w0_2
                        mutex = arg1 as de.e_2
                        z9.e(result)
                    } else {
                        z9.e(result)
                        val current = transition.L.value
                        // On the first entry, a target that differs from L.value resets the
                        // transition and the seek state to a zero fraction. The old value goes to
                        // w and L.value becomes the target. target must be non-null or the !!
                        // throws.
                        if (target!! != current) {
                            u0.w0_2.z(transition)
                            transition.I(0.0f)
                            seekState.q(target)
                            seekState.o(0L)
                            transition.w(current)
                            transition.L.value = target
                        }
                        mutex = transition.T
                        // The mutex and transition are kept in arg1 and arg2 because the mutex.d
                        // call may suspend. The state-1 branch reloads them from those slots.
                        arg1 = mutex
                        arg2 = transition
                        label = 1
                        if (mutex.d(this) === suspended) {
                            return suspended
                        }
                        lockedTransition = transition
                    }
                    val lockedTarget: Any?
                    try {
                        lockedTarget = lockedTransition.N
                    } finally {
                        mutex.f(null)
                    }
                    // If the locked N already equals the target, waiting is skipped and the body
                    // goes straight to stage 3. Otherwise it waits first, then runs D in stage 2.
                    if (target!! == lockedTarget) {
                        stage = 3
                    } else {
                        arg1 = null
                        arg2 = null
                        label = 2
                        var waited: Any?
                        if (transition.V == Long.MIN_VALUE) {
                            val frameCallback = transition.Y
                            waited = y1.x_2.t(context).X(frameCallback, this)
                            if (waited !== suspended) {
                                waited = finished
                            }
                        } else {
                            waited = transition.E(this)
                            if (waited !== suspended) {
                                waited = finished
                            }
                        }
                        if (waited === suspended) {
                            return suspended
                        }
                        stage = 2
                    }
                } else {
                    when (state) {
                        2 -> {
                            z9.e(result)
                            stage = 2
                        }
                        3 -> {
                            z9.e(result)
                            stage = 3
                        }
                        4 -> {
                            z9.e(result)
                            stage = 4
                        }
                        5 -> {
                            z9.e(result)
                            transition.I(0.0f)
                            return finished
                        }
                        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                if (stage == 2) {
                    label = 3
                    if (u0.w0_2.D(transition, this) === suspended) {
                        return suspended
                    }
                    stage = 3
                }
                if (stage == 3) {
                    val progress: i1_2 = transition.M
                    val fraction: e1_2 = transition.R
                    // If M already holds the target, the body returns without running B, w, C or
                    // I, leaving the transition as it is.
                    if (progress.value == target) {
                        return finished
                    }
                    if (fraction.h() < 1.0f) {
                        val existing = transition.X
                        // A seek animation is prepared only when the fraction is below 1, and only
                        // when none exists or the existing one still has a spec in b.
                        if (existing == null || existing.b != null) {
                            val spec: u0.w1_2? = if (existing != null) existing.b else null
                            if (existing != null && spec != null) {
                                val startTime = existing.a
                                val initialValue = existing.e
                                var initialVelocity = existing.f
                                // A missing stored velocity falls back to w0_2.b0 before spec.e
                                // derives a new velocity vector toward c0.
                                if (initialVelocity == null) {
                                    initialVelocity = velocityVector
                                }
                                velocityVector = spec.e(startTime, initialValue, targetValue, initialVelocity) as u0.k
                            } else if (existing != null && existing.a != 0L) {
                                val duration = existing.g
                                // The duration is treated as nanoseconds, and Long.MIN_VALUE falls
                                // back to P. For example, 500000000 gives 0.5 seconds and a
                                // velocity of 1/0.5 = 2.0. A non-positive result keeps the
                                // previous vector.
                                val seconds = (if (duration == Long.MIN_VALUE) transition.P else duration) / 1E09f
                                if (!(seconds <= 0.0f)) {
                                    velocityVector = u0.k(1.0f / seconds)
                                }
                            }
                            // The animation record is reused or created, then restarted from the
                            // current fraction with its spec and flag cleared and its start time
                            // set to 0.
                            val animation = existing ?: u0.o0_2()
                            val startValue = animation.e
                            animation.b = null
                            animation.c = false
                            animation.d = fraction.h()
                            startValue.e(0, fraction.h())
                            val totalDuration = transition.P
                            animation.g = totalDuration
                            animation.a = 0L
                            animation.f = velocityVector
                            // The remaining time is (1 − fraction) × P. For example, a fraction of
                            // 0.25 with P = 400 gives nd.a_2.d(300.0).
                            animation.h = nd.a_2.d((1.0 - fraction.h()) * totalDuration)
                            transition.X = animation
                        }
                    }
                    arg1 = null
                    arg2 = null
                    label = 4
                    if (u0.w0_2.B(transition, this) === suspended) {
                        return suspended
                    }
                }
                // After B, the transition gets the target through w. Then C runs, and the fraction
                // resets to 0 once C completes, here or in the label-5 branch.
                transition.w(target)
                label = 5
                if (u0.w0_2.C(transition, this) === suspended) {
                    return suspended
                }
                transition.I(0.0f)
                return finished
            }
            // Stores the value from M0 for the start event into dragHandler.e before the delta and
            // end callbacks are built. It then waits on dragHandler.a with both of them.
            8 -> {
                val startEvent = arg3 as x0.d_2
                val dragNode = arg2 as x0.i_2
                val dragHandler = arg1 as y1_2
                val suspended = dd.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    z9.e(result)
                } else {
                    z9.e(result)
                    val dragScope = scope as k1_2
                    dragHandler.e = x0.i_2.M0(dragNode, startEvent)
                    val onDelta = a1.k1_2(dragNode, arg4 as x0_2, dragScope, 18)
                    val onEnd = a7.d_2(dragNode, dragHandler, startEvent, 12)
                    label = 1
                    if (dragHandler.a(onDelta, onEnd, this) === suspended) {
                        return suspended
                    }
                }
                return yc.q_2.a
            }
            // Wraps the receiver scope with the captured action, callback and q0_2 into an r1, and
            // runs it against the input scope through r8_2.b.
            9 -> {
                val suspended = dd.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    z9.e(result)
                } else {
                    z9.e(result)
                    val coroutineScope = scope as vd.u_2
                    val inputScope = arg1 as d3.z_2
                    @Suppress("UNCHECKED_CAST")
                    val handler = r1(
                        coroutineScope,
                        arg2 as ld.f_2<Any?, Any?, Any?, Any?>,
                        arg3 as ld.c_2<Any?, Any?>,
                        arg4 as q0_2,
                        null,
                    )
                    label = 1
                    if (r8_2.b(inputScope, handler, this) === suspended) {
                        return suspended
                    }
                }
                return yc.q_2.a
            }
            // Runs a w6.c0_2 block built from the context in arg3, the flow in arg4 and the
            // receiver producer, tied to the lifecycle in arg1 and the minimum state in arg2.
            10 -> {
                var outcome: Any? = yc.q_2.a
                val suspended = dd.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    z9.e(result)
                } else {
                    z9.e(result)
                    val producer = scope as y1.p1
                    val lifecycle = arg1 as v0_2
                    val minState = arg2 as androidx.lifecycle.q_2
                    val block = w6.c0_2(arg3 as cd.i_2, arg4 as yd.h_2, producer, null, 7)
                    label = 1
                    // INITIALIZED is rejected outright. A lifecycle that already reports DESTROYED
                    // returns Unit without starting the block. Any other state waits on m0_2
                    // through vd.w_2.g.
                    if (minState == androidx.lifecycle.q_2.INITIALIZED) {
                        throw IllegalArgumentException("repeatOnLifecycle cannot start work with the INITIALIZED lifecycle state.")
                    }
                    var repeated: Any?
                    if (lifecycle.h() == androidx.lifecycle.q_2.DESTROYED) {
                        repeated = outcome
                    } else {
                        repeated = vd.w_2.g(m0_2(lifecycle, minState, block, null), this)
                        if (repeated !== suspended) {
                            repeated = outcome
                        }
                    }
                    if (repeated === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            else -> {
                // Runs the recomposer in arg2 for the job taken from the receiver scope's context.
                // It registers an observer and this recomposer's info, runs the block, and undoes
                // the registrations on every exit.
                val suspended = dd.a_2.COROUTINE_SUSPENDED
                val state = label
                val unregister: a0.g0_2
                val job: x0_2
                var failure: Throwable? = null
                if (state == 0) {
                    z9.e(result)
                    job = vd.w_2.n((scope as vd.u_2).k())
                    val recomposer = arg2 as v1_2
                    // The checks run under recomposer.b. A stored close cause is rethrown, a state
                    // at or before ShuttingDown in enum order is rejected, and a second concurrent
                    // run is rejected while c is set. All three throw before anything is
                    // registered, so there is nothing to undo.
                    synchronized(recomposer.b) {
                        val closeCause = recomposer.d
                        if (closeCause != null) {
                            throw closeCause
                        }
                        if ((recomposer.t.value as t1_2).compareTo(t1_2.ShuttingDown) <= 0) {
                            throw IllegalStateException("Recomposer shut down")
                        }
                        if (recomposer.c != null) {
                            throw IllegalStateException("Recomposer already running")
                        }
                        recomposer.c = job
                        recomposer.t()
                    }
                    val registeredRecomposer = arg2 as v1_2
                    val observer = h2.a_2(4, registeredRecomposer)
                    i2.m_2.f(i2.m_2.a)
                    synchronized(i2.m_2.c) {
                        @Suppress("UNCHECKED_CAST")
                        i2.m_2.h = zc.l_2.M(i2.m_2.h as Collection<Any?>, observer)
                    }
                    unregister = a0.g0_2(19, observer)
                    val runningRecomposers = v1_2.x
                    val info = (arg2 as v1_2).w
                    // add this recomposer's info to the shared set with a compare-and-set retry loop
                    while (true) {
                        val running = v1_2.x
                        val current = running.value as b2.b_2
                        var updated = current as e2.b_2
                        val endMarker = f2.b_2.a
                        val links = updated.M
                        if (!links.containsKey(info)) {
                            if (updated.isEmpty()) {
                                val newLinks = links.a(info, e2.a_2(endMarker, endMarker))
                                updated = e2.b_2(info, info, newLinks)
                            } else {
                                val last = updated.L
                                val lastLink = links.get(last)!! as e2.a_2
                                val newLinks = links.a(last, e2.a_2(lastLink.a, info)).a(info, e2.a_2(last, endMarker))
                                updated = e2.b_2(updated.K, info, newLinks)
                            }
                        }
                        // If info was already present, updated is the same object and no write is
                        // needed. Otherwise a failed running.g means another thread changed the
                        // set, so the loop rebuilds from the new value.
                        if (current !== updated && !running.g(current, updated)) {
                            continue
                        }
                        var outcome: Any? = null
                        try {
                            val activeRecomposer = arg2 as v1_2
                            // The composer list is read under the lock, but r() is called on each
                            // element outside it.
                            val composers: List<*> = synchronized(activeRecomposer.b) {
                                activeRecomposer.w()
                            }
                            val size = composers.size
                            for (index in 0 until size) {
                                (composers[index] as y1.w_2).r()
                            }
                            val block = w6.c0_2(arg3 as y1.u1_2, arg4 as y1.v0_2, null, 8)
                            // The job and unregister handle go into scope and arg1 before the
                            // suspension, so the state-1 branch can reach them for cleanup.
                            scope = job
                            arg1 = unregister
                            label = 1
                            outcome = vd.w_2.g(block, this)
                        } catch (e: Throwable) {
                            failure = e
                            break
                        }
                        if (outcome === suspended) {
                            return suspended
                        }
                        break
                    }
                } else {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    unregister = arg1 as a0.g0_2
                    job = scope as x0_2
                    try {
                        z9.e(result)
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                // Cleanup runs for normal completion and for failure alike. c is cleared only if
                // it still points at this job, so a later run's job is left alone. The info is
                // then passed to u0_2.b before any failure is rethrown.
                unregister.g()
                val recomposer = arg2 as v1_2
                synchronized(recomposer.b) {
                    if (recomposer.c === job) {
                        recomposer.c = null
                    }
                    recomposer.t()
                }
                val runningRecomposers = v1_2.x
                u0_2.b((arg2 as v1_2).w)
                if (failure != null) {
                    throw failure
                }
                return yc.q_2.a
            }
        }
    }

    // selects which of the merged coroutine bodies this instance runs
    @JvmField
    val variant: Int

    /**
     * Records the state-machine position. It is 0 before the first run, and each body sets the
     * next value just before a call that may suspend.
     */
    @JvmField
    var label = 0
}
