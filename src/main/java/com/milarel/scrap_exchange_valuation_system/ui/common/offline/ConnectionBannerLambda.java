/*
 * Semantics callback that casts its receiver to v3.z and passes it to the connection banner's
 * semantics function.
 */
package com.milarel.scrap_exchange_valuation_system.ui.common.offline;

import v3.z;
import zd.c_2;

public final class ConnectionBannerLambda implements c_2 {
    @Override
    public final Object invoke(Object receiver) {
        return ConnectionBannerKt$ConnectionBanner$1.applySemantics((z)receiver);
    }
}
