/*
 * Lets one class stand in for many unrelated callbacks, picking its role from the integer kind
 * given to the primary constructor. The secondary constructors each fix a kind and build the
 * stored value, such as a thread pool, a preferences file, a camera-device wrapper or tables of
 * arc segments. Each interface method casts value to the type its role expects, so a method called
 * on a holder of the wrong kind fails with ClassCastException. onSuccess, onFailure and get():
 * branch on kind, while the other methods assume a single value type. The canvas helpers read
 * pairs of floats packed into one Long, with the first float in the high 32 bits.
 */
package app.holder

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Region
import android.graphics.drawable.Drawable
import android.hardware.camera2.CameraDevice
import android.os.Build
import android.os.Handler
import android.util.Log
import android.util.Rational
import androidx.camera.camera2.internal.compat.quirk.AeFpsRangeLegacyQuirk
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk
import androidx.work.impl.WorkDatabase
import anim.AnimationSpecs
import anim.ArcSegment
import anim.FloatSpec
import app.backpress.ActionCallback
import app.backpress.MenuModel
import app.backpress.SubMenuModel
import app.ui.compose2.Logger
import app.ui.compose2.ThreadChecks
import camera.RunnerPool
import camera.SurfaceRequest
import camera.SurfaceRequestHandler
import compat.CameraDeviceApi28
import compat.CameraDeviceBase
import compat.HandlerParams
import concurrent.FutureSource
import content.ContextUtils
import core.CallbackAdapter
import core.QuirkSet
import core.SurfaceHandle
import factory.KindFactory
import functions.ResultAction
import futures.ResultCallback
import graphics.Errors
import image.ImageStateHolder
import image.LoadingState
import inject.InstanceProvider
import input.OffsetTranslator
import listeners.CompletionListener
import listeners.PendingResult
import listeners.ValueSource
import model.Entry
import preview.PreviewImplementation
import preview.PreviewLayout
import preview.SurfaceViewPreview
import preview.TextureViewPreview
import provider.KindProvider
import quirks.QuirkRegistry
import render.RenderContext
import scheduling.TaskRunnerHub
import session.CaptureSessionHolder
import session.SessionStates
import session.SyncedSession
import source.DataSource
import stream.StreamStateObserver
import target.ImageTarget
import tasks.TaskRunnable
import text.SeparatorMask
import threads.NamedThreadFactory
import util.Checks
import widget.MenuHostCallback
import widget.OverflowPresenter
import java.io.File
import java.io.IOException
import java.util.LinkedHashSet
import java.util.Objects
import java.util.Optional
import java.util.concurrent.CancellationException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * Holds a [value] whose meaning depends on [kind]; each kind only uses the members that apply to it.
 */
class TypedHolder(val kind: Int, var value: Any?): Mapper, ActionCallback,
                                    MenuHostCallback, SurfaceRequestHandler, ImageTarget, ResultCallback,
                                    ValueSource, CompletionListener, InstanceProvider, AnimationSpecs, OffsetTranslator

{
    companion object
    {
        // Builds one row of ArcSegment per gap between neighbouring feelRatings, so n ratings give
        // n-1 rows. Row i joins each x/y pair in points[i] with the pair at the same index in
        // points[i+1]. tones needs at least n-1 entries and points at least n. An empty
        // feelRatings makes the size -1, and arrayOfNulls then throws; a single rating gives an
        // empty result.
        private fun buildCaches(tones: IntArray, feelRatings: FloatArray, points: Array<FloatArray>): Array<Array<ArcSegment>>
        {
            val feelRatings_Size_minus_1 = feelRatings.size - 1

            val result = arrayOfNulls<Array<ArcSegment>>(feelRatings_Size_minus_1)

            // mode 3 flips between modes 1 and 2, starting from the last one used
            var prevToneType    = 1
            var toneType        = 1

            for (xyStopIndex in 0 until feelRatings_Size_minus_1)
            {
                // Codes 1 and 2 set the type and remember it, 3 switches between 1 and 2, 0 maps
                // to type 3 without changing the remembered type, and any unlisted code keeps the
                // previous type. Example: tones 1,3,3,0 give types 1,2,1,3.
                when (tones[xyStopIndex])
                {
                    0 -> toneType = 3
                    1 -> { prevToneType = 1; toneType = prevToneType }
                    2 -> { prevToneType = 2; toneType = prevToneType }
                    3 -> { prevToneType = if (prevToneType != 1) 1 else 2; toneType = prevToneType }
                    4 -> toneType = 4
                    5 -> toneType = 5
                }

                val feelRatings_index_0 = feelRatings[xyStopIndex]
                val feelRatings_index_1 = feelRatings[xyStopIndex + 1]
                // The rail count is half the number of values in this stop, plus one when the
                // count is odd; 6 floats give 3 rails.
                val numPointsInRails = points[xyStopIndex].size shr 1 // Div by 2

                val numRailsInStop = numPointsInRails + (points[xyStopIndex].size and 1) // mod 2

                val qRailsInStop = arrayOfNulls<ArcSegment>(numRailsInStop)

                for (railIndex in 0 until numRailsInStop)
                {
                    val pointIndex = railIndex shl 1
                    val xyStopIndex_next = xyStopIndex + 1

                    qRailsInStop[railIndex] = ArcSegment(toneType,
                                                  feelRatings_index_0,
                                                  feelRatings_index_1,
                                                  points[xyStopIndex     ][pointIndex    ],
                                                  points[xyStopIndex     ][pointIndex + 1],
                                                  points[xyStopIndex_next][pointIndex    ],
                                                  points[xyStopIndex_next][pointIndex + 1]
                                                 )
                }
                // The loop fills every slot, so requireNoNulls here only narrows the type.
                result[xyStopIndex] = qRailsInStop.requireNoNulls()
            }
            return result.requireNoNulls()
        }
    }

    // Kind 16 keeps the listener, which onSuccess notifies.
    constructor(sourceFuture: FutureSource?, listener: CompletionListener?) : this(16, listener)

    // Kind 5 stores the data source only after Checks.checkNotNull has been run on it.
    constructor(source: DataSource?) : this(5, null)
    {
        Checks.checkNotNull(source)
        value = source
    }

    constructor(database: WorkDatabase) : this(9, database)

    // Kind 27 stores the arc tables built in advance by buildCaches.
    constructor(tones: IntArray, feelRatings: FloatArray, points: Array<FloatArray>) : this(27, buildCaches(tones, feelRatings, points))

    // Only kinds 10, 19 and 25 get a built value; every other kind keeps null.
    constructor(kind: Int) : this(kind, null)
    {
        when (kind)
        {
            10 -> value = RunnerPool(TaskRunnerHub.shared)
            19 -> value = Region()
            // The registry lookup can give null, and the value is then null.
            25 -> value = QuirkRegistry.instance.get(ExtraSupportedSurfaceCombinationsQuirk::class.java) as ExtraSupportedSurfaceCombinationsQuirk?
        }
    }

    constructor(quirks: QuirkSet) : this(24, null)
    {
        // The value is the quirk's field a, or null when the set has no such quirk.
        val quirk = quirks.get(AeFpsRangeLegacyQuirk::class.java) as AeFpsRangeLegacyQuirk?
        value = quirk?.a
    }

    constructor(device: CameraDevice?, handler: Handler?) : this(18, null)
    {
        // On API 28 and above the device must be non-null, because Objects.requireNonNull throws
        // otherwise; older versions wrap the device together with the handler.
        value = if (Build.VERSION.SDK_INT >= 28) CameraDeviceApi28(Objects.requireNonNull(device), null)
                else CameraDeviceBase(device, HandlerParams(handler))
    }

    constructor(context: Context, kind: Int) : this(kind, null)
    {
        when (kind)
        {
            // Kind 12 stores the preferences file, and any other kind stores the application
            // context.
            12 -> value = appIdPreferences(context)
            else -> value = context.applicationContext
        }
    }

    // Kind 20 holds a pool with no core threads and no real upper bound. The SynchronousQueue
    // hands each task straight to a thread, creating one when none is idle, and idle threads end
    // after 60 seconds.
    constructor(threadFactory: NamedThreadFactory) : this(20, ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS,
                                                                                 SynchronousQueue<Runnable>(), threadFactory))

    // Returns the same preferences on every path; the only question is whether they are cleared
    // first. A marker file in noBackupFilesDir, which backups skip, records that this install has
    // already checked. Preferences found without the marker are cleared with a synchronous commit,
    // unless they are empty.
    private fun appIdPreferences(context: Context): SharedPreferences
    {
        val preferences = context.getSharedPreferences("com.google.android.gms.appid",
                                                       Context.MODE_PRIVATE)
        val oldPrefsFile = File(context.noBackupFilesDir,
                                "com.google.android.gms.appid-no-backup")
        if (oldPrefsFile.exists())
        {
            return preferences
        }

        try
        {
            // createNewFile returns false if the file appeared in the meantime, and the
            // preferences are then returned unchanged; an IOException also leaves them untouched.
            if (oldPrefsFile.createNewFile())
            {
                val empty: Boolean
                // Both blocks lock this holder, so two calls on the same holder cannot interleave
                // the read and the clear.
                synchronized(this)
                {
                    empty = preferences.all.isEmpty()
                }
                if (empty)
                { return preferences }

                // the marker file was missing, so stale preferences are cleared
                synchronized(this)
                {
                    preferences.edit()
                               .clear()
                               .commit()
                }
            }
        }
        catch (e: IOException)
        {
            if (Log.isLoggable("FirebaseMessaging", Log.DEBUG))
            {
                e.message
            }
        }
        return preferences
    }

    // Maps an index with the two separators removed. Example with firstSeparator 3,
    // secondSeparator 6 and length 8: 2→2, 4→3, 7→5, 9→7, and anything above 9 clamps to 8.
    override fun remapIndexBefore(index: Int): Int
    {
        val center = value as SeparatorMask

        if (index <= center.firstSeparator - 1) return index
        if (index <= center.secondSeparator - 1) return index - 1
        if (index <= center.length + 1) return index - 2
        return center.length
    }
    // Maps the other way, adding one after the first separator and two after the second. Example
    // with 3, 6 and 8: 2→2, 4→5, 7→9, and anything above 8 clamps to 10.
    override fun remapIndexAfter(index: Int): Int
    {
        val center = value as SeparatorMask

        if (index < center.firstSeparator)   return index
        if (index < center.secondSeparator)  return index + 1
        if (index <= center.length)          return index + 2
                                             return center.length + 2
    }

    // Kinds 13 and 14 ignore success, kind 16 only signals completion, and all other kinds pass
    // the result to a ResultAction.
    override fun onSuccess(result: Any?)
    {
        when (kind)
        {
            13, 14 -> {}
            16 -> (value as CompletionListener).onComplete()
            else -> (value as ResultAction).invoke(result)
        }
    }

    // For kind 13 the opener is stopped under the holder's lock, and the session closes only in
    // state ordinals 3, 5 or 6, and only when the failure is not a cancellation. Every other kind
    // is a SyncedSession: its held surfaces are released and dropped, the callbacks run, and it is
    // removed from the repository set under the repository's lock.
    override fun onFailure(t: Throwable)
    {
        when (kind)
        {
            13 ->
            {
                synchronized((value as CaptureSessionHolder).lock)
                {
                    (value as CaptureSessionHolder).opener.stop()
                    val state = SessionStates.ordinal((value as CaptureSessionHolder).state)
                    if ((state == 3 || state == 5 || state == 6) && t !is CancellationException)
                    {
                        Logger.error("CaptureSession", "Opening session with fail ".plus(SessionStates.label((value as CaptureSessionHolder).state)), t)
                        (value as CaptureSessionHolder).finishClose()
                    }
                }
            }
            else ->
            {
                val session = value as SyncedSession
                synchronized(session.lock)
                {
                    val heldSurfaces = session.heldSurfaces
                    if (heldSurfaces != null)
                    {
                        for (surface in heldSurfaces as List<SurfaceHandle>)
                        {
                            surface.release()
                        }
                        session.heldSurfaces = null
                    }
                }
                // The failure callback and the repository notice run after the session lock has
                // been released.
                session.stateCallback.onFailed()
                val repository = session.repository
                repository.onSessionFailed(session)
                synchronized(repository.lock)
                {
                    (repository.sessions as LinkedHashSet<Any?>).remove(session)
                }
            }
        }
    }

    override fun onItemStateChanged(menu: MenuModel, allMenusAreClosing: Boolean)
    {
        // A change on a submenu closes the whole root menu above its parent, passing false, before
        // the presenter's callback is told.
        if (menu is SubMenuModel) menu.parentMenu.rootMenu().close(false)

        val callback = (value as OverflowPresenter).callback
        callback?.onItemStateChanged(menu, allMenusAreClosing)
    }
    // The presenter's own menu is never removed. Any other menu must be a SubMenuModel with a
    // non-null item, or the cast or !! throws. Without a callback the answer is false.
    override fun shouldRemove(menu: MenuModel): Boolean
    {
        val presenter = value as OverflowPresenter
        if (menu === presenter.menu) return false
        // a submenu is expected to carry its item
        (menu as SubMenuModel).item!!
        val callback = presenter.callback
        if (callback != null) return callback.shouldRemove(menu)
        return false
    }

    override fun onStart(placeholder: Drawable?)
    {
        val holder = value as ImageStateHolder
        // The loading state carries a painter for the placeholder, or null when there is none.
        holder.updateState(LoadingState(if (placeholder != null) holder.toPainter(placeholder) else null))
    }

    override fun onComplete()
    {
        (value as PendingResult).task.complete()
    }

    // input must be an Entry. A null from the inner mapper becomes an empty Optional.
    override fun map(input: Any?): Any?
    {
        val entry = input as Entry
        return Optional.ofNullable((value as Mapper).map(entry))
    }

    // Requests that arrive off the main thread are reposted to the layout's main executor and this
    // call returns at once; all the work below runs on the main thread.
    override fun onSurfaceRequested(request: SurfaceRequest)
    {
        // surface requests are handled on the main thread only
        if (!ThreadChecks.isMainThread())
        {
            ContextUtils.mainExecutor((value as PreviewLayout).context).execute(TaskRunnable(5, this, request))
            return
        }
        Logger.debug("PreviewView")
        val camera = request.camera
        (value as PreviewLayout).cameraInfo = camera.cameraInfo()
        val meteringState = (value as PreviewLayout).meteringState
        val rect = camera.cameraControl().sensorRect()
        // The ratio keeps the sensor's proportions, for example 4000 by 3000 gives 4000:3000. The
        // rect itself is then written under the metering state's monitor.
        meteringState.aspectRatio = Rational(rect.width(), rect.height())
        synchronized(meteringState)
        {
            meteringState.sensorRect = rect
        }
        request.setTransformationInfoListener(ContextUtils.mainExecutor((value as PreviewLayout).context),
                                              CallbackAdapter(this, camera, request, 3))
        val preview = value as PreviewLayout
        val current = preview.implementation
        val mode = preview.implementationMode
        // An existing SurfaceViewPreview is kept unless the request needs a texture view; in every
        // other case a new implementation is built for this request.
        if (current !is SurfaceViewPreview || PreviewLayout.shouldUseTextureView(request, mode))
        {
            val layout = value as PreviewLayout
            val next: PreviewImplementation
            if (PreviewLayout.shouldUseTextureView(request, layout.implementationMode))
            {
                val host = value as PreviewLayout
                val textureImplementation = TextureViewPreview(host, host.previewTransform)
                next = textureImplementation
                textureImplementation.surfaceDetached = false
                // A new texture preview starts attached, with an empty frame-completer reference.
                textureImplementation.nextFrameCompleter = AtomicReference()
            }
            else
            {
                val host = value as PreviewLayout
                next = SurfaceViewPreview(host, host.previewTransform)
            }
            layout.implementation = next
        }
        val owner = value as PreviewLayout
        // The observer is tied to the implementation chosen above, stored as the active one, and
        // registered on the camera state through the main executor.
        val observer = StreamStateObserver(camera.cameraInfo(), owner.previewStreamState, owner.implementation)
        (value as PreviewLayout).activeStreamStateObserver.set(observer)
        camera.cameraState().addObserver(ContextUtils.mainExecutor((value as PreviewLayout).context), observer)
        (value as PreviewLayout).implementation.onSurfaceRequested(request, CallbackAdapter(this, observer, camera, 4))
        val container = value as PreviewLayout
        // The overlay is added only if it is not already a child, so repeated requests do not add
        // it twice.
        if (container.indexOfChild(container.overlayView) == -1)
        {
            val target = value as PreviewLayout
            target.addView(target.overlayView)
        }
    }

    // The context size packs the width bits into the high 32 bits and the height bits into the low
    // 32. Example: size 100 by 80 with arguments 10, 5, 2, 3 gives 88 by 72, and the canvas moves
    // by 10, 5. A negative result goes to Errors.illegalArgument before setSize.
    fun moveBy(hypotenuse: Float, clockwiseAngle: Float, sideA: Float, sideB: Float)
    {
        val renderContext = value as RenderContext
        val transform = renderContext.canvas()
        val width = Float.fromBits((renderContext.size() shr 32).toInt()) - (sideA + hypotenuse)
        val height = Float.fromBits((renderContext.size() and 0xFFFFFFFFL).toInt()) - (sideB + clockwiseAngle)
        val calculation = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL)
        if (!(Float.fromBits((calculation shr 32).toInt()) >= 0.0f && Float.fromBits((calculation and 0xFFFFFFFFL).toInt()) >= 0.0f))
        {
            Errors.illegalArgument("Width and height must be greater than or equal to zero")
        }
        renderContext.setSize(calculation)
        transform.translate(hypotenuse, clockwiseAngle)
    }
    // Moving to the pivot, scaling and moving back keeps the pivot fixed. Example: with pivot 50,
    // 40 and scale 2, 2, the point 60, 40 ends at 70, 40.
    fun scaleAbout(deltaWidth: Float, deltaHeight: Float, pivot_X_Y: Long)
    {
        val     prod = (value as RenderContext).canvas()
        val pivotXPlusHalfTheToneWidth =          Float.fromBits((pivot_X_Y shr 32).toInt())
        val pivotYPlusHalfTheToneHeight =          Float.fromBits((pivot_X_Y and 0xFFFFFFFFL).toInt())

        prod.translate(pivotXPlusHalfTheToneWidth,
                       pivotYPlusHalfTheToneHeight)
        prod.scale(deltaWidth,
                   deltaHeight)
        prod.translate(-pivotXPlusHalfTheToneWidth,
                       -pivotYPlusHalfTheToneHeight)
    }
    // The same sandwich of translations turns the canvas about the packed pivot rather than about
    // the origin.
    fun rotateAbout(dAngle: Float, pivot_X_Y: Long)
    {
        val     prod = (value as RenderContext).canvas()
        val pivotXPlusHalfTheToneWidth =          Float.fromBits((pivot_X_Y shr 32).toInt())
        val pivotYPlusHalfTheToneHeight=          Float.fromBits((pivot_X_Y and 0xFFFFFFFFL).toInt())

        prod.translate( pivotXPlusHalfTheToneWidth,
                       pivotYPlusHalfTheToneHeight)
        prod.rotate(dAngle)
        prod.translate(-pivotXPlusHalfTheToneWidth,
                       -pivotYPlusHalfTheToneHeight)
    }
    fun translate(dx: Float, dy: Float)
    {
        (value as RenderContext).canvas().translate(dx, dy)
    }

    // Kind 11 expects value to be another TypedHolder wrapping a Context, and builds a new
    // RenderContext on every call. Other kinds return value itself.
    override fun get(): Any?
    {
        when (kind)
        {
            11 ->
            {
                val context = (value as TypedHolder).value as Context
                val factory = KindFactory(3)
                val provider = KindProvider(3)
                return RenderContext(context, factory, provider, 9)
            }
            else -> return value
        }
    }

    // The index is ignored; every index returns the same FloatSpec.
    override fun get(index: Int): FloatSpec
    {
        return value as FloatSpec
    }

}
