/*
 * Holds one immutable snapshot of authentication form and progress state; every field has a
 * default, so AuthUiState() starts empty, unauthenticated and not loading, with the user, role and
 * error all null.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

data class AuthUiState(
    val phoneNumber: String = "",
    val otpValue: String = "",
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val isExistingUser: Boolean = false,
    val currentUser: User? = null,
    val selectedRole: UserRole? = null,
    val selectedCity: String = "",
    val fullName: String = "",
    val email: String = "",
    val address: String = "",
    val privacySettings: PrivacySettings = PrivacySettings(),
    val isAuthenticated: Boolean = false,
    val otpSent: Boolean = false,
    val otpVerified: Boolean = false
)
