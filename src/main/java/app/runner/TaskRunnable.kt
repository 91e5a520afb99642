/*
 * Runs one of twenty-two deferred jobs, chosen by the integer kind, on whatever thread executes
 * it, unpacking its three untyped argument slots with casts that must match that kind. The jobs
 * cover font loading, future completion, work-runner cleanup and cancellation, HTTP callback
 * delivery, renderer setup, preview surface hand-off, camera callback registration, flash capture,
 * focus and metering, event scheduling and listener removal. Most jobs end by completing a
 * ResultCompleter or TaskCompletion, or by calling back into the object in the first slot. Callers
 * must pair each kind with the argument types its branch casts to, or run throws
 * ClassCastException.
 */
package app.runner

import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.util.ArrayMap
import android.util.Rational
import android.view.Surface
import androidx.lifecycle.e1_2
import androidx.lifecycle.g0_2
import androidx.lifecycle.i0_2
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import app.draw.FutureHolder
import app.draw.ResultCompleter
import async.CallHolder
import async.ScheduleCallback
import b0.RenderSettings
import camera2.Camera2Control
import camera2.FocusMetering
import camera2.FocusResultListener
import camera2.MeteringTimeout
import camera2.StateEvent
import camera2.StillCaptureFlow
import camera2compat.StateCallbackWrapper
import cameracore.AnalysisRequest
import cameracore.CaptureCallback
import cameracore.DispatchRunnable
import cameraimpl.CompletionListener
import common.DebugLog
import common.FontConfigs
import common.LoaderCallback
import completion.TaskCompletion
import errors.CanceledOperationException
import events.ListenerRegistry
import fontloading.BackgroundFontLoader
import http.HttpCall
import http.HttpCallback
import http.HttpResponse
import lambdas.Producer
import messaging.IntentHandler
import preview.SurfaceViewPreview
import processing.FrameProcessor
import shared.DbQueries
import shared.WorkIds
import streamsharing.ServerEventsBundle
import streamsharing.StreamOutput
import subscriptions.Subscription
import transport.EventScheduler
import transportcct.DecoratingBackend
import transportmodel.EventContext
import transportmodel.EventData
import transportstore.EventStore
import worklog.WorkLogger
import workmodel.ObservableHolder
import workmodel.WorkLauncher
import workruntime.ExecutionObserver
import workruntime.StartToken
import workruntime.WorkController
import workruntime.WorkProcessor
import workruntime.WorkRunner
import workutil.CancelWork
import java.io.IOException
import java.util.Collections
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Deferred task whose behaviour is selected by [kind]; [first], [second] and [third] carry its arguments.
 */
class TaskRunnable(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : Runnable {

    /**
     * Builds a kind-3 task: the abandoned flag, the completer to fill and the producer whose
     * result fills it.
     */
    constructor(abandoned: AtomicBoolean?, callbackDispatcher: ResultCompleter?, action: Producer?) :
        this(abandoned, callbackDispatcher, action as kotlin.jvm.internal.n_2?, 3)

    /**
     * Builds a kind-9 task that initializes the ServerEventsBundle renderer with the given
     * settings and reports the outcome to the completer.
     */
    constructor(executor: ServerEventsBundle?, src: RenderSettings?, callbackDispatcher: ResultCompleter?) :
        this(executor, src, callbackDispatcher, 9) {
        val values = Collections.EMPTY_MAP
    }

    /**
     * Builds a kind-11 task, the FrameProcessor counterpart of kind 9, with the same renderer
     * initialization and completer reporting.
     */
    constructor(executor: FrameProcessor?, src: RenderSettings?, callbackDispatcher: ResultCompleter?) :
        this(executor, src, callbackDispatcher, 11) {
        val values = Collections.EMPTY_MAP
    }

    /**
     * Uses kind 20. The event data goes in the third slot, and the callback is kept in
     * [scheduleCallback].
     */
    constructor(key: EventScheduler?, field: EventContext?, callback: ScheduleCallback?, value: EventData?) :
        this(key, field, value, 20) {
        scheduleCallback = callback
    }

    /**
     * Only the kind-20 constructor sets this; for every other kind it stays null, and the safe
     * calls in the kind-20 branch then report nothing.
     */
    private var scheduleCallback: ScheduleCallback? = null

    /**
     * Dispatches on kind; any value other than 0 through 20 falls into the final branch, which
     * removes a listener subscription.
     */
    override fun run() {
        when (this.kind) {
            0 -> {
                // Kind 0 creates the font configuration from the loader's Context and starts an
                // asynchronous metadata load.
                val callbackDispatcher = this.first as BackgroundFontLoader
                val scope = this.second as LoaderCallback
                val executor = this.third as ThreadPoolExecutor
                try {
                    val font = FontConfigs.create(callbackDispatcher.target as Context)
                    if (font == null) {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                    val metadataLoader = font.loader as FontMetadataLoader
                    // The thread pool is stored under the loader's own lock before load is called,
                    // so the loading code sees the executor this task was given.
                    synchronized(metadataLoader.lock) {
                        metadataLoader.executor = executor
                    }
                    font.loader.load(LoadCallback(scope, executor))
                } catch (t: Throwable) {
                    scope.onFailed(t)
                    executor.shutdown()
                }
            }
            1 -> {
                // Kind 1 calls i with the second slot only when that value is present, then always
                // calls f with the third slot, even if it is null.
                val scope = this.first as ObservableHolder
                val src = this.second as AnalysisRequest?
                val target = this.third as AnalysisRequest?
                val transform: g0_2 = scope.liveData as i0_2
                if (src != null) {
                    transform.i(src)
                }
                transform.f(target)
            }
            2 -> {
                // Kind 2 fills the completer with the producer's result unless the abandoned flag
                // was already set when the task ran.
                val abandoned = this.first as AtomicBoolean
                val callbackDispatcher = this.second as ResultCompleter
                val action = this.third as Producer?
                if (!abandoned.get()) {
                    try {
                        // A null producer makes the non-null assertion throw, and that exception
                        // is caught and stored in the completer like any other failure.
                        callbackDispatcher.set(action!!.invoke())
                    } catch (t: Throwable) {
                        callbackDispatcher.setException(t)
                    }
                }
            }
            3 -> {
                // Kind 3 does the same as kind 2 but receives the producer through the third slot
                // typed as n_2 and casts it back before invoking it.
                val abandoned = this.first as AtomicBoolean
                val callbackDispatcher = this.second as ResultCompleter
                val value = this.third as kotlin.jvm.internal.n_2?
                if (!abandoned.get()) {
                    try {
                        callbackDispatcher.set((value as Producer).invoke())
                    } catch (t: Throwable) {
                        callbackDispatcher.setException(t)
                    }
                }
            }
            4 -> {
                // Kind 4 runs after a work runner finishes: it reads the runner's result future
                // and then cleans up and notifies under the processor's lock.
                val host = this.first as WorkProcessor
                val scope = this.second as FutureHolder
                val transaction = this.third as WorkRunner
                // This get blocks until the future completes; an interrupt or an execution failure
                // is treated as true, so listeners are still notified.
                val uninstalled = try {
                    scope.first.get() as Boolean
                } catch (e: InterruptedException) {
                    true
                } catch (e: ExecutionException) {
                    true
                }
                synchronized(host.lock) {
                    val pruned = WorkIds.from(transaction.workSpec)
                    val workSpecId = pruned.workSpecId
                    // The worker entry is removed only if it is this exact runner instance, so a
                    // newer runner registered for the same id is left in place.
                    if (host.workerFor(workSpecId) === transaction) {
                        host.removeWorker(workSpecId)
                    }
                    WorkLogger.get()
                    val listeners = host.listeners
                    val size = listeners.size
                    var index = 0
                    // Each listener is told the work id and the boolean outcome, in list order,
                    // while the processor lock is still held.
                    while (index < size) {
                        val callback = listeners[index]
                        index++
                        (callback as ExecutionObserver).onExecuted(pruned, uninstalled)
                    }
                }
            }
            5 -> {
                // Kind 5 forwards the start token and the third slot to the launcher's
                // WorkProcessor startWork.
                val host = this.first as WorkLauncher
                val callbackDispatcher = this.second as StartToken?
                val id = this.third as e1_2?
                (host.target as WorkProcessor).startWork(callbackDispatcher, id)
            }
            6 -> {
                val url = this.first as CallHolder
                val callback = this.second as HttpCallback
                val error = this.third as HttpResponse?
                val pair = url.second as HttpCall
                // Kind 6 delivers an HTTP response unless the underlying call was canceled, in
                // which case the callback gets an IOException instead.
                if (pair.call.isCanceled()) {
                    callback.onFailure(pair, IOException("Canceled"))
                } else {
                    callback.onResponse(pair, error)
                }
            }
            7 -> {
                // Kind 7 delivers a failure, passing the stored call and the throwable, which may
                // be null, straight to onFailure.
                val scope = this.first as CallHolder
                val events = this.second as HttpCallback
                val operation = this.third as Throwable?
                events.onFailure(scope.second as HttpCall?, operation)
            }
            8 -> {
                val callback = this.first as ServerEventsBundle
                val onSuccess = this.second as Runnable
                val onFailure = this.third as Runnable
                // Kind 8 runs exactly one of the two runnables, depending on whether the bundle is
                // active at the moment the task runs.
                if (callback.active) {
                    onSuccess.run()
                } else {
                    onFailure.run()
                }
            }
            9 -> {
                val executor = this.first as ServerEventsBundle
                val src = this.second as RenderSettings?
                val values = Collections.EMPTY_MAP
                val callbackDispatcher = this.third as ResultCompleter
                // The completer receives null only after initialize returns; a RuntimeException
                // goes to the completer, while any other Throwable escapes run.
                try {
                    executor.renderer.initialize(src)
                    callbackDispatcher.set(null)
                } catch (e: RuntimeException) {
                    callbackDispatcher.setException(e)
                }
            }
            10 -> {
                // Kind 10 passes the stream output and map entry on to m of the object in the
                // first slot.
                val loadControl = this.first as e1_2
                val snapshot = this.second as StreamOutput?
                val executables = this.third as Map.Entry<*, *>?
                loadControl.m(snapshot, executables)
            }
            11 -> {
                val executor = this.first as FrameProcessor
                val src = this.second as RenderSettings?
                val values = Collections.EMPTY_MAP
                val callbackDispatcher = this.third as ResultCompleter
                try {
                    executor.renderer.initialize(src)
                    callbackDispatcher.set(null)
                } catch (e: RuntimeException) {
                    callbackDispatcher.setException(e)
                }
            }
            12 -> {
                // Kind 12 mirrors kind 8 for a FrameProcessor, choosing one runnable from its
                // active flag.
                val executor = this.first as FrameProcessor
                val onSuccess = this.second as Runnable
                val onFailure = this.third as Runnable
                if (executor.active) {
                    onSuccess.run()
                } else {
                    onFailure.run()
                }
            }
            13 -> {
                // Kind 13 hands a surface request to the SurfaceView preview callback, or discards
                // the request if a close is pending.
                val holder = this.first as SurfaceViewPreview
                val view = this.second as b0.x1_2
                val updater = this.third as DispatchRunnable?
                val viewport = holder.surfaceCallback
                // The callback is invalidated before the close flag is checked, so any earlier
                // request is cleared whichever branch runs.
                viewport.invalidate()
                // A pending close is consumed here: the flag is reset, the request is marked
                // unused and its termination completes with null, and no surface is provided.
                if (viewport.closeRequested) {
                    viewport.closeRequested = false
                    view.markUnused()
                    view.terminationCompleter.set(null)
                } else {
                    // The request, ready listener and target size are recorded and provided is
                    // reset before the attempt, because tryProvideSurface reads this state.
                    viewport.surfaceRequest = view
                    viewport.readyListener = updater
                    val dimensions = view.resolution
                    viewport.targetSize = dimensions
                    viewport.provided = false
                    // If the surface cannot be provided yet, the holder is fixed to the requested
                    // size, for example 1920 by 1080, so a later surface change can supply a
                    // surface of that size.
                    if (!viewport.tryProvideSurface()) {
                        DebugLog.log("SurfaceViewImpl")
                        viewport.owner.surfaceView.holder.setFixedSize(dimensions.width, dimensions.height)
                    }
                }
            }
            14 -> {
                // Kind 14 finds the ids of work specs linked to the given name whose state is
                // outside the listed set, then cancels each one.
                val db = this.first as WorkDatabase
                val id = this.second as String?
                val cameraInfo = this.third as WorkController?
                val dao = db.h()
                val query = androidx.room.z.b(
                    1,
                    "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM workname WHERE name=?)"
                )
                // The name from the second slot is bound to the single query parameter, index 1.
                query.p(1, id)
                val roomDatabase = dao.database as WorkDatabase_Impl
                roomDatabase.assertNotSuspendingTransaction()
                val cursor = DbQueries.query(roomDatabase, query)
                val ids = try {
                    val list = ArrayList<String?>(cursor.count)
                    while (cursor.moveToNext()) {
                        list.add(cursor.getString(0))
                    }
                    list
                } finally {
                    cursor.close()
                    query.k()
                }
                val openCount = ids.size
                var index = 0
                // Ids are cancelled one by one in query order; if no row matched, nothing is
                // cancelled.
                while (index < openCount) {
                    val cameraId = ids[index]
                    index++
                    CancelWork.cancel(cameraInfo, cameraId)
                }
            }
            15 -> {
                // Kind 15 handles the intent and sets the completion to null in a finally block,
                // so it completes even when handle throws, and the exception still propagates.
                val callback = this.first as IntentHandler
                val results = this.second as Intent?
                val registry = this.third as TaskCompletion
                try {
                    callback.handle(results)
                } finally {
                    registry.setResult(null)
                }
            }
            16 -> {
                // Kind 16 registers a capture callback: the callback is added to the set and
                // mapped to its executor, so registering it again replaces the executor.
                val cameraControl = this.first as Camera2Control
                val key = this.second as Executor?
                val loggerName = this.third as CaptureCallback?
                val callbackSet = cameraControl.captureCallbacks
                (callbackSet.callbacks as HashSet<Any?>).add(loggerName)
                (callbackSet.executors as ArrayMap<Any?, Any?>).put(loggerName, key)
            }
            17 -> {
                // Kind 17 starts the flash with a deadline three seconds from now, for example a
                // current time of 10000 ms gives 13000 ms, then completes the completer right away
                // without waiting for the flash.
                val pipeline = this.first as StillCaptureFlow
                val event = this.second as AtomicReference<*>
                val values = this.third as ResultCompleter
                DebugLog.log("Camera2CapturePipeline")
                val flashHandler = pipeline.flashHandler
                val currentTimeMillis = System.currentTimeMillis()
                flashHandler.startFlash(TimeUnit.SECONDS.toMillis(3L) + currentTimeMillis, event.get() as CompletionListener?)
                values.set(null)
            }
            18 -> {
                // Kind 18 starts a focus-and-metering request and stores the completer to finish
                // later, or fails it at once.
                val mode = this.first as FocusMetering
                val values = this.second as ResultCompleter
                val form = this.third as b0.z
                // An inactive camera fails the completer immediately, and none of the metering
                // state is changed.
                if (!mode.active) {
                    values.setException(CanceledOperationException("Camera is not active."))
                } else {
                    val sensorRect = mode.control.zoom.cropSource.cropRect()
                    // Without a stored preview ratio the crop rectangle's own shape is used, for
                    // example a 4000 by 3000 crop gives 4/3.
                    val aspectRatio = mode.previewAspectRatio ?: run {
                        val rect = mode.control.zoom.cropSource.cropRect()
                        Rational(rect.width(), rect.height())
                    }
                    // Each point list is converted with that camera's region limit; a missing
                    // characteristic counts as 0, and the final argument differs for AF, AE and
                    // AWB.
                    val afPoints = mode.toMeteringRectangles(
                        form.afPoints as List<*>,
                        (mode.control.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF) as Int?) ?: 0,
                        aspectRatio, sensorRect, 1
                    )
                    val aePoints = mode.toMeteringRectangles(
                        form.aePoints as List<*>,
                        (mode.control.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE) as Int?) ?: 0,
                        aspectRatio, sensorRect, 2
                    )
                    val awbPoints = mode.toMeteringRectangles(
                        form.awbPoints as List<*>,
                        (mode.control.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB) as Int?) ?: 0,
                        aspectRatio, sensorRect, 4
                    )
                    when {
                        // Only when all three lists are empty does the request fail, and state
                        // such as an earlier pending completer is left alone.
                        afPoints.isEmpty() && aePoints.isEmpty() && awbPoints.isEmpty() -> {
                            values.setException(IllegalArgumentException("None of the specified AF/AE/AWB MeteringPoints is supported on this camera."))
                        }
                        else -> {
                            (mode.control.sessionCallbacks.callbacks as HashSet<Any?>).remove(mode.afCallback)
                            // A request still in progress is failed with a cancellation before the
                            // new completer replaces it, so at most one completer is pending.
                            val complete = mode.pendingCompleter
                            if (complete != null) {
                                complete.setException(CanceledOperationException("Cancelled by another startFocusAndMetering()"))
                                mode.pendingCompleter = null
                            }
                            (mode.control.sessionCallbacks.callbacks as HashSet<Any?>).remove(null)
                            val tearDownResetFuture = mode.autoCancelFuture
                            if (tearDownResetFuture != null) {
                                tearDownResetFuture.cancel(true)
                                mode.autoCancelFuture = null
                            }
                            mode.pendingCompleter = values
                            val afArray = afPoints.toArray(FocusMetering.EMPTY_RECTANGLES)
                            val aeArray = aePoints.toArray(FocusMetering.EMPTY_RECTANGLES)
                            val awbArray = awbPoints.toArray(FocusMetering.EMPTY_RECTANGLES)
                            val scheduler = mode.scheduler
                            val checkAfMode = mode.control
                            (checkAfMode.sessionCallbacks.callbacks as HashSet<Any?>).remove(mode.afCallback)
                            val timerFuture = mode.autoCancelFuture
                            if (timerFuture != null) {
                                timerFuture.cancel(true)
                                mode.autoCancelFuture = null
                            }
                            val timeoutFuture = mode.timeoutFuture
                            if (timeoutFuture != null) {
                                timeoutFuture.cancel(true)
                                mode.timeoutFuture = null
                            }
                            mode.afRects = afArray
                            mode.aeRects = aeArray
                            mode.awbRects = awbArray
                            val timestamp: Long
                            // With AF regions, focus is marked in progress and an AF trigger
                            // follows the session update; with none, focus is treated as settled
                            // immediately.
                            if (afArray.size > 0) {
                                mode.focusing = true
                                mode.focusSettled = false
                                timestamp = checkAfMode.updateSessionConfig()
                                mode.triggerAf(true)
                            } else {
                                mode.focusing = false
                                mode.focusSettled = true
                                timestamp = checkAfMode.updateSessionConfig()
                            }
                            // The AF state is reset before the new listener starts reading
                            // results, and that listener is built with the timestamp from the
                            // session update.
                            mode.afState = 0
                            val lock = checkAfMode.validAfMode(1) == 1
                            mode.afCallback = FocusResultListener(mode, lock, timestamp)
                            checkAfMode.addCallback(mode.afCallback)
                            // Raising the session counter gives both timers a new id, so timers
                            // still running from an older request carry an older id.
                            val currentSessionId = mode.sessionCounter + 1L
                            mode.sessionCounter = currentSessionId
                            val timer = MeteringTimeout(mode, currentSessionId, 1)
                            // A 5000 ms timer tagged 1 is always scheduled; a second timer tagged
                            // 2 is added only when the request's timeout is above zero.
                            mode.timeoutFuture = scheduler.schedule(timer, 5000L, TimeUnit.MILLISECONDS)
                            val timeout = form.timeoutMillis
                            if (timeout > 0L) {
                                mode.autoCancelFuture = scheduler.schedule(MeteringTimeout(mode, currentSessionId, 2), timeout, TimeUnit.MILLISECONDS)
                            }
                        }
                    }
                }
            }
            19 -> {
                // Kind 19 forwards onSurfacePrepared to the wrapped state callback unchanged.
                val mode = this.first as StateCallbackWrapper
                val id = this.second as CameraCaptureSession?
                val controller = this.third as Surface?
                mode.wrapped.onSurfacePrepared(id, controller)
            }
            20 -> {
                val key = this.first as EventScheduler
                val field = this.second as EventContext
                val submission = field.backendName
                val value = this.third as EventData?
                val logger = EventScheduler.LOGGER
                // Every exception raised while scheduling is logged and handed to the callback, so
                // it never reaches the thread that runs this task.
                try {
                    val backend = key.backendRegistry.get(submission)
                    // An unregistered backend name produces a warning and fails the callback, and
                    // the event is dropped.
                    if (backend == null) {
                        val message = "Transport backend '$submission' is not registered"
                        logger.warning(message)
                        scheduleCallback?.onSchedule(IllegalArgumentException(message))
                    } else {
                        // The event is decorated by the backend, then stored by a kind-7
                        // DispatchRunnable inside the store's critical section, and success is
                        // reported with a null error.
                        val decorated = (backend as DecoratingBackend).decorate(value)
                        val store = key.store
                        (store as EventStore).runCriticalSection(DispatchRunnable(key, field, decorated, 7))
                        scheduleCallback?.onSchedule(null)
                    }
                } catch (e: Exception) {
                    logger.warning("Error scheduling event " + e.message)
                    scheduleCallback?.onSchedule(e)
                }
            }
            else -> {
                // The final branch removes the subscription from the registry's listener list, and
                // the event in the second slot has no effect on the outcome.
                val registry = this.first as ListenerRegistry
                val event = this.second as StateEvent?
                val subscription = this.third as Subscription?
                Objects.toString(event)
                (registry.listeners as MutableList<Any?>).remove(subscription)
            }
        }
    }
}
