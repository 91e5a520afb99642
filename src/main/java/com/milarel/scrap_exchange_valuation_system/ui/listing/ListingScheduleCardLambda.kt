/*
 * Builds the body of the listing's schedule card: a row holding an icon, a title and subtitle
 * column and a switch, followed by a preset section that animates in and out with enabled. Each
 * layout node follows the same sequence on the composer. It is opened with h0, then either built
 * from nodeFactory with l or handled by r0 depending on S. Its measure policy, locals, hash and
 * modifier are applied, and it is closed with r(true). Toggling the switch goes through
 * onPresetToggled, which updates selectedPreset and reports a schedule string or null through
 * onScheduledAtChange. The semantics and toggle lambdas are kept in composer slots, so they are
 * not recreated on every pass.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.d_2
import com.milarel.scrap_exchange_valuation_system.R
import com.milarel.scrap_exchange_valuation_system.ui.theme.Motion
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import j3.j_2
import java.util.Calendar
import r3.x_2
import u1.e5_2
import u1.eb_2
import u1.j5_2
import u1.w7_2
import x9.ea_2
import x9.uc_2
import y1.a1_2

/**
 * enabled drives both the switch's checked value and the visibility of the preset section, and
 * selectedPreset and onScheduledAtChange are shared by the toggle and the preset section.
 */
class ListingScheduleCardLambda(
    private val enabled: Boolean,
    private val selectedPreset: a1_2<SchedulePreset?>,
    private val onScheduledAtChange: (String?) -> Unit,
    private val scheduledAt: String,
    private val context: Context,
) : (a1.a0_2, y1.m_2, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(cardScope: a1.a0_2, composer: y1.m_2, changed: Int) {
        var dirty = changed
        // When the low bits of changed are unset, g is asked about cardScope and dirty records 4
        // or 2 from its answer.
        if ((dirty and 6) == 0) {
            dirty = dirty or if ((composer as y1.q_2).g(cardScope)) 4 else 2
        }
        // The body is skipped only when dirty matches 18 under mask 0x13 and G() allows it; X() is
        // then called and nothing is emitted.
        if ((dirty and 0x13) == 18) {
            val skippingComposer = composer as y1.q_2
            if (skippingComposer.G()) {
                skippingComposer.X()
                return
            }
        }
        // K is used unchanged for the icon size and the switch modifier, while the row modifier
        // passes it through d_2.e with 1.0f.
        val sizeModifier = k2.o_2.K
        val modifier = d_2.e(
            sizeModifier,
            1.0f
        )
        val horizontalAlignmentStart = k2.c_2.U
        val rowArrangement = a1.i_2.g(Spacing.md.value)
        val isEnabled = enabled
        val presetState = selectedPreset
        val onChange = onScheduledAtChange

        // Row: schedule icon, title/subtitle column and the toggle switch
        val rowPolicy = a1.t1_2.a(rowArrangement, horizontalAlignmentStart, composer, 54)
        // The hash and locals are read before the node opens and are written into it by the apply
        // steps below; the column repeats this sequence.
        val rowHash = y1.x_2.s(composer)
        val composerImpl = composer as y1.q_2
        val rowLocals = composerImpl.m()
        val rowModifier = k2.a_2.c(modifier, composer)
        val nodeFactory = j_2.b
        // This row node stays open through the icon, the column and the switch, and is closed by
        // the r(true) after the switch.
        composerImpl.h0()
        if (composerImpl.S) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.r0()
        }
        val applyMeasurePolicy = j_2.f
        y1.x_2.E(rowPolicy, applyMeasurePolicy, composer)
        val applyLocals = j_2.e
        y1.x_2.E(rowLocals, applyLocals, composer)
        val applyHash = j_2.g
        // The hash is rewritten only when S is set or the stored value from R() differs from
        // rowHash.
        if (composerImpl.S || composerImpl.R() != rowHash) {
            t0.c_2.u(rowHash, composerImpl, rowHash, applyHash)
        }
        val applyModifier = j_2.d
        y1.x_2.E(rowModifier, applyModifier, composer)

        val scheduleIcon = uc_2.a()
        val iconTint = j5_2.a(composer).a
        // The icon has no content description, takes its size from Sizes.iconMd and its tint from
        // j5_2.
        e5_2.b(scheduleIcon, null, d_2.n(sizeModifier, Sizes.iconMd.value), iconTint, composer, 432, 0)

        // With the constant 1.0f this guard never throws and the clamp keeps 1.0f, so the column
        // takes the row width left after the icon and the switch.
        if (!(1.0f > 0.0)) {
            val message = i6.c_2.i("invalid weight ", 1.0f, "; must be greater than zero")
            throw IllegalArgumentException(message.toString())
        }
        val weightElement = LayoutWeightElement(if (!(1.0f > Float.MAX_VALUE)) 1.0f else Float.MAX_VALUE, true)

        // Column with the title and subtitle
        val columnPolicy = a1.x_2.a(a1.i_2.g(2f), k2.c_2.W, composer, 6)
        val columnHash = y1.x_2.s(composer)
        val columnLocals = composerImpl.m()
        val columnModifier = k2.a_2.c(weightElement, composer)
        composerImpl.h0()
        if (composerImpl.S) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.r0()
        }
        y1.x_2.E(columnPolicy, applyMeasurePolicy, composer)
        y1.x_2.E(columnLocals, applyLocals, composer)
        if (composerImpl.S || composerImpl.R() != columnHash) {
            t0.c_2.u(columnHash, composerImpl, columnHash, applyHash)
        }
        y1.x_2.E(columnModifier, applyModifier, composer)
        val title = ea_2.b(composer, R.string.listing_schedule_title)
        val titleStyle = j5_2.c(composer).h
        eb_2.b(title, null, j5_2.a(composer).q, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 65530)
        val subtitle = ea_2.b(composer, R.string.listing_schedule_subtitle)
        val subtitleStyle = j5_2.c(composer).l
        eb_2.b(subtitle, null, j5_2.a(composer).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, subtitleStyle, composer, 0, 0, 65530)
        composerImpl.r(true)

        val switchColors = w7_2.s(
            j5_2.a(composer).b,
            j5_2.a(composer).a,
            j5_2.a(composer).A,
            j5_2.a(composer).r,
            j5_2.a(composer).A,
            composer
        )
        // Inside the d0/r(false) group, R() returns the stored slot, and the semantics lambda is
        // stored with o0 only when that slot holds the empty marker. It is therefore created once
        // and never replaced.
        composerImpl.d0(1705924903)
        var rememberedSemantics = composerImpl.R()
        val emptyMarker = y1.l_2.a
        if (rememberedSemantics === emptyMarker) {
            rememberedSemantics = { scope: r3.z_2 -> applySemantics(scope) }
            composerImpl.o0(rememberedSemantics)
        }
        val semanticsBlock = rememberedSemantics as (r3.z_2) -> Unit
        composerImpl.r(false)
        // The switch modifier carries the remembered semantics block, which forwards its scope to
        // applySemantics.
        val switchModifier = r3.o_2.b(sizeModifier, false, semanticsBlock)
        composerImpl.d0(1705896568)
        // Unlike the semantics lambda, the toggle lambda is rebuilt whenever g reports presetState
        // or onChange as changed, so it always calls the current callback and holder.
        val invalid = composerImpl.g(presetState) or composerImpl.g(onChange)
        var rememberedToggle = composerImpl.R()
        if (invalid || rememberedToggle === emptyMarker) {
            rememberedToggle = { checked: Boolean -> onPresetToggled(onChange, presetState, checked) }
            composerImpl.o0(rememberedToggle)
        }
        val onCheckedChange = rememberedToggle as (Boolean) -> Unit
        composerImpl.r(false)
        // The checked value is enabled, and a toggle passes the new value to onPresetToggled.
        androidx.compose.material3.a_2.a(isEnabled, onCheckedChange, switchModifier, false, switchColors, composer, 0, 88)
        composerImpl.r(true)

        // Preset options shown while scheduling is switched on
        androidx.compose.animation.a_2.b(
            cardScope,
            enabled,
            null,
            Motion.expandEnter,
            Motion.collapseExit,
            null,
            g2.e_2.f(
                288244454,
                `ListingFormComponentsKt$ListingScheduleCard$1$2`(scheduledAt, selectedPreset, onScheduledAtChange, context),
                composer
            ),
            composer,
            (dirty and 0xe) or 0x186c00
        )
    }

    /**
     * Switching on always selects TOMORROW_MORNING and reports its calendar formatted by
     * toScheduleIso, and switching off clears the preset and reports null. selectedPreset is
     * updated before the callback in both branches. The !! throws NullPointerException if
     * calendar() returns null for that preset.
     */
    private fun onPresetToggled(onScheduledAtChange:
        (String?) -> Unit, selectedPreset: a1_2<SchedulePreset?>, checked: Boolean) {
        if (checked) {
            val preset = SchedulePreset.TOMORROW_MORNING
            setSelectedPreset(selectedPreset, preset)
            val calendar: Calendar = preset.calendar()!!
            onScheduledAtChange.invoke(
                toScheduleIso(calendar)
            )
        } else {
            setSelectedPreset(selectedPreset, null)
            onScheduledAtChange.invoke(null)
        }
    }

    /**
     * Runs from the remembered semantics lambda and passes 2 with the scope to x_2.f.
     */
    private fun applySemantics(scope: r3.z_2) {
        x_2.f(2, scope)
    }
}
