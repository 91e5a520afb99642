/*
 * Holds up to three captured values and an integer kind, and on each call casts its single
 * argument and the captures to the types that kind expects, then runs one of twenty branches. The
 * branches cover scroll and fling steps, placing a layout item by an offset, padding or animated
 * position, text field updates and drawing, drawing an embedded Android view, drag-and-drop target
 * search, focus search, layer transforms, transition pivots, and registering back stack entries or
 * observers with a dispose action. Each kind reads its captures from fixed slots, so the creator
 * must put the right object in first, second and third for that kind, or a ClassCastException
 * follows. Kinds 11, 12, 13, 14, 16 and 18 return a value; the rest return Unit.
 */
package app.callbacks

import android.view.View
import androidx.lifecycle.x_2
import app.anim.AnimationFrame
import app.backpress.BackStackItem
import app.core.DragEvents
import app.core.PointBounds
import app.core.RectFactory
import app.dragdrop.DropManager
import app.dragdrop.DropTargetNode
import app.dragevent.DragEventData
import app.drawing.DrawingScope
import app.drawing.FillStyle
import app.effects.DisposeAction
import app.errors.NoBranchException
import app.focus.FocusNode
import app.focus.FocusOwner
import app.graphics.AndroidCanvasBridge
import app.graphics.ColorValue
import app.graphics.DrawCanvas
import app.graphics.LayerProperties
import app.graphics.PivotPoint
import app.graphics.ShadowSpec
import app.input.Attachment
import app.interop.EmbeddedViewHolder
import app.layout.LayoutItem
import app.layout.MeasureContext
import app.layout.PlacementContext
import app.list.MeasuredItem
import app.math.Rounding
import app.modifiers.OffsetNode
import app.modifiers.OffsetProviderNode
import app.modifiers.PaddingValuesNode
import app.modifiers.RelativeOffsetNode
import app.navigation.EntryTracker
import app.node.NodeLookup
import app.node.TraversalAction
import app.node.UiNode
import app.node.WalkableNode
import app.observers.EventObserver
import app.pager.OffsetAnimNode
import app.platform.AndroidHostView
import app.scroll.AnimateToBlock
import app.snapshot.StateList
import app.callbacks2.FloatState
import app.state.MutableValueHolder
import app.state.ObservedState
import app.tasks.CancellableTask
import app.tasks.Launcher
import app.tasks.TaskScope
import app.text.ParagraphGroup
import app.text.ParagraphSlot
import app.text.TextSpan
import app.text.input.EditorValue
import app.text.input.InputSession
import app.text.input.OffsetTranslator
import app.text.style.Decoration
import app.text.style.UnspecifiedForeground
import app.textfield.TextFieldController
import app.transition.EnterSpecImpl
import app.transition.ExitSpecImpl
import app.transition.TransitionHandle
import app.transition.VisibilityPhase
import app.ui.compose.ActionWrapper
import app.ui.compose.ScopeHolder
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Single-argument callback whose behaviour is selected by [kind].
 */
class DispatchLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Fixes kind 6: the list goes to first, the current item to second and the state holder to
     * third.
     */
    constructor(items: ArrayList<*>, current: MeasuredItem?, flag: Boolean, state: MutableValueHolder) :
        this(items, current, state, 6)

    /**
     * Fixes kind 1, with the last-value ref in first, the scroll scope in second and the velocity
     * ref in third.
     */
    constructor(lastValue: Ref.FloatRef, scope: ScrollScope, velocity: Ref.FloatRef, source: FlingSource) :
        this(lastValue, scope, velocity, 1)

    /**
     * Fixes kind 13, with the start node in first, the owner in second and the match callback in
     * third.
     */
    constructor(start: FocusNode, owner: FocusOwner, onFound: (FocusNode) -> Boolean) :
        this(start, owner, onFound, 13)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (kind) {
        // Scroll step; cancels the animation when the scroll is not fully consumed
        0 -> {
            val floatValue = (value as Number).toFloat()
            val thunk = first as FavoritesOrOffersThunk
            // Forward keeps the sign and backward flips it, so with isForward false a value of 10
            // becomes a scroll delta of -10.
            val direction = if (thunk.isForward) 1.0f else -1.0f
            val scrollDelta = direction * floatValue
            val logic = thunk.scrollLogic
            val session = third as ScrollSession
            val offset = logic.reverseIfNeeded(logic.toOffset(scrollDelta))
            val target = session.logic
            val consumed = logic.toFloat(
                logic.reverseIfNeeded(ScrollingLogic.performScroll(target, target.scope, offset, 1))
            ) * direction
            // With a value of 10 and only 4 consumed, the content hit an edge, so the running task
            // is cancelled instead of pushing on against it.
            if (Math.abs(consumed) < Math.abs(floatValue)) {
                val task = second as CancellableTask
                val cause = CancellationException(
                    "Scroll animation cancelled because scroll was not consumed ($consumed < $floatValue)"
                )
                cause.initCause(null)
                task.cancel(cause)
            }
            Unit
        }
        // Animation frame: scrolls by the delta and records the velocity
        1 -> {
            val frame = value as AnimationFrame
            val current = (frame.valueState.value as Number).toFloat()
            val last = first as Ref.FloatRef
            // The delta is measured from the value seen on the previous frame: last 100 and
            // current 130 give a delta of 30.
            val delta = current - last.element
            val consumed = (second as ScrollScope).scrollBy(delta)
            // The stored value is updated before the next frame so each frame scrolls only its own
            // increment.
            last.element = (frame.valueState.value as Number).toFloat()
            (third as Ref.FloatRef).element =
                (frame.converter.fromVector.invoke(frame.velocityVector) as Number).toFloat()
            // The 0.5 tolerance absorbs rounding: consuming 29.8 of 30 keeps animating, while
            // consuming 20 of 30 stops it.
            if (Math.abs(delta - consumed) > 0.5f) {
                frame.cancelAnimation()
            }
            Unit
        }
        // Places by a fixed offset
        2 -> {
            val placeable = second as LayoutItem
            val scope = value as PlacementContext
            val density = third as MeasureContext
            val node = first as OffsetNode
            if (node.rtlAware)
                PlacementContext.placeRelative(scope, placeable, density.toPixels(node.x), density.toPixels(node.y))
            else
                PlacementContext.place(scope, placeable, density.toPixels(node.x), density.toPixels(node.y))
            Unit
        }
        // Places by an offset computed from the measure scope
        3 -> {
            val placeable = third as LayoutItem
            val scope = value as PlacementContext
            val node = first as OffsetProviderNode
            val packed = (node.offsetProvider.invoke(second as MeasureContext) as PackedOffset).packed
            // The provider packs x into the upper 32 bits and y into the lower 32 bits; a packed
            // value of (5 shl 32) or 7 gives x 5 and y 7, and toInt keeps negative y values
            // through two's complement.
            val x = (packed shr 32).toInt()
            val y = (packed and 0xffffffffL).toInt()
            if (node.rtlAware)
                PlacementContext.placeRelativeWithOffset(scope, placeable, x, y)
            else
                PlacementContext.placeWithLayer(scope, placeable, x, y, null, 12)
            Unit
        }
        // Places by a fixed offset
        4 -> {
            val placeable = second as LayoutItem
            val scope = value as PlacementContext
            val density = third as MeasureContext
            val node = first as RelativeOffsetNode
            if (node.rtlAware)
                PlacementContext.placeRelative(scope, placeable, density.toPixels(node.x), density.toPixels(node.y))
            else
                PlacementContext.place(scope, placeable, density.toPixels(node.x), density.toPixels(node.y))
            Unit
        }
        // Places inside the padding
        5 -> {
            val scope = value as PlacementContext
            val placeable = first as LayoutItem
            val measure = second as MeasureContext
            val node = third as PaddingValuesNode
            // Only the start padding (resolved by layout direction) and the top padding move the
            // item; the end and bottom paddings do not change its position here.
            PlacementContext.place(
                scope,
                placeable,
                measure.toPixels(node.padding.left(measure.layoutDirection)),
                measure.toPixels(node.padding.top())
            )
            Unit
        }
        // Places all items, the current one last
        6 -> {
            val scope = value as PlacementContext
            val items = first as ArrayList<*>
            val current = second as MeasuredItem?
            val size = items.size
            for (i in 0 until size) {
                val item = items[i] as MeasuredItem
                // The current item is skipped in the loop by identity and placed after all others.
                if (item !== current) {
                    item.place(scope)
                }
            }
            current?.place(scope)
            // read so that placement observes the state
            (third as MutableValueHolder).value
            Unit
        }
        // Stores the new value and reports text changes
        7 -> {
            val newValue = value as EditorValue
            (second as MutableValueHolder).value = newValue
            val textState = third as MutableValueHolder
            // Compares the previously stored text with the new text before overwriting it, so the
            // callback fires only on real text changes and not on selection or composition
            // changes.
            val unchanged = (textState.value as String?) == newValue.annotated.text
            val text = newValue.annotated
            textState.value = text.text
            if (!unchanged) {
                (first as (Any?) -> Any?).invoke(text.text)
            }
            Unit
        }
        // Draws the highlight and the text
        8 -> {
            val scope = value as DrawingScope
            val controller = first as TextFieldController
            val layoutHolder = controller.layoutResult()
            if (layoutHolder != null) {
                val editorValue = second as EditorValue
                val translator = third as OffsetTranslator
                val canvas = scope.drawContext().canvas()
                val selection = (controller.selectionState.value as TextSpan).packed
                val composition = (controller.compositionState.value as TextSpan).packed
                val layout = layoutHolder.value
                val input = layout.input
                val group = layout.paragraphGroup
                val paint = controller.highlightPaint
                val highlightColor = controller.selectionColor
                // Only one highlight is drawn, chosen in order: the controller's selection, then
                // the composition, then the editor value's selection.
                if (!TextSpan.isCollapsed(selection)) {
                    paint.k(highlightColor)
                    // Offsets are mapped through the translator because the layout works in
                    // transformed text positions.
                    val start = translator.toTransformed(TextSpan.min(selection))
                    val end = translator.toTransformed(TextSpan.max(selection))
                    if (start != end) {
                        canvas.drawPath(layout.pathForRange(start, end), paint)
                    }
                } else if (!TextSpan.isCollapsed(composition)) {
                    val styleColor = input.style.color()
                    // 16 marks an unset color
                    val color = if (styleColor != 16L) styleColor else ColorValue.FALLBACK
                    // The composition is tinted with the text color at 20% of its own alpha, so an
                    // opaque color yields an alpha of 0.2.
                    paint.k(ColorValue.withAlpha(ColorValue.alpha(color) * 0.2f, color))
                    val start = translator.toTransformed(TextSpan.min(composition))
                    val end = translator.toTransformed(TextSpan.max(composition))
                    if (start != end) {
                        canvas.drawPath(layout.pathForRange(start, end), paint)
                    }
                } else if (!TextSpan.isCollapsed(editorValue.selection)) {
                    paint.k(highlightColor)
                    val range = editorValue.selection
                    val start = translator.toTransformed(TextSpan.min(range))
                    val end = translator.toTransformed(TextSpan.max(range))
                    if (start != end) {
                        canvas.drawPath(layout.pathForRange(start, end), paint)
                    }
                }
                // The layout size packs width in the upper 32 bits and height in the lower 32
                // bits.
                val size = layout.size
                // Clipping is needed when the text is wider or taller than the laid-out size, or
                // when lines were cut off, unless the overflow mode is 3.
                val needsClip = ((size shr 32).toInt() < group.width ||
                        group.exceededMaxLines ||
                        (size and 0xffffffffL).toInt() < group.height) &&
                        input.overflow != 3
                if (needsClip) {
                    // Width and height are stored as float bit patterns in a packed size, width
                    // high and height low, so a 200 by 50 layout becomes a rect from the origin of
                    // that size.
                    val widthBits = (size shr 32).toInt().toFloat().toRawBits().toLong()
                    val heightBits = (size and 0xffffffffL).toInt().toFloat().toRawBits().toLong()
                    val bounds = RectFactory.fromOffsetAndSize(0L, (heightBits and 0xffffffffL) or (widthBits shl 32))
                    // This save is paired with the restore in the finally block, keeping the
                    // canvas balanced even if painting throws.
                    canvas.save()
                    DrawCanvas.clipRect(canvas, bounds)
                }
                val spanStyle = input.style.spanStyle
                val decoration = spanStyle.decoration ?: Decoration.NONE
                val foreground = spanStyle.foreground
                val shadow = spanStyle.shadow ?: ShadowSpec.NONE
                val drawStyle = spanStyle.drawStyle ?: FillStyle
                try {
                    val brush = foreground.brush()
                    if (brush != null) {
                        // A brush foreground carries its own alpha; the unspecified foreground
                        // paints at full opacity.
                        val brushAlpha = if (foreground !== UnspecifiedForeground)
                            foreground.alpha()
                        else
                            1.0f
                        ParagraphGroup.paintWithBrush(group, canvas, brush, brushAlpha, shadow, decoration, drawStyle)
                    } else {
                        val color = if (foreground !== UnspecifiedForeground) {
                            foreground.color()
                        } else {
                            ColorValue.FALLBACK
                        }
                        // The per-paragraph translations accumulate, so they are wrapped in their
                        // own save and restore.
                        canvas.save()
                        val paragraphs = group.items
                        val count = paragraphs.size
                        var index = 0
                        while (index < count) {
                            val slot = paragraphs[index] as ParagraphSlot
                            slot.paragraph.paint(canvas, color, shadow, decoration, drawStyle)
                            // Each paragraph is drawn at the origin and the canvas then moves down
                            // by its height, stacking paragraphs vertically.
                            canvas.translate(0.0f, slot.paragraph.height())
                            index++
                        }
                        canvas.restore()
                    }
                } finally {
                    if (needsClip) canvas.restore()
                }
            }
            Unit
        }
        // Applies edit commands and publishes the new value
        9 -> {
            val commands = value as List<*>
            val attachment = first as Attachment
            val onValueChange = second as (Any?) -> Any?
            val session = (third as Ref.ObjectRef<*>).element as InputSession?
            val newValue = attachment.applyEdits(commands)
            // When no input session is held in the ref, only the callback below is notified.
            session?.updateState(null, newValue)
            onValueChange.invoke(newValue)
            Unit
        }
        // Draws the embedded Android view
        10 -> {
            val scope = value as DrawingScope
            val holder = first as EmbeddedViewHolder
            val layoutNode = second as UiNode
            val androidView: View = third as EmbeddedViewHolder
            val canvas = scope.drawContext().canvas()
            // Views that are GONE are not drawn at all.
            if (holder.view.visibility != View.GONE) {
                // The flag is set for the duration of the draw and cleared afterwards.
                holder.isDrawing = true
                val host = layoutNode.owner as? AndroidHostView
                if (host != null) {
                    // The Compose canvas is unwrapped to a platform canvas because View.draw needs
                    // one.
                    val nativeCanvas = AndroidCanvasBridge.nativeCanvas(canvas)
                    host.androidViewsHandler
                    androidView.draw(nativeCanvas)
                }
                holder.isDrawing = false
            }
            Unit
        }
        // Stops at the first interested drop target under the drag position
        11 -> {
            val entry = value as WalkableNode
            val node = entry as DropTargetNode
            val owner = NodeLookup.requireOwner(second as DropTargetNode) as AndroidHostView
            // A node matches only if the drop manager lists it as interested and the drag position
            // falls inside its bounds.
            if ((owner.dragAndDropManager as DropManager).interestedNodes.contains(node) &&
                PointBounds.isPointInBounds(
                    node,
                    DragEvents.packDragPosition(third as DragEventData)
                )
            ) {
                (first as Ref.ObjectRef<Any?>).element = entry
                TraversalAction.CancelTraversal
            } else {
                TraversalAction.ContinueTraversal
            }
        }
        // Tracks the entry until disposed
        12 -> {
            val entries = first as StateList
            val entry = second as BackStackItem
            // The entry is added now and the returned dispose action is what later undoes the
            // tracking.
            entries.add(entry)
            val tracker = third as EntryTracker
            DisposeAction(tracker, entry, entries, 2)
        }
        // Focus search step
        13 -> {
            val node = value as FocusNode
            // Reaching the start node again yields false so the search does not report the node it
            // began from.
            if (node == first as FocusNode) {
                false
            } else if (node == (second as FocusOwner).rootNode) {
                // Landing on the root is treated as an error rather than a result.
                throw IllegalStateException("Focus search landed at the root.")
            } else {
                (third as (Any?) -> Any?).invoke(node) as Boolean
            }
        }
        // Dispose action for the transition
        14 -> {
            val entries = first as StateList
            val handle = third as TransitionHandle
            // Unlike kind 12, nothing is added here; the captures only build the dispose action.
            DisposeAction(entries, second, handle, 3)
        }
        // Applies alpha, scale and pivot to the layer
        15 -> {
            val layer = value as LayerProperties
            val scaleState = second as FloatState?
            val alphaState = first as FloatState?
            val alpha = if (alphaState != null) (alphaState.value as Number).toFloat() else 1.0f
            layer.setAlpha(alpha)
            layer.setScaleX(if (scaleState != null) (scaleState.value as Number).toFloat() else 1.0f)
            // One state drives both axes, so scaling is always uniform.
            layer.setScaleY(if (scaleState != null) (scaleState.value as Number).toFloat() else 1.0f)
            val pivotState = third as FloatState?
            layer.setPivot(if (pivotState != null) (pivotState.value as PivotPoint).packed else PivotPoint.CENTER)
            Unit
        }
        // Picks the scale pivot for the visibility phase
        16 -> {
            val phase = value as VisibilityPhase
            // For ordinal 0 the enter spec's scale origin wins and the exit spec is the fallback;
            // ordinal 2 reverses that order, and ordinal 1 uses the pivot in first.
            val origin: Long? = when (phase.ordinal) {
                0 -> (second as EnterSpecImpl).data.scale?.origin
                    ?: (third as ExitSpecImpl).data.scale?.origin
                1 -> (first as PivotPoint?)?.packed
                2 -> (third as ExitSpecImpl).data.scale?.origin
                    ?: (second as EnterSpecImpl).data.scale?.origin
                else -> throw NoBranchException()
            }
            // A missing origin on both specs resolves to the centre.
            PivotPoint(origin ?: PivotPoint.CENTER)
        }
        // Launches the animation and runs the action when it completes
        17 -> {
            val target = (value as Number).toFloat()
            val holder = second as ScopeHolder
            // The animation to the target runs in the captured scope, and the completion hook then
            // wraps the action from third.
            Launcher.launch(first as TaskScope, null, null, AnimateToBlock(holder, target, null), 3)
                .whenDone(ActionWrapper(holder, third as () -> Any?, 1))
            Unit
        }
        // Registers the observer until disposed
        18 -> {
            val callback = second as (Any?) -> Any?
            val observer = EventObserver(3, callback)
            val owner = first as x_2
            owner.i().a(observer)
            val onDispose = third as () -> Any?
            DisposeAction(onDispose, owner, observer)
        }
        // Places along the axis by the animated offset
        else -> {
            val scope = value as PlacementContext
            val node = second as OffsetAnimNode
            // During lookahead the node is placed at the animation's target so lookahead sees the
            // final layout, while the normal pass uses the current animated value.
            val offset = if ((first as MeasureContext).isLookahead()) {
                node.animator.converter().convert((node.animator.targetState as ObservedState).value)
            } else {
                node.animator.currentValue()
            }
            val axis = node.axis
            // The offset moves only along the node's axis: horizontal gives dx equal to the offset
            // with dy 0, vertical gives dy equal to it with dx 0.
            val dx = if (axis == ScrollAxis.Horizontal) offset else 0.0f
            val dy = if (axis != ScrollAxis.Vertical) 0.0f else offset
            // Offsets are rounded to whole pixels before placing.
            PlacementContext.place(scope, third as LayoutItem, Rounding.round(dx), Rounding.round(dy))
            Unit
        }
    }
}
