/*
 * Holds one shared e_2 instance wrapping HomeScreenTitle, built once through d_2.
 */
package com.milarel.scrap_exchange_valuation_system.ui.home

import k2.d_2
import zd.e_2

internal object HomeScreenLambdas {
    internal val homeScreenTitle: e_2 = d_2(
        -126406463,
        HomeScreenTitle,
        false,
    )
}
