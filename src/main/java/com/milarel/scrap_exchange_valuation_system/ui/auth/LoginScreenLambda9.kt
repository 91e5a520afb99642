package com.milarel.scrap_exchange_valuation_system.ui.auth

import app.callbacks2.d0_2
import app.callbacks2.n_2
import com.milarel.scrap_exchange_valuation_system.ui.components.AppButtonsKt
import e1.q1_2
import n3.j_2
import y1.db_2
import y1.fc_2
import y1.u1

// Footer row inviting new users to create an account.
internal class LoginScreenLambda9(
    private val onNavigateToRegister: () -> Unit,
    private val isLoading: Boolean,
) : (n_2, Int) -> Unit {
    override fun invoke(composer: n_2, changed: Int) {
        // When the low two bits of changed equal 2 and G() returns true, X() is called and the row
        // is not emitted.
        if ((changed and 3) == 2) {
            val composerImpl = composer as c2.u_2
            if (composerImpl.G()) {
                composerImpl.X()
                return
            }
        }
        val centerVertically = o2.c_2.V
        val arrangement = e1.i_2.e
        val onNavigateToRegister = this.onNavigateToRegister
        val isLoading = this.isLoading
        val rowMeasurePolicy = q1_2.a(arrangement, centerVertically, composer, 54)
        val compositeKeyHash = d0_2.t(composer)
        val composerImpl = composer as c2.u_2
        val localMap = composerImpl.m()
        val materializedModifier = o2.a_2.c(composer, o2.o_2.L)
        val constructor = j_2.b
        composerImpl.h0()
        if (composerImpl.S) {
            composerImpl.l(constructor)
        } else {
            composerImpl.r0()
        }
        d0_2.G(composer, rowMeasurePolicy, j_2.f)
        d0_2.G(composer, localMap, j_2.e)
        val setCompositeKeyHash = j_2.g
        if (composerImpl.S || composerImpl.R() != compositeKeyHash) {
            s8.a_2.o(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        d0_2.G(composer, materializedModifier, j_2.d)
        val promptStyle = composerImpl.k(fc_2.a).k
        db_2.b("New here?", null, composerImpl.k(u1.a).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, promptStyle, composer, 6, 0,
                65530)
        // Registration stays disabled while a sign-in is loading, so the user cannot leave
        // mid-request.
        AppButtonsKt.GhostButton("Create an account", onNavigateToRegister, null, !isLoading, null, composer, 6, 20)
        // Closes the row opened by h0(). Nothing may be emitted after this line inside the row.
        composerImpl.r(true)
    }
}
