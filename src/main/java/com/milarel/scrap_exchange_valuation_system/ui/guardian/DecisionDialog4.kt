/*
 * Draws the dialog body as a column holding the explanation text and a note field, with a length
 * hint under the field when a required note is too short. The note lives in noteState: the field
 * reads it through decisionNoteText, and every edit goes back through updateNote and
 * setDecisionNoteText. noteRequired, ok and minNote only decide whether the hint appears.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import y1.db_2
import y1.ec_2
import y1.fc_2
import y1.s1
import y1.u1
import u.s_2

/** Body of the decision dialog: the explanation and the note field (kept to 500 characters). */
internal class DecisionDialog4(
    private val explanation: String,
    private val noteRequired: Boolean,
    private val ok: Boolean,
    private val minNote: Int,
    private val noteState: c2.l1_2,
    private val noteLabel: String
) : (c2.n_2, Int) -> Unit {
    override fun invoke(p1: c2.n_2, p2: Int) { invokeContent(p1, p2)
    }

    private fun invokeContent(composer: c2.n_2, flags: Int) {
        // Drawing is skipped, with composer.X() instead, only when the low two bits of flags equal
        // 2 and G() returns true.
        if (((flags and 3) != 2 || !(composer as c2.u_2).G())) {
            val modifier = e1.i_2.a
            val modifierG = e1.i_2.g(Spacing.sm)
            val text = explanation
            val label = noteLabel
            val layout = e1.v_2.a(modifierG, o2.c_2.X, composer, 6)
            val hash = c2.d0_2.t(composer)
            val u = composer as c2.u_2
            val scope = u.m()
            val modifierCompanion = o2.a_2.c(composer, o2.o_2.L)
            val node = n3.j_2.b
            // The column opened here ends at u.r(true) after the note field, so any new child must
            // go between the two.
            u.h0()
            if (u.S) {
                u.l(node)
            } else {
                u.r0()
            }
            c2.d0_2.G(composer, layout, n3.j_2.f)
            c2.d0_2.G(composer, scope, n3.j_2.e)
            val  setter = n3.j_2.g
            if ((u.S || u.R() != hash)) {
                s8.a_2.o(hash, u, hash, setter)
            }
            c2.d0_2.G(composer, modifierCompanion, n3.j_2.d)
            val textStyle =
                (u.k(fc_2.a) as ec_2).k
            db_2.b(
                text,
                null,
                (u.k(u1.a) as s1).s,
                0L,
                null, null, 0L, null, 0L, 0,
                 false, 0, 0, textStyle, composer, 0, 0, 65530
            )
            // The hint needs all three conditions: noteRequired true, ok false and ie.k.A on the
            // current note false. With minNote 20 the hint is built from 20 and the two text
            // pieces; otherwise supporting is null and no hint is passed.
            val value = decisionNoteText(noteState)
            // The length hint only shows once something has been typed.
            val supporting =
                (if ((noteRequired && (!ok) && (!ie.k.A(decisionNoteText(noteState))))) s_2.c(
                    minNote, "At least ", " characters"
                ) else null)
            u.d0(-909724536)
            val changed = u.g(noteState)
             var rememberedValue: Any? =
                u.R()
            // A new change handler is built only when u.g reports noteState as changed or the held
            // value is the c2.m_2.a marker. Otherwise the value from u.R() is used as the handler.
            if ((changed
                        || rememberedValue == c2.m_2.a)
            ) {
                 rememberedValue =
                    { it: String ->
                        updateNote(
                            noteState,
                             it
                        )
                    }
                u.o0(rememberedValue)
            }
            val onValueChange =
                (rememberedValue as (String) -> Unit)
            u.r(
                 false
            )
            AppTextField(value, onValueChange, label, null, null, null, null, null, null, null, false, supporting, false, 2, false, false, null, null,
                composer, 0, 3456, 247800)
            u.r(true)
        } else {
            composer.X()
        }
    }

    private fun updateNote(noteState: c2.l1_2,  it: String) {
        // Each edit goes through ie.k.R with 500 before it reaches setDecisionNoteText, so on the
        // next draw the field shows that result rather than the raw input.
        setDecisionNoteText(noteState, ie.k.R(500,  it))
    }
}
