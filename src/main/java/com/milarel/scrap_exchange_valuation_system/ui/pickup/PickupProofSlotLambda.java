/*
 * Three two-argument callbacks holding one value and one int. Kinds 0 and 1 treat the value as a
 * String for proofTextContent and proofFieldContent, and any other kind treats it as a zd.e_2 for
 * repeatSlotContent.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup;

public final class PickupProofSlotLambda implements zd.e_2 {
    public final int index;
    public final Object value;
    // Selects which of the bundled lambda bodies runs.
    public final int kind;

    /**
     * offset is stored in index and limit is the kind.
     */
    public PickupProofSlotLambda(int offset, int limit, Object value) {
        this.kind = limit;
        this.value = value;
        this.index = offset;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0: {
                return PickupProofKt.proofTextContent((String) this.value, this.index, (c2.n_2) composer, (Integer) changed);
            }
            case 1: {
                return PickupProofKt.proofFieldContent((String) this.value, this.index, (c2.n_2) composer, (Integer) changed);
            }
            default: {
                return RecurringPickupsKt.repeatSlotContent((zd.e_2) this.value, this.index, (c2.n_2) composer, (Integer) changed);
            }
        }
    }
}
