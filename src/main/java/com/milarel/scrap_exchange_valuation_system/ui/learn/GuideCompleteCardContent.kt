/*
 * Draws the card shown after a guide is finished: a row with a success-coloured check icon and a
 * weighted column of text, then either a button to the next tutorial or a closing message.
 * GuideCompleteCardContent takes the next Tutorial, a callback, the completed and total counts,
 * and pop, whose d() value scales the icon. When next is present, the button's content is
 * GuideCompleteNextRow, and a click runs openNextTutorial, which hands the tutorial id to
 * onOpenNext. Each row and column node is set up in the same order: h0, then l or r0 depending on
 * S, then measure policy, local map, key hash and modifier.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.foundation.layout.LayoutWeightElement

import app.callbacks2.d0_2

import com.milarel.scrap_exchange_valuation_system.data.model.Tutorial
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.ThemeKt

import e1.q1_2

import app.ui.compose2.m0_2

import app.core.be_2
import app.core.ud_2

import o2.o_2

import v2.t_2

import y1.c5_2
import y1.db_2
import y1.ea_2
import y1.ec_2
import y1.fc_2
import y1.h5_2
import y1.u1

/**
 * "You've completed this guide" card content plus the next-guide button, or the
 * end-of-guides message once every guide is done.
 */
class GuideCompleteCardContent(
    private val next: Tutorial?,
    private val onOpenNext: zd.c_2<Any?, Any?>,
    private val total: Int,
    private val completed: Int,
    private val pop: y0.c_2<*, *>,
) : zd.f_2<Any?, Any?, Any?, Any?> {

    /**
     * Untyped entry point: it casts the three arguments to the scope, the composer and the Int
     * flags, then forwards them, so an argument of any other type fails with ClassCastException.
     * The result is always md.q_2.a.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        invoke(p1 as e1.y_2, p2 as c2.n_2, (p3 as Number).toInt())
        return md.q_2.a
    }

    fun invoke(appCardScope: e1.y_2, composer: c2.n_2, changed: Int) {
        // The early return happens only when changed has bit 0x10 set and bit 0x01 clear and G()
        // is true; the body then calls X() and emits nothing. In every other case the full card
        // below is built.
        if ((changed and 0x11) == 16) {
            val skippingComposer = composer as c2.u_2
            if (skippingComposer.G()) {
                skippingComposer.X()
                return
            }
        }
        val materialTheme = h5_2.a
        // Read once here and reused for the headline, the progress line and the closing message.
        val onSuccessContainer = ThemeKt.getExtendedColors(materialTheme, composer, 0).onSuccessContainer
        val verticalAlignment = o2.c_2.V
        val rowArrangement = e1.i_2.g(Spacing.md)
        val rowMeasurePolicy = q1_2.a(rowArrangement, verticalAlignment, composer, 54)
        val compositeKeyHash = d0_2.t(composer)
        val composerImpl = composer as c2.u_2
        val localMap = composerImpl.m()
        val modifierCompanion = o_2.L
        val rowModifier = o2.a_2.c(composer, modifierCompanion)
        val constructor = n3.j_2.b
        composerImpl.h0()
        if (composerImpl.S) {
            composerImpl.l(constructor)
        } else {
            composerImpl.r0()
        }
        val setMeasurePolicy = n3.j_2.f
        d0_2.G(composer, rowMeasurePolicy, setMeasurePolicy)
        val setLocalMap = n3.j_2.e
        d0_2.G(composer, localMap, setLocalMap)
        val setCompositeKeyHash = n3.j_2.g
        // The key hash goes to s8.a_2.o only when S is true or when the value R() returns differs
        // from it.
        if (composerImpl.S || composerImpl.R() != compositeKeyHash) {
            s8.a_2.o(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        val setModifier = n3.j_2.d
        d0_2.G(composer, rowModifier, setModifier)
        val checkIcon = ka.t0_2.b()
        val success = ThemeKt.getExtendedColors(materialTheme, composer, 0).success
        val iconModifier = androidx.compose.foundation.layout.d_2.o(modifierCompanion, 36)
        // pop.d() must yield a Number, and its float value is used as both scale factors. For
        // example, 1.2 gives x and y factors of 1.2 on iconModifier.
        val scale = (pop.d() as Number).toFloat()
        // Only a scale other than 1.0 wraps iconModifier with the transform; at exactly 1.0,
        // iconModifier is passed unchanged.
        c5_2.b(
            checkIcon,
            null,
            if (scale != 1.0f || scale != 1.0f)
                androidx.compose.ui.graphics.a_2.c(iconModifier, scale, scale, 0.0f, 0.0f, null, 524284)
            else iconModifier,
            success,
            composer,
            48,
            0
        )
        // The weight is the constant 1.0, so this check passes and the Float.MAX_VALUE cap leaves
        // it at 1.0. With fill set to true, the text column takes the row width left after the
        // icon.
        if (!(1.0f > 0.0)) {
            val message = m0_2.g("invalid weight ", 1.0f, "; must be greater than zero")
            throw IllegalArgumentException(message.toString())
        }
        val weightElement = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
        val columnMeasurePolicy = e1.v_2.a(e1.i_2.c, o2.c_2.X, composer, 0)
        val columnKeyHash = d0_2.t(composer)
        val columnLocalMap = composerImpl.m()
        val columnModifier = o2.a_2.c(composer, weightElement)
        composerImpl.h0()
        if (composerImpl.S) {
            composerImpl.l(constructor)
        } else {
            composerImpl.r0()
        }
        d0_2.G(composer, columnMeasurePolicy, setMeasurePolicy)
        d0_2.G(composer, columnLocalMap, setLocalMap)
        if (composerImpl.S || composerImpl.R() != columnKeyHash) {
            s8.a_2.o(columnKeyHash, composerImpl, columnKeyHash, setCompositeKeyHash)
        }
        d0_2.G(composer, columnModifier, setModifier)
        db_2.b(
            "You've completed this guide", null, onSuccessContainer, 0L, null, null, 0L, null, 0L, 0, false,
            0, 0, h5_2.c(composer).i, composer, 6, 0, 65530
        )
        composerImpl.d0(734151694)
        // A total of zero skips the progress line. For example, completed 3 and total 5 print "3
        // of 5 guides done", coloured by t_2.b(0.85f, onSuccessContainer).
        if (total > 0) {
            val progressText = "$completed of $total guides done"
            val progressStyle = h5_2.c(composer).l
            db_2.b(
                progressText, null, t_2.b(0.85f, onSuccessContainer), 0L, null, null, 0L, null, 0L, 0, false,
                0, 0, progressStyle, composer, 0, 0, 65530
            )
        }
        s8.a_2.p(composerImpl, false, true, true)
        // The endings are exclusive: whenever next is present, only the button appears, even if
        // completed has reached total, because the method returns before the closing-message
        // check.
        if (next != null) {
            composerImpl.d0(-1762451060)
            val buttonShape = h5_2.b(composer).c
            val buttonColor = h5_2.a(composer).p
            val buttonModifier = androidx.compose.foundation.layout.d_2.e(modifierCompanion, 1.0f)
            composerImpl.d0(-2135062749)
            // A new click object is built only when g or i reports true for onOpenNext or next, or
            // when R() returns c2.m_2.a. Only a newly built object is handed to o0; otherwise the
            // object R() returned is reused.
            val invalid = composerImpl.g(onOpenNext) or composerImpl.i(next)
            val openNext = onOpenNext
            val tutorial: Tutorial = next
            var onClick = composerImpl.R()
            if (invalid || onClick === c2.m_2.a) {
                onClick = object : zd.a_2<Any?> {
                    // Captures the callback and tutorial of this composition, so a click opens the
                    // tutorial this card was built with.
                    override fun invoke(): Any? = openNextTutorial(openNext, tutorial)
                }
                composerImpl.o0(onClick)
            }
            val onClickAction = onClick as zd.a_2<*>
            composerImpl.r(false)
            // The button's modifier comes from d_2.e with 1.0, and its content lambda wraps a
            // GuideCompleteNextRow for the same tutorial.
            ea_2.c(
                onClickAction, buttonModifier, false, buttonShape, buttonColor, 0L, 0.0f, 0.0f, null, null,
                k2.e_2.f(1455474326, GuideCompleteNextRow(next), composer), composer, 48, 996
            )
            composerImpl.r(false)
            return
        }
        // The closing message needs total above zero and completed at or above total, for example
        // 5 of 5 or 6 of 5. With next null and completed below total, or with total zero, only an
        // empty keyed group follows.
        if (total > 0 && completed >= total) {
            composerImpl.d0(-1761348855)
            db_2.b(
                "That was the last one. You know every guide we have.", null, onSuccessContainer, 0L, null,
                null, 0L, null, 0L, 0, false, 0, 0, h5_2.c(composer).l, composer, 6, 0, 65530
            )
            composerImpl.r(false)
            return
        }
        composerImpl.d0(-1761213354)
        composerImpl.r(false)
    }

    private companion object {
        /** Opens the given tutorial through the supplied callback. */
        fun openNextTutorial(onOpenNext: zd.c_2<Any?, Any?>, next: Tutorial): md.q_2 {
            onOpenNext.invoke(next.id)
            return md.q_2.a
        }
    }
}

/** Content of the next-guide button: material badge, "Next guide" label with the title, and a trailing icon. */
private class GuideCompleteNextRow(private val next: Tutorial) : zd.e_2<Any?, Any?, Any?> {

    /**
     * Casts the composer and the Int flags and forwards them; returns md.q_2.a.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as c2.n_2, (p2 as Number).toInt())
        return md.q_2.a
    }

    fun invoke(composer: c2.n_2, changed: Int) {
        // This content takes no scope argument, and its skip test is (changed and 3) == 2. Only
        // when that holds and G() is true does it call X() and return early.
        if ((changed and 3) == 2) {
            val skippingComposer = composer as c2.u_2
            if (skippingComposer.G()) {
                skippingComposer.X()
                return
            }
        }
        val padding = Spacing.md
        val rowModifier = androidx.compose.foundation.layout.a_2.k(o_2.L, padding)
        val verticalAlignment = o2.c_2.V
        val rowArrangement = e1.i_2.g(Spacing.md)
        val tutorial = next
        val rowMeasurePolicy = q1_2.a(rowArrangement, verticalAlignment, composer, 54)
        val compositeKeyHash = d0_2.t(composer)
        val composerImpl = composer as c2.u_2
        val localMap = composerImpl.m()
        val materializedModifier = o2.a_2.c(composer, rowModifier)
        val constructor = n3.j_2.b
        composerImpl.h0()
        if (composerImpl.S) {
            composerImpl.l(constructor)
        } else {
            composerImpl.r0()
        }
        val setMeasurePolicy = n3.j_2.f
        d0_2.G(composer, rowMeasurePolicy, setMeasurePolicy)
        val setLocalMap = n3.j_2.e
        d0_2.G(composer, localMap, setLocalMap)
        val setCompositeKeyHash = n3.j_2.g
        if (composerImpl.S || composerImpl.R() != compositeKeyHash) {
            s8.a_2.o(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        val setModifier = n3.j_2.d
        d0_2.G(composer, materializedModifier, setModifier)
        // The badge for the tutorial's material, with 36 among its arguments, leads the row before
        // the text column.
        LearnVisualsKt.MaterialBadge(tutorial.material, be_2.a(), false, null, 36, composer, 24960, 8)
        val weight = 1.0f
        if (!(1.0f > 0.0)) {
            val message = m0_2.g("invalid weight ", 1.0f, "; must be greater than zero")
            throw IllegalArgumentException(message.toString())
        }
        // The weight is the constant 1.0 with fill, so the label and title column takes the width
        // between the badge and the trailing icon.
        val weightElement = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true)
        val columnMeasurePolicy = e1.v_2.a(e1.i_2.c, o2.c_2.X, composer, 0)
        val columnKeyHash = d0_2.t(composer)
        val columnLocalMap = composerImpl.m()
        val columnModifier = o2.a_2.c(composer, weightElement)
        composerImpl.h0()
        if (composerImpl.S) {
            composerImpl.l(constructor)
        } else {
            composerImpl.r0()
        }
        d0_2.G(composer, columnMeasurePolicy, setMeasurePolicy)
        d0_2.G(composer, columnLocalMap, setLocalMap)
        if (composerImpl.S || composerImpl.R() != columnKeyHash) {
            s8.a_2.o(columnKeyHash, composerImpl, columnKeyHash, setCompositeKeyHash)
        }
        d0_2.G(composer, columnModifier, setModifier)
        val typography = fc_2.a
        val labelStyle = (composerImpl.k(typography) as ec_2).o
        val colorScheme = u1.a
        db_2.b(
            "Next guide", null, (composerImpl.k(colorScheme) as y1.s1).s, 0L, null, null, 0L, null, 0L, 0, false,
            0, 0, labelStyle, composer, 6, 0, 65530
        )
        val title = tutorial.title
        val titleStyle = (composerImpl.k(typography) as ec_2).i
        // The title uses typography slot i and colour q, while the "Next guide" label above it
        // uses slot o and colour s.
        db_2.b(
            title, null, (composerImpl.k(colorScheme) as y1.s1).q, 0L, null, null, 0L, null, 0L, 2, false,
            1, 0, titleStyle, composer, 0, 3120, 55290
        )
        // The first r(true) follows the two texts and comes before the trailing icon, and the
        // second follows the icon, pairing with the two h0 calls above.
        composerImpl.r(true)
        c5_2.b(ud_2.a(), null, null, (composerImpl.k(colorScheme) as y1.s1).a, composer, 48, 4)
        composerImpl.r(true)
    }
}
