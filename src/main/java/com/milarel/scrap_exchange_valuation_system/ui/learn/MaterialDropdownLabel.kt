/*
 * Emits the picker's field label in the same way the menu entry text is emitted, passing `label`
 * to db_2.b. If the low two `changed` bits equal 2 and G() returns true, it calls X() and emits
 * nothing. MaterialDropdownBoxContent supplies this as the field's label slot.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import y1.db_2

internal class MaterialDropdownLabel(private val label: String) : zd.e_2 {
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
        db_2.b(
            label,
            null,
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
            null,
            composer,
            0,
            0,
            131070,
        )
    }
}
