/*
 * A stateless invoke that only returns whatever CaptureScreenKt.doNothing returns.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

public final class CaptureContentProvider implements ld.a_2 {
    @Override
    public final Object invoke() {
        return CaptureScreenKt.doNothing();
    }

}
