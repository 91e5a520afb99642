/*
 * Provides two shared composable lambdas for the pickup proof screen, each wrapped by k2.d_2 with
 * a fixed integer key. Both pass a fixed question to db_2.b together with field g of the ec_2 that
 * k(fc_2.a) returns, so the two prompts share the same styling. Both fall back to X() under the
 * same $changed test.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import y1.db_2
import y1.ec_2
import y1.fc_2

// Composable lambdas of the pickup proof screen, created once and reused.
object `ComposableSingletons$PickupProofKt` {
    internal val lambda_1: Function2<c2.n_2, Int, Any?> = k2.d_2(
        -640591825,
        { Composer3: c2.n_2, `$changed`: Int ->
            // Only skip when the caller reports no changes and the composer allows it
            if (`$changed` and 3 != 2 || !(Composer3 as c2.u_2).G()) {
                // The ec_2 lookup repeats the cast to c2.u_2, so a composer of any other type
                // fails here with a ClassCastException.
                db_2.b(
                    "How were you paid?",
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
                    ((Composer3 as c2.u_2).k(fc_2.a) as ec_2).g,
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

    internal val lambda_2: Function2<c2.n_2, Int, Any?> = k2.d_2(
        176898613,
        { Composer3: c2.n_2, `$changed`: Int ->
            if (`$changed` and 3 != 2 || !(Composer3 as c2.u_2).G()) {
                // These arguments match lambda_1 apart from the text, so changing one prompt's
                // look means editing both.
                db_2.b(
                    "Cancel this pickup?",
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
                    ((Composer3 as c2.u_2).k(fc_2.a) as ec_2).g,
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
}
