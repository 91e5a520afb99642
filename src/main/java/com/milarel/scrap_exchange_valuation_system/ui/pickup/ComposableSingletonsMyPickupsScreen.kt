/*
 * Supplies two shared composable lambdas for the my-pickups screen, each built through k2.d_2 with
 * its own integer key: one passes r9_2.a() and the label "Repeat pickups" to c5_2.b, the other
 * hands the extended theme's hairline colour to t7_2.i.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import com.milarel.scrap_exchange_valuation_system.ui.theme.getExtendedColors
import app.ui.compose2.r9_2
import y1.c5_2
import y1.h5_2
import y1.t7_2

// Composable lambdas of the my-pickups screen, created once and reused.
object `ComposableSingletons$MyPickupsScreenKt` {
    internal val lambda_1: Function2<c2.n_2, Int, Any?> = k2.d_2(
        1441052243,
        { Composer3: c2.n_2, `$changed`: Int ->
            // Only skip when the caller reports no changes and the composer allows it
            if (`$changed` and 3 != 2 || !(Composer3 as c2.u_2).G()) {
                // Worked case: $changed = 2 gives 2 and 3 = 2, so this call runs only when G() is
                // false; 0, 1 or 3 never equal 2, so they always draw.
                c5_2.b(r9_2.a(),
                    "Repeat pickups",
                    null,
                    0L,
                    Composer3,
                    48,
                    12
                )
            } else {
                (Composer3 as c2.u_2).X()
            }
        },
        false
    )

    internal val lambda_2: Function2<c2.n_2, Int, Any?> = k2.d_2(
        -2066739795,
        { Composer3: c2.n_2, `$changed`: Int ->
            if (`$changed` and 3 != 2 || !(Composer3 as c2.u_2).G()) {
                t7_2.i(
                    null,
                    0.0f,
                    getExtendedColors(h5_2.a, Composer3, 0).hairline,
                    Composer3,
                    0,
                    3
                )
            } else {
                (Composer3 as c2.u_2).X()
            }
        },
        false
    )
}
