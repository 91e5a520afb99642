/*
 * Serves as one callback object for camera set-up, surface handling, event storage and component
 * registration. Each interface method casts primary and secondary to the types its branch needs,
 * so a Task only works when built with the kind and value types that branch expects, and a
 * mismatch shows up as a ClassCastException at call time. The attachCompleter branches start
 * asynchronous work and return a text label, execute and applyToDatabase run statements and
 * queries against the event database, and create either builds a VersionEntry from device and
 * package information or runs a factory inside a trace section. Several methods, such as apply,
 * onComplete and then, ignore kind entirely.
 */
package app.camera

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.view.Surface
import app.adapter.CompleterHandle
import app.adapter.Producer
import app.callbacks.RendererFallback
import app.capture.CaptureSession
import app.capture.FocusHost
import app.collections.CompactMap
import app.common.Scope
import app.common.SurfaceCallback
import app.components.Listener
import app.components.TraceHolder
import app.concurrent.PendingResult
import app.core.ClosedSurfaceException
import app.core.Consumer
import app.core.FrameCallback
import app.core.FrameSource
import app.core.PendingSurface
import app.eventstore.Dispatcher
import app.eventstore.EventDatabase
import app.eventstore.EventMetadata
import app.eventstore.EventRecord
import app.futures.ChainedFuture
import app.futures.FutureOps
import app.futures.FutureResult
import app.futures.FutureRunnable
import app.futures.Mapper
import app.gl.RendererHost
import app.handlers.ProviderCallback
import app.handlers.ProxyFrameSource
import app.health.DropReason
import app.logging.TraceLog
import app.messaging.IntentHandler
import app.messaging.ResponseCache
import app.executors.PlatformTarget
import app.preview.PreviewSurfaceHolder
import app.priority.EventPriority
import app.provider.LockHolder
import app.scheduler.Worker
import app.sync.Handler
import app.tasks.Interceptor
import app.tasks.ResponseData
import app.tasks.ResponseSink
import app.threading.BackgroundExecutors
import app.transport.EventContext
import app.version.VersionEntry
import app.work.CancelListener
import app.work.NoopListener
import com.google.firebase.FirebaseCommonRegistrar
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Shared callback implementation; [kind] selects which behaviour a callback method runs,
 * and [primary] / [secondary] hold the values that behaviour works on.
 */
class Task(
    @JvmField val kind: Int,
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?
) : Producer,
    Consumer,
    ResponseSink,
    Interceptor,
    Listener,
    Handler,
    Dispatcher,
    Mapper {

    /**
     * Uses kind 16, which no attachCompleter branch names, so that method handles it in its else
     * branch, with the executor in primary and the block in secondary.
     */
    constructor(executor: Executor, block: () -> Any?) : this(16, executor, block)
    /**
     * Stores the bootstrap state as primary and the lock holder as secondary under kind 12, the
     * order in which attachCompleter's kind 12 branch casts them.
     */
    constructor(lockHolder: LockHolder, bootstrapState: BootstrapState) : this(12, bootstrapState, lockHolder)

    /**
     * Checks the surfaces gathered for a capture session. Input and the surfaces list are matched
     * by index, so a null at index i in input is reported against surfaces[i]. For example, input
     * [a, null, c] yields a ClosedSurfaceException naming surfaces[1]; only the first null is
     * reported.
     */
    override fun apply(input: Any?): PendingResult<*> {
        val session = primary as CaptureSession
        val surfaces = secondary as ArrayList<*>
        val list = input as List<*>
        session.toString()
        TraceLog.debug("SyncCaptureSessionBase")
        if (list.contains(null)) {
            val closedSurface = surfaces[list.indexOf(null)] as PendingSurface
            return FutureResult(1, ClosedSurfaceException("Surface closed", closedSurface))
        }
        // An empty input has no null, so it reaches this check; a non-empty list with no nulls is
        // returned as an immediate result.
        return if (list.isEmpty()) {
            FutureResult(1, IllegalArgumentException("Unable to open capture session without surfaces"))
        } else {
            FutureOps.immediate(list)
        }
    }

    /**
     * Each branch starts asynchronous work tied to the given completer and returns a descriptive
     * label for it; only the else branch returns Unit instead.
     */
    override fun attachCompleter(completer: CompleterHandle): Any? {
        when (kind) {
            0 -> {
                val bootstrapState = primary as BootstrapState
                val context = secondary as Context
                val backgroundExecutor = bootstrapState.executor
                // Read on the calling thread before the runnable is queued, then passed into it
                // along with the executor and completer.
                val startTime = SystemClock.elapsedRealtime()
                backgroundExecutor.execute(
                    BootstrapRunnable(bootstrapState, context, backgroundExecutor, completer, startTime, 0)
                )
                return "CameraX initInternal"
            }
            2 -> {
                val builder = primary as CallbackGroup
                // Publishes the completer through the shared reference so whoever holds that
                // reference can complete it later; nothing else is started here.
                val output = secondary as AtomicReference<CompleterHandle>
                output.set(completer)
                return "SurfaceRequest-surface-recreation(" + builder.hashCode() + ")"
            }
            8 -> {
                val holder = primary as RendererHost
                val renderer = secondary as RendererState
                holder.submit(
                    FrameCallback(holder, renderer, completer, 5),
                    RendererFallback(2)
                )
                return "Init GlRenderer"
            }
            12 -> {
                val lockHolder = secondary as LockHolder
                val bootstrapState = primary as BootstrapState
                // The chain is built and its listener attached while holding the lock holder's
                // lock, so concurrent callers of this branch set up their chains one at a time.
                synchronized(lockHolder.lock) {
                    // The chain starts from FutureResult.EMPTY, and ProviderStep runs on the
                    // background executor; the FutureRunnable listener pairs the chain with a
                    // ProviderCallback holding the completer and bootstrap state.
                    val chain = FutureOps.transformAsync(
                        ChainedFuture.from(FutureResult.EMPTY),
                        ProviderStep(28, bootstrapState),
                        BackgroundExecutors.executor()
                    )
                    val callback = ProviderCallback(8, completer, bootstrapState)
                    val executor = BackgroundExecutors.executor()
                    chain.addListener(FutureRunnable(0, chain, callback), executor)
                }
                return "ProcessCameraProvider-initializeCameraX"
            }
            13 -> {
                val holder = primary as PreviewSurfaceHolder
                val surface = secondary as Surface
                TraceLog.debug("TextureViewImpl")
                // The surface request is read from the holder here for provideSurface and again
                // for the label, so the label shows whatever request the holder has at that
                // moment.
                val request = holder.surfaceRequest
                val executor = BackgroundExecutors.executor()
                val callback = SurfaceCallback(2, completer)
                request.provideSurface(surface, executor, callback)
                return ("provideSurface[request=" + holder.surfaceRequest
                        + " surface=" + surface + "]")
            }
            14 -> {
                val focusHost = primary as FocusHost
                val focusState = secondary as FocusState
                // Focus and metering work is queued on the focus host's own executor rather than
                // run on the calling thread.
                focusHost.executor.execute(FrameCallback(focusHost, completer, focusState, 11))
                return "startFocusAndMetering"
            }
            else -> {
                val executor = primary as Executor
                val callback = secondary as () -> Any?
                val isCancelled = AtomicBoolean(false)
                completer.addCancellationListener(
                    CancelListener(isCancelled, 1),
                    NoopListener
                )
                executor.execute(FrameCallback(isCancelled, completer, callback))
                return Unit
            }
        }
    }

    /**
     * Forwards the source stored in primary, not the source argument, to the consumer in
     * secondary; kind 1 expects a WrappedFrameSource, and every other kind expects a
     * ProxyFrameSource.
     */
    override fun onAvailable(source: FrameSource) {
        when (kind) {
            1 -> (primary as WrappedFrameSource).also { (secondary as Consumer).onAvailable(it) }
            else -> (primary as ProxyFrameSource).also { (secondary as Consumer).onAvailable(it) }
        }
    }

    override fun execute(): Any? {
        when (kind) {
            9 -> {
                val worker = primary as Worker
                val eventIds = secondary as Iterable<*>
                val eventDatabase = worker.eventStore as EventDatabase
                // Skips the statement when there are no ids, so no DELETE is built from an empty
                // id list.
                if (eventIds.iterator().hasNext()) {
                    // inClause supplies the id list that follows IN; the statement is compiled and
                    // run directly against the store's database.
                    val sql = "DELETE FROM events WHERE _id in " + EventDatabase.inClause(eventIds)
                    eventDatabase.database().compileStatement(sql).execute()
                }
                return null
            }
            else -> {
                val worker = primary as Worker
                // Each map entry records one drop: the key is the reason text, and the Int value
                // is the event id widened to Long; an empty map records nothing.
                for (entry in (secondary as HashMap<*, *>).entries) {
                    val eventDatabase = worker.dropRecorder as EventDatabase
                    val eventId = (entry.value as Int).toLong()
                    val reason = entry.key as String
                    eventDatabase.recordDrop(eventId, DropReason.INVALID_PAYLOD, reason)
                }
                return null
            }
        }
    }

    override fun onComplete(helper: ResponseData) {
        // Passes the stored intent to the handler; the response data argument is not used.
        val intentHandler = primary as IntentHandler
        val intentData = secondary as Intent
        intentHandler.handle(intentData)
    }

    override fun create(ephemeralState: Scope): Any? {
        when (kind) {
            6 -> {
                val name = primary as String
                val platformTarget = secondary as PlatformTarget
                val context = ephemeralState.get(Context::class.java)
                // The branches below set this according to platformTarget.kind; in any case that
                // finds nothing, it keeps its initial value in the returned VersionEntry.
                var targetField: String = ""
                when (platformTarget.kind) {
                    0 -> {
                        val applicationInfo = context.applicationInfo
                        if (applicationInfo != null) {
                            targetField = applicationInfo.targetSdkVersion.toString()
                        }
                    }
                    1 -> {
                        val applicationInfo = context.applicationInfo
                        // minSdkVersion on ApplicationInfo exists only from API 24, so on older
                        // devices the field stays unset.
                        if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) {
                            targetField = applicationInfo.minSdkVersion.toString()
                        }
                    }
                    2 -> {
                        val sdkInt = Build.VERSION.SDK_INT
                        // Device types are tested in this order and the first match wins, so a
                        // device reporting both television and automotive features gets tv.
                        targetField = when {
                            context.packageManager.hasSystemFeature("android.hardware.type.television") -> {
                                "tv"
                            }
                            context.packageManager.hasSystemFeature("android.hardware.type.watch") -> {
                                "watch"
                            }
                            context.packageManager.hasSystemFeature("android.hardware.type.automotive") -> {
                                "auto"
                            }
                            // The embedded feature is checked only on API 26 and above.
                            sdkInt >= 26
                                    && context.packageManager
                                .hasSystemFeature("android.hardware.type.embedded") -> {
                                "embedded"
                            }
                            else -> {
                                targetField
                            }
                        }
                    }
                    else -> {
                        // Any other kind uses the installer package name; when the package manager
                        // returns null, the field stays unset, and otherwise the name is passed
                        // through FirebaseCommonRegistrar.a.
                        val packageName: String? = context.packageManager
                            .getInstallerPackageName(context.packageName)
                        if (packageName != null) {
                            targetField = FirebaseCommonRegistrar.a(packageName)
                        }
                    }
                }
                return VersionEntry(name, targetField)
            }
            else -> {
                val name = primary as String
                val traceHolder = secondary as TraceHolder
                // Runs the factory inside a trace section named after name; the finally block ends
                // the section even if the factory throws, keeping begin and end calls paired on
                // this thread.
                try {
                    Trace.beginSection(name)
                    return traceHolder.factory.create(ephemeralState)
                } finally {
                    Trace.endSection()
                }
            }
        }
    }

    override fun then(helper: ResponseData): Any? {
        val responseHandler = primary as ResponseCache
        val portHandler = secondary as String
        // Removal happens while holding the cache's monitor, so it cannot interleave with other
        // code that locks the same cache; the response is returned unchanged.
        synchronized(responseHandler) {
            (responseHandler.pending as CompactMap).remove(portHandler)
            return helper
        }
    }

    // Loads a page of events for the context, tops it up with events of the other
    // priorities, then attaches the stored metadata to each loaded event.
    override fun applyToDatabase(input: Any?): Any? {
        val store = primary as EventDatabase
        val context = secondary as EventContext
        val db = input as SQLiteDatabase
        val config = store.config

        // The first load uses the full limit for the context's own priority.
        val list = store.loadEvents(db, context, config.limit)

        // The other priorities fill whatever the limit leaves, in enum order. For example, with a
        // limit of 50 and 30 events already loaded, the next priority may add up to 20, and the
        // loop stops once the list reaches 50.
        for (priority in EventPriority.values()) {
            if (priority !== context.priority) {
                val remaining = config.limit - list.size
                if (remaining <= 0) {
                    break
                }
                // The query context copies key and data from the original and swaps only the
                // priority.
                val builder = EventContext.builder()
                builder.setKey(context.key)
                if (priority == null) {
                    throw NullPointerException("Null priority")
                }
                builder.priority = priority
                builder.data = context.data
                list.addAll(store.loadEvents(db, builder.build(), remaining))
            }
        }

        val metaByEvent = HashMap<Long, MutableSet<EventMetadata>>()
        // Builds a comma-separated id selection, so ids 4, 7 and 9 give event_id IN (4,7,9).
        val sql = StringBuilder()
            .append("event_id IN (")
        for (i in list.indices) {
            sql.append(list[i].id)
            if (i < list.size - 1) {
                sql.append(',')
            }
        }
        sql.append(')')
        val metaCols = arrayOf("event_id", "name", "value")
        val cursor = db.query("event_metadata", metaCols, sql.toString(),
            null, null, null, null
        )
        // The cursor is closed in finally, so it is released even if reading a row throws.
        try {
            while (cursor.moveToNext()) {
                val id = cursor.getLong(0)
                // Rows are grouped by event id into a set, which is created the first time an id
                // is seen.
                val metas = metaByEvent[id] ?: run {
                    val newSet = HashSet<EventMetadata>()
                    metaByEvent[id] = newSet
                    newSet
                }
                metas.add(EventMetadata(cursor.getString(1), cursor.getString(2)))
            }
        } finally {
            cursor.close()
        }

        // Records are replaced in place through the list iterator, so order and size stay the
        // same; records with no metadata rows are left untouched.
        val iterator = list.listIterator()
        while (iterator.hasNext()) {
            val record = iterator.next()
            val id = record.id
            if (!metaByEvent.containsKey(id)) continue
            // Records are rebuilt rather than modified: the event is copied to a builder, every
            // stored name/value pair is added, and a new EventRecord with the same id and context
            // replaces the old one.
            val eventContext = record.event.toBuilder()
            val metas = metaByEvent[id]!!
            for (meta in metas) {
                eventContext.addMetadata(meta.name, meta.value)
            }
            val finalized = EventRecord(id, record.context, eventContext.build())
            iterator.set(finalized)
        }

        return list
    }

}
