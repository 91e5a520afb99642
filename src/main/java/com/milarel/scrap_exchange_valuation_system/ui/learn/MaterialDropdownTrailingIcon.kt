/*
 * Passes the open state of `expanded`, read through isDropdownExpanded, to f4_2.a.a. The menu and
 * its dismiss handler read and write that same holder.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import app.callbacks2.l1_2
import y1.f4_2

internal class MaterialDropdownTrailingIcon(private val expanded: l1_2) : zd.e_2 {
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
        f4_2.a.a(isDropdownExpanded(expanded), null, composer, 0)
    }
}
