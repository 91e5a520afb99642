/*
 * Draws a layer by recording into an Android RenderNode and mirroring the layer's transform,
 * alpha, shadow, clip and compositing settings onto that node. Most LayerImpl setters store the
 * value in a field, so the getters answer without querying the node. Content is recorded with
 * drawInLayer and replayed with draw on a display-list canvas. Size is a packed Long with width in
 * the high 32 bits and height in the low 32 bits. Blend mode and compositing strategy both feed
 * updateLayerType, and the outline and clip flags both feed updateClipping, which pushes only
 * changed values.
 */
package ui.layer

import android.graphics.Matrix
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.PorterDuffXfermode
import android.os.Build
import android.view.DisplayListCanvas
import android.view.RenderNode
import app.core.SizeConversions
import app.draw.DrawBlock
import drawscope.DrawingScope
import graphics.BlendModes
import graphics.CanvasConversions
import graphics.CanvasHolder
import graphics.ColorFunctions
import graphics.ColorValue
import graphics.DrawCanvas
import graphics.Effect
import java.util.concurrent.atomic.AtomicBoolean
import platform.OwnerView
import unit.Direction
import unit.ScreenDensity
import unit.SizeValues

/** Layer implementation backed by a platform [RenderNode]. */
class RenderNodeLayer(
    ownerView: OwnerView,
    @JvmField val renderContext: CanvasHolder,
    @JvmField val drawScope: DrawingScope
) : LayerImpl {

    /**
     * Created once per layer with the owner view; all recording and every property change go to
     * this node.
     */
    @JvmField
    val renderNode: RenderNode = RenderNode.create("Compose", ownerView)

    /**
     * Packed layout size. A width of 100 and a height of 40 unpack through shr 32 and and
     * 0xffffffff back to 100 and 40.
     */
    @JvmField
    var size = 0L
    /**
     * Size passed in with the outline. drawInLayer records into an area large enough for both this
     * and size.
     */
    @JvmField
    var scopeSize = 0L
    /**
     * Compositing strategy as given by setCompositingStrategy; a value of 1 forces the offscreen
     * path in updateLayerType.
     */
    @JvmField
    var layerType = 0
    /**
     * Starts at 3; any other value also forces the offscreen path in updateLayerType.
     */
    @JvmField
    var blendMode = 3
    /**
     * Created lazily by setBlendMode and handed to the node on every applyLayerType call, so it
     * stays null until the blend mode first changes.
     */
    @JvmField
    var layerPaint: Paint? = null
    @JvmField
    var alpha = 1.0f
    @JvmField
    var scaleX = 1.0f
    @JvmField
    var scaleY = 1.0f
    @JvmField
    var translationY = 0.0f
    @JvmField
    var elevation: Float = 0.0f
    @JvmField
    var rotation: Float = 0f
    @JvmField
    var cameraDistance: Float = 8.0f
    /**
     * True after an unspecified pivot was set, so setPosition recenters the pivot whenever the
     * size changes.
     */
    @JvmField
    var pivotCentered: Boolean = false
    /**
     * Reused by calculateMatrix, so repeated calls allocate at most one Matrix.
     */
    @JvmField
    var matrix: Matrix? = null
    @JvmField
    var hasOutline = false
    @JvmField
    var clipEnabled = false

    /**
     * Last clip values pushed to the node by updateClipping. Both start false, which matches the
     * setClipToBounds(false) done in init.
     */
    @JvmField
    var clipToBoundsApplied = false
    @JvmField
    var clipToOutlineApplied = false

    @JvmField
    var ambientShadowColor: Long = ColorValue.BLACK
    @JvmField
    var spotShadowColor: Long = ColorValue.BLACK

    init {
        // sFirstRun is shared by all instances, and getAndSet flips it atomically, so this block
        // runs only for the first layer built in the process, even across threads. Each property
        // is set to its own current value, so the node's visible state does not change.
        if (sFirstRun.getAndSet(false)) {
            // Touch every RenderNode property once, the first time a layer is created
            renderNode.setScaleX(renderNode.getScaleX())
            renderNode.setScaleY(renderNode.getScaleY())
            renderNode.setTranslationX(renderNode.getTranslationX())
            renderNode.setTranslationY(renderNode.getTranslationY())
            renderNode.setElevation(renderNode.getElevation())
            renderNode.setRotation(renderNode.getRotation())
            renderNode.setRotationX(renderNode.getRotationX())
            renderNode.setRotationY(renderNode.getRotationY())
            renderNode.setCameraDistance(renderNode.getCameraDistance())
            renderNode.setPivotX(renderNode.getPivotX())
            renderNode.setPivotY(renderNode.getPivotY())
            renderNode.setClipToOutline(renderNode.getClipToOutline())
            renderNode.setClipToBounds(false)
            renderNode.setAlpha(renderNode.getAlpha())
            renderNode.isValid()
            renderNode.setLeftTopRightBottom(0, 0, 0, 0)
            renderNode.offsetLeftAndRight(0)
            renderNode.offsetTopAndBottom(0)
            if (Build.VERSION.SDK_INT >= 28) {
                RenderNodeShadowColors.setAmbientShadowColor(
                    renderNode,
                    RenderNodeShadowColors.getAmbientShadowColor(renderNode)
                )
                RenderNodeShadowColors.setSpotShadowColor(
                    renderNode,
                    RenderNodeShadowColors.getSpotShadowColor(renderNode)
                )
            }
            RenderNodeCompat.discardDisplayList(renderNode)
            renderNode.setLayerType(0)
            renderNode.setHasOverlappingRendering(renderNode.hasOverlappingRendering())
        }
        // Disable clipBounds in the RenderNode layer as the Canvas we use for rendering the
        // RenderNode will already be clipped to the bounds of the RenderNode.
        renderNode.setClipToBounds(false)
        // Starts in the default non-offscreen mode with a null layer paint, since layerType and
        // blendMode still hold their initial values.
        applyLayerType(0)
    }

    override fun isValid(): Boolean = renderNode.isValid()

    override fun discard() {
        RenderNodeCompat.discardDisplayList(renderNode)
    }

    /**
     * Always moves the node's bounds. The pivot is recomputed only when the packed size changed
     * and the pivot follows the center; a new size of 200 by 80 sets it to 100, 40.
     */
    override fun setPosition(newSize: Long, x: Int, y: Int) {
        val node = renderNode
        val width = (newSize shr 32).toInt()
        val height = (newSize and 0xffffffffL).toInt()
        node.setLeftTopRightBottom(x, y, x + width, y + height)
        if (!SizeValues.areEqual(size, newSize)) {
            if (pivotCentered) {
                renderNode.setPivotX(width / 2.0f)
                renderNode.setPivotY(height / 2.0f)
            }
            this.size = newSize
        }
    }

    override fun draw(canvas: DrawCanvas) {
        // The canvas must wrap a DisplayListCanvas, otherwise the cast throws ClassCastException.
        val nativeCanvas = CanvasConversions.nativeCanvas(canvas)
        (nativeCanvas as DisplayListCanvas).drawRenderNode(renderNode)
    }

    override fun invalidate() {
        updateLayerType()
    }

    fun updateLayerType() {
        val layerType = this.layerType
        // Strategy 1 and any blend mode other than 3 both need offscreen compositing. Any other
        // strategy is passed through unchanged.
        if (layerType == 1 || blendMode != 3) {
            applyLayerType(1)
            return
        }
        applyLayerType(layerType)
    }

    override fun drawInLayer(
        density: ScreenDensity,
        layoutDirection: Direction,
        layer: Layer,
        block: DrawBlock
    ) {
        // Records at the larger of the layout size and the outline size on each axis. A size of
        // 100x40 and an outline of 120x30 give a 120x40 recording canvas.
        val record = this.renderNode.start(
            maxOf((size shr 32).toInt(), (scopeSize shr 32).toInt()),
            maxOf((size and 0xffffffffL).toInt(), (scopeSize and 0xffffffffL).toInt())
        )
        // The outer try makes sure end is called on the node for every start, even when the block
        // throws.
        try {
            val androidCanvas = renderContext.platformCanvas
            // Saves the holder's native canvas and the draw context's density, direction, canvas,
            // size and layer, and points them at the recording for the block. Each is put back
            // afterwards so the shared drawScope is left as it was found.
            val previousNativeCanvas = androidCanvas.nativeCanvas
            androidCanvas.nativeCanvas = record
            val scope = drawScope
            val context = scope.drawContext
            val drawSize = SizeConversions.toSize(size)
            val params = (context.owner as DrawingScope).drawSettings
            val previousDensity = params.density
            val previousLayoutDirection = params.layoutDirection
            val previousCanvas = context.getCanvas()
            val previousSize = context.getSize()
            val previousLayer = context.layer as Layer?
            context.setDensity(density)
            context.setLayoutDirection(layoutDirection)
            context.setCanvas(androidCanvas)
            context.setSize(drawSize)
            context.layer = layer
            androidCanvas.save()
            try {
                block.invoke(scope)
            } catch (e: Throwable) {
                // On failure the same context values are put back before rethrowing, so the caller
                // still sees the original exception.
                androidCanvas.restore()
                val failedContext = scope.drawContext
                failedContext.setDensity(previousDensity)
                failedContext.setLayoutDirection(previousLayoutDirection)
                failedContext.setCanvas(previousCanvas)
                failedContext.setSize(previousSize)
                failedContext.layer = previousLayer
                throw e
            }
            androidCanvas.restore()
            context.setDensity(previousDensity)
            context.setLayoutDirection(previousLayoutDirection)
            context.setCanvas(previousCanvas)
            context.setSize(previousSize)
            context.layer = previousLayer
            androidCanvas.nativeCanvas = previousNativeCanvas
        } finally {
            this.renderNode.end(record)
        }
    }

    override fun setScaleX(value: Float) {
        scaleX = value
        renderNode.setScaleX(value)
    }

    override fun getScaleX(): Float = scaleX

    override fun setScaleY(value: Float) {
        scaleY = value
        renderNode.setScaleY(value)
    }

    override fun getScaleY(): Float = scaleY

    override fun getAlpha(): Float = alpha

    override fun setAlpha(value: Float) {
        alpha = value
        renderNode.setAlpha(value)
    }

    override fun getTranslationX(): Float = 0.0f

    override fun setTranslationX() {
        renderNode.setTranslationX(0.0f)
    }

    override fun getTranslationY(): Float = translationY

    override fun setTranslationY(value: Float) {
        translationY = value
        renderNode.setTranslationY(value)
    }

    override fun getShadowElevation(): Float = elevation

    override fun setShadowElevation(value: Float) {
        elevation = value
        renderNode.setElevation(value)
    }

    override fun getRotationZ(): Float = rotation

    override fun setRotationZ(value: Float) {
        rotation = value
        renderNode.setRotation(value)
    }

    override fun getRotationX(): Float = 0.0f

    override fun setRotationX() {
        renderNode.setRotationX(0.0f)
    }

    override fun getRotationY(): Float = 0.0f

    override fun setRotationY() {
        renderNode.setRotationY(0.0f)
    }

    override fun getCameraDistance(): Float = cameraDistance

    override fun setCameraDistance(value: Float) {
        cameraDistance = value
        renderNode.setCameraDistance(-value)
    }

    override fun setPivotOffset(pivotOffset: Long) {
        // The mask clears the sign bit of both 32-bit halves, so the test ignores those sign bits.
        // Any other offset is read as raw Float bits, with x in the high half and y in the low
        // half.
        if ((0x7fffffff7fffffffL and pivotOffset) == 9205357640488583168L) {
            // Unspecified offset: pivot around the center of the layer
            pivotCentered = true
            // Centering uses the current size, and setPosition keeps the pivot centered when the
            // size later changes.
            renderNode.setPivotX((size shr 32).toInt() / 2.0f)
            renderNode.setPivotY((size and 0xffffffffL).toInt() / 2.0f)
            return
        }
        pivotCentered = false
        renderNode.setPivotX(Float.fromBits((pivotOffset shr 32).toInt()))
        renderNode.setPivotY(Float.fromBits((pivotOffset and 0xffffffffL).toInt()))
    }

    override fun setOutline(outline: Outline?, outlineSize: Long) {
        scopeSize = outlineSize
        renderNode.setOutline(outline)
        // Any non-null outline counts, and clipping then switches from bounds to outline.
        hasOutline = outline != null
        updateClipping()
    }

    override fun setClip(clipToOutline: Boolean) {
        clipEnabled = clipToOutline
        updateClipping()
    }

    override fun calculateMatrix(): Matrix {
        // Returns the same Matrix instance on each call, refilled from the node, so a caller that
        // keeps it sees it overwritten by later calls.
        val matrix = this.matrix ?: Matrix().also { this.matrix = it }
        renderNode.getMatrix(matrix)
        return matrix
    }

    override fun getRenderEffect(): Effect? = null

    override fun getAmbientShadowColor(): Long = ambientShadowColor

    override fun setAmbientShadowColor(value: Long) {
        // Below API 28 nothing happens and the stored color keeps its previous value, so the
        // getter still reports it.
        if (Build.VERSION.SDK_INT >= 28) {
            this.ambientShadowColor = value
            RenderNodeShadowColors.setAmbientShadowColor(renderNode, ColorFunctions.toArgb(value))
        }
    }

    override fun getSpotShadowColor(): Long = spotShadowColor

    override fun setSpotShadowColor(value: Long) {
        if (Build.VERSION.SDK_INT >= 28) {
            this.spotShadowColor = value
            RenderNodeShadowColors.setSpotShadowColor(renderNode, ColorFunctions.toArgb(value))
        }
    }

    override fun getBlendMode(): Int = blendMode

    override fun setBlendMode(mode: Int) {
        // An unchanged mode returns early, which avoids creating a paint and re-applying the layer
        // type.
        if (this.blendMode == mode) {
            return
        }
        this.blendMode = mode
        val paint = layerPaint ?: Paint().also { layerPaint = it }
        // The xfermode is set on the layer paint, and that paint reaches the node only through
        // applyLayerType.
        paint.setXfermode(PorterDuffXfermode(BlendModes.toPorterDuffMode(mode)))
        updateLayerType()
    }

    override fun getCompositingStrategy(): Int = layerType

    override fun setCompositingStrategy(strategy: Int) {
        layerType = strategy
        updateLayerType()
    }

    fun updateClipping() {
        // At most one clip mode is on: bounds when clipping without an outline, outline when
        // clipping with one, and neither when clipping is off. The applied flags skip node calls
        // when nothing changed.
        val enableClipping = clipEnabled && !hasOutline
        val enableClippingOutline = clipEnabled && hasOutline

        if (enableClipping != clipToBoundsApplied) {
            clipToBoundsApplied = enableClipping
            renderNode.setClipToBounds(enableClipping)
        }
        if (enableClippingOutline != clipToOutlineApplied) {
            clipToOutlineApplied = enableClippingOutline
            renderNode.setClipToOutline(enableClippingOutline)
        }
    }

    fun applyLayerType(type: Int) {
        val node = renderNode
        // Type 1 sets node layer type 2. Type 2 keeps layer type 0 but turns overlapping rendering
        // off. Every other value, including 0, uses layer type 0 with overlapping rendering on.
        // All three pass the current layer paint, which may be null.
        when (type) {
            1 -> {
                node.setLayerType(2)
                node.setLayerPaint(layerPaint)
                node.setHasOverlappingRendering(true)
            }

            2 -> {
                node.setLayerType(0)
                node.setLayerPaint(layerPaint)
                node.setHasOverlappingRendering(false)
            }

            else -> {
                node.setLayerType(0)
                node.setLayerPaint(layerPaint)
                node.setHasOverlappingRendering(true)
            }
        }
    }

    companion object {
        /**
         * One flag for the whole process, read by every constructor.
         */
        @JvmField
        val sFirstRun = AtomicBoolean(true)
    }
}
