/*
 * Renders the "Send report" primary button. Its click handler reads the stored reason at click
 * time and, when there is one, calls onSubmit with that slug and the current note. The button is
 * enabled only when a reason is stored and submitting is false, and submitting is also passed as
 * the fifth argument.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import app.callbacks2.l1_2
import com.milarel.scrap_exchange_valuation_system.ui.components.AppButtonsKt

internal class ReportDialogSubmitButton(
    private val reason: l1_2,
    private val onSubmit: zd.e_2,
    private val note: l1_2,
    private val submitting: Boolean,
) : zd.e_2 {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        invoke(composer as c2.n_2, (changed as Number).toInt())
        return md.q_2.a
    }

    fun invoke(composer: c2.n_2, changed: Int) {
        if ((changed and 3) == 2) {
            val impl = composer as c2.u_2
            if (impl.G()) {
                impl.X()
                return
            }
        }
        val impl = composer as c2.u_2
        impl.d0(-1160889447)
        // Only the three values the handler captures decide whether it is rebuilt. submitting is
        // not captured, so it is left out.
        val inputsChanged = impl.g(reason) or impl.g(onSubmit) or impl.g(note)
        var onClick = impl.R()
        if (inputsChanged || onClick === c2.m_2.a) {
            onClick = object : zd.a_2 {
                override fun invoke(): Any? {
                    val slug = reportReasonOf(reason)
                    // With no stored reason a click does nothing, which matches the enabled
                    // condition below.
                    if (slug != null) onSubmit.invoke(slug, reportNoteOf(note))
                    return md.q_2.a
                }
            }
            impl.o0(onClick)
        }
        impl.r(false)
        AppButtonsKt.PrimaryButton(
            "Send report",
            onClick as zd.a_2,
            null,
            reportReasonOf(reason) != null && !submitting,
            submitting,
            null,
            false,
            impl,
            1572870,
            36,
        )
    }
}
