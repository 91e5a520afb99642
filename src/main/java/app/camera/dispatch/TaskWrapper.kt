/*
 * One class implements many callback interfaces, and the integer type set at construction picks
 * which branch each override runs. The two payload fields, data and consumerObj, hold the captured
 * objects, and each branch casts them to the types it needs. Because those casts happen only when
 * a callback fires, a type code paired with the wrong objects fails then with a ClassCastException
 * rather than at construction. The branches cover camera initialisation, surface and renderer
 * set-up, focus and flash tasks, component creation with tracing, and loading or deleting stored
 * events and their metadata.
 */
package app.camera.dispatch

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.view.Surface

import androidx.lifecycle.e1_2

import b0.c0_2
import b0.k
import b0.o1_2
import b0.s_2
import b0.t_2
import b0.u1
import b0.w1
import b0.x1_2
import b0.x_2
import b0.z

import bb.w_2

import app.runner.l_2

import com.google.firebase.FirebaseCommonRegistrar

import d0.i0_2
import d0.p0_2
import d0.r1
import d0.y0_2
import d0.z0_2

import i1.y_2

import app.ui.compose2.q7_2

import java.util.Collections
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

import app.core.fb

import kotlin.jvm.internal.n_2

import md.q_2

import app.input.p_2

import o3.m_2

import app.draw.j_2

import r0.u_2

import u.a1_2
import u.g1_2
import u.j1_2
import u.n0_2

import ua.o_2

import z8.h_2

/** Shared callback object; [type] selects which behaviour each callback runs. */
class TaskWrapper : j_2, y0_2, w1, g0.a_2, ua.d_2, ua.b_2, bb.e_2, a9.b_2, z8.f_2 {
    /**
     * Branch selector read by the callbacks that do a when on it; codes not matched explicitly
     * fall through to each method's final branch.
     */
    @JvmField
    val type: Int
    /**
     * First captured object; its runtime class depends on type and is cast separately in each
     * branch.
     */
    @JvmField
    val data: Any?
    @JvmField
    val consumerObj: Any?

    constructor(type: Int, data: Any?, consumerObj: Any?) {
        // General constructor: the caller must pair the type code with data and consumerObj of the
        // classes that branch casts to.
        this.type = type
        this.data = data
        this.consumerObj = consumerObj
    }

    /**
     * Builds a type 11 wrapper for f: the session goes into data and the list into consumerObj,
     * where f later adds its result callback.
     */
    constructor(captureSession: d0.x_2?, options: y_2?, list: ArrayList<*>?) {
        this.type = 11
        this.data = captureSession
        this.consumerObj = list
    }

    /**
     * Builds a type 5 wrapper: f runs the function on this executor.
     */
    constructor(executor: Executor?, function: zd.a_2?) {
        this.type = 5
        this.data = executor
        this.consumerObj = function as n_2?
    }

    /**
     * Builds a type 6 wrapper whose f branch initialises the listener with the session.
     */
    constructor(listener: l0.e_2?, session: x_2?) {
        this.type = 6
        val map = Collections.EMPTY_MAP
        this.data = listener
        this.consumerObj = session
    }

    /**
     * Builds a type 8 wrapper whose f branch initialises the renderer with the session.
     */
    constructor(renderer: m0.f_2?, session: x_2?) {
        this.type = 8
        val map = Collections.EMPTY_MAP
        this.data = renderer
        this.consumerObj = session
    }

    /**
     * Hands the Intent held in consumerObj to the handler in data, whatever the type code is.
     */
    override fun B(requestData: o_2?) {
        (data as tb.g_2).a(consumerObj as Intent?)
    }

    /**
     * Type 2 forwards data, cast as o1_2, to the consumer; every other type forwards data cast as
     * p_2. The item argument itself is not passed on.
     */
    override fun a(item: z0_2?) {
        when (type) {
            2 -> {
                val cameraInfo: o1_2 = data as o1_2
                val consumer: y0_2 = consumerObj as y0_2
                consumer.a(cameraInfo)
                return
            }
        }
        val attachment: p_2 = data as p_2
        val consumer2: y0_2 = consumerObj as y0_2
        consumer2.a(attachment)
    }

    /**
     * Loads up to storedEventConfig.b events for the request on the given database, then fills
     * spare capacity from the other priorities, then attaches metadata rows to each payload.
     * Example: with capacity 10 and 7 events found, the next priority is queried with a limit of
     * 3.
     */
    override fun apply_2(input: Any?): Any? {
        val eventStore: h_2 = data as h_2
        val request: s8.j_2 = consumerObj as s8.j_2
        val sQLiteDatabase: SQLiteDatabase = input as SQLiteDatabase
        val storedEventConfig: z8.a_2 = eventStore.O
        val list = eventStore.t(sQLiteDatabase, request, storedEventConfig.b)

        // Fill the remaining capacity with events of the other priorities.
        for (priority in p8.d_2.values()) {
            // The request's own priority was already queried above, so it is skipped here.
            if (priority === request.c) {
                continue
            }
            val remaining: Int = storedEventConfig.b - list.size
            // Stops querying further priorities once the list holds the configured capacity.
            if (remaining <= 0) {
                break
            }
            val builder: oa.e_2 = s8.j_2.a()
            builder.l(request.a)
            // Fails with NullPointerException before the builder gets a null priority.
            if (priority == null) {
                throw NullPointerException("Null priority")
            }
            builder.O = priority
            builder.N = request.b
            list.addAll(eventStore.t(sQLiteDatabase, builder.b(), remaining))
        }
        val hashMap: HashMap<Long, MutableSet<z8.g_2>> = HashMap<Long, MutableSet<z8.g_2>>()
        // Builds a comma-separated id list; for events 4, 7 and 9 the selection is "event_id IN
        // (4,7,9)".
        val sb: StringBuilder = StringBuilder("event_id IN (")
        var i: Int = 0
        while (i < list.size) {
            sb.append((list.get(i) as z8.b_2).a)
            if (i < list.size - 1) {
                sb.append(',')
            }
            i++
        }
        sb.append(')')
        val queryStatement: String =
            sb.toString()
        val queryResult: Cursor = sQLiteDatabase.query(
            "event_metadata", arrayOf("event_id", "name", "value"), queryStatement, null, null,
            null,
            null
        )
        // The finally block closes the cursor even when reading a row throws.
        try {
            while (queryResult.moveToNext()) {
                val eventId: Long = queryResult.getLong(0)
                // Groups the metadata rows into one set per event id, creating the set the first
                // time an id is seen.
                var metadata: MutableSet<z8.g_2>? = hashMap.get(eventId)
                if (metadata == null) {
                    metadata = HashSet()
                    hashMap.put(eventId, metadata)
                }
                metadata.add(z8.g_2(queryResult.getString(1), queryResult.getString(2)))
            }
        } finally {
            queryResult.close()
        }
        // Update the list of events to attach metadata to their payload.
        val iterator = list.listIterator()
        while (iterator.hasNext()) {
            val oldStoredEvent: z8.b_2 = iterator.next() as z8.b_2
            val id: Long = oldStoredEvent.a
            // Events that have no metadata rows are left unchanged in the list.
            if (!hashMap.containsKey(id)) {
                continue
            }
            // Copies the existing payload into a builder and adds each name/value pair before
            // rebuilding the event.
            val payloadBuilder: j1_2 = oldStoredEvent.c.c()
            for (metadata in hashMap.get(id)!!) {
                payloadBuilder.b(metadata.a, metadata.b)
            }
            // Replace the object with the new one with updated payload.
            val newEvent: z8.b_2 = z8.b_2(id, oldStoredEvent.b, payloadBuilder.e())
            // Replacing through the iterator keeps the list order and avoids a concurrent
            // modification while iterating.
            iterator.set(newEvent)
        }
        return list
    }

    /**
     * Chooses the output format for this capture config and pushes it to the renderer.
     */
    override fun b(captureConfig: k?) {
        val onRequestAvailableListener: l0.e_2 = data as l0.e_2
        val surfaceRequest: x1_2 = consumerObj as x1_2
        // YUV output is used only when both the request and the capture config allow it.
        val outputFormat: n0.f_2
        // YUV needs both flags; a request that allows YUV with a config whose d is false gets
        // DEFAULT. captureConfig must be non-null when the first check passes.
        if (surfaceRequest.c.a() && captureConfig!!.d) {
            outputFormat = n0.f_2.YUV
        } else {
            outputFormat = n0.f_2.DEFAULT
        }
        val glRenderer = onRequestAvailableListener.a
        n0.i_2.d(glRenderer.N as AtomicBoolean?, true)
        n0.i_2.c(glRenderer.P as Thread?)
        // Apply the format only when it changed.
        if ((glRenderer.X as n0.f_2?) !== outputFormat) {
            glRenderer.X = outputFormat
            glRenderer.u(glRenderer.L)
        }
    }

    /**
     * Under the builder's lock, removes the key held in consumerObj from builder.b and returns the
     * input unchanged.
     */
    override fun j(requestData: o_2?): Any? {
        val builder: tb.i_2 = data as tb.i_2
        val str: String? = consumerObj as String?
        synchronized(builder) {
            (builder.b as v0.e_2).remove(str)
            return requestData
        }
    }

    override fun c(): Any? {
        when (type) {
            21 -> {
                val owner: oa.f_2 = data as oa.f_2
                val iterable: Iterable<*> = consumerObj as Iterable<*>
                val eventStore: h_2 = owner.c as h_2
                // Type 21 deletes the listed event ids; with an empty iterable no statement is
                // compiled or run.
                if (iterable.iterator().hasNext()) {
                    val query: String =
                        "DELETE FROM events WHERE _id in " + h_2.C(iterable)
                    eventStore.b().compileStatement(query).execute()
                }
                return null
            }
            else -> {
                val owner2: oa.f_2 = data as oa.f_2
                // For every other type, each map entry's String key and Int count is passed to v
                // with the INVALID_PAYLOD reason.
                for (entry in (consumerObj as HashMap<*, *>).entries) {
                    val metricsStore: z8.c_2 = owner2.i as z8.c_2
                    val count: Long = (entry.value as Int).toLong()
                    val key: String? = entry.key as String?
                    (metricsStore as h_2).v(count, v8.c_2.INVALID_PAYLOD, key)
                }
            }
        }
        return null
    }

    /**
     * Type 19 returns a vb.a_2 built from the name in data and a value derived from the Context.
     * Any other type creates the component inside a named trace section.
     */
    override fun o(componentContainer: w_2?): Any? {
        when (type) {
            19 -> {
                val str: String? = data as String?
                val builder: w2.d_2 = consumerObj as w2.d_2
                val context: Context =
                    componentContainer!!.b(Context::class.java) as Context
                val os2: String?
                when (builder.L) {
                    7 -> {
                        val applicationInfo: ApplicationInfo? = context.applicationInfo
                        if (applicationInfo == null) {
                            os2 = ""
                        } else {
                            os2 = applicationInfo.targetSdkVersion.toString()
                        }
                    }
                    8 -> {
                        val applicationInfo2: ApplicationInfo? = context.applicationInfo
                        if (applicationInfo2 == null) {
                            os2 = ""
                        } else {
                            os2 = applicationInfo2.minSdkVersion.toString()
                        }
                    }
                    9 -> {
                        val i: Int = Build.VERSION.SDK_INT
                        if (context.packageManager.hasSystemFeature("android.hardware.type.television")) {
                            os2 = "tv"
                        } else if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) {
                            os2 = "watch"
                        } else if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) {
                            os2 = "auto"
                        } else if (i >= 26 && context.packageManager.hasSystemFeature("android.hardware.type.embedded")) {
                            os2 = "embedded"
                        } else {
                            os2 = ""
                        }
                    }
                    else -> {
                        val installerPackageName: String? =
                            context.packageManager.getInstallerPackageName(context.packageName)
                        // With no installer recorded, the value is "" instead of a formatted
                        // installer name.
                        if (installerPackageName != null) {
                            os2 = FirebaseCommonRegistrar.a(installerPackageName)
                        } else {
                            os2 = ""
                        }
                    }
                }
                return vb.a_2(str, os2)
            }
        }
        val str2: String? = data as String?
        val builder2: bb.b_2 = consumerObj as bb.b_2
        // endSection runs in finally, so every beginSection is closed even if creating the
        // component throws.
        try {
            Trace.beginSection(str2)
            return builder2.f.o(componentContainer)
        } finally {
            Trace.endSection()
        }
    }

    /**
     * Each branch starts work that later completes the given completer, and returns a label
     * string, except type 5, which returns q_2.a.
     */
    override fun f(completer: p4.i_2?): Any? {
        when (type) {
            1 -> {
                val cameraXState: t_2 = data as t_2
                val context: Context? = consumerObj as Context?
                val executor = cameraXState.d
                // The start time is read before the task is posted, so it also covers any time
                // spent waiting in the executor queue.
                val elapsedRealtime: Long = SystemClock.elapsedRealtime()
                executor.execute(
                    s_2(
                        cameraXState,
                        context,
                        executor,
                        1,
                        completer,
                        elapsedRealtime
                    )
                )
                return "CameraX initInternal"
            }
            3 -> {
                val surfaceRequest: x1_2 = data as x1_2
                val atomicReference: AtomicReference<Any?> =
                    consumerObj as AtomicReference<Any?>
                // Stores the completer so code holding the same reference can complete it later.
                atomicReference.set(completer)
                return "SurfaceRequest-surface-recreation(" + surfaceRequest.hashCode() + ")"
            }
            5 -> {
                val executor2: Executor = data as Executor
                val function: n_2? = consumerObj as n_2?
                val atomicBoolean: AtomicBoolean = AtomicBoolean(false)
                completer!!.a(
                    i7.n_2(atomicBoolean, 1),
                    i7.k.INSTANCE
                )
                executor2.execute(
                    l_2(
                        atomicBoolean, completer,
                        function as zd.a_2?
                    )
                )
                return q_2.a
            }
            6 -> {
                val listener: l0.e_2 = data as l0.e_2
                val session: x_2? = consumerObj as x_2?
                val map = Collections.EMPTY_MAP
                listener.e(l_2(listener, session, completer), m_2(1))
                return "Init GlRenderer"
            }
            8 -> {
                val renderer: m0.f_2 = data as m0.f_2
                val session2: x_2? = consumerObj as x_2?
                val map = Collections.EMPTY_MAP
                renderer.e(l_2(renderer, session2, completer), m_2(1))
                return "Init GlRenderer"
            }
            10 -> {
                val provider: q0.e_2 = data as q0.e_2
                val cameraXState2: t_2? = consumerObj as t_2?
                synchronized(provider.a) {
                    val future = g0.d_2.b(g0.m_2.N)
                    val initTask = p4.n_2(1, cameraXState2)
                    val chained = g0.k.f(future, c0_2(20, initTask), q7_2.a())
                    val callback = r7.c_2(16, completer, cameraXState2)
                    val executor3 = q7_2.a()
                    chained.a(g0.j_2(0, chained, callback), executor3)
                }
                return "ProcessCameraProvider-initializeCameraX"
            }
            11 -> {
                val captureSession: d0.x_2 = data as d0.x_2
                val list: ArrayList<Any?> = consumerObj as ArrayList<Any?>
                // The callback is added to the shared list before it is registered with the
                // session, so the list owner can reach it.
                val callback2: r0.c_2 = r0.c_2(completer, captureSession)
                list.add(callback2)
                captureSession.g(q7_2.a(), callback2)
                return "waitForCaptureResult"
            }
            12 -> {
                val textureView: u_2 = data as u_2
                val surface: Surface? = consumerObj as Surface?
                ja.i_2.a("TextureViewImpl")
                textureView.h.a(surface, q7_2.a(), l0.p_2(2, completer))
                return "provideSurface[request=" + textureView.h + " surface=" + surface + "]"
            }
            17 -> {
                val screenFlash: n0_2? = data as n0_2?
                val atomicReference2: AtomicReference<*>? =
                    consumerObj as AtomicReference<*>?
                q7_2.d().execute(l_2(screenFlash, atomicReference2, completer, 17))
                return "OnScreenFlashStart"
            }
            else -> {
                val focusController: g1_2 = data as g1_2
                val action: z? = consumerObj as z?
                focusController.b.execute(l_2(focusController, completer, action, 18))
                return "startFocusAndMetering"
            }
        }
    }

    /**
     * Type 9 starts a capture, type 15 runs two set-up calls and returns the lifecycle result, and
     * any other type schedules a timed flash task.
     */
    override fun apply(input: Any?): xa.a_2? {
        when (type) {
            9 -> {
                val captureChain: r1 = data as r1
                val list: ArrayList<*> = consumerObj as ArrayList<*>
                val captureLink: c0_2 = captureChain.d as c0_2
                val options = (list.get(0) as i0_2).b
                val jpegQualityKey: d0.c_2 = i0_2.j
                // JPEG quality defaults to 100 when reading the key throws
                // IllegalArgumentException; rotation below defaults to 0 in the same way.
                var obj: Any? = 100
                try {
                    obj = options.b(jpegQualityKey)
                } catch (e: IllegalArgumentException) {
                    // Do nothing
                }
                val integer: Int? = obj as Int?
                Objects.requireNonNull(integer)
                val intValue: Int = integer!!
                val options2 = (list.get(0) as i0_2).b
                val rotationKey: d0.c_2 = i0_2.i
                var obj2: Any? = 0
                try {
                    obj2 = options2.b(rotationKey)
                } catch (e2: IllegalArgumentException) {
                    // Do nothing
                }
                val integer2: Int? = obj2 as Int?
                Objects.requireNonNull(integer2)
                val intValue2: Int = integer2!!
                val takePictureManager: e1_2? = (captureLink.M as p0.d_2).s
                // Without a manager, the result is a failed value whose message says the pipeline
                // is not ready.
                if (takePictureManager != null) {
                    val listener: l0.e_2? = takePictureManager.M as l0.e_2?
                    return g0.k.d(
                        fb.a(
                            l0.c_2(
                                listener,
                                intValue,
                                intValue2
                            )
                        )
                    )
                }
                return g0.m_2(
                    1,
                    Exception("Failed to take picture: pipeline is not ready.")
                )
            }
            15 -> {
                val lifecycle: a1_2 = data as a1_2
                val configHolder: p0_2 = consumerObj as u1
                lifecycle.a()
                configHolder.a()
                return lifecycle.l()
            }
            else -> {
                val screenFlash: n0_2 = data as n0_2
                val resolver: p4.l_2? = consumerObj as p4.l_2?
                val toMillis: Long = TimeUnit.SECONDS.toMillis(3L)
                val scheduler: ScheduledExecutorService? = screenFlash.c
                return fb.a(g0.f_2(0, toMillis, resolver, scheduler))
            }
        }
    }
}
