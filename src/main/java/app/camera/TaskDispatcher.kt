/*
 * Runs one of thirty small actions on two untyped arguments, chosen by an integer given at
 * construction; each branch casts first and second to the types it expects. A wrong pairing of
 * kind and arguments fails with a ClassCastException only when run() executes, not when the
 * dispatcher is built. Several branches chain into one another. Kind 5 processes an image and
 * posts kind 6, 7 or 8 to the main thread, and those post kind 11, kind 10 or another task to the
 * callback's executor. Other branches complete futures and task sources, release resources,
 * register observers and wire surfaces for a GL texture pipeline.
 */
package app.camera

import android.app.job.JobParameters
import android.content.Intent
import android.graphics.SurfaceTexture
import android.util.LongSparseArray
import android.view.Surface

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.messaging.FirebaseMessaging

import java.util.Objects
import java.util.UUID
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicReference

import util.CallbackFutures
import util.Checks
import util.ExecutorProvider

/**
 * Runs one of several small tasks, chosen by [kind], on the two captured arguments.
 */
class TaskDispatcher(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Runnable {

    /**
     * Any kind outside 0..28 falls through to the else branch, so an unknown number is treated as
     * a provider delivery and fails on the casts there.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // Hands the pending result to its callback on whichever thread runs this
                // dispatcher.
                val task = first as PendingResult
                val callback = second as core.ResultCallback
                callback.onResult(task)
            }
            1 -> {
                // The first task is always released and the second only when it is non-null; if
                // the first release throws, the second is not released.
                val f2 = first as ReleasableTask
                val r2 = second as ReleasableTask?
                f2.release()
                if (r2 != null) r2.release()
            }
            2 -> {
                val task = first as PendingRequest
                val callback = second as core.ResultCallback
                callback.onResult(task)
            }
            3 -> {
                // Passes the surface request to the handler synchronously on the running thread.
                val handler = first as ResultHandler
                val result = second as SurfaceRequest
                handler.onSurfaceRequested(result)
            }
            4 -> {
                val runnable = first as Runnable
                val task = second as androidx.room.e0_2
                // The finally block runs task.a() even when runnable throws, so that step is not
                // skipped on failure; the exception still propagates out of run().
                try {
                    runnable.run()
                } finally {
                    task.a()
                }
            }
            5 -> {
                val callbackHolder = first as imagecapture.FrameProcessor
                val request = second as imagecapture.CaptureRequest
                // Processing runs on the current thread and only the outcome hops to the main
                // thread. With no output options the request is just processed and the frame goes
                // to kind 6; otherwise it is processed and saved, and the pair goes to kind 7.
                val listener = request.source
                try {
                    if (listener.outputOptions == null) {
                        val frame = callbackHolder.process(request)
                        ExecutorProvider.mainThreadExecutor().execute(TaskDispatcher(6, listener, frame))
                    } else {
                        val pair = callbackHolder.processAndSave(request)
                        ExecutorProvider.mainThreadExecutor().execute(TaskDispatcher(7, listener, pair))
                    }
                } catch (e: ImageEncodeException) {
                    // An ImageEncodeException is forwarded unchanged, and OutOfMemoryError and
                    // RuntimeException are wrapped below, so kind 8 receives an
                    // ImageEncodeException in each caught case; other Throwables are not caught
                    // here.
                    ExecutorProvider.mainThreadExecutor().execute(TaskDispatcher(8, listener, e))
                } catch (e: OutOfMemoryError) {
                    val err = ImageEncodeException("Processing failed due to low memory.", e)
                    ExecutorProvider.mainThreadExecutor().execute(TaskDispatcher(8, listener, err))
                } catch (e: RuntimeException) {
                    val err = ImageEncodeException("Processing failed.", e)
                    ExecutorProvider.mainThreadExecutor().execute(TaskDispatcher(8, listener, err))
                }
            }
            6 -> {
                val listener = first as imagecapture.CaptureSource
                val frame = second as ImageFrame
                // Kinds 6, 7 and 8 follow one pattern on the main thread. An aborted session is
                // skipped silently; otherwise the capture future must already be done, the session
                // is marked complete, and delivery moves to the callback holder's own executor.
                val capture = listener.session
                util.ThreadChecks.assertMainThread()
                if (!capture.aborted) {
                    // The captured-image future has to be finished before a final result is
                    // accepted; the state check enforces that order.
                    Checks.checkState("onImageCaptured() must be called before onFinalResult()", capture.captureHolder.future.isDone())
                    capture.markComplete()
                    val cb = capture.callbackHolder
                    // The frame is handed to a separate task on the callback's executor, so the
                    // user callback does not run on the main thread unless that executor is the
                    // main thread.
                    cb.executor.execute(NavOptionsBuilder(3, cb, frame))
                }
            }
            7 -> {
                val listener = first as imagecapture.CaptureSource
                val pair = second as MutableStateFlowRef
                val capture = listener.session
                util.ThreadChecks.assertMainThread()
                if (!capture.aborted) {
                    Checks.checkState("onImageCaptured() must be called before onFinalResult()", capture.captureHolder.future.isDone())
                    capture.markComplete()
                    val cb = capture.callbackHolder
                    // Kind 11 delivers the saved result to the callback on that executor.
                    cb.executor.execute(TaskDispatcher(11, cb, pair))
                }
            }
            8 -> {
                val listener = first as imagecapture.CaptureSource
                val error = second as ImageEncodeException
                val capture = listener.session
                util.ThreadChecks.assertMainThread()
                if (!capture.aborted) {
                    Checks.checkState("onImageCaptured() must be called before onFinalResult()", capture.captureHolder.future.isDone())
                    capture.markComplete()
                    util.ThreadChecks.assertMainThread()
                    val cb = capture.callbackHolder
                    // Kind 10 delivers the error on the callback's executor.
                    cb.executor.execute(TaskDispatcher(10, cb, error))
                }
            }
            9 -> {
                val sessionHolder = first as imagecapture.SessionRegistry
                val session = second as imagecapture.CaptureSession
                // Drops the session from the registry's collection; a session that is not present
                // leaves the collection unchanged.
                sessionHolder.sessions.remove(session)
            }
            10 -> {
                val holder = first as imagecapture.CallbackHolder
                val error = second as ImageEncodeException
                val c = holder.callback
                // A missing callback throws rather than silently dropping the error.
                if (c == null) throw IllegalStateException("One and only one callback is allowed.")
                c.onError(error)
            }
            11 -> {
                val holder = first as imagecapture.CallbackHolder
                val pair = second as MutableStateFlowRef
                val c = holder.callback
                // requireNonNull throws NullPointerException if either the callback or the pair is
                // null, so onImageSaved is reached only with both present.
                Objects.requireNonNull(c)
                Objects.requireNonNull(pair)
                c.onImageSaved(pair)
            }
            12 -> {
                val stateMachine = first as activity.HostActivity
                val destroyedId = second as activity.EventDispatcher
                // Registers a new observer built from the event dispatcher and the activity on the
                // activity's registry.
                stateMachine.registry.register(activity.DispatcherObserver(destroyedId, stateMachine, 0))
            }
            13 -> {
                val callback = first as core.DeferrableSurface
                val stack = second as String
                try {
                    // get() blocks the running thread until the surface's termination future
                    // completes; on normal completion the used count is decremented once and
                    // logged with the total count.
                    callback.terminationFuture.get()
                    callback.printCounts(
                        core.DeferrableSurface.usedCount.decrementAndGet(),
                        core.DeferrableSurface.totalCount.get(),
                        "Surface terminated"
                    )
                } catch (e: Exception) {
                    // Any exception from waiting is logged with the stack string that the caller
                    // captured, then rethrown as IllegalArgumentException.
                    logging.TraceLog.error("DeferrableSurface", "Unexpected surface termination for $callback\nStack Trace:\n$stack")
                    // The message reads closed and useCount while holding the surface's lock, so
                    // both come from one consistent moment.
                    synchronized(callback.lock) {
                        throw IllegalArgumentException(
                            String.format(
                                "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                callback, callback.closed, callback.useCount
                            ),
                            e
                        )
                    }
                }
            }
            14 -> {
                val surfaceListFuture = first as futures.SurfaceListFuture
                val completer = second as concurrent.Completer
                // Acts as a timeout. If the surface list is still pending when this runs, the
                // completer fails with TimeoutException and the future is cancelled with
                // interruption; if it is already done, nothing happens.
                if (!surfaceListFuture.isDone) {
                    completer.setException(TimeoutException("Cannot complete surfaceList within 5000"))
                    surfaceListFuture.cancel(true)
                }
            }
            15 -> {
                // Hands the state observer to the holder's live data.
                val observer = first as tracking.LifecycleHolder
                val lifecycle = second as core.StateObserver
                (observer.liveData as androidx.lifecycle.g0_2).i(lifecycle)
            }
            16 -> {
                val holder = first as core.StateObserver
                val stateEvent = second as core.StateEvent
                // Events are ignored once the observer is no longer active.
                if (holder.active.get()) {
                    val obs = holder.streamController
                    val state = stateEvent.state
                    val deferredState = streaming.StreamState.IDLE

                    // Closing, closed, releasing and released states take the else path: the
                    // stream state goes to IDLE, and any started flow has its pending future
                    // cancelled without interruption and cleared, so a later open can start a
                    // fresh flow.
                    if (state != core.CameraState.CLOSING && state != core.CameraState.CLOSED &&
                        state != core.CameraState.RELEASING && state != core.CameraState.RELEASED) {

                        // Opening, open and pending-open states start the flow only once, because
                        // flowStarted blocks a second start while one is pending; states in
                        // neither list change nothing.
                        if ((state == core.CameraState.OPENING || state == core.CameraState.OPEN || state == core.CameraState.PENDING_OPEN) && !obs.flowStarted) {
                            val anyState = obs.cameraDetails as core.CameraDetails
                            obs.updateStreamState(deferredState)

                            // This list is shared by the start task and the completion listener,
                            // so the listener sees whatever the start task put into it.
                            val merged = ArrayList<Any?>()
                            // Both transforms use the direct executor, so each stage runs on
                            // whichever thread completes the stage before it.
                            val prevTask = futures.Futures.transform(
                                futures.FutureChain.from(CallbackFutures.create(core.StreamStartTask(obs, anyState, merged))),
                                streaming.StreamStateFunction(obs),
                                ExecutorProvider.directExecutor()
                            )
                            val timeoutTask = futures.Futures.transform(
                                prevTask,
                                callbacks.ImageTask(10, streaming.StreamStateFunction(obs)),
                                ExecutorProvider.directExecutor()
                            )
                            // The final future is stored so that the stop path in the else branch
                            // can cancel it.
                            obs.pendingFuture = timeoutTask
                            timeoutTask.addCompletionListener(
                                futures.FutureRunnable(0, timeoutTask, EventContextBuilder(28, obs, merged, anyState, false)),
                                ExecutorProvider.directExecutor()
                            )
                            // The flag is set only after the chain and its listener are in place.
                            obs.flowStarted = true
                        }
                    } else {
                        obs.updateStreamState(deferredState)
                        if (obs.flowStarted) {
                            obs.flowStarted = false
                            val pendingTask = obs.pendingFuture as futures.FutureChain<*>?
                            pendingTask?.cancel(false)
                            obs.pendingFuture = null
                        }
                    }
                }
            }
            17 -> {
                // currentState is read inside the loop, once for each listener, rather than once
                // before it.
                val elems = first as List<*>
                val frame = second as constraints.StateTracker
                for (elem in elems) {
                    (elem as listeners.StateListener).onStateChanged(frame.currentState)
                }
            }
            18 -> {
                val metricsReporter = first as work.WorkScheduler
                // The UUID is passed on as its string form to cancel the matching work.
                val uuid = (second as UUID).toString()
                workutils.WorkCanceller.cancelById(metricsReporter, uuid)
            }
            19 -> {
                val drainer = first as push.IntentDispatcher
                val intent = second as Intent
                // Dispatches the intent on the running thread.
                drainer.dispatch(intent)
            }
            20 -> {
                val service = first as FirebaseMessaging
                val taskCompletionSource = second as tasks.TaskCompletionSource
                val messaging = FirebaseMessaging.n
                // An Exception from the call goes to setException instead of escaping run(), so
                // waiters on the task see either a result or that exception.
                try { taskCompletionSource.setResult(service.a()) } catch (e: Exception) { taskCompletionSource.setException(e) }
            }
            21 -> {
                val installer = first as push.ResultFetcher
                val taskCompletionSource = second as tasks.TaskCompletionSource
                try {
                    // Same pattern as kind 20: the fetched value or the thrown Exception completes
                    // the task source.
                    taskCompletionSource.setResult(installer.fetch())
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
            }
            22 -> {
                val task = first as serial.SerialQueue
                val runnable = second as Runnable
                // scheduleNext runs in finally, so the serial queue keeps advancing even if the
                // task throws; the exception still propagates.
                try {
                    runnable.run()
                } finally {
                    task.scheduleNext()
                }
            }
            23 -> {
                val controller = first as processing.SurfaceController
                val outputSurface = second as processing.SurfaceOutput

                val expectedVersion = controller.glExecutor
                val listener = imagecapture.StateUpdate(2, controller, outputSurface)
                var doomed: Boolean
                // The close executor and listener are installed, and closeRequested is read, in
                // one locked block. A close requested before installation is therefore noticed
                // here and dispatched right after, outside the lock.
                synchronized(outputSurface.lock) {
                    outputSurface.closeExecutor = expectedVersion
                    outputSurface.closeListener = listener
                    doomed = outputSurface.closeRequested
                }
                if (doomed) {
                    outputSurface.dispatchClose()
                }
                val surface = outputSurface.surface
                val manager = controller.textureManager
                // The manager must be initialized, and the call must be on its GL thread, before
                // surfaceMap is touched.
                manager.checkInitialized(true)
                manager.checkGlThread()
                val texMap = manager.surfaceMap
                // A surface seen for the first time is mapped to NO_OUTPUT_SURFACE; an existing
                // entry is kept, so registering the same surface again does not reset it.
                if (!texMap.containsKey(surface)) {
                    texMap.put(surface, processing.TextureManager.NO_OUTPUT_SURFACE)
                }
                // Records which surface belongs to this output, for later lookup by output.
                controller.outputSurfaces.put(outputSurface, surface)
            }
            24 -> {
                val controller = first as processing.SurfaceController
                val callback = second as processing.SurfaceCallback
                // Adds the callback to the controller's collection of surface callbacks.
                controller.surfaceCallbacks.add(callback)
            }
            25 -> {
                val controller = first as processing.SurfaceController
                val surfaceRequest = second as SurfaceRequest

                // The input count goes up before the texture is built. A new SurfaceTexture wraps
                // the manager's texture name and takes the request's resolution as its buffer
                // size; a 1920x1080 request, for example, gives a default buffer of 1920 by 1080.
                controller.inputSurfaceCount += 1
                val manager = controller.textureManager
                manager.checkInitialized(true)
                manager.checkGlThread()
                val id = manager.textureName
                val texture = SurfaceTexture(id)
                val size = surfaceRequest.resolution
                texture.setDefaultBufferSize(size.width, size.height)
                val surface = Surface(texture)
                val handler = controller.glExecutor
                val txCallback = processing.TextureCallback(controller, texture, surface)
                // The surface is provided with the GL executor and a callback holding both the
                // texture and the surface, so the result of the request is handled on that
                // executor.
                surfaceRequest.provideSurface(surface, handler, txCallback)
                // Frame-available events reach the controller on its GL handler.
                texture.setOnFrameAvailableListener(controller, controller.glHandler)
            }
            26 -> {
                val providerHolder = first as processing.SurfaceOutput
                var refUpdater = second as AtomicReference<*>

                // The consumer is read from the atomic reference when this runs, so whichever
                // consumer is set at that moment receives the wrapper around the output.
                val provider = refUpdater.get() as consumers.ResultConsumer
                provider.accept(NavigationCallback(providerHolder))
            }
            27 -> {
                val jobService = first as JobInfoSchedulerService
                val job = second as JobParameters

                val t = JobInfoSchedulerService.K
                // Passing false to jobFinished tells the job scheduler not to reschedule this job.
                jobService.jobFinished(job, false)
            }
            28 -> {
                val sourceObj = first as sparse.SparseArrayOwner
                val sparseArray = second as LongSparseArray<*>
                // Passes the owner and its sparse array to the shared handler.
                sparse.SparseArrayHandler.handle(sourceObj, sparseArray)
            }
            else -> {
                val provider = first as inject.DeferredProvider
                val inner = second as providers.ValueProvider
                // A second call fails before the lock is taken. The handler is taken and cleared
                // and the delegate set together under the provider's monitor; a waiting handler
                // then gets the new provider.
                if (provider.delegate != inject.DeferredProvider.NOT_PROVIDED) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                val handler: camera.ProviderHandler?
                synchronized(provider) {
                    handler = provider.pendingHandler
                    provider.pendingHandler = null
                    provider.delegate = inner
                }
                // The pending handler is called after the lock is released, so its work does not
                // run while the provider's monitor is held.
                handler?.handle(inner)
            }
        }
    }
}
