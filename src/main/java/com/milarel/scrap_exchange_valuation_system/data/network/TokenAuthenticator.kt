package com.milarel.scrap_exchange_valuation_system.data.network

import com.milarel.scrap_exchange_valuation_system.data.local.SessionEvents
import com.milarel.scrap_exchange_valuation_system.data.local.SessionManager
import com.milarel.scrap_exchange_valuation_system.data.model.TokenRefreshRequest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Autenticador de 401 + renovación del token de acceso.
 *
 * Semántica de resultado: el autenticador **sustituye el 401** si logra una sesión válida y
 * reemite la petición (devuelve la réplica), o **deja pasar el 401 intacto** (devuelve
 * `null`) si la sesión de verdad expiró o ya se limpió.
 *
 * En paralelo con otros autores de token es **un solo** roundtrip:
 *   - Si el token activo ya difiere del que se usó al fallar, basta con reemitir con
 *     el activo (otra petición se reautenticó mientras esperábamos el `synchronized`).
 *   - Si sigue idéntico, se renueva con el refresh token guardado y se reemite con el
 *     token nuevo.
 */
class TokenAuthenticator(
    private val sessionManager: SessionManager,
    private val apiServiceProvider: () -> ApiService,
) : Authenticator {

    /** Copia la petición original con el token dado y, si hay, la clave API guardada. */
    private fun retry(response: Response, token: String): Request {
        val key = runBlocking { sessionManager.apiKey.first() }
        return response.request.newBuilder()
            .header("Authorization", "Bearer $token")
            .apply { if (key != null) header("X-Api-Key", key) }
            .build()
    }

    override fun authenticate(route: Route?, response: Response): Request? {
        // Los códigos de fin de sesión nunca se reintentan.
        if (AuthInterceptor.field(response, "code") in AuthInterceptor.SESSION_OVER) return null

        // Ni el propio endpoint de renovación ni los endpoints públicos se reintentan.
        if (response.request.url.encodedPath.endsWith("/auth/refresh") ||
            AuthInterceptor.isPublic(response.request.url.encodedPath)
        ) return null

        // Evita reintentos infinitos: si la respuesta previa ya fue un 401, se desiste.
        if (response.priorResponse?.code == 401) return null

        // If the failed request carried no Authorization header, this is null, so any stored token
        // counts as newer and is reused without refreshing.
        val failedToken = response.request.header("Authorization")?.removePrefix("Bearer ")

        return synchronized(this) {
            // ¿Otra petición ya obtuvo un token nuevo mientras esperábamos el lock?
            val currentToken = runBlocking { sessionManager.accessToken.first() }
            // Comparing against the token that failed, not just checking for one, lets concurrent
            // 401s share one refresh: later threads find the saved token here.
            if (currentToken != null && currentToken != failedToken) {
                return@synchronized retry(response, currentToken)
            }
            val refreshToken = runBlocking { sessionManager.refreshToken.first() }
                // Sin refresh token guardado no se puede renovar: se limpia SOLO si había
                // un token activo.
                ?: run {
                    // A null current token means the session was already cleared, so clearing and
                    // signalling again is skipped.
                    if (currentToken != null) {
                        runBlocking { sessionManager.clearSession() }
                        SessionEvents.sessionEnded("SESSION_ENDED", null)
                    }
                    return@synchronized null
                }

            // Cualquier excepción en la llamada de renovación se trata como renovación imposible.
            val refreshResponse = runBlocking {
                try {
                    apiServiceProvider().refreshToken(TokenRefreshRequest(refreshToken))
                } catch (e: Exception) {
                    null
                }
            }
                ?: return@synchronized null  // error de red, no se pudo renovar

            // Both the HTTP status and the body's success flag must hold; a 200 with success false
            // counts as a failed refresh.
            val body = refreshResponse.takeIf { it.isSuccessful && it.body()?.success == true }?.body()
            val tokens = body?.data
            if (tokens == null) {
                // Solo un rechazo del servidor (401/403) cierra la sesión; cualquier otro
                // error deja pasar la respuesta original.
                val status = refreshResponse.code()
                // Other codes, such as 5xx, keep the stored tokens so a later 401 can try
                // refreshing again.
                val rejected = status == 401 || status == 403
                if (rejected) {
                    runBlocking { sessionManager.clearSession() }
                    SessionEvents.sessionEnded("SESSION_ENDED", null)
                }
                return@synchronized null
            }

            // Tokens are saved inside the lock before retrying, so threads waiting on it see the
            // new access token at the comparison above.
            runBlocking {
                sessionManager.saveTokens(tokens.accessToken, tokens.refreshToken, tokens.apiKey)
            }

            retry(response, tokens.accessToken)
        }
    }
}
