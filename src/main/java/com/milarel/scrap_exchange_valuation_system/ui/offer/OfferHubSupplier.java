/*
 * Wraps two no-argument callbacks behind a_2. invoke returns launchPhotoPicker's result for kind 0
 * and ChatAttachmentsKt.getVoiceProgress's result for any other kind.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer;

import app.callbacks2.j1_2;

import app.backpress.m_2;

import zd.a_2;

public final class OfferHubSupplier implements a_2 {
    // Selects which of the bundled lambda bodies runs.
    public final int kind;
    /**
     * Must match kind, an m_2 for 0 and a j1_2 otherwise, because invoke casts it without a check.
     */
    public final Object value;

    public OfferHubSupplier(int which, Object value) {
        this.kind = which;
        this.value = value;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0: {
                return OfferHubScreenKt$ChatTab$7$3.launchPhotoPicker((m_2) this.value);
            }
            default: {
                return ChatAttachmentsKt.getVoiceProgress((j1_2) this.value);
            }
        }
    }

}
