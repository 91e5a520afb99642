package com.milarel.scrap_exchange_valuation_system.data.connectivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Pure state machine for ConnectionState: every rule in one place, with the
 * network events and probe injected so it runs without Android.
 *
 * Rules:
 *  - A transport failure triggers probing with backoff 2s->...->60s.
 *  - While the DEVICE reports no connectivity the machine stays NoInternet
 *    and does not probe.
 *  - If the device becomes connected again with calls still failing, probing
 *    restarts with fast retries (backoff resets on the transition).
 *  - Any successful call via [onCallSucceeded] returns to Online and bumps
 *    [recoveries].
 */
internal class ConnectivityStateMachine(
    private val scope: CoroutineScope,
    private val probe: suspend () -> Boolean,
) {
    /**
     * Starts as Online, so the first failure is a real change and a recovery is counted only after
     * something went wrong.
     */
    private val _state = MutableStateFlow(ConnectionState.Online)
    val state: StateFlow<ConnectionState> = _state.asStateFlow()

    /** Incremented on every return-to-Online so screens can auto-reload. */
    private val _recoveries = MutableStateFlow(0)
    val recoveries: StateFlow<Int> = _recoveries.asStateFlow()

    private var probeJob: Job? = null

    /** Last device connectivity as reported by the OS/callback. */
    @Volatile
    var deviceOnline: Boolean? = null
        private set

    private val lock = Any()

    fun onCallFailed() {
        // A known-offline device goes straight to NoInternet; probing would only fail until the
        // network callback reports a connection.
        if (deviceOnline == false) {
            _state.value = ConnectionState.NoInternet
            return
        }
        synchronized(lock) {
            // A running probe is left alone, so repeated failures do not reset its backoff to 2s.
            if (probeJob?.isActive == true) return
        }
        startProbing(immediately = true)
    }

    /** Any API success clears no-internet/server conditions. */
    fun onCallSucceeded() {
        if (deviceOnline == false) deviceOnline = true
        cancelProbing()
        setOnline()
    }

    fun onNetworkChanged(online: Boolean) {
        val wasOnline = deviceOnline
        deviceOnline = online
        if (!online) {
            cancelProbing()
            _state.value = ConnectionState.NoInternet
            return
        }
        // Transition to online, or calls still failing -> fast retries.
        if (wasOnline == false || _state.value != ConnectionState.Online) {
            // A device already online with a live probe keeps that probe's backoff; coming from
            // offline or unknown always restarts with fast retries.
            if (wasOnline != true || synchronized(lock) { probeJob?.isActive != true }) {
                startProbing(immediately = true)
            }
        }
    }

    /** Restarts fast retries unless the device is known-offline. */
    fun retryNow() {
        if (deviceOnline == false) return
        startProbing(immediately = true)
    }

    private fun cancelProbing() {
        synchronized(lock) {
            probeJob?.cancel()
            probeJob = null
        }
    }

    private fun setOnline() {
        val previous = _state.value
        _state.value = ConnectionState.Online
        // Only a change from a non-Online state bumps recoveries, so back-to-back successes do not
        // trigger extra reloads.
        if (previous != ConnectionState.Online) _recoveries.value = _recoveries.value + 1
    }

    private fun startProbing(immediately: Boolean) {
        synchronized(lock) {
            // Cancelling first keeps at most one probe loop per machine.
            probeJob?.cancel()
            probeJob = scope.launch {
                var attempt = 0
                if (!immediately) delay(BACKOFF_MS.first())
                while (true) {
                    // Checked on every pass because connectivity can drop during a backoff delay.
                    if (deviceOnline == false) {
                        _state.value = ConnectionState.NoInternet
                        break
                    }
                    val reachable = probe()
                    if (reachable) {
                        setOnline()
                        break
                    }
                    // Unreachable while online.
                    if (deviceOnline != false) _state.value = ConnectionState.ServerUnreachable
                    // Attempt 0 waits 2s and attempt 4 waits 30s; attempt 5 and later stay at 60s.
                    delay(BACKOFF_MS[attempt.coerceAtMost(BACKOFF_MS.size - 1)])
                    attempt++
                }
            }
        }
    }

    companion object {
        /** 2s -> 4s -> 8s -> 15s -> 30s, then 60s steady. */
        val BACKOFF_MS = longArrayOf(2_000, 4_000, 8_000, 15_000, 30_000, 60_000)
    }
}
