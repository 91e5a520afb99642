/*
 * Holds profile loading, saving and message state plus OTP progress; @JvmOverloads lets Java
 * callers leave out the defaulted OTP and saving flags.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.data.model.ProfileData

data class ProfileUiState @JvmOverloads constructor(
    val isLoading: Boolean,
    val profile: ProfileData?,
    val error: String?,
    val successMessage: String?,
    val otpSent: Boolean = false,
    val otpVerified: Boolean = false,
    val verifiedPhone: String,
    val isSaving: Boolean = false,
)
