/*
 * Packs many unrelated small jobs into one Runnable: the int L selects a branch in run, and M and
 * N are cast to the types that branch expects, so a mismatched pairing fails with
 * ClassCastException only when run executes. The branches cover chaining a serial executor,
 * delivering camera capture results, wiring providers, preparing threads, completing futures,
 * logging surface termination, delivering observer updates and setting up GL input surfaces.
 * Several capture branches post a new d0_2 with branch 13, 14 or 15 to the request's own executor,
 * so the user callback runs there and not on the thread that received the result.
 */
package androidx.room

import activity.LifecycleEventObserver
import activity.ObserverTask
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.os.Process
import android.os.StrictMode
import android.view.Surface
import androidx.lifecycle.i0_2
import callbacks.ProcessorCallback
import camera.CameraInfo
import camera.CameraResult
import camera.CameraUpdate
import camera.ImageCaptureException
import camera.ImageProxy
import camera.MutableIntState
import camera.OutputEvent
import camera.ProviderHandler
import camera.SaveResult
import camera.SurfaceRequest
import capture.CaptureTracker
import capture.CapturedImageTask
import capture.CropTransform
import capture.PendingCapture
import capture.PictureRequest
import dispatch.LoadAuctionCoroutine
import dualrender.DualFrameProcessor
import dualrender.DualSurfaceListener
import executors.TaskFuture
import executors.ThreadConfig
import functional.EventConsumer
import app.draw.Completer
import app.draw.Timeout
import gl.GlState
import inject.ValueProvider
import jobs.ExecutionListener
import jobs.WorkProcessor
import jobs.WorkToken
import providers.DeferredProvider
import providers.ProviderSet
import render.FrameProcessor
import render.InputSurfaceListener
import render.OutputSurface
import render.PendingRequest
import scheduling.TokenDispatch
import screen.ComponentActivityBase
import surface.Consumer2
import surface.ObserverWrapper
import surface.Pipeline
import surface.ValueUpdate
import tasks.TaskHandle
import util.Logger
import app.ui.compose2.Preconditions
import util.ThreadGuard
import work.ObservableHolder
import work.WorkId
import app.camera.dispatch.TaskWrapper
import java.util.Objects
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Runnable whose work is chosen by [L]; [M] and [N] carry the objects that work acts on.
 */
class d0_2(
    @JvmField val L: Int,
    @JvmField val M: Any?,
    @JvmField val N: Any?
) : Runnable {

    /**
     * Reorders its arguments so that the runnable becomes M, the object becomes N and i becomes L;
     * e0_2 calls d0_2(this, command, 0), which gives M = command, N = the executor and branch 0.
     */
    constructor(o: Any?, runnable: Runnable?, i: Int) : this(
        i,
        runnable,
        o
    )

    override fun run() {
        // Any L outside 0 to 28 falls through to the else branch, which handles the dual-input
        // frame processor.
        when (L) {
            0 -> {
                val originalRunnable = M as Runnable
                val serialExecutor = N as e0_2
                try {
                    originalRunnable.run()
                } finally {
                    // scheduleNext is in finally so that a task that throws still moves the serial
                    // executor on to its next queued task; without it, active would stay set and
                    // later tasks would never start.
                    serialExecutor.scheduleNext()
                }
            }

            1 -> {
                val update = M as CameraUpdate
                val consumer = N as Consumer2
                consumer.accept(update)
            }

            2 -> {
                val imageInfo1 = M as CameraInfo
                // N may be null, and the second image is released only when it is present.
                val imageInfo2 = N as CameraInfo?
                imageInfo1.release()
                imageInfo2?.release()
            }

            3 -> {
                val result = M as CameraResult
                val consumer = N as Consumer2
                consumer.accept(result)
            }

            4 -> {
                (M as MutableIntState).onSurfaceRequested(
                    N as SurfaceRequest
                )
            }

            5 -> {
                val deferred = M as DeferredProvider
                val provider = N as ValueProvider
                // A delegate other than NOT_PROVIDED means provide has already run, so a second
                // call throws before the handler is touched.
                if (deferred.delegate !== DeferredProvider.NOT_PROVIDED) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                val handler: ProviderHandler?
                synchronized(deferred) {
                    // Reading the handler, clearing it and storing the delegate all happen under
                    // the deferred's monitor, and the handler is called only after the lock is
                    // released.
                    handler = deferred.handler
                    deferred.handler = null
                    deferred.delegate = provider
                }
                // The waiting handler gets the provider; this throws NullPointerException if no
                // handler was held.
                handler!!.handle(provider)
            }

            6 -> {
                val set = M as ProviderSet
                val provider = N as ValueProvider
                synchronized(set) {
                    // While values is still null, the provider is parked in pendingProviders;
                    // after that, its value is fetched immediately and added, and both paths run
                    // under the set's monitor.
                    if (set.values == null) {
                        set.pendingProviders.add(provider)
                    } else {
                        set.values.add(provider.get())
                    }
                }
            }

            7 -> {
                val ref = M as ComponentActivityBase
                val observer = N as LifecycleEventObserver
                // The observer is not called here; it is wrapped in an ObserverTask and posted to
                // the activity's task queue.
                ref.taskQueue.post(ObserverTask(observer, ref, 0))
            }

            8 -> {
                val imageCaptureProcessor = M as CropTransform
                val imageProxy2 = N as ImageProxy
                val pendingCapture = imageCaptureProcessor.currentRequest
                ThreadGuard.check()
                // An aborted request closes the image proxy and delivers nothing to any callback.
                if (pendingCapture.aborted) {
                    imageProxy2.close()
                } else {
                    // The capture signal's future must already be done, which means the capture
                    // step finished before this final result; markComplete then runs before the
                    // callback task is handed off.
                    Preconditions.checkState(
                        "onImageCaptured() must be called before onFinalResult()",
                        pendingCapture.captureSignal.future.isDone
                    )
                    pendingCapture.markComplete()
                    val request = pendingCapture.request
                    // The user callback runs on the request's executor through CapturedImageTask,
                    // not on the current thread.
                    request.executor.execute(CapturedImageTask(request, imageProxy2))

                }
            }

            9 -> {
                val processor = M as CropTransform
                val saveResult = N as SaveResult?
                val pendingCapture = processor.currentRequest
                ThreadGuard.check()
                if (!pendingCapture.aborted) {
                    Preconditions.checkState(
                        "onImageCaptured() must be called before onFinalResult()",
                        pendingCapture.captureSignal.future.isDone
                    )
                    pendingCapture.markComplete()
                    val request = pendingCapture.request
                    // Branch 15 runs on the request's executor and calls onImageSaved with
                    // saveResult.
                    request.executor.execute(d0_2(15, request, saveResult))
                }
            }

            10 -> {
                val savedStateProvider = M as CropTransform
                val saveFileError = N as Bitmap?
                val pendingCapture = savedStateProvider.currentRequest
                ThreadGuard.check()
                // Unlike branches 8, 9 and 11, the postview path neither checks the capture signal
                // nor marks the request complete; branch 14 delivers the bitmap, which may be
                // null.
                if (!pendingCapture.aborted) {
                    val request = pendingCapture.request
                    request.executor.execute(d0_2(14, request, saveFileError))
                }
            }
            11 -> {
                val cameraAnalyticsWrapper = M as CropTransform
                val imageCaptureException = N as ImageCaptureException?
                val pendingCapture = cameraAnalyticsWrapper.currentRequest
                ThreadGuard.check()
                if (!pendingCapture.aborted) {
                    Preconditions.checkState(
                        "onImageCaptured() must be called before onFinalResult()",
                        pendingCapture.captureSignal.future.isDone
                    )
                    pendingCapture.markComplete()
                    ThreadGuard.check()
                    val request = pendingCapture.request
                    // Branch 13 passes the exception, which may be null, to the callback's onError
                    // on the request's executor.
                    request.executor.execute(d0_2(13, request, imageCaptureException))
                }
            }

            12 -> {
                (M as CaptureTracker).pending.remove(N as PendingCapture)
            }

            13 -> {
                val request = M as PictureRequest
                val imageCaptureException = N as ImageCaptureException?
                val callback = request.callback
                // A missing callback throws here, whereas branch 14 simply skips it.
                if (callback == null){
                    throw IllegalStateException("One and only one callback is allowed.");
                }
                callback.onError(imageCaptureException)
            }

            14 -> {
                val request = M as PictureRequest
                val saveFileError = N as Bitmap?
                val callback = request.callback
                callback?.onPostviewBitmapAvailable(saveFileError)
            }

            15 -> {
                val request = M as PictureRequest
                val saveResult = N as SaveResult?
                val callback = request.callback
                // requireNonNull throws NullPointerException when either the callback or
                // saveResult is null, so both must be present before onImageSaved is called.
                Objects.requireNonNull(callback)
                Objects.requireNonNull(saveResult)
                callback.onImageSaved(saveResult)
            }

            16 -> {
                val runnable = M as Runnable
                val config = N as ThreadConfig
                // Priority and the optional StrictMode policy are applied to the current thread
                // before the runnable runs, and nothing here resets them afterwards.
                Process.setThreadPriority(config.priority)
                val policy = config.threadPolicy
                if (policy != null){
                    StrictMode.setThreadPolicy(policy)
                }
                runnable.run()
            }

            17 -> {
                val callable = M as Callable<*>
                val future = (N as TaskHandle).future as TaskFuture
                try {
                    // Any Exception thrown by call becomes the future's failure instead of
                    // escaping run; Errors are not caught.
                    future.set(callable.call())
                } catch (e: Exception) {
                    future.setException(e)
                }
            }

            18 -> {
                val sci = M as Pipeline
                val openTracePrimitive = N as String?
                try {
                    // Blocks until the termination future finishes; on success, the shared surface
                    // count is decremented and logged together with the active count.
                    sci.terminationFuture.get()
                    sci.logState(Pipeline.surfaceCount.decrementAndGet(), Pipeline.activeCount.get(), "Surface terminated")
                } catch (e: Exception) {
                    // On failure, the trace string from N, which may be null, is logged, and then
                    // an IllegalArgumentException that carries the closed flag and use count is
                    // thrown while the pipeline's lock is held.
                    Logger.log("DeferrableSurface", "Unexpected surface termination for " + sci + "\nStack Trace:\n" + openTracePrimitive)
                    synchronized(sci.lock) {
                        throw IllegalArgumentException(
                            String.format(
                                "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                *arrayOf<Any?>(sci, sci.closed, sci.useCount)
                            ), e
                        )
                    }
                }
            }

            19 -> {
                val holder = M as ObservableHolder
                val wrapper = N as ObserverWrapper
                (holder.observable as i0_2).i(wrapper)
            }

            20 -> {
                val wrapper = M as ObserverWrapper
                val update = N as ValueUpdate
                // Updates are delivered only while the wrapper's active flag is set; an inactive
                // wrapper drops them.
                if (wrapper.active.get()) {
                    val workQueue = wrapper.observer
                    workQueue.deliver(update.value);
                }
            }

            21 -> {
                val completer = M as Completer
                val timeout = N as Timeout
                // Completes the completer with null first, then cancels the timeout with true
                // passed to cancel.
                completer.complete(null)
                timeout.cancel(true)
            }

            22 -> {
                val pendingTaskEntry = M as Runnable
                val loadAuctionCoroutine = N as LoadAuctionCoroutine
                try {
                    pendingTaskEntry.run()
                } finally {
                    // Uses the same pattern as branch 0: the next entry is scheduled even if the
                    // current one throws.
                    loadAuctionCoroutine.scheduleNext()
                }
            }

            23 -> {
                val processor = M as WorkProcessor
                val workId = N as WorkId
                // Every listener is told that the work ran, with false as the second argument,
                // while processor.lock is held.
                synchronized(processor.lock) {
                    processor.listeners.forEach {
                        (it as ExecutionListener).onExecuted(workId, false)
                    }
                }
            }
            24 -> {
                val tokenDispatch = M as TokenDispatch
                val token = N as WorkToken
                // Passes the token to the dispatch's handler with the fixed code 3.
                tokenDispatch.handler.handle(token, 3)
            }

            25 -> {
                val processor = M as FrameProcessor
                val request = N as PendingRequest
                processor.pendingRequests.add(request);
            }

            26 -> {
                val processor = M as FrameProcessor
                val output = N as OutputSurface
                // getSurface receives the processor's executor and a ProcessorCallback built with
                // 1; the returned value is added to the renderer and stored in outputSurfaces,
                // keyed by the output.
                val view = output.getSurface(processor.executor, ProcessorCallback(1, processor, output))
                processor.renderer.addOutput(view)
                processor.outputSurfaces.put(output, view)
            }

            27 -> {
                val processor = M as FrameProcessor
                val surfaceRequest = N as SurfaceRequest
                // inputCount is incremented before the GL checks, so it has already risen if
                // either check throws.
                processor.inputCount++
                val transformationMatrix = processor.renderer
                // The renderer must be initialized and this must be its GL thread, because the
                // SurfaceTexture below is created on the renderer's texture id.
                GlState.checkFlag(transformationMatrix.initialized as AtomicBoolean, true)
                GlState.checkThread(transformationMatrix.glThread as Thread)

                val surfaceTexture = SurfaceTexture(transformationMatrix.textureId)
                val size = surfaceRequest.resolution
                // The default buffer size follows the requested resolution; for example, 1920x1080
                // gives a 1920 by 1080 buffer.
                surfaceTexture.setDefaultBufferSize(size.width, size.height)
                val surface = Surface(surfaceTexture)
                // The request callback is set before the surface is provided, and both use the
                // processor's executor; new frames then reach the processor on its handler.
                surfaceRequest.setCallback(
                    processor.executor,
                    TaskWrapper(7, processor, surfaceRequest)
                )
                surfaceRequest.provideSurface(
                    surface,
                    processor.executor,
                    InputSurfaceListener(processor, surfaceRequest, surfaceTexture, surface)
                )
                surfaceTexture.setOnFrameAvailableListener(processor, processor.handler)
            }

            28 -> {
                val output = M as OutputSurface
                val consumer = (N as AtomicReference<*>).get() as EventConsumer
                consumer.accept(OutputEvent(output))
            }

            else -> {
                // primary selects which renderer texture id backs the new SurfaceTexture and which
                // processor field stores it.
                val processor = M as DualFrameProcessor
                val surfaceRequest2 = N as SurfaceRequest

                processor.inputCount++
                val renderer = processor.renderer
                val texture = surfaceRequest2.primary
                val size2 = surfaceRequest2.resolution
                GlState.checkFlag(renderer.initialized as AtomicBoolean, true)
                GlState.checkThread(renderer.glThread as Thread)
                val textureType = if (texture) renderer.primaryTextureId else renderer.secondaryTextureId
                val surfaceTexture2 = SurfaceTexture(textureType)
                surfaceTexture2.setDefaultBufferSize(size2.width, size2.height)
                val surface = Surface(surfaceTexture2)
                surfaceRequest2.provideSurface(
                    surface,
                    processor.executor,
                    DualSurfaceListener(processor, surfaceTexture2, surface)
                )
                if (texture) {
                    processor.primaryTexture = surfaceTexture2
                } else {
                    processor.secondaryTexture = surfaceTexture2
                    // Only the secondary texture gets a frame-available listener here; the primary
                    // texture is stored without one.
                    surfaceTexture2.setOnFrameAvailableListener(processor, processor.handler)
                }
            }
        }
    }
}
