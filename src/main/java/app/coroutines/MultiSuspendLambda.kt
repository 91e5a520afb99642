/*
 * Packs many unrelated suspend bodies into one SuspendLambda class, with kind choosing which body
 * runs. create copies an instance's captured values into a fresh instance of the same kind, and
 * invoke starts that copy with a unit success. Kinds that take a lambda argument store it in
 * component1 of the copy. Each branch of invokeSuspend is a small state machine. On the first step
 * (label 0) it sets the label before handing this instance as continuation to a suspending callee,
 * and returns COROUTINE_SUSPENDED if the callee suspended. On resume it rethrows any failure
 * through getOrThrow and finishes. Kind 1 runs a kind 0 instance on the main dispatcher, and kind
 * 7 repeatedly invokes a handler instance of this class for items taken from a queue.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutines

import accessibility.AccessibilityCompat
import accessibility.AccessibilityHelper
import accessibility.PlatformAccessibilityHelper
import adapters.KindCallback
import android.os.Build
import androidx.room.c_2
import animation.AnimatedHolder
import callbacks.TapCallback
import channels.Inbox
import collectors.StateCollector
import com.milarel.scrap_exchange_valuation_system.data.local.BiometricEnrollment
import com.milarel.scrap_exchange_valuation_system.data.local.SessionManager
import com.milarel.scrap_exchange_valuation_system.ui.theme.ThemeMode
import flows.CollectorAdapter
import flows.EventStream
import gesturehandlers.GestureBlock
import gestureloops.GestureLoops
import imagepainter.AsyncPainter
import imagepainter.FailedState
import imagepainter.LoadedState
import imagerequest.LoadFailure
import imagerequest.LoadRequest
import imagerequest.LoadResult
import imagerequest.LoadSuccess
import imagesize.Accuracy
import imagesize.FitMode
import indication.IndicationNode
import interaction.EnterEvent
import interaction.ExitEvent
import interaction.InteractionEvent
import interaction.InteractionFeed
import interaction.InteractionHub
import layout.ScaleModes
import material.DragTrackState
import material.ElevationAnimator
import material.ElevationSpec
import material.IndicationCollector
import material.PressLambda
import material.TapHandler
import material.ToastEntry
import material.ToastResult
import migrations.Migrations
import motion.AnimatedValue
import motion.MotionSpec
import nodes.CollectingNode
import pointer.PointerScope
import queues.WorkQueue
import scrolling.DragLambda
import scrolling.MutationPriority
import scrolling.ScrollGestureTarget
import scrolling.ScrollLambda
import scrolling.ScrollableNode
import selection.SelectionHandle
import sizing.PainterSizeResolver
import state.ObservableValue
import state.TrackedState
import store.InitializerScope
import store.StoreEvent
import store.StoreImpl
import store.StoreMessage
import support.ActiveCounter
import support.Ordinals
import tapgestures.DragAction
import tapgestures.PressScope
import tapgestures.TapGestures
import targets.TargetAdapter
import viewmodels.AccountViewModel
import viewmodels.BiometricViewModel
import viewmodels.DashboardViewModel
import viewmodels.SessionViewModel
import app.viewmodel.ThemeViewModel
import viewmodels.TokenViewModel
import viewmodels.UpdatesViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

/**
 * Thrown by every branch when it is resumed with a label it never sets, for example label 3 in a
 * one-step body.
 */
private const val RESUME_ERROR = "call to 'resume' before 'invoke' with coroutine"

/**
 * Several coroutine bodies held in one class; [kind] picks the body that [invokeSuspend] runs
 * and [label] is the state of that body between suspensions.
 */
class MultiSuspendLambda : SuspendLambda, Function2<Any?, Any?, Any?> {

    /**
     * Resume point of the running body. It is 0 before the first step and 1 after a suspension;
     * kind 7 also uses 2. create builds new instances with 0, so each start begins at the first
     * step.
     */
    @JvmField
    var label: Int = 0

    /**
     * Fixed at construction. Values 0 through 27 select their own branch in invokeSuspend, and
     * every other value runs the last branch, which create rebuilds as 28.
     */
    @JvmField
    val kind: Int

    /** The lambda's argument, or a value kept across a suspension. */
    @JvmField
    var component1: Any? = null

    /** The captured value the body works on. */
    @JvmField
    val component2: Any?

    constructor(component1: Any?, component2: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        // Used for kinds whose two values are both captured before the start, such as 0, 3, 9 and
        // 10.
        this.kind = kind
        this.component1 = component1
        this.component2 = component2
    }

    /**
     * Used for kinds that receive component1 later, as the lambda argument that create stores, or
     * not at all, as with kind 7.
     */
    constructor(component2: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.component2 = component2
    }

    /**
     * Fixes kind at 5. The block is cast to SuspendLambda here and in invokeSuspend, so a block of
     * any other runtime class fails with ClassCastException.
     */
    constructor(block: Function2<Any?, Any?, Any?>, message: StoreMessage?, completion: Continuation<Any?>?) : super(2, completion) {
        kind = 5
        component1 = block as SuspendLambda
        component2 = message
    }

    /**
     * Returns a new instance instead of reusing this one, so label and component1 start clean each
     * time. value is kept only for kinds 1, 2, 4, 6, 8, 11, 14, 27 and the last branch, and all
     * other kinds drop it.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (kind) {
            // Both captured values are copied, and value is not used.
            0 -> MultiSuspendLambda(component1 as ImageLoaderImpl?, component2 as LoadRequest?, continuation, 0)
            1 -> {
                val lambda = MultiSuspendLambda(component2 as AsyncPainter?, continuation, 1)
                lambda.component1 = value
                lambda
            }
            2 -> {
                val lambda = MultiSuspendLambda(component2 as CollectingNode?, continuation, 2)
                lambda.component1 = value
                lambda
            }
            3 -> MultiSuspendLambda(component1 as AnimatedHolder?, component2 as MotionSpec?, continuation, 3)
            4 -> {
                val lambda = MultiSuspendLambda(component2 as List<*>?, continuation, 4)
                lambda.component1 = value
                lambda
            }
            // The three-argument constructor sets kind 5 itself, so no kind is passed.
            5 -> MultiSuspendLambda(
                (component1 as SuspendLambda) as Function2<Any?, Any?, Any?>,
                component2 as StoreMessage?,
                continuation,
            )
            6 -> {
                val lambda = MultiSuspendLambda(component2 as StoreImpl?, continuation, 6)
                lambda.component1 = value
                lambda
            }
            // Kind 7 keeps only the queue. component1 stays null until invokeSuspend stores the
            // handler in it.
            7 -> MultiSuspendLambda(component2 as WorkQueue?, continuation, 7)
            8 -> {
                val lambda = MultiSuspendLambda(component2 as SelectionHandle?, continuation, 8)
                lambda.component1 = value
                lambda
            }
            9 -> MultiSuspendLambda(component1 as ElevationAnimator?, component2 as ElevationSpec?, continuation, 9)
            10 -> MultiSuspendLambda(component1 as ElevationAnimator?, component2 as InteractionEvent?, continuation, 10)
            11 -> {
                val lambda = MultiSuspendLambda(component2 as Function0<*>?, continuation, 11)
                lambda.component1 = value
                lambda
            }
            12 -> MultiSuspendLambda(component1 as InteractionFeed?, component2 as TrackedState?, continuation, 12)
            13 -> MultiSuspendLambda(component1 as InteractionHub?, component2 as IndicationNode?, continuation, 13)
            14 -> {
                val lambda = MultiSuspendLambda(component2 as DragTrackState?, continuation, 14)
                lambda.component1 = value
                lambda
            }
            15 -> MultiSuspendLambda(component1 as DragTrackState?, component2 as DragAction?, continuation, 15)
            16 -> MultiSuspendLambda(component1 as ToastEntry?, component2 as AccessibilityHelper?, continuation, 16)
            17 -> MultiSuspendLambda(component1 as DashboardViewModel?, component2 as List<*>?, continuation, 17)
            18 -> MultiSuspendLambda(component1 as DashboardViewModel?, component2 as String?, continuation, 18)
            19 -> MultiSuspendLambda(component1 as SessionManager?, component2 as AccountViewModel?, continuation, 19)
            20 -> MultiSuspendLambda(component1 as BiometricViewModel?, component2 as BiometricEnrollment?, continuation, 20)
            21 -> MultiSuspendLambda(component1 as SessionManager?, component2 as SessionViewModel?, continuation, 21)
            22 -> MultiSuspendLambda(component1 as ThemeViewModel?, component2 as ThemeMode?, continuation, 22)
            23 -> MultiSuspendLambda(component1 as SessionManager?, component2 as TokenViewModel?, continuation, 23)
            24 -> MultiSuspendLambda(component1 as UpdatesViewModel?, component2 as List<*>?, continuation, 24)
            25 -> MultiSuspendLambda(component1 as InteractionHub?, component2 as EnterEvent?, continuation, 25)
            26 -> MultiSuspendLambda(component1 as InteractionHub?, component2 as ExitEvent?, continuation, 26)
            27 -> {
                val lambda = MultiSuspendLambda(component2 as ScrollableNode?, continuation, 27)
                lambda.component1 = value
                lambda
            }
            else -> {
                // Any kind that no branch above matches is rebuilt as 28, which invokeSuspend
                // sends to its last branch.
                val lambda = MultiSuspendLambda(component2 as ScrollGestureTarget?, continuation, 28)
                lambda.component1 = value
                lambda
            }
        }
    }

    /**
     * p2 is the completion. The copy made by create is started with a unit success, so its first
     * step sees label 0, and the return is either its result or COROUTINE_SUSPENDED. Because this
     * instance is left untouched, kind 7 can invoke the same handler once per item.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as MultiSuspendLambda).invokeSuspend(Result.success(Unit))

    /**
     * Every branch calls result.getOrThrow on both the first step and a resume, so a failure
     * passed in by a resumed callee propagates to the completion instead of being ignored.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED

        when (kind) {
            // Runs the image request on the loader.
            0 -> {
                // outcome starts as the suspended marker. If execute returns the marker, it is
                // returned as is and the coroutine suspends; any other value is returned as the
                // result.
                var outcome: Any? = suspended
                if (label != 0) {
                    if (label != 1) throw IllegalStateException(RESUME_ERROR)
                    outcome = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val loader = component1 as ImageLoaderImpl
                    val request = component2 as LoadRequest
                    // The label is set before the call so that a resume from execute lands in the
                    // label 1 branch above.
                    label = 1
                    val value = ImageLoaderImpl.execute(loader, request, 1, this)
                    if (value !== outcome) outcome = value
                }
                return outcome
            }

            // Fits the request to the painter, loads it on the main thread and maps the result to a painter state.
            1 -> {
                var painter = component2 as AsyncPainter
                val outcome: Any?
                if (label != 0) {
                    if (label != 1) throw IllegalStateException(RESUME_ERROR)
                    // On resume the painter is read back from component1, where the first step
                    // stored it in place of the request.
                    painter = component1 as AsyncPainter
                    outcome = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val request = component1 as LoadRequest
                    // The loader is whatever the painter's loader state holds when this first step
                    // runs.
                    val loader = painter.loaderState.value as ImageLoaderImpl
                    val builder = LoadRequest.newBuilder(request)
                    // The copied request is pointed at this painter through a TargetAdapter. The
                    // three cached fields are cleared after this change and again after a size
                    // resolver is set.
                    builder.target = TargetAdapter(21, painter)
                    builder.cachedOwner = null
                    builder.cachedSizeResolver = null
                    builder.cachedScale = null
                    val defined = request.defined
                    // Only a request with no size resolver of its own gets one that sizes from the
                    // painter; a defined resolver is kept.
                    if (defined.sizeResolver == null) {
                        builder.sizeResolver = PainterSizeResolver(painter)
                        builder.cachedOwner = null
                        builder.cachedSizeResolver = null
                        builder.cachedScale = null
                    }
                    if (defined.scale == null) {
                        val contentScale = painter.contentScale
                        // Example: a content scale of fit or inside gives FIT, and any other
                        // content scale gives FILL.
                        builder.scale = if (contentScale != ScaleModes.fit && contentScale != ScaleModes.inside) FitMode.FILL else FitMode.FIT
                    }
                    // A defined EXACT precision is kept, and every other case, including none
                    // defined, becomes INEXACT.
                    if (defined.precision != Accuracy.EXACT) {
                        builder.precision = Accuracy.INEXACT
                    }
                    val updated = builder.build()
                    // The painter replaces the request in component1 because the request is not
                    // needed after the suspension but the painter is.
                    component1 = painter
                    label = 1
                    // withContext invokes the kind 0 instance with its own continuation, and
                    // create then copies loader and request into a fresh kind 0 instance. The null
                    // completion here is never used to run it.
                    outcome = suspend {
                        withContext(
                            Dispatchers.Main.immediate,
                            MultiSuspendLambda(loader, updated, null, 0) as suspend CoroutineScope.() -> Any?,
                        )
                    }.startCoroutineUninterceptedOrReturn(this)
                    // When the main-thread load suspends, its LoadResult later arrives through
                    // result in the label 1 branch and falls through to the mapping below.
                    if (outcome === suspended) return suspended
                }
                // A success becomes a loaded state with the drawable turned into a painter. A
                // failure becomes a failed state whose painter is null when there is no drawable.
                // Any other LoadResult type throws.
                val loadResult = outcome as LoadResult
                return when (loadResult) {
                    is LoadSuccess -> LoadedState(painter.toPainter(loadResult.drawable), loadResult)
                    is LoadFailure -> {
                        val drawable = loadResult.drawable
                        FailedState(if (drawable != null) painter.toPainter(drawable) else null, loadResult)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            2 -> {
                val node = component2 as CollectingNode
                if (label != 0) {
                    if (label != 1) throw IllegalStateException(RESUME_ERROR)
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // component1 holds the CoroutineScope that create stored as the lambda
                    // argument.
                    val scope = component1 as CoroutineScope
                    val changes = node.source.changes()
                    val collector = CollectorAdapter(8, node, scope)
                    label = 1
                    // The step finishes only when collection of the node's changes ends, either at
                    // once or on resume with label 1.
                    if (suspend { changes.collect(collector) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            3 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException(RESUME_ERROR)
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val animated = (component1 as AnimatedHolder).animatable as AnimatedValue
                    // The animation runs toward 0f using the captured spec, and the step ends when
                    // animateTo completes.
                    val target = 0.0f
                    val spec = component2 as MotionSpec
                    label = 1
                    if (AnimatedValue.animateTo(animated, target, spec, null, this, 12) === suspended) return suspended
                }
                return Unit
            }

            4 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException(RESUME_ERROR)
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // The initializer is the lambda argument and the migrations list is the
                    // captured value. The step returns Unit once all migrations have run.
                    val initializer = component1 as InitializerScope
                    val migrations = component2 as List<Nothing>
                    label = 1
                    if (Migrations.run(migrations, initializer, this) === suspended) return suspended
                }
                return Unit
            }

            5 -> {
                var outcome: Any? = suspended
                if (label != 0) {
                    if (label != 1) throw IllegalStateException(RESUME_ERROR)
                    outcome = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val block = component1 as SuspendLambda
                    // The block receives the message's value as its argument, with this instance
                    // as continuation, so whatever the block returns or resumes with becomes this
                    // lambda's result directly.
                    val value = (component2 as StoreMessage).value
                    label = 1
                    val returned = (block as Function2<Any?, Any?, Any?>).invoke(value, this)
                    if (returned !== outcome) outcome = returned
                }
                return outcome
            }

            6 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException(RESUME_ERROR)
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // The event is the lambda argument stored by create, and the step ends once
                    // the store has handled it.
                    val event = component1 as StoreEvent
                    val store = component2 as StoreImpl
                    label = 1
                    if (StoreImpl.handle(store, event, this) === suspended) return suspended
                }
                return Unit
            }

            // Hands each received item to the queue's handler until the active count drops to zero.
            7 -> {
                // Example: with a counter of 2, the first handled item brings it to 1 and the loop
                // goes on, and the second brings it to 0 and the body returns Unit.
                val queue = component2 as WorkQueue
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) throw IllegalStateException(RESUME_ERROR)
                        result.getOrThrow()
                    } else {
                        // On a resume after receive, the handler comes back from component1, where
                        // it was kept across the suspension. It is cleared before the handler
                        // runs.
                        val handler = component1 as MultiSuspendLambda
                        val received = result.getOrThrow()
                        component1 = null
                        label = 2
                        if (handler.invoke(received, this) === suspended) return suspended
                    }
                    // Reached both after a handler finishes synchronously and on a resume with
                    // label 2. Each handled item decrements the counter exactly once.
                    if ((queue.counter as ActiveCounter).count.decrementAndGet() == 0) return Unit
                } else {
                    result.getOrThrow()
                    // The first step requires a positive counter and does not decrement it; a
                    // count of 0 or less throws at once.
                    if ((queue.counter as ActiveCounter).count.get() <= 0) throw IllegalStateException("Check failed.")
                }
                while (true) {
                    (queue.scope as CoroutineScope).coroutineContext.ensureActive()
                    val handler = queue.handler as MultiSuspendLambda
                    val inbox = queue.inbox as Inbox
                    component1 = handler
                    label = 1
                    val received = inbox.receive(this)
                    // A suspended receive or handler ends this call with the marker. The resume
                    // re-enters through the label 1 or label 2 branch above and then continues
                    // this loop.
                    if (received === suspended) break
                    component1 = null
                    label = 2
                    if (handler.invoke(received, this) === suspended) break
                    if ((queue.counter as ActiveCounter).count.decrementAndGet() == 0) return Unit
                }
                return suspended
            }

            8 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException(RESUME_ERROR)
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // The pointer scope is the lambda argument, and awaitEach runs a GestureBlock
                    // bound to the captured selection handle.
                    val scope = component1 as PointerScope
                    val block = GestureBlock(component2 as SelectionHandle, null, 2)
                    label = 1
                    if (GestureLoops.awaitEach(scope, block, this) === suspended) return suspended
                }
                return Unit
            }

            9 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException(RESUME_ERROR)
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // All four elevations are copied from the spec into the animator before
                    // animateToCurrent is called.
                    val animator = component1 as ElevationAnimator
                    val spec = component2 as ElevationSpec
                    val defaultElevation = spec.defaultElevation
                    val pressedElevation = spec.pressedElevation
                    val hoveredElevation = spec.hoveredElevation
                    val focusedElevation = spec.focusedElevation
                    label = 1
                    animator.defaultElevation = defaultElevation
                    animator.pressedElevation = pressedElevation
                    animator.hoveredElevation = hoveredElevation
                    animator.focusedElevation = focusedElevation
                    if (animator.animateToCurrent(this) === suspended) return suspended
                }
                return Unit
            }

            10 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException(RESUME_ERROR)
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val animator = component1 as ElevationAnimator
                    // The captured interaction is forwarded to the animator, and the step ends
                    // when onInteraction returns or resumes.
                    val interaction = component2 as InteractionEvent
                    label = 1
                    if (animator.onInteraction(interaction, this) === suspended) return suspended
                }
                return Unit
            }

            11 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException(RESUME_ERROR)
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scope = component1 as PointerScope
                    // Only a tap callback wrapping the captured function is passed; the press
                    // argument is null.
                    val onTap = TapCallback(component2 as () -> Unit, 4)
                    label = 1
                    if (TapGestures.detectTaps(scope, null, onTap, this, 7) === suspended) return suspended
                }
                return Unit
            }

            12 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException(RESUME_ERROR)
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Each interaction from the feed is passed to a StateCollector bound to the
                    // captured tracked state until the flow ends.
                    val interactions = (component1 as InteractionFeed).interactions()
                    val collector = StateCollector(4, component2 as TrackedState)
                    label = 1
                    if (suspend { interactions.collect(collector) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            // Collecting the event stream never completes normally.
            13 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException(RESUME_ERROR)
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val events = (component1 as InteractionHub).events
                    val collector = IndicationCollector(component2 as IndicationNode, 4)
                    label = 1
                    EventStream.collect(events, collector, this)
                    // The marker is returned whatever collect returned, so the Unit below is
                    // reached only through a later resume with label 1.
                    return suspended
                }
                return Unit
            }

            14 -> {
                val track = component2 as DragTrackState
                if (label != 0) {
                    if (label != 1) throw IllegalStateException(RESUME_ERROR)
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scope = component1 as PointerScope
                    // Both the press lambda and the tap handler are bound to the captured track.
                    val onPress = PressLambda(track, null, 1)
                    val onTap = TapHandler(track, 2)
                    label = 1
                    if (TapGestures.detectTaps(scope, onPress, onTap, this, 3) === suspended) return suspended
                }
                return Unit
            }

            // Marks the track as dragging while the user-input drag runs.
            15 -> {
                val track = component1 as DragTrackState
                // Read on every entry, so a resume clears the same observable that the first step
                // set.
                val dragging: ObservableValue = track.isDragging
                if (label != 0) {
                    if (label != 1) throw IllegalStateException(RESUME_ERROR)
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // The flag is set before the drag starts, and it is cleared below only after
                    // the drag has completed, either synchronously or on resume.
                    dragging.setValue(true)
                    val draggable = track.draggableState
                    val dragScope = track.dragScope
                    val action = component2 as DragAction
                    label = 1
                    // DragLambda runs at UserInput priority inside coroutineScope, so this step
                    // waits for any children it starts.
                    if (suspend {
                            coroutineScope(
                                DragLambda(MutationPriority.UserInput, draggable, action, dragScope, null) as suspend CoroutineScope.() -> Any?,
                            )
                        }.startCoroutineUninterceptedOrReturn(this) === suspended
                    ) {
                        return suspended
                    }
                }
                dragging.setValue(false)
                return Unit
            }

            // Waits for the entry's display time, then reports it as dismissed.
            16 -> {
                // component1 holds the entry and component2 the accessibility helper; both may be
                // null.
                val entry = component1 as ToastEntry?
                if (label != 0) {
                    if (label != 1) throw IllegalStateException(RESUME_ERROR)
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // A null entry ends the body at once, with no delay and no dismissal.
                    if (entry == null) return Unit
                    val visuals = entry.visuals
                    val duration = visuals.duration
                    val hasAction = visuals.actionLabel != null
                    val helper = component2 as AccessibilityHelper?
                    // Base display time for the short, long and indefinite durations.
                    val baseMillis = when (Ordinals.ordinalOf(duration)) {
                        0 -> 4000L
                        1 -> 10000L
                        2 -> Long.MAX_VALUE
                        else -> throw NoWhenBranchMatchedException()
                    }
                    var timeout = Long.MAX_VALUE
                    if (helper != null) {
                        val manager = (helper as PlatformAccessibilityHelper).manager
                        // Only a base time that fits in an Int is adjusted. The indefinite
                        // duration, whose base is Long.MAX_VALUE, keeps that value.
                        if (baseMillis < 2147483647L) {
                            // Content flags: icons and text, plus controls when an action is shown.
                            val flags = if (hasAction) 7 else 3
                            if (Build.VERSION.SDK_INT >= 29) {
                                // Example: a short entry with an action asks for the recommended
                                // time for 4000 ms with flags 7. A result of Int.MAX_VALUE leaves
                                // timeout at Long.MAX_VALUE.
                                val recommended = AccessibilityCompat.recommendedTimeoutMillis(manager, baseMillis.toInt(), flags)
                                if (recommended != Int.MAX_VALUE) {
                                    timeout = recommended.toLong()
                                }
                            } else if (!hasAction || !manager.isTouchExplorationEnabled) {
                                timeout = baseMillis
                            }
                        } else {
                            timeout = baseMillis
                        }
                    } else {
                        // With no helper, the base time is used, for example 10000 ms for the
                        // second duration.
                        timeout = baseMillis
                    }
                    label = 1
                    // With a timeout of Long.MAX_VALUE, delay suspends until the coroutine is
                    // cancelled, so no dismissal follows.
                    if (suspend { delay(timeout) }.startCoroutineUninterceptedOrReturn(this) === suspended) return suspended
                }
                // The entry cannot be null here, because a null entry returned on the first step
                // before any suspension.
                val continuation = entry!!.continuation
                // Only an active continuation is resumed, so one that has already completed or
                // been cancelled is left alone.
                if (continuation.isActive) {
                    continuation.resumeWith(Result.success(ToastResult.Dismissed))
                }
                return Unit
            }

            17 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException(RESUME_ERROR)
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // The repository marks the captured ids as seen. Its result is dropped and the
                    // step returns Unit.
                    val repository = (component1 as DashboardViewModel).activityRepository
                    val ids = component2 as List<Nothing>
                    label = 1
                    if (suspend { repository.markAchievementsSeen(ids) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            18 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException(RESUME_ERROR)
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // The captured action string is recorded in the usage store, and the step ends
                    // when record returns or resumes.
                    val store = (component1 as DashboardViewModel).quickActionUsageStore
                    val action = component2 as String
                    label = 1
                    if (suspend { store.record(action) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            19 -> {
                val manager = component1 as SessionManager
                if (label != 0) {
                    if (label != 1) throw IllegalStateException(RESUME_ERROR)
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // The manager's access token flow is collected into an adapter holding both
                    // the view model and the manager. The step ends only when that collection
                    // ends.
                    val accessToken = manager.accessToken
                    val collector = CollectorAdapter(10, component2 as AccountViewModel, manager)
                    label = 1
                    if (suspend { accessToken.collect(collector) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            20 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException(RESUME_ERROR)
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // The key id is read from the captured enrollment on the first step and passed
                    // to removeBiometricKey.
                    val repository = (component1 as BiometricViewModel).authRepository
                    val keyId = (component2 as BiometricEnrollment).keyId
                    label = 1
                    if (suspend { repository.removeBiometricKey(keyId) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            21 -> {
                val manager = component1 as SessionManager
                if (label != 0) {
                    if (label != 1) throw IllegalStateException(RESUME_ERROR)
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Same pattern as kind 19, but the collector adapter is bound to the session
                    // view model instead.
                    val accessToken = manager.accessToken
                    val collector = CollectorAdapter(11, component2 as SessionViewModel, manager)
                    label = 1
                    if (suspend { accessToken.collect(collector) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            22 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException(RESUME_ERROR)
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // The captured mode is written through the theme preferences, and the step
                    // completes when setThemeMode does.
                    val preferences = (component1 as ThemeViewModel).themePreferences
                    val mode = component2 as ThemeMode
                    label = 1
                    if (suspend { preferences.setThemeMode(mode) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            23 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException(RESUME_ERROR)
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val accessToken = (component1 as SessionManager).accessToken
                    // Token values go to a StateCollector bound to the token view model, and the
                    // step ends when the flow ends.
                    val collector = StateCollector(8, component2 as TokenViewModel)
                    label = 1
                    if (suspend { accessToken.collect(collector) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            24 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException(RESUME_ERROR)
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // The captured ids are marked read through the updates repository, and any
                    // result is discarded.
                    val repository = (component1 as UpdatesViewModel).updatesRepository
                    val ids = component2 as List<Nothing>
                    label = 1
                    if (suspend { repository.markRead(ids) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            25 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException(RESUME_ERROR)
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val hub = component1 as InteractionHub
                    val interaction = component2 as EnterEvent
                    label = 1
                    // The enter event is emitted into the hub; the step suspends only if emit
                    // suspends.
                    if (hub.emit(interaction, this) === suspended) return suspended
                }
                return Unit
            }

            26 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException(RESUME_ERROR)
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val hub = component1 as InteractionHub
                    val interaction = component2 as ExitEvent
                    label = 1
                    // The exit event is emitted into the same kind of hub in the same way as kind
                    // 25.
                    if (hub.emit(interaction, this) === suspended) return suspended
                }
                return Unit
            }

            27 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException(RESUME_ERROR)
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scope = component1 as PointerScope
                    val node = component2 as ScrollableNode
                    // The label is set before the scroll block, the release callback and the press
                    // scope are built from the node and the pointer scope. They are then run
                    // through c_2 inside coroutineScope, so the step waits for its children.
                    label = 1
                    val scrollBlock = ScrollLambda(node, null)
                    val release = KindCallback(24, node)
                    val pressScope = PressScope(scope)
                    if (suspend {
                            coroutineScope(
                                c_2(scope, scrollBlock, release, pressScope, null) as suspend CoroutineScope.() -> Any?,
                            )
                        }.startCoroutineUninterceptedOrReturn(this) === suspended
                    ) {
                        return suspended
                    }
                }
                return Unit
            }

            else -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException(RESUME_ERROR)
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // The pointer scope is the lambda argument, and awaitEach runs a GestureBlock
                    // bound to the captured scroll gesture target until it returns or resumes.
                    val scope = component1 as PointerScope
                    val block = GestureBlock(component2 as ScrollGestureTarget, null, 3)
                    label = 1
                    if (GestureLoops.awaitEach(scope, block, this) === suspended) return suspended
                }
                return Unit
            }
        }
    }
}
