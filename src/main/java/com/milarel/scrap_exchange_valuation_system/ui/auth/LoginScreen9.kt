package com.milarel.scrap_exchange_valuation_system.ui.auth

import android.content.Context
import androidx.compose.foundation.layout.d_2
import app.callbacks2.d0_2
import app.callbacks2.e1_2
import app.callbacks2.j3_2
import app.callbacks2.l1_2
import app.callbacks2.n_2
import app.callbacks2.u_2
import com.milarel.scrap_exchange_valuation_system.data.local.BiometricEnrollment
import com.milarel.scrap_exchange_valuation_system.data.local.SignOutNotice
import com.milarel.scrap_exchange_valuation_system.ui.common.offline.OfflineNoticeKt
import com.milarel.scrap_exchange_valuation_system.ui.components.AdaptiveKt
import com.milarel.scrap_exchange_valuation_system.ui.components.AnimationsKt
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBannerKt
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import e1.v_2
import je.z
import app.core.oa_2
import app.core.s0_2
import model.BiometricState
import model.BiometricViewModel
import model.LoginViewModel
import n3.j_2

internal class LoginScreen9(
    internal val notice: SignOutNotice?,
    internal val updateAvailable: String?,
    internal val offline: Boolean,
    internal val viewModel: LoginViewModel,
    internal val passwordDelegate: l1_2,
    internal val showBiometric: Boolean,
    internal val enrollment: BiometricEnrollment?,
    internal val onDismissNotice: () -> Unit,
    internal val onOpenUpdate: () -> Unit,
    internal val codeStepDelegate: j3_2,
    internal val bio: BiometricState,
    internal val startBiometric: () -> Unit,
    internal val biometricViewModel: BiometricViewModel,
    internal val usePasswordDelegate: l1_2,
    internal val emailDelegate: l1_2,
    internal val isLoading: Boolean,
    internal val focusManager: t2.i_2,
    internal val submit: () -> Unit,
    internal val canSubmit: Boolean,
    internal val googleErrorDelegate: l1_2,
    internal val scope: z,
    internal val context: Context,
    internal val biometricReady: Boolean,
    internal val onForgotPassword: () -> Unit,
    internal val authStateDelegate: j3_2,
    internal val onOpenUpdater: () -> Unit,
    internal val authUiDelegate: j3_2,
    internal val googleBusyDelegate: l1_2,
    internal val onNavigateToRegister: () -> Unit
) : (n_2, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: n_2, changed: Int) {
        // When the low two bits of changed equal 2 and the composer's G() check passes, X() is
        // called and nothing below is emitted.
        if ((changed and 3) == 2) {
            val skippingComposer = composer as u_2
            if (skippingComposer.G()) {
                skippingComposer.X()
                return
            }
        }
        val contentModifier = AdaptiveKt.`contentMaxWidth_3ABfNKs$default`(
            oa_2.f(e1.b_2.h(e1.b_2.j(e1.b_2.k(d_2.c))), oa_2.e(composer)),
            0.0f, 1, null
        )
        val spacing = Spacing.INSTANCE
        val paddedModifier = androidx.compose.foundation.layout.a_2.m(contentModifier, spacing.getXl_D9Ej5fM(), 0.0f, 2)
        val horizontalAlignment = o2.c_2.Y

        // Column layout node holding the whole sign-in form
        val measurePolicy = v_2.a(e1.i_2.c, horizontalAlignment, composer, 48)
        val compositeKeyHash = d0_2.t(composer)
        val composerImpl = composer as u_2
        val localMap = composerImpl.m()
        val materializedModifier = o2.a_2.c(composer, paddedModifier)
        val factory = j_2.b
        // The node opened here is closed by r(true) at the end, so every branch below must first
        // close its own groups with r(false).
        composerImpl.h0()
        if (composerImpl.S) {
            composerImpl.l(factory)
        } else {
            composerImpl.r0()
        }
        d0_2.G(composer, measurePolicy, j_2.f)
        d0_2.G(composer, localMap, j_2.e)
        val setCompositeKeyHash = j_2.g
        // The hash is written only when S is set or the stored value differs from
        // compositeKeyHash.
        if (composerImpl.S || composerImpl.R() != compositeKeyHash) {
            s8.a_2.o(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        d0_2.G(composer, materializedModifier, j_2.d)
        // This group has no matching close here; whichever branch runs at the bottom closes it.
        composerImpl.d0(1814143902)

        val xxl = spacing.getXxl_D9Ej5fM()
        // The top gap combines Lg and Xxl spacing.
        val topSpace = spacing.getLg_D9Ej5fM() + xxl
        val companion = o2.o_2.L
        e1.b_2.b(composer, d_2.g(companion, topSpace))
        AnimationsKt.AnimatedEntrance(null, 0, `ComposableSingletons$LoginScreenKt`.INSTANCE.`getLambda_2$app_release`(), composer, 384, 3)
        e1.b_2.b(composer, d_2.g(companion, spacing.getXxl_D9Ej5fM()))

        composerImpl.d0(-2019652296)
        if (notice != null) {
            val bannerTone = BannerTone.Error
            val title = notice.title
            InlineBannerKt.InlineBanner(notice.message, d_2.e(companion, 1.0f), bannerTone, title, null, null, null, onDismissNotice, composer, 432, 112)
            e1.b_2.b(composer, d_2.g(companion, spacing.getLg_D9Ej5fM()))
        }
        composerImpl.r(false)

        composerImpl.d0(-2019637318)
        if (updateAvailable != null) {
            val bannerTone2 = BannerTone.Info
            val message = "Version $updateAvailable of Scrap Exchange is ready to install."
            val icon = s0_2.c()
            InlineBannerKt.InlineBanner(message, d_2.e(companion, 1.0f), bannerTone2, "Update available", icon, "Update", onOpenUpdate, null, composer, 200112, 128)
            e1.b_2.b(composer, d_2.g(companion, spacing.getLg_D9Ej5fM()))
        }
        composerImpl.r(false)

        OfflineNoticeKt.OfflineNotice("Signing in needs the internet.", d_2.e(companion, 1.0f), null, composer, 54, 4)
        composerImpl.d0(-2019617653)
        // OfflineNotice is composed every time; only its trailing gap depends on offline.
        if (offline) {
            e1.b_2.b(composer, d_2.g(companion, spacing.getLg_D9Ej5fM()))
        }
        composerImpl.r(false)

        val codeStep = LoginScreenKt.`LoginScreen$lambda$19`(codeStepDelegate)
        // Closed after the code-step content, or straight away in the else branch before the next
        // group opens.
        composerImpl.d0(-2019611464)
        if (codeStep != null) {
            // Remembered callbacks for the sign-in code step
            composerImpl.d0(-2019608139)
            val codeChangeChanged = composerImpl.i(viewModel)
            var onCodeChange = composerImpl.R()
            val empty: e1_2 = c2.m_2.a
            // Rebuilt only when viewModel changed or the slot still holds empty; otherwise the
            // remembered callback is reused, so the same instance survives recomposition.
            if (codeChangeChanged || onCodeChange === empty) {
                onCodeChange = `LoginScreenKt$LoginScreen$9$1$3$1`(viewModel)
                composerImpl.o0(onCodeChange)
            }
            composerImpl.r(false)

            composerImpl.d0(-2019606251)
            val confirmChanged = composerImpl.i(viewModel)
            var onConfirm = composerImpl.R()
            if (confirmChanged || onConfirm === empty) {
                onConfirm = `LoginScreenKt$LoginScreen$9$1$4$1`(viewModel)
                composerImpl.o0(onConfirm)
            }
            composerImpl.r(false)

            composerImpl.d0(-2019603861)
            // Also keyed on passwordDelegate because the reset captures it; `or` does not
            // short-circuit, so both checks run every time.
            val backChanged = composerImpl.g(passwordDelegate) or composerImpl.i(viewModel)
            var onBack = composerImpl.R()
            if (backChanged || onBack === empty) {
                // Order: pass an empty string through passwordDelegate, cancel the code sign-in,
                // then set codeStep to null.
                val resetCodeStep: () -> Unit = {
                    LoginScreenKt.`LoginScreen$lambda$16`(passwordDelegate, "")
                    viewModel.cancelCodeSignIn()
                    viewModel.codeStep.i(null)
                }
                onBack = resetCodeStep
                composerImpl.o0(onBack)
            }
            composerImpl.r(false)

            composerImpl.d0(-2019599148)
            val resendChanged = composerImpl.i(viewModel)
            var onResend = composerImpl.R()
            if (resendChanged || onResend === empty) {
                onResend = `LoginScreenKt$LoginScreen$9$1$6$1`(viewModel)
                composerImpl.o0(onResend)
            }
            composerImpl.r(false)

            // The remembered slots come back untyped, hence the unchecked casts covered by the
            // suppression on invoke.
            SignInCodeScreenKt.SignInCodeContent(
                codeStep,
                onCodeChange as (String) -> Unit,
                onConfirm as () -> Unit,
                onBack as () -> Unit,
                onResend as () -> Unit,
                null,
                composer,
                0,
                32
            )
            e1.b_2.b(composer, d_2.g(companion, spacing.getXl_D9Ej5fM()))
            // The first r(false) closes the code-step group, the second the outer group opened
            // with 1814143902.
            composerImpl.r(false)
            composerImpl.r(false)
        } else {
            composerImpl.r(false)
            composerImpl.d0(-2019589229)
            // The biometric panel replaces the form only when showBiometric is set and an
            // enrollment exists; otherwise the form and register link are shown.
            if (showBiometric && enrollment != null) {
                AnimationsKt.AnimatedEntrance(
                    null, 60,
                    k2.e_2.f(-326040003, `LoginScreenKt$LoginScreen$9$1$7`(bio, startBiometric, offline, biometricViewModel, usePasswordDelegate, emailDelegate, enrollment), composer),
                    composer, 432, 1
                )
                e1.b_2.b(composer, d_2.g(companion, spacing.getXl_D9Ej5fM()))
                composerImpl.r(false)
                // Closes the biometric group, then the outer group opened with 1814143902.
                composerImpl.r(false)
            } else {
                composerImpl.r(false)
                AnimationsKt.AnimatedEntrance(
                    null, 60,
                    k2.e_2.f(1648065377, `LoginScreenKt$LoginScreen$9$1$8`(bio, emailDelegate, isLoading, passwordDelegate, focusManager, submit, canSubmit, googleErrorDelegate, scope, context, viewModel, offline, biometricReady, usePasswordDelegate, startBiometric, biometricViewModel, onForgotPassword, authStateDelegate, onOpenUpdater, authUiDelegate, googleBusyDelegate), composer),
                    composer, 432, 1
                )
                e1.b_2.b(composer, d_2.g(companion, spacing.getXl_D9Ej5fM()))
                AnimationsKt.AnimatedEntrance(
                    null, 120,
                    k2.e_2.f(1750542370, `LoginScreenKt$LoginScreen$9$1$9`(onNavigateToRegister, isLoading), composer),
                    composer, 432, 1
                )
                e1.b_2.b(composer, d_2.g(companion, spacing.getXl_D9Ej5fM()))
                // Only the outer group is left to close here, since the biometric group was closed
                // before the form.
                composerImpl.r(false)
            }
        }
        composerImpl.r(true)
    }
}
