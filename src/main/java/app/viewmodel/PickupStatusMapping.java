/*
 * Table from PickupStatus ordinal to a small case number: SCHEDULED gives 1, COMPLETED gives 2,
 * and every other constant keeps the array default 0.
 */
package app.viewmodel;

import com.milarel.scrap_exchange_valuation_system.data.model.PickupStatus;

public abstract class PickupStatusMapping {
    public static final int[] $SwitchMap$com$milarel$scrap_exchange_valuation_system$data$model$PickupStatus;

    static {
        // Sized to the enum's constant count at runtime, so every ordinal is a valid index.
        int[] mapping = new int[PickupStatus.values().length];
        // Each store sits in its own try, so a constant missing at runtime raises NoSuchFieldError
        // and leaves its slot at 0 instead of failing class initialization.
        try {
            mapping[PickupStatus.SCHEDULED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PickupStatus.COMPLETED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$milarel$scrap_exchange_valuation_system$data$model$PickupStatus = mapping;
    }
}
