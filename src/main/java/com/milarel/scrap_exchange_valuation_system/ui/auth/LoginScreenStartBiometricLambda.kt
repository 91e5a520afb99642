/*
 * Shows the biometric prompt through BiometricUnlock, with a fixed title and a subtitle naming its
 * method, then returns the resulting ScreenEvent.
 */
package com.milarel.scrap_exchange_valuation_system.ui.auth

import android.content.Context
import java.security.Signature
import app.viewmodel.ScreenEvent

suspend fun LoginScreenStartBiometricLambda(
    signature: Signature,
    context: Context
): ScreenEvent {
    val biometricUnlock = BiometricUnlock
    return biometricUnlock.unlock(
        context,
        "Sign in to Scrap Exchange",
        "Use your " + biometricUnlock.methodLabel(),
        signature
    )
}
