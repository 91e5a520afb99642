package com.milarel.scrap_exchange_valuation_system.data.connectivity;

/**
 * Receives the outcome of network calls.
 */
public interface CallOutcomeListener {
    /** A call reached the server and succeeded. */
    void onCallSucceeded();

    /** A call failed. */
    void onCallFailed();
}
