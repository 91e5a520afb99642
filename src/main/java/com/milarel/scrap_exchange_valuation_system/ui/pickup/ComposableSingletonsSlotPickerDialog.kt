/*
 * Holds two shared composable lambdas for the slot picker dialog, each wrapped by k2.d_2 with a
 * fixed key: a day question and a time question. Both are passed to db_2.b with a style field read
 * from the ec_2 that k(fc_2.a) returns.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import y1.db_2
import y1.ec_2
import y1.fc_2

// Composable lambdas of the slot picker dialog, created once and reused.
object `ComposableSingletons$SlotPickerDialogKt` {
    internal val lambda_1: Function2<c2.n_2, Int, Any?> = k2.d_2(
        1100044778,
        { Composer3: c2.n_2, `$changed`: Int ->
            // Only skip when the caller reports no changes and the composer allows it
            if (`$changed` and 3 != 2 || !(Composer3 as c2.u_2).G()) {
                // Only this call passes a second argument, built by a_2.o from o2.o_2.L with
                // Spacing.xl, Spacing.lg and two zero floats, and it uses field h rather than g.
                db_2.b(
                    "Which day works?",
                    androidx.compose.foundation.layout.a_2.o(o2.o_2.L,
                        Spacing.xl,
                        Spacing.lg,
                        0.0f,
                        0.0f,
                        12
                    ),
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
                    ((Composer3 as c2.u_2).k(fc_2.a) as ec_2).h,
                    Composer3,
                    54,
                    0,
                    65532
                )
            } else {
                (Composer3 as c2.u_2).X()
            }
        },
        false
    )

    internal val lambda_2: Function2<c2.n_2, Int, Any?> = k2.d_2(
        1793582789,
        { Composer3: c2.n_2, `$changed`: Int ->
            if (`$changed` and 3 != 2 || !(Composer3 as c2.u_2).G()) {
                // Here the second argument is null and field g is used, so the two questions
                // differ in both spacing and style.
                db_2.b("From what time?", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((Composer3 as c2.u_2).k(fc_2.a) as ec_2).g,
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
