/*
 * Holds a kind and two untyped values, and on each no-argument invoke passes the two values to one
 * of six handlers in the dispute, payment method, safety guideline and transaction screens,
 * returning that handler's result. Both values are stored as Object and cast only inside invoke.
 * The caller must therefore pair each kind with the types its branch expects, or a
 * ClassCastException appears at click time rather than at construction.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust;

import app.callbacks2.l1_2;

import com.milarel.scrap_exchange_valuation_system.data.model.DisputeReason;
import com.milarel.scrap_exchange_valuation_system.data.model.DisputeSummary;
import com.milarel.scrap_exchange_valuation_system.data.model.PaymentMethodType;
import com.milarel.scrap_exchange_valuation_system.data.model.TradeTransaction;

import app.viewmodel.ContentState;
import app.viewmodel.TrustViewModel;

import zd.a_2;
import zd.c_2;

/** Click lambdas that capture two values; {@code kind} picks which handler runs. */
public final class TrustEntryAction implements a_2 {
    public final Object primary;
    public final int kind;
    public final Object secondary;

    public TrustEntryAction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    @Override // zd.a_2
    public final Object invoke() {
        // Kinds 0 to 4 each select one handler. Any other value, negative ones included, falls to
        // the default branch, so an unlisted kind never throws here but runs reportProblemClick
        // with a TradeTransaction cast.
        switch (this.kind) {
            case 0:
                return DisputeScreensKt$AddEvidenceForm$1$2$1$1.clearDraft((m2.q_2) this.primary, (l1_2) this.secondary);
            case 1:
                return DisputeScreensKt$OpenDisputeScreen$2$1$1$1.selectReason((DisputeReason) this.primary, (l1_2) this.secondary);
            case 2:
                return PaymentMethodsScreenKt$AddPaymentMethodDialog$4$1$1.selectPaymentType((PaymentMethodType) this.primary, (l1_2) this.secondary);
            case 3:
                return SafetyGuidelinesScreenKt$SafetyGuidelinesScreen$3.onAcknowledgeResult((TrustViewModel) this.primary, (ContentState) this.secondary);
            case 4:
                return TransactionScreensKt$TransactionDetail$1$1$3$1.openDisputeClick((c_2) this.primary, (DisputeSummary) this.secondary);
            default:
                return TransactionScreensKt$TransactionDetail$1$1$3$1.reportProblemClick((c_2) this.primary, (TradeTransaction) this.secondary);
        }
    }
}
