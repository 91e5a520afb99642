package com.milarel.scrap_exchange_valuation_system.data.model

/** Body of the password-reset code check. */
data class VerifyResetCodeRequest(val email: String, val otp: String)
