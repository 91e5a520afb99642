/*
 * Emits one menu entry's text by passing `name` to db_2.b with default values for the other
 * arguments. If the low two `changed` bits equal 2 and G() returns true, it calls X() and emits
 * nothing. The untyped invoke only casts its arguments and forwards them.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import y1.db_2

internal class MaterialDropdownItemText(private val name: String) : zd.e_2 {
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
            name,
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
