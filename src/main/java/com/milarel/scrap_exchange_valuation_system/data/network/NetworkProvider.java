/*
 * A zero-argument invoke returns Json.buildAppGson() for kind 0 and RetrofitClient.apiService()
 * for any other kind, so one class serves both network factories.
 */
package com.milarel.scrap_exchange_valuation_system.data.network;

public final class NetworkProvider implements ld.a_2 {
    // Selects which body invoke() runs.
    public final int kind;

    public NetworkProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Json.buildAppGson();
            default:
                return RetrofitClient.apiService();
        }
    }
}
