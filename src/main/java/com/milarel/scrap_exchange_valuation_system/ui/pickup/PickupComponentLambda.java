/*
 * Two two-argument callbacks. invoke receives a c2.n_2 and an Integer and passes them, with the
 * captured values, to textPairContent or modifierSlotContent in PickupComponentsKt.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup;

public final class PickupComponentLambda implements zd.e_2 {
    public final Object first;
    public final int secondInt;
    public final Object second;
    // Selects which of the bundled lambda bodies runs.
    public final int kind;
    public final int firstInt;

    /**
     * The arguments map as follows: clicked to firstInt, scaleAnim to secondInt, id to kind, value
     * to first and other to second. Kind 0 needs two Strings; any other kind needs an o2.r_2 and a
     * zd.f_2.
     */
    public PickupComponentLambda(int clicked, int scaleAnim, int id, Object value, Object other) {
        this.kind = id;
        this.first = value;
        this.second = other;
        this.firstInt = clicked;
        this.secondInt = scaleAnim;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0: {
                return PickupComponentsKt.textPairContent((String) this.first, (String) this.second, this.firstInt, this.secondInt, (c2.n_2) composer, (Integer) changed);
            }
            default: {
                return PickupComponentsKt.modifierSlotContent((o2.r_2) this.first, (zd.f_2) this.second, this.firstInt, this.secondInt, (c2.n_2) composer, (Integer) changed);
            }
        }
    }

}
