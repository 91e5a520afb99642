package com.milarel.scrap_exchange_valuation_system.data.local

/**
 * One saved biometric sign-in enrollment: the key id plus the display info
 * kept alongside it.
 */
data class BiometricEnrollment(
    val keyId: String,
    val name: String?,
    val email: String?,
)
