/*
 * Bundles many unrelated one-argument callbacks into one function object: the kind fixed at
 * construction selects one branch of invoke, and target is the object that branch casts and works
 * on. The branches cancel a job on completion, walk nodes that follow linked nodes, post tasks to
 * executors, remap navigation back stack entries, and copy layer or shadow settings into a
 * graphics layer. Others clamp and convert colors, draw content with a clip, build the cached
 * drawing for a border, and track slider drags. The object holds only kind and target; any lasting
 * state lives in the targets, such as the slider remainder or the border's path and bitmap cache.
 * Each call's input must have the type its branch casts to.
 */
package app.draw

import actions.HandlerAction
import android.graphics.Path
import android.graphics.RectF
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import cache.DrawCacheScope
import caches.OfferDetailsCacheType
import caches.SwitchLambdaNav
import camera.CameraXState
import cards.ActionCallback
import cards.AppCardScope
import cards.CardResource
import colorspaces.ColorModel
import colorspaces.ColorSpaces
import contexts.DrawingContext
import coroutines.CoroutineScopes
import credentials.CredentialNoProviderException
import drawing.CanvasHolder
import drawing.DrawScopeHolder
import drawing.DrawScopeObject
import drawing.StrokeHolder
import draws.PathDrawLambda
import errors.ThemeModeException
import factories.LambdaFactory
import geometry.PackedOffset
import geometry.RoundRectValues
import geometry.SizeMath
import graphics.BitmapConfigHolder
import graphics.BitmapConfigs
import graphics.BitmapImage
import graphics.BrushHolder
import graphics.BrushUtils
import graphics.CanvasKind
import graphics.ColorValue
import graphics.DrawScope
import graphics.GradientState
import graphics.GraphicsFactory
import graphics.ImageBrushState
import graphics.LayerModifierNode
import app.layout.LayoutHolder
import graphics.PathBuilder
import graphics.PathHolder
import graphics.VectorBrushState
import holders.Function1Holder
import jobs.CancellableJob
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import lambdas.ImageLambda
import layers.HistoryViewModel
import math.ClampUtils
import modifiers.CanvasState
import modifiers.FillLambda
import modifiers.PatternLambda
import modifiers.SliderState
import modifiers.ThemeHolder
import app.holder.TypedHolder
import navigation.NavArgs
import navigation.NavBackStackEntry
import navigation.NavController
import nodes.BackStackEntryNode
import packing.CornerHolder
import packing.IntSizePacking
import packing.OffsetPacking
import packing.SizePacking
import packing.VectorUtils
import requests.RequestHandler
import requests.RequestTask
import responses.ResponseHandler
import responses.ResponseTask
import semantics.Composables
import semantics.Composer
import semantics.ReflectiveTarget
import shadows.ShadowDefaults
import snapshots.StateList
import snapshots.StateMap
import app.core.VerifiedIcons
import app.callbacks2.FloatState
import states.IntState
import states.MutableIntState
import transforms.DrawTransform
import traversal.Bundleable
import traversal.NavigateUpdatesCallback
import traversal.TraversalUtils
import units.DimensionMath
import units.PackedSize
import units.WithFixCallbackAdapter
import values.ListingOrOfferLambda
import values.Scope
import visitors.DescendantVisitor
import widgets.BiometricResult
import widgets.ConnectionStateHolder
import widgets.DrawContextUtils
import widgets.ListingStateFlow

/**
 * Each branch casts target to its own type, so target must match kind. A mismatched pair fails
 * with ClassCastException on the first call, not at construction.
 */
class SwitchLambda(val kind: Int, val target: Any?) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Builds the kind-4 variant with the navigator as target; navArgs is not stored.
     */
    constructor(navigator: NavController, navArgs: NavArgs) : this(4, navigator)

    /**
     * Returns the branch's value, or Unit for side-effect-only branches. Any kind outside 0 to 24
     * lands in the slider branch at the end.
     */
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                // Runs when work completes: the job in target is cancelled with false whatever the
                // cause, including a null cause.
                val cause = input as Throwable?
                (target as CancellableJob).cancel(false)
                Unit
            }

            1 -> {
                // Returns target's result; the input is not consulted beyond the cast.
                val ignored = input as Void?
                (target as CameraXState).result
            }

            2 -> {
                val entryNode = input as BackStackEntryNode
                // A node that is not attached has its subtree skipped. An attached node always
                // continues traversal after its link is followed and cleared.
                val action = if (!entryNode.node.isAttached) {
                    NavigateUpdatesCallback.SkipSubtreeAndContinueTraversal
                } else {
                    val linked = entryNode.linkedNode
                    if (linked != null) {
                        val visitor = target as DescendantVisitor
                        // Uses a kind-2 lambda with the same visitor, so each descendant of the
                        // linked node gets this same attach check and link handling, recursively.
                        // The descendant walk starts only if the linked node itself answers
                        // ContinueTraversal.
                        val nested = SwitchLambda(2, visitor)
                        if (nested.invoke(linked) == NavigateUpdatesCallback.ContinueTraversal) {
                            TraversalUtils.traverseDescendants(linked, nested)
                        }
                    }
                    // Clears both links after the first visit, so a later traversal does not
                    // follow the same link again.
                    entryNode.linkedNode = null
                    entryNode.linkedTarget = null
                    NavigateUpdatesCallback.ContinueTraversal
                }
                action
            }

            3 -> {
                val event = input as CredentialNoProviderException
                val handler = target as RequestHandler
                // Hands the event to the handler's executor as a task rather than handling it on
                // the calling thread.
                handler.executor().execute(RequestTask(handler, event, 0))
                Unit
            }

            4 -> {
                val entry = input as NavBackStackEntry
                val navigator = target as NavController
                val destination = entry.destination
                if (destination != null) {
                    entry.arguments()
                    // Returns null when the entry has no destination or the navigator cannot
                    // resolve it.
                    val resolved = navigator.resolve(destination)
                    if (resolved != null) {
                        // When the resolved destination is the same object, the original entry is
                        // returned unchanged and nothing new is built.
                        if (resolved == destination) {
                            return entry
                        }
                        val navigatorState = navigator.state()
                        // Arguments are merged with the resolved destination's defaults. The new
                        // entry gets the host's context, lifecycle state and view model.
                        val bundle = resolved.withDefaults(entry.arguments())
                        val host = navigatorState.host
                        return LambdaFactory.create(host.context, resolved, bundle, host.lifecycleState(), host.viewModel)
                    }
                }
                null
            }

            5 -> {
                val node = input as Bundleable
                (target as Function1Holder).invoke(node)
                node.finish()
                Unit
            }

            6 -> {
                val scope = input as DrawScope
                val element = target as ShadowGraphicsLayerElement
                // Elevation is the layer's density times the fixed shadow scale; at density 2 it
                // is twice that scale. The element's four fields then feed the shape, clip,
                // ambient color and spot color setters, in that order.
                val scale = ShadowDefaults.scale
                val layer = scope as LayoutHolder
                layer.setShadowElevation(layer.graphicsDensity.density() * scale)
                layer.setShape(element.L)
                layer.setClip(element.M)
                layer.setAmbientShadowColor(element.N)
                layer.setSpotShadowColor(element.O)
                Unit
            }

            7 -> {
                val event = input as CredentialNoProviderException
                val handler = target as ResponseHandler
                handler.executor().execute(ResponseTask(handler, event, 0))
                Unit
            }

            // A collection that contains itself is printed as "(this)".
            8 -> {
                // Uses reference identity (!==), so a different but equal collection is still
                // printed with toString.
                if (input !== target as StateList) input.toString() else "(this)"
            }

            9 -> {
                if (input !== target as StateMap) input.toString() else "(this)"
            }

            10 -> {
                if (input !== target as VerifiedIcons) input.toString() else "(this)"
            }

            11 -> {
                val scope = input as DrawScope
                val modifier = target as LayerModifierNode
                // Copies the modifier's values into the layer, except that translationY is always
                // reset to 0 and compositingStrategy always reset to 0.
                val scaleX = modifier.scaleX
                val layer = scope as LayoutHolder
                layer.setScaleX(scaleX)
                layer.setScaleY(modifier.scaleY)
                layer.setAlpha(modifier.alpha)
                layer.setTranslationY(0.0f)
                layer.setShadowElevation(modifier.shadowElevation)
                layer.setRotationZ(modifier.rotationZ)
                val cameraDistance = modifier.cameraDistance
                // These three fields are written directly, so the matching bit in mutatedFields is
                // set by hand and only when the value changes. Equal values leave the bit
                // untouched.
                if (layer.cameraDistance != cameraDistance) {
                    layer.mutatedFields = layer.mutatedFields or 0x800
                    layer.cameraDistance = cameraDistance
                }
                layer.setTransformOrigin(modifier.transformOrigin)
                layer.setShape(modifier.shape)
                layer.setClip(modifier.clip)
                layer.setAmbientShadowColor(modifier.ambientShadowColor)
                layer.setSpotShadowColor(modifier.spotShadowColor)
                if (layer.compositingStrategy != 0) {
                    layer.mutatedFields = layer.mutatedFields or 0x8000
                    layer.compositingStrategy = 0
                }
                val blendMode = modifier.blendMode
                if (layer.blendMode != blendMode) {
                    layer.mutatedFields = layer.mutatedFields or 0x80000
                    layer.blendMode = blendMode
                }
                Unit
            }

            12 -> {
                val receiver = input as Composer
                // Applies the reflective target's value to the composer and returns Unit.
                Composables.applyValue((target as ReflectiveTarget).value, receiver)
                Unit
            }

            13 -> {
                (input as MutableList<Any?>).add((target as HandlerAction).invoke() as Float?)
                true
            }

            14 -> {
                // An input with no entry in the cache yields PackedSize(0) rather than null.
                val state = (target as OfferDetailsCacheType).entries.lookup(input) as FloatState?
                val packed = if (state != null) (state.value as PackedSize).packedValue else 0L
                PackedSize(packed)
            }

            15 -> {
                val color = input as ListingOrOfferLambda
                // Clamps lightness and alpha to 0..1 and both chroma values to -0.5..0.5 before
                // building the color. For example, lightness 1.2 becomes 1 and chromaA -0.7
                // becomes -0.5.
                var lightness = color.lightness
                if (lightness < 0.0f) lightness = 0.0f
                if (lightness > 1.0f) lightness = 1.0f
                var chromaA = color.chromaA
                if (chromaA < -0.5f) chromaA = -0.5f
                if (chromaA > 0.5f) chromaA = 0.5f
                var chromaB = color.chromaB
                if (chromaB < -0.5f) chromaB = -0.5f
                if (chromaB > 0.5f) chromaB = 0.5f
                var alpha = color.alpha
                if (alpha < 0.0f) alpha = 0.0f
                if (alpha > 1.0f) alpha = 1.0f
                // The color is built in labSpace and then converted to the target color model.
                val converted = ColorValue.convert(GraphicsFactory.color(lightness, chromaA, chromaB, alpha, ColorSpaces.labSpace), target as ColorModel)
                ColorValue(converted)
            }

            16 -> {
                val cause = input as Throwable?
                val card = target as AppCardScope
                // A null cause skips failing the completion; a non-null cause fails it, wrapped in
                // ActionCallback.
                if (cause != null) {
                    card.completion.fail(ActionCallback(cause))
                }
                // The resource is closed whether or not there was a cause, but only if it was ever
                // initialized, so a lazy value is not created just to close it.
                if (card.resource.isInitialized()) {
                    (card.resource.value as CardResource).close()
                }
                Unit
            }

            17 -> {
                val packed = (input as PackedOffset).packedValue
                val holder = target as ConnectionStateHolder
                // Starts a ListingStateFlow carrying the packed offset in the holder's coroutine
                // scope.
                CoroutineScopes.launchWithDefaults(holder.coroutineScope(), null, null, ListingStateFlow(holder, packed, null, 1), 3)
                Unit
            }

            18 -> {
                val receiver = input as Composer
                // Passes the pair's first element, which must be a String, to the composer as
                // text.
                Composables.applyText((target as Pair<*, *>).first as String, receiver)
                Unit
            }

            19 -> {
                val scope = input as DrawScope
                val floatValue = ((target as Scope).value() as Number).toFloat()
                val targetScale = BiometricResult.targetScale(floatValue, scope)
                val baseScale = BiometricResult.baseScale(floatValue, scope)
                // Vertical scale is targetScale divided by baseScale, with 1 used when baseScale
                // is 0 to avoid dividing by zero. For example, 30 over 20 gives 1.5.
                val scale = if (baseScale != 0.0f) targetScale / baseScale else 1.0f
                val layer = scope as LayoutHolder
                layer.setScaleY(scale)
                layer.setTransformOrigin(BiometricResult.origin)
                Unit
            }

            20 -> {
                val packed = (input as PackedSize).packedValue
                (target as IntState as MutableIntState).setIntValue((packed shr 32).toInt())
                Unit
            }

            // The result never depends on the input: it is always the adapter's toPixels(56).
            21 -> {
                (input as Number).toFloat()
                (target as WithFixCallbackAdapter).toPixels(56)
            }

            22 -> {
                val drawScope = input as DrawScopeHolder
                val layer = target as HistoryViewModel
                val clipPath = layer.clipPath
                // Clips only when clipping is on, the outline is ready and a clip path exists.
                // Otherwise the content is drawn unclipped.
                if (layer.clip && layer.outlineReady && clipPath != null) {
                    val context = drawScope.drawContext()
                    val savedSize = context.size()
                    context.canvas().save()
                    // The restore sits in finally, so the canvas save and the context size are
                    // undone even if drawing the content throws.
                    try {
                        ((context.transform as DrawTransform).context as DrawingContext).canvas().clipPath(clipPath)
                        layer.drawContent(drawScope)
                    } finally {
                        DrawContextUtils.restore(context, savedSize)
                    }
                } else {
                    layer.drawContent(drawScope)
                }
                Unit
            }

            23 -> {
                val cacheScope = input as DrawCacheScope
                val border = target as TypedHolder
                val borderWidth = border.width
                // Falls back to FillLambda when the scaled width is negative or the cache area has
                // no extent.
                if (cacheScope.density() * borderWidth >= 0.0f && SizeMath.minDimension(cacheScope.cacheParams.size()) > 0.0f) {
                    // A zero width draws a one pixel hairline.
                    var strokeWidthPx = 1.0f
                    if (!DimensionMath.areEqual(border.width, 0.0f)) {
                        val currentWidth = border.width
                        // Width 0 keeps the one-pixel hairline. Otherwise density times width is
                        // rounded up; for example, density 2 and width 1.5 give 3 px.
                        strokeWidthPx = Math.ceil((cacheScope.density() * currentWidth).toDouble()).toFloat()
                    }
                    val minDimension = SizeMath.minDimension(cacheScope.cacheParams.size())
                    // The stroke is capped at half the smaller side, rounded up. With a 10 px
                    // side, 3 px stays 3; with a 4 px side it becomes 2.
                    val strokeWidth = Math.min(strokeWidthPx, Math.ceil((minDimension / 2f).toDouble()).toFloat())
                    val halfStroke = strokeWidth / 2f
                    val topLeft = OffsetPacking.pack(halfStroke, halfStroke)
                    val borderSize = SizePacking.pack(SizeMath.width(cacheScope.cacheParams.size()) - strokeWidth, SizeMath.height(cacheScope.cacheParams.size()) - strokeWidth)
                    val doubleStroke = strokeWidth * 2f
                    // When two strokes would not fit inside the smaller side, the shape is filled
                    // instead of stroked. A 5 px side caps the stroke at 3, so 6 > 5 fills.
                    val fillArea = doubleStroke > SizeMath.minDimension(cacheScope.cacheParams.size())
                    val outline = border.shape.createOutline(cacheScope.cacheParams.size(), cacheScope.cacheParams.getLayoutDirection(), cacheScope)
                    // Three outline kinds are handled: a general path, a rounded rectangle and a
                    // plain rectangle. Any other kind throws ThemeModeException.
                    if (outline is ImageBrushState) {
                        val brush = border.brush
                        val outlinePath = outline.path
                        if (fillArea) {
                            return cacheScope.drawWith(PathDrawLambda(26, outline, brush))
                        } else {
                            var configFlag = 0
                            // A non-null brush sets configFlag to 1 and supplies the color filter
                            // used when the bitmap is drawn. A null brush leaves the flag at 0 and
                            // the filter null.
                            val colorFilter = brush?.let {
                                configFlag = 1
                                BrushHolder(it.color, 5)
                            }
                            val bounds = (outlinePath as PathHolder).bounds()
                            val top = bounds.top
                            val left = bounds.left
                            // The cache, its border path and its bitmap are created lazily and
                            // reused across calls; the path is reset before it is rebuilt.
                            if (border.cache == null) {
                                border.cache = CanvasState()
                            }
                            val pathCache = border.cache!!
                            var borderPath = pathCache.borderPath
                            if (borderPath == null) {
                                borderPath = PathBuilder.createPath()
                                pathCache.borderPath = borderPath
                            }
                            borderPath.reset()
                            val pathOperations = CanvasKind.values()
                            val rectLeft = bounds.left
                            val rectBottom = bounds.bottom
                            val rectRight = bounds.right
                            val rectTop = bounds.top
                            // Reports NaN bounds but then goes on to build the rectangle anyway.
                            if (rectLeft.isNaN() || rectTop.isNaN() || rectRight.isNaN() || rectBottom.isNaN()) {
                                PathBuilder.reportError("Invalid rectangle, make sure no value is NaN")
                            }
                            if (borderPath.rectF == null) borderPath.rectF = RectF()
                            val rectF = borderPath.rectF!!
                            rectF.set(rectLeft, rectTop, rectRight, rectBottom)
                            val internalPath = borderPath.internalPath
                            val addedRect = borderPath.rectF!!
                            internalPath.addRect(addedRect, Path.Direction.CCW)
                            // The border path becomes the outline's bounds rectangle combined with
                            // the outline path under operation 0.
                            borderPath.combine(borderPath, outlinePath, 0)
                            val bitmapRef = Ref.ObjectRef<BitmapImage>()
                            val bitmapSize = IntSizePacking.pack(
                                Math.ceil((bounds.right - left).toDouble()).toFloat().toInt(),
                                Math.ceil((bounds.bottom - top).toDouble()).toFloat().toInt()
                            )
                            val bitmapCache = border.cache!!
                            var image = bitmapCache.image
                            var canvas = bitmapCache.canvas
                            // A cached bitmap whose config index is 0 is always compatible.
                            // Otherwise its index must equal configFlag; for example, index 1 with
                            // a brush present is compatible, and no bitmap at all means
                            // incompatible.
                            val currentConfig = if (image != null) {
                                val config = image.bitmap.config!!
                                val configIndex = BitmapConfigs.toConfigIndex(config)
                                BitmapConfigHolder(configIndex)
                            } else null
                            val compatible: Int
                            if (currentConfig == null || currentConfig.value != 0) {
                                val existingConfig = if (image != null) {
                                    val config = image.bitmap.config!!
                                    val configIndex = BitmapConfigs.toConfigIndex(config)
                                    BitmapConfigHolder(configIndex)
                                } else null
                                compatible = if (existingConfig == null || configFlag != existingConfig.value) 0 else 1
                            } else {
                                compatible = 1
                            }

                            // Reuse the cached bitmap only if it is large enough and has a fitting config.
                            if (image == null || canvas == null ||
                                SizeMath.width(cacheScope.cacheParams.size()) > image.bitmap.width ||
                                SizeMath.height(cacheScope.cacheParams.size()) > image.bitmap.height ||
                                compatible == 0
                            ) {
                                // The new bitmap is sized to the outline bounds rounded up. The
                                // reuse check above, however, compares the cache area size with
                                // the old bitmap.
                                image = GraphicsFactory.createImageBitmap((bitmapSize shr 32).toInt(), (bitmapSize and 0xFFFFFFFFL).toInt(), configFlag)
                                bitmapCache.image = image
                                canvas = GraphicsFactory.createCanvas(image)
                                bitmapCache.canvas = canvas
                            }
                            var holder = bitmapCache.drawScope
                            if (holder == null) {
                                holder = CanvasHolder()
                                bitmapCache.drawScope = holder
                            }
                            val drawContext = holder.drawContext
                            val drawParams = holder.drawParams
                            val canvasSize = IntSizePacking.toSize(bitmapSize)
                            val layoutDirection = cacheScope.cacheParams.getLayoutDirection()
                            // The shared holder's density, layout direction, canvas and size are
                            // saved and pointed at the offscreen bitmap canvas. They are put back
                            // after drawing so the holder's earlier settings survive.
                            val scope: DrawScopeHolder = holder
                            val previousDensity = drawParams.density
                            val previousLayoutDirection = drawParams.layoutDirection
                            val previousCanvas = drawParams.canvas
                            val previousSize = drawParams.size
                            drawParams.density = cacheScope
                            drawParams.layoutDirection = layoutDirection
                            drawParams.canvas = canvas
                            drawParams.size = canvasSize
                            canvas.save()
                            // Clears the whole bitmap with the default color before the border is
                            // drawn.
                            DrawScopeHolder.drawRectWithDefaults(scope, ColorValue.defaultColor, 0L, canvasSize, 0.0f, null, 58)
                            // Translating by minus the bounds' top-left maps the outline's corner
                            // to the bitmap origin. The finally block undoes it even if drawing
                            // throws.
                            val offsetX = -left
                            val offsetY = -top
                            (drawContext.transform as DrawTransform).translate(offsetX, offsetY)
                            try {
                                // The outline is stroked at twice the border width; a stroke is
                                // centered on its path, so half of it lies on each side of the
                                // outline.
                                DrawScopeHolder.drawPathWithDefaults(scope, outline.path, brush, 0.0f, StrokeHolder(doubleStroke, 0.0f, 0, 0, null, 30), 52)
                                val scopeWidth = SizeMath.width(scope.size())
                                val extra = 1f
                                // Scales the border path one pixel larger around the center. For
                                // example, a 100 px wide scope scales by 101 / 100 = 1.01.
                                val scaleX = (scopeWidth + extra) / SizeMath.width(scope.size())
                                val scaleY = (SizeMath.height(scope.size()) + extra) / SizeMath.height(scope.size())
                                val center = scope.center()
                                val savedSize = drawContext.size()
                                drawContext.canvas().save()
                                try {
                                    (drawContext.transform as DrawTransform).scale(scaleX, scaleY, center)
                                    DrawScopeHolder.drawPathWithDefaults(scope, borderPath, brush, 0.0f, null, 28)
                                } finally {
                                    drawContext.canvas().restore()
                                    drawContext.setSize(savedSize)
                                }
                            } finally {
                                (drawContext.transform as DrawTransform).translate(-offsetX, -offsetY)
                            }
                            // Restores the canvas and the holder's saved settings once the bitmap
                            // is drawn.
                            canvas.restore()
                            drawParams.density = previousDensity
                            drawParams.layoutDirection = previousLayoutDirection
                            drawParams.canvas = previousCanvas
                            drawParams.size = previousSize
                            image.bitmap.prepareToDraw()
                            bitmapRef.element = image
                            // The finished bitmap goes into ImageLambda with the bounds, size and
                            // color filter.
                            return cacheScope.drawWith(ImageLambda(bounds, bitmapRef, bitmapSize, colorFilter, 1))
                        }
                    } else if (outline is VectorBrushState) {
                        val brush = border.brush
                        val roundRect = outline.roundRect
                        // A simple rounded rectangle is drawn directly with its top-left radius
                        // and the computed stroke, with no path built.
                        if (VectorUtils.isSimple(roundRect)) {
                            val cornerRadius = roundRect.topLeftRadius
                            val stroke = StrokeHolder(strokeWidth, 0.0f, 0, 0, null, 30)
                            return cacheScope.drawWith(PatternLambda(fillArea, brush, cornerRadius, halfStroke, strokeWidth, topLeft, borderSize, stroke))
                        } else {
                            if (border.cache == null) {
                                border.cache = CanvasState()
                            }
                            val pathCache = border.cache!!
                            var borderPath = pathCache.borderPath
                            if (borderPath == null) {
                                borderPath = PathBuilder.createPath()
                                pathCache.borderPath = borderPath
                            }
                            borderPath.reset()
                            BrushUtils.addRoundRect(borderPath, roundRect)
                            // Unless filling, the inner rounded rectangle is built from
                            // strokeWidth with each corner shrunk by it. It is combined into the
                            // outer one under operation 0.
                            if (!fillArea) {
                                val innerPath = PathBuilder.createPath()
                                val innerWidth = roundRect.width() - strokeWidth
                                val innerHeight = roundRect.height() - strokeWidth
                                val topLeftRadius = CornerHolder.shrink(strokeWidth, roundRect.topLeftRadius)
                                val topRightRadius = CornerHolder.shrink(strokeWidth, roundRect.topRightRadius)
                                val bottomLeftRadius = CornerHolder.shrink(strokeWidth, roundRect.bottomLeftRadius)
                                val bottomRightRadius = CornerHolder.shrink(strokeWidth, roundRect.bottomRightRadius)
                                BrushUtils.addRoundRect(innerPath, RoundRectValues(strokeWidth, strokeWidth, innerWidth, innerHeight, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius))
                                borderPath.combine(borderPath, innerPath, 0)
                            }
                            return cacheScope.drawWith(PathDrawLambda(27, borderPath, brush))
                        }
                    } else if (outline is GradientState) {
                        val brush = border.brush
                        // A stroke is inset by half its width, so it stays inside the area. For
                        // example, 100x40 with a 3 px stroke draws at 1.5 with size 97x37,
                        // covering 0 to 100.
                        val offset = if (fillArea) 0L else topLeft
                        val size = if (fillArea) cacheScope.cacheParams.size() else borderSize
                        val style = if (fillArea) DrawScopeObject else StrokeHolder(strokeWidth, 0.0f, 0, 0, null, 30)
                        return cacheScope.drawWith(SwitchLambdaNav(brush, offset, size, style, 1))
                    } else {
                        throw ThemeModeException()
                    }
                } else {
                    return cacheScope.drawWith(FillLambda)
                }
            }

            24 -> {
                val packed = (input as PackedOffset).packedValue
                val holder = target as ThemeHolder
                // Clicks are ignored while the holder is disabled.
                if (holder.enabled) {
                    holder.onClick.invoke()
                }
                Unit
            }

            else -> {
                val floatValue = (input as Number).toFloat()
                val slider = target as SliderState
                val offset = slider.offsetState
                // Adds the drag delta and the leftover fraction to the current offset, then clamps
                // the sum to 0..max.
                val raw = offset.getIntValue() + floatValue + slider.remainder
                val clamped = ClampUtils.coerce(raw, 0.0f, slider.maxState.getIntValue().toFloat())
                val unchanged = if (raw == clamped) 1 else 0
                val consumed = clamped - offset.getIntValue()
                // Only whole pixels are stored, and the rest carries over in the remainder. For
                // example, offset 10, delta 3.4 and remainder 0.3 give 13.7, so the offset becomes
                // 14 and the remainder -0.3.
                val round = Math.round(consumed)
                offset.setIntValue(offset.getIntValue() + round)
                slider.remainder = consumed - round
                // Reports the full delta when nothing was clamped, otherwise just the consumed
                // part. For example, offset 18, max 20 and delta 5 consume and return 2.
                if (unchanged != 0) floatValue else consumed
            }
        }
    }
}
