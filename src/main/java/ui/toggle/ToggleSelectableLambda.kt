/*
 * A composable three-argument lambda that returns a modifier. It reads the current indication,
 * obtains an interaction source only for non-node indications, and passes that source with the
 * captured selected, enabled, interactionSource and onClick values to a helper. It opens one outer
 * group and one inner group per path.
 */
package ui.toggle

import functions.Callback1
import functions.Callback3
import indication.Indication
import indication.NodeIndication
import interaction.InteractionSource
import kotlin.jvm.internal.Lambda
import runtime.ComposerImpl
import runtime.ComposerKeys
import semantics.ScopeRole
import sources.SourceFactory
import ui.EmptyModifier
import ui.Modifier

/** Builds a toggleable modifier, remembering an interaction source unless the indication is node based. */
public class ToggleSelectableLambda(
    @JvmField public val selected: Boolean,
    @JvmField public val enabled: Boolean,
    @JvmField public val interactionSource: ScopeRole?,
    @JvmField public val onClick: Callback1?
) : Lambda<Any?>(3), Callback3 {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        // p1 and p3 are ignored, and p2 must be a ComposerImpl.
        val composer = p2 as ComposerImpl
        composer.startGroup(290332169)
        val indication = composer.consume(androidx.compose.foundation.d_2.a) as Indication?
        val indicationNodeFactory: InteractionSource?
        if (indication is NodeIndication) {
            // With a node-based indication the source stays null. The empty group gives this path
            // a key distinct from the other one.
            composer.startGroup(-2130154122)
            composer.endGroup(false)
            indicationNodeFactory = null
        } else {
            composer.startGroup(-2130046149)
            // Reuses the remembered source, or calls SourceFactory.create when the slot is still
            // empty.
            val rememberedValue = composer.rememberedValue()
            indicationNodeFactory = (
                if (rememberedValue === ComposerKeys.EMPTY) SourceFactory.create(composer) else rememberedValue
            ) as InteractionSource?
            composer.endGroup(false)
        }
        val modifier: Modifier = androidx.compose.foundation.selection.b_2.c(
            EmptyModifier.INSTANCE,
            selected,
            indicationNodeFactory,
            indication,
            enabled,
            interactionSource,
            onClick
        )
        // Closes the outer group opened at the start, keeping the composer balanced before the
        // modifier is returned.
        composer.endGroup(false)
        return modifier
    }
}
