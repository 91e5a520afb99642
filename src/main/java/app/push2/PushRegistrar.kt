/*
 * Creates the app's notification channels and, only when COMPILED is true, sends this device's
 * Firebase Cloud Messaging token to the backend or removes it. Both backend calls first suspend on
 * fetchPushToken, and a null token ends the call quietly without a request. Any error from the API
 * call is caught, so neither call throws for a backend failure.
 */
package app.push2

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.util.Log

import com.google.firebase.messaging.FirebaseMessaging
import com.milarel.scrap_exchange_valuation_system.data.model.DeviceTokenRequest
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService
import com.milarel.scrap_exchange_valuation_system.data.update.UpdateNotifier

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object PushRegistrar {

    /** Device registration and unregistration are skipped unless this is set. */
    @JvmField
    var COMPILED = false

    /** Creates the notification channels. */
    fun createNotificationChannels(context: Context) {
        // Notification channels exist only from Android 8.0 (API 26), so nothing is created on
        // older versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        val deals = NotificationChannel("deals", "Offers and messages", NotificationManager.IMPORTANCE_HIGH)
            .apply { description = "New offers, counter-offers, accepted deals and chat messages" }
        val pickups = NotificationChannel("pickups", "Pickups", NotificationManager.IMPORTANCE_HIGH)
            .apply { description = "Pickup times, the buyer on the way, arrival and confirmation" }
        val news = NotificationChannel("news", "News from Scrap Exchange", NotificationManager.IMPORTANCE_DEFAULT)
            .apply { description = "Important announcements" }
        // Creating a channel whose id already exists does not duplicate it, so repeated calls are
        // harmless; notifications refer to these channels by the ids deals, pickups and news.
        manager.createNotificationChannels(listOf(deals, pickups, news))
        UpdateNotifier.ensureChannel(context)
    }

    /**
     * Registers this device's FCM token with the backend.
     */
    suspend fun registerDevice(api: ApiService) {
        if (!COMPILED) return
        val token = fetchPushToken() ?: return
        try {
            api.registerDevice(DeviceTokenRequest(token = token, appVersion = "1.2.2"))
        } catch (t: Throwable) {
            // Non-fatal: the failure is only logged.
            Log.w("Push", "Device registration failed: ${t.message}")
        }
    }

    /** Removes this device's token from the backend. */
    suspend fun unregisterDevice(api: ApiService) {
        if (!COMPILED) return
        val token = fetchPushToken() ?: return
        try {
            api.unregisterDevice(DeviceTokenRequest(token))
        } catch (t: Throwable) { /* best effort */ }
    }

    /**
     * Resumes with the token on success, while on failure ResponseContinuation resumes with null,
     * so a failed lookup becomes a null result rather than an exception.
     */
    suspend fun fetchPushToken(): String? = suspendCancellableCoroutine { cont ->
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener { cont.resume(it) }
            .addOnFailureListener(ResponseContinuation(cont))
    }
}
