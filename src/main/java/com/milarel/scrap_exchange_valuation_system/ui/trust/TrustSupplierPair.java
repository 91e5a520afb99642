/*
 * Pairs two captured values for one of six deferred actions chosen by kind. Kinds 0 to 2 write
 * into the MutableState held in second: adding an EvidenceDraft, selecting a DisputeReason, or
 * selecting a PaymentMethodType. Kind 3 retries a load on the TrustViewModel using a LoadState.
 * Kind 4 and any other value hand a DisputeSummary or a TradeTransaction to the Callback1 in
 * first, to view or to raise a dispute. The roles of first and second are fixed per kind, and the
 * casts fail if they are swapped.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust;

import com.milarel.scrap_exchange_valuation_system.data.model.DisputeReason;
import com.milarel.scrap_exchange_valuation_system.data.model.DisputeSummary;
import com.milarel.scrap_exchange_valuation_system.data.model.PaymentMethodType;
import com.milarel.scrap_exchange_valuation_system.data.model.TradeTransaction;

import app.viewmodel.LoadState;
import app.viewmodel.TrustViewModel;

import form.EvidenceDraft;

import runtime.MutableState;

import functions.Action;
import functions.Callback1;

public final class TrustSupplierPair implements Action {
    public final Object first;
    public final Object second;
    // Selects which lambda body this instance runs.
    public final int kind;

    /**
     * Arguments come as kind, then first, then second; kind 4, for example, expects the callback
     * first and the DisputeSummary second.
     */
    public TrustSupplierPair(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // functions.Action
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DisputeScreensKt$AddEvidenceForm$1$2$1$1.addEvidence((EvidenceDraft) this.first, (MutableState) this.second);
            case 1:
                return DisputeScreensKt$OpenDisputeScreen$2$1$1$1.selectReason((DisputeReason) this.first, (MutableState) this.second);
            case 2:
                return PaymentMethodsScreenKt$AddPaymentMethodDialog$4$1$1.selectType((PaymentMethodType) this.first, (MutableState) this.second);
            case 3:
                return SafetyGuidelinesScreenKt$SafetyGuidelinesScreen$3.retryLoad((TrustViewModel) this.first, (LoadState) this.second);
            case 4:
                return TransactionScreensKt$TransactionDetail$1$1$3$1.viewDispute((Callback1) this.first, (DisputeSummary) this.second);
            default:
                return TransactionScreensKt$TransactionDetail$1$1$3$1.raiseDispute((Callback1) this.first, (TradeTransaction) this.second);
        }
    }
}
