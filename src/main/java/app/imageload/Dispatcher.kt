/*
 * Wraps a single target object, chosen by the constructor, behind many unrelated interfaces, and
 * forwards each call to that target after casting it to the type that call needs. Callers must
 * only use the methods that match the target they built with, or the cast throws
 * ClassCastException. The target covers drawing canvases, camera capture sessions and controllers,
 * HTTP futures, fragment results, transport packets, suspended request queues and an image
 * loader's memory cache. For the camera callbacks, onSuccess and onFailure pick their branch from
 * kind1, not from the target's type.
 */
package app.imageload

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.util.Log
import android.view.View
import android.widget.EditText
import animation.AnimSpec
import animation.AnimationStates
import animation.FloatSpec
import animation.FloatSpecSet
import animation.SpringFloatSpec
import bitmaps.BitmapConfigs
import body.ResponseContent
import callbacks.StepCallback
import camera2.CameraController
import camera2.CaptureSessionImpl
import camera2.SessionStates
import camera2.SyncSession
import cameraimpl.CameraConfig
import cameraimpl.ClosedSurfaceError
import cameraimpl.ConfigSource
import compat.CompatWrapper
import compat.LoaderConfig
import compat.SnapDelegate
import continuations.CancellableWaiter
import core.PairedTask
import core.ResultChain
import core.StateError
import decode.DataOrigin
import engine.DrawState
import engine.Transport
import errors.HttpError
import fragments.FragmentRegistry
import fragments.HostCallbacks
import futures.FutureListener
import graphics.Checks
import handlers.MultiHandler
import http.BodyConverter
import http.CallFuture
import http.CallHandle
import http.CallListener
import http.CallWrapper
import http.HttpResult
import http.PendingCall
import insets.InsetsHelper
import java.lang.reflect.Type
import java.util.Optional
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import keys.CacheKeyer
import loader.ImageLoaderImpl
import loader.LoadListener
import logging.Logger
import memory.CacheKey
import memory.CacheValue
import memory.MemoryCacheImpl
import memory.WeakEntry
import packets.Packet
import quirks.CaptureQuirk
import quirks.QuirkRegistry
import quirks.SurfaceQuirk
import remote.ClientCall
import request.LoadOptions
import request.LoadRequest
import request.LoadSuccess
import requests.ServiceRequest
import results.ActivityOutcome
import results.ResultCallback
import scroll.PendingRequest
import scroll.ScrollContext
import sessioncompat.HandlerExecutor
import sessioncompat.SessionApi28
import size.PixelDimension
import size.ScaleMode
import size.TargetSize
import snapping.ApproachAnimation
import snapping.SnapAnimator
import snapping.SnapContinuation
import snapping.SnapProvider
import snapping.SnapResult
import support.ExecutorProvider
import support.Handlers
import support.ScaleMath
import tasks.TaskSource
import vectors.RequestVector
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.resume

/**
 * Holds no state beyond kind1 and target1, so every behaviour depends on which constructor ran and
 * which interface method is called on the result.
 */
class Dispatcher : ClientCall, FutureListener, FloatSpecSet, SnapProvider, ResultCallback, CallListener,
    CallWrapper, BodyConverter, ApproachAnimation, ConfigSource {

    /**
     * Branch selector set once by each constructor; only onSuccess and onFailure read it, and they
     * treat 6 and 7 specially while any other value takes the default branch.
     */
    @JvmField
    val kind1: Int

    /**
     * Delegate for every method; its runtime type must match the cast inside whichever method is
     * called, and it stays null for kinds the Int constructor does not handle.
     */
    @JvmField
    var target1: Any? = null

    constructor(kind1: Int, target1: Any?) {
        this.kind1 = kind1
        this.target1 = target1
    }

    /**
     * The config argument is not kept; only the service request is stored, for use by accept.
     */
    constructor(config: ClientConfig, h_: ServiceRequest) {
        this.kind1 = 0
        this.target1 = h_
    }

    /**
     * Only the loader is stored; the cache methods below reach components and the memory cache
     * through it.
     */
    constructor(g_: ImageLoaderImpl, l_: LoaderConfig) {
        this.kind1 = 5
        this.target1 = g_
    }

    /**
     * Kinds 19 to 22 build their own target; any other kind leaves target1 null until it is
     * assigned.
     */
    constructor(kind: Int) {
        this.kind1 = kind
        when (kind) {
            19 -> target1 = Handlers.createAsync(Looper.getMainLooper())
            // The quirk lookup may return null when the device has no such quirk, so target1 may
            // stay null.
            20 -> target1 = QuirkRegistry.deviceQuirks.get(CaptureQuirk::class.java) as CaptureQuirk?
            21 -> {
                val quirk = QuirkRegistry.deviceQuirks.get(SurfaceQuirk::class.java) as SurfaceQuirk?
                target1 = quirk
            }
            // Starts the pending request queue with sixteen empty slots, which resumeAll and
            // cancelAll later walk.
            22 -> target1 = RequestVector(arrayOfNulls<PendingRequest>(16))
        }
    }

    constructor(session: CameraCaptureSession, handler: Handler) {
        this.kind1 = 10
        // From API 28 the session wrapper is built without the handler; below 28 the handler is
        // wrapped as an executor so callbacks still run on its thread.
        if (Build.VERSION.SDK_INT >= 28) {
            target1 = SessionApi28(session, null)
        } else {
            target1 = CompatWrapper(session, HandlerExecutor(handler))
        }
    }

    constructor(view: View) {
        this.kind1 = 28
        // The helper gets the view both in its constructor and through its view field before it is
        // stored.
        if (Build.VERSION.SDK_INT >= 30) {
            val helper = InsetsHelper(28, view)
            helper.view = view
            target1 = helper
        } else {
            target1 = MultiHandler(28, view)
        }
    }

    constructor(text: EditText) {
        this.kind1 = 4
        this.target1 = CompatWrapper(text)
    }

    constructor(ft: Float, f1: Float) {
        this.kind1 = 12
        this.target1 = SpringFloatSpec(ft, f1, 0.01f)
    }

    /**
     * Passes the value straight to the target, which must be a SnapDelegate.
     */
    override fun mapFloat(f1: Float): Float {
        return (target1 as SnapDelegate).mapFloat(f1)
    }

    /**
     * Returns 0 for any pair of inputs.
     */
    override fun approachOffset(f1: Float, f2: Float): Float {
        return 0.0f
    }

    override fun getConfig(): CameraConfig {
        return target1 as CameraConfig
    }

    /**
     * Ignores the index and returns the same spring spec for every position.
     */
    override fun get(i1: Int): FloatSpec {
        return target1 as SpringFloatSpec
    }

    /**
     * Sends the stored service request to the remote service in one one-way transaction, code 2.
     * The parcel is written in a fixed order: interface token, callback binder, then the typed
     * request, and the receiving side must read it in that same order. Any reply comes back
     * through the callback, which holds the task source.
     */
    override fun accept(c_: Any?, k1: Any?) {
        val client: PlayClient = c_ as PlayClient
        val source: TaskSource = k1 as TaskSource
        val callback = TaskBinderCallback(source, 0)
        val service = client.getRemoteService() as PlayService
        val request: ServiceRequest = target1 as ServiceRequest

        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(service.descriptor)
        parcel.writeStrongBinder(callback)
        ParcelHelper.writeTyped(parcel, request)
        service.transactOneway(parcel, 2)
    }

    /**
     * Wraps the delegate's converted value in an Optional, so a null result becomes an empty
     * Optional rather than null.
     */
    override fun convert(value: Any?): Any? {
        val content: ResponseContent = value as ResponseContent
        return Optional.ofNullable((this.target1 as BodyConverter).convert(content))
    }

    /**
     * Both floats must be non-null, because the !! conversions throw otherwise.
     */
    override fun transform(
        scope: ScrollContext,
        f1: Float?,
        f2: Float?,
        onStep: StepCallback,
        continuation: SnapContinuation
    ): Any {
        val result = SnapAnimator.animate(
            scope,
            f1!!.toFloat(),
            AnimationStates.create(0.0f, f2!!.toFloat(), 28),
            target1 as AnimSpec,
            onStep,
            continuation
        )
        // The suspension marker is returned as is so the caller's coroutine suspends; any other
        // value is the finished SnapResult.
        if (result === COROUTINE_SUSPENDED) {
            return result
        }
        return result as SnapResult
    }

    /**
     * Returns the future at once; the call completes it later through the handler given to
     * enqueue.
     */
    override fun wrap(call: PendingCall): Any {
        val future = CallFuture(call)
        call.enqueue(MultiHandler(18, future))
        return future
    }

    /**
     * The pivot packs x as float bits in the high 32 bits and y in the low 32 bits. Translating to
     * the pivot, rotating, then translating back turns the canvas about that point. For example, a
     * pivot of (10, 20) gives translate(10, 20), rotate, then translate(-10, -20).
     */
    fun rotate(degrees: Float, pivot: Long) {
        val s_ = (target1 as DrawState).canvas()
        val i1 = (pivot shr 32).toInt()
        val ft = java.lang.Float.intBitsToFloat(i1)
        val i2 = (pivot and 0xffffffffL).toInt()
        s_.translate(ft, java.lang.Float.intBitsToFloat(i2))
        s_.rotate(degrees)
        s_.translate(
            -java.lang.Float.intBitsToFloat(i1),
            -java.lang.Float.intBitsToFloat(i2)
        )
    }

    /**
     * Uses the same pivot packing and translate, transform, translate-back order as rotate, so the
     * scale is centred on the pivot instead of the origin.
     */
    fun scale(scaleX: Float, scaleY: Float, pivot: Long) {
        val s_ = (target1 as DrawState).canvas()
        val i1 = (pivot shr 32).toInt()
        val ft = java.lang.Float.intBitsToFloat(i1)
        val i2 = (pivot and 0xffffffffL).toInt()
        s_.translate(ft, java.lang.Float.intBitsToFloat(i2))
        s_.scale(scaleX, scaleY)
        s_.translate(
            -java.lang.Float.intBitsToFloat(i1),
            -java.lang.Float.intBitsToFloat(i2)
        )
    }

    fun translate(x: Float, y: Float) {
        (target1 as DrawState).canvas().translate(x, y)
    }

    /**
     * Shrinks the draw size by the insets and moves the origin to the top-left inset. For example,
     * a size of 100 by 50 with left and right of 10 and top and bottom of 5 becomes 80 by 40, with
     * the canvas translated by (10, 5).
     */
    fun inset(left: Float, top: Float, right: Float, bottom: Float) {
        val g_ = target1 as DrawState
        val s_ = g_.canvas()
        val width = java.lang.Float.intBitsToFloat((g_.size() shr 32).toInt()) - (right + left)
        val height = java.lang.Float.intBitsToFloat((g_.size() and 0xffffffffL).toInt()) - (bottom + top)
        val widthBits = java.lang.Float.floatToRawIntBits(width).toLong()
        // width in the high 32 bits, height in the low 32 bits
        val packed = (java.lang.Float.floatToRawIntBits(height).toLong() and 0xffffffffL) or (widthBits shl 32)

        // Fails when the insets exceed the current size, because either packed dimension would
        // then be negative.
        if (!(java.lang.Float.intBitsToFloat((packed shr 32).toInt()) >= 0.0f && java.lang.Float.intBitsToFloat((packed and 0xffffffffL).toInt()) >= 0.0f)) {
            Checks.fail("Width and height must be greater than or equal to zero")
        }
        // The size is stored before the translation, so the drawing that follows sees both the
        // reduced size and the shifted origin.
        g_.setSize(packed)
        s_.translate(left, top)
    }

    override fun onResult(c_: CallHandle, l0: HttpResult) {
        val future = target1 as CallFuture
        // Only a successful response completes the future normally; any other status completes it
        // with an HttpError that carries the whole result.
        if (l0.raw.isSuccessful()) {
            future.complete(l0.body)
            return
        }
        future.completeExceptionally(HttpError(l0))
    }

    override fun onError(c: CallHandle, e: Throwable) {
        (this.target1 as CallFuture).completeExceptionally(e)
    }

    /**
     * Kind 6 advances the controller to state 5 only while its session state code is 2 and its
     * internal state is 4; kind 7 and every other kind do nothing.
     */
    override fun onSuccess(o: Any?) {
        when (this.kind1) {
            6 -> {
                val controller = target1 as CameraController
                if (controller.sessionState.code == 2 && controller.internalState == 4) {
                    (target1 as CameraController).transitionTo(5)
                }
            }
            7 -> {
            }
            else -> {
            }
        }
    }

    override fun onFailure(th: Throwable) {
        when (this.kind1) {
            6 -> {
                // A closed-surface error is matched to the first attached session setup that owns
                // the surface, and only that setup's first error listener is notified, on the main
                // executor. The method returns whether or not a setup or listener was found, so
                // this error never reaches the state transition below.
                if (th is ClosedSurfaceError) {
                    val controller = (target1 as CameraController)
                    val closedSurface = th.surface
                    val setup = controller.attachState.attachedSessionSetups().asSequence().filter {
                        it.surfaces().contains(closedSurface)
                    }.firstOrNull()
                    if (setup != null) {
                        val owner = (target1 as CameraController)
                        val executor = ExecutorProvider.mainExecutor()
                        val listeners = setup.errorListeners
                        if (!listeners.isEmpty()) {
                            val listener = listeners[0]
                            Throwable()
                            owner.debugLog("Posting surface closed")
                            executor.execute(
                                PairedTask(
                                    26,
                                    listener,
                                    setup
                                )
                            )
                            return
                        }
                    }
                    return
                }
                // Cancellation is only logged. Any other error moves a controller in internal
                // state 4 into state 4 with the error attached, and is then also logged when it is
                // an access error or a timeout.
                if (th is CancellationException) {
                    (target1 as CameraController).debugLog("Unable to configure camera cancelled")
                } else {
                    val s = "Camera2CameraImpl"
                    if ((target1 as CameraController).internalState == 4) {
                        (target1 as CameraController).transitionWithError(
                            4,
                            StateError(4, th),
                            true
                        )
                    }
                    if (th is CameraAccessException) {
                        (target1 as CameraController).debugLog("Unable to configure camera due to " + th.message)
                    } else if (th is TimeoutException) {
                        Logger.error(
                            s,
                            "Unable to configure camera " + (target1 as CameraController).info.cameraId + ", timeout!"
                        )
                    }
                }
            }
            7 -> {
                // All of this runs under the session lock, so the state read cannot change between
                // the check and finishClose.
                synchronized((target1 as CaptureSessionImpl).lock) {
                    val holder = (target1 as CaptureSessionImpl).sessionHolder
                    (holder.session as SyncSession).stopPending()
                    val k = SessionStates.ordinalOf((target1 as CaptureSessionImpl).state)
                    // The session is closed only for state ordinals 3, 5 or 6 and only when the
                    // failure is not a cancellation; otherwise pending work is stopped and nothing
                    // else happens.
                    if ((k == 3 || k == 5 || k == 6) && th !is CancellationException) {
                        Logger.errorWithCause(
                            "CaptureSession",
                            "Opening session with fail " + SessionStates.nameOf((target1 as CaptureSessionImpl).state),
                            th
                        )
                        (target1 as CaptureSessionImpl).finishClose()
                    }
                }
            }
            else -> {
                // The default branch marks this session closed, then does the same for the
                // sessions that come before it in a snapshot of the registry.
                val session = target1 as SyncSession
                session.handleClosed()
                val registry = session.registry
                val sessions = registry.snapshot()
                val size = sessions.size
                var i = 0
                // notify the sessions registered before this one
                while (i < size) {
                    // The index is advanced before the identity check, so the loop stops on this
                    // session without handling it twice; if it is absent from the snapshot, every
                    // session in the snapshot is handled.
                    val other = sessions[i] as SyncSession
                    i++
                    if (other === session) {
                        break
                    }
                    other.handleClosed()
                }
                // Removal from the closing set happens under the registry lock, separate from the
                // snapshot taken above.
                synchronized(registry.lock) {
                    registry.closingSessions.remove(session)
                }
            }
        }
    }

    override fun getType(): Type {
        return target1 as Type
    }

    /**
     * Results are paired with launched senders in first-in, first-out order, so each result goes
     * to the oldest launch still pending.
     */
    override fun deliverResult(z_: Any?) {
        val outcome = z_ as ActivityOutcome
        val registry = target1 as FragmentRegistry

        val pollFirst = registry.launchedSenders.pollFirst()
        // With no pending sender the result is logged and dropped.
        if (pollFirst == null) {
            Log.w("FragmentManager", "No IntentSenders were started for $this")
            return
        }
        val f = pollFirst.who
        val requestCode = pollFirst.requestCode
        val fragment = registry.store.findByWho(f)
        // The sender's fragment is looked up by its stored identifier; if it can no longer be
        // found, the result is logged and dropped.
        if (fragment == null) {
            Log.w(
                "FragmentManager",
                "Intent Sender result delivered for unknown Fragment $f"
            )
            return
        }
        fragment.deliverActivityResult(requestCode, outcome.resultCode, outcome.data)
    }

    /**
     * Returns false only for a close packet, which sets ready state 3 and emits close but is not
     * emitted as a packet.
     */
    fun onPacket(packet: Packet): Boolean {
        val transport = target1 as Transport
        // An open packet while in ready state 1 sets state 2 and makes the transport writable;
        // that packet is still emitted as a packet below.
        if (transport.readyState == 1 && "open" == packet.type) {
            transport.readyState = 2
            transport.writable = true
            transport.emit("open")
        }
        if ("close" == packet.type) {
            transport.readyState = 3
            transport.emit("close")
            return false
        }
        transport.emit("packet", packet)
        return true
    }

    /**
     * Resumes each waiting continuation in queue order, then empties the queue.
     */
    fun resumeAll() {
        val requests = target1 as RequestVector
        for (i1 in 0..requests.size - 1) {
            (requests.content[i1] as PendingRequest).continuation.resume(Unit)
        }
        requests.clear()
    }

    /**
     * Continuations are first copied into their own list, so the vector can change while waiters
     * are cancelled. After all cancels the vector must be empty, or this throws
     * IllegalStateException.
     */
    fun cancelAll(e: CancellationException) {
        val requests = this.target1 as RequestVector
        val q = requests.size
        val waiters = ArrayList<CancellableWaiter>(q)

        for (i1 in 0 until q) {
            waiters.add((requests.content[i1] as PendingRequest).continuation)
        }
        for (waiter in waiters) {
            waiter.cancel(e)
        }
        if (requests.size != 0) {
            throw IllegalStateException("uncancelled requests present")
        }
    }

    fun flushQueue() {
        (target1 as HostCallbacks).manager.runPendingActions()
    }

    /**
     * Returns a cached bitmap only when reading is allowed, an entry exists and it suits the
     * requested size and hardware setting; otherwise returns null.
     */
    fun readMemoryCache(
        request: LoadRequest,
        key: CacheKey,
        size: TargetSize,
        scale: ScaleMode
    ): CacheValue? {
        if (request.memoryPolicy.readEnabled) {
            val memoryCache = (target1 as ImageLoaderImpl).memoryCacheLazy.value as MemoryCacheImpl?
            var cached: CacheValue?
            if (memoryCache != null) {
                // The strong cache is checked first; the weak cache is consulted only on a miss.
                cached = memoryCache.strongCache.get(key)
                if (cached == null) {
                    val weakCache = memoryCache.weakCache
                    synchronized(weakCache) {
                        // Among the weak entries for the key, the first whose bitmap has not been
                        // collected is used.
                        val entries = (weakCache.entries as LinkedHashMap<*, *>)[key] as ArrayList<*>?
                        cached = null
                        if (entries != null) {
                            val count = entries.size
                            for (i1 in 0 until count) {
                                val entry = entries[i1] as WeakEntry
                                val bitmap = entry.bitmapRef.get() as Bitmap?
                                val candidate = if (bitmap != null) CacheValue(bitmap, entry.extras) else null
                                if (candidate != null) {
                                    cached = candidate
                                    break
                                }
                            }
                            // The counter is compared before it is incremented, so a cleanup runs
                            // on each lookup that finds the counter at 10 or more.
                            if (weakCache.operationsSinceCleanUp++ >= 10) {
                                weakCache.cleanUp()
                            }
                        }
                    }
                }
            } else {
                cached = null
            }

            val found = cached
            if (found != null) {
                val bitmap = found.bitmap
                val config = bitmap.config
                val valid: Boolean
                // A bitmap with no config counts as ARGB_8888, which is not a hardware config;
                // hardware bitmaps are only accepted when the request allows them.
                if (!BitmapConfigs.isHardware(config ?: Bitmap.Config.ARGB_8888) || request.allowHardware) {
                    val isSampled = (found.extras["coil#is_sampled"] as? Boolean) ?: false
                    // For the original size, only an unsampled bitmap is accepted.
                    if (size == TargetSize.ORIGINAL) {
                        valid = !isSampled
                    } else {
                        // When a transformation size was stored in the key by resolveCacheKey,
                        // only an exact string match with the requested size is accepted.
                        val transformationSize = key.extras["coil#transformation_size"] as String?
                        if (transformationSize != null) {
                            valid = transformationSize == size.toString()
                        } else {
                            val width = bitmap.width
                            val height = bitmap.height
                            val widthDimension = size.width
                            // A dimension given in anything other than pixels becomes
                            // Int.MAX_VALUE, which the exact check below treats as matching any
                            // size.
                            val dstWidth = if (widthDimension is PixelDimension) widthDimension.px else Int.MAX_VALUE
                            val heightDimension = size.height
                            val dstHeight = if (heightDimension is PixelDimension) heightDimension.px else Int.MAX_VALUE
                            val multiplier = ScaleMath.multiplier(width, height, dstWidth, dstHeight, scale)
                            val inexact = RequestChecks.allowsInexactSize(request)
                            var matches = false
                            // For inexact requests the multiplier is clamped to at most 1, and a
                            // match on either dimension is enough. With a multiplier of 0.5, a
                            // 200-pixel-wide bitmap and a target width of 100, the gap is 0, so it
                            // matches.
                            if (inexact) {
                                val clamped = if (multiplier > 1.0) 1.0 else multiplier
                                if (Math.abs(dstWidth - clamped * width) <= 1.0 || Math.abs(dstHeight - clamped * height) <= 1.0) {
                                    matches = true
                                }
                            } else if ((dstWidth == Int.MIN_VALUE || dstWidth == Int.MAX_VALUE || Math.abs(dstWidth - width) <= 1) &&
                                (dstHeight == Int.MIN_VALUE || dstHeight == Int.MAX_VALUE || Math.abs(dstHeight - height) <= 1)
                            ) {
                                matches = true
                            }
                            // Even without a size match, the entry is accepted unless the request
                            // is exact and the multiplier is not 1, or the entry was sampled and
                            // the multiplier exceeds 1.
                            valid = matches || !((multiplier != 1.0 && !inexact) || (multiplier > 1.0 && isSampled))
                        }
                    }
                } else {
                    valid = false
                }
                if (valid) {
                    return found
                }
            }
        }
        return null
    }

    /**
     * Walks the registered keyers in order and uses the first one whose class accepts the data's
     * runtime class and whose key is not null; if none produce a key, returns null.
     */
    fun resolveCacheKey(request: LoadRequest, data: Any, options: LoadOptions, listener: LoadListener): CacheKey? {
        val transformations = request.transformations
        val keyers = (target1 as ImageLoaderImpl).components.keyers
        var keyResult: String? = null
        var i1 = 0
        val size = keyers.size
        while (i1 < size) {
            val pair = keyers[i1] as Pair<*, *>
            val keyer = pair.first
            if ((pair.second as Class<*>).isAssignableFrom(data.javaClass)) {
                val key = (keyer as CacheKeyer).key(data, options)
                if (key != null) {
                    keyResult = key
                    break
                }
            }
            i1++
        }

        val s1 = keyResult ?: return null

        val entries = request.parameters.entryMap
        val emptyExtras = emptyMap<String, String>()
        val extras: Map<String, String>
        if (entries.isEmpty()) {
            extras = emptyExtras
        } else {
            extras = LinkedHashMap()
            val it = entries.entries.iterator()
            // parameter values cannot be turned into cache key extras
            if (it.hasNext()) {
                (it.next() as Map.Entry<*, *>).value!!.javaClass
                throw ClassCastException()
            }
        }
        // With no transformations and no extras, the key carries an empty extras map.
        if (transformations.isEmpty() && extras.isEmpty()) {
            return CacheKey(s1, emptyExtras)
        }
        val mutableExtras = extras.toMutableMap()
        if (!transformations.isEmpty()) {
            // transformations cannot contribute their cache keys here
            if (transformations.size > 0) {
                transformations[0]!!.javaClass
                throw ClassCastException()
            }
            // The requested size is stored as a string so that readMemoryCache can later compare
            // it by exact match.
            mutableExtras["coil#transformation_size"] = options.size.toString()
        }
        return CacheKey(
            s1,
            mutableExtras
        )
    }

    companion object {

        /**
         * Builds a success result for a memory-cache hit: the bitmap is wrapped in a drawable
         * using the request's resources, and the disk cache key and sampled flag are taken from
         * the value's extras. The final flag is true only when a chain is given and its
         * placeholder was cached.
         */
        @JvmStatic
        fun toImageResult(
            chain: ResultChain?,
            request: LoadRequest,
            key: CacheKey,
            value: CacheValue
        ): LoadSuccess {
            return LoadSuccess(
                BitmapDrawable(request.context.resources, value.bitmap),
                request,
                DataOrigin.MEMORY_CACHE,
                key,
                value.extras["coil#disk_cache_key"] as? String,
                (value.extras["coil#is_sampled"] as? Boolean) ?: false,
                chain != null && chain.placeholderCached
            )
        }

    }

}
