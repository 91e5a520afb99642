/*
 * Holds the biometric sign-in screen's state as one value: enrollment, busy flags, password
 * prompt, feedback text and the sign-in response.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.local.BiometricEnrollment
import com.milarel.scrap_exchange_valuation_system.data.model.AuthResponse

data class BiometricUiState(
    val enrollment: BiometricEnrollment?,
    val signingIn: Boolean,
    val saving: Boolean,
    val needsPassword: Boolean,
    val error: String?,
    val message: String?,
    val signedIn: AuthResponse?
)
