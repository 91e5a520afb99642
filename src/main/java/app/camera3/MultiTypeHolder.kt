/*
 * Holds three untyped slots, holder, lock and extra, whose contents depend on the constructor
 * used, and serves several unrelated roles by casting those slots to what each role needs. An
 * instance built from a ConnectivityManager registers a callback for internet-capable networks and
 * answers connectivity questions. One built with two maps and an encoder serves encode and
 * registerEncoder. Other methods read the slots as a timeout holder, a frame writer with a pending
 * counter, stream state, or a camera configuration source with a size cache. A method called on an
 * instance whose slots hold other types fails at the cast, so the constructor chosen decides which
 * methods are usable.
 */
package app.camera3

import android.hardware.camera2.params.StreamConfigurationMap
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.util.Size
import androidx.room.p_2
import app.buffer.ByteChunk
import app.collection.LongSparseHolder
import app.collection.ObjectCache
import app.render.StreamConfig
import app.consumer.ConfigProvider
import app.coroutine.ConnectivityCallback
import app.imageload.Dispatcher
import app.display.BoundsInfo
import app.display.DisplayInfo
import app.encoding.Encoder
import app.encoding.EncodingException
import app.fallback.FallbackEncoder
import app.imageutil.ConnectivityTracker
import app.input2.SizeQuirkHelper
import app.log.TraceLog
import app.network.NetworkStateListener
import app.quirk.DeviceQuirkRegistry
import app.quirk.ExcludedSizesQuirk
import app.registry.EncoderRegistry
import app.serialization.DataEncoderContext
import app.stream.StreamState
import app.tasks.ResponseData
import app.tasks.ResponseSink
import app.text.StringEncoder
import app.timeout.TimeoutHolder
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.Serializable
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ScheduledFuture

class MultiTypeHolder : NetworkStateListener, ConfigProvider, ResponseSink, EncoderRegistry {
    /**
     * First slot, holding a ConnectivityManager, an encoder map, a timeout holder, a socket, a
     * runnable or a dispatcher, depending on the constructor or caller.
     */
    @JvmField
    var holder: Any? = null

    /**
     * Second slot, typed Any? so it can hold a tracker, a second type map, a timeout key, a
     * one-element counter array, a list or a size quirk helper; onNetworkChanged synchronizes on
     * the tracker kept here.
     */
    @JvmField
    var lock: Any? = null

    /**
     * Third slot, holding an encoder, the registered network callback, a scheduled future, a
     * completion action, stream state or the per-format size cache.
     */
    @JvmField
    var extra: Any? = null

    /**
     * Stores the slots as given; the Serializable parameter type limits only what this constructor
     * accepts, not what the field may hold later.
     */
    constructor(holder: Any?, lock: Serializable?, extra: Any?) {
        this.holder = holder
        this.lock = lock
        this.extra = extra
    }

    /**
     * Leaves every slot null, so fields must be set directly before use, because every method
     * casts a slot to a non-null type and fails on null.
     */
    constructor()

    /**
     * Format 7 gives two hash maps and the shared fallback encoder, the layout encode and
     * registerEncoder expect; 9 gives a sparse holder, a cache and a string encoder; any other
     * value points holder and lock at the same immutable empty list and leaves extra null.
     */
    constructor(format: Int) {
        when (format) {
            7 -> {
                holder = HashMap<Any, Any>()
                lock = HashMap<Any, Any>()
                extra = FallbackEncoder.instance
            }

            9 -> {
                holder = LongSparseHolder(16)
                lock = ObjectCache()
                extra = StringEncoder(5)
            }

            else -> {
                holder = Collections.EMPTY_LIST
                lock = holder
            }
        }
    }

    /**
     * Registers the callback as soon as the object is built, so shutdown must be called later to
     * remove it.
     */
    constructor(connectivityManager: ConnectivityManager, connectivityTracker: ConnectivityTracker) {
        holder = connectivityManager
        lock = connectivityTracker
        val callback = ConnectivityCallback(2, this)
        // The callback is kept in extra so shutdown unregisters the same instance that was
        // registered.
        extra = callback
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(), callback
        )
    }

    /**
     * The copy-on-write list allows iteration while other threads add or remove entries.
     */
    constructor(runnable: Runnable) {
        lock = CopyOnWriteArrayList<Any>()
        extra = HashMap<Any, Any>()
        holder = runnable
    }

    /**
     * Looks up the encoder by the object's exact runtime class, so a subclass without its own
     * registration throws EncodingException even when its parent has an encoder.
     */
    @Throws(IOException::class)
    fun encode(o: Any?, stream: ByteArrayOutputStream) {
        val map = holder as HashMap<Any, Any>
        // The context is built before the null check, so a null object writes nothing and returns
        // without error.
        val dataEncoderContext = DataEncoderContext(stream, map, lock as HashMap<Any, Any>, extra as Encoder)
        if (o == null) {
            return
        }
        val objectEncoder = map[o.javaClass] as Encoder?
            ?: throw EncodingException("No encoder for " + o.javaClass)
        objectEncoder.encode(o, dataEncoderContext)
    }

    override fun shutdown() {
        (holder as ConnectivityManager).unregisterNetworkCallback(extra as ConnectivityCallback)
    }

    /**
     * Removes the pending entry while holding the pending collection's monitor, then cancels the
     * future without interrupting it if it is already running.
     */
    override fun cancelTimeout(response: ResponseData) {
        val timeouts = holder as TimeoutHolder
        val key = lock as String
        val future = extra as ScheduledFuture<*>
        synchronized(timeouts.pending) {
            timeouts.pending.remove(key)
        }
        future.cancel(false)
    }

    /**
     * Stops at the first network that reports internet capability; networks with null capabilities
     * count as offline, and an empty network list gives false.
     */
    override fun isNetworkAvailable(): Boolean {
        val connectivityManager = holder as ConnectivityManager
        val allNetworks = connectivityManager.allNetworks
        return allNetworks.any { networkId ->
            val networkCapabilities = connectivityManager.getNetworkCapabilities(networkId)
            val isInternet =
                networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            isInternet
        }
    }

    /**
     * Also removes the type from the map in lock, so after this call the class is found only in
     * the holder map; returns this for chaining.
     */
    override fun registerEncoder(type: Class<*>, encoder: Encoder): EncoderRegistry {
        (holder as HashMap<Any, Any>)[type] = encoder
        (lock as HashMap<Any, Any>).remove(type)
        return this
    }

    /**
     * Strings are sent as text frames and byte arrays as binary frames, while other types write
     * nothing; a write on a closed socket is logged and swallowed, and the counter is decremented
     * in every case.
     */
    override fun writeMessage(message: Any?) {
        val webSocket = holder as WebSocketImpl
        try {
            if (message is String) {
                // Opcode 1: text frame
                webSocket.writer.writeFrame(1, StringEncoder.encodeUtf8(message))
            } else if (message is ByteArray) {
                // Copies the array, so later changes to the caller's array do not alter the
                // frame's bytes.
                val bytes = ByteChunk(Arrays.copyOf(message, message.size))
                // Opcode 2: binary frame
                webSocket.writer.writeFrame(2, bytes)
            }
        } catch (e: IllegalStateException) {
            WebSocketImpl.logger.fine("websocket closed before we could write")
        }

        // The first element counts outstanding messages, and the action in extra runs on the call
        // that brings it to exactly zero. Example: starting at 2, the first call leaves 1 and the
        // second reaches 0 and runs it.
        val pendingCount = lock as IntArray
        if (--pendingCount[0] == 0) {
            (extra as p_2).run()
        }
    }

    /**
     * These accessors and the setters below work on the info object of the StreamState held in
     * extra.
     */
    val streamConfig: StreamConfig?
        get() = (extra as StreamState).info.streamConfig
    val lastUpdate: Long
        get() = (extra as StreamState).info.lastUpdate

    fun setStreamConfig(config: StreamConfig?) {
        (extra as StreamState).info.streamConfig = config
    }

    fun setDisplayInfo(displayInfo: DisplayInfo) {
        (extra as StreamState).info.displayInfo = displayInfo
    }

    fun setBoundsInfo(boundsInfo: BoundsInfo) {
        (extra as StreamState).info.boundsInfo = boundsInfo
    }

    fun setLastUpdate(lastUpdateNanos: Long) {
        (extra as StreamState).info.lastUpdate = lastUpdateNanos
    }

    /** Formats: 34 = ImageFormat.PRIVATE, 35 = ImageFormat.YUV_420_888, 256 = ImageFormat.JPEG. */
    fun getOutputSizes20(intValue: Int): Array<Size>? {
        // Caches corrected arrays per format and hands out clones, so a caller that changes a
        // returned array cannot alter the cached one.
        val cache = extra as HashMap<Int, Array<Size>?>

        if (cache.containsKey(intValue)) {
            return cache[intValue]?.clone()
        }
        val outputSizes =
            ((holder as Dispatcher).target as StreamConfigurationMap).getOutputSizes(intValue)
        // A null or empty array is returned as is and not cached, so the next call for that format
        // queries the configuration map again.
        if (!(outputSizes?.isNotEmpty() ?: false)) {
            TraceLog.warn(
                "StreamConfigurationMapCompat",
                "Retrieved output sizes array is null or empty for format $intValue"
            )
            return outputSizes
        }
        val quirkHelper = lock as SizeQuirkHelper
        // Works on a mutable copy, so sizes can be added and removed without touching the
        // platform's array.
        val extraSizes = ArrayList(outputSizes.asList())
        // When the helper has quirks, one device model gets a fixed list added for format 34;
        // other devices and formats get nothing added.
        if (quirkHelper.quirks != null) {
            val sizes: Array<Size> =
                if (intValue == 34 && "motorola".equals(Build.BRAND, ignoreCase = true) &&
                    "moto e5 play".equals(Build.MODEL, ignoreCase = true)
                ) {
                    arrayOf(
                        Size(1920, 1080),
                        Size(1440, 1080),
                        Size(1280, 720),
                        Size(960, 720),
                        Size(864, 480),
                        Size(720, 480)
                    )
                } else {
                    emptyArray()
                }
            if (sizes.isNotEmpty()) {
                extraSizes.addAll(sizes.asList())
            }
        }

        val cameraInfo = quirkHelper.cameraInfo
        val excludedSizes: List<Size>
        // Exclusions apply only when the registry holds the excluded-sizes quirk. With it, the
        // device brand and model pick a table, and the camera id and format pick the entries
        // within it.
        if (DeviceQuirkRegistry.quirks.get(ExcludedSizesQuirk::class.java) == null) {
            excludedSizes = ArrayList()
        } else {
            val cameraId = cameraInfo.cameraId
            val brand = Build.BRAND
            if ("OnePlus".equals(brand, ignoreCase = true) && "OnePlus6".equals(Build.DEVICE, ignoreCase = true)) {
                val sizes = ArrayList<Size>()
                // On this model, only camera id "0" with format 256 has exclusions; other ids and
                // formats keep every size.
                if (cameraId == "0" && intValue == 256) {
                    sizes.add(Size(4160, 3120))
                    sizes.add(Size(4000, 3000))
                }
                excludedSizes = sizes
            } else if ("OnePlus".equals(brand, ignoreCase = true) && "OnePlus6T".equals(Build.DEVICE, ignoreCase = true)) {
                val sizes = ArrayList<Size>()
                if (cameraId == "0" && intValue == 256) {
                    sizes.add(Size(4160, 3120))
                    sizes.add(Size(4000, 3000))
                }
                excludedSizes = sizes
            } else if ("HUAWEI".equals(brand, ignoreCase = true) && "HWANE".equals(Build.DEVICE, ignoreCase = true)) {
                val sizes = ArrayList<Size>()
                if (cameraId == "0" && (intValue == 34 || intValue == 35)) {
                    sizes.add(Size(720, 720))
                    sizes.add(Size(400, 400))
                }
                excludedSizes = sizes
            } else if (ExcludedSizesQuirk.inFirstModelGroup()) {
                val sizes = ArrayList<Size>()
                if (cameraId == "0") {
                    if (intValue == 34) {
                        sizes.add(Size(4128, 3096))
                        sizes.add(Size(4128, 2322))
                        sizes.add(Size(3088, 3088))
                        sizes.add(Size(3264, 2448))
                        sizes.add(Size(3264, 1836))
                        sizes.add(Size(2048, 1536))
                        sizes.add(Size(2048, 1152))
                        sizes.add(Size(1920, 1080))
                    } else if (intValue == 35) {
                        sizes.add(Size(4128, 2322))
                        sizes.add(Size(3088, 3088))
                        sizes.add(Size(3264, 2448))
                        sizes.add(Size(3264, 1836))
                        sizes.add(Size(2048, 1536))
                        sizes.add(Size(2048, 1152))
                        sizes.add(Size(1920, 1080))
                    }
                } else if (cameraId == "1" && (intValue == 34 || intValue == 35)) {
                    sizes.add(Size(3264, 2448))
                    sizes.add(Size(3264, 1836))
                    sizes.add(Size(2448, 2448))
                    sizes.add(Size(1920, 1920))
                    sizes.add(Size(2048, 1536))
                    sizes.add(Size(2048, 1152))
                    sizes.add(Size(1920, 1080))
                }
                excludedSizes = sizes
            } else if (ExcludedSizesQuirk.inSecondModelGroup()) {
                val sizes = ArrayList<Size>()
                if (cameraId == "0") {
                    if (intValue == 34) {
                        sizes.add(Size(4128, 3096))
                        sizes.add(Size(4128, 2322))
                        sizes.add(Size(3088, 3088))
                        sizes.add(Size(3264, 2448))
                        sizes.add(Size(3264, 1836))
                        sizes.add(Size(2048, 1536))
                        sizes.add(Size(2048, 1152))
                        sizes.add(Size(1920, 1080))
                    } else if (intValue == 35) {
                        sizes.add(Size(2048, 1536))
                        sizes.add(Size(2048, 1152))
                        sizes.add(Size(1920, 1080))
                    }
                } else if (cameraId == "1" && (intValue == 34 || intValue == 35)) {
                    sizes.add(Size(2576, 1932))
                    sizes.add(Size(2560, 1440))
                    sizes.add(Size(1920, 1920))
                    sizes.add(Size(2048, 1536))
                    sizes.add(Size(2048, 1152))
                    sizes.add(Size(1920, 1080))
                }
                excludedSizes = sizes
            } else if (!"REDMI".equals(brand, ignoreCase = true) || !"joyeuse".equals(Build.DEVICE, ignoreCase = true)) {
                TraceLog.warn(
                    "ExcludedSupportedSizesQuirk",
                    "Cannot retrieve list of supported sizes to exclude on this device."
                )
                excludedSizes = Collections.emptyList()
            } else {
                val sizes = ArrayList<Size>()
                if (cameraId == "0" && intValue == 256) {
                    sizes.add(Size(9280, 6944))
                }
                excludedSizes = sizes
            }
        }

        // removeAll drops every occurrence of each listed size, including copies added by the
        // quirk step; Size equality compares width and height.
        if (excludedSizes.isNotEmpty()) {
            extraSizes.removeAll(excludedSizes)
        }

        // An empty result is only logged; the empty array is still cached and returned.
        if (extraSizes.isEmpty()) {
            TraceLog.warn(
                "OutputSizesCorrector",
                "Sizes array becomes empty after excluding problematic output sizes."
            )
        }

        val extraOutputSizes = extraSizes.toTypedArray<Size>()
        cache[intValue] = extraOutputSizes
        return extraOutputSizes.clone()
    }

    companion object {
        /** Recomputes connectivity, taking [isConnected] for [network], and passes it to the tracker. */
        @JvmStatic
        fun onNetworkChanged(observer: MultiTypeHolder, network: Network, isConnected: Boolean) {
            // For the network in the event, isConnected is used in place of querying its
            // capabilities; every other network is checked live, and the loop stops at the first
            // one with internet.
            val allNetworks = (observer.holder as ConnectivityManager).allNetworks
            var isOnline = false
            for (candidate in allNetworks) {
                val hasInternet: Boolean
                if (candidate == network) {
                    hasInternet = isConnected
                } else {
                    val networkCapabilities =
                        (observer.holder as ConnectivityManager).getNetworkCapabilities(candidate)
                    hasInternet = networkCapabilities != null &&
                        networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                }
                if (hasInternet) {
                    isOnline = true
                    break
                }
            }
            val tracker = observer.lock as ConnectivityTracker
            // Under the tracker's monitor, a tracker whose target reference returns null is shut
            // down instead of being given the new state.
            synchronized(tracker) {
                if (tracker.targetRef.get() != null) {
                    tracker.isOnline = isOnline
                } else {
                    tracker.shutdown()
                }
            }
        }
    }
}
