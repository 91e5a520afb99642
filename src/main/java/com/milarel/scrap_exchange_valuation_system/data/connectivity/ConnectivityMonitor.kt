package com.milarel.scrap_exchange_valuation_system.data.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import util.ApiConfig
import java.util.concurrent.TimeUnit

object ConnectivityMonitor {

    /**
     * SupervisorJob keeps one failing child from cancelling the whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /** Own short-timeout client for the reachability probe. */
    private val probeClient: OkHttpClient by lazy {
        // A stalled connect or read fails the probe in about 5 s.
        OkHttpClient.Builder()
            .connectTimeout(5L, TimeUnit.SECONDS)
            .readTimeout(5L, TimeUnit.SECONDS)
            .writeTimeout(8L, TimeUnit.SECONDS)
            // Probe once; no silent retries on connection failure.
            .retryOnConnectionFailure(false)
            .build()
    }
    private val machine = ConnectivityStateMachine(scope) {
        probeServer()
    }

    @Volatile
    private var started = false

    val state: StateFlow<ConnectionState> = machine.state

    /** True when the device has validated internet, false when its network
        callback reports none, null before the first report. This is the
        cached callback value, never a live query. */
    val deviceOnline: Boolean?
        get() = machine.deviceOnline

    /** Recovery events from the state machine. */
    val recoveries: StateFlow<Int> = machine.recoveries

    fun start(context: Context) {
        // Set before the try, so a start that fails is not retried on later calls.
        if (started) return
        started = true
        try {
            val connectivityManager =
                context.applicationContext.getSystemService(ConnectivityManager::class.java)
                    ?: return // no seed state, no default listener — never pretend "online"
            // Seed from the current network, then register for transitions.
            val active = connectivityManager.activeNetwork
            // No active network gives null capabilities, which seeds the offline state.
            val capabilities = active?.let { connectivityManager.getNetworkCapabilities(it) }
            when {
                capabilities == null -> machine.onNetworkChanged(online = false)
                capabilities.isValidated() -> machine.onNetworkChanged(online = true)
                // Captive portal (or not-yet-validated network): don't claim
                // online before the transition tells us otherwise.
            }
            // Follows only the default network, and any exception here is caught below.
            connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
                override fun onCapabilitiesChanged(
                    network: Network,
                    capabilities: NetworkCapabilities,
                ) {
                    // Re-evaluated on every capability change, so losing validation reports
                    // offline without a disconnect.
                    machine.onNetworkChanged(capabilities.isValidated())
                }

                override fun onLost(network: Network) {
                    machine.onNetworkChanged(false)
                }
            })
        } catch (error: Exception) {
            // Logged, not re-thrown; state then comes only from call outcomes and probes.
            Log.w(
                "ConnectivityMonitor",
                "Network callback unavailable",
                error,
            )
        }
    }

    fun onCallFailed() = machine.onCallFailed()

    fun onCallSucceeded() = machine.onCallSucceeded()

    fun retryNow() = machine.retryNow()

    /**
     * Guard for user-initiated actions: null while online, otherwise the
     * message for the current outage type.
     */
    fun offlineActionMessage(): String? = offlineActionMessage(state.value)

    /**
     * The when has no else, so adding a ConnectionState value stops this from compiling until it
     * gets a message.
     */
    fun offlineActionMessage(state: ConnectionState): String? =
        when (state) {
            ConnectionState.Online ->
                null
            ConnectionState.NoInternet ->
                "You're offline. Connect to the internet to do this."
            ConnectionState.ServerUnreachable ->
                "Can't reach Scrap Exchange right now. Please try again in a moment."
        }

    /**
     * INTERNET alone is also reported by captive portals; VALIDATED is also needed.
     */
    private fun NetworkCapabilities?.isValidated() =
        this != null &&
            hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)

    /** Any HTTP response from the server counts as "server reached". Only
        connection failures/timeouts and 502/503/504 gateway failures count
        as unreachable. By default the health endpoint under
        ApiConfig.apiBase is probed. */
    suspend fun probeServer(url: String = ApiConfig.apiBase + "/health"): Boolean =
        withContext(Dispatchers.IO) {
            try {
                // execute() blocks, which is why this runs on Dispatchers.IO; use closes the
                // response.
                probeClient.newCall(
                    Request.Builder()
                        .url(url)
                        .method("GET", null)
                        .build(),
                ).execute().use { response -> response.code !in 502..504 }
            } catch (error: Exception) {
                // Any exception, including a malformed URL, counts as unreachable.
                false
            }
        }
}
