/*
 * Implements many unrelated callback, listener, factory and transform interfaces in one class,
 * where each instance is fixed to one behaviour by the integer `kind` and keeps whatever that
 * behaviour works on in the untyped `target`. Each secondary constructor picks the kind and builds
 * a matching target, and each method then casts `target` to the type it needs. A wrong pairing of
 * method and kind fails with a ClassCastException. The image paths take a capture input, turn its
 * frame into JPEG bytes plus Exif, crop, rotation and transform data, and close the source frame.
 * Other paths forward network, menu, pager and database events to the object held in `target`.
 */
package callbacks

import android.content.ClipDescription
import android.content.Context
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.util.Size
import android.view.MenuItem
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.work.impl.WorkDatabase
import cache.CacheHandle
import cache.CacheKey
import cache.CacheStore
import cameraimpl.ConfigSource
import cameraimpl.DefaultSettings
import cameraimpl.Guard
import cameraimpl.QuirkSet
import cameraimpl.Settings
import capturein.CaptureInput
import checks.Failures
import clock.WallClock
import codec.EncodeException
import app.net.intercept.Call
import construct.InstanceConstructor
import core.IdlePool
import app.camera.ImageEncodeException
import app.camera.ImageFrame
import app.camera.SlotCounter
import core.ValueBundle
import eventloop.EventLoop
import eventstore.EventDatabaseHelper
import exifio.ExifParser
import function.ValueFunction
import futureapi.PendingResult
import futures.AsyncTransform
import futures.DeferredCall
import futures.FutureUtils
import futures.ResultCallback
import gms.RemoteCall
import http.HttpResponse
import http.ResponseCallback
import imageload.LoadingState
import imageload.ProductSync
import images.DrawableTarget
import inject.ContextHolder
import inject.InstanceFactory
import inputcontent.PlatformContentInfo
import app.library.Dispatcher
import jpegutil.JpegConverter
import layoutnode.RemeasureHandle
import lazylayout.ChannelHolder
import lazylayout.LayoutItem
import lazylayout.ResultListener
import menu.MenuCallback
import menu.MenuModel
import menuhost.MenuItemHolder
import packet.CompletionTask
import packet.ImagePacket
import app.scroll.LayoutState
import pager.MeasureResult
import pager.PageInfo
import polling.PollRequest
import primitive.GrowableLongArray
import protocol.ProtocolPacket
import provider.ValueProvider
import reflect.ReflectionUtil
import remote.ClientApi
import remote.ParcelCodec
import remote.ResultCallbackStub
import remote.ServiceClient
import remote.ServiceProxy
import requests.RemoteRequest
import snapshot.IntCell
import snapshot.ScrollState
import taskcompletion.CompletionSource
import taskrunner.TaskScheduler
import threads.WorkerThreadFactory
import timing.UptimeClock
import toolbarsupport.ToolbarListener
import upload.UploadQueue
import utils.ExifData
import utils.Transforms
import vectors.ArrayVector
import java.io.ByteArrayInputStream
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.nio.Buffer
import java.util.Arrays
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

// One shared implementation of several callbacks; `kind` selects the behaviour, `target` holds its state.
class ImageTask(
    @JvmField public val kind: Int,
    @JvmField public val target: Any?,
) : ResultCallback, ConfigSource, ResultListener, AsyncTransform, InstanceFactory, RemoteCall,
    InstanceConstructor, MenuCallback, DrawableTarget, ResponseCallback {

    /**
     * The client API argument is not stored. Only the request is kept as the target, and `accept`
     * later sends it.
     */
    constructor(clientApi: ClientApi, request: RemoteRequest) : this(28, request)

    /**
     * Builds a map keyed by the runtime class of each entry's value. If two entries have values of
     * the same class, the later one in iteration order overwrites the earlier.
     */
    constructor(set: Set<*>) : this(0, HashMap<Any?, Any?>()) {
        for (entry in set) {
            @Suppress("UNCHECKED_CAST")
            val map = target as HashMap<Any?, Any?>
            map[(entry as ComponentEntry).value.javaClass] = entry.value
        }
    }

    /**
     * Stores the database as the target for kind 11.
     */
    constructor(workDatabase: WorkDatabase) : this(11, workDatabase)

    /**
     * Wraps the flag in an AtomicBoolean so that callbacks running on different threads see the
     * same value.
     */
    constructor(flag: Boolean) : this(27, AtomicBoolean(flag))

    /**
     * Chooses the target from the kind: 7 gets a 16-slot vector, 9 an idle pool on the shared
     * scheduler, and 19 a counter starting at zero. Every other kind gets a Guard around a fresh
     * lock object.
     */
    constructor(kind: Int) : this(
        kind,
        when (kind) {
            7 -> ArrayVector(arrayOfNulls<LayoutItem>(16))
            9 -> IdlePool(TaskScheduler.INSTANCE)
            19 -> AtomicInteger(0)
            else -> Guard(Any())
        },
    )

    constructor(quirks: QuirkSet) : this(3, Dispatcher(quirks))

    /**
     * A null array gives an empty list with room for 16. Otherwise the values are copied in, so
     * later changes to the caller's array do not reach the list.
     */
    constructor(values: LongArray?) : this(
        16,
        run {
            val list: GrowableLongArray
            // Appends the copy at index `start`. When the backing array is too small, it grows to
            // the larger of the needed size and 1.5 times the old size. For example, a backing
            // array of 4 receiving 6 values grows to max(6, 4*3/2) = 6.
            if (values != null) {
                val copy = values.copyOf(values.size)
                list = GrowableLongArray(copy.size)
                val start = list.size
                if (start < 0) {
                    Failures.indexOutOfBounds("")
                    throw NullPointerException()
                }
                if (copy.size != 0) {
                    val required = copy.size + start
                    val content = list.content
                    if (content.size < required) {
                        list.content = content.copyOf(Math.max(required, content.size * 3 / 2))
                    }
                    val grown = list.content
                    val end = list.size
                    // Moves any elements already at or after `start` to the right so the inserted
                    // block does not overwrite them. For a fresh list, `start` equals `end` and
                    // nothing moves.
                    if (start != end) {
                        grown.copyInto(grown, copy.size + start, start, end)
                    }
                    copy.copyInto(grown, start, 0, copy.size)
                    // Size goes up only after the copy, so the new slots count as live only once
                    // they are filled.
                    list.size += copy.size
                }
            } else {
                list = GrowableLongArray(16)
            }
            list
        },
    )

    /**
     * On API 25 and higher, the platform-backed content info is used. Older devices get a plain
     * bundle of the same three values.
     */
    constructor(uri: Uri, description: ClipDescription, linkUri: Uri?) : this(
        4,
        if (Build.VERSION.SDK_INT >= 25) {
            PlatformContentInfo(uri, description, linkUri)
        } else {
            ValueBundle(uri, description, linkUri, 3)
        },
    )

    /**
     * With no core threads, an unbounded maximum and a SynchronousQueue, each task is handed
     * straight to an idle thread or starts a new one. Threads that stay idle for 60 seconds are
     * released.
     */
    constructor(threadFactory: WorkerThreadFactory) : this(
        15,
        ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), threadFactory),
    )

    /**
     * Forwards transport failures to the poll request as an "error" event.
     */
    override fun onFailure(call: Call, iOException: IOException) {
        (target as PollRequest).emit("error", iOException)
    }

    /**
     * Dispatches on the frame format: 35 goes through YUV-to-JPEG encoding and 256 through JPEG
     * extraction. Any other value throws. The source frame is closed on every path, including when
     * reading the format itself fails. Only the returned packet keeps the image data.
     */
    @Throws(ImageEncodeException::class)
    fun convertImage(input: Any?): Any {
        val request = input as CaptureInput
        val image = request.packet
        val type: Int
        try {
            type = image.format
        } catch (th: Throwable) {
            (image.data as ImageFrame).close()
            throw th
        }
        val imageProxy = image.data
        val result: ImagePacket
        try {
            result = when (type) {
                35 -> yuvToJpeg(request)
                256 -> jpegToResult(request)
                else -> throw IllegalArgumentException("Unexpected format: $type")
            }
        } catch (th: Throwable) {
            (image.data as ImageFrame).close()
            throw th
        }
        (imageProxy as ImageFrame).close()
        return result
    }

    /**
     * Each String or ByteArray is handed to the event loop as a deferred call on the queue's
     * engine, with tag 18 for text and 19 for binary. Any other element type is skipped.
     */
    fun sendPendingMessages(objs: Array<Any?>) {
        val uploadQueue = target as UploadQueue
        for (message in objs) {
            if (message is String) {
                val engine = uploadQueue.engine
                EventLoop.exec(DeferredCall(engine, message, false, 18))
            } else if (message is ByteArray) {
                val engine = uploadQueue.engine
                EventLoop.exec(DeferredCall(engine, message, false, 19))
            }
        }
        // Clears the encoding flag, then sends only the head of the buffered packets. The rest
        // stay in the buffer.
        uploadQueue.encoding = false
        val pending = uploadQueue.packetBuffer
        if (!pending.isEmpty() && !uploadQueue.encoding) {
            uploadQueue.sendPacket(pending.removeAt(0) as ProtocolPacket)
        }
    }

    /**
     * The `d(true)` call and the lookup run under the store's lock, so no other holder of that
     * lock can change the store between them. A missing entry returns null rather than an empty
     * handle.
     */
    fun fetchResult(): CacheHandle? {
        val room = target as androidx.room.n_2
        val listenableFuture = room.e as CacheStore
        val entry = synchronized(listenableFuture) {
            room.d(true)
            listenableFuture.entryAt((room.c as CacheKey).index)
        }
        if (entry != null) {
            return CacheHandle(entry)
        }
        return null
    }

    /**
     * With no payload on the dispatcher, the whole plane is copied as-is. With a payload, the
     * bytes are scanned so the result can start at a later start-of-image marker.
     */
    fun jpegToResult(request: CaptureInput): ImagePacket {
        val image = request.packet
        val byBytes = target as Dispatcher
        val imageFrame = image.data as ImageFrame
        val decompressMatch = byBytes.payload
        var max = 0
        var outputImageBytes: ByteArray
        if (decompressMatch != null) {
            val buffer = imageFrame.planes()[0].buffer()
            val capacity = buffer.capacity()
            outputImageBytes = ByteArray(capacity)
            (buffer as Buffer).rewind()
            buffer.get(outputImageBytes)
            // Walk the JPEG marker segments; if they don't lead to a start-of-scan marker,
            // look for a later start-of-image marker and keep the data from there.
            var searchIndex = 2
            var start = 2
            while (true) {
                // Each segment starts with a 0xFF byte. The two bytes after the marker give a
                // big-endian length that includes themselves, so the next marker is at start +
                // length + 2. For example, a length of 0x0010 moves `start` forward by 18.
                if (start + 4 <= capacity && outputImageBytes[start].toInt() == -1) {
                    if (outputImageBytes[start + 1].toInt() != -38) {
                        start += (((outputImageBytes[start + 2].toInt() and 0xff) shl 8) or
                            (outputImageBytes[start + 3].toInt() and 0xff)) + 2
                        continue
                    }
                } else {
                    while (true) {
                        val next = searchIndex + 1
                        if (next > capacity) {
                            max = -1
                            break
                        }
                        // Scans byte by byte from offset 2. If no marker pair is found before the
                        // end, `max` becomes -1 and the bytes are returned uncut.
                        if (outputImageBytes[searchIndex].toInt() == -1 && outputImageBytes[next].toInt() == -40) {
                            max = searchIndex
                            break
                        }
                        searchIndex = next
                    }
                    if (max == -1) {
                        break
                    }
                }
                // Reached either when the walk hits a start-of-scan marker, with `max` still 0 so
                // the whole buffer is kept, or when a later marker was found. The copy ends at the
                // buffer's limit, not its capacity.
                outputImageBytes = Arrays.copyOfRange(outputImageBytes, max, buffer.limit())
                break
            }
        } else {
            val buffer = imageFrame.planes()[0].buffer()
            outputImageBytes = ByteArray(buffer.capacity())
            (buffer as Buffer).rewind()
            buffer.get(outputImageBytes)
        }
        // Exif is required here. A packet without it throws instead of producing a result with no
        // metadata.
        val exif = Objects.requireNonNull(image.exif)
        val imageSize = image.size
        val cropRect = image.cropRect
        val rotation = image.rotationDegrees
        val rotationMatrix = image.transform
        val imageInfo = image.captureResult
        return ImagePacket(
            outputImageBytes,
            exif,
            256,
            imageSize,
            cropRect,
            rotation,
            rotationMatrix,
            imageInfo
        )
    }

    /**
     * Takes and clears the pending value under the lock, so each posted value is handled once. A
     * refresh runs only when that value differs from the current count.
     */
    fun checkPendingUpdate() {
        val slotCounter = target as SlotCounter
        synchronized(slotCounter.pendingValue) {
            val nextLength = slotCounter.pendingValue.getAndSet(null) as Int?
            if (nextLength != null) {
                if (nextLength != slotCounter.currentCount()) {
                    slotCounter.refresh()
                }
                return
            }
        }
    }

    /**
     * The pager adapter methods below all read from the same layout state held in `target`.
     */
    override fun itemCount(): Int {
        return (target as LayoutState).pageCount()
    }

    /**
     * Writes the interface token, then a callback binder that completes `source`, then the
     * request, and sends them as a one-way transaction with code 1. The call returns without
     * waiting, and the result arrives through the callback.
     */
    override fun accept(first: Any?, second: Any?) {
        val client = first as ServiceClient
        val source = second as CompletionSource
        val callback = ResultCallbackStub(source, 1)
        val service = client.getService() as ServiceProxy
        val data = target as RemoteRequest
        val obtain = Parcel.obtain()
        obtain.writeInterfaceToken(service.descriptor)
        obtain.writeStrongBinder(callback)
        ParcelCodec.writeParcelable(obtain, data)
        service.transactOneway(obtain, 1)
    }

    /**
     * Runs the function synchronously and wraps its value in a future that is already complete.
     */
    override fun apply(input: Any?): PendingResult {
        return FutureUtils.immediate((target as ValueFunction).apply(input))
    }

    /**
     * Kind 13 builds a bundle of the context and two clocks, both created with tag 13. Every other
     * kind opens the event database helper at the current schema version.
     */
    override fun get(): Any {
        when (kind) {
            13 -> {
                val context = (target as ContextHolder).context as Context
                val wallClock = WallClock(13)
                val uptimeClock = UptimeClock(13)
                return ValueBundle(context, wallClock, uptimeClock, 17)
            }

            else -> {
                val context = (target as ValueProvider).get() as Context
                val intValue = EventDatabaseHelper.SCHEMA_VERSION
                return EventDatabaseHelper(intValue, context, "com.google.android.datatransport.events")
            }
        }
    }

    /**
     * For kind 24, the item is offered to each registered menu provider in order. The first one
     * that reports it handled stops the loop and returns true. Every other kind, or a missing
     * `m0`, returns false.
     */
    override fun onMenuItemSelected(menu: MenuModel?, menuItem: MenuItem): Boolean {
        when (kind) {
            24 -> {
                val overflowMenuButton = (target as ActionMenuView).m0
                if (overflowMenuButton != null) {
                    val toolbar = (overflowMenuButton as ToolbarListener).value as Toolbar
                    val iterator = (toolbar.t0.L as CopyOnWriteArrayList<*>).iterator()
                    while (iterator.hasNext()) {
                        if ((iterator.next() as MenuItemHolder).menuProvider.onItemSelected()) {
                            return true
                        }
                    }
                    return false
                }
                return false
            }

            else -> {
                return false
            }
        }
    }

    /**
     * A null drawable still triggers an update, with a loading state that holds no painter.
     */
    override fun onDrawable(drawable1: Drawable?) {
        val ids = target as ProductSync
        ids.update(LoadingState(if (drawable1 != null) ids.toPainter(drawable1) else null))
    }

    /**
     * Reads the pixel offset of the first visible page straight from the layout state.
     */
    override fun firstVisibleItemScrollOffset(): Int {
        return (target as LayoutState).firstVisiblePageOffset
    }

    /**
     * Success runs the completion task. The result value itself is ignored.
     */
    override fun onSuccess(result: Any?) {
        (target as CompletionTask).run()
    }

    /**
     * Always returns the shared default settings, whatever the kind.
     */
    override fun getConfig(): Settings {
        return DefaultSettings.DEFAULT
    }

    override fun onError(th: Throwable) {
    }

    /**
     * Kind 24 forwards the change to `h0` if it is set. Otherwise each menu provider is asked to
     * prepare its menu, but only while the overflow popup is absent or not showing.
     */
    override fun onMenuModeChange(menu: MenuModel?) {
        when (kind) {
            24 -> {
                (target as ActionMenuView).h0?.onMenuModeChange(menu)
            }

            else -> {
                val toolbar = target as Toolbar
                val overflowPopup = toolbar.K.g0
                if (overflowPopup == null || !overflowPopup.isOverflowShowing()) {
                    for (holder in toolbar.t0.L as CopyOnWriteArrayList<*>) {
                        (holder as MenuItemHolder).menuProvider.onPrepareMenu()
                    }
                }
            }
        }
    }

    /**
     * Stores the response before emitting anything so listeners can read it. Events go out in this
     * order: "responseHeaders", then "data" and "success", or "error". A non-success status
     * reports its HTTP code as the error message. The response is closed in every case.
     */
    override fun onResponse(call: Call, response: HttpResponse) {
        val request = target as PollRequest
        request.response = response
        request.emit("responseHeaders", response.headers.toMultimap())
        try {
            if (response.isSuccessful()) {
                val body = request.response.body
                try {
                    request.emit("data", body.bytes())
                    request.emit("success")
                } catch (e: IOException) {
                    request.emit("error", e)
                }
            } else {
                request.emit("error", IOException(response.code.toString()))
            }
        } finally {
            response.close()
        }
    }

    /**
     * Uses the last entry of the visible pages list. An empty list throws NoSuchElementException.
     */
    override fun lastVisibleItemIndex(): Int {
        return ((target as LayoutState).layoutInfo().visiblePagesInfo as List<*>).last().let { it as PageInfo }.index
    }

    /**
     * A visible page returns its measured offset. For any other page the distance is estimated
     * from page counts. For example, with target page 5, current page 2, page size 100, spacing 10
     * and an offset fraction of 0.25 on 110, the result is 3*110 - 0.25*110 = 302.5.
     */
    override fun calculateDistanceTo(p0: Int): Float {
        val indexedValue = target as LayoutState
        val pages = indexedValue.layoutInfo().visiblePagesInfo as List<*>
        val size = pages.size
        var index = 0
        var obj: Any?
        while (true) {
            if (index >= size) {
                obj = null
                break
            }
            obj = pages[index]
            if ((obj as PageInfo).index == p0) {
                break
            }
            index++
        }
        val obj9 = obj as PageInfo?
        if (obj9 == null) {
            val distance = (p0 - indexedValue.currentPage()).toFloat()
            val pageSize = indexedValue.pageSize()
            return distance * ((indexedValue.measureResultState.value as MeasureResult).pageSpacing + pageSize) -
                (indexedValue.scrollPosition.offsetCell as ScrollState).getFloat() * indexedValue.pageSizeWithSpacing()
        }
        return obj9.offset
    }

    /**
     * Reads the index of the first visible page straight from the layout state.
     */
    override fun firstVisibleItemIndex(): Int {
        return (target as LayoutState).firstVisiblePage
    }

    /**
     * Calls a no-argument constructor. Instantiation and access failures are wrapped directly. A
     * failure thrown inside the constructor is wrapped by its cause rather than by the reflection
     * wrapper.
     */
    override fun construct(): Any? {
        val constructor = target as Constructor<*>
        try {
            return constructor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException(
                "Failed to invoke constructor '" + ReflectionUtil.describe(
                    constructor
                ) + "' with no args",
                e
            )
        } catch (e2: InvocationTargetException) {
            throw RuntimeException(
                "Failed to invoke constructor '" + ReflectionUtil.describe(
                    constructor
                ) + "' with no args",
                e2.cause
            )
        } catch (e3: IllegalAccessException) {
            throw RuntimeException(
                "Unexpected IllegalAccessException occurred (Gson 2.11.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                e3
            )
        }
    }

    /**
     * Sets the page, the nearest range and a zero offset together, and clears the last known key
     * so the position is not recalculated from a stale item. A remeasure is then requested only if
     * a handle is attached.
     */
    override fun snapToItem(p0: Int) {
        val indexedValue = target as LayoutState
        val offsetFraction = 0.toFloat() / indexedValue.pageSizeWithSpacing()
        val position = indexedValue.scrollPosition
        (position.pageCell as IntCell).setInt(p0)
        (position.nearestRange as ChannelHolder).update(p0)
        (position.offsetCell as ScrollState).setFloat(offsetFraction)
        position.lastKnownKey = null
        val value = indexedValue.remeasurementState.value as RemeasureHandle?
        if (value != null) {
            value.remeasure()
        }
    }

    /**
     * Kept in the companion object so `convertImage` can call it without going through a
     * particular target.
     */
    companion object {
        @JvmStatic
        @Throws(ImageEncodeException::class)
        fun yuvToJpeg(request: CaptureInput): ImagePacket {
            val image = request.packet
            val imageFrame = image.data as ImageFrame
            val rect: Rect = image.cropRect
            val bArr: ByteArray
            try {
                bArr = JpegConverter.yuvToJpegBytes(
                    imageFrame,
                    rect,
                    request.quality,
                    image.rotationDegrees
                )
            } catch (e2: EncodeException) {
                throw ImageEncodeException(
                    "Failed to encode the image to JPEG.",
                    e2
                )
            }
            val fileInputStream: ExifData
            try {
                fileInputStream = ExifData(
                    ExifParser(ByteArrayInputStream(bArr))
                )
            } catch (e: IOException) {
                throw ImageEncodeException(
                    "Failed to extract Exif from YUV-generated JPEG",
                    e
                )
            }
            // The output is already cropped, so its size is the crop size and its crop rect covers
            // the whole image from the origin.
            val size = Size(
                rect.width(),
                rect.height()
            )
            val rect2 = Rect(
                0, 0, rect.width(), rect.height()
            )
            val rotationDegrees: Int = image.rotationDegrees
            val rect3: Matrix = image.transform
            val rect_2: RectF = Transforms.NORMALIZED_RECT
            // Copies the transform so the original matrix is left unchanged. The translation moves
            // coordinates into the cropped image, so a crop starting at (100, 50) maps that point
            // to (0, 0).
            val matrix = Matrix(rect3)
            matrix.postTranslate(
                -rect.left.toFloat(),
                -rect.top.toFloat()
            )
            val captureResult = image.captureResult
            return ImagePacket(
                bArr,
                fileInputStream,
                256,
                size,
                rect2,
                rotationDegrees,
                matrix,
                captureResult
            )
        }
    }
}
