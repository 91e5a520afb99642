/*
 * Builds the app's Retrofit ApiService on OkHttp. getService creates one service per process on
 * first use and reuses it; the base URL comes from a system property, with a fallback. create
 * builds two clients over the same SessionManager: a small one with only AuthInterceptor, which
 * TokenAuthenticator gets, and the main one that adds connectivity checks, optional header logging
 * and the authenticator. Both clients read the same stored session.
 */
package com.milarel.scrap_exchange_valuation_system.data.network

import android.content.Context
import com.milarel.scrap_exchange_valuation_system.data.connectivity.ConnectivityInterceptor
import com.milarel.scrap_exchange_valuation_system.data.local.SessionManager
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {

    private val BASE_URL: String = System.getProperty("scrapex.api.base", "https://api.scrapex.example/api/")

    private var apiService: ApiService? = null

    fun getService(context: Context): ApiService {
        // The first call builds the service from the application context, so the singleton holds
        // no Activity. Later calls return the cached service and ignore their context. getService
        // passes redact = false, so it adds no header logging.
        if (apiService == null) {
            apiService = create(
                baseUrl = BASE_URL,
                sessionManager = SessionManager(context.applicationContext),
                redact = false
            )
        }
        return apiService!!
    }

    internal fun create(baseUrl: String, sessionManager: SessionManager, redact: Boolean = false): ApiService {
        // Service handed to TokenAuthenticator; its client has no authenticator of its own.
        val authClient = OkHttpClient.Builder()
            .addInterceptor(AuthInterceptor(sessionManager))
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
        // The authenticator gets this client, which has no authenticator, so a 401 on its own
        // calls cannot loop back into TokenAuthenticator.
        val authService = retrofit(baseUrl, authClient)

        // Application interceptors run in the order they are added, so ConnectivityInterceptor
        // sees each request before AuthInterceptor adds its headers.
        val builder = OkHttpClient.Builder()
            .addInterceptor(ConnectivityInterceptor())
            .addInterceptor(AuthInterceptor(sessionManager))

        // Optional header log; credential headers are redacted.
        if (redact) {
            // HEADERS level logs headers but no bodies, and the three redacted names hide the
            // token, API key and trusted-device values.
            builder.addInterceptor(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.HEADERS
                redactHeader("Authorization")
                redactHeader("X-Api-Key")
                redactHeader("X-Trusted-Device")
            })
        }

        // 401 responses go through TokenAuthenticator.
        builder.authenticator(TokenAuthenticator(sessionManager) { authService })
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)

        return retrofit(baseUrl, builder.build())
    }

    private fun retrofit(baseUrl: String, client: OkHttpClient): ApiService =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(Json.appGson))
            .build()
            .create(ApiService::class.java)

}
