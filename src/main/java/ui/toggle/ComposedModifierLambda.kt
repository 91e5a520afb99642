/*
 * Packs several composable or layout bodies into one three-argument lambda chosen by an integer
 * variant. Variants 0 and 5 build a modifier from the current indication and a remembered
 * interaction source, and 1 builds a drag modifier for a scrollbar. Variant 2 measures and places
 * a child within state-driven sizes, 3 draws an indicator, 4 lays out an item box, and any other
 * value renders a label. The constructors only fill variant, first, second and flag, and invoke
 * casts first and second to whatever its branch needs. Every branch except 2 treats p2 as the
 * composer.
 */
package ui.toggle

import collections.EmptyMap
import composables.ComposableLambdas
import functions.Callback0
import functions.Callback1
import functions.Callback3
import gestures.DefaultScrollableState
import gestures.Orientation
import gestures.ScrollableState
import graphics.GraphicsDefaults
import indication.Indication
import indication.NodeIndication
import interaction.InteractionSource
import kotlin.jvm.internal.Lambda
import labels.LabelScope
import labels.Labels
import lambdas.IndexedCallback
import lang.Unit
import layout.MeasureScope
import layout.Measurable
import material.Boxes
import material.IndicatorColors
import material.IndicatorDefaults
import material.ItemColors
import material.ItemContentLambda
import material.ItemState
import material.MaterialDimensions
import material.MaterialLambdas
import placement.PlaceLambda
import platform.PlatformLocals
import runtime.Composer
import runtime.ComposerImpl
import runtime.ComposerKeys
import runtime.EmptySlot
import runtime.IntState
import runtime.IntStateImpl
import runtime.State
import runtime.StateHelpers
import scroll.DragAdapter
import scroll.OffsetLambda
import scroll.ScrollbarState
import scroll.TextProvider
import semantics.ScopeModifiers
import semantics.ScopeRole
import sources.SourceFactory
import text.Strings
import transitions.TransitionScope
import ui.EmptyModifier
import ui.Modifier
import unit.Constraints
import unit.ConstraintsMath
import unit.LayoutDirection

/**
 * Three-argument lambda shared by several call sites; [variant] selects the body that
 * [invoke] runs, [first] and [second] hold that body's captured values.
 */
public class ComposedModifierLambda : Lambda<Any?>, Callback3 {
    /**
     * Picks the branch of invoke. The first two constructors fix it at 6 and 1, and the others
     * take it from the caller.
     */
    @JvmField public val variant: Int
    /**
     * Its type depends on the branch: ScopeRole in 0, ScrollbarState in 1, width IntState in 2,
     * InteractionSource in 3, ItemState in 4, a String in 5 and a TextProvider otherwise.
     */
    @JvmField public val first: Any?
    @JvmField public val flag: Boolean
    /**
     * Also branch-typed: the click callback in 0, 5 and the label branch, an interaction source in
     * 1, the height state in 2, and colors in 3 and 4.
     */
    @JvmField public val second: Any?

    public constructor(textProvider: TextProvider?, flag: Boolean, action: Callback0?) : super(3) {
        variant = 6
        first = textProvider
        this.flag = flag
        second = action as Lambda<*>?
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val variant = this.variant
        var source: InteractionSource? = null
        val flag = this.flag
        // rememberedValue returns this sentinel when nothing is stored yet. Branches compare
        // against it by identity to decide whether to create a value.
        val empty: EmptySlot = ComposerKeys.EMPTY
        val unit = Unit.INSTANCE
        val second = this.second
        val first = this.first
        when (variant) {
            0 -> {
                val composer = p2 as ComposerImpl
                // Each startGroup is matched by an endGroup before the branch returns; a missing
                // endGroup would leave the composer's groups unbalanced.
                composer.startGroup(-2124609672)
                val indication = composer.consume(androidx.compose.foundation.d_2.a) as Indication?
                if (indication is NodeIndication) {
                    // With a node-based indication no interaction source is obtained, so source
                    // stays null. An empty group still opens, so each path leaves its own group
                    // key.
                    composer.startGroup(-1412264498)
                    composer.endGroup(false)
                } else {
                    composer.startGroup(-1412156525)
                    // If the slot is empty, SourceFactory.create(composer) supplies the source;
                    // otherwise the remembered one is reused.
                    val remembered = composer.rememberedValue()
                    source = (if (remembered === empty) SourceFactory.create(composer) else remembered) as InteractionSource?
                    composer.endGroup(false)
                }
                val role = first as ScopeRole?
                val onClick = second as Callback0?
                val modifier: Modifier = androidx.compose.foundation.selection.b_2.a(
                    EmptyModifier.INSTANCE, flag, source, indication, true, role, onClick
                )
                composer.endGroup(false)
                return modifier
            }
            1 -> {
                val state = first as ScrollbarState
                val composer = p2 as ComposerImpl
                composer.startGroup(805428266)
                // This is 1 only for a right-to-left layout direction.
                val isRtl = if (composer.consume(PlatformLocals.layoutDirection) === LayoutDirection.Rtl) 1 else 0
                // reverse is true for vertical scrollbars, and for horizontal ones only in
                // left-to-right layouts. For example, horizontal in RTL gives false.
                val reverse = state.orientationState.getValue() as Orientation? === Orientation.Vertical || isRtl == 0
                val stateChanged = composer.changed(state)
                var updater = composer.rememberedValue()
                // The IndexedCallback is rebuilt on the first run or when state changes, so it
                // always captures the current state.
                if (stateChanged || updater === empty) {
                    updater = IndexedCallback(11, state)
                    composer.updateRememberedValue(updater)
                }
                // The scrollable state below is created once and receives latest rather than the
                // updater. Later updaters reach it through this State.
                val latest: State = StateHelpers.rememberUpdatedState(updater as Callback1?, composer)
                var scrollable = composer.rememberedValue()
                // This is created only when the slot is empty and is never rebuilt afterwards.
                if (scrollable === empty) {
                    val delta = OffsetLambda(3, latest)
                    val created = DefaultScrollableState(delta)
                    composer.updateRememberedValue(created)
                    scrollable = created
                }
                val scrollableState = scrollable as ScrollableState?
                // Both calls run, as in a non-short-circuit or.
                val changed = composer.changed(scrollableState) or composer.changed(state)
                var adapter = composer.rememberedValue()
                // The adapter is rebuilt whenever either the scrollable state or the scrollbar
                // state changes, as well as on the first run.
                if (changed || adapter === empty) {
                    adapter = DragAdapter(scrollableState, state)
                    composer.updateRememberedValue(adapter)
                }
                val dragAdapter = adapter as DragAdapter?
                val orientation = state.orientationState.getValue() as Orientation?
                val enabled = flag && state.rangeState.floatValue() != 0.0f
                val interactionSource = second as InteractionSource?
                val modifier: Modifier = androidx.compose.foundation.gestures.a_2.b(
                    EmptyModifier.INSTANCE, dragAdapter, orientation, null, enabled, reverse, null, interactionSource, null
                )
                composer.endGroup(false)
                return modifier
            }
            2 -> {
                // In this branch p1, p2 and p3 are the measure scope, the measurable and the
                // packed constraints, not a composer.
                val scope = p1 as MeasureScope
                val measurable = p2 as Measurable
                val constraints = (p3 as Constraints).value
                val widthState = first as IntState?
                val defaultSize = MaterialDimensions.defaultSize
                // Both sizes are clamped into the incoming constraints. For example, width 500
                // with a max width of 300 gives 300.
                val width = ConstraintsMath.constrainWidth(constraints, (widthState as IntStateImpl).getIntValue())
                val height = ConstraintsMath.constrainHeight(constraints, (second as IntStateImpl).getIntValue())
                // With flag set, the second and third arguments both equal width, which fixes the
                // child's width. Otherwise the incoming min and max width are kept. Height ranges
                // from 0 to the clamped height.
                val placeable = measurable.measure(
                    Constraints.copy(
                        constraints,
                        if (flag) width else Constraints.minWidth(constraints),
                        if (!flag) Constraints.maxWidth(constraints) else width,
                        0,
                        height,
                        4
                    )
                )
                // The layout takes the child's measured size and places it through PlaceLambda,
                // with an empty map passed as the third argument.
                val layoutWidth = placeable.width
                val layoutHeight = placeable.height
                val placement = PlaceLambda(placeable, 15)
                return scope.layout(layoutWidth, layoutHeight, EmptyMap.INSTANCE, placement)
            }
            3 -> {
                // Returns Unit after handing first as the interaction source, second as the
                // colors, and flag to IndicatorDefaults.draw.
                val composer = p2 as Composer?
                IndicatorDefaults.INSTANCE.draw(
                    first as InteractionSource?, null, second as IndicatorColors?, flag, 0L, composer, 196608
                )
                return unit
            }
            4 -> {
                // Wraps a box around content that ItemContentLambda builds from first as
                // ItemState, the scope p1, second as ItemColors and flag.
                val scope = p1 as TransitionScope?
                val composer = p2 as Composer?
                Boxes.box(
                    ScopeModifiers.withScope(
                        androidx.compose.foundation.layout.d_2.n(EmptyModifier.INSTANCE, GraphicsDefaults.DEFAULT),
                        false,
                        MaterialLambdas.emptySemantics
                    ),
                    Boxes.defaultAlignment,
                    ComposableLambdas.create(
                        -320307952,
                        ItemContentLambda(first as ItemState?, scope, second as ItemColors?, flag),
                        composer
                    ),
                    composer,
                    432
                )
                return unit
            }
            5 -> {
                val composer = p2 as ComposerImpl
                // Follows the same pattern as branch 0 with its own group keys. Here first is
                // passed on as a String label and flag as the fourth argument.
                composer.startGroup(-756081143)
                val indication = composer.consume(androidx.compose.foundation.d_2.a) as Indication?
                if (indication is NodeIndication) {
                    composer.startGroup(617140216)
                    composer.endGroup(false)
                } else {
                    composer.startGroup(617248189)
                    val remembered = composer.rememberedValue()
                    source = (if (remembered === empty) SourceFactory.create(composer) else remembered) as InteractionSource?
                    composer.endGroup(false)
                }
                val label = first as String?
                val onClick = second as Callback0?
                val modifier: Modifier = androidx.compose.foundation.a_2.c(
                    EmptyModifier.INSTANCE, source, indication, flag, label, null, onClick
                )
                composer.endGroup(false)
                return modifier
            }
            else -> {
                val scope = p1 as LabelScope?
                val composer = p2 as Composer?
                var changedFlags = (p3 as Number).toInt()
                // If bits 6 carry nothing about scope, the composer decides: 4 marks it changed
                // and 2 unchanged.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if ((composer as ComposerImpl).changed(scope)) 4 else 2)
                }
                // Skipping needs the masked bits to equal 18. For example, flags 18 or 50 pass,
                // while 20 fails because bit 4 is set instead of 2.
                if ((changedFlags and 0x13) == 18) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return unit
                    }
                }
                // The label comes from calling first with a 0 mask. If Strings.isBlank is true for
                // it, rendering stops with an IllegalStateException.
                val label = (first as TextProvider).invoke(composer, 0) as String?
                if (Strings.isBlank(label)) {
                    throw IllegalStateException("Label must not be blank")
                }
                val onClick = second as Lambda<*>?
                Labels.render(label, flag, scope, onClick as Callback0?, composer, (changedFlags shl 6) and 0x380)
                return unit
            }
        }
    }

    /**
     * Variant 1: first is the scrollbar state and second the interaction source handed to the drag
     * modifier.
     */
    public constructor(state: ScrollbarState?, flag: Boolean, source: InteractionSource?) : super(3) {
        variant = 1
        first = state
        this.flag = flag
        second = source
    }

    /**
     * This and the next constructor differ only in parameter order, and either can select any
     * variant.
     */
    public constructor(first: Any?, second: Any?, flag: Boolean, variant: Int) : super(3) {
        this.variant = variant
        this.first = first
        this.second = second
        this.flag = flag
    }

    public constructor(flag: Boolean, first: Any?, second: Any?, variant: Int) : super(3) {
        this.variant = variant
        this.flag = flag
        this.first = first
        this.second = second
    }
}
