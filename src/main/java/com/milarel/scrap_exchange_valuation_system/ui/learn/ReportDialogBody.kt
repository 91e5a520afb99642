/*
 * Lays out the report dialog body as an outer column spaced by Spacing xs. It holds a nested
 * column with one selectable row per REPORT_REASONS entry, then the note field and a fixed hint.
 * The `reason` holder is written by setReportReason and read by reportReasonOf. The `note` holder
 * is written by setReportNote and read by reportNoteOf. Each node is opened with h0, given its
 * measure policy, locals, composite key and modifier through d0_2.G, and closed with r(true), with
 * closings in reverse order of the openings.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import app.callbacks2.d0_2
import app.callbacks2.l1_2
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextFieldKt
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import e1.q1_2
import app.core.q0_2
import o2.o_2
import y1.db_2
import y1.ec_2
import y1.fc_2
import y1.r7_2
import y1.u1

internal class ReportDialogBody(
    private val note: l1_2,
    private val reason: l1_2,
) : zd.e_2 {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        invoke(composer as c2.n_2, (changed as Number).toInt())
        return md.q_2.a
    }

    fun invoke(
        composer: c2.n_2,
        changed: Int,
    ) {
        if ((changed and 3) == 2) {
            val impl = composer as c2.u_2
            if (impl.G()) {
                impl.X()
                return
            }
        }
        // The value `start` is the horizontal alignment shared by both columns.
        val columnArrangement = e1.i_2.g(Spacing.INSTANCE.getXs_D9Ej5fM())
        val start = o2.c_2.X
        val columnMeasure = e1.v_2.a(columnArrangement, start, composer, 6)
        val columnKey = d0_2.t(composer)
        val impl = composer as c2.u_2
        val columnLocals = impl.m()
        val baseModifier = o_2.L
        val columnModifier = o2.a_2.c(composer, baseModifier)
        val nodeFactory = n3.j_2.b
        impl.h0()
        // impl.S chooses between l(nodeFactory) and r0(), and the same branch repeats for every
        // node below.
        if (impl.S) {
            impl.l(nodeFactory)
        } else {
            impl.r0()
        }
        val setMeasurePolicy = n3.j_2.f
        d0_2.G(composer, columnMeasure, setMeasurePolicy)
        val setLocals = n3.j_2.e
        d0_2.G(composer, columnLocals, setLocals)
        val setCompositeKey = n3.j_2.g
        // The composite key is written only when S is set or the stored value differs from
        // columnKey.
        if (impl.S || impl.R() != columnKey) {
            s8.a_2.o(columnKey, impl, columnKey, setCompositeKey)
        }
        val setModifier = n3.j_2.d
        d0_2.G(composer, columnModifier, setModifier)

        // Column holding one selectable row per report reason.
        val reasonsBase = q0_2.a(baseModifier)
        val reasonsMeasure = e1.v_2.a(e1.i_2.c, start, composer, 0)
        val reasonsKey = d0_2.t(composer)
        val reasonsLocals = impl.m()
        val reasonsModifier = o2.a_2.c(composer, reasonsBase)
        impl.h0()
        if (impl.S) {
            impl.l(nodeFactory)
        } else {
            impl.r0()
        }
        d0_2.G(composer, reasonsMeasure, setMeasurePolicy)
        d0_2.G(composer, reasonsLocals, setLocals)
        if (impl.S || impl.R() != reasonsKey) {
            s8.a_2.o(reasonsKey, impl, reasonsKey, setCompositeKey)
        }
        d0_2.G(composer, reasonsModifier, setModifier)
        impl.d0(2031739717)
        val empty = c2.m_2.a
        for (entry in REPORT_REASONS) {
            val item = entry as md.i_2
            val slug = item.L as String
            val label = item.M as String
            val rowBase = androidx.compose.foundation.layout.d_2.e(baseModifier, 1.0f)
            // When reportReasonOf gives null, the comparison fails for every slug, so no row is
            // selected.
            val selected = reportReasonOf(reason) == slug
            val role = v3.i_2(3)
            impl.d0(65594560)
            // The handler captures slug, so it is rebuilt when reason or slug changes. A click
            // stores only that slug and leaves the note untouched.
            val inputsChanged = impl.g(reason) or impl.g(slug)
            var onClick = impl.R()
            if (inputsChanged || onClick === empty) {
                onClick = object : zd.a_2 {
                    override fun invoke(): Any? {
                        setReportReason(reason, slug)
                        return md.q_2.a
                    }
                }
                impl.o0(onClick)
            }
            impl.r(false)
            val selectableRow = androidx.compose.foundation.selection.b_2.b(rowBase, selected, role, onClick as zd.a_2)
            val spacing = Spacing.INSTANCE
            val rowPadded = androidx.compose.foundation.layout.a_2.m(selectableRow, 0.0f, spacing.getXs_D9Ej5fM(), 1)
            val rowMeasure = q1_2.a(e1.i_2.a, o2.c_2.V, composer, 48)
            val rowKey = d0_2.t(composer)
            val rowLocals = impl.m()
            val rowModifier = o2.a_2.c(composer, rowPadded)
            val rowFactory = n3.j_2.b
            impl.h0()
            if (impl.S) {
                impl.l(rowFactory)
            } else {
                impl.r0()
            }
            d0_2.G(composer, rowMeasure, n3.j_2.f)
            d0_2.G(composer, rowLocals, n3.j_2.e)
            val rowSetKey = n3.j_2.g
            if (impl.S || impl.R() != rowKey) {
                s8.a_2.o(rowKey, impl, rowKey, rowSetKey)
            }
            d0_2.G(composer, rowModifier, n3.j_2.d)
            // The first argument repeats the `selected` test, so this mark and the row's
            // selectable state always agree.
            r7_2.a(reportReasonOf(reason) == slug, null, false, null, composer, 48)
            val labelStyle = (impl.k(fc_2.a) as ec_2).k
            // The label takes Spacing sm as its first padding value and the k style of the ec_2
            // theme value.
            db_2.b(
                label,
                androidx.compose.foundation.layout.a_2.o(baseModifier, spacing.getSm_D9Ej5fM(), 0.0f, 0.0f, 0.0f, 14),
                0L,
                0L,
                null,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                labelStyle,
                composer,
                48,
                0,
                65532,
            )
            impl.r(true)
        }
        // r(false) closes the d0(2031739717) group around the loop, and r(true) then ends the
        // reasons column.
        impl.r(false)
        impl.r(true)
        val noteText = reportNoteOf(note)
        impl.d0(1439546953)
        val noteChanged = impl.g(note)
        var onNoteChange = impl.R()
        // This handler depends only on note, and every value it receives is cast to String and
        // passed through ie.k.R with 500 before being stored.
        if (noteChanged || onNoteChange === empty) {
            onNoteChange = object : zd.c_2 {
                override fun invoke(value: Any?): Any? {
                    setReportNote(note, ie.k.R(500, value as String))
                    return md.q_2.a
                }
            }
            impl.o0(onNoteChange)
        }
        impl.r(false)
        // The note is optional: the submit button only requires a stored reason.
        AppTextFieldKt.AppTextField(
            noteText,
            onNoteChange as zd.c_2,
            "Details (optional)",
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            false,
            null,
            false,
            2,
            false,
            false,
            null,
            null,
            composer,
            384,
            3456,
            249848,
        )
        // The hint uses the l style of ec_2 and the s color of the y1.s1 value read from u1.a.
        val hintStyle = (impl.k(fc_2.a) as ec_2).l
        db_2.b(
            "Moderators review every report. Posts with several reports are hidden until checked.",
            null,
            (impl.k(u1.a) as y1.s1).s,
            0L,
            null,
            null,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            hintStyle,
            composer,
            6,
            0,
            65530,
        )
        // Ends the outer column opened at the start of the method.
        impl.r(true)
    }
}
