package app.viewmodel

import java.security.Signature

/**
 * How one biometric unlock prompt ended (BiometricUnlock.unlock): cancelled, failed with a
 * message, or unlocked with the signature to sign the challenge. Nested cases written from their
 * callers.
 */
sealed interface ScreenEvent {
    data object Cancelled : ScreenEvent
    data class Failed(val message: String) : ScreenEvent
    class UnlockedSignature(val signature: Signature) : ScreenEvent
}
