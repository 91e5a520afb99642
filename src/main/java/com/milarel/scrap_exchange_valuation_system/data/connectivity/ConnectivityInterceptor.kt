package com.milarel.scrap_exchange_valuation_system.data.connectivity

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Feeds the [ConnectivityMonitor] from real call traffic.
 *
 * Broad by design: any I/O-level failure and any 502/503/504 counts as an
 * outage signal; every other response counts as success. A cancelled call
 * reports nothing, so the exception path exempts it. A call reports at most
 * one outcome.
 */
class ConnectivityInterceptor(
    private val listener: CallOutcomeListener = MonitorListener,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = try {
            chain.proceed(chain.request())
        } catch (error: IOException) {
            // Cancelling a call also surfaces as an IOException; skipping it keeps a user cancel
            // from counting as an outage.
            if (!chain.call().isCanceled()) listener.onCallFailed()
            // Re-thrown so the caller still sees the original failure.
            throw error
        }
        // A 502–504 response is still returned to the caller; only the signal differs.
        if (response.code in UNREACHABLE_CODES) {
            listener.onCallFailed()
        } else {
            listener.onCallSucceeded()
        }
        return response
    }

    object MonitorListener : CallOutcomeListener {
        override fun onCallFailed() = ConnectivityMonitor.onCallFailed()
        override fun onCallSucceeded() = ConnectivityMonitor.onCallSucceeded()
    }

    companion object {
        /**
         * Inclusive: 502, 503 and 504.
         */
        val UNREACHABLE_CODES = 502..504
    }
}
