/*
 * Forwards the Int given to each invoke call to selectDealer on the receiver, which must be a
 * MapViewModel.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

import kotlin.jvm.internal.k
import app.viewmodel.MapViewModel

internal class SelectDealerRef1(o: Any?) :
    k(1, 0, MapViewModel::class.java, o, "selectDealer", "selectDealer(I)V"),
    ld.c_2<Int, Unit> {
    override fun invoke(p1: Int) {
        (receiver as MapViewModel).selectDealer(p1)
    }
}
