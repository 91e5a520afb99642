package com.milarel.scrap_exchange_valuation_system.data.network

import android.os.Build
import com.milarel.scrap_exchange_valuation_system.BuildConfig
import com.milarel.scrap_exchange_valuation_system.data.local.SessionEvents
import com.milarel.scrap_exchange_valuation_system.data.local.SessionManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject

class AuthInterceptor(private val sessionManager: SessionManager) : Interceptor {

    /**
     * Computed once per interceptor, trimmed of stray spaces and capped at 80 characters.
     */
    private val deviceName = "${Build.MANUFACTURER} ${Build.MODEL}".trim().take(80)

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        val url = chain.request().url.encodedPath

        // Read token, API key and device id from the session store (blocking on the interceptor thread)
        val (token, apiKey, deviceId) = runBlocking {
            Triple(
                sessionManager.accessToken.first(),
                sessionManager.apiKey.first(),
                sessionManager.deviceId()
            )
        }

        // Device identity and app version go on every request.
        requestBuilder.header("X-Device-Id", deviceId)
        requestBuilder.header("X-Device-Name", deviceName)
        requestBuilder.header("X-App-Version", BuildConfig.VERSION_NAME)

        // The API key is never sent without the bearer token.
        if (!isPublic(url) && token != null) {
            requestBuilder.header("Authorization", "Bearer $token")
            if (apiKey != null) {
                requestBuilder.header("X-Api-Key", apiKey)
            }
        }

        // Sign-in calls ask the backend to answer with a login code.
        if (isSignInStep(url)) {
            requestBuilder.header("X-Login-Steps", "code")
        }

        // Sign-in calls carry the stored trusted-device token, if any.
        if (sendsTrustedDevice(url)) {
            runBlocking { sessionManager.trustedDeviceToken.first() }
                ?.let { requestBuilder.header("X-Trusted-Device", it) }
        }

        val response = chain.proceed(requestBuilder.build())

        // 426: the server requires a newer app version.
        if (response.code == 426) UpdateEvents.updateRequired()

        // End the session on account suspension or on 401 codes that mean the session is over.
        if (token != null && !isPublic(url)) {
            // A 401 or 403 on a public path, or on a call sent without a token, never clears the
            // session.
            when {
                // A 403 without the suspended status header passes through and keeps the session.
                response.code == 403 && response.header("X-Account-Status") == "suspended" -> {
                    SessionEvents.accountSuspended(field(response, "reason"))
                    runBlocking { sessionManager.clearSession() }
                }
                response.code == 401 -> {
                    // A missing or blank code gives null, which is not in SESSION_OVER, so the
                    // session stays.
                    val code = field(response, "code")
                    if (code in SESSION_OVER) {
                        SessionEvents.sessionEnded(code, field(response, "message"))
                        runBlocking { sessionManager.clearSession() }
                    }
                }
            }
        }
        return response
    }

    companion object {
        private val PUBLIC = listOf(
            "/auth/login",
            "/auth/register",
            "/auth/google",
            "/auth/refresh",
            "/auth/forgot-password",
            "/auth/reset-password",
            "/auth/verify-reset-code",
            "/auth/verify-email",
            "/auth/resend-verification",
            "/auth/verify-login-otp",
            "/auth/login-code/resend",
            "/auth/biometric/challenge",
            "/auth/biometric/login"
        )

        // Reads a non-blank string field from the JSON body, without consuming the body.
        fun field(response: Response, name: String): String? = try {
            // peekBody buffers a copy, so the caller can still read the body. optString gives ""
            // for a missing key and "null" for a JSON null; both become null, as does a body that
            // is not JSON.
            val v = JSONObject(response.peekBody(Long.MAX_VALUE).string()).optString(name)
            v.takeIf { it.isNotBlank() && it != "null" }
        } catch (e: Exception) { null }

        /**
         * Substring match anywhere in the path, so a path with a prefix before /auth/... still
         * counts as public.
         */
        fun isPublic(path: String) = PUBLIC.any { path.contains(it) }

        // The endpoints of a sign-in that send the X-Login-Steps header.
        fun isSignInStep(path: String) = listOf(
            "/auth/login", "/auth/google", "/auth/verify-login-otp", "/auth/login-code/resend"
        ).any { path.contains(it) }

        // Only these sign-in endpoints receive a stored trusted-device token.
        fun sendsTrustedDevice(path: String) =
            path.contains("/auth/login") || path.contains("/auth/google")

        // 401 codes that mean the session is over.
        val SESSION_OVER = setOf(
            "SESSION_REPLACED",
            "PASSWORD_CHANGED",
            "SESSION_ENDED",
            "API_KEY_INVALID"
        )
    }
}
