/*
 * Holds the whole authentication screen state in one immutable value. @Parcelize makes it
 * Parcelable, so it can be written to a Bundle and restored.
 */
package app.viewmodel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The first thirteen properties have no defaults, so every construction must pass them. The last
 * five default to false, an empty string or null.
 */
@Parcelize
data class AuthUiState(
    val isLoading: Boolean,
    val error: String?,
    val recoveryMessage: String?,
    val onboardingOtpSent: Boolean,
    val onboardingPhone: String,
    val onboardingOtpVerified: Boolean,
    val registrationSuccess: Boolean,
    val registeredEmail: String,
    val passwordResetSuccess: Boolean,
    val resetCodeVerified: Boolean,
    val smsUnavailable: Boolean,
    val verificationEmailSentTo: String?,
    val verificationNotice: String?,
    val rememberMe: Boolean = false,
    val email: String = "",
    val emailError: Boolean = false,
    val signInSuccessMessage: String? = null,
    val lastResetRequestEmail: String? = null,
) : Parcelable
