package com.milarel.scrap_exchange_valuation_system.ui.auth

import app.callbacks2.a2_2
import app.callbacks2.d0_2
import app.callbacks2.j3_2
import app.callbacks2.k1_2
import app.callbacks2.l1_2
import app.callbacks2.n_2
import com.milarel.scrap_exchange_valuation_system.ui.components.AnimatedEntrance
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.theme.Motion
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import e1.q1_2
import e1.s1
import e1.u0_2
import e1.v_2
import e1.x_2
import k2.e_2
import app.core.j1_2
import app.core.oa_2
import n3.j_2
import x0.a1_2
import x0.i0_2
import x0.j0_2
import x0.o0_2
import x0.p0_2
import x0.q0_2
import x0.r0_2
import x0.y0_2
import x0.z
import y0.t1
import y1.db_2
import y1.ec_2
import y1.fc_2
import y1.u1
import app.viewmodel.w0_2

internal class SignupWorkflowScreenContent(
    private val withEmail: l1_2, private val currentStep: l1_2,
    private val onNavigateToLogin: () -> Unit, private val viewModel: w0_2,
    private val phone: l1_2, private val useEmail: () -> Unit,
    private val otp: l1_2, private val resendTimer: k1_2,
    private val name: l1_2, private val email: l1_2,
    private val password: l1_2, private val inviteCode: l1_2,
    private val selectedRole: l1_2, private val isPasswordValid: Boolean,
    private val uiState: j3_2, private val hasMinLength: Boolean,
    private val hasUpper: Boolean, private val hasDigit: Boolean
) : (e1.l1_2, n_2, Int) -> Unit {
    override fun invoke(padding: e1.l1_2, composer: n_2, changed: Int) {
        var dirty = changed
        // Only when neither bit of mask 6 is set in changed is the padding checked with g(),
        // giving 4 or 2.
        if ((changed and 6) == 0) {
            dirty = changed or (if ((composer as c2.u_2).g(padding)) 4 else 2)
        }
        // Skipping needs both the low field of dirty to equal 2 and the 16 bit to be set. Even
        // then, only a true G() leads to X() and an early return.
        if ((dirty and 0x13) == 18) {
            val skipComposer = composer as c2.u_2
            if (skipComposer.G()) {
                skipComposer.X()
                return
            }
        }
        val contentWidth: o2.r_2 = oa_2.f(
            e1.b_2.h(
                androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.d_2.c, padding)
            ), oa_2.e(composer)
        ).contentMaxWidth()
        val columnModifier: o2.r_2 = androidx.compose.foundation.layout.a_2.k(contentWidth, Spacing.screen)
        val defaultArrangement: u0_2 = e1.i_2.a
        val columnArrangement: e1.f_2 = e1.i_2.g(Spacing.xl)

        // Column layout node
        val columnPolicy: x_2 = v_2.a(columnArrangement, o2.c_2.X, composer, 6)
        val columnKeyHash = d0_2.t(composer)
        val composerImpl = composer as c2.u_2
        val columnLocalMap: a2_2 = composerImpl.m()
        val columnMaterialized: o2.r_2 = o2.a_2.c(composer, columnModifier)
        val constructor: n3.i_2 = j_2.b
        composerImpl.h0()
        if (composerImpl.S) {
            composerImpl.l(constructor)
        } else {
            composerImpl.r0()
        }
        val setMeasurePolicy: n3.h_2 = j_2.f
        d0_2.G(composer, columnPolicy, setMeasurePolicy)
        val setLocalMap: n3.h_2 = j_2.e
        d0_2.G(composer, columnLocalMap, setLocalMap)
        val setCompositeKeyHash: n3.h_2 = j_2.g
        // The key hash is written when S is set or the stored value differs from columnKeyHash.
        if (composerImpl.S || composerImpl.R() != columnKeyHash) {
            s8.a_2.o(columnKeyHash, composerImpl, columnKeyHash, setCompositeKeyHash)
        }
        val setModifier: n3.h_2 = j_2.d
        d0_2.G(composer, columnMaterialized, setModifier)

        // This d0 is balanced by r(false) below whether or not the stepper is drawn.
        composerImpl.d0(-1041898472)
        // The stepper is drawn only while SignupWorkflowScreen$lambda$35 returns false for
        // withEmail.
        if (!`SignupWorkflowScreen$lambda$35`(withEmail)) {
            AnimatedEntrance(
                null, 0,
                e_2.f(1686518118, { stepperComposer: n_2, stepperChanged: Int ->
                    if ((stepperChanged and 3) == 2 && (stepperComposer as c2.u_2).G()) {
                        stepperComposer.X()
                    } else {
                        SignupStepper(`SignupWorkflowScreen$lambda$3`(currentStep), stepperComposer, 0)
                    }
                }, composer), composer, 384, 3
            )
        }
        composerImpl.r(false)

        val step = `SignupWorkflowScreen$lambda$3`(currentStep)
        composerImpl.d0(-1041892569)
        var remembered = composerImpl.R()
        // The transition lambda is built only while the slot still holds the c2.m_2.a marker, then
        // stored, so later passes reuse the same instance.
        if (remembered === c2.m_2.a) {
            remembered = { scope: x0.k -> stepTransition(scope) }
            composerImpl.o0(remembered)
        }
        @Suppress("UNCHECKED_CAST")
        val transitionSpec = remembered as (x0.k) -> z
        composerImpl.r(false)
        j1_2.a(
            step, null, transitionSpec, null, "signup_step", null,
            e_2.f(1695630176, { _: x0.i_2, targetStep: SignupStep, cardComposer: n_2, _: Int ->
                AppCard(
                    null, null, null, 0L, false, Spacing.lg,
                    e_2.f(
                        -961800912,
                        `SignupWorkflowScreenKt$SignupWorkflowScreen$6$1$3$1`(
                            onNavigateToLogin, viewModel, targetStep, phone, useEmail, otp, resendTimer, name,
                            email, password, inviteCode, selectedRole, isPasswordValid, uiState, withEmail,
                            hasMinLength, hasUpper, hasDigit
                        ), cardComposer
                    ), cardComposer, 1769472, 31
                )
            }, composer), composer, 1597824, 42
        )

        // Row layout node for the sign-in link
        val rowAlignment: o2.i_2 = o2.c_2.V
        val rowArrangement: e1.d_2 = e1.i_2.e
        val modifierCompanion: o2.o_2 = o2.o_2.L
        val rowModifier: o2.r_2 = androidx.compose.foundation.layout.d_2.e(modifierCompanion, 1.0f)
        val rowPolicy: s1 = q1_2.a(rowArrangement, rowAlignment, composer, 54)
        val rowKeyHash = d0_2.t(composer)
        val rowLocalMap: a2_2 = composerImpl.m()
        val rowMaterialized: o2.r_2 = o2.a_2.c(composer, rowModifier)
        composerImpl.h0()
        if (composerImpl.S) {
            // The constructor taken for the column is reused for the row.
            composerImpl.l(constructor)
        } else {
            composerImpl.r0()
        }
        d0_2.G(composer, rowPolicy, setMeasurePolicy)
        d0_2.G(composer, rowLocalMap, setLocalMap)
        if (composerImpl.S || composerImpl.R() != rowKeyHash) {
            s8.a_2.o(rowKeyHash, composerImpl, rowKeyHash, setCompositeKeyHash)
        }
        d0_2.G(composer, rowMaterialized, setModifier)
        val textStyle: y3.o0_2 = (composerImpl.k(fc_2.a) as ec_2).k
        db_2.b(
            "Already have an account?", null, (composerImpl.k(u1.a) as y1.s1).s, 0L, null, null, 0L, null, 0L, 0,
            false, 0, 0, textStyle, composer, 6, 0, 65530
        )
        GhostButton("Sign in", onNavigateToLogin, null, false, null, composer, 6, 28)
        // The row is closed before the spacer, so the spacer is added to the column. The final
        // r(true) then closes the column.
        composerImpl.r(true)
        e1.b_2.b(composer, androidx.compose.foundation.layout.d_2.g(modifierCompanion, Spacing.lg))
        composerImpl.r(true)
    }
}

// Slide direction follows the order of the two steps being swapped.
private fun stepTransition(scope: x0.k): z {
    val transitionScope = scope as x0.o_2
    // Equal ordinals count as forward, so re-showing the same step slides the way an advance
    // would.
    val forward = (transitionScope.c() as SignupStep).ordinal >= (transitionScope.a() as SignupStep).ordinal
    // The same timing spec is built separately for the fade and the slide, so both halves of the
    // entry stay in step.
    val fadeIn: o0_2 = j0_2.c(y0.d_2.r(220, 0, Motion.easeOut, 2), 2)
    val slideInSpec: t1 = y0.d_2.r(220, 0, Motion.easeOut, 2)
    // Entering content starts one sixth of its width off to the side and slides in: at width 600
    // it starts at +100 going forward and -100 going back. Integer division truncates, so width
    // 605 also gives 100.
    val slideInOffset = i0_2({ fullWidth: Int -> if (forward) fullWidth / 6 else -fullWidth / 6 }, 0)
    val enter: p0_2 = fadeIn.a(p0_2(a1_2(null, y0_2(slideInOffset, slideInSpec), null, null, null, 61)))
    // Exit runs 150 ms against 220 ms for entry, so the old card clears before the new one
    // settles.
    val fadeOut: q0_2 = j0_2.d(y0.d_2.r(150, 0, Motion.easeIn, 2), 2)
    val slideOutSpec: t1 = y0.d_2.r(150, 0, Motion.easeIn, 2)
    // Exit travels a shorter eighth of the width, opposite to the entry side: at width 600 it
    // moves to -75 going forward and +75 going back.
    val slideOutOffset = i0_2({ fullWidth: Int -> if (forward) -fullWidth / 8 else fullWidth / 8 }, 2)
    return j1_2.c(enter, fadeOut.a(r0_2(a1_2(null, y0_2(slideOutOffset, slideOutSpec), null, null, null, 61))))
}
