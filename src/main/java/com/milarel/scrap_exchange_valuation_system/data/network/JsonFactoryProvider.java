/*
 * Adapts Json.defaultGson() to a no-argument Kotlin function, returning whatever that call
 * produces on each invocation.
 */
package com.milarel.scrap_exchange_valuation_system.data.network;

import kotlin.jvm.functions.Function0;

/** Supplies {@link Json#defaultGson()}. */
public final class JsonFactoryProvider implements Function0 {
    @Override
    public final Object invoke() {
        return Json.defaultGson();
    }
}
