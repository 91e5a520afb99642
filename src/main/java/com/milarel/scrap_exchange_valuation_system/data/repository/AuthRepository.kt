/*
 * Wraps each authentication endpoint of ApiService in safeApiCall and returns the ApiResult it
 * produces. Login, register, Google sign-in, the login code check and biometric login keep their
 * tokens through SessionManager.saveTokens when a successful response carries them. If saving
 * fails, the success is replaced with a plain-language error. Logout reads the stored refresh
 * token, gives the backend up to five seconds, then clears the local session. The password, phone
 * OTP and key calls return the network result without touching the session.
 */
package com.milarel.scrap_exchange_valuation_system.data.repository

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.AppError
import com.milarel.scrap_exchange_valuation_system.data.local.SessionManager
import com.milarel.scrap_exchange_valuation_system.data.model.AuthResponse
import com.milarel.scrap_exchange_valuation_system.data.model.BiometricChallenge
import com.milarel.scrap_exchange_valuation_system.data.model.BiometricChallengeRequest
import com.milarel.scrap_exchange_valuation_system.data.model.BiometricKeyCreated
import com.milarel.scrap_exchange_valuation_system.data.model.BiometricLoginRequest
import com.milarel.scrap_exchange_valuation_system.data.model.BiometricRegisterRequest
import com.milarel.scrap_exchange_valuation_system.data.model.CommonResponse
import com.milarel.scrap_exchange_valuation_system.data.model.ForgotPasswordRequest
import com.milarel.scrap_exchange_valuation_system.data.model.ForgotResponse
import com.milarel.scrap_exchange_valuation_system.data.model.LoginCodeResendRequest
import com.milarel.scrap_exchange_valuation_system.data.model.LoginCodeResent
import com.milarel.scrap_exchange_valuation_system.data.model.LoginRequest
import com.milarel.scrap_exchange_valuation_system.data.model.OtpData
import com.milarel.scrap_exchange_valuation_system.data.model.OtpLoginRequest
import com.milarel.scrap_exchange_valuation_system.data.model.RegisterRequest
import com.milarel.scrap_exchange_valuation_system.data.model.ResendVerificationRequest
import com.milarel.scrap_exchange_valuation_system.data.model.ResetPasswordRequest
import com.milarel.scrap_exchange_valuation_system.data.model.SendOtpRequest
import com.milarel.scrap_exchange_valuation_system.data.model.TokenRefreshRequest
import com.milarel.scrap_exchange_valuation_system.data.model.VerifyOtpRequest
import com.milarel.scrap_exchange_valuation_system.data.model.VerifyResetCodeRequest
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import java.util.concurrent.CancellationException

/**
 * Authentication repository.
 * Wraps login, register, and OTP calls and saves session after successful auth.
 */
class AuthRepository(
    private val apiService: ApiService,
    private val sessionManager: SessionManager
) : BaseRepository() {

    /** Plain-language message when tokens can't be saved. */
    private fun couldNotStore(): ApiResult.Error =
        ApiResult.Error(
            AppError.UnknownError(
                "We couldn't save your sign-in on this phone. " +
                    "Restart the app and try again."
            )
        )

    /** Login; on success saves tokens when the response carries them. */
    suspend fun login(request: LoginRequest): ApiResult<AuthResponse> {
        // Transport and server failures come back as non-Success results from safeApiCall, so
        // nothing below needs its own try/catch.
        val result = safeApiCall { apiService.login(request) }
        // Any non-Success result is handed back unchanged and the session is left as it was.
        if (result !is ApiResult.Success) return result

        val data = result.data
        // A Success that lacks either the access or the refresh token is still returned as
        // Success, and nothing is stored.
        if (data.accessToken == null || data.refreshToken == null) return result

        // saveTokens reports failure with false, which turns a server-side success into
        // couldNotStore. Callers therefore never get Success for a sign-in whose tokens were lost.
        return if (sessionManager.saveTokens(data.accessToken, data.refreshToken, data.apiKey)) {
            result
        } else {
            couldNotStore()
        }
    }

    /** Register; on success saves tokens. */
    suspend fun register(request: RegisterRequest): ApiResult<AuthResponse> {
        // Same flow as login: errors pass through, and a Success with both tokens is only kept if
        // saveTokens returns true.
        val result = safeApiCall { apiService.register(request) }
        if (result !is ApiResult.Success) return result

        val data = result.data
        if (data.accessToken == null || data.refreshToken == null) return result

        return if (sessionManager.saveTokens(data.accessToken, data.refreshToken, data.apiKey)) {
            result
        } else {
            couldNotStore()
        }
    }

    /** Google login; on success saves tokens. */
    suspend fun loginWithGoogle(idToken: String): ApiResult<AuthResponse> {
        val result = safeApiCall {
            // The request body is a one-entry map keyed "idToken". Building it inside the lambda
            // keeps any failure within safeApiCall.
            val body = mapOf("idToken" to idToken)
            apiService.googleLogin(body)
        }
        if (result !is ApiResult.Success) return result

        val data = result.data
        // As with login, a Google Success without both tokens is returned as-is, without storing
        // anything.
        if (data.accessToken == null || data.refreshToken == null) return result

        return if (sessionManager.saveTokens(data.accessToken, data.refreshToken, data.apiKey)) {
            result
        } else {
            couldNotStore()
        }
    }

    /** Verify OTP for login; on success saves tokens. */
    suspend fun verifyLoginCode(
        preAuthToken: String,
        code: String
    ): ApiResult<AuthResponse> {
        // preAuthToken ties this code to the pending sign-in that issued it.
        val result = safeApiCall {
            apiService.verifyLoginCode(OtpLoginRequest(preAuthToken, code))
        }
        if (result !is ApiResult.Success) return result

        val response = result.data

        // Save tokens when present.
        if (response.accessToken != null && response.refreshToken != null) {
            // A failed save returns early, so the trusted-device token below is not stored either.
            if (!sessionManager.saveTokens(
                    response.accessToken,
                    response.refreshToken,
                    response.apiKey
                )
            ) {
                return couldNotStore()
            }
        }

        // Persist the device-trust token when the response carries a non-blank one.
        val trustedDeviceToken = response.trustedDeviceToken
        // The null-or-blank check also smart-casts the value to a non-null String for the save
        // call.
        if (!trustedDeviceToken.isNullOrBlank()) {
            // The result of this save is not checked, so a Success is returned whether or not the
            // device token was kept.
            sessionManager.saveTrustedDeviceToken(trustedDeviceToken)
        }

        // The original Success is returned even when the response had no tokens to store.
        return result
    }

    /** Resend the login OTP for a pending pre-auth session. */
    suspend fun resendLoginCode(preAuthToken: String): ApiResult<LoginCodeResent> =
        safeApiCall {
            // Reuses the same preAuthToken, so the pending session is not restarted. The session
            // manager is not touched.
            apiService.resendLoginCode(LoginCodeResendRequest(preAuthToken))
        }

    /** Logout: best-effort notify backend, then clear session. */
    suspend fun logout() {
        // Every step inside the try is best-effort; only the clearSession call after it decides
        // whether the user ends up signed out locally.
        try {
            // The five-second limit covers both reading the stored token and the network call.
            withTimeout(5000L) {
                // first() takes the current stored value and stops collecting, so the flow is not
                // held open.
                val refreshToken = sessionManager.refreshToken.first()
                // Without a stored refresh token the backend is not called, and only the local
                // clear happens.
                if (refreshToken != null) {
                    apiService.logout(TokenRefreshRequest(refreshToken))
                }
            }
        } catch (e: TimeoutCancellationException) {
            // Backend too slow; the local session is cleared below.
        } catch (e: CancellationException) {
            // TimeoutCancellationException is a subclass of CancellationException, so it is caught
            // by the earlier clause first. Only a real cancellation of the caller reaches this
            // line. Rethrowing it keeps cancellation working, but it also skips clearSession.
            throw e
        } catch (e: Exception) {
            // Best-effort; the local session is cleared below.
        }
        // Runs after a normal finish, a timeout or any other Exception, so a backend failure never
        // leaves the user signed in locally.
        sessionManager.clearSession()
    }

    /** Send phone OTP. */
    suspend fun sendOtp(phone: String): ApiResult<OtpData> {
        // Phone OTP results pass straight through with no session changes.
        return safeApiCall { apiService.sendOtp(SendOtpRequest(phone)) }
    }

    /** Verify phone OTP. */
    suspend fun verifyOtp(phone: String, code: String): ApiResult<OtpData> {
        // A verified phone code does not save any tokens here.
        return safeApiCall { apiService.verifyOtp(VerifyOtpRequest(phone, code)) }
    }

    /** Request a biometric challenge for the given key. */
    suspend fun biometricChallenge(keyId: String): ApiResult<BiometricChallenge> =
        safeApiCall { apiService.biometricChallenge(BiometricChallengeRequest(keyId)) }

    /** Biometric login with a signed challenge; on success saves tokens. */
    suspend fun biometricLogin(keyId: String, challenge: String, signature: String): ApiResult<AuthResponse> {
        // keyId, challenge and signature are sent as given. This method does not check them
        // against an earlier challenge.
        val result = safeApiCall {
            apiService.biometricLogin(BiometricLoginRequest(keyId, challenge, signature))
        }
        if (result !is ApiResult.Success) return result
        val data = result.data
        // Unlike login, a Success missing either token becomes a generic error here, so biometric
        // login only returns Success with stored tokens.
        if (data.accessToken == null || data.refreshToken == null) {
            return ApiResult.Error(AppError.UnknownError("Sign in failed. Please try again."))
        }
        // As in the other sign-in flows, a failed save replaces the success with couldNotStore.
        return if (sessionManager.saveTokens(data.accessToken, data.refreshToken, data.apiKey)) {
            result
        } else {
            couldNotStore()
        }
    }

    /** Register a biometric public key. */
    suspend fun registerBiometricKey(publicKey: String, password: String): ApiResult<BiometricKeyCreated> =
        safeApiCall { apiService.registerBiometricKey(BiometricRegisterRequest(publicKey, password)) }

    /** Remove the registered biometric key. */
    suspend fun removeBiometricKey(keyId: String): ApiResult<Map<String, Any>> =
        safeApiCall { apiService.removeBiometricKey(keyId) }

    /** Resend email verification. */
    suspend fun resendVerification(email: String): ApiResult<Map<String, Any>> =
        safeApiCall { apiService.resendVerification(ResendVerificationRequest(email)) }

    /** Start the forgot-password flow. */
    suspend fun forgotPassword(email: String): ApiResult<ForgotResponse> =
        safeApiCall { apiService.forgotPassword(ForgotPasswordRequest(email)) }

    /** Verify the password reset code. */
    suspend fun verifyResetCode(email: String, otp: String): ApiResult<Map<String, Any>> =
        safeApiCall { apiService.verifyResetCode(VerifyResetCodeRequest(email, otp)) }

    /** Reset password with verified OTP. */
    suspend fun resetPassword(email: String, otp: String, newPassword: String): ApiResult<CommonResponse> =
        safeApiCall { apiService.resetPassword(ResetPasswordRequest(email, otp, newPassword)) }

    /** Access token as stored by the session manager. */
    fun getAccessToken(): Flow<String?> = sessionManager.accessToken
}
