/*
 * Shows the biometric prompt with fixed enrollment wording for the caller's Signature and returns
 * BiometricUnlock's resulting ScreenEvent; being suspend, it must run in a coroutine.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import android.content.Context
import com.milarel.scrap_exchange_valuation_system.ui.auth.BiometricUnlock
import java.security.Signature
import app.viewmodel.ScreenEvent

internal suspend fun biometricEnrollmentSignature(context: Context, signature: Signature): ScreenEvent {
    return BiometricUnlock.unlock(
        context = context,
        title = "Turn on fingerprint sign-in",
        subtitle = "Unlock once to confirm it's you",
        signature = signature
    )
}
