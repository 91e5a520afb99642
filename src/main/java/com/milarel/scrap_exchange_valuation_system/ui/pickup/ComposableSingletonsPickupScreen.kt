/*
 * Defines three shared composable lambdas for the pickup screen. The first two take an extra t1
 * argument they never read, and pass the fixed labels "Cancel pickup" and "Accept" to db_2.b. The
 * third gives v_2.b() and "Remove this time" to c5_2.b. Each is wrapped by k2.d_2 with its own key
 * and draws only after a $changed check.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import e1.t1
import app.ui.compose2.v_2
import y1.c5_2
import y1.db_2
import y1.ec_2
import y1.fc_2

// Composable lambdas of the pickup screen, created once and reused.
object `ComposableSingletons$PickupScreenKt` {
    internal val lambda_1: Function3<t1, c2.n_2, Int, Any?> = k2.d_2(
        467697359,
        { it: t1, Composer3: c2.n_2, `$changed`: Int ->
            // Only skip when the caller reports no changes and the composer allows it
            if (`$changed` and 0x11 != 16 || !(Composer3 as c2.u_2).G()) {
                // The three-argument form tests $changed and 0x11 against 16. For 16 the result is
                // 16, so X() is called instead if G() is true. For 17 the result is 17, so it
                // always draws.
                db_2.b("Cancel pickup", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((Composer3 as c2.u_2).k(fc_2.a) as ec_2).m,
                    Composer3,
                    6,
                    0,
                    65534
                )
            } else {
                (Composer3 as c2.u_2).X()
            }
        },
        false
    )

    internal val lambda_2: Function3<t1, c2.n_2, Int, Any?> = k2.d_2(
        -318363439,
        { it: t1, Composer3: c2.n_2, `$changed`: Int ->
            if (`$changed` and 0x11 != 16 || !(Composer3 as c2.u_2).G()) {
                // Unlike lambda_1, this passes null where the others pass an ec_2 field, and it
                // ends with 131070 instead of 65534.
                db_2.b("Accept",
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
                    Composer3,
                    6,
                    0,
                    131070
                )
            } else {
                (Composer3 as c2.u_2).X()
            }
        },
        false
    )

    internal val lambda_3: Function2<c2.n_2, Int, Any?> = k2.d_2(
        -1598611400,
        { Composer3: c2.n_2, `$changed`: Int ->
            if (`$changed` and 3 != 2 || !(Composer3 as c2.u_2).G()) {
                c5_2.b(v_2.b(),
                    "Remove this time",
                    androidx.compose.foundation.layout.d_2.o(o2.o_2.L, 16),
                    0L,
                    Composer3,
                    432,
                    8
                )
            } else {
                (Composer3 as c2.u_2).X()
            }
        },
        false
    )
}
